/*
 * Binds the fragment's views from its layout and routes clicks on the download link to
 * goToDownload through Butter Knife's debouncing listener, which drops rapid repeat clicks. The
 * constructor looks up each required view by id, fails with a message naming the field if one is
 * missing, and sets the target's fields. unbind clears those fields and the click listener; a
 * second unbind throws, because target is already null.
 */
package com.jalrolix.myclip_laos.screen.v2.childbundle;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.screen.common.CommonHomeFragment_ViewBinding;

public class ChildBundleFragment_ViewBinding extends CommonHomeFragment_ViewBinding {
  private ChildBundleFragment target;

  private View goToDownloadTv;

  @UiThread
  public ChildBundleFragment_ViewBinding(final ChildBundleFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bundle_recycler_view_v2, "field 'mRecyclerView'", SuperRecyclerView.class);
    target.mNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network_child_bundle, "field 'mNoNetwork'");
    // One view is both the mOfflineMessage field and the click source. goToDownloadTv keeps it so
    // unbind can detach the listener after the target's field is cleared.
    view = Utils.findRequiredView(source, R.id.go_to_download_tv, "field 'mOfflineMessage' and method 'goToDownload'");
    target.mOfflineMessage = view;
    goToDownloadTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDownload();
      }
    });
  }

  @Override
  public void unbind() {
    ChildBundleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoNetwork = null;
    target.mOfflineMessage = null;

    goToDownloadTv.setOnClickListener(null);
    goToDownloadTv = null;

    super.unbind();
  }
}
