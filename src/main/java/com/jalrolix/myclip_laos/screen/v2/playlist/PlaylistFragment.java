/*
 * Shows playlists in one of two modes chosen by the creation arguments: the user's own playlists
 * with a navigation header, or a channel's public playlists loaded in pages of fifteen by offset.
 * onPrepareLayout builds the recycler and adapter, and onResume starts the first load or a
 * refresh. The presenter reports back through setListPlaylist and the request success and error
 * hooks. listPlaylist is shared with the adapter and is edited in place by the delete, edit and
 * count callbacks, each followed by a notify on the same index. Event-bus events for playlist
 * edits and connectivity reset paging and reload from offset zero.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.JsonElement;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.util.RecyclerUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.event.PlaylistEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.PlaylistVideoAdapter;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.dialog.playlistOption.PlaylistOptionDialog;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;
import com.jalrolix.myclip_laos.screen.v2.playlist.updatePlaylist.UpdatePlaylistFragment;
import com.jalrolix.myclip_laos.screen.v2.playlist.videos.ChanelVideosFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaylistFragment extends BaseFragment<PlaylistPresenter, HomeBoxActivity> implements PlaylistView, SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    /**
     * Argument key for the username passed to the adapter. The other two keys are literals
     * repeated in newInstance, onPrepareLayout and getIdChanelPlaylist, so renaming a key means
     * changing every place it appears.
     */
    private static final String PLAYLIST_USERNAME = "playlist_username";

    SuperRecyclerView mRecyclerView;

    HeaderView mToolbar;

    View mLayoutNoNetwork;

    View mOfflineMessage;

    List<Content> listPlaylist = new ArrayList<>();

    PlaylistVideoAdapter adapter;

    /**
     * Set from the arguments in onPrepareLayout; it selects the presenter's request, whether
     * paging is active and whether the header is shown.
     */
    private boolean mIsChanelPlaylist;

    /**
     * Performance trace started in onPrepareLayout and stopped in onRequestSuccess.
     */
    private Trace myTrace;

    String playlistUsername = "";

    /**
     * Count of channel playlists already received, used as the offset of the next page. It
     * advances only in channel mode inside setListPlaylist and is reset to zero before every full
     * reload; after two full pages it is 30.
     */
    private int offSetLoadPublicPlaylist = 0;
    /**
     * Page size that setListPlaylist compares each result against. It has to equal the limit of 15
     * that PlaylistPresenterImpl sends, or the last page is detected wrongly.
     */
    private int limitLoad = 15;

    /**
     * True until the first onResume, which runs init; every later resume runs onRefresh instead.
     */
    private boolean isFirst = true;


    /**
     * Click handler bound to the offline message view; it opens the download screen through the
     * activity's static instance.
     */
    public void goToDownload() {
        HomeBoxActivity.getInstance().goToDownloadFragment();
    }

    /**
     * Puts the three values into the fragment arguments, so they are kept across fragment
     * recreation. They are read back in onPrepareLayout and getIdChanelPlaylist, which assume the
     * bundle is present.
     */
    public static PlaylistFragment newInstance(boolean isChanelPlaylist, String idChanel, String playlistUsername) {
        Bundle args = new Bundle();
        args.putString("id_chanel", idChanel);
        args.putBoolean("is_chanel_playlist", isChanelPlaylist);
        args.putString(PLAYLIST_USERNAME, playlistUsername);
        PlaylistFragment fragment = new PlaylistFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void showProgress() {
        mRecyclerView.showProgress();
    }

    @Override
    public void hideProgress() {
        mRecyclerView.hideProgress();
        mRecyclerView.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playlist_v2;
    }


    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    @Override
    public void onPrepareLayout() {
        myTrace = FirebasePerformance.getInstance().newTrace("Android_Danhsachphat");
        myTrace.start();

        // Offline at setup: the no-network layout is shown, and the download shortcut is hidden
        // when no downloaded videos exist, since it only leads to the download screen.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            if (RealmUtils.getListVideoDownload(1).size() == 0) {
                mOfflineMessage.setVisibility(View.INVISIBLE);
            }
        }

        // The arguments are read here because the adapter built below needs them; setListPlaylist
        // and every load depend on that adapter already existing.
        playlistUsername = getArguments().getString(PLAYLIST_USERNAME);

        mIsChanelPlaylist = getArguments().getBoolean("is_chanel_playlist");
        mRecyclerView.setRefreshListener(this);
        // Attaches the load-more listener. setListPlaylist removes it after a short page, and each
        // full reload attaches it again.
        mRecyclerView.setupMoreListener(this, 1);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        RecyclerUtils.addItemDecoration(getViewContext(), mRecyclerView.getRecyclerView());

        mRecyclerView.setLayoutManager(manager);
        // The adapter holds listPlaylist by reference, so every callback below edits that list and
        // then notifies the adapter at the same index.
        adapter = new PlaylistVideoAdapter(getArguments().getString("id_chanel"), mIsChanelPlaylist, listPlaylist, getViewContext(), new PlaylistVideoAdapter.OnClickMenuMore() {
            @Override
            public void onClickMenuMore(final Content content, final int _positionAdapter) {

                // The options dialog receives the row position and hands it back as the position
                // argument of deletePlaylist.
                PlaylistOptionDialog dialog = new PlaylistOptionDialog(getViewContext(), content, _positionAdapter);
                dialog.setListener(new PlaylistOptionDialog.PlaylistOptionListener() {
                    @Override
                    public void updatePlaylist(Content _content) {
                        gotoUpdatePlaylist(_content, _positionAdapter);
                    }

                    @Override
                    public void deletePlaylist(final Content _content, final int position) {

                        MyPopup mPopup = new MyPopup();

                        List<PopupActionItem> actionItems = new ArrayList<>();
                        // OK action: it does nothing when offline; otherwise it deletes on the
                        // server and removes the row only after success.
                        actionItems.add(new PopupActionItem(mPopup, R.string.ok) {
                            @Override
                            public void execute() {
                                if (!NetworkUtils.checkNetwork(getViewContext())) {
                                    return;
                                }
                                getViewContext().showProgress();
                                String header = PrefManager.getHeader(getViewContext());
                                String language = LanguageUltil.getCurrentLanguage(getViewContext());
                                ServiceBuilder.getService().deletePlaylist(header, language, _content.getId()).enqueue(new NoDataCallBack<JsonElement>() {
                                    @Override
                                    public void onSuccess(String msgSuccess, String msgError) {
                                        getViewContext().hideProgress();
                                        // Removes the row at the position captured when the menu
                                        // was opened, then notifies the adapter so only that row
                                        // animates out.
                                        listPlaylist.remove(position);
                                        adapter.notifyItemRemoved(position);
                                        Toast.makeText(getViewContext(), "" + msgSuccess, Toast.LENGTH_SHORT).show();

                                        LogNomalParameters logNomalParameters = new LogNomalParameters();
                                        logNomalParameters.setPlaylistId(_content.getId());
                                        logNomalParameters.setPlaylistId(_content.getName());

                                        LoggingUtils.deletePlaylistAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), logNomalParameters);
                                    }

                                    @Override
                                    public void onError(String msgSuccess, String msgError) {
                                        getViewContext().hideProgress();
                                        DialogUtils.showErrorAlert(getViewContext(), "" + msgError);
                                    }
                                });
                            }
                        });

                        actionItems.add(PopupActionItem.newCancelInstance(mPopup, R.color.popup_button_focus));
                        mPopup.init(getViewContext(), getViewContext().getString(R.string.title_delete_item_from_playlist), getViewContext().getString(R.string.msg_delete_item_from_playlist), actionItems);
                        mPopup.show(((HomeBoxActivity) getViewContext()).getSupportFragmentManager());
                    }

                });
                dialog.show();
            }

            @Override
            public void onDeletePlaylistSuccessInPlaylistDetail(int _positionAdapter) {
                // Called after a playlist was deleted from its detail screen, so this list loses
                // the same index.
                listPlaylist.remove(_positionAdapter);
                adapter.notifyItemRemoved(_positionAdapter);
            }

            @Override
            public void onDeleteVideoInPlaylist(int _positionAdapter, int videoCount) {
                // The video count is stored as text, so the number is converted by string
                // concatenation; for example 4 becomes "4".
                listPlaylist.get(_positionAdapter).setVideoCount("" + videoCount);
                adapter.notifyItemChanged(_positionAdapter);
            }
        }, playlistUsername);

        ((SimpleItemAnimator) mRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        // Change animations were turned off on the item animator just before this, so
        // notifyItemChanged redraws a row in place without a cross-fade.
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Runs only on the first resume. Channel mode hides the header and requests the page at the
     * current offset, which is zero at this point, without clearing. User mode sets up the header
     * and requests the whole list from offset zero.
     */
    private void init() {
        // show progress
        mRecyclerView.setRefreshing(true);

        if (mIsChanelPlaylist) {
            mToolbar.setVisibility(View.GONE);
            getPresenter().loadListPlaylist(false, offSetLoadPublicPlaylist);

        } else {
            mToolbar.setVisibility(View.VISIBLE);
            mToolbar.setTitle(getString(R.string.playlist));
            mToolbar.setIconLeft(R.drawable.icon_back_header);
            mToolbar.setIconRight(R.drawable.ic_plus_black);
            // The left icon restores the bottom bar and goes back. The right icon opens the
            // create-playlist screen unless the activity reports no network.
            mToolbar.setHeaderListener(new HeaderView.OnHeaderClickListener() {
                @Override
                public void onLeftHeaderClick() {
                    ((HomeBoxActivity) getActivity()).showBottomBar();
                    ((HomeBoxActivity) getActivity()).onBackPressed();
                }

                @Override
                public void onRightHeaderClick() {
                    if (((HomeBoxActivity) getViewContext()).checkNoNetwork()) {
                        return;
                    }
                    ((HomeBoxActivity) getActivity()).addChildFragment(new CreateNewPlaylistFragment());
                    ((HomeBoxActivity) getActivity()).showBottomBar();

                }
            });

            mRecyclerView.setRefreshing(true);
            getPresenter().loadListPlaylist(false, 0);
        }
    }

    @Override
    public PlaylistPresenter onCreatePresenter() {
        return new PlaylistPresenterImpl(this);
    }

    /**
     * Every load result ends here. All loading indicators are cleared first so no spinner stays
     * visible; then the list is optionally cleared and the new page appended.
     */
    @Override
    public void setListPlaylist(List<Content> data, boolean isClearListPlaylist) {
        mRecyclerView.hideMoreProgress();
        mRecyclerView.setLoadingMore(false);
        mRecyclerView.hideProgress();
        mRecyclerView.setRefreshing(false);

        if (isClearListPlaylist) {
            listPlaylist.clear();
        }

        // A null page leaves the list unchanged, but the adapter is still notified, which matters
        // when the list was just cleared.
        if (data != null) {
            if (isChanelPlaylist()) {
                // Example: with the offset at 15 and a page of 6 rows, the offset becomes 21.
                // Because 6 is below limitLoad, the more listener is removed, and no further page
                // is requested until a reload attaches it again.
                offSetLoadPublicPlaylist = offSetLoadPublicPlaylist + data.size();

                if (data.size() < limitLoad) mRecyclerView.setOnMoreListener(null);
            }
            listPlaylist.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDataEmpty() {
        // Only the central progress indicator is hidden; rows already shown stay.
        mRecyclerView.hideProgress();
    }


    /**
     * Opens the edit screen with the playlist's current id, name and description. When the edit
     * succeeds, the new name and description are written into the row at positionAdapter and only
     * that row is redrawn.
     */
    @Override
    public void gotoUpdatePlaylist(Content content, final int positionAdapter) {
        ((HomeBoxActivity) getActivity()).addChildFragment(UpdatePlaylistFragment.newInstance(content.getId(), content.getName(), content.getDescription()).setmOnEditPlaylist(new ChanelVideosFragment.OnEditPlayList() {
            @Override
            public void onEditPlaylist(String newPlaylistName, String newPlaylistDescription) {
                listPlaylist.get(positionAdapter).setName(newPlaylistName);
                listPlaylist.get(positionAdapter).setDescription(newPlaylistDescription);
                adapter.notifyItemChanged(positionAdapter);
            }
        }));
        ((HomeBoxActivity) getActivity()).showBottomBar();

    }


    /**
     * The presenter calls this when its network check fails. It only stops the loading indicators,
     * so an empty list stays empty until a refresh.
     */
    @Override
    public void showRetry() {
        mRecyclerView.hideProgress();
        mRecyclerView.hideMoreProgress();
        hideProgress();
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public boolean isChanelPlaylist() {
        return mIsChanelPlaylist;
    }


    /**
     * In channel mode the request id is the channel id behind a fixed prefix. In user mode the
     * result is null, and the presenter calls this only in channel mode.
     */
    @Override
    public String getIdChanelPlaylist() {
        if (mIsChanelPlaylist)
            return "playlist_public_" + (String) getArguments().get("id_chanel");
        return null;
    }

    /**
     * Failure path for both request kinds: after the base handling, every loading indicator is
     * stopped.
     */
    @Override
    public void onRequestError(String type, String msgError) {
        super.onRequestError(type, msgError);
        mRecyclerView.hideProgress();
        mRecyclerView.hideMoreProgress();
        hideProgress();
        mRecyclerView.setRefreshing(false);
    }

    /**
     * Runs before setListPlaylist receives the data. It stops the trace started in onPrepareLayout
     * as well as the indicators.
     */
    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
        hideProgress();
        mRecyclerView.hideProgress();
        mRecyclerView.hideMoreProgress();
        mRecyclerView.setRefreshing(false);

        if (myTrace != null) {
            myTrace.stop();
        }

    }

    /**
     * An edit or change elsewhere invalidates the paging state, so the offset is reset, the more
     * listener attached again and the list reloaded from zero with clearing. Other actions are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaylistEvent event) {
        switch (event.getAction()) {
            case EDIT_SUCCESS:
            case CHANGE_SUCCESS:
                offSetLoadPublicPlaylist = 0;
                mRecyclerView.setupMoreListener(this, 1);
                getPresenter().loadListPlaylist(true, 0);
                break;
        }
    }


    /**
     * Clears the rows at once, resets paging and reloads with clearing. When offline it also shows
     * the no-network layout; the request still goes to the presenter, whose network check ends in
     * showRetry.
     */
    @Override
    public void onRefresh() {
        listPlaylist.clear();
        adapter.notifyDataSetChanged();

        if (!NetworkUtils.isOnline(getViewContext())) {
            mRecyclerView.setRefreshing(false);
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
        }

        offSetLoadPublicPlaylist = 0;
        mRecyclerView.setupMoreListener(this, 1);

        getPresenter().loadListPlaylist(true, 0);
    }

    /**
     * On reconnect the offline layout is hidden and the list reloads from zero. On disconnect only
     * the download shortcut changes: it is shown when at least one downloaded video exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkEvent(NetworkEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getAction()) {
            case CONNECTED:
                mLayoutNoNetwork.setVisibility(View.GONE);
                offSetLoadPublicPlaylist = 0;
                mRecyclerView.setupMoreListener(this, 1);
                getPresenter().loadListPlaylist(true, 0);
                break;
            case DISCONNECTED:
                if (RealmUtils.getListVideoDownload(1).size() != 0) {
                    mOfflineMessage.setVisibility(View.VISIBLE);
                } else {
                    mOfflineMessage.setVisibility(View.INVISIBLE);
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAllVideoDownload(DeleteVideoDownloadEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getAction()) {
            case DELETE_ALL:
                mOfflineMessage.setVisibility(View.INVISIBLE);
                break;

        }
    }

    /**
     * Only channel mode pages. In user mode or when offline, the more request ends at once so its
     * spinner does not stay.
     */
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (isChanelPlaylist() && NetworkUtils.isOnline(getViewContext())) {
            getPresenter().loadListPlaylist(false, offSetLoadPublicPlaylist);
        } else {
            mRecyclerView.setLoadingMore(false);
            mRecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void onResume() {
        // The first resume loads through init; every later resume reloads the list from scratch
        // through onRefresh.
        super.onResume();
        if (isFirst){
            init();
            isFirst = false;
        }else{
            onRefresh();
        }

    }
}
