/*
 * Routes clicks on the go-to-download view in a layout to BundlePresenterImpl.goToDownload, and
 * detaches that listener on unbind.
 */
package com.jalrolix.myclip_laos.screen.v2.bundle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class BundlePresenterImpl_ViewBinding implements Unbinder {
  private BundlePresenterImpl target;

  private View goToDownloadView;

  public BundlePresenterImpl_ViewBinding(final BundlePresenterImpl target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go_to_download_tv, "method 'goToDownload'");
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
    // A second unbind throws, because the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    goToDownloadView.setOnClickListener(null);
    goToDownloadView = null;
  }
}
