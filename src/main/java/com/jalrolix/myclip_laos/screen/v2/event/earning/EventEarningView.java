/*
 * Receives a fetched earning report, flagged as a first page or an appended page.
 */
package com.jalrolix.myclip_laos.screen.v2.event.earning;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.network.dto.EarningInfo;

public interface EventEarningView extends BaseView<EventEarningPresenter> {
    void showUserReportData(EarningInfo earningInfo, boolean b);

}
