/*
 * Wires a package row holder's title text, content text and register button to views found by ID
 * in the row layout, and sets them back to null on unbind. The holder's constructor hands itself
 * and its row view here through ButterKnife.bind.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.package_data.data_fake;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class PackageAdapterV2$PackageVH_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind, which uses it to detect a second call.
   */
  private PackageAdapterV2.PackageVH target;

  public PackageAdapterV2$PackageVH_ViewBinding(PackageAdapterV2.PackageVH target, View source) {
    this.target = target;

    target.mTitlePackage_tv = Utils.findRequiredViewAsType(source, R.id.tvTitlePackage, "field 'mTitlePackage_tv'", TextView.class);
    target.mContentPackage_tv = Utils.findRequiredViewAsType(source, R.id.tvContentPackage, "field 'mContentPackage_tv'", TextView.class);
    target.mRegisterPackage_btn = Utils.findRequiredViewAsType(source, R.id.btnRegiterPackage, "field 'mRegisterPackage_btn'", Button.class);
  }

  @Override
  public void unbind() {
    PackageAdapterV2.PackageVH target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlePackage_tv = null;
    target.mContentPackage_tv = null;
    target.mRegisterPackage_btn = null;
  }
}
