/*
 * Extends the shared Streams mapping with an event popup held as a list of strings and a
 * registration value read as an int; Gson fills the fields declared in Streams along with these.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventStreams extends Streams {

    @SerializedName("popup")
    private List<String> mDetailPopup;

    /**
     * An int, so an absent key reads as 0.
     */
    @SerializedName("need_register")
    private int needRegister;

    public List<String> getDetailPopup() {
        return mDetailPopup;
    }

    public void setDetailPopup(List<String> mDetailPopup) {
        this.mDetailPopup = mDetailPopup;
    }

    public int getNeedRegister() {
        return needRegister;
    }

    public void setNeedRegister(int needRegister) {
        this.needRegister = needRegister;
    }

}
