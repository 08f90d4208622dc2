/*
 * Wraps a response's streams object, letting Gson map the streams key into a DetailStreams.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

public class DataStream {
    @SerializedName("streams")
    private DetailStreams mStreams;

    public DetailStreams getStreams() {
        return mStreams;
    }

    public void setStreams(DetailStreams mStreams) {
        this.mStreams = mStreams;
    }
}
