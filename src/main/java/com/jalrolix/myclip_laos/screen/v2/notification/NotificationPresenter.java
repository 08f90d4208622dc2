/*
 * Contract the notification screen uses to load the user's list and mark one notification as read.
 */
package com.jalrolix.myclip_laos.screen.v2.notification;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.v2.Notification;

public interface NotificationPresenter extends BasePresenter{
    void getListNotification();
    void markNotification(Notification notification);
}
