/*
 * Connects a VideoUploadingAdapter row holder to its views. The constructor finds each of six
 * required views in the inflated row by id and assigns it to the matching holder field, and unbind
 * clears those fields again. A binding can be unbound only once, because a second call finds
 * target null and throws.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.VideoImage;

public class VideoUploadingAdapter$VideoUploadingHolder_ViewBinding implements Unbinder {
  private VideoUploadingAdapter.VideoUploadingHolder target;

  @UiThread
  public VideoUploadingAdapter$VideoUploadingHolder_ViewBinding(VideoUploadingAdapter.VideoUploadingHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // has another type, so the layout must contain all six ids.
    target.mVideoImage = Utils.findRequiredViewAsType(source, R.id.content_image_imV, "field 'mVideoImage'", VideoImage.class);
    target.mVideoName = Utils.findRequiredViewAsType(source, R.id.content_name_tv, "field 'mVideoName'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'mProgress'", TextView.class);
    target.mFrameOption = Utils.findRequiredViewAsType(source, R.id.frame_layout_option, "field 'mFrameOption'", FrameLayout.class);
    target.mTimeDuration = Utils.findRequiredViewAsType(source, R.id.item_video_duration, "field 'mTimeDuration'", TextView.class);
    target.mTvNotifiMessage = Utils.findRequiredViewAsType(source, R.id.tv_notifi, "field 'mTvNotifiMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoUploadingAdapter.VideoUploadingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.mVideoImage = null;
    target.mVideoName = null;
    target.mProgress = null;
    target.mFrameOption = null;
    target.mTimeDuration = null;
    target.mTvNotifiMessage = null;
  }
}
