/*
 * Handles a tap on a content item by opening the draggable two-part video player inside
 * HomeBoxActivity. Each constructor sets up one mode: a single Content opens its detail player,
 * while an initial video id plus a content list opens playlist mode. onClick checks connectivity,
 * may pop the back stack, then chooses the mode by whether mContent was set. Both paths build a
 * Bundle and pass it to gotoVideo, which creates top and bottom player fragments sharing those
 * arguments. The Context must be a HomeBoxActivity, because gotoVideo casts it to that type.
 */
package com.jalrolix.myclip_laos.screen.v2.home.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.VideoOfPlayListDTO;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.miniplay.BottomPlayerFragmentVideo;
import com.jalrolix.myclip_laos.screen.miniplay.TopVideoPlayerFragment;

import java.util.List;

public class ContentItemClickAction {
    private boolean mIsPopBackStack = false;
    private int mUnRead = 0;
    private Context mContext;
    private Content mContent;
    private String mInitVideoId, mPlaylistID, mPlaylistDes;
    private Box.Type mBoxType;
    private List<Content> mPlayList;

    /**
     * Single-content mode; the content must be non-null because its id is read immediately as the
     * starting video id.
     */
    public ContentItemClickAction(Context context, Content content, Box.Type boxType) {
        mContext = context;
        mContent = content;
        mInitVideoId = mContent.getId();
        mBoxType = boxType;
    }

    /**
     * Playlist mode; mContent stays null, which is what makes onClick route to goToPlayList.
     */
    public ContentItemClickAction(Context context, String initVideoId, List<Content> playList, Box.Type boxType, String mPlaylistID, String mPlaylistDes) {
        mContext = context;
        mPlayList = playList;
        mBoxType = boxType;
        mInitVideoId = initVideoId;
        this.mPlaylistID = mPlaylistID;
        this.mPlaylistDes = mPlaylistDes;
    }

    public void onClick(View view) {
        // Offline taps only show the no-network snackbar through the HomeBoxActivity singleton and
        // open nothing.
        if (!NetworkUtils.isOnline(mContext)) {
            HomeBoxActivity.getInstance().showSnackbarNoNetWork(true);
            return;
        }

        if (mIsPopBackStack) {
            ((BaseActivity) mContext).getSupportFragmentManager().popBackStack();
        }

        // Single content goes to the detail player, which reports content without a type.
        // Everything else is treated as a playlist.
        if (mContent != null) {
            gotoDetail();
        } else {
            goToPlayList();
        }
    }

    private void goToPlayList() {
        // The playlist travels as one Serializable VideoOfPlayListDTO carrying the list, its id
        // and description, while "id" names the video to start from.
        Bundle bundle = new Bundle();
        bundle.putBoolean("OfflineMode", false);
        bundle.putBoolean("PlaylistMode", true);
        bundle.putString("id", mInitVideoId);

        VideoOfPlayListDTO videoOfPlayListDTO = new VideoOfPlayListDTO();
        videoOfPlayListDTO.setContent(mPlayList);
        videoOfPlayListDTO.setId(mPlaylistID);
        videoOfPlayListDTO.setDescription(mPlaylistDes);

        bundle.putSerializable("playlist", videoOfPlayListDTO);

        gotoVideo(mContext, bundle);
    }

    private void gotoDetail() {
        // The error alert appears only when the context is a BaseActivity; otherwise the tap is
        // silently ignored.
        if (mContent == null || mContent.getType() == null) {
            if (mContext instanceof BaseActivity) {
                DialogUtils.showErrorAlert((BaseActivity) mContext, R.string.msg_content_error);
            }
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("id", mInitVideoId);
        bundle.putString("title", mContent.getName());
        bundle.putString("cover_image_url", mContent.getCoverImage());
        bundle.putBoolean("OfflineMode", false);
        bundle.putBoolean("PlaylistMode", false);
        // This second put replaces the earlier "id", so a banner whose content id is A and item id
        // is B opens B.
        if (mBoxType == Box.Type.BANNER) {
            bundle.putString("id", mContent.getItemId());
        }
        // Continue-watching items also pass the watch time and item id alongside the normal detail
        // arguments.
        if (mBoxType == Box.Type.CONTINUE) {
            bundle.putInt("watch_time", mContent.getWatchTime());
            bundle.putString("item_id", mContent.getItemId());
        }
        gotoVideo(mContext, bundle);
    }

    private void gotoVideo(Context context, Bundle bundle) {
        // The top fragment is linked to the bottom one, and both then receive the very same Bundle
        // instance.
        TopVideoPlayerFragment topFragment = TopVideoPlayerFragment.newInstance();
        BottomPlayerFragmentVideo bottomFragment = BottomPlayerFragmentVideo.newInstance();
        topFragment.setBottomPlayerFragmentBase(bottomFragment);

        topFragment.setArguments(bundle);
        bottomFragment.setArguments(bundle);
        ((HomeBoxActivity) context).showEventDraggable(topFragment, bottomFragment);
    }

}
