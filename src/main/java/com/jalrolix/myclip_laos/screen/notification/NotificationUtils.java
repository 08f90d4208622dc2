package com.jalrolix.myclip_laos.screen.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.gcm.GCMUtils;
import com.jalrolix.myclip_laos.network.dto.NotificationResponseRealm;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

/**
 * Posts system notifications for received items and routes each tap by content type.
 */
public class NotificationUtils {

    public static void sendNotification(Context mContext, NotificationResponseRealm item) {

        // Uses the application context, so the builder and PendingIntents do not hold the caller.
        Context context = mContext.getApplicationContext();
        PendingIntent pendingIntent = null;

        Content.Type notificationType = Content.Type.fromString(item.getType());
        // Unrecognized types fall back to a plain HomeBoxActivity launch.
        if (notificationType == null) {
            pendingIntent = createPendingDefault(context, item);
        } else {
            switch (notificationType) {
                case VOD:
                case TVSHOW:
                case FILM:
                case USER_PLAYLIST:
                case CHANNEL:
                case EVENT:
                case LIVETV:
                    pendingIntent = createPendingIntent(context, item);
                    break;
                case LINK:
                    pendingIntent = createPendingLink(context, item);
                    break;
                default:
                    pendingIntent = createPendingDefault(context, item);
                    break;
            }
        }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mNotiBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(item.getMessage())
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is derived from the item's object. Items sharing an object replace
        // each other's notification, and cancelNotification must be given the same id.
        notificationManager.notify(GCMUtils.formatInt(item.getObject()), mNotiBuilder.build());
    }

    private static PendingIntent createPendingIntent(Context mContext, NotificationResponseRealm item) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
        Intent resultIntent = new Intent(mContext, HomeBoxActivity.class);
        resultIntent.putExtra("id", item.getObject());
        // realm_id carries the item's date. NotificationHandleActivity passes this value to
        // markNotificationAsRead.
        resultIntent.putExtra("realm_id", item.getDate());
        resultIntent.putExtra("notification", item.getType());
        if (Content.Type.TVSHOW.name().equals(item.getType())) {
            resultIntent.putExtra("tvshow_id", item.getGroupId());
        }

        // These flags reuse an existing HomeBoxActivity on top and deliver the intent to it rather
        // than stacking a new copy.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Setting the type as the action keeps intents of different types distinct. Without it
        // they would collapse into one PendingIntent under the same request code.
        resultIntent.setAction(item.getType());

// Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(HomeBoxActivity.class);

// Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);
        // The request code matches the notification id, so each posted notification keeps its own
        // PendingIntent and extras.
        return stackBuilder.getPendingIntent(GCMUtils.formatInt(item.getObject()), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent createPendingLink(Context context, NotificationResponseRealm item) {

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent resultIntent = new Intent(context,NotificationHandleActivity.class);
        resultIntent.putExtra("realm_id", item.getDate());
        resultIntent.putExtra("realm_link", item.getObject());

// Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(NotificationHandleActivity.class);

// Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);

        // Link intents carry no action; the request code matches the notification id so each
        // pending link notification opens its own link.
        return stackBuilder.getPendingIntent(GCMUtils.formatInt(item.getObject()), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent createPendingDefault(Context context, NotificationResponseRealm item) {
        Intent intent = new Intent(context, HomeBoxActivity.class);
        intent.putExtra("id", item.getObject());
        intent.putExtra("realm_id", item.getDate());

        // The request code matches the notification id, so each default notification keeps its own extras.
        return PendingIntent.getActivity(context, GCMUtils.formatInt(item.getObject()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void cancelNotification(Context context, int notifyId) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(ns);
        notificationManager.cancel(notifyId);
    }


    private static int getNotificationIcon() {
        return R.mipmap.ic_launcher;
    }

}
