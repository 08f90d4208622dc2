/*
 * Finds the fragment's list, header, no-network layout and offline-message views by id, assigns
 * them to its fields, and makes the offline message open downloads; unbind undoes this once.
 */
package com.jalrolix.myclip_laos.screen.v2.follow.listfollow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class FollowListFragment_ViewBinding implements Unbinder {
  private FollowListFragment target;

  /**
   * Keeps the clickable offline-message view so unbind can detach its listener after the
   * fragment's field is cleared.
   */
  private View view7f090179;

  public FollowListFragment_ViewBinding(final FollowListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing from the inflated layout, so the fields never
    // end up null here.
    target.mFollowChannel_rcv = Utils.findRequiredViewAsType(source, R.id.rcvListFollow, "field 'mFollowChannel_rcv'", SuperRecyclerView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_list_follow, "field 'mHeaderView'", HeaderView.class);
    target.mLayoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'mLayoutNoNetwork'");
    view = Utils.findRequiredView(source, R.id.go_to_download_tv, "field 'mOfflineMessage' and method 'goToDownload'");
    target.mOfflineMessage = view;
    view7f090179 = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so rapid taps
    // open downloads once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDownload();
      }
    });
  }

  @Override
  public void unbind() {
    FollowListFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFollowChannel_rcv = null;
    target.mHeaderView = null;
    target.mLayoutNoNetwork = null;
    target.mOfflineMessage = null;

    view7f090179.setOnClickListener(null);
    view7f090179 = null;
  }
}
