/*
 * Gson fills the header from "channel" and the two blocks from "newest_video" and
 * "most_view_video". Each getter returns its field as parsed, or null when the key is missing.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.myclip_laos.screen.v2.chanel.HeaderOfChannelDetail;

/**
 * A channel's header and the two video blocks of its home.
 */
public class ChannelDetail {
    @SerializedName("channel")
    private HeaderOfChannelDetail mDetail;

    @SerializedName("newest_video")
    private BestContent mNewestVideo;

    @SerializedName("most_view_video")
    private BestContent mMostViewVideo;

    public HeaderOfChannelDetail getmDetail() {
        return mDetail;
    }

    public BestContent getmNewestVideo() {
        return mNewestVideo;
    }

    public BestContent getmMostViewVideo() {
        return mMostViewVideo;
    }
}
