/*
 * Wires a VideoLocalHolder to its item layout: the constructor finds the container frame,
 * thumbnail image and duration text by id and stores them in the holder's fields, failing if a
 * view is absent or of the wrong type. unbind clears those fields once.
 */
package com.jalrolix.myclip_laos.screen.v2.uploadvideo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class VideoLocalAdapter$VideoLocalHolder_ViewBinding implements Unbinder {
  private VideoLocalAdapter.VideoLocalHolder target;

  public VideoLocalAdapter$VideoLocalHolder_ViewBinding(VideoLocalAdapter.VideoLocalHolder target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.video_upload_container_fr, "field 'mContainer'", FrameLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_temp_video, "field 'mImage'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time_video_local, "field 'mTime'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoLocalAdapter.VideoLocalHolder target = this.target;
    // A second unbind finds target already null and throws here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mImage = null;
    target.mTime = null;
  }
}
