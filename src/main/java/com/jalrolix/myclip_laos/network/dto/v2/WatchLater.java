/*
 * Gson maps the JSON "isWatchLater" flag into a boxed Boolean, which stays null when the key is
 * absent, so unboxing it can throw.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

public class WatchLater {

    @SerializedName("isWatchLater")
    private Boolean isWatchLater;

    public Boolean getWatchLater() {
        return isWatchLater;
    }

    public void setWatchLater(Boolean watchLater) {
        isWatchLater = watchLater;
    }
}
