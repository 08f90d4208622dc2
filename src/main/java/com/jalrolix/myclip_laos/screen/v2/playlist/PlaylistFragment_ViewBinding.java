/*
 * Connects PlaylistFragment's view fields to views of the inflated layout and wires the download
 * shortcut's click to goToDownload; unbind reverses this. The constructor has to run before the
 * fragment uses these fields, and unbind may run only once.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class PlaylistFragment_ViewBinding implements Unbinder {
  private PlaylistFragment target;

  private View goToDownloadView;

  public PlaylistFragment_ViewBinding(final PlaylistFragment target, View view) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout, and a typed lookup also throws
    // when the view has another type, so layout changes fail at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rcv_playlist, "field 'mRecyclerView'", SuperRecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(view, R.id.header_playlist, "field 'mToolbar'", HeaderView.class);
    target.mLayoutNoNetwork = Utils.findRequiredView(view, R.id.layout_no_network, "field 'mLayoutNoNetwork'");
    // One view serves both as mOfflineMessage and as the click target. It is also kept in
    // goToDownloadView so unbind can remove the listener.
    view = Utils.findRequiredView(view, R.id.go_to_download_tv, "field 'mOfflineMessage' and method 'goToDownload'");
    target.mOfflineMessage = view;
    goToDownloadView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mLayoutNoNetwork = null;
    target.mOfflineMessage = null;

    goToDownloadView.setOnClickListener(null);
    goToDownloadView = null;
  }
}
