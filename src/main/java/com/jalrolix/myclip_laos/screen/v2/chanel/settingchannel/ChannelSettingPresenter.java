/*
 * Presenter contract for channel settings, adding nothing to BasePresenter.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface ChannelSettingPresenter extends BasePresenter {

}
