/*
 * Binds the trimmer layout's views into TrimmerFragment's fields by id and routes clicks on the
 * video container to playPauseVideo. unbind reverses this, and the binding holds its target only
 * until then.
 */
package com.jalrolix.myclip_laos.screen.v2.uploadvideo;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class TrimmerFragment_ViewBinding implements Unbinder {
  private TrimmerFragment target;

  private View layoutVideoView;

  public TrimmerFragment_ViewBinding(final TrimmerFragment target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if the view is missing or of another
    // type.
    target.mTimeLine = Utils.findRequiredViewAsType(source, R.id.timeline_video, "field 'mTimeLine'", TimeLine.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_loader, "field 'mVideoView'", VideoView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeader'", HeaderView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'mTimeView'", TimeView.class);
    layoutVideoView = Utils.findRequiredView(source, R.id.layout_video_view, "method 'playPauseVideo'");
    // The debouncing listener drops rapid repeat taps, so one tap toggles play or pause once.
    layoutVideoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playPauseVideo();
      }
    });
  }

  @Override
  public void unbind() {
    TrimmerFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeLine = null;
    target.mVideoView = null;
    target.mHeader = null;
    target.mTimeView = null;

    // Removing the listener stops the container from holding the fragment through the click
    // callback.
    layoutVideoView.setOnClickListener(null);
    layoutVideoView = null;
  }
}
