/*
 * Gson model of an upload reply that carries only the videoId string, exposed through getmVideoId
 * and setmVideoId.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

public class UploadFile {

    @SerializedName("videoId")
    private String mVideoId;

    public String getmVideoId() {
        return mVideoId;
    }

    public void setmVideoId(String mVideoId) {
        this.mVideoId = mVideoId;
    }
}
