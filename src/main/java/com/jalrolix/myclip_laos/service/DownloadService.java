/*
 * Runs video downloads for offline viewing in an Android service, one AsyncTask per video, and
 * reports progress and final status back to the UI. Callers use the static helpers. downloadVideo
 * first checks the stored Realm record, then fetches a stream url if needed, then starts the
 * service with the video in an Intent. onStartCommand starts, pauses or cancels tasks held in a
 * map keyed by video ID. Each task streams the url into a file, updates the Realm record, and
 * sends its ObjectDownload through a ResultReceiver that reposts it on EventBus. The service stops
 * itself once the last tracked task reaches a final status.
 */
package com.jalrolix.myclip_laos.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.event.DownloadingEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.network.dto.v2.Streams;
import com.jalrolix.myclip_laos.network.dto.v2.VideoDetail;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownload;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownloadRealm;
import com.jalrolix.myclip_laos.v2.helper.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownServiceException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Started-only service: onBind returns null, so all work arrives as start commands built by the
 * static helpers below.
 */
public class DownloadService extends Service {
    private static final String DOWNLOAD_VIDEO_INFO = "download_video_info";
    private static final String DOWNLOAD_VIDEO_IS_START_COMMAND = "download_video_command";
    private static final String RECEIVER = "receiver";
    /**
     * Shared result code: tasks send with it and DownloadReceiver only reacts to it.
     */
    private static final int UPDATE_PROGRESS = 8344;

    /**
     * Only read or changed on the main thread, from onStartCommand and from AsyncTask's
     * onCancelled/onPostExecute, so it needs no locking.
     */
    private Map<String, DownloadTask> mDownloadMap = new HashMap<>();

    /**
     * Replaced by the receiver of every start or pause command, and read by every running task and
     * its timer thread, so all tasks report through the latest receiver.
     */
    private ResultReceiver mReceiver;

    /**
     * Decides from the stored record whether to report at once or ask for a url. The record's url,
     * status, progress and size are first copied onto the caller's object, so a later start reuses
     * them.
     */
    public static void downloadVideo(Context context, final ObjectDownload video, DownloadListener downloadListener) {
        ObjectDownload objectDownload = RealmUtils.getVideoDownloaded(video.getID());
        if (objectDownload != null) {
            int downloadStatus = objectDownload.getStatusDownload();
            video.setUrl(objectDownload.getUrl());
            video.setStatusDownload(downloadStatus);
            video.setProgress(objectDownload.getProgress());
            video.setFileSize(objectDownload.getFileSize());
            if (downloadStatus == 1) {
                downloadListener.onRequestStartDone(objectDownload, 1, null);
            } else if (downloadStatus == 0 || downloadStatus == 4) {
                downloadListener.onRequestStartDone(objectDownload, 0, null);
            } else if (downloadStatus == 2) {
                // A failed record is dropped, but the url copied above stays on the object, so
                // getDownloadUrl restarts without a new request when that url is not empty.
                RealmUtils.removeVideoDownloadRealm(video.getID());
                video.setErrorCode(objectDownload.getErrorCode());
                getDownloadUrl(context, downloadListener, video);
            } else if (downloadStatus == 3) {
                // The object now carries status 3, which makes the task append to the existing
                // file with a Range request instead of starting over.
                getDownloadUrl(context, downloadListener, video);
            }

        } else {
            getDownloadUrl(context, downloadListener, video);
        }
    }

