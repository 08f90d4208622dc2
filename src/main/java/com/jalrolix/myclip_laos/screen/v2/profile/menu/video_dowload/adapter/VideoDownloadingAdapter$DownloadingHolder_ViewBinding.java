/*
 * Binds the six view fields of a DownloadingHolder to child views of its row and clears them
 * again. The constructor looks each view up by resource id once, when the holder is created.
 * unbind drops the held target and every field reference, so it can run only once per binding.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.VideoImage;

public class VideoDownloadingAdapter$DownloadingHolder_ViewBinding implements Unbinder {
  private VideoDownloadingAdapter.DownloadingHolder target;

  public VideoDownloadingAdapter$DownloadingHolder_ViewBinding(VideoDownloadingAdapter.DownloadingHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws an exception naming the field if the id is
    // missing from source or the view has another type.
    target.mVideoImage = Utils.findRequiredViewAsType(source, R.id.content_image_imV, "field 'mVideoImage'", VideoImage.class);
    target.mVideoName = Utils.findRequiredViewAsType(source, R.id.content_name_tv, "field 'mVideoName'", TextView.class);
    target.mProgressStatusTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'mProgressStatusTv'", TextView.class);
    target.mFrameOption = Utils.findRequiredViewAsType(source, R.id.frame_layout_option, "field 'mFrameOption'", FrameLayout.class);
    target.mTimeDuration = Utils.findRequiredViewAsType(source, R.id.item_video_duration, "field 'mTimeDuration'", TextView.class);
    target.mProgressDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_notifi, "field 'mProgressDetailTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDownloadingAdapter.DownloadingHolder target = this.target;
    // A second unbind call ends here, because the target reference was already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoImage = null;
    target.mVideoName = null;
    target.mProgressStatusTv = null;
    target.mFrameOption = null;
    target.mTimeDuration = null;
    target.mProgressDetailTv = null;
  }
}
