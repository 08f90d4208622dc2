/*
 * Fetches a channel's related channels from the network service and keeps them in one list that
 * backs a single adapter, created on the first response. getRelatedChannel resets paging and
 * queues the request. The callback reports success or error to the view, and handleDataSuccess
 * then replaces the list contents and notifies the adapter. Removal goes from postRemoveChannel
 * (network and login check) to a confirm popup to doRemoveChannel, whose result makes the view
 * reload or redraw. Item clicks open the channel screen in HomeBoxActivity, so the view context
 * must be that activity.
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
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.v2.BoxChannelV2;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.MyRelatedChannelAdapter;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.account.RemoveChannelClickListener;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;
import com.jalrolix.myclip_laos.screen.v2.follow.FollowFragment;

import java.util.ArrayList;
import java.util.List;

public class MyChannelRelatedPresenterImpl extends BasePresenterImpl<MyChannelRelatedView>
    implements MyChannelRelatedPresenter {
  /**
   * Built once around mFollowChannels; later responses change that same list in place and then
   * notify the adapter.
   */
  private MyRelatedChannelAdapter mAdapter;
  private String mName;

  private ArrayList<FollowChannel> mFollowChannels = new ArrayList<>();

  /**
   * Current size of list follow chanel
   */
  private int mCurrentSize = 0;

  /**
   * getRelatedChannel resets this to false before each request, so in the shown flow every
   * response replaces the list.
   */
  private boolean mIsLoadingMore = false;
  private FollowChannel followChannel = null;
  private RemoveChannelClickListener mListener;

  public MyChannelRelatedPresenterImpl(MyChannelRelatedView view, RemoveChannelClickListener listener) {
    super(view);
    mListener = listener;
  }

  @Override
  public void getRelatedChannel(String id_channel) {
    // Offline, the view only stops its indicators; no request is queued.
    if (!NetworkUtils.checkNetwork(getViewContext())) {
      mView.showRetry();
      return;
    }
    this.mIsLoadingMore = false;
    this.mCurrentSize = 0;
    requestGetData(id_channel);
  }

  @Override
  public MyRelatedChannelAdapter getAdapter(ArrayList<FollowChannel> listFollow) {
    // Item clicks open ChannelFragment with the item's id, name and description, and show the
    // bottom bar.
    return new MyRelatedChannelAdapter(getViewContext(),listFollow,mListener, new MyRelatedChannelAdapter.OnCLickItemFollow() {
      @Override
      public void onClickItemFollow(View v, FollowChannel followChannel) {
        ChannelFragment channelFragment = ChannelFragment.newInstance(followChannel.getId(),followChannel.getmName(),followChannel.getmDescription(),false);
        ((HomeBoxActivity)getViewContext()).addChildFragment(channelFragment);
        ((HomeBoxActivity) getViewContext()).showBottomBar();
      }

      @Override
      public void onClickItemPostFollow(FollowChannel item) {
        followChannel = item;
      }
    });
  }

  @Override
  public MyRelatedChannelAdapter getAdapter() {
    return this.mAdapter;
  }

  private void requestGetData(String id_channel) {
    // Every request carries the stored header and the current language.
    String header = PrefManager.getHeader(getViewContext());
    ServiceBuilder.getService()
        .getRelatedChannel(header, LanguageUltil.getCurrentLanguage(getViewContext()),
            id_channel)
        .enqueue(new BaseCallback<BoxChannelV2>() {
          @Override public void onError(String code, String message) {
            Log.d(FollowFragment.class.getName(),code+message);
            mView.onRequestError(code, message);
          }

          @Override public void onResponse(BoxChannelV2 response) {
            // Success is reported before the null check so the spinners stop even when the body is
            // empty.
            mView.onRequestSuccess();
            if (response == null) {
              mView.onDataEmpty();
              mView.onStopLoadMore();
              return;
            }
            handleDataSuccess(response.getmFlFollowChannels());
          }
        });
  }

  private void handleDataSuccess(List<FollowChannel> listFollow){
    // The adapter is created and bound on the first response, even one with no channels, so later
    // fetches only notify it.
    if (this.mAdapter == null) {
      mAdapter = getAdapter(mFollowChannels);
      mView.bindListRelatedChannel(this.mAdapter);
    }
    if (listFollow == null) {
      mView.onDataEmpty();
      mView.onStopLoadMore();
      return;
    }
    int dataCount = listFollow.size();
    // For example, 7 items with a limit of 10 stops load-more, while exactly 10 leaves it enabled.
    if (dataCount < ITEM_LIMIT) {
      this.mView.onStopLoadMore();
    }
    // A fresh fetch clears the old items so a refresh shows only the new response.
    if (!this.mIsLoadingMore) {
      this.mFollowChannels.clear();
    }
    this.mFollowChannels.addAll(listFollow);
    this.mAdapter.notifyDataSetChanged();
    // After a reset to 0, a response of 7 items sets the count to 7; without load-more, further
    // responses leave it unchanged.
    if (this.mIsLoadingMore || this.mCurrentSize == 0) {
      this.mCurrentSize += dataCount;
    }
  }

  @Override
  public void postRemoveChannel(final String id_channel) {
    // When offline, the method returns without telling the view anything.
    if (!NetworkUtils.checkNetwork(getViewContext())) {
      return;
    }

    // If checkAuthenStatus returns true, the popup is shown at once. If it returns false, the view
    // is told of an error at once, and the job may later show the popup (execute) or report the
    // error again (onRefreshError).
    if (AuthenUtils.checkAuthenStatus(getViewContext(), new AuthenUtils.JobNeedRefresh() {
      @Override public void execute() {
        showConfirmRemoveChannel(id_channel);
      }

      @Override public void onRefreshError() {
        mView.onRemoveChannelError();
      }
    })) {
      showConfirmRemoveChannel(id_channel);
    } else {
      mView.onRemoveChannelError();

    }
  }

  private void showConfirmRemoveChannel(final String id_channel) {
    final MyPopup popup = new MyPopup();
    List<PopupActionItem> actions = new ArrayList<>();
    // Only the OK action calls doRemoveChannel; the second action is a cancel button.
    actions.add(new PopupActionItem(popup, R.string.ok) {
      @Override
      public void execute() {
        doRemoveChannel(id_channel);
      }
    });
    actions.add(
        PopupActionItem.newCancelInstanceFollow(popup, R.color.popup_button_focus));
    popup.init(getViewContext(),getViewContext().getString(R.string.unfollow_channel),getViewContext().getResources().getString(R.string.msg_confirm_delete_related_channel),  actions);
    popup.show(((HomeBoxActivity) getViewContext()).getSupportFragmentManager());
  }

  private void doRemoveChannel(final String id_channel) {
    // Network is checked again because the popup may stay open while the connection changes.
    if (!NetworkUtils.checkNetwork(getViewContext())) {
      return;
    }
    String header = PrefManager.getHeader(getViewContext());
    ServiceBuilder.getService()
        .removeRelatedChannel(header, LanguageUltil.getCurrentLanguage(getViewContext()), id_channel)
        .enqueue(new NoDataCallBack<JsonElement>() {
          @Override
          public void onSuccess(String code, String message) {
            // Success makes the fragment fetch the list again; an error only redraws the existing
            // rows.
            mView.onRemoveChannelSuccess();
          }
          @Override
          public void onError(String code, String message) {
            mView.onRemoveChannelError();
          }
        });
  }

}
