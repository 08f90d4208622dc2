/*
 * Callbacks the presenter makes into the screen to bind the list, report empty data or add
 * results, and stop indicators.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.related;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.AddRelatedChannelAdapter;

public interface AddChannelRelatedView extends BaseView<AddChannelRelatedPresenter> {
    void bindListRelatedChannel(AddRelatedChannelAdapter data);

    void onRefreshFollowChannel();

    void onAddChannelSuccess();

    void onAddChannelError();

    void showRetry();

    void onDataEmpty();

    void onStopLoadMore();
}
