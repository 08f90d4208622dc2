/*
 * Presenter contract for the settings screen, supplying its video quality labels.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.setting;

import com.jalrolix.myclip_laos.base.BasePresenter;

import java.util.ArrayList;

public interface SettingProfilePresenter extends BasePresenter {
     ArrayList<String> getListQualityVideo();
}
