/*
 * Looks up the list, the no-network banner and the download message view in the fragment's layout
 * and stores them in its fields. It also gives the message view a debounced click listener that
 * calls goToDownload. unbind clears those fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;

public class ChanelHomeFragment_ViewBinding implements Unbinder {
  private ChanelHomeFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view2131296633;

  @UiThread
  public ChanelHomeFragment_ViewBinding(final ChanelHomeFragment target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from the layout or the view is not a SuperRecyclerView.
    target.mRcvPlaylist = Utils.findRequiredViewAsType(source, R.id.rcv_playlist, "field 'mRcvPlaylist'", SuperRecyclerView.class);
    target.mLayoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'mLayoutNoNetwork'");
    view = Utils.findRequiredView(source, R.id.go_to_download_tv, "field 'mMessage' and method 'goToDownload'");
    target.mMessage = view;
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChanelHomeFragment target = this.target;
    // The target is nulled below, so this detects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvPlaylist = null;
    target.mLayoutNoNetwork = null;
    target.mMessage = null;

    view2131296633.setOnClickListener(null);
    view2131296633 = null;
  }
}
