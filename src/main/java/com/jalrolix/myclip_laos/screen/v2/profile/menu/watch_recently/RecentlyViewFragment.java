/*
 * Shows a paged list of either watch-later or recently watched videos, chosen by the string stored
 * under WHICH_FRAGMENT in the arguments, and lets the user remove one item or the whole list.
 * onPrepareLayout picks the list id and calls getData, which resets paging; requestGetData then
 * sends a page request whose reply reaches mCallback and then handleDataSuccess. handleDataSuccess
 * replaces or appends to mContents, which the adapter shares, and moves mCurrentSize forward as
 * the next offset. Scrolling near the end asks for the next page through onMoreAsked and loadMore,
 * while swipe-refresh and a reconnect event start again from offset 0.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.watch_recently;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.JsonElement;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.util.RecyclerUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.BestVideoAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.dialog.PlayerDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentlyViewFragment extends BaseFragment<RecentlyViewPresenter, HomeBoxActivity> implements RecentlyView, OnMoreListener
        , BestVideoAdapter.OnClickItemVideo, PlayerDialog.PlayerOptionListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String ALL = "all";
    /**
     * Accepted values under WHICH_FRAGMENT; they equal the CONTENT_ID constants, and the chosen
     * one becomes mId, the list id sent with every request.
     */
    public static final String WATCH_LATER = "video_watch_later";
    public static final String WATCH_RECENTLY = "video_history";
    public static final String WHICH_FRAGMENT = "watch_recently";
    private static final String CONTENT_ID_RECENTLY = "video_history";
    private static final String CONTENT_ID_LATER = "video_watch_later";
    @BindView(R.id.rcvRecentlyView)
    SuperRecyclerView mRecently_rcv;
    @BindView(R.id.headerRecentlyView)
    HeaderView mHeader;
    /**
     * Page size for every request; a reply with fewer items than this counts as the last page.
     */
    int ITEM_LIMIT = 10;
    /**
     * Shared by every page request, first or load-more. Each outcome hides the wait bar, the
     * more-progress, the list progress and the refresh spinner, so no indicator is left running
     * after a reply.
     */
    private BaseCallback<Box> mCallback = new BaseCallback<Box>() {
        @Override
        public void onAuthenError() {
            mProgressWait.setVisibility(View.GONE);
            super.onAuthenError();
            mRecently_rcv.hideMoreProgress();
            mRecently_rcv.hideProgress();
            mRecently_rcv.setRefreshing(false);

        }

        @Override
        public void onError(String code, String message) {
            mProgressWait.setVisibility(View.GONE);
            onRequestError(code, message);
            mRecently_rcv.hideMoreProgress();
            mRecently_rcv.hideProgress();
            mRecently_rcv.setRefreshing(false);
        }

        @Override
        public void onResponse(Box box) {
            mProgressWait.setVisibility(View.GONE);
            onRequestSuccess();
            mRecently_rcv.hideMoreProgress();
            mRecently_rcv.hideProgress();
            handleDataSuccess(box);
            mRecently_rcv.setRefreshing(false);
            checkData = true;
            // A trace exists only when onPrepareLayout saw one of the two known screen modes.
            if (myTrace != null) {
                myTrace.stop();
            }

        }
    };
    private Trace myTrace;
    private boolean check = false;
    boolean checkData = false;
    private BestVideoAdapter mBestVideoAdapter;
    /**
     * Stays null when the arguments are missing or hold neither known mode.
     */
    private String mId; // id category current
    @BindView(R.id.go_to_download_tv)
    View mOfflineMessage;
    private Bundle mBundle;
    private String screenMode = null;
    @BindView(R.id.layout_no_network)
    View mLayoutNoNetwork;
    @BindView(R.id.progress_load)
    ProgressBar mProgressWait;
    /**
     * Offset for the next page, equal to the number of items loaded minus items deleted locally.
     */
    public int mCurrentSize = 0; // current item size
    /**
     * Tells handleDataSuccess whether to append the reply (true) or replace the list (false).
     */
    private boolean mIsLoadingMore = false;
    @BindView(R.id.nodata_tv)
    TextView mNoDataTv;
    /**
     * The adapter holds this same list object, so it is changed in place and never reassigned.
     */
    private List<Content> mContents = new ArrayList<>();
    /**
     * True only in watch-later mode. It keeps the delete-all icon hidden and makes deleteList send
     * one removal request per item.
     */
    Boolean watchLater = false;

    @OnClick(R.id.go_to_download_tv)
    public void goToDownload() {
        HomeBoxActivity.getInstance().goToDownloadFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recently_view_v2;
    }

    @Override
    public void onPrepareLayout() {
        // When the screen opens offline, the no-network layout is shown, and the downloads link is
        // hidden if no video has been downloaded.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            if (RealmUtils.getListVideoDownload(1).size() == 0)
                mOfflineMessage.setVisibility(View.INVISIBLE);
        }
        mHeader.setIconLeft(R.drawable.icon_back_header);
        mHeader.hideTextRight();

        mBundle = getArguments();

        if (mBundle != null) {
            screenMode = mBundle.getString(WHICH_FRAGMENT);

            // Watch-later mode hides the right icon, which is the delete-all action.
            if (screenMode != null && screenMode.equals(CONTENT_ID_LATER)) {
                mHeader.hideIconRight();
                mHeader.setTitle(getActivity().getString(R.string.watch_later));
                myTrace = FirebasePerformance.getInstance().newTrace("Android_Xemsau");
                myTrace.start();
                mId = CONTENT_ID_LATER;
                watchLater = true;
            } else if (screenMode != null && screenMode.equals(CONTENT_ID_RECENTLY)) {
                mHeader.setTitle(getActivity().getString(R.string.recently_watch));
                myTrace = FirebasePerformance.getInstance().newTrace("Android_Xemganday");
                myTrace.start();
                mId = CONTENT_ID_RECENTLY;
            }
        }

        mHeader.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                getActivity().onBackPressed();
            }

            @Override
            public void onRightHeaderClick() {
                // The delete-all action does nothing while the activity reports no network.
                if (((HomeBoxActivity) getViewContext()).checkNoNetwork()) {
                    return;
                }
                deleteHistory();
            }
        });

        mRecently_rcv.setupMoreListener(this, 1);
        // The request is asynchronous, so its reply arrives after the adapter below is attached to
        // mContents.
        bindListRecentlyView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecently_rcv.setLayoutManager(linearLayoutManager);
        RecyclerUtils.addItemDecoration(getViewContext(), mRecently_rcv.getRecyclerView());
        mBestVideoAdapter = new BestVideoAdapter(getActivity(), mContents, this);
        mRecently_rcv.setAdapter(mBestVideoAdapter);
        mRecently_rcv.setRefreshListener(this);
        mBestVideoAdapter.setScreenMode(screenMode);
    }

    @NonNull
    @Override
    public RecentlyViewPresenter onCreatePresenter() {
        return new RecentlyViewPresenterImpl(this);
    }

    @Override
    public void bindListRecentlyView() {
        showProgress();
        getData(mId);
    }


    /**
     * Returns to the first page: it clears the append flag, resets the offset to 0 and registers
     * the more listener again, because stopLoadMore removes it when a previous list ended.
     */
    @Override
    public void getData(String id) {
        mId = id;
        mIsLoadingMore = false;
        mCurrentSize = 0;
        mRecently_rcv.setupMoreListener(this, 1);
        requestGetData(0, ITEM_LIMIT);
    }

    public Boolean isWatchLater() {
        return watchLater;
    }


    /**
     * Requests the next page from the current offset; for example, after two full pages of 10 the
     * request starts at offset 20.
     */
    @Override
    public void loadMore() {
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            onNetworkDisConnected();
            return;
        }
        mIsLoadingMore = true;
        requestGetData(mCurrentSize, ITEM_LIMIT);
    }


    /**
     * Only appends; handleDataSuccess clears mContents first when the reply is a first page.
     */
    @Override
    public void renderContentList(List<Content> data) {
        mContents.addAll(data);
        if (mBestVideoAdapter == null) {
            mBestVideoAdapter = new BestVideoAdapter(getActivity(), mContents, this);
            mRecently_rcv.setAdapter(mBestVideoAdapter);
        }
        mBestVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataEmpty() {
        mHeader.hideIconRight();
        mNoDataTv.setVisibility(View.VISIBLE);
    }

    /**
     * Removing the listener stops further page requests until getData registers it again.
     */
    @Override
    public void stopLoadMore() {
        mRecently_rcv.hideMoreProgress();
        mRecently_rcv.removeMoreListener();
    }

    @Override
    public void showProgress() {
        mRecently_rcv.showProgress();
    }

    @Override
    public void hideProgress() {
        mRecently_rcv.hideProgress();
    }


    /**
     * Reply to the single history-delete request. On success it empties the shared list, hides
     * delete-all, shows the no-data text and toasts the response code.
     */
    private NoDataCallBack<JsonElement> mCallbackDelete = new NoDataCallBack<JsonElement>() {
        @Override
        public void onSuccess(String code, String message) {
            mRecently_rcv.hideProgress();
            mContents.clear();
            mHeader.hideIconRight();
            mNoDataTv.setVisibility(View.VISIBLE);
            mBestVideoAdapter.notifyDataSetChanged();
            Toast.makeText(getViewContext(), code, Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(String errCode, String message) {
            DialogUtils.showErrorAlert(getViewContext(), message);
            mRecently_rcv.hideProgress();
        }
    };

    /**
     * Reply to watch-later removals. deleteList sends one request per item with this callback, so
     * it can run once for each item.
     */
    private NoDataCallBack<JsonElement> mCallbackWatchLater = new NoDataCallBack<JsonElement>() {
        @Override
        public void onSuccess(String code, String message) {
            mHeader.hideIconRight();
            mRecently_rcv.hideProgress();
            mContents.clear();
            mNoDataTv.setVisibility(View.VISIBLE);
            mBestVideoAdapter.notifyDataSetChanged();
            Toast.makeText(getViewContext(), code, Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(String errCode, String message) {
            Log.e("watchLater", message);
            DialogUtils.showErrorAlert(getViewContext(), message);
            mRecently_rcv.hideProgress();
        }
    };

    /**
     * Only asks for confirmation; deleteList runs when the user presses OK.
     */
    public void deleteHistory() {
        ((HomeBoxActivity) getViewContext()).checkNoNetwork();
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteList();
            }
        };
        DialogUtils.showDialogMessage(getViewContext(), R.string.delete_list, R.string.msg_delete_all_item_from_recent_list, R.string.ok, onClickListener, true);
    }

    /**
     * When offline, it stops the indicators, shows the network error dialog and sends nothing.
     * Otherwise it sends the auth header, current language, mId, offset and count, and the reply
     * goes to mCallback.
     */
    public void requestGetData(int mOffSet, int mNumber) {
        if (!NetworkUtils.isOnline(getViewContext())) {
            onNetworkDisConnected();
            DialogUtils.showNetworkErrorDialog(getViewContext());
            return;
        }
        mNoDataTv.setVisibility(View.GONE);
        String authen = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().getMoreContentV2(authen, LanguageUltil.getCurrentLanguage(getViewContext()), mId,
                mOffSet, mNumber).enqueue(mCallback);

    }

    /**
     * A null box or a null content list is treated as an empty list, and paging stops.
     */
    void handleDataSuccess(Box result) {

        if (result == null || result.getContents() == null) {
            onDataEmpty();
            stopLoadMore();
            return;
        }

        if (!watchLater) {
            mHeader.showIconRight();
        } else {
            mHeader.hideIconRight();
        }

        int dataSize = result.getContents().size();
        // For example, a reply of 7 items with a limit of 10 removes the more listener, so no
        // further page is asked for.
        if (dataSize < ITEM_LIMIT)
            stopLoadMore();
        // A first page or a refresh replaces the list; a load-more page adds to it.
        if (!mIsLoadingMore) {
            mContents.clear();

        }
        // The icon is set in both modes, but in watch-later mode it stays hidden.
        mHeader.setIconRight(R.drawable.icon_remove);
        renderContentList(result.getContents());
        if (mContents.isEmpty()) {
            onDataEmpty();
        }
        // The offset grows by the size of the reply; for example, a first page of 10 from 0 gives
        // 10, and a later page of 4 gives 14.
        if (mIsLoadingMore || mCurrentSize == 0) {
            mCurrentSize = mCurrentSize + dataSize;
        }

        //*log
        LogNomalParameters logNomalParameters = new LogNomalParameters();
        // Logs the total loaded count for whichever list is shown; other ids log nothing.
        if (mId.equalsIgnoreCase("video_watch_later")) {
            logNomalParameters.setNoVideos(mCurrentSize + "");
            LoggingUtils.viewWatchLater(getViewContext(), HomeBoxActivity.getInstance().getCountly(), logNomalParameters);
        } else if (mId.equalsIgnoreCase("video_history")) {
            logNomalParameters.setNoVideos(mCurrentSize + "");
            LoggingUtils.viewHistory(getViewContext(), HomeBoxActivity.getInstance().getCountly(), logNomalParameters);
        }

    }

    /**
     * When offline, it clears the load-more state of the view and sends no request.
     */
    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (!NetworkUtils.isOnline(getViewContext())) {
            mRecently_rcv.hideMoreProgress();
            mRecently_rcv.setLoadingMore(false);
            return;
        }
        loadMore();
    }

    /**
     * Opens the item options dialog with the watch-later flag; this fragment listens for the
     * chosen option.
     */
    @Override
    public void optionMenuContentRelated(Content content) {

        PlayerDialog dialog = new PlayerDialog(getViewContext(), content, isWatchLater(), true);
        dialog.setListener(this);
        dialog.show();

    }

    /**
     * The offset drops only when the item was actually removed, so it keeps counting the items
     * held. For example, with 10 loaded and one deleted, the next page starts at 9.
     */
    @Override
    public void deleteVideo(Content content) {
        if (mContents.remove(content) && mCurrentSize > 0) {
            mCurrentSize--;
        }
        mBestVideoAdapter.notifyDataSetChanged();
        if (mContents.size() == 0) {
            mHeader.hideIconRight();
            mNoDataTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Watch-later mode sends one request per item with flag 0. History mode sends a single request
     * with all ids joined together.
     */
    public void deleteList() {
        mRecently_rcv.showProgress();
        if (isWatchLater()) {
            List<Content> list = mContents;
            if (list != null) {
                for (Content content : list) {
                    String authen = PrefManager.getHeader(getViewContext());
                    ServiceBuilder.getService().watchLater(authen, LanguageUltil.getCurrentLanguage(getViewContext()),
                            content.getId(), 0).enqueue(mCallbackWatchLater);
                }
            }
        } else {
            String strId = "";
            for (Content content : mContents) {
                // For example, ids 5 and 9 give ",5,9".
                strId += "," + content.getId();
            }
            String authen = PrefManager.getHeader(getViewContext());
            ServiceBuilder.getService().deleteItemHistory(authen, LanguageUltil.getCurrentLanguage(getViewContext()), strId).enqueue(mCallbackDelete);
        }

    }

    /**
     * When offline, it shows the no-network layout and stops the spinner; otherwise it reloads
     * from the first page.
     */
    @Override
    public void onRefresh() {
        if (HomeBoxActivity.getInstance().checkNoNetwork()) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            mRecently_rcv.setRefreshing(false);
            return;
        }
        getData(mId);

    }

    /**
     * On reconnect it hides the no-network layout and reloads. On disconnect it shows the
     * downloads link only if downloaded videos exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkEvent(NetworkEvent event) {
        if (event == null) return;
        switch (event.getAction()) {
            case CONNECTED:
                mLayoutNoNetwork.setVisibility(View.GONE);
                getData(mId);
                break;
            case DISCONNECTED:
                if (RealmUtils.getListVideoDownload(1).size() == 0)
                    mOfflineMessage.setVisibility(View.INVISIBLE);
                else
                    mOfflineMessage.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    /**
     * After all downloads are deleted, the downloads link has nothing to open, so it is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAllVideoDownload(DeleteVideoDownloadEvent event) {
        Logger.e("RecentlyViewFragment");
        if (event == null) return;
        DeleteVideoDownloadEvent.Action action = event.getAction();
        switch (action) {
            case DELETE_ALL:
                mOfflineMessage.setVisibility(View.INVISIBLE);
                break;
        }

    }

    private void onNetworkConnected() {

    }

    /**
     * Lets the activity run its checkNoNetwork, then stops every
     * progress indicator and hides the right header icon.
     */
    private void onNetworkDisConnected() {
        HomeBoxActivity.getInstance().checkNoNetwork();
        mRecently_rcv.hideMoreProgress();
        mRecently_rcv.hideProgress();
        mRecently_rcv.setRefreshing(false);
        mHeader.hideIconRight();
        mProgressWait.setVisibility(View.GONE);
    }

    private void showNoData() {
        mRecently_rcv.hideMoreProgress();
        mRecently_rcv.hideProgress();
        mHeader.hideIconRight();
        mProgressWait.setVisibility(View.GONE);
    }


}
