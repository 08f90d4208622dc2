package com.jalrolix.myclip_laos.network.dto;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for the pushed notifications (NotificationResponseRealm) kept in the default
 * Realm, and for the unread count shown on the notification badge.
 */
public class RealmUtils {
    private static final String TAG = RealmUtils.class.getName();
    /**
     * Unread badge count: raised by one for each push received, replaced by the count the server
     * reports.
     */
    private static final String PREF_NOTIFICATION_NEW_COUNT = "NOTIFICATION_NEW_COUNT";
    private static final int MAX_NOTIFICATIONS = 30;

    public static void saveNotificationRealm(NotificationResponseRealm notificationRealm) {
        Realm realm = Realm.getDefaultInstance();
        Log.i(TAG, "Number of notification " + realm.where(NotificationResponseRealm.class).findAll().size());
        realm.beginTransaction();
        realm.copyToRealm(notificationRealm);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Deletes the oldest notifications beyond the newest 30.
     */
    public static void removeUnused() {
        Realm realm = Realm.getDefaultInstance();
        final RealmResults<NotificationResponseRealm> list = realm.where(NotificationResponseRealm.class).findAllSorted("date", Sort.ASCENDING);
        if (list.size() > MAX_NOTIFICATIONS) {
            final List<NotificationResponseRealm> oldest = new ArrayList<>(list.subList(0, list.size() - MAX_NOTIFICATIONS));
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (NotificationResponseRealm notification : oldest) {
                        notification.deleteFromRealm();
                    }
                }
            });
        }
        realm.close();
    }

    /**
     * Newest first. The results are live, so the default Realm stays open for them.
     */
    public static RealmResults<NotificationResponseRealm> getNotificationList() {
        return Realm.getDefaultInstance().where(NotificationResponseRealm.class).findAllSorted("date", Sort.DESCENDING);
    }

    /**
     * The notification must be a stored one (for example from getNotificationList).
     */
    public static void markNotificationAsRead(final NotificationResponseRealm notification) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                notification.setRead(true);
            }
        });
        realm.close();
    }

    /**
     * The date is the notification's key; 0 or less marks nothing.
     */
    public static void markNotificationAsRead(long date) {
        if (date <= 0) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        final RealmResults<NotificationResponseRealm> list = realm.where(NotificationResponseRealm.class).equalTo("date", date).findAll();
        if (list.size() > 0) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    list.get(0).setRead(true);
                }
            });
        }
        realm.close();
    }

    public static void autoIncrementNotificationCount(Context context) {
        setUnreadNumberNotification(context, getUnreadNumberNotification(context) + 1);
    }

    public static int getUnreadNumberNotification(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_NOTIFICATION_NEW_COUNT, 0);
    }

    public static void setUnreadNumberNotification(Context context, int unread) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PREF_NOTIFICATION_NEW_COUNT, unread).apply();
    }
}
