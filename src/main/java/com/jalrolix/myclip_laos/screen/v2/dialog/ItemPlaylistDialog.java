/*
 * Shows a bottom options sheet for one playlist entry, with delete, share and cancel rows. The
 * caller builds it with the Content, attaches a PlaylistOptionListener through setListener, then
 * calls show, which pins the window to the bottom before the framework's onCreate inflates the
 * layout. ItemPlaylistDialog_ViewBinding sends taps to deleteItemPlayList, share and cancel. The
 * two action methods dismiss first, then act only when NetworkUtils reports the device online.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

public class ItemPlaylistDialog extends Dialog {
    private Context context;
    private Content content;
    /**
     * Must be set before deleteItemPlayList runs, since that method calls it without a null check.
     */
    private ItemPlaylistDialog.PlaylistOptionListener listener;
    /**
     * Delete row, assigned by ItemPlaylistDialog_ViewBinding; null until ButterKnife.bind runs in
     * onCreate.
     */
    View mItemDelete;

    private boolean mIsPlaylistChanel;

    public ItemPlaylistDialog(Context context, Content content) {
        super(context);
        this.context = context;
        this.content = content;
        this.mIsPlaylistChanel = mIsPlaylistChanel;
    }
    public ItemPlaylistDialog setListener(ItemPlaylistDialog.PlaylistOptionListener listener) {
        this.listener = listener;
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the framework rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.playlist_item_dialog);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);

        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // When the flag is true the delete row is set to GONE and takes no space, so only share
        // and cancel remain.
        if(mIsPlaylistChanel) {
            mItemDelete.setVisibility(View.GONE);
        }
    }
    @Override
    public void cancel(){
        this.dismiss();
    }
    public void deleteItemPlayList(){
        this.dismiss();
        // An offline tap closes the sheet silently and does not notify the listener.
        if (!NetworkUtils.isOnline(context)) {
            return;
        }
        listener.deleteVideoInPlaylist(content);
    }
    public void share(){
        this.dismiss();
        if (!NetworkUtils.isOnline(context)) {
            return;
        }
        CommonUtis.shareContent(context, content);
    }
    public interface PlaylistOptionListener{
        void deleteVideoInPlaylist(Content content);
    }
    @Override
    public void show() {
        final Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the sheet undimmed. The attributes are
        // applied before super.show so the first frame already sits at the bottom.
        wl.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wl);
        super.show();
    }
}
