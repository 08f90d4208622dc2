/*
 * Shows a sheet pinned to the bottom of the screen, with no title and a transparent background,
 * offering delete, update and cancel for one playlist Content at a given adapter position. The
 * constructor stores the Content and the position, and setListener attaches a callback and returns
 * the dialog so calls can be chained. Every action dismisses the dialog first. Delete and update
 * then ask the hosting HomeBoxActivity whether the network is missing, and call the listener only
 * when it is present.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog.playlistOption;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

public class PlaylistOptionDialog extends Dialog{

    private PlaylistOptionListener mListener;
    private Context mContext;
    private Content mContent;
    /**
     * Returned unchanged through deletePlaylist so the caller can remove the matching adapter row.
     */
    private int positionAdapter;

    public interface PlaylistOptionListener{
        void updatePlaylist(Content content);
        void deletePlaylist(Content content, int potisionAdapter);
    }

    /**
     * The context must be a HomeBoxActivity, because both action handlers cast it; any other
     * context throws ClassCastException on a delete or update click.
     */
    public PlaylistOptionDialog(Context context, Content content, int position) {
        super(context);
        mContext = context;
        mContent = content;
        positionAdapter = position;
    }

    public PlaylistOptionDialog setListener(PlaylistOptionListener listener) {
        this.mListener = listener;
        return this;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This comes before setContentView because Android requires window features to be
        // requested before the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.playlist_option_dialog);
        // Binding runs after setContentView, since the button lookups need the inflated layout.
        ButterKnife.bind(this);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCancelable(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(R.id.delete_playlist)
    public void deletePlaylist() {
        // Dismissing before the network check closes the dialog even when the action is then
        // dropped for lack of network.
        dismiss();
        if(((HomeBoxActivity)mContext).checkNoNetwork())
            return;
        if (mListener != null) mListener.deletePlaylist(mContent, positionAdapter);
    }

    @OnClick(R.id.update_playlist)
    public void updatePlaylist() {
        dismiss();
        if(((HomeBoxActivity)mContext).checkNoNetwork())
            return;
        if (mListener != null) mListener.updatePlaylist(mContent);
    }

    @OnClick(R.id.action_cancel)
    public void cancel() {
        dismiss();
    }

    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        // Clearing FLAG_DIM_BEHIND keeps the screen behind undimmed; the attributes are applied
        // before super.show() so the first layout already uses them.
        windowParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
        super.show();
    }
}
