/*
 * Shows a paged monthly list of price entries for an event, picked by month range. The month
 * labels come from the EventConfig cached on HomeBoxActivity, or from a loadConfig request when
 * nothing is cached. They fill a spinner, and the first range's key is loaded right away. Picking
 * a spinner entry only records its label; viewResult turns that label back into a key and reloads
 * page 1. The presenter answers every request through showMonthPrice, which either rebuilds the
 * list or appends a page. onMoreAsked uses the paging info in mDataFull to fetch the next page for
 * the same month key.
 */
package com.jalrolix.myclip_laos.screen.v2.event.price;

import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

public class EventPriceMonthFragment extends BaseFragment<EventPricePresenter, HomeBoxActivity> implements EventPriceView, OnMoreListener {
    SuperRecyclerView rcvMonth;
    HeaderView mHeaderView;
    Spinner mSpinner;
    /**
     * Holds the spinner's display label, not the key; viewResult maps it back to a key. It stays
     * empty until the spinner reports a selection.
     */
    String currentSelected = "";
    EventPriceAdapter monthAdapter;
    /**
     * The month range key sent to the presenter. onMoreAsked reuses it so that later pages stay on
     * the same month.
     */
    String currentMonthReport = "";
    /**
     * Paging info from the latest response, set in showMonthPrice. onMoreAsked reads the current
     * and total page from it.
     */
    private DataFull mDataFull;
    TextView tvView;
    LinearLayout mTitleHeader;
    TextView tvPointMonth;
    TextView tvSdtMonth;

