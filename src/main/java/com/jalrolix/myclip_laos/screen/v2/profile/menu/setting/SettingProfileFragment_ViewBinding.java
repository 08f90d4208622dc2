/*
 * Looks up the settings fragment's spinner and header view by ID in its root view and assigns them
 * to its fields. unbind sets them back to null. Each lookup also checks that the view matches the
 * field's type.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.setting;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class SettingProfileFragment_ViewBinding implements Unbinder {
  private SettingProfileFragment target;

  public SettingProfileFragment_ViewBinding(SettingProfileFragment target, View source) {
    this.target = target;

    target.mSettingVieo_spinner = Utils.findRequiredViewAsType(source, R.id.spinnerSettingVideo, "field 'mSettingVieo_spinner'", Spinner.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerSettingProfile, "field 'mHeaderView'", HeaderView.class);
  }

  @Override
  public void unbind() {
    SettingProfileFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingVieo_spinner = null;
    target.mHeaderView = null;
  }
}
