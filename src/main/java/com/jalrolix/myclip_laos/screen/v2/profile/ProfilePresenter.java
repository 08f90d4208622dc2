/*
 * Presenter contract for the profile screen, with one call to fetch profile data.
 */
package com.jalrolix.myclip_laos.screen.v2.profile;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface ProfilePresenter extends BasePresenter {
    void getDataProfile();
}
