/*
 * Loads two paged lists for the follow screen, the followed channels and the videos posted in
 * them, into lists owned by this presenter that each adapter is built over. A first-page call
 * resets the offset and loading flag before requesting, while a load-more call sets the flag and
 * requests from the stored offset; both call showRetry instead when the network check fails. Each
 * response reports success to the view, then a handle method creates the adapter if needed,
 * replaces or appends items, stops load-more on a short page and advances the offset. The video
 * item menu reaches share, playlist and watch-later requests.
 */
package com.jalrolix.myclip_laos.screen.v2.follow;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.BoxChannelV2;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.AvataFollowAdapter;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.VideoAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoOptionDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.addPlaylist.AddPlaylistDialog;
import com.jalrolix.myclip_laos.screen.v2.home.controller.ContentItemClickAction;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;

import java.util.ArrayList;
import java.util.List;

public class FollowPresenterImpl extends BasePresenterImpl<FollowView> implements FollowPresenter {
    private AvataFollowAdapter mAvataFollowAdapter;
    /**
     * True while the pending video request is a load-more page, which makes the response append
     * instead of replace.
     */
    private boolean mIsLoadingMoreVideo = false;
    /**
     * Server offset for the next video page; it counts every returned item, including ones
     * filtered out of mContent.
     */
    private int mCurrentSizeListVideo = 0;
    private boolean mIsLoadingMoreChannel = false;
    private int mCurrentSizeListChannel = 0;

    private ArrayList<FollowChannel> mFollowChannels = new ArrayList<>();
    private ArrayList<Content> mContent = new ArrayList<>();
    /**
     * Auth header, read again from preferences before each list request.
     */
    private String header;
    /**
     * Box type from the latest video response; getVideoAdapter passes the value it holds at that
     * moment, so later reassignment does not reach an adapter already built.
     */
    private Box.Type mBoxType;

    private VideoAdapter mVideoAdapter;

    public FollowPresenterImpl(FollowView view) {
        super(view);
    }

    @Override
    public AvataFollowAdapter getAvataFollowAdapter(ArrayList<FollowChannel> followChannels) {
        return new AvataFollowAdapter(getViewContext(), followChannels);
    }

    @Override
    public VideoAdapter getVideoAdapter(ArrayList<Content> result) {
        return new VideoAdapter(result, getViewContext(), mBoxType, new VideoAdapter.OnClickItemVideo() {
            @Override
            public void onClickVideo(View view, int pos, String eventCategory) {

            }

            @Override
            public void onClickVideo(View view, Content result, Box.Type typeBox) {
                // Opens the tapped item as VOD content whatever typeBox is passed in.
                new ContentItemClickAction(getViewContext(), result, Box.Type.VOD)
                        .onClick(null);
            }

            @Override
            public void optionMenuContentRelated(Content model) {
                VideoOptionDialog dialog = new VideoOptionDialog(getViewContext(), model);
                dialog.setListener(new VideoOptionDialog.VideoOptionListener() {

                    @Override
                    public void shareVideo(Content model) {
                        CommonUtis.shareContent(getViewContext(), model);
                    }

                    @Override
                    public void addToPlayerList(Content model) {
                        // Playlist actions need a login; otherwise the user is sent to the login
                        // screen instead of seeing the dialog.
                        if (PrefManager.isLoggedIn(getViewContext())) {
                            AddPlaylistDialog addPlaylistDialog = new AddPlaylistDialog(getViewContext(), model);
                            addPlaylistDialog.setListener(new AddPlaylistDialog.VideoOptionListener() {
                                @Override
                                public void addToWatchLater(Content model) {
                                    // Without network this returns silently, before the progress
                                    // indicator is shown, so nothing is left to hide.
                                    if (!NetworkUtils.checkNetwork(getViewContext())) {
                                        return;
                                    }
                                    // The progress shown here is hidden by mCallbackWatchLater on
                                    // both success and error.
                                    getViewContext().showProgress();
                                    String mToken = PrefManager.getHeader(getViewContext());
                                    String currentLanguage = LanguageUltil.getCurrentLanguage(getViewContext());
                                    ServiceBuilder.getService()
                                            .watchLater(mToken, currentLanguage, model.getId(), 1)
                                            .enqueue(mCallbackWatchLater);
                                }

                                // Casts the view context to HomeBoxActivity, so this works only
                                // while the screen is hosted there; any other host throws
                                // ClassCastException.
                                @Override
                                public void createPlaylist() {
                                    ((HomeBoxActivity) getViewContext()).addChildTopFragment(CreateNewPlaylistFragment.newInstance(model.getId()));

                                }
                            });
                            addPlaylistDialog.show();
                        } else {
                            AuthenUtils.goToLogin(getViewContext());
                        }
                    }

                    // Same watch-later request as in the playlist dialog, reached directly from
                    // the option menu.
                    @Override
                    public void addToWatchLater(Content model) {
                        if (!NetworkUtils.checkNetwork(getViewContext())) {
                            return;
                        }
                        getViewContext().showProgress();
                        String mToken = PrefManager.getHeader(getViewContext());
                        String currentLanguage = LanguageUltil.getCurrentLanguage(getViewContext());
                        ServiceBuilder.getService()
                                .watchLater(mToken, currentLanguage, model.getId(), 1)
                                .enqueue(mCallbackWatchLater);
                    }

                    @Override
                    public void deleteVideo(Content model, int pos) {

                    }
                });

                dialog.show();

            }
        });

    }

