/*
 * Operations the bundle screen asks of its presenter: first-page load, paging in steps of
 * ITEM_LIMIT, the home-reload flag and watch-later.
 */
package com.jalrolix.myclip_laos.screen.v2.childbundle;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

public interface ChildBundlePresenter extends BasePresenter {
    int ITEM_LIMIT = 10;

    void getData(final String id, boolean isPopBackStack);

    void loadMore();

    void setCheckHome(boolean check);

    void watchLater(Content content);
}
