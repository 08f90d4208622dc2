/*
 * Binds AddChannelRelatedFragment's annotated fields to views in the inflated layout and wires its
 * click handler, then clears everything again in unbind. Each lookup is required, so a missing id
 * or a wrong view type fails inside the constructor.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.related;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class AddChannelRelatedFragment_ViewBinding implements Unbinder {
  private AddChannelRelatedFragment target;

  private View goToDownloadView;

  public AddChannelRelatedFragment_ViewBinding(final AddChannelRelatedFragment target,
      View source) {
    this.target = target;

    View view;
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_add_channel, "field 'mHeader'", HeaderView.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mSearchContent'", EditText.class);
    target.mChannelRcv = Utils.findRequiredViewAsType(source, R.id.rcv_add_channel, "field 'mChannelRcv'", SuperRecyclerView.class);
    target.mLayoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'mLayoutNoNetwork'");
    // go_to_download_tv backs both mOfflineMessage and goToDownload. It is looked up once and kept
    // in goToDownloadView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.go_to_download_tv, "field 'mOfflineMessage' and method 'goToDownload'");
    target.mOfflineMessage = view;
    goToDownloadView = view;
    // DebouncingOnClickListener drops further clicks that arrive while an earlier click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToDownload();
      }
    });
  }

  @Override
  public void unbind() {
    AddChannelRelatedFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mSearchContent = null;
    target.mChannelRcv = null;
    target.mLayoutNoNetwork = null;
    target.mOfflineMessage = null;

    goToDownloadView.setOnClickListener(null);
    goToDownloadView = null;
  }
}
