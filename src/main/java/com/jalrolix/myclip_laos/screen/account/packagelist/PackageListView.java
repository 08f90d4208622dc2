/*
 * Callbacks the presenter uses to drive the package list screen: report no network and deliver the
 * adapter.
 */
package com.jalrolix.myclip_laos.screen.account.packagelist;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.screen.account.packagelist.adapter.PackageAdapter;

public interface PackageListView extends BaseView<PackageListPresenter> {

    void onNoConnection();

    void loadListPackage(PackageAdapter mPackageAdapter);
}
