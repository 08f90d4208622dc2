/*
 * Binds PersonalInformationFragment's form to its layout. The constructor looks up each required
 * view under source, stores the widgets in the fragment's fields, and attaches click listeners
 * that forward to the fragment's handler methods. Each clicked view is kept in a field of its own.
 * unbind reverses this by clearing the fragment's fields and detaching each listener, and it may
 * run only once per instance. The constructor must run after source holds the inflated layout,
 * because any missing id fails its lookup at once.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class PersonalInformationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private PersonalInformationFragment target;

  /**
   * Each viewNNN field keeps one view that got a click listener, so unbind can detach that
   * listener later.
   */
  private View view2131296952;

  private View view2131296960;

  private View view2131296961;

  private View view2131296953;

  private View view2131296950;

  private View view2131296948;

  private View view2131296946;

  public PersonalInformationFragment_ViewBinding(final PersonalInformationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error quoting the description string when the id is absent from
    // source or the view is not of the stated type, so layout ids and fragment fields must stay in
    // step.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerPerson, "field 'mHeaderView'", HeaderView.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.personal_account_name, "field 'mAccountName'", EditText.class);
    target.mAccountEmail = Utils.findRequiredViewAsType(source, R.id.personal_account_email, "field 'mAccountEmail'", EditText.class);
    target.mAccountIDNo = Utils.findRequiredViewAsType(source, R.id.personal_account_id_no, "field 'mAccountIDNo'", EditText.class);
    target.mAccountIDAddress = Utils.findRequiredViewAsType(source, R.id.personal_account_id_address, "field 'mAccountIDAddress'", EditText.class);
    // The date field is both a bound field and a click target, so it is found once as a plain
    // View, cast for the field, then reused for the listener.
    view = Utils.findRequiredView(source, R.id.personal_account_id_date, "field 'mAccountIDDate' and method 'fromDateClick'");
    target.mAccountIDDate = Utils.castView(view, R.id.personal_account_id_date, "field 'mAccountIDDate'", EditText.class);
    view2131296952 = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one is handled, so
    // a rapid double tap reaches fromDateClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromDateClick();
      }
    });
    target.mAccountPhoneNumber = Utils.findRequiredViewAsType(source, R.id.personal_account_phone_number, "field 'mAccountPhoneNumber'", EditText.class);
    target.mAccountOTP = Utils.findRequiredViewAsType(source, R.id.personal_account_otp, "field 'mAccountOTP'", EditText.class);
    target.mAccountIDFront = Utils.findRequiredViewAsType(source, R.id.personal_account_id_front_img, "field 'mAccountIDFront'", ImageView.class);
    target.mAccountIDBack = Utils.findRequiredViewAsType(source, R.id.personal_account_id_back_img, "field 'mAccountIDBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_cb_accept, "field 'cbPersonal' and method 'onClickGotInformation'");
    target.cbPersonal = Utils.castView(view, R.id.personal_cb_accept, "field 'cbPersonal'", CheckBox.class);
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGotInformation();
      }
    });
    // The root, both photo pickers, the OTP button and the confirm button are click targets only,
    // and no fragment field holds them.
    view = Utils.findRequiredView(source, R.id.personal_root_content_update_infor, "method 'onClickRoot'");
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRoot();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_account_id_front, "method 'onClickPickFront'");
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPickFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_account_id_back, "method 'onClickPickBack'");
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_account_get_otp, "method 'onClickGetOTP'");
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetOTP();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_account_accept, "method 'onClickButtonConfirm'");
    view2131296946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInformationFragment target = this.target;
    // A second call finds target already null and throws, so the fragment must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer points at views from a torn-down hierarchy.
    target.mHeaderView = null;
    target.mAccountName = null;
    target.mAccountEmail = null;
    target.mAccountIDNo = null;
    target.mAccountIDAddress = null;
    target.mAccountIDDate = null;
    target.mAccountPhoneNumber = null;
    target.mAccountOTP = null;
    target.mAccountIDFront = null;
    target.mAccountIDBack = null;
    target.cbPersonal = null;

    // Each listener captures the fragment, so detaching it before dropping the view reference
    // stops the views from keeping the fragment reachable.
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
  }
}
