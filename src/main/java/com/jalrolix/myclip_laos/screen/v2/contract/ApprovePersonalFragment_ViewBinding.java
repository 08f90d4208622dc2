/*
 * Connects ApprovePersonalFragment's annotated fields and click handlers to views inside a given
 * root view, and undoes that in unbind. The constructor looks up each required view by id and
 * casts it to the field's type. It wraps each handler in DebouncingOnClickListener so rapid repeat
 * taps collapse into one call. Each clickable view is also kept in a field so unbind can detach
 * its listener, and unbind throws if called a second time.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.CTextView;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class ApprovePersonalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how repeated unbinding is detected.
   */
  private ApprovePersonalFragment target;

  /**
   * Holds the approve button view so unbind can remove its listener; the next four fields do the
   * same for the search, upload, notification and root views.
   */
  private View view2131296365;

  private View view2131297080;

  private View view2131297223;

  private View view2131297221;

  private View view2131296327;

  @UiThread
  public ApprovePersonalFragment_ViewBinding(final ApprovePersonalFragment target, View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerApprove, "field 'mHeaderView'", HeaderView.class);
    target.txtApprove = Utils.findRequiredViewAsType(source, R.id.txt_approve, "field 'txtApprove'", CTextView.class);
    target.txtConfirmApprove = Utils.findRequiredViewAsType(source, R.id.confirm_approve, "field 'txtConfirmApprove'", CTextView.class);
    // Looked up once as a plain View so the same reference serves both the btnApprove cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_approve, "field 'btnApprove' and method 'onClickEditPersonal'");
    target.btnApprove = Utils.castView(view, R.id.btn_approve, "field 'btnApprove'", CTextView.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditPersonal();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_home_iv, "method 'clickSearch'");
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_item_upload, "method 'clickUpload'");
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_item_notification, "method 'clickNotifycation'");
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotifycation();
      }
    });
    view = Utils.findRequiredView(source, R.id.appprovet_root_content_update_infor, "method 'onClickRoot'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRoot();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovePersonalFragment target = this.target;
    // Throws on a second unbind instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it holds no reference to the torn-down layout, then
    // detaches each stored view's listener before dropping it.
    target.mHeaderView = null;
    target.txtApprove = null;
    target.txtConfirmApprove = null;
    target.btnApprove = null;

    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
