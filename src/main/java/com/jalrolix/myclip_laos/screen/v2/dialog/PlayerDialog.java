/*
 * Shows a bottom options sheet for a video in a list, offering remove-from-list, add to playlist,
 * download or delete download, share and cancel. onCreate reads the local download record for the
 * content to choose the download label, and downloadAction later branches on that same cached
 * status. Removal goes to the watch-later or history endpoint depending on the constructor flag,
 * and success is reported through PlayerOptionListener.deleteVideo. The context is cast to both
 * HomeBoxActivity and BaseActivity, so the dialog must be created from an activity that is both.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.event.AuthenEvent;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.network.dto.v2.Streams;
import com.jalrolix.myclip_laos.network.dto.v2.VideoDetail;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.miniplay.TopVideoPlayerFragment;
import com.jalrolix.myclip_laos.screen.v2.dialog.addPlaylist.AddPlaylistDialog;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownload;
import com.jalrolix.myclip_laos.service.DownloadService;
import com.jalrolix.myclip_laos.v2.helper.FileUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PlayerDialog extends Dialog {
    private Context context;
    private Content content;
    private PlayerOptionListener listener;
    /**
     * View fields are read in onCreate after ButterKnife.bind; nothing in this class assigns them.
     */
    TextView mTextDeleteItem;

    TextView mDownloadTv;

    ImageView mImageDelete;

    /**
     * Download status cached in onCreate. It is -1 when no local record exists, and 1 selects the
     * delete-download path in downloadAction.
     */
    private int statusDownload;
    /**
     * Boxed, but unboxed in deleteItemPlayList, so it must be non-null by then. True routes
     * removal to the watch-later endpoint and false routes it to history.
     */
    private Boolean watchLater;
    /**
     * When true, onCreate replaces the delete row's text with the delete_from_list string.
     */
    private boolean isNeedChangeTextDeleteItem = false;

    public PlayerDialog(Context context, Content content, Boolean watchLater, boolean isNeedChangeTextDeleteItem) {
        super(context);
        this.context = context;
        this.content = content;
        this.watchLater = watchLater;
        this.isNeedChangeTextDeleteItem = isNeedChangeTextDeleteItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.player_option_dialog);
        ButterKnife.bind(this);
        setCancelable(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        if (isNeedChangeTextDeleteItem) {
            mTextDeleteItem.setText(context.getResources().getString(R.string.delete_from_list));
        }

        // Looked up once per dialog, so a download that finishes later does not change the label
        // or the branch taken in downloadAction.
        ObjectDownload obj = RealmUtils.getVideoDownloaded(content.getId());
        statusDownload = obj != null ? obj.getStatusDownload() : -1;

        // status 1: the video is already downloaded, so offer to delete it
        if (statusDownload == 1) {
            mDownloadTv.setText(R.string.delete_from_download);
            // Only the downloaded case changes the icon; otherwise the layout's own image stays.
            mImageDelete.setImageResource(R.drawable.icon_remove_gray);
        } else {
            mDownloadTv.setText(R.string.tai_xuong);
        }
    }

    public PlayerDialog setListener(PlayerOptionListener listener) {
        this.listener = listener;
        return this;
    }

    public void deleteItemPlayList() {
        // Dismisses before the network check, so the sheet closes even when checkNoNetwork returns
        // true and ends the action.
        this.dismiss();
        if (((HomeBoxActivity) context).checkNoNetwork()) {
            return;
        }

        String lang = LanguageUltil.getCurrentLanguage(context);
        // Unboxing watchLater throws a NullPointerException if the constructor received null.
        if (watchLater) {
            ((BaseActivity) context).showProgress();
            String token = PrefManager.getHeader(context);
            // Sends the content id with 0 as the last argument; the reply is handled by
            // mCallbackWatchLater.
            ServiceBuilder.getService().watchLater(token, lang, content.getId(), 0).enqueue(mCallbackWatchLater);
        } else {
            ((BaseActivity) context).showProgress();
            String token = PrefManager.getHeader(context);
            // The history endpoint takes the id as a string, so it is concatenated with an empty
            // string. The reply is handled by mCallback.
            ServiceBuilder.getService().deleteItemHistory(token, lang, content.getId() + "").enqueue(mCallback);
        }
    }

    public void actionAddList() {
        this.dismiss();
        if (((HomeBoxActivity) context).checkNoNetwork()) {
            return;
        }

        // Logged-out users are sent to login instead of the playlist picker.
        if (PrefManager.isLoggedIn(context)) {
            final AddPlaylistDialog addPlaylistDialog = new AddPlaylistDialog(context, content);
            addPlaylistDialog.setListener(new AddPlaylistDialog.VideoOptionListener() {
                // Creating a new playlist pushes CreateNewPlaylistFragment for this dialog's
                // content id onto the host activity.
                @Override
                public void createPlaylist() {
                    ((HomeBoxActivity) PlayerDialog.this.context).addChildTopFragment(CreateNewPlaylistFragment.newInstance(PlayerDialog.this.content.getId()));
                }

                // Watch-later requests from the picker are ignored here.
                @Override
                public void addToWatchLater(Content content) {

                }
            });
            addPlaylistDialog.show();
        } else {
            AuthenUtils.goToLogin((HomeBoxActivity) context);
        }
    }

    public void downloadAction() {
        // Relies on the status cached in onCreate. A value of 1 asks to delete the local copy, and
        // any other value, including -1, starts a fresh download.
        if (statusDownload == 1) {
            String pathVideoOffline = FileUtils.getVideoOfflinePath(content.getId());
            showDialogVideoDownloaded(content.getId(), pathVideoOffline);
        } else {
            ServiceBuilder.getService().getDetailVideoV2(PrefManager.getHeader(context),
                    LanguageUltil.getCurrentLanguage(context), this.content.getId(), null, null, null)
                    .enqueue(new BaseCallback<VideoDetail>() {
                        @Override
                        public void onError(String s, String s1) {
                            Toast.makeText(PlayerDialog.this.context, s1, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(VideoDetail video) {
                            // Each level is null-checked because the popup is optional. The stored
                            // SMS-confirmation flag is overwritten only when a popup is present.
                            if (video != null && video.getStreams() != null && video.getStreams().getPopup() != null) {
                                PrefManager.setIsConfirmSms(PlayerDialog.this.context, video.getStreams().getPopup().getIsConfirmSms());
                            }
                            // Without a detail object nothing is downloaded and no message is
                            // shown.
                            if (video != null && video.getDetail() != null) {
                                ObjectDownload objectDownload = ObjectDownload.detailVideoToObjectDownload(video.getDetail());
                                // Kept as a final local so the download listener below can still
                                // reach it after the dialog has closed.
                                Context context = PlayerDialog.this.context;
                                DownloadService.downloadVideo(context, objectDownload, new DownloadService.DownloadListener() {
                                    @Override
                                    public void onRequestStartDone(ObjectDownload object, int code, Streams streams) {
                                        // Only codes 4, 0, 5, 6 and 7 produce feedback; any other
                                        // code is ignored silently.
                                        if (code == 4) {
                                            // The snackbar goes through the HomeBoxActivity
                                            // singleton rather than the captured context.
                                            HomeBoxActivity.getInstance().showNewSnackBar(context.getResources().getString(R.string.video_downloading));
                                        } else if (code == 0) {
                                            Toast.makeText(context, context.getResources().getString(R.string.video_is_downloading), Toast.LENGTH_SHORT).show();
                                        } else if (code == 5) {
                                            EventBus.getDefault().post(new AuthenEvent(AuthenEvent.Action.UNAUTHORIZED));
                                        } else if (code == 6) {
                                            DialogUtils.showLoginAgainDialog((HomeBoxActivity) context);
                                        } else if (code == 7) {
                                            // Code 7 hands the returned streams to the top player
                                            // with true when that player exists, and shows a
                                            // failure toast otherwise.
                                            if (TopVideoPlayerFragment.getInstance() != null) {
                                                TopVideoPlayerFragment.getInstance().processStream(streams, true);
                                            } else {
                                                Toast.makeText(context, context.getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
        }
        // Runs right after the request is queued, before any reply. The callbacks therefore touch
        // none of the dialog's views and use only the saved context.
        this.dismiss();
    }

    /**
     * Handles the history removal reply: it hides progress, toasts the server message, then tells
     * the listener to drop the content. setListener must have been called by then.
     */
    private NoDataCallBack<JsonElement> mCallback = new NoDataCallBack<JsonElement>() {
        @Override
        public void onSuccess(String message, String description) {
            ((BaseActivity) PlayerDialog.this.context).hideProgress();
            Toast.makeText(PlayerDialog.this.context, message, Toast.LENGTH_SHORT).show();
            PlayerDialog.this.listener.deleteVideo(PlayerDialog.this.content);
        }

        @Override
        public void onError(String code, String message) {
            ((BaseActivity) PlayerDialog.this.context).hideProgress();
            DialogUtils.showErrorAlert((BaseActivity) PlayerDialog.this.context, message);
        }
    };

    /**
     * Same as mCallback, but the listener is notified before the toast, and failures are also
     * logged under the watchLater tag.
     */
    private NoDataCallBack<JsonElement> mCallbackWatchLater = new NoDataCallBack<JsonElement>() {
        @Override
        public void onSuccess(String message, String description) {
            ((BaseActivity) PlayerDialog.this.context).hideProgress();
            PlayerDialog.this.listener.deleteVideo(PlayerDialog.this.content);
            Toast.makeText(PlayerDialog.this.context, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(String code, String message) {
            Log.e("watchLater", message);
            ((BaseActivity) PlayerDialog.this.context).hideProgress();
            DialogUtils.showErrorAlert((BaseActivity) PlayerDialog.this.context, message);
        }
    };

    /**
     * Confirmation popup for an already downloaded video. Confirming removes the Realm record
     * first, then deletes the file at pathVideoOffline only if it exists. The toast and the
     * empty-list check run only in that case, so a missing file removes the record silently. When
     * no status-1 downloads remain, a DELETE_ALL event is posted.
     */
    private void showDialogVideoDownloaded(String videoID, String pathVideoOffline) {
        MyPopup mActionsPopup = new MyPopup();

        String message_dialog = context.getResources().getString(R.string.msg_confirm_delete_downloaded_list_video);
        String message_header = context.getResources().getString(R.string.msg_video_not_available_to_watch_offline);

        ArrayList<PopupActionItem> mActionList = new ArrayList<>();
        // Each action receives the popup instance before init is called with the finished list.
        mActionList.add(new PopupActionItem(mActionsPopup, R.string.v2_delete_history_recently_view) {
            @Override
            public void execute() {
                RealmUtils.removeVideoDownloadRealm(videoID);
                File file = new File(pathVideoOffline);
                if (file.exists()) {
                    file.delete();
                    Toast.makeText(PlayerDialog.this.context, PlayerDialog.this.context.getResources().getString(R.string.msg_video_download_deleted), Toast.LENGTH_SHORT).show();
                    if (RealmUtils.getListVideoDownload(1).size() == 0) {
                        EventBus.getDefault().post(new DeleteVideoDownloadEvent(DeleteVideoDownloadEvent.Action.DELETE_ALL));
                    }
                }
            }
        });
        // The second action only closes the popup.
        mActionList.add(new PopupActionItem(mActionsPopup, R.string.feedback_cancel_photo, R.color.popup_button_focus) {
            @Override
            public void execute() {
                // Do nothing
            }
        });
        mActionsPopup.init(context, message_dialog, message_header, mActionList);

        // Shown through the host's support fragment manager, which again requires context to be a
        // HomeBoxActivity.
        mActionsPopup.show(((HomeBoxActivity) context).getSupportFragmentManager());
    }

    @Override
    public void show() {
        final Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // Removes the dim behind the sheet and anchors it to the bottom before the window is first
        // shown.
        wl.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wl);
        super.show();
    }

    @Override
    public void cancel() {
        this.dismiss();
    }

    public void share() {
        // Unlike the other actions, share has no network check and hands the content straight to
        // CommonUtis.
        this.dismiss();
        CommonUtis.shareContent(context, content);
    }

    public interface PlayerOptionListener {
        void deleteVideo(Content content);
    }
}
