/*
 * Extends Streams with the object under the popup key, so one parsed stream response also carries
 * its DetailPopup.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

public class DetailStreams extends Streams {
    @SerializedName("popup")
    private DetailPopup mDetailPopup;

    public DetailPopup getDetailPopup() {
        return mDetailPopup;
    }

    public void setDetailPopup(DetailPopup mDetailPopup) {
        this.mDetailPopup = mDetailPopup;
    }
}
