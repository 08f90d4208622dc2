/*
 * Binds the fragment's spinner, recycler, toolbar, no-network layout and offline message to views
 * looked up by id in the source view. Butterknife's findRequired helpers are used for each lookup.
 * The offline message view also gets a debounced click listener that calls goToDownload. That view
 * is kept in view2131296633 so unbind can remove the listener. unbind nulls the fragment fields,
 * then calls the base class unbind. A second unbind call throws IllegalStateException, because
 * target is already null.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.videos_chanel;

import android.view.View;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.screen.common.CommonHomeFragment_ViewBinding;

public class ChanelVideosFragment_ViewBinding extends CommonHomeFragment_ViewBinding {
  private ChanelVideosFragment target;

  private View view2131296633;

  public ChanelVideosFragment_ViewBinding(final ChanelVideosFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_sort_type, "field 'mSpinner'", Spinner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_video_channel, "field 'mRecyclerView'", SuperRecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", HeaderView.class);
    target.mLayoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'mLayoutNoNetwork'");
    view = Utils.findRequiredView(source, R.id.go_to_download_tv, "field 'mOfflineMessage' and method 'goToDownload'");
    target.mOfflineMessage = view;
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDownload();
      }
    });
  }

  @Override
  public void unbind() {
    ChanelVideosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mLayoutNoNetwork = null;
    target.mOfflineMessage = null;

    view2131296633.setOnClickListener(null);
    view2131296633 = null;

    super.unbind();
  }
}
