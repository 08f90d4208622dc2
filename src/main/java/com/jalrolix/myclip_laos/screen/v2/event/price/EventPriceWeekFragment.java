/*
 * Shows a paged list of event price entries for a date range chosen by the user. On setup, the
 * range runs from the event's start date to today. That start date comes from the event config
 * cached on HomeBoxActivity, or from a network load that then caches it. The range is written into
 * the two date fields and page 1 is requested from the presenter. Results arrive through
 * showWeekPrice: a fresh query rebuilds the adapter, and load-more results are appended to it.
 * Paging in onMoreAsked reuses the stored range and the page counters from the last DataFull
 * received.
 */
package com.jalrolix.myclip_laos.screen.v2.event.price;

import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.DataFull;
import com.jalrolix.myclip_laos.network.dto.EventConfig;
import com.jalrolix.myclip_laos.network.dto.PriceInfo;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.event.adapter.EventPriceAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EventPriceWeekFragment extends BaseFragment<EventPricePresenter, HomeBoxActivity> implements EventPriceView, OnMoreListener {
    /**
     * These views are assigned by EventPriceWeekFragment_ViewBinding and set back to null by its
     * unbind, so they are usable only between the two.
     */
    @BindView(R.id.rcv_price_week_detail)
    SuperRecyclerView rcvWeek;
    @BindView(R.id.headerPriceWeek)
    HeaderView mHeaderView;
    @BindView(R.id.edt_fromDate)
    EditText edtFromDate;
    @BindView(R.id.edt_toDate)
    EditText edtToDate;
    @BindView(R.id.txt_price_week_view)
    TextView tvView;
    @BindView(R.id.title_header_price_week)
    LinearLayout mTitleHeader;
    @BindView(R.id.txt_week_header_price_sdt)
    TextView tvPointWeek;
    @BindView(R.id.txt_week_header_price_giai_thuong)
    TextView tvSdtWeek;


    /**
     * Created anew on every non-load-more result; load-more results are appended to it, so a first
     * page must have arrived before paging.
     */
    EventPriceAdapter weekAdapter;
    /**
     * Range used by load-more requests. It is set at setup and in viewResult, but not when a date
     * is merely picked, so paging keeps the last queried range until View is tapped.
     */
    private String currentFromDateLoadMore;
    private String currentToDateLoadMore;
    /**
     * Shared by both date pickers and replaced with a new instance on each field click.
     */
    Calendar myCalendar;

    /**
     * Set to 1 before each initial request; paging derives the next page from mDataFull instead.
     */
    int page;
    /**
     * Paging info from the latest showWeekPrice call, read by onMoreAsked.
     */
    private DataFull mDataFull;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_price_week;
    }

    @Override
    public void onPrepareLayout() {
        tvSdtWeek.setTypeface(null, Typeface.BOLD);
        tvPointWeek.setTypeface(null, Typeface.BOLD);
        // Registers this fragment as the load-more listener; showWeekPrice registers it again on
        // each fresh result.
        rcvWeek.setupMoreListener(this, 1);
        // The column title row stays hidden until a non-empty first page arrives.
        mTitleHeader.setVisibility(View.INVISIBLE);
        mHeaderView.setTitle(getResources().getString(R.string.title_week_price));
        mHeaderView.setIconLeft(R.drawable.icon_back_header);
        mHeaderView.hideIconRight();
        mHeaderView.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                getActivity().onBackPressed();
            }

            @Override
            public void onRightHeaderClick() {

            }
        });
        // With a cached config the network call is skipped and page 1 is requested at once.
        EventConfig eventConfig = HomeBoxActivity.getInstance().getEventConfig();
        if (eventConfig != null) {
            rcvWeek.showProgress();
            // The server date is in yyyy-MM-dd form; convertDate yields dd/MM/yyyy, or "" if
            // parsing fails.
            currentFromDateLoadMore = convertDate(eventConfig.getEventStartDate());
            currentToDateLoadMore = getCurrentDate();
            edtFromDate.setText(currentFromDateLoadMore);
            edtToDate.setText(currentToDateLoadMore);
            page = 1;
            getPresenter().getDataWeek(currentFromDateLoadMore, currentToDateLoadMore, page, false);
        } else {
            // No cached event config yet: load it first, then request the first page
            rcvWeek.showProgress();
            String header = PrefManager.getHeader(getViewContext());
            String lang = LanguageUltil.getCurrentLanguage(getViewContext());

            ServiceBuilder.getService().loadConfig(header, lang).enqueue(new BaseCallback<EventConfig>() {
                @Override
                public void onError(String s, String s1) {
                    // On error this logs and clears the spinner. No page is requested.
                    Logger.e("eventlog", "Get config error " + s1);
                    rcvWeek.hideProgress();
                }

                @Override
                public void onResponse(EventConfig config) {
                    // Caches the config so later openings take the first branch.
                    HomeBoxActivity.getInstance().setEventConfig(config);
                    currentFromDateLoadMore = convertDate(config.getEventStartDate());
                    currentToDateLoadMore = getCurrentDate();
                    edtFromDate.setText(currentFromDateLoadMore);
                    edtToDate.setText(currentToDateLoadMore);
                    page = 1;
                    getPresenter().getDataWeek(currentFromDateLoadMore, currentToDateLoadMore, page, false);
                }
            });
        }
    }

    @Override
    public EventPricePresenter onCreatePresenter() {
        return new EventPricePresenterImpl(this);
    }

    @Override
    public void showMonthPrice(List<PriceInfo> list, DataFull full, boolean z) {

    }

    @Override
    public void showWeekPrice(List<PriceInfo> result, DataFull mData, boolean isLoadMore) {
        this.mDataFull = mData;
        // Load-more appends to the existing adapter and refreshes the whole list.
        if (isLoadMore) {
            weekAdapter.addmList(result);
            weekAdapter.notifyDataSetChanged();
        } else {
            Logger.e("eventlog", "show week price detail");
            // Registering again re-enables paging after onMoreAsked called setLoadingMore(false)
            // at the last page.
            rcvWeek.setupMoreListener(this, 1);
            // A null or empty result hides the title row.
            if (result != null && result.size() > 0) {
                mTitleHeader.setVisibility(View.VISIBLE);
            } else {
                mTitleHeader.setVisibility(View.INVISIBLE);
            }
            // A new adapter replaces the old one, so rows from earlier pages or queries are
            // dropped.
            weekAdapter = new EventPriceAdapter(getViewContext(), result, getPresenter(), false);
            rcvWeek.setAdapter(weekAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rcvWeek.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @OnClick(R.id.txt_price_week_view)
    public void viewResult() {
        // The field text becomes the paging range, and page 1 is requested with isLoadMore false,
        // so showWeekPrice rebuilds the list.
        rcvWeek.showProgress();
        currentFromDateLoadMore = edtFromDate.getText().toString();
        currentToDateLoadMore = edtToDate.getText().toString();
        getPresenter().getDataWeek(edtFromDate.getText().toString(), edtToDate.getText().toString(), 1, false);
    }

    @OnClick(R.id.edt_fromDate)
    public void fromDateClick() {

        // A fresh Calendar makes the picker open on today's date rather than the date already in
        // the field.
        myCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, as Calendar.MONTH is, so monthOfYear is set
                // unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Only the field text changes; the query runs when View is tapped.
                updateLabelFrom();
            }
        };
        new DatePickerDialog(getViewContext(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.edt_toDate)
    public void toDateClick() {
        myCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelTo();
            }
        };

        new DatePickerDialog(getViewContext(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateLabelFrom() {
        String myFormat = "dd/MM/yyyy";
        // Locale.US keeps the formatted digits ASCII whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edtFromDate.setText(sdf.format(myCalendar.getTime()));
    }

    private void updateLabelTo() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edtToDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Parses with the device's default locale and time zone, formats back with the same, and on
     * any exception logs it and returns "".
     */
    public String convertDate(String strCurrentDate) {
        try {
            SimpleDateFormat formatServer = new SimpleDateFormat("yyyy-MM-dd");
            Date newDate = formatServer.parse(strCurrentDate);

            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            String date = format.format(newDate);
            Logger.e("eventlog new date ===" + date);
            return date.toString();
        } catch (Exception e) {
            Logger.info(e);
        }

        return "";
    }

    /**
     * Today's date in dd/MM/yyyy, using the device's default time zone.
     */
    public String getCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String fromDate = format.format(new Date());
        Logger.e("eventlog", "current date ===" + fromDate);
        return fromDate;
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // When offline this stops the more-spinner and clears the loading flag without sending a
        // request.
        if (!NetworkUtils.isOnline(getViewContext())) {
            rcvWeek.hideMoreProgress();
            rcvWeek.setLoadingMore(false);
            return;
        }

        // Requests currentPage + 1 while it is below totalPage: current page 2 of 3 requests page
        // 3, and at page 3 of 3 the spinner stops instead.
        if (mDataFull.getCurrentPage() < mDataFull.getTotalPage()) {
            getPresenter().getDataWeek(currentFromDateLoadMore, currentToDateLoadMore, mDataFull.getCurrentPage() + 1, true);
        } else {
            rcvWeek.hideMoreProgress();
            rcvWeek.setLoadingMore(false);
        }
    }
}
