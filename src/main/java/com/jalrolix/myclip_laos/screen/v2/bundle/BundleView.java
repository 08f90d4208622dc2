/*
 * Callbacks through which BundlePresenterImpl drives the bundle screen: installing the adapter,
 * ending paging, reporting empty data, popup events and lost connection.
 */
package com.jalrolix.myclip_laos.screen.v2.bundle;

import android.support.v7.widget.RecyclerView;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.network.dto.v2.PopupEvent;

public interface BundleView extends BaseView<BundlePresenter> {
    String getClassName();

    void loadBundle(RecyclerView.Adapter adapter);

    void stopLoadMore();

    void onDataEmpty();

    void createPlaylist();

    void onDataEvent(PopupEvent events);

    /**
     * b is true when the request that found no connection was a load-more.
     */
    void onNoConnection(boolean b);
}
