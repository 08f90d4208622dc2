/*
 * Fetches channel lists from the network service and feeds them into a single adapter that the
 * view binds once. getHotChannelOfCate resets paging state and loads a category's hot channels,
 * and searchChannelRelatedSuggestion loads suggestions for a query. Both responses end in handlers
 * that create the adapter on first use and refill mFollowChannels in place. postAddChannel checks
 * network and login state before doAddChannel sends the add request, and success is reported back
 * so the view can reload. Every network callback reports through mView, which the fragment
 * implements.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.related;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.BoxChannelV2;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.AddRelatedChannelAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.account.AddChannelClickListener;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;
import com.jalrolix.myclip_laos.screen.v2.follow.FollowFragment;

import java.util.ArrayList;
import java.util.List;

public class AddChannelRelatedPresenterImpl extends BasePresenterImpl<AddChannelRelatedView> implements AddChannelRelatedPresenter {
    /**
     * Handed to the adapter when it is created, then only cleared and refilled, never reassigned.
     */
    private ArrayList<FollowChannel> mFollowChannels;
    private ArrayList<FollowChannel> mPersitChannels;

    private AddRelatedChannelAdapter mAdapter;
    private AddChannelClickListener mListener;

    /**
     * Count of items received since the last reset. Together with mIsLoadingMore it decides
     * replace versus append in handleDataSuccess.
     */
    private int mCurrentSize;
    private boolean mIsLoadingMore;

    public AddChannelRelatedPresenterImpl(AddChannelRelatedView view, AddChannelClickListener mListener) {
        super(view);
        mFollowChannels = new ArrayList<>();
        mPersitChannels = new ArrayList<>();

        mCurrentSize = 0;
        mIsLoadingMore = false;

        this.mListener = mListener;
    }

    @Override
    public void getHotChannelOfCate(String id) {
        // Offline: showRetry clears indicators and nothing is requested. Online: paging state is
        // reset so the next response replaces the list.
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.showRetry();
        } else {
            mIsLoadingMore = false;
            mCurrentSize = 0;

            requestGetData(id);
        }
    }

    @Override
    public AddRelatedChannelAdapter getAdapter(ArrayList<FollowChannel> data) {
        // Tapping an item opens that channel's ChannelFragment. The view context is cast to
        // HomeBoxActivity, so this presenter needs that host activity.
        return new AddRelatedChannelAdapter(getViewContext(), data, mListener, new AddRelatedChannelAdapter.OnCLickItemFollow() {
            @Override
            public void onClickItemFollow(View view, FollowChannel data) {
                ChannelFragment channelFragment = ChannelFragment.newInstance(data.getId(), data.getmName(), data.getmDescription(), false);
                ((HomeBoxActivity) getViewContext()).addChildFragment(channelFragment);
                ((HomeBoxActivity) getViewContext()).showBottomBar();
            }

            @Override
            public void onClickItemPostFollow(FollowChannel data) {

            }
        });
    }

    @Override
    public AddRelatedChannelAdapter getAdapter() {
        return mAdapter;
    }

    private void requestGetData(String id) {
        // Every request carries the stored header string and the current language.
        String headers = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService()
                .getHotChannelOfCate(headers, LanguageUltil.getCurrentLanguage(getViewContext()), id)
                .enqueue(new BaseCallback<BoxChannelV2>() {
                    @Override
                    public void onError(String errorCode, String message) {
                        Log.d(FollowFragment.class.getName(), errorCode + message);
                        mView.onRequestError(errorCode, message);
                    }

                    @Override
                    public void onResponse(BoxChannelV2 object) {
                        // Indicators are cleared before the body is checked, so they stop even
                        // when the body is null and onDataEmpty runs.
                        mView.onRequestSuccess();
                        if (object != null) {
                            handleDataSuccess(object.getmFlFollowChannels());
                        } else {
                            mView.onDataEmpty();
                            mView.onStopLoadMore();
                        }
                    }
                });
    }

    private void handleDataSuccess(List<FollowChannel> follows) {
        // Built lazily on the first response and bound once; later responses only change
        // mFollowChannels.
        if (mAdapter == null) {
            mAdapter = getAdapter(mFollowChannels);
            mView.bindListRelatedChannel(mAdapter);
        }

        if (follows == null) {
            mView.onDataEmpty();
            mView.onStopLoadMore();
        } else {
            int size = follows.size();

            // Example: 7 items (< 10) means the last page, so load-more stops; exactly 10 leaves
            // it active.
            if (size < ITEM_LIMIT) {
                mView.onStopLoadMore();
            }

            // When not loading more, the old list is dropped first, so a reload of 10 items shows
            // 10, not 20.
            if (!mIsLoadingMore)
                mFollowChannels.clear();
            mFollowChannels.addAll(follows);
            mAdapter.notifyDataSetChanged();

            // After a reset (mCurrentSize 0) a response of 10 sets it to 10. A later plain reload
            // without a reset adds nothing.
            if (mIsLoadingMore || mCurrentSize == 0) {
                mCurrentSize += size;
            }
        }
    }

    @Override
    public void postAddChannel(final String id_channel) {
        // Offline: returns with no callback to the view.
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            return;
        }
        // When this returns true the add runs now. When it returns false the view gets
        // onAddChannelError at once. The callback passed in calls doAddChannel from execute and
        // onAddChannelError from onRefreshError.
        boolean authenValid = AuthenUtils.checkAuthenStatus(getViewContext(),
                new AuthenUtils.JobNeedRefresh() {
                    @Override
                    public void execute() {
                        doAddChannel(id_channel);
                    }

                    @Override
                    public void onRefreshError() {
                        mView.onAddChannelError();
                    }
                });
        if (authenValid) {
            doAddChannel(id_channel);
        } else {
            mView.onAddChannelError();
        }
    }

    @Override
    public void searchChannelRelatedSuggestion(String key) {
        String headers = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService()
                .searchChannelRelatedSuggestion(headers, LanguageUltil.getCurrentLanguage(getViewContext()), key)
                .enqueue(new BaseCallback<List<Box>>() {
                    @Override
                    public void onError(String errorCode, String message) {
                        Log.d(FollowFragment.class.getName(), errorCode + message);
                        mView.onRequestError(errorCode, message);
                    }

                    @Override
                    public void onResponse(List<Box> object) {
                        // A non-null but empty list only clears indicators and leaves the current
                        // list shown.
                        mView.onRequestSuccess();
                        if (object != null) {
                            if (object.size() > 0) {
                                ArrayList<FollowChannel> followChannels = new ArrayList<FollowChannel>();
                                // Only the first Box is read; each of its Content items becomes
                                // one FollowChannel.
                                for (Content content : object.get(0).getContents()) {
                                    followChannels.add(new FollowChannel(content));
                                }
                                handleDataSearchResult(followChannels);
                            }
                        } else {
                            mView.onDataEmpty();
                            mView.onStopLoadMore();
                        }
                    }
                });
    }

    /**
     * Creates and binds mAdapter if no hot-channel response has done so yet. Search results
     * replace the list instead of appending.
     */
    private void handleDataSearchResult(ArrayList<FollowChannel> follows) {
        if (follows == null) {
            mView.onDataEmpty();
            mView.onStopLoadMore();
        } else {
            if (mAdapter == null) {
                mAdapter = getAdapter(mFollowChannels);
                mView.bindListRelatedChannel(mAdapter);
            }
            // mIsLoadingMore and mCurrentSize are left as they are; the next getHotChannelOfCate
            // resets them.
            mFollowChannels.clear();
            mFollowChannels.addAll(follows);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void doAddChannel(String id_channel) {
        // Checked again because this also runs from the login callback, possibly after
        // connectivity changed.
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            return;
        }
        String headers = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().addRelatedChannel(headers, LanguageUltil.getCurrentLanguage(getViewContext()), id_channel).enqueue(new NoDataCallBack<JsonElement>() {
            @Override
            public void onSuccess(String errorCode, String message) {
                Toast.makeText(getViewContext(), getViewContext().getString(R.string.message_sucess), Toast.LENGTH_SHORT).show();
                // onAddChannelSuccess reloads the list and posts RELOAD_DATA_CHANNEL_RELATED.
                mView.onAddChannelSuccess();
            }

            @Override
            public void onError(String errorCode, String message) {
                // Shows the server's message text as given.
                Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
                mView.onAddChannelError();
            }
        });
    }
}
