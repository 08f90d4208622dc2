/*
 * Callbacks the playlist presenter uses: read the mode and the channel id, push a page, report
 * empty data or no network, open editing.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

import java.util.List;

public interface PlaylistView extends BaseView<PlaylistPresenter> {

    boolean isChanelPlaylist();

    String getIdChanelPlaylist();

    void setListPlaylist(List<Content> data, boolean isRefresh);

    void onDataEmpty();

    void showRetry();

    void gotoUpdatePlaylist(Content content, final int positionAdapter);
}
