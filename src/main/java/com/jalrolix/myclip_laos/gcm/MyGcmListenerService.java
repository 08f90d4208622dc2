/*
 * Handles each incoming push message. It builds a notification record from the message bundle,
 * stores it, prunes stored records and increments the stored notification count. Then it either
 * posts a system notification when the app is not in the foreground, or broadcasts the record to
 * the running app.
 */
package com.jalrolix.myclip_laos.gcm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.jalrolix.myclip_laos.network.dto.NotificationResponseRealm;
import com.jalrolix.myclip_laos.network.dto.RealmUtils;
import com.jalrolix.myclip_laos.screen.Utils;
import com.jalrolix.myclip_laos.screen.notification.NotificationUtils;

public class MyGcmListenerService extends GcmListenerService {
    private static final String TAG = "MyGcmListenerService";

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs. For
     *             Set of keys use data.keySet().
     */


    @Override
    public void onMessageReceived(String from, Bundle data) {
        Log.e(TAG, "From: " + from + " DATA: " + data.toString());
        Log.e(TAG, "" + Utils.isAppOnForeground(getApplicationContext()));

        // A key that is absent yields null, so the record may hold a null message, id, type or
        // group id.
        String message = data.getString("message");
        String id = data.getString("id");
        String type = data.getString("type");
        String group_id=data.getString("group_id");

        // Stamps the record with the receive time in milliseconds.
        long date = System.currentTimeMillis();
        NotificationResponseRealm notificationResponseRealm = new NotificationResponseRealm(date, message, id, type, false,group_id);
        RealmUtils.saveNotificationRealm(notificationResponseRealm);
        RealmUtils.removeUnused();
        RealmUtils.autoIncrementNotificationCount(getApplicationContext());

        if (!Utils.isAppOnForeground(getApplicationContext())) {
            NotificationUtils.sendNotification(MyGcmListenerService.this, notificationResponseRealm);
        } else {
            // This goes out as a context-wide broadcast, not through LocalBroadcastManager. A
            // listener for NOTIFICATION_FORCE_GROUND must therefore be registered on a context to
            // receive it.
            Intent dataIntent = new Intent("NOTIFICATION_FORCE_GROUND");
            dataIntent.putExtra("NOTIFICATION_FORCE_GROUND", notificationResponseRealm);
            getApplicationContext().sendBroadcast(dataIntent);
        }
    }
}
