/*
 * Wraps Realm reads and writes for upload records, download records, downloaded-video rows, search
 * history and notifications, plus an unread-notification counter kept in the default
 * SharedPreferences. Each Realm method opens the default instance, writes only inside a
 * transaction, and closes the instance before it returns, so callers never hold a Realm. Results
 * handed back are detached or converted first, so they stay readable after the close. Most methods
 * that touch ObjectDownloadRealm serialize on one shared lock, while the upload, search and
 * notification methods take no lock. Positional deletes depend on the unsorted findAll order.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownload;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownloadRealm;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video.ObjectUploadingRealm;
import com.jalrolix.myclip_laos.v2.helper.FileUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RealmUtils {
    private static final String TAG = RealmUtils.class.getName();
    /**
     * Key of the new-notification counter in the default SharedPreferences.
     */
    private static final String PREF_NOTIFICATION_NEW_COUNT = "NOTIFICATION_NEW_COUNT";
    private static final String PREFF_GUIDLINE1_SHOW = "PREFF_GUIDLINE1_SHOW";
    private static final String PREFF_GUIDLINE2_SHOW = "PREFF_GUIDLINE2_SHOW";
    /**
     * Monitor shared by the download-table methods so their Realm sessions do not interleave
     * across threads.
     */
    private static final Object sDownloadLockObject = new Object();

    /**
     * copyToRealmOrUpdate inserts the record, or overwrites the stored one that has the same
     * primary key.
     */
    public static void saveVideoUploadingRealm(ObjectUploadingRealm mObjectUploadingRealm) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(mObjectUploadingRealm);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * The lookup runs inside the transaction. An unknown id returns early, and the empty
     * transaction still commits.
     */
    public static void changeStatusUploadingVideo(final int statusUpload, final int id) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ObjectUploadingRealm objectUploadingRealm = realm.where(ObjectUploadingRealm.class).equalTo("ID", id).findFirst();
                if (objectUploadingRealm == null) {
                    return;
                }
                objectUploadingRealm.setStatusUpload(statusUpload);
                realm.copyToRealmOrUpdate(objectUploadingRealm);
            }
        });
        realm.close();
    }

    public static void changeProgressVideoUploading(final String progress, final int id) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ObjectUploadingRealm objectUploadingRealm = realm.where(ObjectUploadingRealm.class).equalTo("ID", id).findFirst();
                if (objectUploadingRealm == null) {
                    return;
                }
                objectUploadingRealm.setProgressUpload(progress);
                realm.copyToRealmOrUpdate(objectUploadingRealm);
            }
        });
        realm.close();
    }

    /**
     * Puts every upload record into status 2 with a fixed progress label. The empty check skips
     * opening a transaction when there is nothing to change.
     */
    public static void changeAllStatusAndProgressVideoUploading() {

        Realm realm = Realm.getDefaultInstance();
        final RealmResults<ObjectUploadingRealm> list = realm.where(ObjectUploadingRealm.class).findAll();
        if (list.size() == 0) {
            realm.close();
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The live results are modified in place, which is allowed only because this runs
                // inside the transaction.
                for (ObjectUploadingRealm objectUploadingRealm : list) {
                    objectUploadingRealm.setProgressUpload("Tải lại");
                    objectUploadingRealm.setStatusUpload(2);
                    realm.copyToRealmOrUpdate(objectUploadingRealm);
                }
            }
        });
        realm.close();
    }
    /**
     * copyFromRealm detaches the rows. Without it the returned objects would become invalid once
     * the Realm is closed on the next line.
     */
    public static List<ObjectUploadingRealm> getListVideoUpload() {
        List<ObjectUploadingRealm> result = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        result.addAll(realm.copyFromRealm(realm.where(ObjectUploadingRealm.class).findAll()));
        realm.close();
        return result;
    }

    public static void removeVideoUploadingRealm(final int id) {
        Realm realm = Realm.getDefaultInstance();
        final RealmResults<ObjectUploadingRealm> list = realm.where(ObjectUploadingRealm.class).findAll();
        // The index is computed over the same unsorted findAll query as list, so it points at the
        // same row. -1 means no match and nothing is deleted.
        final int position = findPositionVideoFromId(id, realm);
        if (position < 0) {
            realm.close();
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                list.deleteFromRealm(position);
            }
        });
        realm.close();
    }

    public static void removeAllVideoUploadingRealm() {
        Realm realm = Realm.getDefaultInstance();
        final RealmResults<ObjectUploadingRealm> list = realm.where(ObjectUploadingRealm.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                list.deleteAllFromRealm();
            }
        });
        realm.close();
    }

    // Position of the upload with the given id; returns -1 when none matches.
    private static int findPositionVideoFromId(final int id, Realm realm) {
        // Linear scan that returns the first matching index. For example, IDs [7, 3, 9] and id 3
        // give 1.
        RealmResults<ObjectUploadingRealm> list = realm.where(ObjectUploadingRealm.class).findAll();
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).getID()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Clears any rows with this ID first, then inserts. The two steps take sDownloadLockObject
     * separately.
     */
    public static void saveVideoDownloadRealm(ObjectDownloadRealm objectDownloadRealm) {
        removeVideoDownloadRealm(objectDownloadRealm.getID());
        synchronized (sDownloadLockObject) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(objectDownloadRealm);
            realm.commitTransaction();
            realm.close();
        }
    }

    public static void removeVideoDownloadRealm(final String id) {
        synchronized (sDownloadLockObject) {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Deletes every row with this ID, duplicates included. No match is a no-op.
                    realm.where(ObjectDownloadRealm.class).equalTo("ID", id).findAll().deleteAllFromRealm();
                }
            });
            realm.close();
        }
    }

    public static void removeAllVideoDownloadRealm() {
        synchronized (sDownloadLockObject) {
            Realm realm = Realm.getDefaultInstance();
            final RealmResults<ObjectDownloadRealm> list = realm.where(ObjectDownloadRealm.class).findAll();
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    list.deleteAllFromRealm();
                }
            });
            realm.close();
        }
    }

    /**
     * Locks on both the class monitor and sDownloadLockObject. The row is converted before close
     * because a managed object cannot be read afterwards. Returns null when the ID is not stored.
     */
    public static synchronized ObjectDownload getVideoDownloaded(String id) {
        synchronized (sDownloadLockObject) {
            Realm realm = Realm.getDefaultInstance();
            ObjectDownloadRealm download = realm.where(ObjectDownloadRealm.class).equalTo("ID", id).findFirst();
            if (download != null) {
                ObjectDownload result = ObjectDownloadRealm.convertRealmToObject(download);
                realm.close();
                return result;
            }
            realm.close();
        }
        return null;
    }

    // Matches downloads whose status is any of the given ones; no statuses means all downloads.
    public static List<ObjectDownload> getListVideoDownload(int... statuses) {
        // hasVal puts or() only between conditions. For statuses (0, 4) the query becomes equalTo
        // 0, or(), equalTo 4, and a null or empty array adds no condition.
        synchronized (sDownloadLockObject) {
            List<ObjectDownload> list = new ArrayList<>();
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<ObjectDownloadRealm> query = realm.where(ObjectDownloadRealm.class);
            boolean hasVal = false;
            if (statuses != null) {
                for (int s : statuses) {
                    if (hasVal) {
                        query = query.or();
                    }
                    query = query.equalTo("statusDownload", s);
                    hasVal = true;
                }
            }
            for (ObjectDownloadRealm objectDownloadRealm : query.findAll()) {
                list.add(ObjectDownloadRealm.convertRealmToObject(objectDownloadRealm));
            }
            realm.close();
            return list;
        }
    }

    /**
     * The one-element array lets the anonymous transaction report back, because captured locals
     * must be effectively final. Returns true only when a row with the ID existed.
     */
    public static boolean changeStatusVideoDownload(final int status, final int progress, final String id) {
        synchronized (sDownloadLockObject) {
            final boolean[] ret = {false};
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    ObjectDownloadRealm objectUploadingRealm = realm.where(ObjectDownloadRealm.class).equalTo("ID", id).findFirst();
                    if (objectUploadingRealm != null) {
                        objectUploadingRealm.setStatusDownload(status);
                        objectUploadingRealm.setProgress(progress);
                        realm.copyToRealmOrUpdate(objectUploadingRealm);
                        ret[0] = true;
                    }
                }
            });
            realm.close();
            return ret[0];
        }
    }

    /**
     * Writes the new video path onto the row found by ID, inside the locked transaction.
     */
    public static void changePathVideoDownload(final String path, final String id) {
        synchronized (sDownloadLockObject) {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    ObjectDownloadRealm objectUploadingRealm = realm.where(ObjectDownloadRealm.class).equalTo("ID", id).findFirst();
                    objectUploadingRealm.setVideoPath(path);
                    realm.copyToRealmOrUpdate(objectUploadingRealm);
                }
            });
            realm.close();
        }
    }
    /**
     * Removes downloads in status 0 or 4 together with their offline files. This method does not
     * take sDownloadLockObject.
     */
    public static void deleteAllVideoDownloading() {
        Realm realm = Realm.getDefaultInstance();
        final RealmResults<ObjectDownloadRealm> list = realm.where(ObjectDownloadRealm.class).equalTo("statusDownload", 0).
                or().equalTo("statusDownload", 4).findAll();
        if (list.size() == 0) {
            realm.close();
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Files are located by each row's ID before deleteAllFromRealm, since the rows are
                // invalid after deletion. A failed file.delete is ignored.
                for (ObjectDownloadRealm objectUploadingRealm : list) {
                    File file = new File(FileUtils.getVideoOfflinePath(objectUploadingRealm.getID()));
                    if (file.exists()) {
                        file.delete();
                    }
                }
                list.deleteAllFromRealm();
            }
        });
        realm.close();
    }

    /**
     * Among status 1 downloads, deletes only the rows whose file at getVideoPath no longer exists.
     * Rows whose file is present are kept.
     */
    public static void removeVideoDownloadedError() {
        Realm realm = Realm.getDefaultInstance();
        final RealmResults<ObjectDownloadRealm> list = realm.where(ObjectDownloadRealm.class).equalTo("statusDownload", 1).findAll();
        if (list.size() == 0) {
            realm.close();
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (ObjectDownloadRealm objectUploadingRealm : list) {
                    File file = new File(objectUploadingRealm.getVideoPath());
                    if (!file.exists()) {
                        objectUploadingRealm.deleteFromRealm();
                    }
                }
            }
        });
        realm.close();
    }


    /**
     * The count is used only for the log line. copyToRealm inserts without the update-by-key
     * behaviour of copyToRealmOrUpdate.
     */
    public static void saveNotificationRealm(NotificationResponseRealmV2 notificationRealm) {

        Realm realm = Realm.getDefaultInstance();
        RealmResults<NotificationResponseRealmV2> realmList = realm.where(NotificationResponseRealmV2.class).findAll();
        int numberOfNotification = realmList.size();
        Log.i(TAG, "Number of notification" + numberOfNotification);
        realm.beginTransaction();
        realm.copyToRealm(notificationRealm);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Saves with copyToRealmOrUpdate, so a keyword row whose key matches a stored one overwrites
     * it.
     */
    public static void saveSearchRealm(SearchResponseRealm realmSearch) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<SearchResponseRealm> realmList = realm.where(SearchResponseRealm.class).findAll();
        int numberOfSearch = realmList.size();
        Log.i(TAG, "Number of search" + numberOfSearch);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(realmSearch);
        realm.commitTransaction();
        realm.close();
    }

    public static int getNumVideoDownloaded() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<VideoDownloadedRealm> realmList = realm.where(VideoDownloadedRealm.class).findAll();
        int numberOfDownloaded = realmList.size();
        realm.close();
        return numberOfDownloaded;
    }
    /**
     * position indexes the unsorted findAll order, so the caller must use that same order.
     */
    public static void removeVideoDownloadedUnUsed(final int position) {
        Realm realm = Realm.getDefaultInstance();
        final RealmResults<VideoDownloadedRealm> list = realm.where(VideoDownloadedRealm.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                list.deleteFromRealm(position);
            }
        });
        realm.close();
    }
    /**
     * Trims search history by one row per call, and only once it holds more than 30. For example,
     * 35 rows become 34.
     */
    public static void removeSearchUnUsed(SearchResponseRealm searchResponseRealm) {
        Realm realm = Realm.getDefaultInstance();
        final RealmResults<SearchResponseRealm> list = realm.where(SearchResponseRealm.class).findAll();
        if (list.size() <= 30) {
            realm.close();
            return;
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Sorts ascending on date, so index 0 is the row with the smallest date value.
                list.sort("date").deleteFromRealm(0);
            }
        });
        realm.close();
    }

    /**
     * Same trim as for search: above 30 notifications, the one with the smallest date is deleted,
     * one per call.
     */
    public static void removeUnused() {
        Realm realm = Realm.getDefaultInstance();
        final RealmResults<NotificationResponseRealmV2> list = realm.where(NotificationResponseRealmV2.class).findAll();
        if (list.size() <= 30) {
            realm.close();
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                list.sort("date").deleteFromRealm(0);
            }
        });
        realm.close();
    }
    /**
     * Deletes the notification at this index of the unsorted findAll order.
     */
    public static void remove(final int position) {
        Realm realm = Realm.getDefaultInstance();
        final RealmResults<NotificationResponseRealmV2> list = realm.where(NotificationResponseRealmV2.class).findAll();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                list.deleteFromRealm(position);
            }
        });
        realm.close();
    }

    /**
     * Read, add one, write back. With no stored value the default 0 makes the first call store 1,
     * and apply saves asynchronously.
     */
    public static void autoIncrementNotificationCount(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        int prevNumNotif = pref.getInt(PREF_NOTIFICATION_NEW_COUNT, 0);
        prevNumNotif++;
        pref.edit().putInt(PREF_NOTIFICATION_NEW_COUNT, prevNumNotif).apply();
    }

    public static void setDefaultNotificationCount(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PREF_NOTIFICATION_NEW_COUNT, 0).apply();
    }


    /**
     * The flag is set inside the transaction because a managed object can only be changed within
     * one. copyToRealmOrUpdate also covers an unmanaged copy.
     */
    public static void markNotificationAsRead(NotificationResponseRealmV2 notification) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        notification.setIsRead(1);
        realm.copyToRealmOrUpdate(notification);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * A date of 0 or below is ignored. When several notifications share a date, only the first
     * result is marked.
     */
    public static void markNotificationAsRead(long date) {
        if (date > 0) {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<NotificationResponseRealmV2> realmResults = realm.where(NotificationResponseRealmV2.class).equalTo("date", date).findAll();
            if (realmResults.size() > 0) {
                realm.beginTransaction();
                NotificationResponseRealmV2 notification = realmResults.get(0);
                notification.setIsRead(1);
                realm.copyToRealmOrUpdate(notification);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    /**
     * Counts only rows with isRead exactly 0. For example, values 0, 1, 0 give 2, and any non-zero
     * value counts as read.
     */
    public static int getNumberUnread() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<NotificationResponseRealmV2> realmList = realm.where(NotificationResponseRealmV2.class).findAll();
        int count = 0;
        for (int i = 0; i < realmList.size(); i++) {
            int read = realmList.get(i).getIsRead();
            if (read == 0) {
                count++;
            }
        }
        realm.close();
        return count;
    }
}
