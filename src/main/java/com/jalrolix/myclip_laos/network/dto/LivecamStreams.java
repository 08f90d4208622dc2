/*
 * Extends Streams with a popup mapped to a DetailPopup object, whereas EventStreams maps the same
 * "popup" key to a list of strings.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

public class LivecamStreams extends Streams {

    @SerializedName("popup")
    private DetailPopup mDetailPopup;

    public DetailPopup getmDetailPopup() {
        return mDetailPopup;
    }

    public void setmDetailPopup(DetailPopup mDetailPopup) {
        this.mDetailPopup = mDetailPopup;
    }

}
