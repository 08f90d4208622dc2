/*
 * Wraps a response that carries two channel boxes parsed by Gson: the channels the user follows,
 * under channel_follow, and popular channels, under channel_hot. Either box is null when its key
 * is absent.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

public class FollowContentDTO {
    @SerializedName("channel_follow")
    private BoxChannelV2 mChannelFollow;
    @SerializedName("channel_hot")
    private BoxChannelV2 mChannelHot;

    public BoxChannelV2 getmChannelFollow() {
        return mChannelFollow;
    }

    public void setmChannelFollow(BoxChannelV2 mChannelFollow) {
        this.mChannelFollow = mChannelFollow;
    }

    public BoxChannelV2 getmChannelHot() {
        return mChannelHot;
    }

    public void setmChannelHot(BoxChannelV2 mChannelHot) {
        this.mChannelHot = mChannelHot;
    }
}
