/*
 * View contract for the package data screen: fill in the packages and show a register-or-cancel
 * dialog.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.package_data;

import com.jalrolix.myclip_laos.base.BaseView;

public interface PackageDataView extends BaseView<PackageDataPresenter> {
    void setDataPackage();
    void showDialog(String tvPackageName, String price, boolean isRegister);
}
