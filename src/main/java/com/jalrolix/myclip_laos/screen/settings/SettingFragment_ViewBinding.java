/*
 * Finds the settings screen's views in the inflated layout and stores them in the fragment's
 * fields. It also wires the rate-app and quality rows to gotoRateApp and changeQuality through
 * debouncing click listeners. unbind reverses all of this by clearing the fields and both
 * listeners, and it can run only once.
 */
package com.jalrolix.myclip_laos.screen.settings;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Holds the rate-app row so unbind can remove its click listener.
   */
  private View view2131297108;

  /**
   * Holds the quality row so unbind can remove its click listener.
   */
  private View view2131297106;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", HeaderView.class);
    target.mAppInfoTv = Utils.findRequiredViewAsType(source, R.id.setting_menu_app_info_version_tv, "field 'mAppInfoTv'", TextView.class);
    target.mQualityTv = Utils.findRequiredViewAsType(source, R.id.fragment_setting_menu_quality_value_tv, "field 'mQualityTv'", TextView.class);
    target.mToogleNoticficaiton = Utils.findRequiredViewAsType(source, R.id.btn_on_off_notification, "field 'mToogleNoticficaiton'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.setting_menu_rate_app, "method 'gotoRateApp'");
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRateApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_menu_quality_ll, "method 'changeQuality'");
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeQuality();
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAppInfoTv = null;
    target.mQualityTv = null;
    target.mToogleNoticficaiton = null;

    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
  }
}
