/*
 * Gson fills the popup's message text and image from "event_message" and "event_image"; the
 * getters return them as parsed, or null when missing.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

/**
 * Event popup sent beside a bundle's contents.
 */
public class PopupEvent {
    @SerializedName("event_message")
    private String mEventMessage;

    @SerializedName("event_image")
    private String mEventImage;

    public String getEventMessage() {
        return mEventMessage;
    }

    public String getEventImage() {
        return mEventImage;
    }
}
