/*
 * Wires the go_to_download_tv view inside a source layout to the target's goToDownload method
 * through a debounced click listener, and keeps that view so unbind can detach the listener later.
 */
package com.jalrolix.myclip_laos.screen.v2.childbundle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class ChildBundlePresenterImpl_ViewBinding implements Unbinder {
  private ChildBundlePresenterImpl target;

  private View goToDownloadTv;

  @UiThread
  public ChildBundlePresenterImpl_ViewBinding(final ChildBundlePresenterImpl target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout; the quoted text names this binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.go_to_download_tv, "method 'goToDownload'");
    goToDownloadTv = view;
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
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    goToDownloadTv.setOnClickListener(null);
    goToDownloadTv = null;
  }
}
