/*
 * Presenter contract for the package data screen, with one getData call that returns a
 * PackageDetail.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.package_data;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.PackageDetail;

public interface PackageDataPresenter extends BasePresenter {
    PackageDetail getData();
}
