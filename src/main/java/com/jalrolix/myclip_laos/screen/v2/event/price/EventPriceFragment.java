/*
 * Shows the event's weekly and monthly price lists, each with its own RecyclerView, date line,
 * header row, progress bar and no-data message. On layout preparation it makes sure the event
 * config is cached on HomeBoxActivity, loading it first if needed, and then asks the presenter for
 * data. The presenter answers through showWeekPrice and showMonthPrice. The two view-detail links
 * open the week and month detail fragments through the host activity.
 */
package com.jalrolix.myclip_laos.screen.v2.event.price;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.DataFull;
import com.jalrolix.myclip_laos.network.dto.EventConfig;
import com.jalrolix.myclip_laos.network.dto.PriceInfo;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.event.adapter.EventPriceAdapter;

import java.util.List;

public class EventPriceFragment extends BaseFragment<EventPricePresenter, HomeBoxActivity> implements EventPriceView {
    @BindView(R.id.rcv_price_week)
    RecyclerView rcvWeek;
    @BindView(R.id.rcv_price_month)
    RecyclerView rcvMonth;
    @BindView(R.id.txt_fromdate_todate_week)
    TextView tvFromDateWeek;
    @BindView(R.id.txt_fromdate_todate_month)
    TextView tvFromDateMonth;
    /**
     * Header labels of the two lists; this class only makes them bold and never changes their
     * text.
     */
    @BindView(R.id.txt_week_header_price_sdt)
    TextView tvPointWeek;
    @BindView(R.id.txt_week_header_price_giai_thuong)
    TextView tvSdtWeek;
    @BindView(R.id.txt_month_header_price_sdt)
    TextView tvPointMonth;
    @BindView(R.id.txt_month_header_price_giai_thuong)
    TextView tvSdtMonth;
    @BindView(R.id.layout_event_price_home_title_week)
    LinearLayout weekTitle;
    @BindView(R.id.layout_event_price_home_title_month)
    LinearLayout monthTitle;
    /**
     * Made visible before the data request when the config is already cached, and hidden by the
     * matching show method once its list arrives.
     */
    @BindView(R.id.progress_event_week)
    ProgressBar weekProgress;
    @BindView(R.id.progress_event_month)
    ProgressBar monthProgress;
    /**
     * No-data messages take the place of the header row when a list comes back null or empty.
     */
    @BindView(R.id.txt_event_nodata_week)
    TextView tvWeekNodata;
    @BindView(R.id.txt_event_nodata_month)
    TextView tvMonthNodata;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_price;
    }

    @Override
    public void onPrepareLayout() {
        // Bolds the four header labels once, before any data is shown.
        tvSdtWeek.setTypeface(null, Typeface.BOLD);
        tvPointWeek.setTypeface(null, Typeface.BOLD);
        tvSdtMonth.setTypeface(null, Typeface.BOLD);
        tvPointMonth.setTypeface(null, Typeface.BOLD);

        // showMonthPrice reads its date range from this cached config, so data is requested only
        // once the config exists: at once when it is already cached, or after loadConfig succeeds.
        if (HomeBoxActivity.getInstance().getEventConfig() != null) {
            weekProgress.setVisibility(View.VISIBLE);
            monthProgress.setVisibility(View.VISIBLE);
            getPresenter().getData();
        } else {
            String header = PrefManager.getHeader(getViewContext());
            // If loading the config fails, only a log line is written and getData is never called,
            // so both lists stay unfilled.
            ServiceBuilder.getService().loadConfig(header, LanguageUltil.getCurrentLanguage(getViewContext())).enqueue(new BaseCallback<EventConfig>() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    Logger.e("dev_tag", "Get config error " + errorMessage);
                }

                @Override
                public void onResponse(EventConfig response) {
                    // Caches the config on the activity so later visits and showMonthPrice can
                    // reuse it without another request.
                    HomeBoxActivity.getInstance().setEventConfig(response);
                    getPresenter().getData();
                }
            });
        }

    }

    @Override
    public EventPricePresenter onCreatePresenter() {
        return new EventPricePresenterImpl(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showWeekPrice(List<PriceInfo> data, DataFull full, boolean isWeek) {
        Logger.e("dev_tag", "show week price");
        // The week progress bar is hidden whatever the list holds, because an answer has arrived.
        weekProgress.setVisibility(View.GONE);
        // Joins the localized from and to labels with the dates carried in full, separated by
        // single spaces; full must not be null.
        tvFromDateWeek.setText(getResources().getString(R.string.from) + " " + full.getFromDate() + " " + getResources().getString(R.string.to) + " " + full.getToDate());

        // Null and empty lists are treated alike: the message is shown and the header row is
        // hidden.
        if (data == null || data.size() == 0) {
            tvWeekNodata.setVisibility(View.VISIBLE);
            weekTitle.setVisibility(View.GONE);
        } else {
            tvWeekNodata.setVisibility(View.GONE);
            weekTitle.setVisibility(View.VISIBLE);
        }

        // A new adapter and layout manager are set on every call, replacing whatever the week list
        // showed before, even when data is null or empty.
        EventPriceAdapter adapter = new EventPriceAdapter(getViewContext(), data, getPresenter(), true);
        rcvWeek.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvWeek.setLayoutManager(layoutManager);
    }

    @Override
    public void showMonthPrice(List<PriceInfo> data, DataFull full, boolean isWeek) {
        Logger.e("dev_tag", "show month price");
        monthProgress.setVisibility(View.GONE);
        if (data == null || data.size() == 0) {
            tvMonthNodata.setVisibility(View.VISIBLE);
            monthTitle.setVisibility(View.GONE);
        } else {
            tvMonthNodata.setVisibility(View.GONE);
            monthTitle.setVisibility(View.VISIBLE);
        }
        // Unlike the week list, the month range text comes from the cached config, using the value
        // of its first month range, so the config must be set and its range list non-empty.
        EventConfig config = HomeBoxActivity.getInstance().getEventConfig();
        tvFromDateMonth.setText(config.getEventMonthRanges().get(0).getValue());
        EventPriceAdapter adapter = new EventPriceAdapter(getViewContext(), data, getPresenter(), true);
        rcvMonth.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvMonth.setLayoutManager(layoutManager);

    }

    @OnClick(R.id.txt_week_view_detail)
    public void viewWeekClick() {
        // Opens the week detail screen through changeFragment.
        changeFragment(new EventPriceWeekFragment(), null, true, EventPriceWeekFragment.class.getName());

    }

    @OnClick(R.id.txt_month_view_detail)
    public void viewMonthClick() {
        // Opens the month detail screen through changeFragment.
        changeFragment(new EventPriceMonthFragment(), null, true, EventPriceMonthFragment.class.getName());

    }

    /**
     * Adds frm as a child fragment of the host activity and shows the bottom bar; getActivity()
     * must be a HomeBoxActivity or the cast throws.
     */
    public void changeFragment(BaseFragment frm, Bundle data, boolean isAddToBackStack, String tag) {
        ((HomeBoxActivity) getActivity()).addChildFragment(frm);
        ((HomeBoxActivity) getActivity()).showBottomBar();
    }

}
