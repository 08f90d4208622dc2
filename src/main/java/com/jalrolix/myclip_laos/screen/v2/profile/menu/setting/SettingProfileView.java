/*
 * View contract for the settings screen, typed to its presenter.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.setting;

import com.jalrolix.myclip_laos.base.BaseView;

public interface SettingProfileView extends BaseView<SettingProfilePresenter> {
}
