/*
 * Declares the view callbacks that RecentlyViewPresenter drives: showing and hiding progress,
 * rendering a Content list, reporting empty data and controlling load-more.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.watch_recently;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

import java.util.List;

public interface RecentlyView extends BaseView<RecentlyViewPresenter> {

    void bindListRecentlyView();

    void getData(String message);

    void showProgress();

    void hideProgress();

    void renderContentList(List<Content> list);

    void onDataEmpty();

    void loadMore();

    void stopLoadMore();
}
