/*
 * Connects the fragment's three view fields to views found in the inflated layout. It sends clicks
 * on go_to_download_tv to goToDownload through a debouncing listener. unbind undoes all of this
 * and may run only once: a second call throws IllegalStateException.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.related;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;

public class ChannelRelatedFragment_ViewBinding implements Unbinder {
  private ChannelRelatedFragment target;

  private View goToDownloadView;

  public ChannelRelatedFragment_ViewBinding(final ChannelRelatedFragment target, View source) {
    this.target = target;

    target.mChannelRcv = Utils.findRequiredViewAsType(source, R.id.rcv_channel_related, "field 'mChannelRcv'", SuperRecyclerView.class);
    target.mLayoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'mLayoutNoNetwork'");
    // One view backs both the mOfflineMessage field and the click handler, so it is looked up once
    // and also kept locally for unbind.
    View view = Utils.findRequiredView(source, R.id.go_to_download_tv, "field 'mOfflineMessage' and method 'goToDownload'");
    target.mOfflineMessage = view;
    goToDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDownload();
      }
    });
  }

  @Override
  public void unbind() {
    ChannelRelatedFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChannelRcv = null;
    target.mLayoutNoNetwork = null;
    target.mOfflineMessage = null;

    // Detaching the listener stops a late click from calling into a fragment whose fields are now
    // null.
    goToDownloadView.setOnClickListener(null);
    goToDownloadView = null;
  }
}
