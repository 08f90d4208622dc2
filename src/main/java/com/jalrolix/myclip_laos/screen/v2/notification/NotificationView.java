/*
 * Contract a notification screen implements: show a list, show the empty state, hide all progress
 * indicators and start loading.
 */
package com.jalrolix.myclip_laos.screen.v2.notification;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.network.dto.v2.Notification;

import java.util.List;

public interface NotificationView extends BaseView<NotificationPresenter> {

    void setupAdapter(List<Notification> list);

    void onNoNotificationAvailable();

    void hideAllProgress();

    void loadListNotification();
}
