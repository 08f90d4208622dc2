/*
 * Contract for the follow screen's presenter: it builds the channel-avatar and video adapters and
 * loads both lists, first pages and further pages, from the network.
 */
package com.jalrolix.myclip_laos.screen.v2.follow;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.AvataFollowAdapter;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.VideoAdapter;

import java.util.ArrayList;

public interface FollowPresenter extends BasePresenter {
    /**
     * Page size for both lists; a page shorter than this ends load-more.
     */
    int ITEM_LIMIT = 10;

    AvataFollowAdapter getAvataFollowAdapter(ArrayList<FollowChannel> followChannels);

    VideoAdapter getVideoAdapter(ArrayList<Content> result);

    void getListAvaChannel();

    void getListVideoFollowChannel();

    void loadMoreListVideo();

    void loadMoreListChannel();

    boolean checkAdapter();
}
