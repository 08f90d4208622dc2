/*
 * Callbacks the related-channel presenter uses to drive the screen: empty data, ending load-more,
 * binding the adapter, removal results, and stopping progress when offline.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.related;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.MyRelatedChannelAdapter;

public interface MyChannelRelatedView extends BaseView<MyChannelRelatedPresenter> {
    void onDataEmpty();

    void onStopLoadMore();

    void bindListRelatedChannel(MyRelatedChannelAdapter adapter);

    void onRefreshFollowChannel();

    void onRemoveChannelError();

    void onRemoveChannelSuccess();

    void showRetry();

}
