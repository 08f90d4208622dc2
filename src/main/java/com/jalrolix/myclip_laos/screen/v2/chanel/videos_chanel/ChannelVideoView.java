/*
 * Declares what the channel video screen does for its presenter: it shows delete, watch-later and
 * adapter results, shows empty, offline and end-of-paging states, and answers playlist queries.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.videos_chanel;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.BestVideoAdapter;

public interface ChannelVideoView extends BaseView<ChannelVideoPresenter> {
    void onDeleteSuccess();

    void loadData(BestVideoAdapter bestVideoAdapter);

    void onNoConnection();

    void stopLoadMore();

    void onDataEmpty();

    void resultAddWatchLater(Boolean isSuccess);

    boolean isPlaylist();

    String getIdPlaylist();

    void gotoCreatePlaylist();
}
