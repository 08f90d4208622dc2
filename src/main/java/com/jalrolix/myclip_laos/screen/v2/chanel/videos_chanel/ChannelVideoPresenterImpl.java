/*
 * Loads pages of videos for a request key from the service and keeps them in one list shared with
 * a single adapter. setData resets the offset and the adapter, then fetches the first LIMIT items.
 * loadMore fetches the next LIMIT items starting at mCurrentSize. Each response goes through
 * handleDataRequestSuccess, which creates the adapter and hands it to the view on the first
 * response, then replaces or appends items. Each item's option menu opens either a video option
 * dialog (watch later, share, add to playlist) or, in playlist mode, a dialog that removes the
 * video from the playlist and adjusts the list and offset.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.videos_chanel;

import android.widget.Toast;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.callback.DataMeseaggeCallback;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.AddVideoPlaylist;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.BestVideoAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.dialog.ItemPlaylistDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoOptionDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.addPlaylist.AddPlaylistDialog;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;

import java.util.ArrayList;
import java.util.List;

public class ChannelVideoPresenterImpl extends BasePresenterImpl<ChannelVideoView> implements ChannelVideoPresenter {
    /**
     * This same list instance is given to every adapter. It is cleared and refilled rather than
     * replaced, so the adapter always sees the current items.
     */
    private List<Content> mContents = new ArrayList<>();
    private BestVideoAdapter mAdapter;
    /**
     * Offset for the next loadMore. It grows by each page's size and drops by one for each video
     * removed from the playlist.
     */
    private int mCurrentSize = 0;
    private String mId;
    /**
     * Tells handleDataRequestSuccess whether to append (true) or replace (false). loadMore sets it
     * and setData clears it.
     */
    private boolean mIsLoadingMore = false;

    /**
     * Shared by both watch-later entry points. On success it hides the progress view and shows the
     * server's message; on error it passes the error to the view.
     */
    private NoDataCallBack<JsonElement> mCallbackWatchLater = new NoDataCallBack<JsonElement>() {
        @Override
        public void onSuccess(String message, String extra) {
            getViewContext().hideProgress();
            Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(String errorCode, String message) {
            getViewContext().hideProgress();
            mView.onRequestError(errorCode, message);
        }
    };

    public ChannelVideoPresenterImpl(ChannelVideoView view) {
        super(view);
    }

    @Override
    public void setData(String id) {
        mIsLoadingMore = false;
        // The key is stored before the network check, so a later loadMore uses this key even when
        // the check fails now.
        mId = id;
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.onNoConnection();
            return;
        }
        mCurrentSize = 0;
        // With the adapter dropped, the next response creates a new one and calls loadData. The
        // first request asks for offset 0 and limit 10.
        mAdapter = null;
        loadListBestVideo(0, LIMIT);
    }

    @Override
        public BestVideoAdapter getAdapter(List<Content> contents) {
            return new BestVideoAdapter(getViewContext(), contents, new BestVideoAdapter.OnClickItemVideo() {
                @Override
                public void optionMenuContentRelated(Content content) {
                    // The view's playlist flag picks the dialog: the general option dialog for
                    // channel lists, the playlist item dialog otherwise.
                    if (!mView.isPlaylist()){
                        VideoOptionDialog videoOptionDialog = new VideoOptionDialog(getViewContext(), content);
                        videoOptionDialog.setListener(new VideoOptionDialog.VideoOptionListener() {
                            @Override
                            public void addToWatchLater(Content content) {
                                getViewContext().showProgress();
                                String header = PrefManager.getHeader(getViewContext());
                                ServiceBuilder.getService().watchLater(header, LanguageUltil.getCurrentLanguage(getViewContext()), content.getId(), 1).enqueue(mCallbackWatchLater);
                            }
                            @Override
                            public void deleteVideo(Content content, int position) {
                            }

                            @Override
                            public void shareVideo(Content content) {
                                CommonUtis.shareContent(getViewContext(),content);
                            }

                            @Override
                            public void addToPlayerList(Content content) {
                                // When the user is not logged in, nothing happens.
                                if (PrefManager.isLoggedIn(getViewContext())) {
                                    AddPlaylistDialog addPlaylistDialog = new AddPlaylistDialog(getViewContext(), content);
                                    addPlaylistDialog.setListener(new AddPlaylistDialog.VideoOptionListener() {
                                        @Override
                                        public void addToWatchLater(Content content) {
                                            getViewContext().showProgress();
                                            String header = PrefManager.getHeader(getViewContext());
                                            ServiceBuilder.getService().watchLater(header, LanguageUltil.getCurrentLanguage(getViewContext()), content.getId(), 1).enqueue(mCallbackWatchLater);
                                        }

                                        @Override
                                        public void createPlaylist() {
                                            ((HomeBoxActivity) getViewContext()).addChildTopFragment(CreateNewPlaylistFragment.newInstance(content.getId()));
                                        }
                                    });
                                    addPlaylistDialog.show();
                                }
                            }
                        });
                        videoOptionDialog.show();
                    }else{
                        ItemPlaylistDialog itemPlaylistDialog = new ItemPlaylistDialog(getViewContext(), content);
                        itemPlaylistDialog.setListener(new ItemPlaylistDialog.PlaylistOptionListener() {

                            @Override
                            public void deleteVideoInPlaylist(Content content) {
                                getViewContext().showProgress();
                                String header = PrefManager.getHeader(getViewContext());
                                // Sends the playlist id from the view and the item's id. The
                                // result below updates the local list only on success.
                                ServiceBuilder.getService().addVideoPlaylist(header, LanguageUltil.getCurrentLanguage(getViewContext()), mView.getIdPlaylist(), content.getId(), 0).enqueue(new DataMeseaggeCallback<AddVideoPlaylist>() {
                                    @Override
                                    public void onError(String errorCode, String errorMessage) {
                                        getViewContext().hideProgress();
                                        DialogUtils.showErrorAlert(getViewContext(), errorMessage);
                                        getViewContext().hideProgress();
                                    }

                                    @Override
                                    public void onSuccess(String message, String extra, AddVideoPlaylist addVideoPlaylist) {
                                        Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
                                        // Only a successful removal lowers the offset. For
                                        // example, with 20 loaded and one removed, the next page
                                        // is requested from offset 19.
                                        if (mContents.remove(content)) {
                                            mCurrentSize--;
                                        }
                                        mView.onDeleteSuccess();
                                        mAdapter.notifyDataSetChanged();
                                        getViewContext().hideProgress();
                                        // The returned flag picks the log event: getmIsAdd true
                                        // logs an add, false logs a removal.
                                        if (addVideoPlaylist != null) {
                                            LogNomalParameters logNomalParameters = new LogNomalParameters();
                                            logNomalParameters.setVideoId(content.getId());
                                            logNomalParameters.setPlaylistId(mView.getIdPlaylist());
                                            logNomalParameters.setChannelId(content.getChannelId());
                                            logNomalParameters.setChannelName(content.getChannelName());
                                            if (addVideoPlaylist.getmIsAdd()) {
                                                LoggingUtils.addPlaylistAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), logNomalParameters);
                                            } else {
                                                LoggingUtils.removeVideoFromPlaylist(getViewContext(), HomeBoxActivity.getInstance().getCountly(), logNomalParameters);
                                            }
                                        }
                                    }

                                });
                            }
                        });
                        itemPlaylistDialog.show();
                    }
                }
            });
        }

    @Override
    public void loadMore() {
        // Marks the response to be appended. For example, after 10 items this requests offset 10,
        // limit 10.
        mIsLoadingMore = true;
        loadListBestVideo(mCurrentSize, LIMIT);
    }

    private void loadListBestVideo(int offset, int limit) {
        String header = PrefManager.getHeader(getViewContext());
        // Success calls onRequestSuccess before the data is handled, so the indicators clear even
        // when the page turns out empty.
        ServiceBuilder.getService().getMoreContentV2(header, LanguageUltil.getCurrentLanguage(getViewContext()), mId, offset, limit).enqueue(new BaseCallback<Box>() {
            @Override
            public void onError(String errorCode, String message) {
                mView.onRequestError(errorCode, message);
            }
            @Override
            public void onResponse(Box box) {
                mView.onRequestSuccess();
                handleDataRequestSuccess(box);
            }

        });
    }

    private void handleDataRequestSuccess(Box box) {
        // The first response after setData builds the adapter over mContents and gives it to the
        // view.
        if (mAdapter == null) {
            mAdapter = getAdapter(mContents);
            mView.loadData(mAdapter);
        }

        // A null or empty response ends paging and returns before mContents is touched.
        if (box == null || box.getContents() == null || box.getContents().size() == 0) {
            mView.onDataEmpty();
            mView.stopLoadMore();
            return;
        }

        int size = box.getContents().size();

        // A page shorter than 10 means the data has run out, so load-more stops, but its items are
        // still added.
        if (size < LIMIT) {
            mView.stopLoadMore();
        }

        if (!mIsLoadingMore) {
            mContents.clear();
        }
        mContents.addAll(box.getContents());

        // The offset grows on appended pages, and on a first page only while it is 0, which
        // setData ensures. For example, a first page of 10 gives 10; a later page of 4 gives 14
        // and stops load-more.
        if (mIsLoadingMore || mCurrentSize == 0) {
            mCurrentSize += size;
        }
        mAdapter.notifyDataSetChanged();
    }

}
