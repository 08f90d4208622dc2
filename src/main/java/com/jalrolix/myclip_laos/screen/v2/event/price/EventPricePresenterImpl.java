/*
 * Runs the price requests for an EventPriceView. Each method reads the auth header from
 * PrefManager and the current language, enqueues an asynchronous call and passes the list plus its
 * paging DataFull to the view. Errors are only logged; the view gets no callback, so any progress
 * it shows stays up. Dates for the week request are built as dd/MM/yyyy strings.
 */
package com.jalrolix.myclip_laos.screen.v2.event.price;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallbackFull;
import com.jalrolix.myclip_laos.network.dto.DataFull;
import com.jalrolix.myclip_laos.network.dto.EventConfig;
import com.jalrolix.myclip_laos.network.dto.PriceInfo;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EventPricePresenterImpl extends BasePresenterImpl<EventPriceView> implements EventPricePresenter {

    public EventPricePresenterImpl(EventPriceView baseView) {
        super(baseView);
    }

    @Override
    public void getData() {
        // Requires a cached config with a parseable start date and at least one month range, since
        // it reads the first range's key directly.
        EventConfig eventConfig = HomeBoxActivity.getInstance().getEventConfig();
        String token = PrefManager.getHeader(getViewContext());
        // Week page 1 runs from the event start to today; the month request below runs on its own,
        // so the two responses can arrive in either order.
        ServiceBuilder.getService().getWeekPrice(token, LanguageUltil.getCurrentLanguage(getViewContext()), 1, convertDate(eventConfig.getEventStartDate()), getCurrentDate()).enqueue(new BaseCallbackFull<List<PriceInfo>>() {
            @Override
            public void onError(String errorCode, String message) {
                Logger.e("devtag", "Get week price error " + message);
            }

            @Override
            public void onResponse(List<PriceInfo> datas, DataFull mDataFull) {
                mView.showWeekPrice(datas, mDataFull, false);
            }
        });

        ServiceBuilder.getService().getMonthPrice(token, LanguageUltil.getCurrentLanguage(getViewContext()), 10, 1, eventConfig.getEventMonthRanges().get(0).getKey()).enqueue(new BaseCallbackFull<List<PriceInfo>>() {
            @Override
            public void onError(String errorCode, String message) {
                Logger.e("devtag", "Get month price error " + message);
            }

            @Override
            public void onResponse(List<PriceInfo> datas, DataFull mDataFull) {
                mView.showMonthPrice(datas, mDataFull, false);
            }
        });
    }

    @Override
    public void getDataWeek(String from, String to, int page, boolean isLoadMore) {
        String token = PrefManager.getHeader(getViewContext());
        // The from and to strings are passed unchanged, and the week request takes no page size.
        ServiceBuilder.getService().getWeekPrice(token, LanguageUltil.getCurrentLanguage(getViewContext()), page, from, to).enqueue(new BaseCallbackFull<List<PriceInfo>>() {
            @Override
            public void onError(String errorCode, String message) {
                Logger.e("devtag", "Get week price error " + message);
            }

            @Override
            public void onResponse(List<PriceInfo> datas, DataFull mDataFull) {
                mView.showWeekPrice(datas, mDataFull, isLoadMore);
            }
        });
    }

    @Override
    public void getDataMonth(int numberOfItems, int page, String monthReport, boolean isLoadMore) {
        String token = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().getMonthPrice(token, LanguageUltil.getCurrentLanguage(getViewContext()), numberOfItems, page, monthReport).enqueue(new BaseCallbackFull<List<PriceInfo>>() {
            @Override
            public void onError(String errorCode, String message) {
                Logger.e("devtag", "Get week price error " + message);
            }

            @Override
            public void onResponse(List<PriceInfo> datas, DataFull mDataFull) {
                // isLoadMore is passed back unchanged so that the view knows whether to append or
                // replace.
                mView.showMonthPrice(datas, mDataFull, isLoadMore);
            }
        });
    }

    /**
     * Reorders a yyyy-MM-dd string into dd/MM/yyyy. SimpleDateFormat is lenient by default, so
     * out-of-range fields roll over instead of failing. Any exception, including null input, ends
     * in the empty string.
     */
    public String convertDate(String date){
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date dateStart = sdf.parse(date);
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            String newDate = formatter.format(dateStart);
            Logger.e("devtag new date ==="+newDate);
            return newDate.toString();
        }
        catch (Exception ex )
        {
            Logger.info(ex);
        }
        return "";
    }

    /**
     * Today in the device's default time zone, in the same dd/MM/yyyy pattern as convertDate so
     * that both week bounds match.
     */
    public String getCurrentDate(){
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateandTime = sdf.format(new Date());
        Logger.e("devtag","current date ==="+currentDateandTime);
        return currentDateandTime;
    }
}
