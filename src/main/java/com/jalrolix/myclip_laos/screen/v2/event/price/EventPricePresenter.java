/*
 * Requests week or month price pages, paged, for an EventPriceView to display.
 */
package com.jalrolix.myclip_laos.screen.v2.event.price;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface EventPricePresenter extends BasePresenter {
    void getData();

    void getDataWeek(String from,String to,int page,boolean isLoadMore);
    void getDataMonth(int numberOfItems, int page, String period,boolean isLoadMore);

}
