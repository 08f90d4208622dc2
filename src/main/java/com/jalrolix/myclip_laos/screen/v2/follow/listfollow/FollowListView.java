package com.jalrolix.myclip_laos.screen.v2.follow.listfollow;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.FollowListAdapter;

/**
 * Callbacks the presenter uses to bind the adapter, end paging, and report empty data or errors to
 * the list screen.
 */
public interface FollowListView extends BaseView<FollowListPresenter> {
    void bindListFollowChannel(FollowListAdapter adapter);
    void onRefreshFollowChannel();
    void onFollowChannelError();
    void showRetry();
    void onStopLoadMore();
    void onDataEmpty();
}
