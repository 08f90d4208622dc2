/*
 * Presenter for the additional-information screen, adding nothing to the base presenter beyond its
 * view.
 */
package com.jalrolix.myclip_laos.screen.settings.information;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;

public class AdditionalInfofPresenterImpl extends BasePresenterImpl<AdditionalInforView> implements
        AdditionalInforPresenter {

    public AdditionalInfofPresenterImpl(AdditionalInforView view) {
        super(view);
    }
}
