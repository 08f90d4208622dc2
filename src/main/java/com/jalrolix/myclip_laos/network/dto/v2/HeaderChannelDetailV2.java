/*
 * Unwraps a channel detail response whose header sits under the JSON key channel, exposing it as a
 * HeaderOfChannelDetail; a response without that key leaves it null.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.myclip_laos.screen.v2.chanel.HeaderOfChannelDetail;

import java.io.Serializable;

public class HeaderChannelDetailV2 implements Serializable {
    @SerializedName("channel")
    private HeaderOfChannelDetail headerOfChannelDetail;

    public HeaderOfChannelDetail getHeaderOfChannelDetail() {
        return headerOfChannelDetail;
    }

    public void setHeaderOfChannelDetail(HeaderOfChannelDetail headerOfChannelDetail) {
        this.headerOfChannelDetail = headerOfChannelDetail;
    }
}
