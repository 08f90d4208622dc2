/*
 * Binds the package list and header views of PackageDataFragmentV2 from the inflated layout, and
 * sets both to null on unbind. Each lookup throws if its id is missing or has the wrong type. A
 * second unbind throws because target is already null.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.package_data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class PackageDataFragmentV2_ViewBinding implements Unbinder {
  private PackageDataFragmentV2 target;

  public PackageDataFragmentV2_ViewBinding(PackageDataFragmentV2 target, View source) {
    this.target = target;

    target.mPackage_rcv = Utils.findRequiredViewAsType(source, R.id.rcvPackage, "field 'mPackage_rcv'", SuperRecyclerView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerPackage, "field 'mHeaderView'", HeaderView.class);
  }

  @Override
  public void unbind() {
    PackageDataFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPackage_rcv = null;
    target.mHeaderView = null;
  }
}
