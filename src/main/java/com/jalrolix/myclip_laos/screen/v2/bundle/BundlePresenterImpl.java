/*
 * Fetches a bundle's contents in pages of ITEM_LIMIT through ServiceBuilder and shows them in one
 * VideoAdapter, created on the first response. getData resets paging and requests offset 0, and
 * loadMore requests from mCurrentSize. Both share mCallback, which reports to the view and passes
 * the Box to handleDataSuccess. mIsLoadingMore decides whether mContents is replaced or extended.
 * It also listens for item clicks and option menus, opening dialogs, sharing content and posting
 * watch-later requests.
 */
package com.jalrolix.myclip_laos.screen.v2.bundle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallbackGetMoreContent;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.PopupEvent;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.VideoAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoOptionDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.addPlaylist.AddPlaylistDialog;
import com.jalrolix.myclip_laos.screen.v2.home.controller.ContentItemClickAction;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;

import java.util.ArrayList;
import java.util.List;

public class BundlePresenterImpl extends BasePresenterImpl<BundleView> implements BundlePresenter,
        VideoAdapter.OnClickItemVideo,
        VideoOptionDialog.VideoOptionListener {
    private static final String TAG = "ErrorPresenter";

    /**
     * Offset for the next loadMore, which equals the count of items loaded so far.
     */
    public int mCurrentSize = 0;
    private RecyclerView.Adapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and then followed
     * by notifyDataSetChanged.
     */
    private List<Content> mContents = new ArrayList<Content>();
    private boolean mIsLoadingMore = false;
    private String mId;

    public BundlePresenterImpl(BundleView view) {
        super(view);
    }

    @Override
    public void getData(String id, boolean mPopBackStack) {
        this.mId = id;
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.onNoConnection(false);
            return;
        }

        // Clearing the flag and the offset makes handleDataSuccess replace the list rather than
        // append to it.
        mIsLoadingMore = false;
        mCurrentSize = 0;
        requestGetData(0, ITEM_LIMIT);
    }

    @Override
    public void loadMore() {
        if (!NetworkUtils.isOnline(getViewContext())) {
            mView.onNoConnection(true);
            return;
        }

        mIsLoadingMore = true;
        requestGetData(mCurrentSize, ITEM_LIMIT);
    }

    /**
     * Sends the stored header token and current language with the bundle id. Both first pages and
     * later pages answer through the shared mCallback.
     */
    public void requestGetData(int offset, int limit) {
        String headerToken = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().getMoreContentDetailCategory(
                headerToken,
                LanguageUltil.getCurrentLanguage(getViewContext()),
                mId, offset, limit)
                .enqueue(mCallback);
    }

    private BaseCallbackGetMoreContent<Box> mCallback = new BaseCallbackGetMoreContent<Box>() {
        @Override
        public void onError(String code, String error) {
            mView.onRequestError(code, error);
        }

        // The spinners are cleared before the data is handled. The popup event is passed on even
        // when it is null, and the fragment ignores a null event.
        @Override
        public void onResponse(Box list, PopupEvent popupEvent) {
            mView.onRequestSuccess();
            mView.onDataEvent(popupEvent);
            if (list == null || list.getContents() == null) {
                mView.onDataEmpty();
            }
            handleDataSuccess(list);
        }
    };

    private RecyclerView.Adapter getAdapter(List<Content> recommendedContents, String mClassName, Box.Type type) {
        VideoAdapter videoAdapter = new VideoAdapter(recommendedContents, getViewContext(), type,
                this);
        videoAdapter.setListener(this);
        return videoAdapter;
    }

    /**
     * The adapter is built only once, from the type of the first non-null Box. Later responses
     * reuse it.
     */
    void handleDataSuccess(Box data) {
        if (mAdapter == null && data != null) {
            mAdapter = getAdapter(mContents, mView.getClassName(), data.getType());
            mView.loadBundle(mAdapter);
        }
        if (data != null && data.getContents() != null) {
            int size = data.getContents().size();
            // A page shorter than 10 means there is no further data. For example, a page of 4
            // stops load-more.
            if (size < ITEM_LIMIT) {
                mView.stopLoadMore();
            }

            if (!mIsLoadingMore) {
                mContents.clear();
            }
            mContents.addAll(data.getContents());
            mAdapter.notifyDataSetChanged();
            // Example: first page of 10 gives mCurrentSize 10, and loadMore then asks from offset
            // 10. A second page of 4 makes it 14.
            if (mIsLoadingMore || mCurrentSize == 0) {
                mCurrentSize += size;
            }
        } else {
            mView.onDataEmpty();
            mView.stopLoadMore();
        }
    }

    /**
     * Both branches hide the progress that watchLater showed.
     */
    private NoDataCallBack<JsonElement> mCallbackWatchLater = new NoDataCallBack<JsonElement>() {
        @Override
        public void onSuccess(String message, String data) {
            getViewContext().hideProgress();
            Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            getViewContext().hideProgress();
            mView.onRequestError(errorCode, errorMessage);
        }
    };

    @Override
    public void watchLater(Content content) {
        getViewContext().showProgress();
        String headerToken = PrefManager.getHeader(getViewContext());
        String language = LanguageUltil.getCurrentLanguage(getViewContext());
        ServiceBuilder.getService().watchLater(headerToken, language, content.getId(), 1).enqueue(mCallbackWatchLater);
    }

    /**
     * Opening a video is delegated to ContentItemClickAction.
     */
    @Override
    public void onClickVideo(View view, Content content, Box.Type type) {
        new ContentItemClickAction(getViewContext(), content, type).onClick(null);
    }

    @Override
    public void onClickVideo(View view, int position, String className) {

    }

    @Override
    public void optionMenuContentRelated(Content content) {
        VideoOptionDialog dialogOption = new VideoOptionDialog(getViewContext(), content);
        dialogOption.setListener(this);
        dialogOption.show();
    }

    @Override
    public void deleteVideo(Content content, int position) {

    }

    /**
     * Logged-in users get the playlist dialog; everyone else is sent to login.
     */
    @Override
    public void addToPlayerList(Content content) {
        if (PrefManager.isLoggedIn(getViewContext())) {
            AddPlaylistDialog dialog = new AddPlaylistDialog(getViewContext(), content);
            dialog.setListener(new AddPlaylistDialog.VideoOptionListener() {
                @Override
                public void addToWatchLater(Content content) {
                    BundlePresenterImpl.this.watchLater(content);
                }

                @Override
                public void createPlaylist() {
                    ((HomeBoxActivity) getViewContext())
                            .addChildTopFragment(CreateNewPlaylistFragment.newInstance(content.getId()));
                }
            });
            dialog.show();
        } else {
            AuthenUtils.goToLogin(getViewContext());
        }
    }

    @Override
    public void shareVideo(Content content) {
        CommonUtis.shareContent(getViewContext(), content);
    }

    @Override
    public void addToWatchLater(Content content) {
        watchLater(content);
    }

    public void goToDownload() {
        HomeBoxActivity.getInstance().goToDownloadFragment();
    }
}
