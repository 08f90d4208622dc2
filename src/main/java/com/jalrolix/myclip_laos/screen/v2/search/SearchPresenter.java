/*
 * Operations the search screen asks of its presenter: run or page a search, fetch suggestions and
 * keyword history, and add content to watch later.
 */
package com.jalrolix.myclip_laos.screen.v2.search;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

public interface SearchPresenter extends BasePresenter {
    void search(String keyword);

    void getSuggestion(String query);

    void getWatchLater(Content content);

    void getBeforeSearch();

    void searchMore(int offset,Box.Type type);
}
