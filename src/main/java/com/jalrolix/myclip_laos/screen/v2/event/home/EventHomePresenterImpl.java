/*
 * Passes each card button action straight to the view's matching handler, which holds the login
 * and network checks.
 */
package com.jalrolix.myclip_laos.screen.v2.event.home;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;

public class EventHomePresenterImpl extends BasePresenterImpl<EventHomeView> implements EventHomePresenter {

    public EventHomePresenterImpl(EventHomeView mView) {
        super(mView);
    }


    @Override
    public void onRegisterBtnClick() {
        mView.onRegister();
    }

    @Override
    public void onUploadBtnClick() {
        mView.onUpload();
    }
}
