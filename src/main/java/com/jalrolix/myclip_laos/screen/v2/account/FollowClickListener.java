/*
 * Callback for a follow request, given a channel id, list position and status.
 */
package com.jalrolix.myclip_laos.screen.v2.account;

public interface FollowClickListener {
    void postFollowChannel(String idPosition, String channelId, int position, int status);
}
