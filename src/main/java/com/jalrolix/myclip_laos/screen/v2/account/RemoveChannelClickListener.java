/*
 * Callback that receives the id of a channel to remove.
 */
package com.jalrolix.myclip_laos.screen.v2.account;

public interface RemoveChannelClickListener {
    void postRemoveChannel(String channelId);
}
