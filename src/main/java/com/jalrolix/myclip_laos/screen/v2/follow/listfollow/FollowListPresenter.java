/*
 * Contract for the follow-list presenter: first-page and next-page loading in pages of ITEM_LIMIT,
 * building and looking up the adapter, and follow or unfollow requests.
 */
package com.jalrolix.myclip_laos.screen.v2.follow.listfollow;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.FollowListAdapter;

import java.util.ArrayList;

public interface FollowListPresenter extends BasePresenter {
    public static final int ITEM_LIMIT = 10;
    void getFollowChannel();
    void loadMore();
    FollowListAdapter getAdapter(ArrayList<FollowChannel> follows);
    FollowListAdapter getAdapter();
    void postFollowChannel(String name, String channelId, int isFollow, int notificationType);

}
