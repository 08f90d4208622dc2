/*
 * Gson maps the block's "content" array into a list of FollowChannel, which the single getter
 * returns unchanged.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A block of channels (followed, hot, related).
 */
public class BoxChannelV2 {
    @SerializedName("content")
    private List<FollowChannel> mFlFollowChannels;

    public List<FollowChannel> getmFlFollowChannels() {
        return mFlFollowChannels;
    }
}
