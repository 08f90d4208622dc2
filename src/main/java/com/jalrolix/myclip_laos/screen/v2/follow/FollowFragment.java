/*
 * Drives the follow tab: a horizontal strip of followed-channel avatars above a vertical, pageable
 * feed of their videos. The presenter fills both lists and hands back ready adapters through the
 * bind methods. onPrepareLayout wires layout managers, paging, pull-to-refresh and a scroll
 * listener, then calls initData to request both lists; results come back through onRequestSuccess
 * and onRequestError, which clear spinners and stop the performance trace. EventBus subscriptions
 * reload the lists after follow changes, react to connectivity, and show or hide the offline
 * message depending on whether downloaded videos exist.
 */
package com.jalrolix.myclip_laos.screen.v2.follow;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.JsonElement;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.event.FollowListEvent;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.AppSettings;
import com.jalrolix.myclip_laos.network.dto.RealmUtils;
import com.jalrolix.myclip_laos.network.dto.v2.Notification;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.AvataFollowAdapter;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.VideoAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.event.account.UpdateAccountInforFragment;
import com.jalrolix.myclip_laos.screen.v2.follow.listfollow.FollowListFragment;
import com.jalrolix.myclip_laos.screen.v2.notification.NotificationFragment;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;
import com.jalrolix.myclip_laos.screen.v2.search.SearchFragment;
import com.jalrolix.myclip_laos.v2.helper.FirebaseUtils;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFragment extends BaseFragment<FollowPresenter, HomeBoxActivity> implements FollowView
        , OnMoreListener
        , SwipeRefreshLayout.OnRefreshListener {

    //control avata follow channel
    @BindView(R.id.layout_top_menu)
    LinearLayout layoutTopMenu;
    @BindView(R.id.mAvataFollow_rcv)
    SuperRecyclerView mAvataFollow_rcv;
    @BindView(R.id.mPostFollowChannel_rcv)
    SuperRecyclerView mPostFollowChannel_rcv;
    @BindView(R.id.seeMore_tv)
    TextView mSeeMore_tv;
    @BindView(R.id.view_line_grey)
    View mLineGrey;
    @BindView(R.id.layout_follow_channel)
    View mContainer_follow_channel;
    @BindView(R.id.layout_no_net_work)
    View mLayoutNoNetwork;


    TextView tvMessagesNotification;
    FrameLayout notificationMessage;
    private ImageView imageViewIcon;
    /**
     * Feed adapter received in bindListFollowChannel; the scroll listener uses it to start the
     * animation on the centred item and stop it on the others.
     */
    private VideoAdapter mVideoAdapter;
    private RelativeLayout rlBackground;
    /**
     * Set to true once any request reports success.
     */
    private boolean mIsHasData = false;
    private int size = 0;
    /**
     * Performance trace started in onPrepareLayout and stopped in onRequestSuccess, so it measures
     * the time until the first successful load.
     */
    private Trace myTrace;
    @BindView(R.id.offline_message)
    View mOfflineMessage;
    public static FollowFragment newInstance() {
        return new FollowFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_v2;
    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }


    @Override
    public void showProgress() {
        // Only the video feed shows a progress indicator on load; hideProgress clears it on both
        // lists.
        mPostFollowChannel_rcv.showProgress();
    }

    @Override
    public void hideProgress() {
        mAvataFollow_rcv.hideProgress();
        mPostFollowChannel_rcv.hideProgress();
    }

    @OnClick(R.id.download_layout)
    public void goToDownload() {
        HomeBoxActivity.getInstance().goToDownloadFragment();
    }


    /**
     * Shared load path for first display, pull-to-refresh and reconnect. It resets the unread
     * badge, then asks the presenter for the avatar strip and the video feed.
     */
    private void initData() {
        notificationMessage.setVisibility(View.GONE);
        // The badge count is read from the local Realm store only for a logged-in user and not on
        // the activity's first open; otherwise the badge stays hidden from the line above.
        if (PrefManager.isLoggedIn(getViewContext()) && !HomeBoxActivity.getInstance().firstOpen) {
            updateUnreadCountV2(RealmUtils.getUnreadNumberNotification(getViewContext()));
        }
        getPresenter().getListAvaChannel();
        getPresenter().getListVideoFollowChannel();
    }

    @Override
    public void onPrepareLayout() {
        setupIconLang();
        shoHeaderEvent();
        FirebaseUtils.trackerScreen(getViewContext(), "Android_theodoi");
        myTrace = FirebasePerformance.getInstance().newTrace("Android_Theodoi");
        myTrace.start();
        // When offline at start, the no-network layout is shown. The offline message is hidden
        // only when there are no downloaded videos to offer, so an empty download list means no
        // hint to open downloads.
        if(!NetworkUtils.isOnline(getViewContext())){
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            if(com.jalrolix.myclip_laos.network.dto.v2.RealmUtils.getListVideoDownload(1).size() == 0 ){
                mOfflineMessage.setVisibility(View.INVISIBLE);
            }
        }
        mAvataFollow_rcv.hideProgress();
        // Paging on the feed asks for more with a threshold of 1. onStopLoadMoreListVideo removes
        // this listener when the feed runs out, and onChangeSelectCategory attaches it again.
        mPostFollowChannel_rcv.setupMoreListener(this, 1);
        mPostFollowChannel_rcv.setRefreshListener(this);
        LinearLayoutManager layoutManagerAvata = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mAvataFollow_rcv.setLayoutManager(layoutManagerAvata);
        final LinearLayoutManager layoutManagerPost = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mPostFollowChannel_rcv.setLayoutManager(layoutManagerPost);
        // Layout managers are set before initData, so the adapters the presenter binds always find
        // a layout manager in place.
        initData();
        mPostFollowChannel_rcv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The centre item is taken as the midpoint of the first and last visible
                // positions. For example, first 3 and last 5 give centre (3 + 5) / 2 = 4, so item
                // 4 animates.
                int firstVisible = layoutManagerPost.findFirstVisibleItemPosition();
                int firstCompletelyVisible = layoutManagerPost.findFirstCompletelyVisibleItemPosition();
                int endVisible = layoutManagerPost.findLastVisibleItemPosition();
                // If the last visible position is below the first, as with the -1 RecyclerView
                // returns when it finds none, the last is treated as first + 1. This keeps the
                // midpoint at or after the first visible item.
                if (endVisible < firstVisible) {
                    endVisible = firstVisible + 1;
                }
                int centerPositionVisible = (firstVisible + endVisible) / 2;
                VideoAdapter.ViewHolder viewHolderCenter = (VideoAdapter.ViewHolder) mPostFollowChannel_rcv.getRecyclerView().findViewHolderForAdapterPosition(centerPositionVisible);
                // At the very top, with item 0 fully shown and items 0 to 2 visible, the midpoint
                // would be 1. Instead, item 0 animates and items 1 and 2 are stopped, so the top
                // video plays rather than the one below it.
                if (firstCompletelyVisible == 0 && centerPositionVisible == 1 && endVisible == 2) {
                    mVideoAdapter.displayAnimation(0, (VideoAdapter.ViewHolder) mPostFollowChannel_rcv.getRecyclerView().findViewHolderForAdapterPosition(0));
                    mVideoAdapter.hideAnimation(centerPositionVisible, (VideoAdapter.ViewHolder) mPostFollowChannel_rcv.getRecyclerView().findViewHolderForAdapterPosition(centerPositionVisible));
                    if (endVisible > firstVisible) {
                        mVideoAdapter.hideAnimation(endVisible, (VideoAdapter.ViewHolder) mPostFollowChannel_rcv.getRecyclerView().findViewHolderForAdapterPosition(endVisible));
                    }
                } else {
                    mVideoAdapter.displayAnimation(centerPositionVisible, viewHolderCenter);
                    // Every other adapter position is visited, but only view holders currently
                    // bound return non-null. Off-screen items are skipped, and the loop is linear
                    // in the adapter size on each scroll event.
                    for (int position = 0; position < mVideoAdapter.getItemCount(); position++) {
                        if (position != centerPositionVisible) {
                            VideoAdapter.ViewHolder viewHolderHide = (VideoAdapter.ViewHolder) mPostFollowChannel_rcv.getRecyclerView().findViewHolderForAdapterPosition(position);
                            if (viewHolderHide != null) {
                                mVideoAdapter.hideAnimation(position, viewHolderHide);
                            }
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

    private void setupIconLang() {
        ImageView iconLang = layoutTopMenu.findViewById(R.id.top_item_language);
        LanguageUltil.setIconLanguage(getViewContext(), iconLang);
    }

    @Override
    public FollowPresenter onCreatePresenter() {
        return new FollowPresenterImpl(this);
    }

    @Override
    public void bindListFollowChannel(VideoAdapter videoAdapter) {
        mPostFollowChannel_rcv.setAdapter(videoAdapter);
        videoAdapter.notifyDataSetChanged();
        // The adapter is kept so that the scroll listener can drive its animations.
        this.mVideoAdapter = videoAdapter;
    }

    @Override
    public void bindListAvaFollow(AvataFollowAdapter adapter, int size) {
        mAvataFollow_rcv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDataEmpty() {
        mPostFollowChannel_rcv.hideMoreProgress();
        Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStopLoadMoreFollowChannel() {
        mAvataFollow_rcv.hideProgress();
        mAvataFollow_rcv.removeMoreListener();
    }

    @Override
    public void onStopLoadMoreListVideo() {
        mPostFollowChannel_rcv.hideMoreProgress();
        mPostFollowChannel_rcv.removeMoreListener();
    }

    @Override
    public void onListFollowChannelEmpty() {
    }

    @Override
    public void onMoreFollowChannelAsked() {
        getPresenter().loadMoreListChannel();
    }

    @Override
    public void showListFollowChannel() {
        mSeeMore_tv.setVisibility(View.VISIBLE);
        mLineGrey.setVisibility(View.VISIBLE);
        mContainer_follow_channel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideListFollowChannel() {
        mContainer_follow_channel.setVisibility(View.GONE);
        mSeeMore_tv.setVisibility(View.GONE);
        mLineGrey.setVisibility(View.GONE);
    }

    @Override
    public void gotoCreatePlalist() {
        ((HomeBoxActivity) getViewContext()).addChildTopFragment(new CreateNewPlaylistFragment());
    }

    @Override
    public void resultAddWatchLater(Boolean result) {
        Toast.makeText(getViewContext(), getViewContext().getString(R.string.msg_xem_sau_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRetry() {
        mPostFollowChannel_rcv.hideMoreProgress();
        mPostFollowChannel_rcv.hideProgress();
        mPostFollowChannel_rcv.setRefreshing(false);
    }

    @OnClick(R.id.seeMore_tv)
    public void seeMore() {
        // checkNoNetwork returns true when offline, and the list screen is not opened.
        if (((HomeBoxActivity) getViewContext()).checkNoNetwork()) return;
        ((HomeBoxActivity) getActivity()).addChildFragment(new FollowListFragment());
        ((HomeBoxActivity) getActivity()).showBottomBar();
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // Offline paging resets the loading flag and hides the footer spinner without asking the
        // presenter. The more listener stays attached, so a later scroll can request the page
        // again.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mPostFollowChannel_rcv.setLoadingMore(false);
            mPostFollowChannel_rcv.hideMoreProgress();
            return;
        }
        getPresenter().loadMoreListVideo();
    }

    @OnClick(R.id.search)
    public void clickSearch() {
        if (((HomeBoxActivity) getViewContext()).checkNoNetwork()) return;
        ((HomeBoxActivity) getActivity()).addChildFragment(new SearchFragment());
    }

    @OnClick(R.id.top_item_language)
    public void changeLanguage() {
        changeLang();

    }

    public void changeLang() {
        LanguageUltil.changeLanguage(getViewContext(), getBaseActivity());
    }

    @OnClick(R.id.txt_video)
    public void clickUpload() {
        // For a logged-in user, account information for uploading is fetched first. A failed
        // request opens the account-update screen with the bottom bar hidden, and a successful one
        // goes on to the activity's permission check with the arguments shown.
        if (PrefManager.isLoggedIn(getBaseActivity())) {
            String token = PrefManager.getHeader(getViewContext());
            ServiceBuilder.getService()
                    .getAccountInformationUpload(token, LanguageUltil.getCurrentLanguage(getViewContext()))
                    .enqueue(new BaseCallback<JsonElement>() {
                        @Override
                        public void onError(String errorCode, String message) {
                            ((HomeBoxActivity) getBaseActivity()).
                                    addChildFragment(new UpdateAccountInforFragment());
                            HomeBoxActivity.getInstance().hideBottomBar();
                        }

                        @Override
                        public void onResponse(JsonElement s) {
                            ((HomeBoxActivity) getBaseActivity()).checkPermisson(true, 12);
                        }
                    });
        } else {
            // A guest who is offline gets the no-network snackbar instead of the login screen.
            if (!NetworkUtils.isOnline(getBaseActivity())) {
                getBaseActivity().showSnackbarNoNetWork(true);
                return;
            }
            AuthenUtils.goToLogin(getBaseActivity());
        }
    }

    public void clickNotifycation() {
        // The notification screen opens only for logged-in users; guests are sent to login
        // instead.
        if (PrefManager.isLoggedIn(getBaseActivity())) {
            getBaseActivity()
                    .addOrReplaceFragment(new NotificationFragment(), null, false, NotificationFragment.class.getSimpleName());
            HomeBoxActivity.getInstance().hideBottomBar();
        } else {
            AuthenUtils.goToLogin(getBaseActivity());

        }
    }

    /**
     * Reads the unread count from the local Realm store itself, then applies the same badge rule
     * as the overload below.
     */
    private void updateUnreadCountV2() {
        if (tvMessagesNotification != null) {
            int size = RealmUtils.getUnreadNumberNotification(getBaseActivity());
            if (size == 0) {
                notificationMessage.setVisibility(View.GONE);
            } else {
                notificationMessage.setVisibility(View.VISIBLE);
                tvMessagesNotification.setText(size + "");
            }

        }
    }

    /**
     * A count of 0 hides the badge. Any other count shows it as text, so 3 shows "3". Nothing
     * happens while the text view is null.
     */
    private void updateUnreadCountV2(int size) {
        if (tvMessagesNotification != null) {
            if (size == 0) {
                notificationMessage.setVisibility(View.GONE);
            } else {
                notificationMessage.setVisibility(View.VISIBLE);
                tvMessagesNotification.setText(size + "");
            }

        }
    }

    /**
     * Counts items whose read flag is 0. For example, flags [0, 1, 0] give 2, and an empty list
     * gives 0.
     */
    public int countUnRead(List<Notification> items) {
        int count = 0;
        for (Notification item : items) {
            if (item.getIsRead() == 0) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onRequestError(String errCode, String message) {
        super.onRequestError(errCode, message);
        // The feed's pull-to-refresh spinner is always stopped on error, but its progress views
        // only while a page load is running. The avatar strip is cleared only while it is loading
        // more.
        if (mPostFollowChannel_rcv.isLoadingMore()) {
            mPostFollowChannel_rcv.hideMoreProgress();
            mPostFollowChannel_rcv.hideProgress();
        }
        mPostFollowChannel_rcv.setRefreshing(false);
        if (mAvataFollow_rcv.isLoadingMore()) {
            mAvataFollow_rcv.hideMoreProgress();
            mAvataFollow_rcv.hideProgress();
            mAvataFollow_rcv.setRefreshing(false);
        }
    }

    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
        if (mPostFollowChannel_rcv.isLoadingMore()) {
            mPostFollowChannel_rcv.hideMoreProgress();
            mPostFollowChannel_rcv.hideProgress();
            mPostFollowChannel_rcv.setRefreshing(false);
        }
        if (mAvataFollow_rcv.isLoadingMore()) {
            mAvataFollow_rcv.hideMoreProgress();
            mAvataFollow_rcv.hideProgress();
            mAvataFollow_rcv.setRefreshing(false);
        }
        // Both lists' initial progress views are hidden on every success, whether or not paging
        // was under way.
        mPostFollowChannel_rcv.hideProgress();
        mAvataFollow_rcv.hideProgress();
        mIsHasData = true;
        // The trace is null until onPrepareLayout has run.
        if (myTrace != null) {
            myTrace.stop();
        }
    }

    @Override
    public void onRefresh() {
        // Offline refresh shows the no-network layout and snackbar, and ends the pull spinner at
        // once. Without that last step, the spinner would keep turning because no request is made.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            HomeBoxActivity.getInstance().showSnackbarNoNetWork(false);
            mPostFollowChannel_rcv.setRefreshing(false);
            return;
        }
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowListEvent event) {
        FollowListEvent.Action action = event.getAction();
        switch (action) {
            case RELOAD_DATA_FOLLOW:
                // A reload first restores paging on the feed, since an earlier end of data may
                // have removed the more listener. A plain follow event only reloads both lists.
                onChangeSelectCategory();
                break;
            case FOLLOW:
                onFollowSuccess();
                break;
        }
    }

    private void onChangeSelectCategory() {
        mPostFollowChannel_rcv.setupMoreListener(this, 1);
        getPresenter().getListAvaChannel();
        getPresenter().getListVideoFollowChannel();
    }

    private void onFollowSuccess() {
        getPresenter().getListAvaChannel();
        getPresenter().getListVideoFollowChannel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkEvent event) {
        if (event != null) {
            NetworkEvent.Action action = event.getAction();
            switch (action) {
                case CONNECTED:
                    mLayoutNoNetwork.setVisibility(View.GONE);
                    // The reload waits 500 ms after the connected event, and initData runs only
                    // when the presenter's checkAdapter returns false. When it returns true, the
                    // existing lists are kept as they are.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getPresenter().checkAdapter()) {
                            } else {
                                initData();
                            }
                        }
                    }, 500);
                    break;
                case DISCONNECTED:
                    // On disconnect, the offline message is shown only when at least one
                    // downloaded video exists, and hidden otherwise.
                    if(com.jalrolix.myclip_laos.network.dto.v2.RealmUtils.getListVideoDownload(1).size() != 0){
                        Logger.e("FollowFragment");
                        mOfflineMessage.setVisibility(View.VISIBLE);
                    }else{
                        mOfflineMessage.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAllVideoDownload(DeleteVideoDownloadEvent event) {
        Logger.e("FollowFragment");
        if (event != null) {
            DeleteVideoDownloadEvent.Action action = event.getAction();
            switch (action) {
                // After all downloads are deleted, there is nothing to watch offline, so the
                // offline message is hidden; other delete actions are ignored.
                case DELETE_ALL:
                    mOfflineMessage.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Picks the header logo background from the saved app settings.
     */
    private void shoHeaderEvent() {
        imageViewIcon = layoutTopMenu.findViewById(R.id.image_logo);
        rlBackground = layoutTopMenu.findViewById(R.id.rlLogo);
        AppSettings appSettings = PrefManager.getSettings(getViewContext());
        // Missing settings give a white background. With settings present, only the one event
        // value checked below swaps in the event logo background, and any other or missing event
        // leaves the background as the layout set it.
        if (appSettings != null) {
            if (appSettings.getEvent() != null) {
                String event = appSettings.getEvent();
                if ("20-10".equals(event)) {
                    rlBackground.setBackground(getViewContext().getResources().getDrawable(R.drawable.bk_logo_header));
                }
            }
        } else {
            rlBackground.setBackground(getViewContext().getResources().getDrawable(R.color.white));
        }
    }
}
