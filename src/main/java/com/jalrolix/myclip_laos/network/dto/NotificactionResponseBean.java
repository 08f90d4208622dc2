/*
 * Carries a notification's message, object and type strings, mapped by Gson from keys of the same
 * names and settable through the constructor or the setters.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

public class NotificactionResponseBean {

    @SerializedName("message")
    private String message;

    @SerializedName("object")
    private String object;

    @SerializedName("type")
    private String type;

    /**
     * Copies the three values as given; none is checked, so any may be null.
     */
    public NotificactionResponseBean(String message, String object, String type) {
        this.message = message;
        this.object = object;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public String getObject() {
        return object;
    }

    public String getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setType(String type) {
        this.type = type;
    }
}
