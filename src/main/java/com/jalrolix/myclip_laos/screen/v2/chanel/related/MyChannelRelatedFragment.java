/*
 * Shows the channels related to a given channel id in a pull-to-refresh list, while
 * MyChannelRelatedPresenterImpl handles loading and removal. onPrepareLayout sets up the list and
 * starts the first fetch through initData. The presenter answers through the view callbacks: it
 * binds its adapter once and afterwards only notifies it. Refresh, a successful removal,
 * reconnection while no adapter exists, and a reload event all fetch again with the id read back
 * from the arguments. Network and download events switch the no-network layout and the downloads
 * link, whose visibility depends on whether any downloaded videos are stored.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.related;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.widget.recycler.SpacesItemDecoration;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.event.FollowListEvent;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.MyRelatedChannelAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.account.RemoveChannelClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyChannelRelatedFragment
    extends BaseFragment<MyChannelRelatedPresenter, HomeBoxActivity>
    implements MyChannelRelatedView, RemoveChannelClickListener,
    SwipeRefreshLayout.OnRefreshListener {


  @BindView(R.id.rcv_channel_related)
  SuperRecyclerView mChannelRcv;

  @BindView(R.id.layout_no_network)
  View mLayoutNoNetwork;
  @BindView(R.id.go_to_download_tv)
  View mOfflineMessage;

  @Override
  public MyChannelRelatedPresenter onCreatePresenter() {
    // The fragment is both the view and the remove-channel listener that the presenter hands on to
    // the adapter.
    return new MyChannelRelatedPresenterImpl(this,this);
  }

  @Override
  protected boolean shouldListenEventBus() {
    return true;
  }

  private RecyclerView.ItemDecoration spaceItemDecoration = null;

  /**
   * The id is stored under the key "id" and read back with getString by every fetch and by the
   * add-channel screen, so the fragment has to be created here or getArguments() returns null.
   */
  public static MyChannelRelatedFragment newInstance(String id) {
    MyChannelRelatedFragment fragment = new MyChannelRelatedFragment();
    Bundle args = new Bundle();
    args.putSerializable("id",id);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_my_channel_related;
  }

  @Override
  public void showProgress() {
    this.mChannelRcv.showProgress();
  }

  @Override
  public void hideProgress() {
    this.mChannelRcv.hideProgress();
  }

  private void initData() {
    // Each call starts from the first page again, because the presenter resets its load-more state
    // before it sends the request.
    this.getPresenter().getRelatedChannel(getArguments().getString("id"));
    mChannelRcv.setRefreshListener(this);
    this.mChannelRcv.setLoadingMore(false);
  }

  @Override public void onPrepareLayout() {
    // When offline, the no-network layout is shown; the downloads link is also hidden if no
    // downloaded videos are stored, and INVISIBLE keeps its space in the layout.
    if (!NetworkUtils.isOnline(getViewContext())){
      mLayoutNoNetwork.setVisibility(View.VISIBLE);
      if (RealmUtils.getListVideoDownload(1).size() == 0){
        mOfflineMessage.setVisibility(View.INVISIBLE);
      }
    }
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    this.mChannelRcv.setLayoutManager(linearLayoutManager);

    // The decoration is created once, from the padding_15 dimension converted to whole pixels, and
    // reused each time the layout is prepared.
    if (this.spaceItemDecoration == null) {
      this.spaceItemDecoration = new SpacesItemDecoration(
          (int) getViewContext().getResources().getDimension(R.dimen.padding_15));
    }
    // Removing the same instance before adding it keeps exactly one decoration when
    // onPrepareLayout runs again; without this the spacing would stack up.
    this.mChannelRcv.removeItemDecoration(spaceItemDecoration);
    this.mChannelRcv.addItemDecoration(spaceItemDecoration);
    initData();
  }



  @Override public void onDataEmpty() {
    Toast.makeText(getViewContext(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
  }

  @Override public void onStopLoadMore() {
    mChannelRcv.hideMoreProgress();
    mChannelRcv.removeMoreListener();
  }

  @Override
  public void bindListRelatedChannel(MyRelatedChannelAdapter adapter) {
    mChannelRcv.setAdapter(adapter);
  }

  @Override public void onRefreshFollowChannel() {
    initData();
  }

  @Override public void onRemoveChannelError() {
    // After a failed or refused removal the list data is unchanged, so all rows are only redrawn
    // from it.
    mChannelRcv.getAdapter().notifyDataSetChanged();
  }

  @Override public void onRemoveChannelSuccess() {
    // Fetches the list again from the server so that the removed channel no longer appears.
    initData();
  }

  @Override public void showRetry() {
    // Stops all three indicators (initial progress, load-more progress and the refresh spinner)
    // when the presenter finds no network.
    mChannelRcv.hideMoreProgress();
    mChannelRcv.hideProgress();
    mChannelRcv.setRefreshing(false);
  }

  /**
   * On request call back error
   *
   * @param code callback error code
   * @param message callback error message
   */
  @Override
  public void onRequestError(String code, String message) {
    super.onRequestError(code, message);
    // Errors and successes both end every running indicator, including the pull-to-refresh
    // spinner.
    mChannelRcv.hideMoreProgress();
    mChannelRcv.hideProgress();
    mChannelRcv.setRefreshing(false);
  }

  /**
   * Handle event when request call back successfully
   */
  @Override
  public void onRequestSuccess() {
    super.onRequestSuccess();
    mChannelRcv.hideMoreProgress();
    mChannelRcv.hideProgress();
    mChannelRcv.setRefreshing(false);

  }

  @Override public void postRemoveChannel(String id_channel) {
    getPresenter().postRemoveChannel(id_channel);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNetworkChange(NetworkEvent event) {
    if (event != null){
      NetworkEvent.Action action = event.getAction();
      switch (action){
        case CONNECTED:
            mLayoutNoNetwork.setVisibility(View.GONE);
          // Fetches only when no adapter exists, meaning the list was never loaded; a list that is
          // already shown is left as it is.
          if (getPresenter().getAdapter() == null) {
            initData();
          }
          break;
        case DISCONNECTED:
          // The downloads link is shown only if at least one downloaded video is stored.
          if (RealmUtils.getListVideoDownload(1).size() != 0){
            mOfflineMessage.setVisibility(View.VISIBLE);
          }else {
            mOfflineMessage.setVisibility(View.INVISIBLE);
          }
          break;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDeleteAllVideoDownload(DeleteVideoDownloadEvent event) {
    if (event != null) {
      DeleteVideoDownloadEvent.Action action = event.getAction();
      switch (action) {
        case DELETE_ALL:
          // With every download deleted there is nothing to open, so the link is hidden.
          mOfflineMessage.setVisibility(View.INVISIBLE);
          break;
      }
    }
  }

  @OnClick(R.id.go_to_download_tv) public void goToDownload() {
    HomeBoxActivity.getInstance().goToDownloadFragment();
  }

  @Override public void onRefresh() {
    // An offline refresh stops the spinner at once and shows the no-network notice instead of
    // sending a request.
    if (!NetworkUtils.isOnline(getViewContext())) {
       mLayoutNoNetwork.setVisibility(View.VISIBLE);
      HomeBoxActivity.getInstance().showSnackbarNoNetWork(false);
      this.mChannelRcv.setRefreshing(false);
    } else {
      initData();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(FollowListEvent event) {
    FollowListEvent.Action action = event.getAction();
    switch (action) {
      case RELOAD_DATA_CHANNEL_RELATED:
        // Unlike initData, this fetches through the presenter directly and does not set the
        // refresh listener again.
        getPresenter().getRelatedChannel(getArguments().getString("id"));
        break;
    }

  }

  /**
   * getViewContext is cast to HomeBoxActivity, so this fragment must be hosted by that activity.
   */
  @OnClick(R.id.layout_add_channel)
  public void onClickAddChannel() {
    ((HomeBoxActivity) getViewContext()).addChildFragment(AddChannelRelatedFragment.newInstance(getArguments().getString("id")));
  }
}
