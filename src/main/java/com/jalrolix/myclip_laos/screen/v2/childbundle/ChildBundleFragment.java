/*
 * Shows one box of videos as a vertical list that supports pull-to-refresh and load-more, and
 * drives its presenter. onPrepareLayout sets up the list and a scroll listener that animates the
 * item nearest the middle of the screen, then calls initData. initData reads the box id from the
 * arguments, starts a performance trace for three known ids and asks the presenter for the first
 * page. The presenter hands back its adapter through loadBundle and reports through
 * onRequestSuccess, onRequestError, stopLoadMore and onNoConnection, which hide the matching
 * spinners. Event bus handlers for network loss and for deleting all downloads show or hide the
 * link to downloaded videos.
 */
package com.jalrolix.myclip_laos.screen.v2.childbundle;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.common.CommonHomeFragment;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.VideoAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class ChildBundleFragment extends CommonHomeFragment<ChildBundlePresenter, HomeBoxActivity>
        implements ChildBundleView, SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    private final static String TAG = ChildBundleFragment.class.getSimpleName();

    @BindView(R.id.bundle_recycler_view_v2)
    SuperRecyclerView mRecyclerView;
    /**
     * Set by loadBundle, and read by the scroll listener to start and stop item animations.
     */
    private VideoAdapter mVideoAdapter;
    @BindView(R.id.layout_no_network_child_bundle)
    View mNoNetwork;

    @BindView(R.id.go_to_download_tv)
    View mOfflineMessage;

    /**
     * Created in initData only for the three known ids and stopped in onRequestSuccess. For any
     * other id it stays null, so no trace runs.
     */
    private Trace myTrace;


    /**
     * The className argument lets the presenter's getAdapter pick the adapter type, and the id
     * selects the box to load.
     */
    public static ChildBundleFragment newInstance(String id, String title, String className) {
        ChildBundleFragment fragment = new ChildBundleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classname", className);
        bundle.putSerializable("id", id);
        bundle.putSerializable("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Carries a box type and the back-stack flag that initData passes to the presenter's getData.
     * It stores no "classname" key, so getClassName returns null for fragments made here.
     */
    public static ChildBundleFragment newInstance(String boxType, String id, String title,boolean isPopBackStack) {
        ChildBundleFragment fragment = new ChildBundleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("box_type", boxType);
        bundle.putSerializable("id", id);
        bundle.putSerializable("title", title);
        bundle.putSerializable("is_pop_backstack",isPopBackStack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.go_to_download_tv)
    public void goToDownload() {
        HomeBoxActivity.getInstance().goToDownloadFragment();
    }

    @Override
    public String getClassName() {
        // The presenter reads this to choose the adapter it builds.
        return (String) getArguments().getSerializable("classname");
    }

    @Override
    public void createPlaylist() {
        ((HomeBoxActivity) getActivity()).addChildTopFragment(new CreateNewPlaylistFragment());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bundle_v2;
    }

    @Override
    public void onPrepareLayout() {
        // When offline at start, the no-network layout is shown, and the download link is hidden
        // (keeping its space) if RealmUtils.getListVideoDownload(1) returns no items.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mNoNetwork.setVisibility(View.VISIBLE);
            if (RealmUtils.getListVideoDownload(1).size() == 0)
                mOfflineMessage.setVisibility(View.INVISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Without clipping to padding, items can scroll through the list's padding area.
        mRecyclerView.getRecyclerView().setClipToPadding(false);
        mRecyclerView.getRecyclerView().setHasFixedSize(true);
        // A pull-to-refresh gesture calls onRefresh.
        mRecyclerView.setRefreshListener(this);
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);


        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The middle position comes from the partly visible range by integer division. For
                // example, with items 3 to 6 visible, (3 + 6) / 2 = 4.
                int first = layoutManager.findFirstVisibleItemPosition();
                int fistVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                int center = (first + last) / 2;

                RecyclerView.ViewHolder holder = mRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(center);

                // At the top of the list the first item plays instead of the centre one
                if (fistVisible == 0 && center == 1 && last == 2) {
                    // Example: with item 0 fully visible and items 0 to 2 on screen, the centre is
                    // 1, so item 0 plays and items 1 and 2 stop.
                    mVideoAdapter.displayAnimation(0, (VideoAdapter.ViewHolder) mRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(0));
                    mVideoAdapter.hideAnimation(center, (VideoAdapter.ViewHolder) mRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(center));
                    mVideoAdapter.hideAnimation(last, (VideoAdapter.ViewHolder) mRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(last));
                    return;
                }

                // Otherwise the middle item plays and every other position is stopped. Positions
                // without a bound view holder give null and are skipped.
                mVideoAdapter.displayAnimation(center, (VideoAdapter.ViewHolder) holder);
                for (int i = 0; i < mVideoAdapter.getItemCount(); i++) {
                    RecyclerView.ViewHolder holder1 = mRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(i);
                    if (i != center) {
                        if (holder1 != null) {
                            mVideoAdapter.hideAnimation(i, (VideoAdapter.ViewHolder) holder1);
                        }
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The list spinner stays up until onRequestSuccess or onRequestError hides it.
        showProgress();
        initData();
    }

    /**
     * Starts a fresh first-page load and is also used by onRefresh and retryGetData. With no id,
     * the fragment is popped off the back stack instead.
     */
    private void initData() {
        String id = getArguments().getString("id", null);
        if (id == null) {
            getBaseActivity().popBackStack();
            return;
        } else {
            if (id.equals("video_hot")) {
                // On refresh with a known id, a new trace replaces the previous one.
                myTrace = FirebasePerformance.getInstance().newTrace("Android_TrangChu");
            } else if (id.equals("video_home")) {
                myTrace = FirebasePerformance.getInstance().newTrace("Android_Dexuat");
            } else if (id.equals("video_recommend")) {
                myTrace = FirebasePerformance.getInstance().newTrace("Android_ThinhHanh");
            }
            if (myTrace != null)
                myTrace.start();
        }
        Log.d(TAG, "init data");
        setErrorViewVisibility(View.GONE, false);
        // Registers the load-more listener again with threshold 1, because stopLoadMore removes it
        // when a page comes back short.
        mRecyclerView.setupMoreListener(this, 1);
        boolean isPopBackStack = getArguments().getBoolean("is_pop_backstack", false);
        // The presenter's mCurrentSize is public only so it can be read here for logging.
        Log.d(TAG, "init data " + ((ChildBundlePresenterImpl) getPresenter()).mCurrentSize);
        ((ChildBundlePresenterImpl) getPresenter()).getData(id,isPopBackStack);

    }

    @Override
    protected void showLoading() {
        mRecyclerView.showProgress();
    }

    @Override
    public ChildBundlePresenter onCreatePresenter() {
        return new ChildBundlePresenterImpl(this);
    }

    @Override
    public void loadBundle(RecyclerView.Adapter adapter) {
        // The padding is cleared before the adapter is attached.
        mRecyclerView.setPadding(0, 0, 0, 0);
        mRecyclerView.setAdapter(adapter);
        // Kept as a VideoAdapter so the scroll listener can call its animation methods.
        mVideoAdapter = (VideoAdapter) adapter;
    }

    @Override
    public void onMoreAsked(final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // When offline, the load-more spinner is cleared and loading is marked finished, so a
        // later scroll can ask again. No request is sent.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mRecyclerView.hideMoreProgress();
            mRecyclerView.setLoadingMore(false);
            return;
        }
        getPresenter().loadMore();
    }

    @Override
    public void onRefresh() {
        // When offline, the refresh shows the no-network layout and a snackbar, then ends the
        // spinner without sending a request.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mNoNetwork.setVisibility(View.VISIBLE);
            HomeBoxActivity.getInstance().showSnackbarNoNetWork(false);
            mRecyclerView.setRefreshing(false);
            return;
        }
        String id = getArguments().getString("id", "");
        // For the home box, clearing checkHome makes the presenter fetch the full home again
        // instead of paging the hot videos.
        if (id.equals("video_hot"))
            getPresenter().setCheckHome(false);
        initData();
    }

    @Override
    public void onRequestError(String code, String message) {
        super.onRequestError(code, message);
        // Clears all three spinners (load-more, initial and pull-to-refresh), since any of them
        // may be showing when a request fails.
        mRecyclerView.hideMoreProgress();
        mRecyclerView.hideProgress();
        mRecyclerView.setRefreshing(false);
        Logger.e(TAG, "Error " + message);
    }

    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
        mRecyclerView.hideMoreProgress();
        mRecyclerView.hideProgress();
        mRecyclerView.setRefreshing(false);
        // Ends the performance trace started in initData, if there is one.
        setHasData(true);
        if (myTrace != null)
            myTrace.stop();
    }

    @Override
    public void onDataEmpty() {
        // Only shows a short toast; the list keeps whatever it already shows.
        Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void stopLoadMore() {
        // Called when a page has fewer than ITEM_LIMIT items or none. Removing the listener ends
        // paging until initData registers it again.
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

    @Override
    public void onNoConnection(boolean isLoadMore) {
        // isLoadMore says which spinner to stop: the load-more one (from loadMore) or
        // pull-to-refresh (from getData).
        if (isLoadMore) {
            mRecyclerView.hideMoreProgress();
            mRecyclerView.setLoadingMore(false);
        } else
            mRecyclerView.setRefreshing(false);
        mRecyclerView.hideProgress();
        mNoNetwork.setVisibility(View.VISIBLE);
    }

    @Override
    public void workingFunctionInHomeTabOnNetworkConnected() {
        // When the network is back, hides the no-network layout and reloads. The null check skips
        // this while the view fields are not bound.
        if (mNoNetwork != null) {
            mNoNetwork.setVisibility(View.GONE);
            onRefresh();
        }
    }

    @Override
    protected boolean shouldListenEventBus() {
        // Returns true so CommonHomeFragment can use the event bus, which the two @Subscribe
        // handlers below rely on.
        return true;
    }


    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkEvent(NetworkEvent event) {
        if (event == null)
            return;
        // Only DISCONNECTED is handled: the download link is shown only when downloaded videos
        // exist. Other actions are ignored.
        switch (event.getAction()) {
            case DISCONNECTED:
                if (RealmUtils.getListVideoDownload(1).size() != 0)
                    mOfflineMessage.setVisibility(View.VISIBLE);
                else
                    mOfflineMessage.setVisibility(View.INVISIBLE);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAllVideoDownload(DeleteVideoDownloadEvent event) {
        if (event == null)
            return;
        DeleteVideoDownloadEvent.Action action = event.getAction();
        switch (action) {
            // After all downloads are deleted nothing is available offline, so the download link
            // is hidden.
            case DELETE_ALL:
                mOfflineMessage.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
