/*
 * Shows a channel's home list in a SuperRecyclerView and keeps it current. init reads the channel
 * id, name and description from the fragment arguments and passes them to the presenter's setData,
 * which is called again on pull-to-refresh, on follow events and on reconnection; the presenter
 * answers through the ChanelHomeView callbacks, with loadBestVideo supplying the adapter. The
 * list, the no-network banner and the download message view must be bound before onPrepareLayout
 * runs. A performance trace is started in onPrepareLayout and stopped in onRequestSuccess.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.home;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.event.FollowListEvent;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.ChannelHomeAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class ChanelHomeFragment extends BaseFragment<ChanelHomeIPresenter, BaseActivity> implements ChanelHomeView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Replaced and restarted on every onPrepareLayout call; the null check in onRequestSuccess
     * covers a success that arrives before any layout preparation.
     */
    private Trace myTrace;

    /**
     * Filled once by init and reused unchanged by every later setData call.
     */
    String id;
    String name;
    String descripiton;
    View mLayoutNoNetwork;
    SuperRecyclerView mRcvPlaylist;
    /**
     * Optional; setTitleSuccess does nothing while this is null.
     */
    private LoadTitleChannel mLoadTitleChannel;
    /**
     * Visible offline only when the download list (RealmUtils.getListVideoDownload(1)) is
     * non-empty; clicking it runs goToDownload.
     */
    View mMessage;


    /**
     * Wired as the click handler of mMessage by the view binding.
     */
    public void goToDownload() {
        HomeBoxActivity.getInstance().goToDownloadFragment();

    }
    /**
     * Returns this so it can be chained, e.g. newInstance(bundle).setLoadTitleChannel(callback).
     */
    public ChanelHomeFragment setLoadTitleChannel(LoadTitleChannel loadTitleChannel) {
        this.mLoadTitleChannel = loadTitleChannel;
        return this;
    }

    /**
     * The bundle must hold String values under "id", "name" and "description"; init reads them.
     */
    public static ChanelHomeFragment newInstance(Bundle bundle) {
        ChanelHomeFragment fragment = new ChanelHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showProgress() {
        mRcvPlaylist.showProgress();
    }

    @Override
    public void hideProgress() {
        mRcvPlaylist.hideProgress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chanel_home_v2;
    }

    @Override
    public void onPrepareLayout() {
        myTrace = FirebasePerformance.getInstance().newTrace("Android_Chitietkenh_trangchu");
        myTrace.start();
        // Offline: show the banner, and hide the download message when nothing is downloaded;
        // loading still goes ahead through init.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            if (RealmUtils.getListVideoDownload(1).size() == 0) {
                mMessage.setVisibility(View.INVISIBLE);
            }
        }
        init();
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        ViewCompat.setNestedScrollingEnabled(mRcvPlaylist, false);
        mRcvPlaylist.setLayoutManager(layoutManager);
    }

    /**
     * getArguments() returns null when no bundle was set, so the reads below would throw; create
     * the fragment through newInstance with a non-null bundle.
     */
    private void init() {
        Bundle bundle = getArguments();
        // A value that is not a String throws ClassCastException here; a missing key yields null.
        id = (String) bundle.getSerializable("id");
        name = (String) bundle.getSerializable("name");
        descripiton = (String) bundle.getSerializable("description");
        getPresenter().setData(id, name, descripiton);
        // Makes pull-to-refresh on the list call onRefresh.
        mRcvPlaylist.setRefreshListener(this);
    }

    @Override
    public ChanelHomeIPresenter onCreatePresenter() {
        return new ChanelHomePresenterImpl(this);
    }

    @Override
    public void loadBestVideo(ChannelHomeAdapter adapter) {
        // A fresh adapter replaces the old one on each load.
        mRcvPlaylist.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        hideProgress();
    }

    @Override
    protected boolean shouldListenEventBus() {
        // The @Subscribe handlers below rely on event bus delivery being switched on here.
        return true;
    }

    @Override
    public void onRequestError(String errorCode, String message) {
        super.onRequestError(errorCode, message);
        mRcvPlaylist.hideProgress();

    }



    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
        mRcvPlaylist.hideProgress();
        // Unlike the error path, this also stops the pull-to-refresh spinner.
        mRcvPlaylist.setRefreshing(false);
        if (myTrace != null) {
            myTrace.stop();
        }
    }

    @Override
    public void onDataDetailEmpty() {
        Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        mRcvPlaylist.hideProgress();
    }

    @Override
    public void onDataContentEmpty() {
        mRcvPlaylist.setVisibility(View.GONE);
        Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        mRcvPlaylist.hideProgress();
    }

    /**
     * Reruns the whole layout setup: a new trace is started and init calls setData again.
     */
    @Override
    public void onFollowChannelError() {
        onPrepareLayout();
    }

    @Override
    public void setTitleSuccess(String name) {
        if (mLoadTitleChannel != null) {
            mLoadTitleChannel.setTitleChannel(name);
        }
    }

    @Override
    public void onNoConnection() {
        // Clears the list and every progress indicator, including the refresh spinner.
        mRcvPlaylist.hideRecycler();
        mRcvPlaylist.hideMoreProgress();
        mRcvPlaylist.hideProgress();
        mRcvPlaylist.setRefreshing(false);
    }

    @Override
    public void gotoCreatePlalist() {
        ((HomeBoxActivity) getViewContext()).addChildTopFragment(new CreateNewPlaylistFragment());
    }

    @Override
    public void resultAddWatchLater(Boolean isSuccess) {
        Toast.makeText(getViewContext(), getViewContext().getString(R.string.msg_xem_sau_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the host activity's progress popup, not the list's own indicator.
     */
    @Override
    public void showPopupLoading() {
        getViewContext().showProgress();
    }

    @Override
    public void hidePopupLoading() {
        getViewContext().hideProgress();
    }

    @Override
    public void onNotificationChannelError() {

    }

    /**
     * RELOAD_DATA_FOLLOW and FOLLOW both reload with the stored id, name and description.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowListEvent event) {
        FollowListEvent.Action action = event.getAction();
        switch (action) {
            case RELOAD_DATA_FOLLOW:
                getPresenter().setData(id, name, descripiton);
                break;
            case FOLLOW:
                onFollowSuccess();
                break;
            default:
                break;
        }
    }


    private void onFollowSuccess() {
        getPresenter().setData(id, name,descripiton);
    }

    @Override
    public void onRefresh() {
        // Offline: show the banner, stop the spinner and skip the reload.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            mRcvPlaylist.setRefreshing(false);
            return;
        }
        getPresenter().setData(id, name, descripiton);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkEvent(NetworkEvent event) {
        Logger.e("ChanelHomeFragment");
        if (event == null) {
            return;
        }
        NetworkEvent.Action action = event.getAction();
        switch (action) {
            // Reconnecting hides the banner and reloads.
            case CONNECTED:
                mLayoutNoNetwork.setVisibility(View.GONE);
                getPresenter().setData(id, name, descripiton);
                break;
            case DISCONNECTED:
                // Disconnecting only updates the download message; the banner is not shown here.
                if (RealmUtils.getListVideoDownload(1).size() != 0) {
                    mMessage.setVisibility(View.VISIBLE);
                } else {
                    mMessage.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAllVideoDownload(DeleteVideoDownloadEvent event) {
        Logger.e("ChanelHomeFragment");
        if (event == null) {
            return;
        }
        DeleteVideoDownloadEvent.Action action = event.getAction();
        switch (action) {
            // After every download is deleted there is nothing to open, so the message is hidden.
            case DELETE_ALL:
                mMessage.setVisibility(View.INVISIBLE);

            default:
                break;
        }
    }
    /**
     * Implemented by the host to receive the channel name passed to setTitleSuccess.
     */
    public interface LoadTitleChannel {
        void setTitleChannel(String name);
    }
}
