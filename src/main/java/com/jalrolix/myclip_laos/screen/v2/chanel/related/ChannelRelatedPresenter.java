/*
 * Declares what the fragment may ask for: load related channels for an id, build or read the list
 * adapter, and send a follow change. ITEM_LIMIT is the page size; a page smaller than it stops
 * load-more.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.related;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.FollowListAdapter;

import java.util.ArrayList;

public interface ChannelRelatedPresenter extends BasePresenter {
    int ITEM_LIMIT = 10;

    void getRelatedChannel(String id);

    FollowListAdapter getAdapter(ArrayList<FollowChannel> followChannels);

    FollowListAdapter getAdapter();

    void postFollowChannel(String nameChanel, String idChannel, int isFollow, int notificationType);
}
