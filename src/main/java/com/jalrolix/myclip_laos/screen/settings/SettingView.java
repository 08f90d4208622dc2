/*
 * View contract that lets the presenter set the notification toggle's checked state.
 */
package com.jalrolix.myclip_laos.screen.settings;

import com.jalrolix.myclip_laos.base.BaseView;

public interface SettingView extends BaseView<SettingPresenter> {
    void changeStateButtom(boolean isNoti);
}
