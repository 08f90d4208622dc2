/*
 * Presenter contract for this screen, adding list fetch and list delete to BasePresenter.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.watch_recently;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface RecentlyViewPresenter extends BasePresenter {

    void getListRecentlyView();

    /**
     * delete list history, watch later
     * */
    void deleteList();
}
