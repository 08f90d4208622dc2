package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

/**
 * Result of playlist/toggle-add-video: true when the video is now in the playlist.
 */
public class AddVideoPlaylist {
    @SerializedName("isAdd")
    private boolean mIsAdd;

    public boolean getmIsAdd() {
        return mIsAdd;
    }
}