    @Override
    public void onPrepareLayout() {
        tvSdtMonth.setTypeface(null, Typeface.BOLD);
        tvPointMonth.setTypeface(null, Typeface.BOLD);
        // Registers this fragment so the list calls onMoreAsked when it is scrolled near its end,
        // with 1 as the item threshold.
        rcvMonth.setupMoreListener(this, 1);
        // The column header stays hidden until showMonthPrice receives a non-empty list.
        mTitleHeader.setVisibility(View.INVISIBLE);
        mHeaderView.setTitle(getResources().getString(R.string.title_month_price));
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
        // Starts with no progress shown; each branch below shows progress only when it actually
        // starts a request.
        rcvMonth.hideProgress();
        // Labels are added in range order, so spinner position i matches month range i; viewResult
        // relies on this when it matches labels back to keys.
        List<String> monthValue = new ArrayList<>();

        // A config cached on the activity avoids a network request; otherwise the else branch
        // fetches it first.
        EventConfig eventConfigSpinner = HomeBoxActivity.getInstance().getEventConfig();
        if (eventConfigSpinner != null) {
            if (eventConfigSpinner.getEventMonthRanges() != null && eventConfigSpinner.getEventMonthRanges().size() > 0) {
                for (int i = 0; i < eventConfigSpinner.getEventMonthRanges().size(); i++) {
                    monthValue.add(eventConfigSpinner.getEventMonthRanges().get(i).getValue());
                }
            }
            // When there are no month ranges the adapter is empty, so the spinner shows nothing
            // and no data is loaded.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getViewContext(),
                    android.R.layout.simple_spinner_item, monthValue);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            mSpinner.setAdapter(dataAdapter);

            // Selecting an entry only stores its label; data is reloaded when the view button
            // calls viewResult.
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                    String seletedItem = arg0.getItemAtPosition(position).toString();
                    Logger.e("devtag", "item selected ===" + seletedItem);
                    currentSelected = seletedItem;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            // Preloads page 1 (10 items) of the first range as a fresh list. For example, ranges
            // (k1,"Jan"),(k2,"Feb") make currentMonthReport k1 while the spinner shows "Jan".
            if (eventConfigSpinner != null && eventConfigSpinner.getEventMonthRanges() != null && eventConfigSpinner.getEventMonthRanges().size() > 0) {
                currentMonthReport = eventConfigSpinner.getEventMonthRanges().get(0).getKey();
                rcvMonth.showProgress();
                getPresenter().getDataMonth(10, 1, currentMonthReport, false);
            }
        } else {
            // No cached config yet: load it first, then fill the spinner and the first month
            rcvMonth.showProgress();
            // The auth header from preferences and the current language go with the request, the
            // same as in the presenter's calls.
            String token = PrefManager.getHeader(getViewContext());
            // Asynchronous; on error only the progress is hidden, so the spinner stays empty and
            // no month is loaded.
            ServiceBuilder.getService().loadConfig(token, LanguageUltil.getCurrentLanguage(getViewContext())).enqueue(new BaseCallback<EventConfig>() {
                @Override
                public void onError(String errorCode, String message) {
                    Logger.e("devtag", "Get config error " + message);
                    rcvMonth.hideProgress();
                }

                @Override
                public void onResponse(EventConfig config) {
                    // Caches the config on the activity so that viewResult and later visits can
                    // read it without another request.
                    HomeBoxActivity.getInstance().setEventConfig(config);

                    List<String> monthValue = new ArrayList<>();


                    // Reads back the config just stored, then repeats the cached branch's steps:
                    // fill the spinner, then load the first range.
                    EventConfig eventConfigSpinner = HomeBoxActivity.getInstance().getEventConfig();
                    if (eventConfigSpinner != null) {
                        if (eventConfigSpinner.getEventMonthRanges() != null && eventConfigSpinner.getEventMonthRanges().size() > 0) {
                            for (int i = 0; i < eventConfigSpinner.getEventMonthRanges().size(); i++) {
                                monthValue.add(eventConfigSpinner.getEventMonthRanges().get(i).getValue());
                            }
                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getViewContext(),
                                android.R.layout.simple_spinner_item, monthValue);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        mSpinner.setAdapter(dataAdapter);

                        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                       int position, long id) {
                                String seletedItem = arg0.getItemAtPosition(position).toString();
                                Logger.e("devtag", "item selected ===" + seletedItem);
                                currentSelected = seletedItem;
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                        if (eventConfigSpinner != null && eventConfigSpinner.getEventMonthRanges() != null && eventConfigSpinner.getEventMonthRanges().size() > 0) {
                            currentMonthReport = eventConfigSpinner.getEventMonthRanges().get(0).getKey();
                            rcvMonth.showProgress();
                            getPresenter().getDataMonth(10, 1, currentMonthReport, false);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_price_month;
    }

    @Override
    public EventPricePresenter onCreatePresenter() {
        return new EventPricePresenterImpl(this);
    }


    /**
     * Left empty: this screen drives its progress directly through rcvMonth.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * For load-more, appends to the existing adapter. Otherwise it builds a new adapter and layout
     * manager, which replace the previous list. For example, an empty page 1 leaves an empty list
     * with the header hidden.
     */
    @Override
    public void showMonthPrice(List<PriceInfo> datas, DataFull mDataFull, boolean isLoadMore) {

        Logger.e("devtag", "show month price detail");
        this.mDataFull = mDataFull;
        // Appending requires monthAdapter to exist already, built by an earlier non-load-more
        // response.
        if (isLoadMore) {
            monthAdapter.addmList(datas);
            monthAdapter.notifyDataSetChanged();
        } else {
            // Registers the more-listener again for the fresh list, as in onPrepareLayout.
            rcvMonth.setupMoreListener(this, 1);
            if (datas != null && datas.size() > 0) {
                mTitleHeader.setVisibility(View.VISIBLE);
            } else {
                mTitleHeader.setVisibility(View.INVISIBLE);
            }
            monthAdapter = new EventPriceAdapter(getViewContext(), datas, getPresenter(), false);
            rcvMonth.setAdapter(monthAdapter);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rcvMonth.setLayoutManager(mLayoutManager);
        }

    }

    /**
     * Week results are not shown on this screen, so this callback does nothing.
     */
    @Override
    public void showWeekPrice(List<PriceInfo> datas, DataFull mDataFull, boolean isLoadMore) {

    }

    /**
     * Bound to the view button's click. Finds the key whose label equals the selected label,
     * ignoring case; if nothing matches, the previous key is kept. The loop does not stop early,
     * so a later duplicate label wins. It then reloads page 1.
     */
    public void viewResult() {
        rcvMonth.showProgress();
        EventConfig eventConfig = HomeBoxActivity.getInstance().getEventConfig();
        if (eventConfig != null && eventConfig.getEventMonthRanges() != null && eventConfig.getEventMonthRanges().size() > 0) {
            for (int i = 0; i < eventConfig.getEventMonthRanges().size(); i++) {
                if (currentSelected.equalsIgnoreCase(eventConfig.getEventMonthRanges().get(i).getValue())) {
                    currentMonthReport = eventConfig.getEventMonthRanges().get(i).getKey();
                }
            }
        }
        getPresenter().getDataMonth(10, 1, currentMonthReport, false);
    }

    @Override
    public void onMoreAsked(int i, int i1, int i2) {
        // When offline, clears the load-more indicator and returns without making a request.
        boolean isNetworkConnected = NetworkUtils.isOnline(getViewContext());
        if (!isNetworkConnected) {
            rcvMonth.hideMoreProgress();
            rcvMonth.setLoadingMore(false);
            return;
        }
        // For example, current page 2 of 5 requests page 3 with the same month key; at 5 of 5 the
        // indicator is cleared instead.
        if (mDataFull.getCurrentPage() < mDataFull.getTotalPage()) {
            getPresenter().getDataMonth(10, mDataFull.getCurrentPage() + 1, currentMonthReport, true);
        } else {
            rcvMonth.hideMoreProgress();
            rcvMonth.setLoadingMore(false);
        }
    }
}
