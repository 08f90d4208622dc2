/*
 * Presenter contract for the settings screen: it holds the quality list and starts a notification
 * on/off change.
 */
package com.jalrolix.myclip_laos.screen.settings;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.AppSettings;

import java.util.List;

public interface SettingPresenter extends BasePresenter {

    List<AppSettings.Quality> getQualities();

    void setQualities(List<AppSettings.Quality> qualities);


    void changeNotification();
}
