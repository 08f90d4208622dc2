/*
 * Only the new playlist's id is kept, read from the "id" key.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

/**
 * The playlist created by playlist/create.
 */
public class Playlist {
    @SerializedName("id")
    private String mId;

    public String getId() {
        return mId;
    }
}
