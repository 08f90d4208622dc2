/*
 * Loads the followed-channel list in pages of ITEM_LIMIT and carries out follow and unfollow
 * requests for the list fragment. getFollowChannel and loadMore both go through requestGetData,
 * whose response reaches handleDataSuccess; that builds the adapter over mFollowChannels on the
 * first success and later replaces or appends rows in that same list. mCurrentSize and
 * mIsLoadingMore carry the next offset and the replace-or-append choice between these steps. A
 * successful follow updates the tapped row locally and posts bus events.
 */
package com.jalrolix.myclip_laos.screen.v2.follow.listfollow;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.event.FollowListEvent;
import com.jalrolix.myclip_laos.event.HomeEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.BoxChannelV2;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.FollowListAdapter;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.account.FollowClickListener;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;
import com.jalrolix.myclip_laos.screen.v2.follow.FollowFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowListPresenterImpl extends BasePresenterImpl<FollowListView> implements FollowListPresenter {

    /**
     * The adapter is built over this exact list, so rows change by clearing and adding to it,
     * never by replacing the reference.
     */
    private ArrayList<FollowChannel> mFollowChannels = new ArrayList<>();
    private FollowListAdapter mAdapter;
    /**
     * Number of rows fetched so far, used as the offset for the next page; getFollowChannel resets
     * it to 0.
     */
    private int mCurrentSize = 0;
    private boolean mIsLoadingMore = false;
    private String mName;
    /**
     * Set when a row's follow button is tapped, and read after a successful follow call to find
     * the row to toggle.
     */
    private FollowChannel followChannel = null;

    private FollowClickListener mListener;

    public FollowListPresenterImpl(FollowListView view, FollowClickListener followClickListener) {
        super(view);
        mListener = followClickListener;
    }

    @Override
    public void getFollowChannel() {
        Logger.e("FixBug", "getFollowChannel()===");
        // Offline, the spinners are cleared and nothing is requested; otherwise the paging state
        // resets so the response replaces the list.
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.showRetry();
            return;
        }

        mIsLoadingMore = false;
        mCurrentSize = 0;
        requestGetData(0, ITEM_LIMIT);
    }

    @Override
    public FollowListAdapter getAdapter(ArrayList<FollowChannel> follows) {

        // Tapping a row opens that channel as a child fragment and shows the bottom bar; the casts
        // need the view context to be a HomeBoxActivity.
        return new FollowListAdapter(getViewContext(), follows, mListener, new FollowListAdapter.OnCLickItemFollow() {
            @Override
            public void onClickItemFollow(View view, FollowChannel follow) {
                ChannelFragment fragment = ChannelFragment.newInstance(follow.getId(), follow.getmName(),
                        follow.getmDescription(), false);
                ((HomeBoxActivity) getViewContext()).addChildFragment(fragment);
                ((HomeBoxActivity) getViewContext()).showBottomBar();
            }

            @Override
            public void onClickItemPostFollow(FollowChannel channel) {
                followChannel = channel;
            }
        });
    }

    @Override
    public FollowListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Flips the follow flag and count of the row whose id matches followChannel, then redraws. For
     * example, flag 0 with count "12" becomes flag 1 with "13", and flag 1 with "12" becomes 0
     * with "11". Returns false if the list is empty or no id matches; a count that is not an
     * integer string makes Integer.valueOf throw.
     */
    boolean checkExistFromChannelList() {
        if (null != mFollowChannels && !mFollowChannels.isEmpty()) {
            for (FollowChannel item : mFollowChannels) {
                if (item.getId().equals(followChannel.getId())) {
                    if (item.getmIsFollow() == 0) {
                        item.setmIsFollow(1);
                        item.setmNumFollow("" + (Integer.valueOf(item.getmNumFollow()) + 1));
                    } else {
                        item.setmIsFollow(0);
                        item.setmNumFollow("" + (Integer.valueOf(item.getmNumFollow()) - 1));
                    }
                    mAdapter.notifyDataSetChanged();
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void loadMore() {
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.showRetry();
            return;
        }

        // Append mode is set before the check, and a request goes out only once more than one row
        // is known; with mCurrentSize 10 it asks for offset 10, limit 10.
        mIsLoadingMore = true;
        if (mCurrentSize > 1) {
            requestGetData(mCurrentSize, ITEM_LIMIT);
        }
    }

    private void requestGetData(int offset, int limit) {
        String header = PrefManager.getHeader(getViewContext());
        boolean isLogin = PrefManager.isLoggedIn(getViewContext());
        // Sent as 1 for signed-out users and 0 once logged in.
        int isGuest = 1;
        if (isLogin) {
            isGuest = 0;
        }
        ServiceBuilder.getService().getListFollowChannel(header, LanguageUltil.getCurrentLanguage(getViewContext()), limit, offset, isGuest).enqueue(new BaseCallback<BoxChannelV2>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.d(FollowFragment.class.getName(), errorCode + errorMessage);
                mView.onRequestError(errorCode, errorMessage);
            }

            @Override
            public void onResponse(BoxChannelV2 response) {
                // Spinners are cleared before the body is checked; a response without a channel
                // list ends paging and shows the empty-data toast.
                mView.onRequestSuccess();
                if (response.getmFlFollowChannels() == null) {
                    mView.onDataEmpty();
                    mView.onStopLoadMore();
                } else {
                    handleDataSuccess(response.getmFlFollowChannels());
                }
            }
        });
    }

    private void handleDataSuccess(List<FollowChannel> flFollowChannels) {
        // The adapter is created and bound only on the first successful response, which is how the
        // fragment tells whether data has ever loaded.
        if (mAdapter == null) {
            mAdapter = getAdapter(mFollowChannels);
            mView.bindListFollowChannel(mAdapter);
        }

        if (flFollowChannels == null) {
            mView.onDataEmpty();
            mView.onStopLoadMore();
            return;
        }

        // A page shorter than ITEM_LIMIT counts as the last one: 4 rows back for a limit of 10
        // turns load-more off.
        int size = flFollowChannels.size();
        if (size < ITEM_LIMIT) {
            mView.onStopLoadMore();
        }
        // A first-page load clears the old rows before adding; a load-more appends.
        if (!mIsLoadingMore) {
            mFollowChannels.clear();
        }
        mFollowChannels.addAll(flFollowChannels);
        mAdapter.notifyDataSetChanged();

        // The offset grows on an append or on the first page after a reset; for example, a first
        // page of 10 gives 10, and a next page of 4 gives 14.
        if (mIsLoadingMore || mCurrentSize == 0) {
            mCurrentSize += size;
        }
    }

    @Override
    public void postFollowChannel(final String name_chanel, final String id_channel, final int isFollow, final int notificationType) {
        // Offline, the request is dropped with no message.
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            return;
        }

        // If checkAuthenStatus returns true the follow runs at once; if it returns false the error
        // callback is shown here. The job object lets AuthenUtils run the follow or report a
        // refresh failure itself.
        if (AuthenUtils.checkAuthenStatus(getViewContext(), new AuthenUtils.JobNeedRefresh() {
            @Override
            public void execute() {
                doFollowUser(name_chanel, id_channel, isFollow, notificationType);
            }

            @Override
            public void onRefreshError() {
                mView.onFollowChannelError();
            }
        })) {
            //token live => do follow
            doFollowUser(name_chanel, id_channel, isFollow, notificationType);
        } else {
            //token die
            mView.onFollowChannelError();
        }

    }

    private void doFollowUser(final String channelName, final String id_channel, final int isFollow, final int notificationType) {
        // A value of 1 follows at once; 0 first asks for confirmation in a popup whose OK item
        // sends the request; any other value does nothing.
        if (isFollow == 1) {
            doFollow(id_channel, isFollow, notificationType);
        } else if (isFollow == 0) {
            MyPopup myPopup = new MyPopup();
            List<PopupActionItem> action_list = new ArrayList<>();
            action_list.add(new PopupActionItem(myPopup, R.string.ok) {
                @Override
                public void execute() {
                    doFollow(id_channel, isFollow, notificationType);
                }
            });
            action_list.add(PopupActionItem.newCancelInstanceFollow(myPopup,R.color.popup_button_focus));
            // The channel name replaces the %channel% placeholder in the confirmation text.
            String message = getViewContext().getResources().getString(R.string.msg_confirm_unfollow_channel).replace("%channel%", channelName);
            myPopup.init(getViewContext(), getViewContext().getString(R.string.unfollow_channel), message, action_list);
            myPopup.show(((HomeBoxActivity) getViewContext()).getSupportFragmentManager());
        }

    }

    private void doFollow(final String id_channel, final int isFollow, int notificationType) {
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            return;
        }
        // Progress is shown on the view context and hidden in both the success and the error
        // callbacks.
        getViewContext().showProgress();
        String header = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().followChannel(header, LanguageUltil.getCurrentLanguage(getViewContext()), id_channel, isFollow, notificationType).enqueue(new NoDataCallBack<JsonElement>() {
            @Override
            public void onSuccess(String code, String message) {
                getViewContext().hideProgress();
                if (isFollow == 0) {
                    Toast.makeText(getViewContext(), getViewContext().getString(R.string.message_unfollow_success), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getViewContext(), getViewContext().getString(R.string.message_follow_success), Toast.LENGTH_SHORT).show();
                }
                // Updates the tapped row in place instead of fetching again, then posts bus events
                // saying that follows and the menu changed.
                checkExistFromChannelList();
                EventBus.getDefault().post(new FollowListEvent(FollowListEvent.Action.FOLLOW));
                EventBus.getDefault().post(new HomeEvent(HomeEvent.Action.RELOAD_MENU));

                // stats
                LogNomalParameters logNomalParameters = new LogNomalParameters();
                logNomalParameters.setChannelId(id_channel);
                // Logged as the string "true" for a follow and "false" for an unfollow.
                logNomalParameters.setFollowType(isFollow == 0 ? "false" : "true");
                LoggingUtils.followChannelAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), logNomalParameters);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // On failure the list is redrawn unchanged and progress is hidden.
                mView.onFollowChannelError();
                getViewContext().hideProgress();
            }
        });
    }
}
