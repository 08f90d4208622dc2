/*
 * The contract the fragment uses for loading. setData starts a new list for a request key,
 * loadMore fetches the next page, getAdapter wraps a content list, and LIMIT is the page size.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.videos_chanel;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.BestVideoAdapter;

import java.util.List;

public interface ChannelVideoPresenter extends BasePresenter {
    int LIMIT = 10;
    void setData(String id);
    BestVideoAdapter getAdapter(List<Content> contents);
    void loadMore();
}
