/*
 * Contract for loading a channel's or playlist's videos page by page, exposing the shared content
 * list and the adapter that displays it.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist.videos;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.BestVideoAdapter;

import java.util.List;

public interface ChannelVideoPresenter extends BasePresenter {
    int LIMIT = 10;

    void setData(String id);

    BestVideoAdapter getAdapter(List<Content> contents);

    List<Content> getListContents();

    void loadMore();

    BestVideoAdapter getAdapter();
}
