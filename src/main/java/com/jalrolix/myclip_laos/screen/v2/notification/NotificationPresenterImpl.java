/*
 * Loads the notification list and marks entries as read for the notification screen, reporting
 * back through NotificationView. getListNotification checks login and connectivity before it
 * enqueues the list request. mCallback hides progress, updates the activity's unread badge when
 * the count changed, and passes the list to setupAdapter. A successful mark lowers the cached
 * unread count and asks the view to reload, which runs the list request again.
 */
package com.jalrolix.myclip_laos.screen.v2.notification;

import android.util.Log;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.v2.ListNotification;
import com.jalrolix.myclip_laos.network.dto.v2.Notification;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationPresenterImpl extends BasePresenterImpl<NotificationView> implements NotificationPresenter {

    /**
     * This is the unread count last sent to the activity's badge, and it starts at 0.
     */
    private int mUnRead = 0;

    public NotificationPresenterImpl(NotificationView view) {
        super(view);
    }

    @Override
    public void getListNotification() {

        // A user who isn't logged in is sent to login and progress is hidden; no request is made.
        if (!PrefManager.isLoggedIn(getViewContext())) {
            AuthenUtils.goToLogin(getViewContext());
            mView.hideAllProgress();
            return;
        }
        if (!NetworkUtils.isOnline(getViewContext())) {
            mView.hideAllProgress();
            return;
        }

        String header = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().getListNotification(header,LanguageUltil.getCurrentLanguage(getViewContext())).enqueue(mCallback);
    }


    private BaseCallback<ListNotification> mCallback = new BaseCallback<ListNotification>() {
        @Override
        public void onError(String code, String message) {
            Log.e("jdoe", "notificationxxx onError");
            mView.onRequestError(code, message);
            mView.hideAllProgress();
        }

        @Override
        public void onResponse(ListNotification response) {
            Log.e("jdoe", "notificationxxx onResponse");
            mView.hideAllProgress();
            if (response != null) {
                ArrayList<Notification> notifications = response.getNotifications();
                // For a null list, progress is already hidden and the view is left unchanged.
                if (notifications == null) return;
                // The empty case still passes the empty list to setupAdapter so old rows are
                // cleared; the badge is not updated on this path.
                if (notifications.isEmpty()) {
                    Log.e("jdoe", "notificationxxx onResponse list is empty");
                    mView.onNoNotificationAvailable();
                    mView.setupAdapter(notifications);
                    return;
                }
                // The badge is updated only when the count changes. For example, a cached 3 and 2
                // unread in the new list set the badge to 2, while equal counts skip the activity
                // call.
                if (mUnRead != countUnRead(notifications)) {
                    mUnRead = countUnRead(notifications);
                    ((HomeBoxActivity) getViewContext()).updateUnreadCountV2(mUnRead);
                }
                mView.setupAdapter(notifications);
            }
        }
    };

    private NoDataCallBack<JsonElement> mCallbackMarkNotification = new NoDataCallBack<JsonElement>() {

        @Override
        public void onSuccess(String code, String message) {
            // The count is lowered before the reload. If the reloaded list also has that many
            // unread, the badge is not updated a second time, e.g. 3 goes to 2 here and the server
            // reports 2.
            mUnRead -= 1;
            ((HomeBoxActivity) getViewContext()).updateUnreadCountV2(mUnRead);
            mView.loadListNotification();
        }

        @Override
        public void onError(String code, String message) {
        }
    };

    public void markNotification(Notification notification) {
        // Offline, progress is hidden, an error dialog and the activity's no-network snackbar
        // appear, and nothing is sent.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mView.hideAllProgress();
            DialogUtils.showNetworkErrorDialog(getViewContext());
            ((HomeBoxActivity) getViewContext()).showSnackbarNoNetWork(true);
            return;
        }

        String header = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().markNotification(header, LanguageUltil.getCurrentLanguage(getViewContext()), notification.getRecordId()).enqueue(mCallbackMarkNotification);
    }

    public int countUnRead(List<Notification> notifications) {
        int count = 0;

        for (Notification notification : notifications) {
            // An isRead value of 0 counts as unread; any other value counts as read.
            if (notification.getIsRead() == 0) {
                count++;
            }
        }

        return count;
    }
}
