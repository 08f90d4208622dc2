/*
 * Binds MappingActivity's views and handlers. The constructor looks up the toolbar, both input
 * fields and the two tap targets in the given root view and stores them in the activity's fields.
 * It attaches text watchers that forward onTextChanged to the activity, and debounced click
 * listeners that call getOTP and mappingAccountClicked. References to the listeners and views are
 * kept so that unbind can detach them and clear the activity's fields.
 */
package com.jalrolix.myclip_laos.screen.account.mapping;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class MappingActivity_ViewBinding implements Unbinder {
  private MappingActivity target;

  private View phoneEtView;
  private TextWatcher phoneEtTextWatcher;
  private View otpEtView;
  private TextWatcher otpEtTextWatcher;
  private View getOtpView;
  private View accountButtonView;

  public MappingActivity_ViewBinding(MappingActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MappingActivity_ViewBinding(final MappingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or has the wrong type, and the quoted text
    // names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.mapping_phone_et, "field 'mPhoneEt' and method 'onPhoneTextChanged'");
    target.mPhoneEt = Utils.castView(view, R.id.mapping_phone_et, "field 'mPhoneEt'", EditText.class);
    phoneEtView = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
    phoneEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.mapping_otp_et, "field 'mOtpEt' and method 'onPassTextChanged'");
    target.mOtpEt = Utils.castView(view, R.id.mapping_otp_et, "field 'mOtpEt'", EditText.class);
    otpEtView = view;
    otpEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPassTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(otpEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.mapping_get_otp_tv, "method 'getOTP'");
    getOtpView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not send two OTP
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOTP();
      }
    });
    view = Utils.findRequiredView(source, R.id.mapping_account_bt, "method 'mappingAccountClicked'");
    accountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mappingAccountClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MappingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhoneEt = null;
    target.mOtpEt = null;

    ((TextView) phoneEtView).removeTextChangedListener(phoneEtTextWatcher);
    phoneEtTextWatcher = null;
    phoneEtView = null;
    ((TextView) otpEtView).removeTextChangedListener(otpEtTextWatcher);
    otpEtTextWatcher = null;
    otpEtView = null;
    getOtpView.setOnClickListener(null);
    getOtpView = null;
    accountButtonView.setOnClickListener(null);
    accountButtonView = null;
  }
}
