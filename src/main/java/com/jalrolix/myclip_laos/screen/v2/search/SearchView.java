/*
 * Callbacks a search presenter drives on its screen: suggestions, keyword history, results and
 * extra pages, watch-later and playlist outcomes, plus progress and retry state keyed by list
 * type.
 */
package com.jalrolix.myclip_laos.screen.v2.search;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.network.dto.v2.Box;

import java.util.List;

public interface SearchView extends BaseView<SearchPresenter>{
    void loadSuggestion(List<Box> list);

    void loadBeforeSearch(List<ItemBeforeSearch> list);

    void loadSearch(List<Box> list);

    void loadMoreSearchContent(Box box);

    void onNoConnection();

    void showResultWatchLater(Boolean success);

    void showResultAddPlayList(Boolean success);

    void hideProgress(int type);

    void showProgress(int type);

    void hideRetry();
}
