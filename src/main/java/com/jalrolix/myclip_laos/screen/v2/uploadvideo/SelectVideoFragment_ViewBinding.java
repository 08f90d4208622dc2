/*
 * Binds SelectVideoFragment's view fields from the inflated layout and clears them again. The
 * constructor looks up each required view, casts it to the field's type, and gives the camera
 * frame a debounced click listener that calls openRecordVideo. unbind nulls every bound field and
 * removes that listener.
 */
package com.jalrolix.myclip_laos.screen.v2.uploadvideo;

import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class SelectVideoFragment_ViewBinding implements Unbinder {
  private SelectVideoFragment target;

  private View recordVideoView;

  public SelectVideoFragment_ViewBinding(final SelectVideoFragment target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'surfaceView'", SurfaceView.class);
    target.recylerContent = Utils.findRequiredViewAsType(source, R.id.recycle_video_content, "field 'recylerContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.open_camera_to_record_video, "field 'mFrameCamera' and method 'openRecordVideo'");
    target.mFrameCamera = Utils.castView(view, R.id.open_camera_to_record_video, "field 'mFrameCamera'", RelativeLayout.class);
    // Kept here so unbind can still detach the click listener after the fragment's own field has
    // been nulled.
    recordVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRecordVideo();
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectVideoFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.surfaceView = null;
    target.recylerContent = null;
    target.mFrameCamera = null;
    target.mEmptyView = null;

    recordVideoView.setOnClickListener(null);
    recordVideoView = null;
  }
}
