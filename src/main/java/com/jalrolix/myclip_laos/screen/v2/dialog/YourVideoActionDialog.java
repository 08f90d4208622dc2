/*
 * Bottom-sheet menu of actions on one of the user's own videos: delete, share, add to playlist or
 * cancel. Delete sends a request through ServiceBuilder, and mCallback reports success to the
 * PlayerOptionListener. Share passes the Content to CommonUtis. Add to playlist opens
 * AddPlaylistDialog for signed-in users and the login screen otherwise. Every action dismisses
 * this sheet first. The context is cast to BaseActivity on the error path and to HomeBoxActivity
 * on the playlist and login paths, so it must be of those types there.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.dialog.addPlaylist.AddPlaylistDialog;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;

public class YourVideoActionDialog extends Dialog {
    private Context context;
    private Content content;
    private PlayerOptionListener listener;

    public YourVideoActionDialog setListener(PlayerOptionListener listener) {
        this.listener = listener;
        return this;
    }

    public YourVideoActionDialog(Context context, Content content) {
        super(context);
        this.context = context;
        // The same content is used for every action: the delete request's id, sharing and the
        // playlist dialog.
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.player_option_dialog);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back presses close the sheet; they go through cancel, which is overridden below.
        setCancelable(true);
    }

    /**
     * Shared callback for the delete request. On success it shows the server message and passes
     * the same content to the listener, which must be set by then. On error it shows errorTitle in
     * an alert, which needs context to be a BaseActivity.
     */
    private NoDataCallBack<JsonElement> mCallback = new NoDataCallBack<JsonElement>() {
        @Override
        public void onSuccess(String msg, String jsonData) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            listener.deleteVideo(content);
        }

        @Override
        public void onError(String error, String errorTitle) {
            DialogUtils.showErrorAlert((BaseActivity) context, errorTitle);
        }
    };

    @OnClick(R.id.delete_item_playlist)
    public void deleteItemPlayList() {
        // Dismissing before the request means the callback runs after the sheet is gone; the
        // callback uses only context, content and listener, not the dialog's views.
        dismiss();
        String token = PrefManager.getHeader(context);
        // The id becomes a string by concatenation (id 42 is sent as "42"), alongside the stored
        // header token and the current language.
        ServiceBuilder
                .getService()
                .deleteItemHistory(token, LanguageUltil.getCurrentLanguage(context), content.getId() + "")
                .enqueue(mCallback);
    }

    @OnClick(R.id.action_share)
    public void share() {
        dismiss();
        // The sheet is dismissed before sharing starts.
        CommonUtis.shareContent(context, content);
    }

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        super.show();
    }

    @OnClick(R.id.action_add_list_player)
    public void actionAddList() {
        dismiss();
        //  start addPlayList
        if (PrefManager.isLoggedIn(context)) {
            // Signed-in users get the playlist picker; choosing to create a new playlist adds a
            // CreateNewPlaylistFragment for this content's id to the HomeBoxActivity.
            AddPlaylistDialog dialog = new AddPlaylistDialog(context, content);
            dialog.setListener(new AddPlaylistDialog.VideoOptionListener() {
                @Override
                public void createPlaylist() {
                    ((HomeBoxActivity) context).addChildFragment(CreateNewPlaylistFragment.newInstance(content.getId()));
                }

                @Override
                public void addToWatchLater(Content content) {

                }
            });
            dialog.show();
        } else {
            // Signed-out users are sent to login instead; this cast also requires a
            // HomeBoxActivity.
            AuthenUtils.goToLogin(((HomeBoxActivity) context));
        }


    }

    /**
     * Overrides Dialog.cancel, so a back press, which calls cancel, also just dismisses; an
     * OnCancelListener set on this dialog is not notified.
     */
    @Override
    @OnClick(R.id.action_cancel)
    public void cancel() {
        dismiss();
    }

    public interface PlayerOptionListener {
        void deleteVideo(Content content);
    }
}
