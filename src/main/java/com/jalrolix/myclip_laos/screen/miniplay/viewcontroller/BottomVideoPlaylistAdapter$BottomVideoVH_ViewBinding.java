/*
 * Connects a BottomVideoVH holder to its row layout: the constructor looks up four views by id in
 * the given source view and stores them in the holder's fields, and unbind sets those fields back
 * to null. Each binding can be unbound once, since unbind drops its own reference to the holder
 * first.
 */
package com.jalrolix.myclip_laos.screen.miniplay.viewcontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class BottomVideoPlaylistAdapter$BottomVideoVH_ViewBinding implements Unbinder {
  private BottomVideoPlaylistAdapter.BottomVideoVH target;

  public BottomVideoPlaylistAdapter$BottomVideoVH_ViewBinding(BottomVideoPlaylistAdapter.BottomVideoVH target,
      View source) {
    this.target = target;

    target.mVideoImageIv = Utils.findRequiredViewAsType(source, R.id.video_image_iv, "field 'mVideoImageIv'", ImageView.class);
    target.mVideoTitleTv = Utils.findRequiredViewAsType(source, R.id.video_title_tv, "field 'mVideoTitleTv'", TextView.class);
    target.mMoreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'mMoreIv'", ImageView.class);
    target.mVideoItemLl = Utils.findRequiredViewAsType(source, R.id.video_playlist_item_ll, "field 'mVideoItemLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BottomVideoPlaylistAdapter.BottomVideoVH target = this.target;
    // A second unbind call finds target already null and fails here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoImageIv = null;
    target.mVideoTitleTv = null;
    target.mMoreIv = null;
    target.mVideoItemLl = null;
  }
}
