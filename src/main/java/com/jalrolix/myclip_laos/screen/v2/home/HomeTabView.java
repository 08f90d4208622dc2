/*
 * Callbacks the home tab presenter uses to fill a view pager with content and to show or hide the
 * empty-state layout.
 */
package com.jalrolix.myclip_laos.screen.v2.home;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

import java.util.List;

public interface HomeTabView extends BaseView<HomeTabPresenter> {
    void setupViewPager(List<Content> boxes, boolean isFirst);

    void notifyViewpager();

    void onDataEmpty();

    void setupTab();

    void hideLayoutEmpty();
}