    /**
     * Sends the start flag as false with the video, so onStartCommand cancels only that video's
     * task.
     */
    public static void pauseDownload(Context context, ObjectDownload video) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DOWNLOAD_VIDEO_IS_START_COMMAND, false);
        intent.putExtra(DOWNLOAD_VIDEO_INFO, video);
        intent.putExtra(RECEIVER, new DownloadReceiver(new Handler()));
        // The service is started through the activity from HomeBoxActivity.getInstance(), not
        // through the context argument.
        HomeBoxActivity.getInstance().startService(intent);
    }

    /**
     * No video extra is added, so onStartCommand takes its null branch, cancels every task and
     * stops the service.
     */
    public static void cancelDownloadAll(Context context) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DOWNLOAD_VIDEO_IS_START_COMMAND, false);
        HomeBoxActivity.getInstance().startService(intent);

    }

    /**
     * Gets a url, then starts the service and reports code 4. Request failures and missing streams
     * report code 2.
     */
    private static void getDownloadUrl(final Context context, final DownloadListener downloadListener, final ObjectDownload video) {
        // A url already on the object, for example one copied from a stored record, skips the
        // network request.
        if (!StringUtils.isEmpty(video.getUrl())) {
            startDownloadService(context, video);
            downloadListener.onRequestStartDone(video, 4, null);
            return;
        }
        ServiceBuilder.getService().downloadFile(
                PrefManager.getHeader(context),
                LanguageUltil.getCurrentLanguage(context),
                video.getID()).enqueue(new BaseCallback<VideoDetail>() {
            @Override
            public void onError(String error, String errorCode) {
                Toast.makeText(context, errorCode, Toast.LENGTH_LONG).show();
                downloadListener.onRequestStartDone(video, 2, null);
            }

            @Override
            public void onResponse(VideoDetail response) {
                if (response != null && response.getStreams() != null) {
                    Streams streams = response.getStreams();
                    // 401, 403 and 201 have their own callback codes; other non-200 codes report
                    // that no download url was obtained.
                    if (streams.getErrorCode() != 200) {
                        if (streams.getErrorCode() == 401) {
                            downloadListener.onRequestStartDone(video, 5, streams);
                        } else if (streams.getErrorCode() == 403) {
                            downloadListener.onRequestStartDone(video, 6, streams);
                        } else if (streams.getErrorCode() == 201) {
                            downloadListener.onRequestStartDone(video, 7, streams);
                        } else {
                            downloadListener.onRequestStartDone(video, 2, null);
                        }
                    } else {
                        // Only a 200 result provides the streaming url that becomes the download
                        // source.
                        video.setUrl(response.getStreams().getUrlStreaming());
                        startDownloadService(context, video);
                        downloadListener.onRequestStartDone(video, 4, null);

                        LogNomalParameters params = new LogNomalParameters();
                        if (response.getDetail() != null) {
                            params.setVideoId(response.getDetail().getId());
                            params.setVideoName(response.getDetail().getName());
                        }
                        // Logs the download action only after the service has been asked to start.
                        LoggingUtils.downloadVideoAction(context, HomeBoxActivity.getInstance().getCountly(), params);
                    }


                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.msg_data_err), Toast.LENGTH_LONG).show();
                    downloadListener.onRequestStartDone(video, 2, null);
                }
            }
        });
    }

    /**
     * new Handler() binds to the looper of the calling thread, so progress results from the
     * receiver are delivered on that thread.
     */
    private static void startDownloadService(Context context, ObjectDownload video) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DOWNLOAD_VIDEO_INFO, video);
        intent.putExtra(DOWNLOAD_VIDEO_IS_START_COMMAND, true);
        intent.putExtra(RECEIVER, new DownloadReceiver(new Handler()));
        HomeBoxActivity.getInstance().startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service can be restarted by the system with a null intent; there is nothing to
        // act on then.
        if (intent == null)
            return START_REDELIVER_INTENT;
        ObjectDownload objectDownload = (ObjectDownload) intent.getSerializableExtra(DOWNLOAD_VIDEO_INFO);
        // Kiểm tra lỗi video null hoặc user đã hủy lệnh Pause Video
        if (objectDownload == null) {
            Log.e("Devtag", " " + "Download service null");
            // cancel(false) does not interrupt the thread. The read loop stops at its next
            // isCancelled check, and entries are removed later by each task's updateStatus.
            for (Map.Entry<String, DownloadTask> pair : mDownloadMap.entrySet()) {
                if (pair.getValue() != null) {
                    pair.getValue().cancel(false);
                }
            }
            stopForeground(false);
            stopSelf();
        } else {
            Log.e("Devtag", " " + "Download service " + objectDownload.getID());

            mReceiver = intent.getParcelableExtra(RECEIVER);
            // A missing flag defaults to true, so a video extra without it starts a download.
            boolean isDownloadVideo = intent.getBooleanExtra(DOWNLOAD_VIDEO_IS_START_COMMAND, true);
            if (isDownloadVideo) {
                startDownload(objectDownload);
            } else {
                // A task is in the map from the moment it is started, so a task still setting up
                // is also found and cancelled.
                DownloadTask downloadTask = mDownloadMap.get(objectDownload.getID());
                if (downloadTask != null) {
                    downloadTask.cancel(false);
                }
                mDownloadMap.remove(objectDownload.getID());
            }
        }

        return START_STICKY;
    }

    private void startDownload(ObjectDownload video) {
        Log.e("Download_name", video.getVideoName());
        Log.e("Download_url", video.getUrl());
        DownloadTask downloadTask = new DownloadTask(this, video);
        // Registered before execution, so a pause for this ID can find the task while it is still
        // connecting.
        mDownloadMap.put(video.getID(), downloadTask);
        // The thread pool executor lets several videos download in parallel rather than one after
        // another on AsyncTask's serial executor.
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private Map<String, DownloadTask> getDownloadMap() {
        return mDownloadMap;
    }

    /**
     * Turns each progress result into a DownloadingEvent on the default EventBus, which is how the
     * UI learns about state changes.
     */
    private static class DownloadReceiver extends ResultReceiver {
        private static final String OBJECT_DOWNLOAD = "object_download";

        DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            Log.e("devtag", "Download Receiver " + resultCode);
            if (resultCode == UPDATE_PROGRESS) {

                ObjectDownload objectDownload = (ObjectDownload) resultData.getSerializable(OBJECT_DOWNLOAD);
                EventBus.getDefault().post(new DownloadingEvent(objectDownload));
            }
        }
    }

    /**
     * Owns one video's download. Setup and streaming run in doInBackground, and final status
     * handling runs on the main thread in onPostExecute or onCancelled.
     */
    private static class DownloadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Held weakly so the task does not keep the service reachable; each use checks for null
         * and skips its work once it is gone.
         */
        private WeakReference<DownloadService> mServiceWeakReference;
        private ObjectDownload mObjectDownload;
        private NotificationCompat.Builder mBuilder;
        private Context mContext;

        private Timer mTimer = new Timer();
        /**
         * Runs on the Timer's own thread once a second from onPreExecute until the timer is
         * cancelled. It sends the shared object only while status is 0 or 4, so the percent set in
         * the read loop reaches the UI.
         */
        private TimerTask mTask = new TimerTask() {
            @Override
            public void run() {
                DownloadService downloadService = mServiceWeakReference.get();
                if (downloadService != null) {
                    if (mObjectDownload.getStatusDownload() == 4 || mObjectDownload.getStatusDownload() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(DownloadReceiver.OBJECT_DOWNLOAD, mObjectDownload);
                        downloadService.mReceiver.send(UPDATE_PROGRESS, bundle);
                    }
                }

            }
        };

        DownloadTask(DownloadService service, ObjectDownload objectDownload) {
            super();
            mContext = service;
            this.mServiceWeakReference = new WeakReference<>(service);
            this.mObjectDownload = objectDownload;
            mBuilder = new NotificationCompat.Builder(service);
            mBuilder.setSmallIcon(R.mipmap.ic_logo);
        }

        /**
         * Runs synchronously on the background thread. A failure is only logged, so a missing
         * thumbnail never stops the video download.
         */
        private void downloadCoverImage() {
            Call<ResponseBody> responseBodyCall = ServiceBuilder.getDownloadService().downloadURL(mObjectDownload.getCoverImage());

            try {

                Response<ResponseBody> response = responseBodyCall.execute();
                if (response != null && response.body() != null) {
                    mObjectDownload.setThumbnail(response.body().bytes());
                }

            } catch (IOException e) {
                Logger.info(e);
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The record is stored before any network work, with whatever status the object
            // arrived with.
            RealmUtils.saveVideoDownloadRealm(ObjectDownloadRealm.convertToRealm
                    (mObjectDownload));

            InputStream input = null;
            OutputStream output = null;
            URLConnection connection = null;
            String stringUrl = mObjectDownload.getUrl();
            // The leading dot makes a hidden file under the usual Unix naming rule.
            String fileName = "/." + mObjectDownload.getID();
            DownloadService downloadService = mServiceWeakReference.get();

            if (downloadService == null) {
                return null;
            }
            try {
                String filePath = FileUtils.getVideoOfflineFolderName() + fileName;

                File file = new File(filePath);
                URL url = new URL(stringUrl);
                URLConnection urlConnection = url.openConnection();
                // Wraps the connection for Firebase Performance monitoring; all later calls go
                // through the wrapper.
                connection = (URLConnection) FirebasePerfUrlConnection.instrument(urlConnection);
                long downloadedLength = 0;

                if (file.exists()) {
                    if (mObjectDownload.getStatusDownload() == 3) {
                        // resume a paused download: append to the partial file
                        downloadedLength = file.length();
                        // With 300 bytes already on disk this asks for "bytes=300-", and the file
                        // is opened in append mode so new bytes follow the old ones.
                        connection.setRequestProperty("Range", "bytes=" + downloadedLength + "-");
                        output = new BufferedOutputStream(new FileOutputStream(file, true));
                    } else {
                        // Any status other than 3 truncates an existing file and downloads from
                        // byte 0.
                        output = new BufferedOutputStream(new FileOutputStream(file));
                    }
                } else {
                    output = new FileOutputStream(file);
                    output = new BufferedOutputStream(output);
                }

                connection.connect();
                input = new BufferedInputStream(connection.getInputStream());

                byte data[] = new byte[8192];
                long countReceived = 0;
                int count;
                long length;

                if (downloadedLength == 0) {
                    // getContentLength returns -1 when the server gives no length, and that value
                    // is stored as the file size.
                    length = connection.getContentLength();
                    mObjectDownload.setFileSize(length);
                } else {
                    // A resumed download's response only covers the remaining bytes, so the full
                    // size stored by the first run is used instead.
                    length = mObjectDownload.getFileSize();
                }

                // Only the bytes still missing need free space.
                if (FileUtils.isHasSpaceToSaveFile(length - downloadedLength)) {
                    mObjectDownload.setStatusDownload(0);
                    mObjectDownload.setVideoPath(filePath);
                    downloadCoverImage();
                    // A pause during setup ends here, so the record it left or removed is not written again
                    if (isCancelled()) {
                        return null;
                    }
                    RealmUtils.saveVideoDownloadRealm(ObjectDownloadRealm.convertToRealm(mObjectDownload));
                    while (!isCancelled() && (count = input.read(data)) != -1) {

                        output.write(data, 0, count);
                        countReceived += count;
                        float totalDownloaded = countReceived + downloadedLength;
                        // The float keeps the division exact: 300 bytes from an earlier run plus
                        // 200 new of a 1000-byte file gives 500 / 1000 * 100 = 50.
                        int percent = (int) ((totalDownloaded / length) * 100);
                        mObjectDownload.setProgress(percent);
                    }

                    output.flush();
                    // Also set when the loop ended through cancellation, but then AsyncTask calls
                    // onCancelled instead of onPostExecute, and updateStatus(8) replaces this
                    // value.
                    mObjectDownload.setStatusDownload(1);
                } else {
                    mObjectDownload.setErrorCode(1);
                    mObjectDownload.setStatusDownload(2);
                }

            } catch (SocketTimeoutException | UnknownServiceException e) {
                Logger.info(e);
                mObjectDownload.setStatusDownload(2);
            } catch (IOException e) {
                Logger.info(e);
                mObjectDownload.setStatusDownload(2);
            } catch (SecurityException e) {
                Logger.info(e);
                mObjectDownload.setStatusDownload(2);
            } finally {

                // Also runs for the early return inside the try, so both streams are closed on
                // every exit after opening.
                FileUtils.close(input);
                FileUtils.close(output);
            }

            return null;
        }

        @Override
        protected void onCancelled() {
            // Stops the periodic sends before the final status goes out.
            mTimer.cancel();
            updateStatus(8, mContext);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // First send at once, then every 1000 ms.
            mTimer.schedule(mTask, 0, 1000);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Cancelled first so no timer update can follow the final status.
            mTimer.cancel();
            super.onPostExecute(aVoid);
            updateStatus(mObjectDownload.getStatusDownload(), mContext);
        }

        /**
         * Saves the status and progress to Realm, shows a notification for success (1) or error
         * (2), and reports the object. For statuses 1, 2, 3 and 8 it also stops tracking the task
         * and stops the service when no task remains.
         */
        private void updateStatus(int status, Context context) {
            Log.e("Devtag", "Download service update status " + status);
            mObjectDownload.setStatusDownload(status);
            // Progress is only reported when this call returns true.
            boolean isChangeStatus = RealmUtils.changeStatusVideoDownload(status, mObjectDownload.getProgress(), mObjectDownload.getID());
            DownloadService downloadService = mServiceWeakReference.get();
            if (downloadService == null) {
                return;
            }
            if (status == 1) {

                NotificationManager notificationManager = (NotificationManager) downloadService.
                        getSystemService(NOTIFICATION_SERVICE);
                mBuilder.setContentTitle(context.getResources().getString(R.string.msg_save_offline_successfuly)
                        + " " + mObjectDownload.getVideoName())
                        .setContentText(context.getResources().getString(R.string.msg_go_to_offline));
                // The notification id is the video ID parsed as an int, so a later notification
                // for the same video replaces the earlier one.
                notificationManager.notify(Integer.parseInt(mObjectDownload.getID()), mBuilder.build());
            } else if (status == 2) {
                NotificationManager notificationManager = (NotificationManager) downloadService.
                        getSystemService(NOTIFICATION_SERVICE);
                mBuilder.setContentTitle(mContext.getResources().getString(R.string.save_offline)
                        + " " + mObjectDownload.getVideoName())
                        .setContentText(mContext.getResources().getString(R.string.msg_download_err));
                notificationManager.notify(Integer.parseInt(mObjectDownload.getID()), mBuilder.build());
            }

            if (isChangeStatus) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(DownloadReceiver.OBJECT_DOWNLOAD, mObjectDownload);
                downloadService.mReceiver.send(UPDATE_PROGRESS, bundle);
            }
            // These statuses end the task's life in the map. stopForeground(false) leaves any
            // shown notification in place.
            if (status == 1 || status == 3 || status == 2 || status == 8) {
                // A cancellation is always reported, even when the Realm update returned false, so
                // listeners see status 8.
                if (status == 8) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(DownloadReceiver.OBJECT_DOWNLOAD, mObjectDownload);
                    downloadService.mReceiver.send(UPDATE_PROGRESS, bundle);
                }
                // A pause has already removed this entry in onStartCommand; removing it again has
                // no effect.
                downloadService.getDownloadMap().remove(mObjectDownload.getID());
                if (downloadService.getDownloadMap().size() == 0) {
                    downloadService.stopForeground(false);
                    downloadService.stopSelf();
                }
            }
        }
    }

    /**
     * Called synchronously for videos that already have a stored record in status 0, 1 or 4, and
     * otherwise after the service start or from the url request's callback.
     */
    public interface DownloadListener {
        /**
         * @param error 0 => video is already downloading
         *              1 => video is already downloaded
         *              2 => could not get the download url
         *              4 => download started
         *              5 => 401
         *              6 => 403
         *              7 => 201
         */
        void onRequestStartDone(ObjectDownload video, int error, Streams errorObject);
    }
}
