/*
 * Binds NotificationFragment's views and click handlers to its layout. The constructor looks up
 * each required view by id and assigns it to the fragment's field. It wires the download shortcut
 * and the retry button to goToDownload and retry through debouncing listeners, keeping its own
 * references so unbind can detach them. unbind clears every field and listener and may run only
 * once.
 */
package com.jalrolix.myclip_laos.screen.v2.notification;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  private View mGoToDownloadView;

  private View mRetryButtonView;

  @UiThread
  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    View view;
    target.mNotification_rcv = Utils.findRequiredViewAsType(source, R.id.rcvNotication, "field 'mNotification_rcv'", SuperRecyclerView.class);
    target.mLayoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'mLayoutNoNetwork'");
    target.mProgress = Utils.findRequiredView(source, R.id.progress, "field 'mProgress'");
    // One view serves as both the mOfflineMessage field and the goToDownload click target.
    view = Utils.findRequiredView(source, R.id.go_to_download_tv, "field 'mOfflineMessage' and method 'goToDownload'");
    target.mOfflineMessage = view;
    mGoToDownloadView = view;
    // Butterknife's debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDownload();
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'retry'");
    mRetryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotification_rcv = null;
    target.mLayoutNoNetwork = null;
    target.mProgress = null;
    target.mOfflineMessage = null;
    target.headerView = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // click handlers.
    mGoToDownloadView.setOnClickListener(null);
    mGoToDownloadView = null;
    mRetryButtonView.setOnClickListener(null);
    mRetryButtonView = null;
  }
}
