/*
 * Finds the fragment's views by id in the inflated layout and wires debounced click listeners that
 * forward to goToDownload and onClickAddChannel. unbind clears the fragment's view fields and
 * detaches both listeners. A second call throws, because the target has already been nulled.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.related;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;

public class MyChannelRelatedFragment_ViewBinding implements Unbinder {
  private MyChannelRelatedFragment target;

  /**
   * Kept so that unbind can detach the downloads link's click listener.
   */
  private View view2131296633;

  /**
   * Kept so that unbind can detach the add-channel area's click listener.
   */
  private View view2131296755;

  public MyChannelRelatedFragment_ViewBinding(final MyChannelRelatedFragment target, View source) {
    this.target = target;

    View view;
    target.mChannelRcv = Utils.findRequiredViewAsType(source, R.id.rcv_channel_related, "field 'mChannelRcv'", SuperRecyclerView.class);
    target.mLayoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'mLayoutNoNetwork'");
    // go_to_download_tv is both the mOfflineMessage field and the goToDownload click target.
    view = Utils.findRequiredView(source, R.id.go_to_download_tv, "field 'mOfflineMessage' and method 'goToDownload'");
    target.mOfflineMessage = view;
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_channel, "method 'onClickAddChannel'");
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddChannel();
      }
    });
  }

  @Override
  public void unbind() {
    MyChannelRelatedFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChannelRcv = null;
    target.mLayoutNoNetwork = null;
    target.mOfflineMessage = null;

    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
  }
}
