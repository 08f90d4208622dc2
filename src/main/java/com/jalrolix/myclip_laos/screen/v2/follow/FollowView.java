/*
 * Callbacks the follow presenter drives on its screen: binding the two adapters, showing or hiding
 * the channel row, reporting empty data, stopping either list's load-more, and offering retry when
 * the network check fails.
 */
package com.jalrolix.myclip_laos.screen.v2.follow;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.AvataFollowAdapter;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.VideoAdapter;

public interface FollowView extends BaseView<FollowPresenter> {
    void onMoreFollowChannelAsked();

    void bindListAvaFollow(AvataFollowAdapter avataFollowAdapter, int size);

    void onListFollowChannelEmpty();

    void bindListFollowChannel(VideoAdapter videoAdapter);

    void showRetry();

    void onDataEmpty();

    void hideListFollowChannel();

    void onStopLoadMoreFollowChannel();

    void onStopLoadMoreListVideo();

    void gotoCreatePlalist();

    void showListFollowChannel();

    void resultAddWatchLater(Boolean result);
}
