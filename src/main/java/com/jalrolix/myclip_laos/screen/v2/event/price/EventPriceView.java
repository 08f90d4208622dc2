/*
 * Callbacks through which the presenter hands the screen one page of price entries and its paging
 * info; isLoadMore chooses between appending and replacing.
 */
package com.jalrolix.myclip_laos.screen.v2.event.price;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.network.dto.DataFull;
import com.jalrolix.myclip_laos.network.dto.PriceInfo;

import java.util.List;

public interface EventPriceView extends BaseView<EventPricePresenter> {

    void showWeekPrice(List<PriceInfo> datas,DataFull mDataFull,boolean isLoadMore);
    void showMonthPrice(List<PriceInfo> datas,DataFull mDataFull,boolean isLoadMore);

}
