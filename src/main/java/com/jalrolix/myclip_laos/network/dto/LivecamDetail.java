/*
 * Holds a live camera channel response: its details as a Content read from "channel_detail" and
 * its LivecamStreams read from "streams"; either stays null when its key is absent.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

public class LivecamDetail {
    @SerializedName("channel_detail")
    private Content mDetail;

    @SerializedName("streams")
    private LivecamStreams mStreams;

    public Content getmDetail() {
        return mDetail;
    }

    public void setmDetail(Content mDetail) {
        this.mDetail = mDetail;
    }

    public LivecamStreams getmStreams() {
        return mStreams;
    }

    public void setmStreams(LivecamStreams mStreams) {
        this.mStreams = mStreams;
    }
}
