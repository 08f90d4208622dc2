/*
 * Lets the presenter report a successful title update back to the title screen.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel.editchanneltitle;

import com.jalrolix.myclip_laos.base.BaseView;

public interface EditChannelTitleView extends BaseView<EditChannelTitlePresenter> {

    void showUpdateChannelMessageSucess(String message);
}
