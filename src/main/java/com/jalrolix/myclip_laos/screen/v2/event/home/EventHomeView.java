/*
 * Handlers the event screen runs for card register and upload buttons.
 */
package com.jalrolix.myclip_laos.screen.v2.event.home;

import com.jalrolix.myclip_laos.base.BaseView;

public interface EventHomeView extends BaseView<EventHomePresenter> {
    void onRegister();

    void onUpload();
}
