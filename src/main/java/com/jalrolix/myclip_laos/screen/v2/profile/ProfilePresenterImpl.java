/*
 * Profile presenter that passes its view to the base presenter. Its getDataProfile body is empty,
 * so calling it changes nothing.
 */
package com.jalrolix.myclip_laos.screen.v2.profile;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;

public class ProfilePresenterImpl extends BasePresenterImpl<ProfileView> implements ProfilePresenter {

    public ProfilePresenterImpl(ProfileView view) {
        super(view);
    }

    @Override
    public void getDataProfile() {

    }
}
