/*
 * Button actions from event cards, passed on to the view.
 */
package com.jalrolix.myclip_laos.screen.v2.event.home;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface EventHomePresenter extends BasePresenter {
    void onRegisterBtnClick();

    void onUploadBtnClick();
}
