/*
 * Callback that receives the id of a channel to add.
 */
package com.jalrolix.myclip_laos.screen.v2.account;

public interface AddChannelClickListener {
    void postAddChannel(String channelId);
}
