/*
 * Gson reads the JSON "status" number into a primitive int, so an absent key reads as 0;
 * getLikeStatus returns it unchanged.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

public class VideoLikeDislike {

    @SerializedName("status")
    private int status;

    public int getLikeStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
