/*
 * Operations the fragment asks of its presenter: load hot channels, search, add a channel and
 * supply the list adapter.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.related;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.AddRelatedChannelAdapter;

import java.util.ArrayList;

public interface AddChannelRelatedPresenter extends BasePresenter {
    /**
     * Page size: a hot-channel response with fewer items stops load-more.
     */
    int ITEM_LIMIT = 10;

    void getHotChannelOfCate(String id);

    AddRelatedChannelAdapter getAdapter();

    AddRelatedChannelAdapter getAdapter(ArrayList<FollowChannel> data);

    void postAddChannel(String channelId);

    void searchChannelRelatedSuggestion(String key);
}
