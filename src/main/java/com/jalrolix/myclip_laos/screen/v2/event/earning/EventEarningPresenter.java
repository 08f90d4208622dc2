/*
 * Requests for the earning screen: a first page by row limit, and history pages by offset.
 */
package com.jalrolix.myclip_laos.screen.v2.event.earning;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface EventEarningPresenter extends BasePresenter {
    void getData(int limit);

    void getDataHistory(int limit, int offset, boolean loadMore);
}
