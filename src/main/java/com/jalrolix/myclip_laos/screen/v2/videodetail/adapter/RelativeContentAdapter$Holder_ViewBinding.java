/*
 * Fills the seven view fields of a RelativeContentAdapter.Holder from a root view and later clears
 * them. Each field is looked up by resource id with Utils.findRequiredViewAsType, which raises an
 * error when a required view is absent. The stored holder lets unbind null exactly those fields,
 * and only once.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.VideoImage;

public class RelativeContentAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a null value here means the bindings are already gone.
   */
  private RelativeContentAdapter.Holder target;

  public RelativeContentAdapter$Holder_ViewBinding(RelativeContentAdapter.Holder target,
      View source) {
    this.target = target;

    target.mFrameOption = Utils.findRequiredViewAsType(source, R.id.frame_layout_option, "field 'mFrameOption'", FrameLayout.class);
    target.mVideoImage = Utils.findRequiredViewAsType(source, R.id.content_image_imV, "field 'mVideoImage'", VideoImage.class);
    target.mVideoName = Utils.findRequiredViewAsType(source, R.id.content_name_tv, "field 'mVideoName'", TextView.class);
    target.mVideoViews = Utils.findRequiredViewAsType(source, R.id.content_views_tv, "field 'mVideoViews'", TextView.class);
    target.mVideoTime = Utils.findRequiredViewAsType(source, R.id.content_time_tv, "field 'mVideoTime'", TextView.class);
    target.mVideoFeedback = Utils.findRequiredViewAsType(source, R.id.content_feedback_tv, "field 'mVideoFeedback'", TextView.class);
    target.mTimeDuration = Utils.findRequiredViewAsType(source, R.id.item_video_duration, "field 'mTimeDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    RelativeContentAdapter.Holder target = this.target;
    // Calling unbind again throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared first, so any later call fails the check above.
    this.target = null;

    target.mFrameOption = null;
    target.mVideoImage = null;
    target.mVideoName = null;
    target.mVideoViews = null;
    target.mVideoTime = null;
    target.mVideoFeedback = null;
    target.mTimeDuration = null;
  }
}
