/*
 * Assigns BundleFragment's view fields from views found by id in the inflated layout and routes
 * clicks on the go-to-download text to goToDownload. The constructor does the lookups and attaches
 * the listener, and unbind clears both.
 */
package com.jalrolix.myclip_laos.screen.v2.bundle;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.screen.common.CommonHomeFragment_ViewBinding;

public class BundleFragment_ViewBinding extends CommonHomeFragment_ViewBinding {
  private BundleFragment target;

  private View goToDownloadView;

  public BundleFragment_ViewBinding(final BundleFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_category_detail, "field 'mHeader'", HeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bundle_recycler_view_v2, "field 'mRecyclerView'", SuperRecyclerView.class);
    target.mNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network_child_bundle, "field 'mNoNetwork'");
    View view;
    // The same view serves as the mOfflineMessage field and as the click target, so it is kept in
    // goToDownloadView to detach the listener later.
    view = Utils.findRequiredView(source, R.id.go_to_download_tv, "field 'mOfflineMessage' and method 'goToDownload'");
    target.mOfflineMessage = view;
    goToDownloadView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDownload();
      }
    });
  }

  @Override
  public void unbind() {
    BundleFragment target = this.target;
    // A second unbind throws, because the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mRecyclerView = null;
    target.mNoNetwork = null;
    target.mOfflineMessage = null;

    // The listener is removed so that the view no longer refers back to the fragment.
    goToDownloadView.setOnClickListener(null);
    goToDownloadView = null;

    super.unbind();
  }
}
