/*
 * Shows the user's earning screen: a header with a back arrow, the current revenue, a notice text
 * and a paged list of earning history. When the layout is ready, the presenter fetches a first
 * page of 12 rows. Its reply reaches showUserReportData with loadmode false, which builds a fresh
 * adapter. Later pages are asked for by onMoreAsked through getDataHistory and are appended to
 * that adapter. Both paths share currentOffset, which holds where the next page starts, or -1 once
 * no further page should be asked for.
 */
package com.jalrolix.myclip_laos.screen.v2.event.earning;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.network.dto.EarningInfo;
import com.jalrolix.myclip_laos.network.dto.EarningItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.event.adapter.EventEarningAdapter;

import java.util.ArrayList;

public class EventEarningFragment extends BaseFragment<EventEarningPresenter, HomeBoxActivity>
        implements EventEarningView, OnMoreListener {


    SuperRecyclerView rcvMonth;
    HeaderView mHeaderView;
    TextView tvMonthEarning;
    TextView tvNotice;
    LinearLayout mTitleHeader;

    EventEarningAdapter monthAdapter;
    /**
     * Start of the next history page. It begins at 12 because the first request already loaded 12
     * rows, and -1 stops paging. Example: offset 12 asks for rows from 12 on, a page of 5 rows
     * moves it to 24, and an empty page after that sets -1.
     */
    private int currentOffset = 12;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_earning;
    }


    @Override
    public EventEarningPresenter onCreatePresenter() {
        return new EventEarningPresenterImpl(this);
    }

    @Override
    public void onPrepareLayout() {

        rcvMonth.setupMoreListener(this, 1);
        // The column titles stay hidden until a first page shows at least one row.
        mTitleHeader.setVisibility(View.INVISIBLE);
        mHeaderView.setTitle(getString(R.string.earning));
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
        // This limit matches the starting value of currentOffset, so the first history page
        // continues right after these rows.
        getPresenter().getData(12);
    }

    @Override
    public void showUserReportData(EarningInfo earningInfo, boolean loadmode) {
        if (loadmode) {//recall data load more
            // An appended page with rows advances the offset by the page size. An empty page turns
            // paging off instead.
            if (earningInfo.getmHistories().size() > 0) {
                currentOffset += 12;
            } else {
                // disable load more
                currentOffset = -1;
            }
            monthAdapter.addmList(earningInfo.getmHistories());
            monthAdapter.notifyDataSetChanged();
        } else {
            rcvMonth.setupMoreListener(this, 1);
            if (earningInfo.getmHistories() != null && earningInfo.getmHistories().size() > 0) {
                mTitleHeader.setVisibility(View.VISIBLE);
            } else {
                mTitleHeader.setVisibility(View.INVISIBLE);
            }
            // A first page with fewer than 10 rows, or none, is taken as complete and turns paging
            // off. With 10 or more rows, currentOffset is left as it is.
            if (earningInfo.getmHistories() == null || earningInfo.getmHistories().size() < 10) {
                currentOffset = -1;
            }
            // A new adapter replaces any earlier one, so rows appended by paging are dropped
            // whenever a first page is shown again. A null history becomes an empty list, so the
            // adapter always gets a list.
            monthAdapter = new EventEarningAdapter(getViewContext(), earningInfo.getmHistories() != null ? earningInfo.getmHistories() : new ArrayList<EarningItem>(), getPresenter(), false);
            rcvMonth.setAdapter(monthAdapter);
            LinearLayoutManager mLayoutManager =
                    new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rcvMonth.setLayoutManager(mLayoutManager);
            // A missing revenue is shown as 0 in the same money format.
            if (earningInfo.getCurrentRevenueStr() != null) {
                tvMonthEarning.setText(getResources().getString(R.string.monney_unit, earningInfo.getCurrentRevenueStr()));
            } else {
                tvMonthEarning.setText(getResources().getString(R.string.monney_unit, "0"));
            }
            tvNotice.setText(earningInfo.getHintMessage());
        }

    }

    @Override
    public void showProgress() {
        rcvMonth.showProgress();
    }

    @Override
    public void hideProgress() {
        rcvMonth.hideProgress();

    }

    /**
     * A history page that did not come hides the footer and clears loading, so the list can ask
     * for it again.
     */
    @Override
    public void onRequestError(String code, String message) {
        super.onRequestError(code, message);
        rcvMonth.hideMoreProgress();
        rcvMonth.setLoadingMore(false);
    }


    @Override
    public void onMoreAsked(int i, int i1, int i2) {
        // When offline, the footer spinner and the loading flag are cleared without a request, so
        // the list can ask again on a later scroll.
        if (!NetworkUtils.isOnline(getViewContext())) {
            rcvMonth.hideMoreProgress();
            rcvMonth.setLoadingMore(false);
        } else {
            // Asks for the next 12 rows from currentOffset, flagged as a load-more reply. After
            // paging is off (-1), the footer is cleared instead.
            if (currentOffset >= 0) {
                getPresenter().getDataHistory(12, currentOffset, true);
            } else {
                rcvMonth.hideMoreProgress();
                rcvMonth.setLoadingMore(false);
            }
        }
    }

}
