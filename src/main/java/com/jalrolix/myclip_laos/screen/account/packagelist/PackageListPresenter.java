/*
 * Operations the package list screen asks of its presenter: load the list, expose its adapter, and
 * register or unregister a package.
 */
package com.jalrolix.myclip_laos.screen.account.packagelist;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.Package;
import com.jalrolix.myclip_laos.screen.account.packagelist.adapter.PackageAdapter;

public interface PackageListPresenter extends BasePresenter {
    void getData();

    PackageAdapter getListAdapter();

    void unregisterPackage(Package item);

    void registerPackage(String s);
}
