/*
 * Shows a paged, sortable list of a channel's videos, or of a playlist's videos when the
 * "visible_header" argument is true, with ChannelVideoPresenter doing the loading. onPrepareLayout
 * sets up the recycler and the sort spinner, and selecting a spinner item calls initData, which
 * builds a request key from the "id" argument and passes it to the presenter's setData. For each
 * setData the presenter calls loadData with a fresh adapter, then the onRequest*, onDataEmpty and
 * stopLoadMore callbacks to settle the progress views, while onMoreAsked asks it for further
 * pages. A static sInstance holds the fragment most recently created by newInstance, and EventBus
 * events for network changes and download deletion switch the offline views.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.videos_chanel;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.util.RecyclerUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.common.CommonHomeFragment;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.BestVideoAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChanelVideosFragment extends CommonHomeFragment<ChannelVideoPresenter, HomeBoxActivity>
        implements ChannelVideoView, OnMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fired by onDeleteSuccess after the presenter has removed a video from the playlist and
     * updated its list.
     */
    public interface OnActionDeleteVideo {
        void onDeleteVideoInPlaylist();
    }

    /**
     * The fragment most recently built by newInstance. onDestroyView clears it only while it still
     * points to that fragment, so tearing down an older fragment leaves a newer one in place.
     */
    private static ChanelVideosFragment sInstance;
    private String mIdPlaylist;
    /**
     * The current request key sent to the presenter. Refresh, retry and reconnect pass it back to
     * initData, but with isLoadSpinner false initData rebuilds the default key from the "id"
     * argument instead of using it.
     */
    private String idToLoad = "";
    /**
     * initData sets this in header mode, and setPlaylist can also set it. The presenter reads it
     * through isPlaylist to choose the playlist item dialog over the general video option dialog.
     */
    private boolean isPlaylist = false;
    Spinner mSpinner;
    SuperRecyclerView mRecyclerView;
    HeaderView mToolbar;
    View mLayoutNoNetwork;
    View mOfflineMessage;
    /**
     * Click handler for the offline message view, wired in ChanelVideosFragment_ViewBinding. It
     * opens the download screen through the activity's static instance.
     */
    public void goToDownload() {
        HomeBoxActivity.getInstance().goToDownloadFragment();
    }
    /**
     * Read again from the "visible_header" argument on every initData call. True means playlist
     * mode, with the toolbar, back icon and title shown.
     */
    private boolean mIsVisibleHeader = false;
    private OnActionDeleteVideo mOnActionDeleteVideo;
    @Override
    public boolean isPlaylist() {
        return isPlaylist;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public ChanelVideosFragment setOnActionDeleteVideo(OnActionDeleteVideo onActionDeleteVideo) {
        mOnActionDeleteVideo = onActionDeleteVideo;
        return this;
    }

    @Override
    public String getIdPlaylist() {
        return mIdPlaylist;
    }

    /**
     * The presenter calls this after a successful removal from the playlist. Nothing happens when
     * no listener has been set.
     */
    @Override
    public void onDeleteSuccess() {
        if (mOnActionDeleteVideo != null){
            mOnActionDeleteVideo.onDeleteVideoInPlaylist();
        }
    }

    public void setPlaylist(boolean playlist) {
        isPlaylist = playlist;
    }

    /**
     * Every call replaces sInstance, so getInstance returns the last fragment created, even before
     * it is attached. The id is stored with putSerializable, and every reader gets it back with
     * getSerializable and a String cast.
     */
    public static synchronized ChanelVideosFragment newInstance(String id) {
        sInstance = new ChanelVideosFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        sInstance.setArguments(bundle);
        return sInstance;
    }

    @Override
    public synchronized void onDestroyView() {
        super.onDestroyView();
        if (sInstance == this) {
            sInstance = null;
        }
    }

    /**
     * Returns null before any newInstance call and after the current instance's view is destroyed.
     */
    public static ChanelVideosFragment getInstance() {
        return sInstance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chanel_video;
    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    /**
     * Picks spinner position 2 (most viewed) when the key contains "video_most_view", otherwise
     * position 0 (newest). For example, "video_most_view_of_channel_42" gives 2. Offline, it shows
     * the no-network layout and stops the refresh and load-more indicators instead.
     */
    public void reloadVideo(String id){
        if (NetworkUtils.isOnline(getViewContext())) {
            int position = id.contains("video_most_view") ? 2 : 0;
            if (mSpinner.getSelectedItemPosition() == position) {
                // Selecting the position that is already selected does not fire the spinner
                // listener, so the listener is called directly to force a reload.
                mSpinner.getOnItemSelectedListener().onItemSelected(mSpinner, mSpinner.getSelectedView(), position, mSpinner.getSelectedItemId());
            } else {
                mSpinner.setSelection(position);
            }
        } else {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            mRecyclerView.setRefreshing(false);
            mRecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void showProgress() {
        mRecyclerView.showProgress();
    }
    @Override
    public void hideProgress() {
        mRecyclerView.hideProgress();
    }

    /**
     * Builds the request key and starts loading the first page. Only spinner calls (isLoadSpinner
     * true) keep the key passed in, and only in channel mode. Refresh, retry and reconnect rebuild the default key from the
     * "id" argument. For example, id "42" gives "video_playlist_42" with a header, or
     * "video_new_of_channel_42" without one.
     */
    private void initData(String idToLoad, boolean isLoadSpinner) {
        //button back on toolbar
        mIsVisibleHeader = getArguments().getBoolean("visible_header");
        // The right icon is hidden in both modes. Only header mode shows the toolbar with a back
        // icon and a title.
        mToolbar.hideIconRight();
        if (mIsVisibleHeader) {
            isPlaylist = true;
            // In header mode the same "id" argument serves as the playlist id that the presenter
            // sends when deleting a video.
            mIdPlaylist = (String) getArguments().getSerializable("id");
            mToolbar.setVisibility(View.VISIBLE);
            mToolbar.setIconLeft(R.drawable.icon_back_header);
            mToolbar.setTitle(getArguments().getString("title"));
            // Back click shows the activity's bottom bar again, then hands over to the activity's
            // back handling.
            mToolbar.setHeaderListener(new HeaderView.OnHeaderClickListener() {
                @Override
                public void onLeftHeaderClick() {
                    ((HomeBoxActivity) getBaseActivity()).showBottomBar();
                    ((HomeBoxActivity)getActivity()).onBackPressed();
                }
                @Override
                public void onRightHeaderClick() {
                }
            });
        }

        // Hides any error view left from an earlier failed load before the new request starts.
        setErrorViewVisibility(View.GONE, false);
        // handle argument params
        String id = (String) getArguments().getSerializable("id");
        // With no id there is nothing to load, so the fragment pops itself off the back stack and
        // no request is sent.
        if (id == null) {
            getBaseActivity().popBackStack();
            return;
        }
        // Registers the load-more listener again, because stopLoadMore removes it after a short or
        // empty page.
        mRecyclerView.setupMoreListener(this, 1);
        if (mIsVisibleHeader){
            this.idToLoad = "video_playlist_" + id;
        }else{
            this.idToLoad = "video_new_of_channel_" + id;
        }

        // Only spinner picks in channel mode override the default key. For example, position 1
        // with id "42" passes "video_old_of_channel_42", which wins here. In header mode the
        // playlist key stays whatever the spinner sends.
        if (isLoadSpinner && !mIsVisibleHeader){
            this.idToLoad = idToLoad;
        }
        // setData resets paging and the presenter's adapter, so the response replaces the list
        // rather than adding to it.
        showLoading();
        getPresenter().setData(this.idToLoad);
    }

    @Override
    public void onPrepareLayout() {
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            // The offline message, which links to downloads, is hidden when the download list
            // query returns nothing.
            if (RealmUtils.getListVideoDownload(1).size() == 0){
                mOfflineMessage.setVisibility(View.INVISIBLE);
            }
        }
        mRecyclerView.setRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerUtils.addItemDecoration(getViewContext(), mRecyclerView.getRecyclerView());

        // Spinner positions map to the keys below: 0 is newest, 1 is oldest, and any other
        // position is most viewed.
        String[] array = getResources().getStringArray(R.array.chanel_video_sort_type);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getViewContext(), R.layout.m_spinner_item, array);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(arrayAdapter);
        // Android fires onItemSelected for the spinner's initial selection after layout. That
        // callback goes through initData, so this listener starts the first load.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The id is read fresh on every selection. A null id makes initData pop the back
                // stack before any request is sent.
                String id = (String) getArguments().getSerializable("id");
                if (i == 0){
                    initData("video_new_of_channel_" + id, true);
                }else if (i == 1){
                    initData("video_old_of_channel_" + id, true);
                }else{
                    initData("video_most_view_of_channel_" + id, true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public ChannelVideoPresenter onCreatePresenter() {
        return new ChannelVideoPresenterImpl(this);
    }

    @Override
    public void loadData(BestVideoAdapter adapter) {
        // Only playlist mode tags the adapter with this class name as its screen mode.
        if (mIsVisibleHeader) {
            adapter.setScreenMode(ChanelVideosFragment.class.getName());
        }
        // The presenter calls this once per setData, when it has made a new adapter over its
        // shared content list.
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        hideProgress();
    }

    @Override
    public void onNoConnection() {
        // After the base class handles the no-connection state, this clears the load-more, main
        // progress and pull-to-refresh indicators.
        super.onNoConnection();
        mRecyclerView.hideMoreProgress();
        mRecyclerView.hideProgress();
        mRecyclerView.setRefreshing(false);
        mRecyclerView.hideProgress();
    }

    @Override
    public void stopLoadMore() {
        mRecyclerView.hideMoreProgress();
        // With the more-listener removed, no further pages are requested until initData sets it up
        // again.
        mRecyclerView.removeMoreListener();
    }

    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
        mRecyclerView.hideMoreProgress();
        mRecyclerView.hideProgress();
        mRecyclerView.setRefreshing(false);
        hideProgress();
    }

    @Override
    public void onRequestError(String errorCode, String message) {
        mRecyclerView.hideMoreProgress();
        mRecyclerView.hideProgress();
        hideProgress();
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onDataEmpty() {
        mRecyclerView.hideMoreProgress();
        mRecyclerView.hideProgress();
    }

    @Override
    public void onMoreAsked(int i, int i1, int i2) {
        // Offline, this resets the loading-more state so scrolling can ask again later. Online,
        // the presenter fetches the next page from its current offset.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mRecyclerView.setLoadingMore(false);
            mRecyclerView.hideMoreProgress();
            mRecyclerView.hideProgress();
        } else {
            getPresenter().loadMore();
        }
    }

    @Override
    public void gotoCreatePlaylist() {
        ((HomeBoxActivity) getViewContext()).addChildTopFragment(new CreateNewPlaylistFragment());
    }

    @Override
    public void resultAddWatchLater(Boolean result) {
        // Always shows the fixed success text. The result value is not read.
        Toast.makeText(getViewContext(), getViewContext().getString(R.string.msg_xem_sau_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void showLoading() {
        mRecyclerView.showProgress();
    }

    @Override
    protected void retryGetData() {
        // Passing false makes initData rebuild the default key from the "id" argument.
        initData(idToLoad, false);
    }

    @Override
    public void onRefresh() {
        // Offline, this stops the pull-to-refresh spinner, since no request will end it.
        if (NetworkUtils.isOnline(getViewContext())) {
            initData(idToLoad, false);
        } else {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            mRecyclerView.setRefreshing(false);
            mRecyclerView.hideMoreProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkEvent(NetworkEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                // On reconnect the no-network layout is hidden and data reloads with the default
                // key.
                case CONNECTED:
                    mLayoutNoNetwork.setVisibility(View.GONE);
                    initData(idToLoad, false);
                    break;
                case DISCONNECTED:
                    // On disconnect the offline message shows only when downloaded videos exist.
                    if (RealmUtils.getListVideoDownload(1).size() == 0) {
                        mOfflineMessage.setVisibility(View.INVISIBLE);
                    }else{
                        mOfflineMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAllVideoDownload(DeleteVideoDownloadEvent event) {
        if (event != null) {
            DeleteVideoDownloadEvent.Action action = event.getAction();
            switch (action) {
                // Once all downloads are deleted there is nothing to open offline, so the message
                // is hidden. Other actions are ignored.
                case DELETE_ALL:
                    mOfflineMessage.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
