/*
 * Shows a vertical list of channels related to one channel, whose id arrives in the fragment
 * arguments under "id". onPrepareLayout sets up the list, then initData asks the presenter to
 * fetch. The presenter hands back one adapter through bindListFollowChannel and reports each
 * request's outcome, and the fragment clears every spinner either way. Follow taps from the
 * adapter return through postFollowChannel and go to the presenter. Event bus subscribers, run on
 * the main thread, show or hide the offline views and reload the list when the network or the
 * follow list changes.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.related;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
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

import butterknife.BindView;
import butterknife.OnClick;

/**
 * One object serves as the presenter's view, the adapter's FollowClickListener and the swipe
 * refresh listener, so every callback for this screen lands here.
 */
public class ChannelRelatedFragment extends BaseFragment<ChannelRelatedPresenter, HomeBoxActivity> implements ChannelRelatedView, FollowClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rcv_channel_related)
    SuperRecyclerView mChannelRcv;
    @BindView(R.id.layout_no_network)
    View mLayoutNoNetwork;
    @BindView(R.id.go_to_download_tv)
    View mOfflineMessage;

    /**
     * Kept in a field so the same instance can be removed before it is added again; calling
     * onPrepareLayout twice then leaves one spacing decoration rather than two.
     */
    private RecyclerView.ItemDecoration spaceItemDecoration = null;

    public ChannelRelatedFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_related;
    }

    @OnClick(R.id.go_to_download_tv)
    public void goToDownload() {
        HomeBoxActivity.getInstance().goToDownloadFragment();
    }

    /**
     * A String is stored with putSerializable, and initData and onEvent read it back with
     * getString.
     */
    public static ChannelRelatedFragment newInstance(String id) {
        ChannelRelatedFragment fragment = new ChannelRelatedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showProgress() {
        mChannelRcv.showProgress();
    }

    @Override
    public void hideProgress() {
        mChannelRcv.hideProgress();
    }

    /**
     * Each call restarts from the first page, because getRelatedChannel resets the presenter's
     * paging counters before it sends the request.
     */
    private void initData() {
        getPresenter().getRelatedChannel(getArguments().getString("id"));
        mChannelRcv.setRefreshListener(this);
        mChannelRcv.setLoadingMore(false);
    }

    @Override
    public void onPrepareLayout() {
        // When offline, the no-network layout is shown. The link to downloads is made INVISIBLE,
        // keeping its space, when the download list returned for argument 1 is empty.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            if (RealmUtils.getListVideoDownload(1).size() == 0) {
                mOfflineMessage.setVisibility(View.INVISIBLE);
            }
        }
        LinearLayoutManager linearLayoutManagerMyVideo = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mChannelRcv.setLayoutManager(linearLayoutManagerMyVideo);
        if (spaceItemDecoration == null) {
            int space = (int) getViewContext().getResources().getDimension(R.dimen.padding_15);
            spaceItemDecoration = new SpacesItemDecoration(space);
        }
        // Removing first makes adding idempotent; removing a decoration that was never added
        // leaves the list unchanged.
        mChannelRcv.removeItemDecoration(spaceItemDecoration);
        mChannelRcv.addItemDecoration(spaceItemDecoration);
        initData();
    }

    @Override
    public ChannelRelatedPresenter onCreatePresenter() {
        // The fragment is passed twice: once as the view the presenter drives, and once as the
        // listener the adapter calls for follow buttons.
        return new ChannelRelatedPresenterImpl(this, this);
    }

    @Override
    public void onDataEmpty() {
        Toast.makeText(getViewContext(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStopLoadMore() {
        mChannelRcv.hideMoreProgress();
        mChannelRcv.removeMoreListener();
    }

    @Override
    public void bindListFollowChannel(FollowListAdapter adapter) {
        mChannelRcv.setAdapter(adapter);
    }

    @Override
    public void onRefreshFollowChannel() {
        initData();
    }

    @Override
    public void onFollowChannelError() {
        // Redraws every row from the presenter's list. That list is changed only after a follow
        // succeeds, so after a failure the rows show the stored follow state again.
        mChannelRcv.getAdapter().notifyDataSetChanged();
    }

    /**
     * Clears the load-more, first-load and pull-to-refresh spinners. The presenter calls this when
     * it skips a fetch because the device is offline.
     */
    @Override
    public void showRetry() {
        mChannelRcv.hideMoreProgress();
        mChannelRcv.hideProgress();
        mChannelRcv.setRefreshing(false);
    }

    /**
     * Runs the base class handling first, then stops all three spinners, as onRequestSuccess does.
     */
    @Override
    public void onRequestError(String code, String message) {
        super.onRequestError(code, message);
        mChannelRcv.hideMoreProgress();
        mChannelRcv.hideProgress();
        mChannelRcv.setRefreshing(false);
    }

    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
        mChannelRcv.hideMoreProgress();
        mChannelRcv.hideProgress();
        mChannelRcv.setRefreshing(false);
    }

    @Override
    public void postFollowChannel(String nameChannel, String idChannel, int isFollow, int notificationType) {
        getPresenter().postFollowChannel(nameChannel, idChannel, isFollow, notificationType);
    }

    /**
     * DISCONNECTED only toggles the downloads link and leaves the no-network layout unchanged.
     * CONNECTED hides that layout and fetches only when the presenter has no adapter yet, meaning
     * no response has arrived so far.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkEvent event) {
        if (event != null) {
            NetworkEvent.Action action = event.getAction();
            switch (action) {
                case DISCONNECTED:
                    if (RealmUtils.getListVideoDownload(1).size() != 0)
                        mOfflineMessage.setVisibility(View.VISIBLE);
                    else
                        mOfflineMessage.setVisibility(View.INVISIBLE);
                    break;
                case CONNECTED:
                    mLayoutNoNetwork.setVisibility(View.GONE);
                    if (getPresenter().getAdapter() == null) {
                        initData();
                    }
                    break;
            }
        }
    }

    /**
     * Once every download is deleted the link has nowhere to go, so it is hidden. Other actions
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAllVideoDownload(DeleteVideoDownloadEvent event) {
        if (event != null) {
            DeleteVideoDownloadEvent.Action action = event.getAction();
            switch (action) {
                case DELETE_ALL:
                    mOfflineMessage.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * An offline pull shows the no-network layout and snackbar, stops the spinner and returns
     * without sending a request.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            HomeBoxActivity.getInstance().showSnackbarNoNetWork(false);
            mChannelRcv.setRefreshing(false);
            return;
        }
        initData();
    }

    /**
     * Refetches through the presenter directly, not through initData, so the refresh listener and
     * load-more flag stay as they are. Any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowListEvent event) {
        FollowListEvent.Action action = event.getAction();
        switch (action) {
            case RELOAD_DATA_FOLLOW:
                getPresenter().getRelatedChannel(getArguments().getString("id"));
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }
}
