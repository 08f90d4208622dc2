/*
 * Fetches the channels related to an id and keeps them in one list, shared with a single adapter
 * created on the first response. The view's spinners and messages are driven through
 * ChannelRelatedView. A follow change from the adapter runs postFollowChannel, then the auth
 * check, then an optional unfollow confirmation, then the request. On success it flips the follow
 * flag and count of the tapped channel locally and posts events for other screens. The tapped
 * channel comes from the adapter's onClickItemPostFollow callback, stored in followChannel, so
 * that callback must fire before a follow request succeeds.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.related;

import android.util.Log;
import android.view.View;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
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

public class ChannelRelatedPresenterImpl extends BasePresenterImpl<ChannelRelatedView> implements ChannelRelatedPresenter {
    /**
     * The same list instance is handed to the adapter and then cleared and refilled in place,
     * never replaced, so the adapter always reads current data.
     */
    private ArrayList<FollowChannel> mFollowChannels = new ArrayList<>();
    private FollowListAdapter mAdapter;
    /**
     * mCurrentSize counts loaded items. When mIsLoadingMore is false, the next response replaces
     * the list; when it is true, the response is appended.
     */
    private int mCurrentSize = 0;
    private boolean mIsLoadingMore = false;
    /**
     * The channel whose follow button was tapped last, set by the adapter callback and read by
     * checkExistFromChannelList.
     */
    private FollowChannel followChannel = null;
    private FollowClickListener mListener;
    private String mName;

    public ChannelRelatedPresenterImpl(ChannelRelatedView view, FollowClickListener listener) {
        super(view);
        this.mListener = listener;
    }

    @Override
    public void getRelatedChannel(String id) {
        // When offline, showRetry only clears spinners and no request is sent. Otherwise paging
        // goes back to the first page.
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.showRetry();
            return;
        }
        mIsLoadingMore = false;
        mCurrentSize = 0;
        requestGetData(id);
    }

    @Override
    public FollowListAdapter getAdapter(ArrayList<FollowChannel> followChannels) {
        // Builds a new adapter on every call. Tapping a row opens that channel's ChannelFragment
        // as a child of HomeBoxActivity and shows the bottom bar, so the view context must be a
        // HomeBoxActivity.
        return new FollowListAdapter(getViewContext(), followChannels, mListener, new FollowListAdapter.OnCLickItemFollow() {
            @Override
            public void onClickItemFollow(View view, FollowChannel followChannel) {
                ChannelFragment fragment = ChannelFragment.newInstance(followChannel.getId(),
                        followChannel.getmName(), followChannel.getmDescription(), false);
                ((HomeBoxActivity) getViewContext()).addChildFragment(fragment);
                ((HomeBoxActivity) getViewContext()).showBottomBar();
            }

            @Override
            public void onClickItemPostFollow(FollowChannel fc) {
                followChannel = fc;
            }
        });
    }

    @Override
    public FollowListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Finds the tapped channel by id and toggles it. For example, isFollow 0 with count "12"
     * becomes 1 with "13", and isFollow 1 with "13" becomes 0 with "12". The count must parse as
     * an integer, or Integer.valueOf throws NumberFormatException. Returns false when the list is
     * empty or no id matches.
     */
    boolean checkExistFromChannelList() {
        if (mFollowChannels == null || mFollowChannels.isEmpty()) return false;
        for (FollowChannel fch : mFollowChannels) {
            if (fch.getId().equals(followChannel.getId())) {
                if (fch.getmIsFollow() == 0) {
                    fch.setmIsFollow(1);
                    fch.setmNumFollow("" + (Integer.valueOf(fch.getmNumFollow()) + 1));
                } else {
                    fch.setmIsFollow(0);
                    int numFolow = Integer.valueOf(fch.getmNumFollow()) - 1;
                    fch.setmNumFollow(numFolow + "");
                }
                mAdapter.notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    private void requestGetData(String id) {
        String authentication = PrefManager.getHeader(getViewContext());
        String currentLanguage = LanguageUltil.getCurrentLanguage(getViewContext());
        ServiceBuilder.getService().getRelatedChannel
                (authentication, currentLanguage, id).enqueue(new BaseCallback<BoxChannelV2>() {
            @Override
            public void onResponse(final BoxChannelV2 response) {
                // Success is reported before the null check, so the spinners stop even when the
                // body is empty.
                mView.onRequestSuccess();
                if (response == null) {
                    mView.onDataEmpty();
                    mView.onStopLoadMore();
                    return;
                }
                handleDataSuccess(response.getmFlFollowChannels());
            }

            @Override
            public void onError(String code,String msg){
                Log.d(FollowFragment.class.getName(), code + msg);
                mView.onRequestError(code, msg);
            }
        });
    }

    /**
     * The adapter is created and bound on the first response, even one with no channels, so
     * bindListFollowChannel runs once for each presenter.
     */
    private void handleDataSuccess(final List<FollowChannel> followChannels) {
        if (mAdapter == null) {
            mAdapter = getAdapter(mFollowChannels);
            mView.bindListFollowChannel(mAdapter);
        }
        if (followChannels == null) {
            mView.onDataEmpty();
            mView.onStopLoadMore();
            return;
        }
        int size = followChannels.size();
        // A short page ends load-more: 7 items against the limit of 10 calls onStopLoadMore, while
        // exactly 10 keeps it on.
        if (size < ITEM_LIMIT) {
            mView.onStopLoadMore();
        }
        if (!mIsLoadingMore) {
            mFollowChannels.clear();
        }
        mFollowChannels.addAll(followChannels);
        mAdapter.notifyDataSetChanged();
        // Grows only when appending or on a first page, so a first page of 10 sets mCurrentSize to
        // 10.
        if (mIsLoadingMore || mCurrentSize == 0) {
            mCurrentSize += size;
        }
    }

    @Override
    public void postFollowChannel(final String name_chanel, final String id_channel, final int isFollow, final int notificationType) {
        // When offline this returns without calling the view.
        if (!NetworkUtils.checkNetwork(getViewContext()))
            return;

        // The job is handed to checkAuthenStatus so the follow can run after an auth refresh, or
        // report an error if the refresh fails. A false result reports the error to the view
        // straight away.
        AuthenUtils.JobNeedRefresh jobNeedRefresh = new AuthenUtils.JobNeedRefresh() {
            @Override
            public void execute() {
                doFollowUser(name_chanel, id_channel, isFollow, notificationType);
            }

            @Override
            public void onRefreshError() {
                mView.onFollowChannelError();
            }
        };
        if (AuthenUtils.checkAuthenStatus(getViewContext(), jobNeedRefresh)) {
            doFollowUser(name_chanel, id_channel, isFollow, notificationType);
        } else {
            mView.onFollowChannelError();
        }
    }

    /**
     * isFollow 1 sends at once. isFollow 0 first shows a confirmation popup, whose OK button sends
     * the request. Any other value does nothing. The popup text has "%channel%" replaced with the
     * channel name.
     */
    private void doFollowUser(String name, final String id_channel, final int isFollow, final int notificationType) {
        if (isFollow == 1) {
            doFollow(id_channel, isFollow, notificationType);
        } else if (isFollow == 0) {
            MyPopup popup = new MyPopup();
            List<PopupActionItem> actionItems = new ArrayList<>();
            actionItems.add(new PopupActionItem(popup, R.string.ok) {
                @Override
                public void execute() {
                    doFollow(id_channel, isFollow, notificationType);
                }
            });
            actionItems.add(PopupActionItem.newCancelInstanceFollow(popup, R.color.popup_button_focus));
            String title = getViewContext().getResources().getString(R.string.msg_confirm_unfollow_channel).replace("%channel%", name);
            popup.init(getViewContext(), getViewContext().getString(R.string.unfollow_channel), title, actionItems);
            popup.show(((HomeBoxActivity) getViewContext()).getSupportFragmentManager());
        }
    }

    private void doFollow(final String id_channel, final int isFollow, final int notificationType) {
        // The network is checked again because the confirmation popup may have delayed this call.
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            return;
        }
        String authentication = PrefManager.getHeader(getViewContext());
        String currentLanguage = LanguageUltil.getCurrentLanguage(getViewContext());
        ServiceBuilder.getService().followChannel(authentication, currentLanguage, id_channel, isFollow, notificationType).enqueue(new NoDataCallBack<JsonElement>() {
            @Override
            public void onSuccess(String code, String message) {
                // Updates the local row, then posts FOLLOW and RELOAD_MENU for other subscribers,
                // then logs the action with followType "false" for isFollow 0 and "true"
                // otherwise.
                checkExistFromChannelList();
                EventBus.getDefault().post(new FollowListEvent(FollowListEvent.Action.FOLLOW));
                EventBus.getDefault().post(new HomeEvent(HomeEvent.Action.RELOAD_MENU));
                LogNomalParameters parameters = new LogNomalParameters();
                parameters.setChannelId(id_channel);
                parameters.setFollowType(isFollow == 0 ? "false" : "true");
                LoggingUtils.followChannelAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), parameters);
            }

            @Override
            public void onError(String code, String message) {
                // On failure the local list is left unchanged, and the view redraws the rows from
                // it.
                mView.onFollowChannelError();
            }
        });
    }
}
