/*
 * Gson reads the "notifications" array into an ArrayList; getNotifications returns that same list,
 * or null when the key is absent.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The user's notification list.
 */
public class ListNotification {
    @SerializedName("notifications")
    private ArrayList<Notification> mNotifications;

    public ArrayList<Notification> getNotifications() {
        return mNotifications;
    }
}