    @Override
    public void getListAvaChannel() {
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.showRetry();
            return;
        }
        // Resetting the flag and offset makes the response replace the channel list rather than
        // append to it.
        mIsLoadingMoreChannel = false;
        mCurrentSizeListChannel = 0;
        requestFollowChannel(mCurrentSizeListChannel, ITEM_LIMIT);
    }

    @Override
    public void getListVideoFollowChannel() {
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.showRetry();
            return;
        }
        mIsLoadingMoreVideo = false;
        mCurrentSizeListVideo = 0;

        requestGetVideos(mCurrentSizeListVideo, ITEM_LIMIT);
    }

    @Override
    public void loadMoreListVideo() {
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.showRetry();
            return;
        }
        // Reuses the offset left by earlier pages, e.g. 10 after one full page, so the request
        // continues where that page ended.
        mIsLoadingMoreVideo = true;
        requestGetVideos(mCurrentSizeListVideo, ITEM_LIMIT);
    }

    @Override
    public void loadMoreListChannel() {
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.showRetry();
            return;
        }
        mIsLoadingMoreChannel = true;
        requestFollowChannel(mCurrentSizeListChannel, ITEM_LIMIT);
    }

    @Override
    public boolean checkAdapter() {
        // True only once both lists have had a non-null response, since each adapter is created
        // lazily in its handle method.
        return mAvataFollowAdapter!=null && mVideoAdapter!=null;
    }

    //get video posted in channel which user followed
    private void requestGetVideos(final int offset, final int limit) {

        header = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().getMoreContentV2(header, LanguageUltil.getCurrentLanguage(getViewContext()),
                "video_channel_follow", offset, limit)
                .enqueue(new BaseCallback<Box>() {
                    @Override
                    public void onError(String code, String message) {
                        mView.onRequestError(code, message);
                    }

                    @Override
                    public void onResponse(Box result) {
                        mView.onRequestSuccess();
                        // A null box counts as no data: the view shows its empty state and video
                        // load-more stops.
                        if (result == null) {
                            ((FollowView)mView).onDataEmpty();
                            ((FollowView)mView).onStopLoadMoreListVideo();
                            return;
                        }
                        // Stored before handling so that, on the first response, the newly built
                        // adapter receives this type.
                        mBoxType = result.getType();
                        handleDataVideoSuccess((ArrayList<Content>) result.getContents());
                    }
                });
    }

    private void handleDataVideoSuccess(ArrayList<Content> mData) {
        // The adapter is built over mContent on the first response; later responses change
        // mContent and call notifyDataSetChanged on this same adapter.
        if (mVideoAdapter == null) {
            mVideoAdapter = getVideoAdapter(mContent);
            ((FollowView)mView).bindListFollowChannel(mVideoAdapter);
        }

        if (mData == null) {
            ((FollowView)mView).onDataEmpty();
            ((FollowView)mView).onStopLoadMoreListVideo();
            return;
        }
        int numberItems = mData.size();
        // A page shorter than ITEM_LIMIT is taken as the last, e.g. 7 items with a limit of 10
        // stops load-more.
        if (numberItems < ITEM_LIMIT) {
            ((FollowView)mView).onStopLoadMoreListVideo();
        }
        if (!mIsLoadingMoreVideo) {
            mContent.clear();
        }
        // Only VOD items reach the list, yet the offset grows by the full page size: 10 items with
        // 8 VOD add 8 rows and move the offset from 0 to 10.
        for (Content item : mData) {
            if (item.getType() == Content.Type.VOD)
                mContent.add(item);
        }
        mVideoAdapter.notifyDataSetChanged();
        // After a first-page reset the offset is 0 here and becomes the page size; a second
        // replacing response arriving once it is nonzero leaves it unchanged.
        if (mIsLoadingMoreVideo || mCurrentSizeListVideo == 0) {
            mCurrentSizeListVideo += numberItems;
        }

    }

    private void requestFollowChannel(final int offset, final int limit) {
        header = PrefManager.getHeader(getViewContext());
        // The request marks anonymous users with 1 and logged-in users with 0.
        int anonymousFlag = PrefManager.isLoggedIn(getViewContext()) ? 0 : 1;
        ServiceBuilder.getService().getListFollowChannel(header, LanguageUltil.getCurrentLanguage(getViewContext())
                , limit, offset, anonymousFlag
        ).enqueue(new BaseCallback<BoxChannelV2>() {
            @Override
            public void onError(String code, String message) {
                mView.onRequestError(code, message);
            }

            @Override
            public void onResponse(BoxChannelV2 response) {
                mView.onRequestSuccess();

                // A null body hides the channel row, shows its empty state and stops channel
                // load-more.
                if (response == null) {
                    ((FollowView)mView).hideListFollowChannel();
                    ((FollowView)mView).onListFollowChannelEmpty();
                    ((FollowView)mView).onStopLoadMoreFollowChannel();
                    return;
                }
                handleDataFollowChannelSuccess(response.getmFlFollowChannels());
                // This logging call needs HomeBoxActivity.getInstance() to return an instance at
                // this point.
                LoggingUtils.viewFollowChannelList(getViewContext(), HomeBoxActivity.getInstance().getCountly());
            }
        });

    }

    private void handleDataFollowChannelSuccess(List<FollowChannel> response) {
        if (mAvataFollowAdapter == null) {
            // The size passed to the view is that of this first response, not of the accumulated
            // list.
            mAvataFollowAdapter = getAvataFollowAdapter(mFollowChannels);
            ((FollowView)mView).bindListAvaFollow(mAvataFollowAdapter, response.size());

        }
        // An empty first page clears the whole channel list, hides the row and stops load-more; an
        // empty load-more page only stops load-more.
        if (response.isEmpty()) {
            if (mIsLoadingMoreChannel) {
                ((FollowView)mView).onStopLoadMoreFollowChannel();
                return;
            }
            ((FollowView)mView).hideListFollowChannel();
            mFollowChannels.clear();
            ((FollowView)mView).onListFollowChannelEmpty();
            mAvataFollowAdapter.notifyDataSetChanged();
            ((FollowView)mView).onStopLoadMoreFollowChannel();
            return;
        }
        ((FollowView)mView).showListFollowChannel();
        int numberItems = response.size();
        if (numberItems < ITEM_LIMIT) {
            ((FollowView)mView).onStopLoadMoreFollowChannel();
        }
        if (!mIsLoadingMoreChannel) {
            mFollowChannels.clear();
        }
        // Channels are appended as returned, with no filtering or duplicate check, so the offset
        // step below equals the rows added.
        mFollowChannels.addAll(response);

        if (mIsLoadingMoreChannel || mCurrentSizeListChannel == 0) {
            mCurrentSizeListChannel += numberItems;
        }
        mAvataFollowAdapter.notifyDataSetChanged();

    }
    /**
     * Shared by both watch-later paths; it hides the progress indicator on success and on error,
     * showing the server message as a toast on success.
     */
    private NoDataCallBack<JsonElement> mCallbackWatchLater = new NoDataCallBack<JsonElement>() {
        @Override
        public void onSuccess(String mess, String data) {
            Toast.makeText(getViewContext(), mess, Toast.LENGTH_SHORT).show();
            getViewContext().hideProgress();
        }

        @Override
        public void onError(String code, String message) {
            // Errors are logged, then passed to the view's general error handling.
            Log.e("watchLater", message);
            mView.onRequestError(code, message);
            getViewContext().hideProgress();
        }
    };

}
