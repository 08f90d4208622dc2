/*
 * Gson reads the "channel" key into a HeaderOfChannelDetail, and getChannel returns it as parsed,
 * or null when the key is absent.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.myclip_laos.screen.v2.chanel.HeaderOfChannelDetail;

/**
 * Result of channel/update: the channel as saved.
 */
public class ChannelUploadResponse {
    @SerializedName("channel")
    private HeaderOfChannelDetail mChannel;

    public HeaderOfChannelDetail getChannel() {
        return mChannel;
    }
}
