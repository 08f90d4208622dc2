/*
 * Shows one bundle's videos as a paged, pull-to-refresh list, with BundlePresenterImpl fetching
 * the pages and handing back the adapter. newInstance stores the id, title and class name.
 * onPrepareLayout sets up the header and the SuperRecyclerView, shows progress and calls initData,
 * which asks the presenter for the first page. The presenter then drives the screen through
 * BundleView callbacks: loadBundle installs the adapter, onRequestSuccess and onRequestError stop
 * the spinners, and stopLoadMore ends paging. Refresh, retry and reconnect all rerun initData, and
 * EventBus network and download events show or hide the offline-download hint.
 */
package com.jalrolix.myclip_laos.screen.v2.bundle;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.network.dto.v2.PopupEvent;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.common.CommonHomeFragment;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.VideoAdapter;
import com.jalrolix.myclip_laos.screen.dialog.EventPopup;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BundleFragment extends CommonHomeFragment<BundlePresenter, HomeBoxActivity> implements BundleView,
        SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    private static final String TAG = BundleFragment.class.getSimpleName();

    /**
     * These views are assigned by BundleFragment_ViewBinding and set back to null by its unbind.
     */
    HeaderView mHeader;
    SuperRecyclerView mRecyclerView;
    View mNoNetwork;
    View mOfflineMessage;
    /**
     * Set only in loadBundle, from the adapter the presenter builds on its first response; the
     * scroll listener uses it to run row animations.
     */
    private VideoAdapter mVideoAdapter;

    /**
     * Click target of the offline-message view, wired by BundleFragment_ViewBinding.
     */
    public void goToDownload() {
        HomeBoxActivity.getInstance().goToDownloadFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_detail;
    }

    /**
     * id and title are stored with putSerializable but read back with getString, which works
     * because both are Strings under the same keys. "is_pop_backstack" is not set here, so
     * initData reads its default of false unless a caller adds it.
     */
    public static BundleFragment newInstance(String id, String title, String className) {
        BundleFragment fragment = new BundleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classname", className);
        bundle.putSerializable("id", id);
        bundle.putSerializable("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getClassName() {
        return (String) getArguments().getSerializable("classname");
    }


    @Override
    public void createPlaylist() {
        ((HomeBoxActivity)getActivity()).addChildTopFragment(new CreateNewPlaylistFragment());
    }

    /**
     * Loads or reloads from the first page. A missing id closes the screen instead of requesting
     * anything.
     */
    private void initData() {
        String id = getArguments().getString("id", null);
        if (id == null) {
            getBaseActivity().popBackStack();
            return;
        }
        setErrorViewVisibility(View.GONE, false);
        // The paging listener is registered again on every load because stopLoadMore removes it
        // after a short page; the 1 is the threshold passed to the library.
        mRecyclerView.setupMoreListener(this, 1);
        boolean isPopBackStack = getArguments().getBoolean("is_pop_backstack", false);
        ((BundlePresenterImpl) getPresenter()).getData(id, isPopBackStack);
    }

    @Override
    public void onPrepareLayout() {
        // When offline at layout time, the no-network view is shown. The download hint is hidden
        // when there are no downloaded videos to go to.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mNoNetwork.setVisibility(View.VISIBLE);
            if (RealmUtils.getListVideoDownload(1).size() == 0) {
                mOfflineMessage.setVisibility(View.INVISIBLE);
            }
        }

        mHeader.setTitle(getArguments().getString("title", ""));
        mHeader.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                getActivity().onBackPressed();
            }

            @Override
            public void onRightHeaderClick() {

            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getRecyclerView().setClipToPadding(false);
        mRecyclerView.getRecyclerView().setHasFixedSize(true);
        mRecyclerView.setRefreshListener(this);
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);

        // The spinner is shown before initData so that it covers the first request;
        // onRequestSuccess and onRequestError hide it.
        showProgress();
        initData();
        // Plays the adapter's animation on the row in the middle of the visible range and hides it
        // on the other rows that are laid out.
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                int firstCompletelyVisibleItemPost = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                // Keeps the middle index sensible when the last position comes back below the
                // first. For example, first 3 and last 2 become last 4, giving a middle of 3.
                if (lastItemPosition < firstItemPosition) {
                    lastItemPosition = firstItemPosition + 1;
                }
                // For example, rows 0 to 2 visible gives a middle index of (0 + 2) / 2 = 1.
                int midIndex = (firstItemPosition + lastItemPosition)/2;
                VideoAdapter.ViewHolder midHolder = (VideoAdapter.ViewHolder) mRecyclerView.getRecyclerView()
                        .findViewHolderForAdapterPosition(midIndex);
                VideoAdapter.ViewHolder firstHolder;
                VideoAdapter.ViewHolder lastHolder;
                // At the very top (row 0 fully visible, rows 0 to 2 shown), the first row is
                // animated instead of the middle one, and rows 1 and 2 are hidden.
                if (firstCompletelyVisibleItemPost == 0 && midIndex == 1 && lastItemPosition == 2) {
                    firstHolder = (VideoAdapter.ViewHolder) mRecyclerView.getRecyclerView()
                            .findViewHolderForAdapterPosition(0);
                    mVideoAdapter.displayAnimation(0, firstHolder);
                    midHolder = (VideoAdapter.ViewHolder) mRecyclerView.getRecyclerView()
                            .findViewHolderForAdapterPosition(midIndex);
                    mVideoAdapter.hideAnimation(midIndex, midHolder);
                    if (lastItemPosition > firstItemPosition) {
                        lastHolder = (VideoAdapter.ViewHolder) mRecyclerView.getRecyclerView()
                                .findViewHolderForAdapterPosition(lastItemPosition);
                        mVideoAdapter.hideAnimation(lastItemPosition, lastHolder);
                    }
                } else {
                    mVideoAdapter.displayAnimation(midIndex, midHolder);
                    // findViewHolderForAdapterPosition returns null for rows that are not laid
                    // out, so only attached rows are hidden.
                    for (int i = 0; i < mVideoAdapter.getItemCount(); i ++) {
                        if (i != midIndex) {
                            VideoAdapter.ViewHolder holder = (VideoAdapter.ViewHolder) mRecyclerView.getRecyclerView()
                                    .findViewHolderForAdapterPosition(i);
                            if (holder != null)
                                mVideoAdapter.hideAnimation(i, holder);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void showLoading() {
        mRecyclerView.showProgress();
    }

    @Override
    public BundlePresenter onCreatePresenter() {
        return new BundlePresenterImpl(this);
    }

    /**
     * The cast is valid because the presenter's getAdapter always builds a VideoAdapter.
     */
    @Override
    public void loadBundle(RecyclerView.Adapter adapter) {
        mRecyclerView.setPadding(0, 0, 0, 0);
        mRecyclerView.setAdapter(adapter);
        mVideoAdapter = (VideoAdapter) adapter;
    }

    /**
     * When offline, the load-more spinner and the loading flag are cleared, so the list can ask
     * for more again later.
     */
    @Override
    public void onMoreAsked(int i, int i1, int i2) {
        if (!NetworkUtils.isOnline(getViewContext())) {
            mRecyclerView.hideMoreProgress();
            mRecyclerView.setLoadingMore(false);
            return;
        }
        getPresenter().loadMore();
    }

    /**
     * Offline refresh shows the no-network view and a snackbar and stops the refresh spinner.
     * Otherwise initData restarts from offset 0.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isOnline(getViewContext())) {
            mNoNetwork.setVisibility(View.VISIBLE);
            HomeBoxActivity.getInstance().showSnackbarNoNetWork(false);
            mRecyclerView.setRefreshing(false);
            return;
        }
        initData();
    }

    /**
     * All three spinners (more, main and refresh) are cleared, because the failed request may have
     * been any of the three.
     */
    @Override
    public void onRequestError(String message, String error) {
        super.onRequestError(message, error);
        mRecyclerView.hideMoreProgress();
        mRecyclerView.hideProgress();
        mRecyclerView.setRefreshing(false);
        Logger.e(TAG, "Error " + error);
    }

    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
        mRecyclerView.hideMoreProgress();
        mRecyclerView.hideProgress();
        mRecyclerView.setRefreshing(false);
        setHasData(true);
    }

    @Override
    public void onDataEmpty() {
        Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the event popup at most once per day. Today's "yyyy-MM-dd" string is used both as the
     * preference key and as the saved value, so a null or different stored value means it has not
     * been shown today.
     */
    @Override
    public void onDataEvent(PopupEvent event) {
        if (event != null) {
            Calendar now = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String dateSave = format.format(now.getTime());
            String currentTime = PrefManager.getTimeEvent(getViewContext(), dateSave);
            if ((event.getEventMessage() != null && currentTime == null)
                    || (event.getEventMessage() != null && !currentTime.equals(dateSave))) {
                EventPopup.newInstance(event.getEventMessage(), event.getEventImage())
                        .show(getViewContext().getSupportFragmentManager());
                PrefManager.saveTimeEvent(getViewContext(), dateSave, dateSave);
            }
        }
    }

    /**
     * Removing the more listener ends paging until initData registers it again.
     */
    @Override
    public void stopLoadMore() {
        mRecyclerView.hideMoreProgress();
        mRecyclerView.removeMoreListener();
    }

    @Override
    public void showProgress() {
        mRecyclerView.showProgress();
    }

    @Override
    public void hideProgress() {
        mRecyclerView.hideProgress();
    }

    @Override
    protected void retryGetData() {
        initData();
    }

    /**
     * The presenter passes true from loadMore and false from getData, which chooses whether the
     * more spinner or the refresh spinner is stopped.
     */
    @Override
    public void onNoConnection(boolean isLoadingMore) {
        if (isLoadingMore) {
            mRecyclerView.hideMoreProgress();
            mRecyclerView.setLoadingMore(false);
        } else {
            mRecyclerView.setRefreshing(false);
        }
        mRecyclerView.hideProgress();
        mNoNetwork.setVisibility(View.VISIBLE);
    }

    @Override
    public void workingFunctionInHomeTabOnNetworkConnected() {
        // The null check covers calls that arrive before the views are bound.
        if (mNoNetwork != null) {
            mNoNetwork.setVisibility(View.GONE);
            onRefresh();
        }
    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    /**
     * Only DISCONNECTED is handled: the hint is shown only if there are downloaded videos to open,
     * and other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkEvent(NetworkEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                case DISCONNECTED:
                    if (RealmUtils.getListVideoDownload(1).size() != 0) {
                        mOfflineMessage.setVisibility(View.VISIBLE);
                    } else {
                        mOfflineMessage.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * After all downloads are deleted there is nothing to go to, so the hint is hidden.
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
}
