/*
 * Shows the videos of a playlist or a channel, with an optional playlist header, edit and delete
 * controls, play-all and shuffle, pull-to-refresh and load-more on scroll. Factory arguments drive
 * initData, which chooses header mode and gives the presenter a key built from the id; the
 * presenter answers through loadData, updatePlaylistCount and the request callbacks.
 * onPrepareLayout must run before the first load because it reads the video count, sets the
 * channel flag and wires the scroll and refresh listeners. The isLoading flag, set by initData and
 * cleared by updatePlaylistCount, gates scroll-triggered paging, and edits or deletions are
 * reported to an optional PlaylistEditActionListener.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist.videos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.JsonElement;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.common.widget.recycler.SpaceItemDecorationDetail;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.network.dto.v2.VideoOfPlayListDTO;
import com.jalrolix.myclip_laos.screen.common.CommonHomeFragment;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.BestVideoAdapter;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.home.controller.ContentItemClickAction;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;
import com.jalrolix.myclip_laos.screen.v2.playlist.updatePlaylist.UpdatePlaylistFragment;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChanelVideosFragment extends CommonHomeFragment<ChannelVideoPresenter, HomeBoxActivity> implements ChannelVideoView, OnMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument keys for the playlist description and the owner's user name shown in the header.
     */
    private static final String PLAYLIST_DES = "playlist_des";
    private static final String PLAYLIST_USERNAME = "playlist_usn";
    /**
     * Id from the arguments, used as the presenter key suffix, the adapter's playlist id and the
     * playlist id for playback.
     */
    private String mId;
    /**
     * Only filled from the arguments when null, so the renamed copy kept by the edit callback
     * survives later initData calls.
     */
    private Content mPlaylist;
    /**
     * Starts from the playlist's video count in onPrepareLayout and drops by one per successful
     * removal.
     */
    private int totalVideo;
    private PlaylistEditActionListener mOnEditPlaylistAction;
    /**
     * True from initData until updatePlaylistCount, and blocks the scroll listener from asking for
     * another page meanwhile.
     */
    private boolean isLoading;

    public void goToDownload() {
        HomeBoxActivity.getInstance().goToDownloadFragment();
    }

    /**
     * Lets the screen that opened this fragment keep its own playlist data in step with edits made
     * here.
     */
    public interface PlaylistEditActionListener {
        /**
         * Xoa video khoi playlist
         *
         * @param countVideo số video còn lại trong playlist
         */
        void onDeleteVideoInPlaylist(int countVideo);

        /**
         * sửa tên playlist
         *
         * @param name new name
         */
        void onEditTitlePlaylist(String name);

        /**
         * khi xoa playlist
         */
        void onDeletePlaylist();
    }

    /**
     * Stays null until onPrepareLayout reads "is_chanel_playlist" from the arguments.
     */
    private Boolean mIsChanelPlaylist;

    @Override
    public Boolean getIsChanelPlaylist() {
        return mIsChanelPlaylist;
    }

    @Override
    public String getIdChanel() {
        // The key is written only by the eight-argument factory, so an instance from the
        // one-argument factory has no channel id here.
        return (String) getArguments().getString("id_chanel");
    }

    @Override
    public boolean isPlaylist() {
        return isPlaylist;
    }

    /**
     * Switched on by setPlaylist or by initData when the header is visible, and never switched off
     * by initData.
     */
    private boolean isPlaylist = false;

    /**
     * Returns this so the listener can be chained onto a newInstance call.
     */
    public ChanelVideosFragment setOnActionDeleteVideo(PlaylistEditActionListener playlistEditActionListener) {
        mOnEditPlaylistAction = playlistEditActionListener;
        return this;
    }

    @BindView(R.id.rv_list_top_chanel)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeToRefresh;

    @BindView(R.id.toolbar)
    HeaderView mToolbar;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.empty_video)
    TextView mEmptyVideoTv;

    @BindView(R.id.playlist_title_tv)
    TextView mPlaylistTitleTv;

    @BindView(R.id.playlist_user_name_tv)
    TextView mPlaylistUserNameTv;
    @Override
    public String getIdPlaylist() {
        return mIdPlaylist;
    }
    /**
     * Set only in header mode, from the "id" argument, and otherwise left null.
     */
    private String mIdPlaylist;

    @BindView(R.id.playlist_count_tv)
    TextView mPlaylistCountTv;
    @BindView(R.id.offline_download_navigator)
    View mOfflineMessage;
    @BindView(R.id.layout_loading_no_netword)
    View mLayoutNoNetwork;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.icon_edit_playlist)
    ImageView mEditPlaylist;

    @BindView(R.id.icon_remove_playlist)
    ImageView mRemovePlaylist;


    /**
     * A nonzero resultCode removes one from totalVideo and reports the new count, while zero only
     * shows the empty text. Example: totalVideo 5 and resultCode 1 gives 4 to the listener and to
     * the label, whereas resultCode 0 keeps the label at 5.
     */
    @Override
    public void onDeleteVideoInPlaylistSuccess(int resultCode) {
        int total = 0;
        if (resultCode != 0) {
            // The prefix decrement stores the new count in the field and in total at once.
            total = --totalVideo;
                    if (mOnEditPlaylistAction != null) {
                mOnEditPlaylistAction.onDeleteVideoInPlaylist(total);
            }
        }
        if(resultCode == 0){
            mEmptyVideoTv.setVisibility(View.VISIBLE);
        }

        // The label is rewritten in both cases from the field, not from the local total.
        mPlaylistCountTv.setText(String.format(getViewContext().getString(R.string.playlist_count), totalVideo));

    }

    public void setPlaylist(boolean isPlaylist) {
        this.isPlaylist = isPlaylist;
    }

    /**
     * Stores only the id, so no header, playlist, description or channel arguments are present.
     */
    public static ChanelVideosFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putSerializable("id", id);
        ChanelVideosFragment fragment = new ChanelVideosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The isPlaylist flag is saved as "visible_header", and initData reads it to switch on header
     * mode.
     */
    public static ChanelVideosFragment newInstance(Content playlist, String id, boolean isPlaylist, String title, String informationPlaylist, boolean isChanelPlaylist, String id_chanel,String userName) {
        Bundle args = new Bundle();
        args.putSerializable("id", id);
        args.putSerializable("visible_header", isPlaylist);
        args.putSerializable("title", title);
        args.putSerializable("playlist", playlist);
        args.putSerializable(PLAYLIST_DES, informationPlaylist);
        args.putSerializable(PLAYLIST_USERNAME, userName);
        args.putSerializable("id_chanel", id_chanel);
        // Written with putBoolean, matching the getBoolean read in onPrepareLayout.
        args.putBoolean("is_chanel_playlist", isChanelPlaylist);
        ChanelVideosFragment fragment = new ChanelVideosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        // Also stops the swipe spinner, so a single call clears both loading indicators.
        mSwipeToRefresh.setRefreshing(false);
    }

    /**
     * Both traces start in onPrepareLayout and stop in onRequestSuccess, and mPlaylistTrace is
     * created only for another user's channel playlist.
     */
    private Trace myTrace;
    private Trace mPlaylistTrace;
    /**
     * Re-read from the arguments on every initData call.
     */
    private boolean mIsVisibleHeader = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chanel_videos_v2;
    }

    /**
     * Runs on first layout, pull-to-refresh, unhide, retry and reconnect, so every step must
     * tolerate repeated calls.
     */
    private void initData() {
        mIsVisibleHeader = getArguments().getBoolean("visible_header");
        mToolbar.hideIconRight();
        if (mIsVisibleHeader) {
            isPlaylist = true;

            mIdPlaylist = (String) getArguments().getSerializable("id");
            mToolbar.setVisibility(View.VISIBLE);
            mToolbar.setTitle(getString(R.string.play_list));
            mToolbar.setIconLeft(R.drawable.icon_back_header);
            // Name and description come from the arguments only while null, so values set by the
            // edit callback are not overwritten on reload.
            if (playlistName == null) {
                playlistName = getArguments().getString("title");
            }
            if (playlistDesc == null) {
                playlistDesc = getArguments().getString(PLAYLIST_DES);
            }
            mPlaylistTitleTv.setText(playlistName);
            // With no user name argument the concatenation shows the text "null".
            mPlaylistUserNameTv.setText("" + getArguments().getString(PLAYLIST_USERNAME));
            mToolbar.setHeaderListener(new HeaderView.OnHeaderClickListener() {
                @Override
                public void onLeftHeaderClick() {
                    ((HomeBoxActivity) getBaseActivity()).showBottomBar();
                    getActivity().onBackPressed();
                }

                @Override
                public void onRightHeaderClick() {

                }
            });
        }
        // Clears any earlier error state before each load.
        setErrorViewVisibility(View.GONE, false);
        mId = (String) getArguments().getSerializable("id");

        if (mPlaylist == null) {
            mPlaylist = (Content) getArguments().getSerializable("playlist");
        }
        // Without an id the fragment pops itself and starts no load, leaving isLoading unchanged.
        if (mId == null) {
            getBaseActivity().popBackStack();
            return;
        }
        isLoading = true;

        // In header mode the key is "video_playlist_" plus the id and the progress bar is shown;
        // otherwise the key is "video_new_of_channel_" plus the id.
        if (mIsVisibleHeader) {
            showProgress();
            getPresenter().setData("video_playlist_" + mId);
        } else {
            getPresenter().setData("video_new_of_channel_" + mId);
        }
    }

    /**
     * Sets up the count label, owner-only controls, traces, list layout and listeners, then starts
     * the first load.
     */
    @Override
    public void onPrepareLayout() {
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);

            // While offline, the download link is hidden when RealmUtils.getListVideoDownload(1)
            // returns an empty list.
            if (RealmUtils.getListVideoDownload(1).size() == 0) {
                mOfflineMessage.setVisibility(View.INVISIBLE);
            }
        }


        Content playlist = (Content) getArguments().getSerializable("playlist");
        Logger.e("cuongtt", "videocountxxx= " + playlist.getVideoCount());
        // The video count string must be a decimal integer, since parseInt throws
        // NumberFormatException otherwise.
        totalVideo = Integer.parseInt(playlist.getVideoCount());
        mPlaylistCountTv.setText(playlist.getVideoCount() + " " + getContext().getResources().getString(R.string.videos));
        mIsChanelPlaylist = getArguments().getBoolean("is_chanel_playlist");
        if (mIsChanelPlaylist) {
            // Compares the channel id with the signed-in user id as strings, so for example "42"
            // against user 42 keeps the edit and remove icons, and any other id hides them and
            // starts the playlist trace.
            if (!getArguments().getString("id_chanel").equals(String.valueOf(PrefManager.getUserId(getViewContext())))) {
                mEditPlaylist.setVisibility(View.GONE);
                mRemovePlaylist.setVisibility(View.GONE);
                mPlaylistTrace = FirebasePerformance.getInstance().newTrace("Android_Chitietkenh_playlist");
                mPlaylistTrace.start();
            }


        }

        myTrace = FirebasePerformance.getInstance().newTrace("Android_Chitietkenh_video");
        myTrace.start();
        LinearLayoutManager mLayoutRecommend = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Auto-measure lets the RecyclerView inside the NestedScrollView take its full content
        // height, so the outer view does the scrolling.
        mLayoutRecommend.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(mLayoutRecommend);
        mRecyclerView.addItemDecoration(new SpaceItemDecorationDetail((int) getViewContext().getResources().getDimension(R.dimen.padding_0),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_15),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_10),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_10)));

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // diff is the content height minus the viewport height, and scrollY at or past
                // diff means the bottom was reached. Example: content 2000 and viewport 800 give
                // diff 1200, so a downward move to scrollY 1200 asks for more when no load is
                // running.
                View view = v.getChildAt(v.getChildCount() - 1);
                if (view == null) {
                    return;
                }
                int diff = (view.getMeasuredHeight() - v.getMeasuredHeight());
                if (scrollY >= diff) {
                    if (scrollY > oldScrollY && !isLoading) {
                        getPresenter().loadMore();
                    }
                }
            }
        });

        // This anonymous listener is the one registered on the layout and, unlike onRefresh,
        // checks connectivity first and stops the spinner when offline.
        mSwipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!NetworkUtils.isOnline(getViewContext())) {
                    mLayoutNoNetwork.setVisibility(View.VISIBLE);
                    mSwipeToRefresh.setRefreshing(false);
                    return;
                }
                initData();
            }
        });

        // Shows the spinner before the first load, and hideProgress or updatePlaylistCount later
        // clears it.
        mSwipeToRefresh.setRefreshing(true);
        initData();
    }


    /**
     * Starts playback at a random item of the loaded list and keeps the whole list as the queue.
     */
    void onPlayRandomVideoPlayList() {
        if (HomeBoxActivity.getInstance().checkNoNetwork()) {
            return;
        }
        List<Content> contents = getPresenter().getListContents();
        if (contents == null || contents.isEmpty()) return;

        int randomIndex = 0;
        // With a single item the index stays 0, which avoids drawing a random number for a
        // one-element list.
        if (contents.size() > 1) {
            randomIndex = new SecureRandom().nextInt(contents.size());
        }
        // The shuffle flag is saved before playback starts, whereas playAllPlayList saves false.
        PrefManager.saveShufflePlayList(getViewContext(), true);
        // Passes the full list, mId as playlist id and the playlist description to the click
        // action, which then starts playback.
        new ContentItemClickAction(getViewContext(), contents.get(randomIndex).getId(), getPresenter().getListContents(), Box.Type.VOD, mId, mPlaylist.getDescription()).onClick(null);
    }

    /**
     * Opens the edit screen with the current values, and its callback applies the saved values
     * locally and broadcasts them.
     */
    @OnClick(R.id.icon_edit_playlist)
    void editPlaylistIv() {
        if (HomeBoxActivity.getInstance().checkNoNetwork()) {
            return;
        }
        ((HomeBoxActivity) getActivity()).addChildFragment(UpdatePlaylistFragment.newInstance(mPlaylist.getId(), mPlaylist.getName(), mPlaylist.getDescription(), new OnEditPlayList() {
            @Override
            public void onEditPlaylist(String name, String description) {
                // Keeping the values in these fields makes later initData calls show them instead
                // of the original arguments.
                playlistName = name;
                playlistDesc = description;
                mPlaylist.setName(playlistName);
                mPlaylist.setDescription(playlistDesc);
                mPlaylistTitleTv.setText(playlistName);
                if (mOnEditPlaylistAction != null) {
                    mOnEditPlaylistAction.onEditTitlePlaylist(playlistName);
                }
                // Keeps the adapter's description in step with the edited playlist.
                getPresenter().getAdapter().setPlayListDes(mPlaylist.getDescription());

//                for sync all playlist
                VideoOfPlayListDTO videoOfPlayListDTO = new VideoOfPlayListDTO();
                videoOfPlayListDTO.setId(mPlaylist.getId());
                videoOfPlayListDTO.setName(playlistName);
                videoOfPlayListDTO.setDescription(playlistDesc);

                // Sends the change as an "UPDATE_PLAYLIST" broadcast carrying a
                // VideoOfPlayListDTO, so receivers can update other playlist lists.
                Intent intent = new Intent().setAction("UPDATE_PLAYLIST");
                intent.putExtra("playlist", videoOfPlayListDTO);
                getViewContext().sendBroadcast(intent);
            }
        }));
        ((HomeBoxActivity) getActivity()).showBottomBar();
    }

    /**
     * Asks for confirmation in a popup, and only the OK action sends the delete request.
     */
    @OnClick(R.id.icon_remove_playlist)
    void removePlayList() {
        if (HomeBoxActivity.getInstance().checkNoNetwork()) {
            return;
        }
        MyPopup popup = new MyPopup();
        List<PopupActionItem> actions = new ArrayList<>();
        actions.add(new PopupActionItem(popup, R.string.ok) {
            @Override
            public void execute() {
                // Connectivity is checked again on confirm, because the popup can stay open while
                // the network state changes.
                if (!NetworkUtils.checkNetwork(getViewContext())) {
                    return;
                }
                getViewContext().showProgress();

                String token = PrefManager.getHeader(getViewContext());
                ServiceBuilder.getService().deletePlaylist(token, LanguageUltil.getCurrentLanguage(getViewContext()), mPlaylist.getId()).enqueue(new NoDataCallBack<JsonElement>() {
                    @Override
                    public void onSuccess(String message, String description) {
                        getViewContext().hideProgress();
                        ((HomeBoxActivity) getBaseActivity()).showBottomBar();
                        getActivity().onBackPressed();
                        if (mOnEditPlaylistAction != null) {
                            mOnEditPlaylistAction.onDeletePlaylist();
                        }
                        Toast.makeText(getViewContext(), "" + message, Toast.LENGTH_SHORT).show();
                        LogNomalParameters logNomalParameters = new LogNomalParameters();
                        logNomalParameters.setPlaylistId(mPlaylist.getId());
                        logNomalParameters.setPlaylistId(mPlaylist.getName());
                        LoggingUtils.deletePlaylistAction(getViewContext(),HomeBoxActivity.getInstance().getCountly(), logNomalParameters);
                    }

                    @Override
                    public void onError(String message, String description) {
                        getViewContext().hideProgress();
                        // Errors show the description field in an alert, not the message field.
                        DialogUtils.showErrorAlert(getViewContext(), "" + description);
                    }
                });
            }
        });
        actions.add(PopupActionItem.newCancelInstance(popup, R.color.popup_button_focus));
        popup.init(getViewContext(), getViewContext().getString(R.string.title_delete_item_from_playlist), getViewContext().getString(R.string.msg_delete_item_from_playlist), actions);
        popup.show(getViewContext().getSupportFragmentManager());
    }

    /**
     * Reloads each time the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    @Override
    protected void showLoading() {

    }

    @Override
    public ChannelVideoPresenter onCreatePresenter() {
        return new ChannelVideoPresenterImpl(this);
    }

    /**
     * Null until initData reads them in header mode or the edit callback sets them.
     */
    String playlistName;
    String playlistDesc;

    /**
     * Receives the adapter from the presenter, attaches it with the playlist id and description,
     * and switches the empty text by item count. The screen mode is set only in header mode.
     */
    @Override
    public void loadData(BestVideoAdapter adapter) {
        adapter.setPlayListID(mId);
        adapter.setPlayListDes(mPlaylist.getDescription());
        if (mIsVisibleHeader) {
            adapter.setScreenMode(ChanelVideosFragment.class.getName());
        }
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        hideProgress();
        if (adapter.getItemCount() == 0) {
            mEmptyVideoTv.setVisibility(View.VISIBLE);
        } else {
            mEmptyVideoTv.setVisibility(View.GONE);
        }
    }


    /**
     * The count label is rewritten here only when total is 0, and clearing isLoading lets the
     * scroll listener page again.
     */
    @Override
    public void updatePlaylistCount(int total) {

        mSwipeToRefresh.setRefreshing(false);
        if (total == 0) {
            mPlaylistCountTv.setText(String.format(getViewContext().getString(R.string.playlist_count), total));
            mEmptyVideoTv.setVisibility(View.VISIBLE);
        } else {
            mEmptyVideoTv.setVisibility(View.GONE);
        }
        isLoading = false;
    }

    /**
     * Plays from the first loaded item with shuffle saved as false.
     */
    @OnClick(R.id.float_button_play_all)
    void playAllPlayList() {
        if (HomeBoxActivity.getInstance().checkNoNetwork()) {
            return;
        }
        List<Content> contents = getPresenter().getListContents();
        if (contents == null || contents.isEmpty()) return;
        PrefManager.saveShufflePlayList(getViewContext(), false);
        new ContentItemClickAction(getViewContext(), contents.get(0).getId(), getPresenter().getListContents(), Box.Type.VOD, mId, mPlaylist.getDescription()).onClick(null);
    }

    @Override
    protected boolean shouldListenEventBus() {
        Logger.e("PlaylistChanelVideosFragment");
        return true;
    }

    @Override
    public void onNoConnection() {
        super.onNoConnection();
        mSwipeToRefresh.setRefreshing(false);
    }

    /**
     * Both null checks are needed because each trace exists only after its branch in
     * onPrepareLayout ran.
     */
    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
        hideProgress();
        if (myTrace != null) {
            myTrace.stop();
        }
        if (mPlaylistTrace != null) {
            mPlaylistTrace.stop();
        }

    }

    /**
     * Only clears the indicators, leaving the current list and empty text as they are.
     */
    @Override
    public void onRequestError(String request, String error) {
        hideProgress();

    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void resultAddWatchLater(Boolean isSuccess) {
        Toast.makeText(getViewContext(), getViewContext().getString(R.string.msg_xem_sau_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void gotoCreatePlaylist() {
        ((HomeBoxActivity) getViewContext()).addChildTopFragment(new CreateNewPlaylistFragment());
    }


    @Override
    protected void retryGetData() {
        initData();
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void stopLoadMore() {

    }


    /**
     * Paging request from OnMoreListener, which ignores offline state and, unlike the scroll
     * listener, does not check isLoading.
     */
    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (!NetworkUtils.isOnline(getViewContext())) {
            return;
        }
        getPresenter().loadMore();
    }

    public interface OnEditPlayList {
        void onEditPlaylist(String name, String des);
    }


    /**
     * On CONNECTED it hides the no-network layout and reloads, and on DISCONNECTED it shows the
     * download link only when downloads exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkEvent(NetworkEvent networkEvent) {
        if (networkEvent != null) {
            switch (networkEvent.getAction()) {
                case CONNECTED:
                    mLayoutNoNetwork.setVisibility(View.GONE);
                    initData();
                    break;
                case DISCONNECTED:
                    if (RealmUtils.getListVideoDownload(1).size() == 0) {
                        mOfflineMessage.setVisibility(View.INVISIBLE);
                    } else {
                        mOfflineMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides the offline download link after all downloads are deleted, since there is nothing left
     * to open offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAllVideoDownload(DeleteVideoDownloadEvent deleteVideoDownloadEvent) {
        Logger.e("PlaylistChanelVideosFragment");
        if (deleteVideoDownloadEvent != null) {
            switch (deleteVideoDownloadEvent.getAction()) {
                case DELETE_ALL:
                    mOfflineMessage.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

}
