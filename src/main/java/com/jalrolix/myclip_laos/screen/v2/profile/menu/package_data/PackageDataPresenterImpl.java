/*
 * Package data presenter that passes its view to the base presenter. getData returns null, so a
 * caller must expect no PackageDetail.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.package_data;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.network.dto.PackageDetail;

public class PackageDataPresenterImpl extends BasePresenterImpl<PackageDataView> implements PackageDataPresenter {

    public PackageDataPresenterImpl(PackageDataView view) {
        super(view);
    }

    @Override
    public PackageDetail getData() {
        return null;
    }
}
