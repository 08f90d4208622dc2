/*
 * Presenter contract for loading a bundle's contents page by page and for adding an item to watch
 * later.
 */
package com.jalrolix.myclip_laos.screen.v2.bundle;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

public interface BundlePresenter extends BasePresenter {
    /**
     * Page size: each request asks for 10 items, and a shorter page ends paging.
     */
    int ITEM_LIMIT = 10;

    void getData(String id, boolean mPopBackStack);

    void loadMore();

    void watchLater(Content content);
}
