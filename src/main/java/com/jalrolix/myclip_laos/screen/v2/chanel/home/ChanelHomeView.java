/*
 * Callbacks the channel home presenter drives on its screen: receiving the section adapter and
 * channel title, empty and no-connection states, the loading popup, and follow or notification
 * errors.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.home;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.ChannelHomeAdapter;

public interface ChanelHomeView extends BaseView<ChanelHomeIPresenter> {
    void loadBestVideo(ChannelHomeAdapter mChannelHomeAdapter);

    void gotoCreatePlalist();

    void resultAddWatchLater(Boolean aBoolean);

    void setTitleSuccess(String name);

    void onDataContentEmpty();

    void onNoConnection();

    void onDataDetailEmpty();

    void showPopupLoading();

    void hidePopupLoading();

    void onFollowChannelError();

    void onNotificationChannelError();
}
