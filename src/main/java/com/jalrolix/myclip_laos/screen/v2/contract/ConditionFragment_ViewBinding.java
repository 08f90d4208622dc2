/*
 * Connects ConditionFragment's fields and click handlers to views under a root view, and releases
 * them in unbind. Every lookup requires the view to exist and to be of the field's type. Clicks go
 * through DebouncingOnClickListener, so a burst of taps yields one handler call. The download view
 * serves as both the mOfflineMessage field and the goToDownload target. Each clickable view is
 * kept in a field so unbind can detach its listener, and unbind throws if called a second time.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class ConditionFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private ConditionFragment target;

  /**
   * Download view, kept so its listener can be removed; the next fields keep the search,
   * notification, accept and cancel views the same way.
   */
  private View view2131296633;

  private View view2131297080;

  private View view2131297221;

  private View view2131297006;

  private View view2131297007;

  @UiThread
  public ConditionFragment_ViewBinding(final ConditionFragment target, View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerCondition, "field 'mHeaderView'", HeaderView.class);
    // One lookup feeds both the field and its click handler.
    view = Utils.findRequiredView(source, R.id.go_to_download_tv, "field 'mOfflineMessage' and method 'goToDownload'");
    target.mOfflineMessage = view;
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDownload();
      }
    });
    target.provisionWB = Utils.findRequiredViewAsType(source, R.id.provision_content_wv, "field 'provisionWB'", WebView.class);
    target.llProvisionBT = Utils.findRequiredViewAsType(source, R.id.ll_provision_button, "field 'llProvisionBT'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_home_iv, "method 'clickSearch'");
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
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
    view = Utils.findRequiredView(source, R.id.provision_accept, "method 'clickAccept'");
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.provision_cancel, "method 'clickCancel'");
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionFragment target = this.target;
    // A second unbind throws rather than dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields first, then removes each stored view's listener and drops the view, so the
    // binding keeps no reference to the layout.
    target.mHeaderView = null;
    target.mOfflineMessage = null;
    target.provisionWB = null;
    target.llProvisionBT = null;

    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
  }
}
