/*
 * Gson model of a stream request's reply: an error code, a message, an optional nested
 * PopupStreams and the streaming URL. Keys missing from the JSON leave the int at 0 and the object
 * fields null, so getPopup can return null.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

public class Streams {
    @SerializedName("errorCode")
    private int mErrorCode;

    @SerializedName("message")
    private String mMessage;

    /**
     * Nested object parsed through PopupStreams' own SerializedName mappings.
     */
    @SerializedName("popup")
    private PopupStreams mPopup;

    @SerializedName("urlStreaming")
    private String mUrlStreaming;

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public PopupStreams getPopup() {
        return mPopup;
    }

    public void setPopup(PopupStreams popupStreams) {
        this.mPopup = popupStreams;
    }

    public String getUrlStreaming() {
        return mUrlStreaming;
    }

    public void setUrlStreaming(String mUrlStreaming) {
        this.mUrlStreaming = mUrlStreaming;
    }
}
