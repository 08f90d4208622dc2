/*
 * Fills the six view fields of a VideoDownloadedAdapter.VideoDownloadHolder from its inflated item
 * view, and nulls them on unbind. The holder's constructor triggers this through ButterKnife.bind
 * before it hides mVideoViews, so every field here is set by the time that call returns.
 * mTimeDuration carries no @BindView in the holder but is still assigned here from
 * item_video_duration. The item layout must therefore contain that id, because the lookup is
 * required.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.VideoImage;

public class VideoDownloadedAdapter$VideoDownloadHolder_ViewBinding implements Unbinder {
  private VideoDownloadedAdapter.VideoDownloadHolder target;

  public VideoDownloadedAdapter$VideoDownloadHolder_ViewBinding(VideoDownloadedAdapter.VideoDownloadHolder target,
      View source) {
    this.target = target;

    target.mVideoImage = Utils.findRequiredViewAsType(source, R.id.content_image_imV, "field 'mVideoImage'", VideoImage.class);
    target.mVideoName = Utils.findRequiredViewAsType(source, R.id.content_name_tv, "field 'mVideoName'", TextView.class);
    target.mVideoTime = Utils.findRequiredViewAsType(source, R.id.content_time_tv, "field 'mVideoTime'", TextView.class);
    target.mVideoViews = Utils.findRequiredViewAsType(source, R.id.content_views_tv, "field 'mVideoViews'", TextView.class);
    target.mFrameOption = Utils.findRequiredViewAsType(source, R.id.frame_layout_option, "field 'mFrameOption'", FrameLayout.class);
    target.mTimeDuration = Utils.findRequiredViewAsType(source, R.id.item_video_duration, "field 'mTimeDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDownloadedAdapter.VideoDownloadHolder target = this.target;
    // The first unbind nulls target, so a repeat call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoImage = null;
    target.mVideoName = null;
    target.mVideoTime = null;
    target.mVideoViews = null;
    target.mFrameOption = null;
    target.mTimeDuration = null;
  }
}
