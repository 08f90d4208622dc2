/*
 * Presenter for the channel settings screen; it keeps the view through BasePresenterImpl and adds
 * no logic.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;

public class ChannelSettingPresenterIplm extends BasePresenterImpl<ChannelSettingView> implements ChannelSettingPresenter {
    public ChannelSettingPresenterIplm(ChannelSettingView view) {
        super(view);
    }
}
