/*
 * Presenter contract for the terms screen, with one call that starts loading the event data.
 */
package com.jalrolix.myclip_laos.screen.v2.event.terms;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface EventTermsPresenter extends BasePresenter {

    void getData();
}
