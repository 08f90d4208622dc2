/*
 * Presenter contract for the related-channel list: fetching by channel id, removing a related
 * channel, and creating or returning the list adapter.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.related;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.MyRelatedChannelAdapter;

import java.util.ArrayList;

public interface MyChannelRelatedPresenter extends BasePresenter {
    /**
     * Page size: a response with fewer items than this stops load-more.
     */
    int ITEM_LIMIT = 10;

    MyRelatedChannelAdapter getAdapter(ArrayList<FollowChannel> videoList);

    MyRelatedChannelAdapter getAdapter();

    void getRelatedChannel(String id_channel);

    void postRemoveChannel(String id_channel);
}
