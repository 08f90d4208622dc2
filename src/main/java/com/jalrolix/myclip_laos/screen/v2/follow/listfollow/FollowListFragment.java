/*
 * Shows a paged, pull-to-refresh list of followed channels and hands loading and follow actions to
 * a presenter. onPrepareLayout sets up the header, the offline banners and the recycler, then
 * initData arms load-more and asks for the first page. The presenter answers through
 * FollowListView and onRequestSuccess or onRequestError to bind the adapter and clear spinners.
 * Scrolling near the end asks for the next page, while swipe refresh, reconnecting and a
 * RELOAD_DATA_FOLLOW event start again from the first page.
 */
package com.jalrolix.myclip_laos.screen.v2.follow.listfollow;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.common.widget.recycler.SpacesItemDecoration;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.event.FollowListEvent;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.FollowListAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.account.FollowClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowListFragment extends BaseFragment<FollowListPresenter, HomeBoxActivity>
        implements FollowListView, OnMoreListener, FollowClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * These views are assigned by FollowListFragment_ViewBinding and set to null again on unbind,
     * so they are usable only between the two.
     */
    SuperRecyclerView mFollowChannel_rcv;
    HeaderView mHeaderView;
    View mLayoutNoNetwork;
    View mOfflineMessage;

    private RecyclerView.ItemDecoration spaceItemDecoration = null;
    private boolean isHasData = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_list_v2;
    }

    /**
     * Registers the load-more listener again, because onStopLoadMore removes it after a short or
     * empty page, then asks the presenter for the first page.
     */
    private void initData() {
        mFollowChannel_rcv.setupMoreListener(this, 1);
        getPresenter().getFollowChannel();
    }

    public void goToDownload() {
        HomeBoxActivity.getInstance().goToDownloadFragment();
    }

    @Override
    public void showProgress() {
        mFollowChannel_rcv.showProgress();
    }

    @Override
    public void hideProgress() {
        mFollowChannel_rcv.hideProgress();
    }

    @Override
    public void onPrepareLayout() {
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

        // When offline at setup the no-network layout is shown, and the offline message is hidden
        // if there are no downloaded videos.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            if(RealmUtils.getListVideoDownload(1).size() == 0) mOfflineMessage.setVisibility(View.INVISIBLE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mFollowChannel_rcv.setLayoutManager(manager);
        mFollowChannel_rcv.setRefreshListener(this);
        mFollowChannel_rcv.setupMoreListener(this, 1);
        if (spaceItemDecoration == null) {
            spaceItemDecoration = new SpacesItemDecoration(
                    (int) getViewContext().getResources().getDimension(R.dimen.padding_15));
        }
        // Removing before adding keeps a single copy of the spacing when the layout is prepared
        // again; removing a decoration that is not attached changes nothing.
        mFollowChannel_rcv.removeItemDecoration(spaceItemDecoration);
        mFollowChannel_rcv.addItemDecoration(spaceItemDecoration);
        initData();
    }

    @Override
    public FollowListPresenter onCreatePresenter() {
        // The fragment serves as both the view and the follow click listener that the presenter
        // passes to each adapter it builds.
        return new FollowListPresenterImpl(this, this);
    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    @Override
    public void bindListFollowChannel(FollowListAdapter adapter) {
        mFollowChannel_rcv.setAdapter(adapter);
    }

    @Override
    public void onRefreshFollowChannel() {
        initData();
    }

    @Override
    public void onFollowChannelError() {
        // Redraws every row from the presenter's list, which a failed follow request leaves
        // unchanged.
        mFollowChannel_rcv.getAdapter().notifyDataSetChanged();
    }

    /**
     * Clears the paging, initial and swipe spinners without loading anything; the presenter calls
     * it when its network check fails.
     */
    @Override
    public void showRetry() {
        mFollowChannel_rcv.hideMoreProgress();
        mFollowChannel_rcv.hideProgress();
        mFollowChannel_rcv.setRefreshing(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("FOLLOW_LIST", "ON stop");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // Offline, the paging state is reset so the list can ask again later; online, the
        // presenter fetches the page after the rows it already holds.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mFollowChannel_rcv.setLoadingMore(false);
            mFollowChannel_rcv.hideMoreProgress();
        } else {
            Logger.e("FixBug", "onMoreAsked===");
            getPresenter().loadMore();
        }
    }

    @Override
    public void onRequestError(String errorCode, String errorMessage) {
        super.onRequestError(errorCode, errorMessage);
        mFollowChannel_rcv.hideMoreProgress();
        mFollowChannel_rcv.hideProgress();
        mFollowChannel_rcv.setRefreshing(false);
    }

    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
        mFollowChannel_rcv.hideMoreProgress();
        mFollowChannel_rcv.hideProgress();
        mFollowChannel_rcv.setRefreshing(false);
        isHasData = true;
    }

    @Override
    public void onStopLoadMore() {
        mFollowChannel_rcv.hideMoreProgress();
        mFollowChannel_rcv.removeMoreListener();
    }

    @Override
    public void onDataEmpty() {
        Toast.makeText(getViewContext(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void postFollowChannel(String name, String channelId, int isFollow, int notificationType) {
        getPresenter().postFollowChannel(name, channelId, isFollow, notificationType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkEvent networkEvent) {
        // CONNECTED hides the no-network layout and loads only while the presenter has no adapter,
        // which it creates on the first successful response, so rows already shown are not fetched
        // again. DISCONNECTED only shows or hides the offline message by whether downloaded videos
        // exist.
        if (networkEvent == null) return;
        switch (networkEvent.getAction()) {
            case CONNECTED:
                mLayoutNoNetwork.setVisibility(View.GONE);
                if (getPresenter().getAdapter() == null) {
                    initData();
                }
                break;
            case DISCONNECTED:
                if(RealmUtils.getListVideoDownload(1).size() != 0) mOfflineMessage.setVisibility(View.VISIBLE);
                else mOfflineMessage.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAllVideoDownload(DeleteVideoDownloadEvent event) {
        if (event == null) return;
        // Only DELETE_ALL is handled: once no downloads are left, the offline message is hidden.
        switch (event.getAction()) {
            case DELETE_ALL:
                mOfflineMessage.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Offline, the swipe spinner stops at once and the no-network layout and snackbar appear;
        // online, the list reloads from the first page.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            HomeBoxActivity.getInstance().showSnackbarNoNetWork(false);
            mFollowChannel_rcv.setRefreshing(false);
        } else {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowListEvent event) {
        // Only RELOAD_DATA_FOLLOW reloads; the FOLLOW action that the presenter posts after its
        // own follow change falls through and causes no refetch here.
        switch (event.getAction()) {
            case RELOAD_DATA_FOLLOW:
                initData();
                break;
        }
    }
}
