/*
 * Loads a box of videos page by page, keeps the items in one list shared with the adapter, and
 * tells the view about progress, errors and the end of paging. getData resets the offset and asks
 * for the first page; loadMore asks for the next page from mCurrentSize. requestGetData picks the
 * endpoint by id: the home box first fetches all home boxes through mCallbackHomeV2, then pages
 * the hot videos, and other ids page getMoreContentV2 through mCallback. Both callbacks end in
 * handleDataSuccess, which builds the adapter on the first data, replaces or appends items and
 * moves the offset forward. The class also handles item clicks and the video option menu.
 */
package com.jalrolix.myclip_laos.screen.v2.childbundle;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.BestVideoAdapter;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.VideoAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoOptionDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.addPlaylist.AddPlaylistDialog;
import com.jalrolix.myclip_laos.screen.v2.home.controller.ContentItemClickAction;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;

import java.util.ArrayList;
import java.util.List;

public class ChildBundlePresenterImpl extends BasePresenterImpl<ChildBundleView>
        implements ChildBundlePresenter, VideoAdapter.OnClickItemVideo, VideoOptionDialog.VideoOptionListener {
    private final static String TAG = "ErrorPresenter";
    /**
     * Built once from mContents when the first non-null box arrives. Because it shows mContents
     * directly, every update changes that list and then calls notifyDataSetChanged.
     */
    private RecyclerView.Adapter mAdapter;
    private String mId;
    /**
     * Offset for the next page request; public so the fragment can log it.
     */
    public int mCurrentSize = 0;
    /**
     * checkHome marks that the home request has been made. checkChangeUrl marks that the paged hot
     * list has already been restarted at 0 once.
     */
    private boolean checkHome = false, checkChangeUrl = false;
    private List<Content> mContents = new ArrayList<>();
    /**
     * True when handleDataSuccess should append the box to the list; false when it should replace
     * the list.
     */
    private boolean mIsLoadingMore = false;

    private BaseCallback<Box> mCallback = new BaseCallback<Box>() {
        @Override
        public void onError(String errorCode, String message) {
            mView.onRequestError(errorCode, message);
            Logger.e("minhpc", "SS==== " + errorCode);
        }

        @Override
        public void onResponse(Box response) {
            mView.onRequestSuccess();
            // A null response still goes on to handleDataSuccess, which also stops paging in that
            // case.
            if (response == null || response.getContents() == null)
                mView.onDataEmpty();
            handleDataSuccess(response);
        }
    };
    public BaseCallback<JsonElement> mCallbackHomeV2 = new BaseCallback<JsonElement>() {
        @Override
        public void onError(String errorCode, String message) {
            mView.onRequestError(errorCode, message);
            Logger.e("minhpc", "SS==== " + errorCode);
        }

        @Override
        public void onResponse(JsonElement response) {
            mView.onRequestSuccess();

            if (response == null)
                mView.onDataEmpty();
            else if (response.isJsonArray()) {
                JsonArray jsonArray = response.getAsJsonArray();
                // The caller's mode is saved because the loop forces append mode for later boxes
                // and must put it back afterwards.
                boolean wasLoadingMore = mIsLoadingMore;
                int pagedCount = 0;
                // Every box except channel boxes is shown
                for (JsonElement aJsonArray : jsonArray) {
                    JsonObject jsonObject = aJsonArray.getAsJsonObject();
                    // Objects without a "type" field are skipped, as are CHANNEL boxes.
                    if (jsonObject.has("type") && !"CHANNEL".equalsIgnoreCase(jsonObject.get("type").getAsString())) {
                        Box box = new Gson().fromJson(jsonObject, Box.class);
                        handleDataSuccess(box);
                        // Later boxes are appended to the first one
                        mIsLoadingMore = true;
                        // Only the box that loadMore pages counts in the offset
                        if (mId.equals(box.getId()) && box.getContents() != null)
                            pagedCount += box.getContents().size();
                    }
                }
                mIsLoadingMore = wasLoadingMore;
                // Replaces the running total from handleDataSuccess with the paged box's size
                // only. Example: for boxes [mId box with 10, CHANNEL, other box with 8], the list
                // holds 18 items but mCurrentSize ends at 10.
                mCurrentSize = pagedCount;
            }
        }
    };

    private NoDataCallBack<JsonElement> mCallbackWatchLater = new NoDataCallBack<JsonElement>() {
        @Override
        public void onSuccess(String message, String data) {
            // Hides the progress shown by watchLater and shows the server's message.
            getViewContext().hideProgress();
            Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(String errorCode, String message) {
            getViewContext().hideProgress();
            mView.onRequestError(errorCode, message);
        }
    };

    public ChildBundlePresenterImpl(ChildBundleView view) {
        super(view);
    }

    @Override
    public void getData(String id, boolean isPopBackStack) {
        // mId is stored before the network check, so requestGetData and the home callback always
        // see the current id.
        mId = id;
        if (NetworkUtils.checkNetwork(getViewContext())) {
            // A fresh load replaces the list from offset 0. When offline, onNoConnection(false)
            // tells the view to stop pull-to-refresh.
            mIsLoadingMore = false;
            mCurrentSize = 0;
            requestGetData(mCurrentSize, ITEM_LIMIT);
        } else
            mView.onNoConnection(false);

    }

    @Override
    public void loadMore() {
        if (NetworkUtils.isOnline(getViewContext())) {
            // Append mode from the current offset. For example, after two full pages mCurrentSize
            // is 20, so the request asks for offset 20 with limit 10.
            mIsLoadingMore = true;
            requestGetData(mCurrentSize, ITEM_LIMIT);
        } else
            mView.onNoConnection(true);
    }

    @Override
    public void setCheckHome(boolean check) {
        checkHome = check;
    }


    /**
     * The parameter mCurrentSize shadows the field; the reset branch below sets both to 0.
     */
    public void requestGetData(int mCurrentSize, int mLimitSize) {
        String token = PrefManager.getHeader(getViewContext());
        if (mId.equalsIgnoreCase("video_hot")) {
            // The first home request loads all boxes, later ones page the hot videos
            if (!checkHome) {
                checkHome = true;
                ServiceBuilder.getService().getHomeV2(token, LanguageUltil.getCurrentLanguage(getViewContext()), mId, mCurrentSize, mLimitSize).enqueue(mCallbackHomeV2);
            } else {
                // The first paged request after the home load starts the hot list at 0, unless it
                // loads more: the home load was the hot list's first page, so paging goes on from
                // the items counted there (resetting would append that page again).
                if (!checkChangeUrl && !mIsLoadingMore) {
                    checkChangeUrl = true;
                    this.mCurrentSize = 0;
                    mCurrentSize = 0;
                }
                ServiceBuilder.getService().getMoreContentV2(token, LanguageUltil.getCurrentLanguage(getViewContext()), mId, mCurrentSize, mLimitSize).enqueue(mCallback);
            }
        } else if (mId.equalsIgnoreCase("video_home")) {
            // The video_home box pages the "video_hot_2" list instead of its own id.
            ServiceBuilder.getService().getMoreContentV2(token, LanguageUltil.getCurrentLanguage(getViewContext()), "video_hot_2", mCurrentSize, mLimitSize).enqueue(mCallback);
        } else {
            ServiceBuilder.getService().getMoreContentV2(token, LanguageUltil.getCurrentLanguage(getViewContext()), mId, mCurrentSize, mLimitSize).enqueue(mCallback);
        }
    }

    public RecyclerView.Adapter getAdapter(List<Content> contents, String className, Box.Type type) {
        // The adapter is chosen by the view's class name: VideoAdapter (with this presenter as
        // click and option listener) for HomeTabFragment, BestVideoAdapter for SearchFragment, and
        // null for any other name. Both adapters share mContents.
        if ("HomeTabFragment".equals(className))
            return new VideoAdapter(contents, getViewContext(), type, this).setListener(this);
        if ("SearchFragment".equals(className))
            return new BestVideoAdapter(getViewContext(), contents, true);
        return null;
    }

    void handleDataSuccess(Box box) {
        // The adapter is made only once, for the first non-null box; later boxes reuse it,
        // including after a refresh.
        if (mAdapter == null && box != null) {
            mAdapter = getAdapter(mContents, mView.getClassName(), box.getType());
            mView.loadBundle(mAdapter);
        }
        if (box != null && box.getContents() != null) {
            int count = box.getContents().size();
            // A page shorter than ITEM_LIMIT means the box has no more items, so paging stops;
            // that page's items are still added.
            if (count < ITEM_LIMIT) {
                mView.stopLoadMore();
            }
            if (!mIsLoadingMore)
                mContents.clear();
            mContents.addAll(box.getContents());
            mAdapter.notifyDataSetChanged();
            // In replace mode the offset only moves from 0. Example: appending a page of 7 at
            // offset 10 stops paging, grows the list to 17 items and sets mCurrentSize to 17.
            if (mIsLoadingMore || mCurrentSize == 0)
                mCurrentSize += count;
        } else {
            // A null box or missing content list reports empty and ends paging.
            mView.onDataEmpty();
            mView.stopLoadMore();
        }
    }

    @Override
    public void watchLater(Content content) {
        // Shows progress and sends the content id with the fixed argument 1. mCallbackWatchLater
        // hides the progress on either outcome.
        getViewContext().showProgress();
        String token = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService()
                .watchLater(token, LanguageUltil.getCurrentLanguage(getViewContext()), content.getId(),
                        1).enqueue(mCallbackWatchLater);
    }

    @Override
    public void onClickVideo(View view, Content mContent, Box.Type type) {
        // Opens the tapped item through ContentItemClickAction for its box type.
        new ContentItemClickAction(getViewContext(), mContent, type).onClick(null);
    }

    @Override
    public void deleteVideo(Content content, int pos) {

    }

    @Override
    public void onClickVideo(View view, int pos, String id) {

    }

    @Override
    public void optionMenuContentRelated(final Content content) {
        // This presenter listens to the dialog, so the choices come back to addToPlayerList,
        // shareVideo and addToWatchLater.
        VideoOptionDialog videoOptionDialog = new VideoOptionDialog(getViewContext(), content).setListener(this);
        videoOptionDialog.show();
    }


    @Override
    public void addToPlayerList(Content content) {
        // A logged-in user gets the playlist dialog; anyone else is sent to the login screen.
        if (PrefManager.isLoggedIn(getViewContext())) {
            AddPlaylistDialog addPlaylistDialog = new AddPlaylistDialog(getViewContext(), content);
            addPlaylistDialog.setListener(new AddPlaylistDialog.VideoOptionListener() {
                @Override
                public void addToWatchLater(Content content) {
                    watchLater(content);
                    Log.d("ChildBundlePresenterImp", "addToWatchLater");
                }

                @Override
                public void createPlaylist() {
                    ((HomeBoxActivity) getViewContext()).addChildTopFragment(CreateNewPlaylistFragment.newInstance(content.getId()));
                }
            });
            addPlaylistDialog.show();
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

    public VideoAdapter getVideoAdapter() {
        // Redraws the list before handing back the adapter.
        mAdapter.notifyDataSetChanged();
        return (VideoAdapter) mAdapter;
    }
}
