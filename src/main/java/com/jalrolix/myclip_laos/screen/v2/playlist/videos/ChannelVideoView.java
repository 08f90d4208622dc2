/*
 * Callbacks the presenter uses to update the videos screen, plus queries for the ids and flags
 * that decide a video's option menu and which playlist a removal targets.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist.videos;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.BestVideoAdapter;

public interface ChannelVideoView extends BaseView<ChannelVideoPresenter> {
    void loadData(BestVideoAdapter adapter);

    void onDataEmpty();

    void stopLoadMore();

    void updatePlaylistCount(int count);

    void onNoConnection();

    boolean isPlaylist();

    void resultAddWatchLater(Boolean isSuccess);

    void onDeleteVideoInPlaylistSuccess(int size);

    String getIdChanel();

    Boolean getIsChanelPlaylist();

    void gotoCreatePlaylist();

    String getIdPlaylist();
}
