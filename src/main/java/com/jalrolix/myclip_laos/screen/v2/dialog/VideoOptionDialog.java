/*
 * Shows a bottom-anchored menu of actions for one video Content and routes each tap to a
 * VideoOptionListener or, for downloads, to the network service and DownloadService. onCreate
 * binds the views with ButterKnife, reads the stored download record for the video and caches its
 * status in statusDownload. That status later decides whether the download row deletes a stored
 * file or starts a download. Several actions cast the context to HomeBoxActivity to check the
 * network or show UI, so the dialog must be created with that activity. Several actions dismiss
 * first, so their work continues after the dialog is gone.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.event.AuthenEvent;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.network.dto.v2.Streams;
import com.jalrolix.myclip_laos.network.dto.v2.VideoDetail;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownload;
import com.jalrolix.myclip_laos.service.DownloadService;
import com.jalrolix.myclip_laos.v2.helper.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoOptionDialog extends Dialog {
    LinearLayout mDeleteVideoLn;
    View mLineUnderDelete;
    TextView mDownloadTv;
    ImageView mImageDelete;

    private Context context;
    /**
     * Only the three-argument constructor sets this, and it decides whether the delete row and its
     * divider are made visible.
     */
    private boolean isYourVideo = false;
    private VideoOptionListener listener;
    private Content content;

    /**
     * Handed back through deleteVideo so the caller knows which adapter item to remove; it stays 0
     * with the two-argument constructor.
     */
    private int positionAdapter;
    /**
     * Filled in onCreate from the stored record, or -1 when there is none. downloadAction reads
     * it, so it is only meaningful after the dialog has been created.
     */
    private int statusDownload;

    public VideoOptionDialog(Context context, Content content) {
        super(context);
        this.context = context;
        this.content = content;
    }

    public VideoOptionDialog(Context context, Content content, int position) {
        super(context);
        this.context = context;
        this.content = content;
        this.positionAdapter = position;
        this.isYourVideo = true;
    }

    public VideoOptionDialog setListener(VideoOptionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_option_dialog);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Nothing here hides these rows, so with the two-argument constructor their visibility is
        // whatever the layout gives them.
        if (isYourVideo) {
            mDeleteVideoLn.setVisibility(View.VISIBLE);
            mLineUnderDelete.setVisibility(View.VISIBLE);
        }
        ObjectDownload objectDownload = RealmUtils.getVideoDownloaded(content.getId());
        // A missing record maps to -1, which falls into the non-deleting branch just like any
        // status other than 1.
        statusDownload = objectDownload != null ? objectDownload.getStatusDownload() : -1;
        if (statusDownload == 1) {
            mDownloadTv.setText(R.string.delete_from_download);
            mImageDelete.setImageResource(R.drawable.icon_remove_gray);
        } else {
            mDownloadTv.setText(R.string.tai_xuong);
        }

    }

    public void deleteVideo() {
        if (listener != null) listener.deleteVideo(content, positionAdapter);
        dismiss();
    }

    public void actionWatchLater() {
        dismiss();
        // The menu closes before this check, so it still closes when checkNoNetwork returns true
        // and the action is dropped.
        if (((HomeBoxActivity) context).checkNoNetwork()) return;
        // Logged-out users are sent to login instead of reaching the listener; the cast requires
        // the context to be a BaseActivity.
        if (PrefManager.isLoggedIn(context)) {
            if (listener != null) listener.addToWatchLater(content);
        } else AuthenUtils.goToLogin(((BaseActivity) context));
    }

    public void actionAddList() {
        dismiss();
        if (((HomeBoxActivity) context).checkNoNetwork()) return;
        if (listener != null) listener.addToPlayerList(content);
    }

    @Override
    public void cancel() {
        dismiss();
    }

    public void share() {
        dismiss();
        if (((HomeBoxActivity) context).checkNoNetwork()) return;
        if (listener != null) listener.shareVideo(content);
    }

    public void downloadAction() {
        // Status 1 offers to delete the stored file. Every other status, including -1 for no
        // record, fetches the video detail and hands it to DownloadService.
        if (statusDownload == 1) {
            showDialogVideoDownloaded(content.getId(), FileUtils.getVideoOfflinePath(content.getId()));
            Logger.e("showDialogVideoDownloaded");
        } else {
            // The detail request runs asynchronously and the dialog is dismissed right after it is
            // enqueued, so the callbacks rely only on the captured context, never on this dialog's
            // views.
            ServiceBuilder.getService().getDetailVideoV2(PrefManager.getHeader(context), LanguageUltil.getCurrentLanguage(context), content.getId(), null, null, null).enqueue(new BaseCallback<VideoDetail>() {
                @Override
                public void onError(String code, String errorDesc) {
                    Toast.makeText(context, errorDesc, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(VideoDetail response) {
                    // The SMS-confirmation flag is saved from the response's popup whenever it is
                    // present, independently of whether a download starts.
                    if (response != null && response.getStreams() != null && response.getStreams().getPopup() != null) {
                        PrefManager.setIsConfirmSms(context, response.getStreams().getPopup().getIsConfirmSms());
                    }
                    // Without a detail object nothing is downloaded and no message is shown.
                    if (response != null && response.getDetail() != null) {
                        ObjectDownload downloadContent = ObjectDownload.detailVideoToObjectDownload(response.getDetail());
                        DownloadService.downloadVideo(context, downloadContent, new DownloadService.DownloadListener() {
                            @Override
                            public void onRequestStartDone(ObjectDownload objectDownload, int statusDownload, Streams streams) {
                                // This parameter shadows the field of the same name and holds the
                                // status DownloadService reports for the request. A value of 4
                                // shows a snackbar, 0 shows a toast, 5 posts an unauthorized
                                // event, 6 asks the user to log in again, and 7 shows a failure
                                // toast. Other values are ignored.
                                if (statusDownload == 4) {
                                    HomeBoxActivity.getInstance().showNewSnackBar(context.getResources().getString(R.string.video_downloading));
                                } else if (statusDownload == 0) {
                                    Toast.makeText(context, context.getResources().getString(R.string.video_is_downloading), Toast.LENGTH_SHORT).show();
                                    Logger.e("downloadingVideo");
                                } else if (statusDownload == 5) {
                                    EventBus.getDefault().post(new AuthenEvent(AuthenEvent.Action.UNAUTHORIZED));
                                } else if (statusDownload == 6) {
                                    DialogUtils.showLoginAgainDialog(((HomeBoxActivity) context));
                                } else if (statusDownload == 7) {
                                    Logger.e("download failed");
                                    Toast.makeText(context, context.getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
            });
        }
        dismiss();
    }

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Clearing FLAG_DIM_BEHIND before super.show keeps the content behind the bottom-anchored
        // menu undimmed.
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        super.show();
    }

    /**
     * Builds a two-action confirmation popup. Only the first action changes anything; the second
     * has an empty execute.
     */
    private void showDialogVideoDownloaded(String videoId, String path) {
        MyPopup myPopup = new MyPopup();
        // create action
        List<PopupActionItem> actions = new ArrayList<>();
        //remove the file
        actions.add(new PopupActionItem(myPopup, R.string.v2_delete_history_recently_view) {
            @Override
            public void execute() {
                // The stored record is removed before the file check, so it goes away even when
                // the file is already missing. The toast and event follow only when the file
                // existed.
                RealmUtils.removeVideoDownloadRealm(videoId);
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                    Toast.makeText(context, context.getResources().getString(R.string.msg_video_download_deleted), Toast.LENGTH_SHORT).show();
                    // When getListVideoDownload(1) comes back empty after the deletion, a
                    // DELETE_ALL event is posted on the default EventBus.
                    if (RealmUtils.getListVideoDownload(1).size() == 0) {
                        EventBus.getDefault().post(new DeleteVideoDownloadEvent(DeleteVideoDownloadEvent.Action.DELETE_ALL));
                    }
                }
            }
        });
        //cancel remove file
        actions.add(new PopupActionItem(myPopup, R.string.feedback_cancel_photo, R.color.popup_button_focus) {
            @Override
            public void execute() {

            }
        });

        //show the pop up
        myPopup.init(
                context,
                context.getResources().getString(R.string.msg_confirm_delete_downloaded_list_video),
                context.getResources().getString(R.string.msg_video_not_available_to_watch_offline),
                actions
        );
        // The popup is shown through HomeBoxActivity's fragment manager, another place where the
        // context must be that activity.
        myPopup.show(((HomeBoxActivity) context).getSupportFragmentManager());
    }

    public interface VideoOptionListener {
        void deleteVideo(Content video, int positionAdapter);

        void addToWatchLater(Content video);

        void addToPlayerList(Content video);

        void shareVideo(Content video);

    }
}
