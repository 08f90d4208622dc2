/*
 * Connects the cover image, title, duration and outer frame of a VideoLandScapeAdapter row to
 * their views, and later clears them. The constructor looks up each view by id under the source
 * view, and unbind nulls the fields once.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class VideoLandScapeAdapter$VideoLandScapeHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private VideoLandScapeAdapter.VideoLandScapeHolder target;

  @UiThread
  public VideoLandScapeAdapter$VideoLandScapeHolder_ViewBinding(VideoLandScapeAdapter.VideoLandScapeHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not an ImageView.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.cover_video_imV, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name_video_tv, "field 'mName'", TextView.class);
    target.mMainFrame = Utils.findRequiredViewAsType(source, R.id.video_content_landscape_frame, "field 'mMainFrame'", FrameLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time_video_tv, "field 'mTime'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoLandScapeAdapter.VideoLandScapeHolder target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mMainFrame = null;
    target.mTime = null;
  }
}
