/*
 * View contract the settings fragment implements; it adds only loadTitile.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel;

import com.jalrolix.myclip_laos.base.BaseView;

public interface ChannelSettingView extends BaseView<ChannelSettingPresenter> {
    void loadTitile();
}
