/*
 * Callbacks the presenter uses to drive the related-channels screen: empty data, ending load-more,
 * binding the adapter, follow errors and clearing spinners.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.related;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.FollowListAdapter;

public interface ChannelRelatedView extends BaseView<ChannelRelatedPresenter> {

    void onDataEmpty();

    void onStopLoadMore();

    void bindListFollowChannel(FollowListAdapter adapter);

    void onRefreshFollowChannel();

    void onFollowChannelError();

    void showRetry();

}
