/*
 * Declares the one action the description screen asks of its presenter: sending a new channel name
 * and description.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel.editChannelDescription;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

public interface EditChannelDescriptionPresenter extends BasePresenter {

    void updateChannel(String fullName, String description, HomeBoxActivity context);
}
