/*
 * Callback through which the presenter tells the description screen that the update succeeded.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel.editChannelDescription;

import com.jalrolix.myclip_laos.base.BaseView;

public interface EditChannelDescriptionView extends BaseView<EditChannelDescriptionPresenter> {
    void showUpdateChannelMessageSucess(String message);
}
