/*
 * Declares the title screen's presenter action: submit a channel name together with the current
 * description.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel.editchanneltitle;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

public interface EditChannelTitlePresenter extends BasePresenter {

    void updateChannel(String fullName, String channelDesc, HomeBoxActivity context);
}
