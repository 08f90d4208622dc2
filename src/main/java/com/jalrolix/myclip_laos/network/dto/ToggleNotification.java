package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Result of account/toggle-notification: whether notifications are now on.
 */
public class ToggleNotification {
    @SerializedName("isNotification")
    private boolean isNotification;

    public boolean isNotification() {
        return isNotification;
    }
}
