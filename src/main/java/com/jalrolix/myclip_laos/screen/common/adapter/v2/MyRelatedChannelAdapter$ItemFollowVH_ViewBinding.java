/*
 * Connects a MyRelatedChannelAdapter.ItemFollowVH to the views of one inflated row, then lets it
 * be detached. The constructor looks up five views in source by id, casts each to its widget type
 * and stores it in the holder's package-visible fields. unbind sets those fields back to null.
 * ButterKnife.bind in the holder's constructor finds this class by its name, so every id here must
 * exist in the row layout.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.CTextView;
import com.jalrolix.myclip_laos.common.view.CircleImageView;

public class MyRelatedChannelAdapter$ItemFollowVH_ViewBinding implements Unbinder {
  private MyRelatedChannelAdapter.ItemFollowVH target;

  @UiThread
  public MyRelatedChannelAdapter$ItemFollowVH_ViewBinding(MyRelatedChannelAdapter.ItemFollowVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.imageAva = Utils.findRequiredViewAsType(source, R.id.imgAvaFollowChannel, "field 'imageAva'", CircleImageView.class);
    target.tvNumFollowers = Utils.findRequiredViewAsType(source, R.id.tvNumFollowers, "field 'tvNumFollowers'", CTextView.class);
    target.tvNumVideos = Utils.findRequiredViewAsType(source, R.id.tvNumVideo, "field 'tvNumVideos'", CTextView.class);
    target.tvRevmoveRelated = Utils.findRequiredViewAsType(source, R.id.btn_remove_related, "field 'tvRevmoveRelated'", CTextView.class);
    target.tvTitleChannel = Utils.findRequiredViewAsType(source, R.id.tvTitleChannel, "field 'tvTitleChannel'", CTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRelatedChannelAdapter.ItemFollowVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind hits the null check and
    // throws instead of running twice.
    this.target = null;

    target.imageAva = null;
    target.tvNumFollowers = null;
    target.tvNumVideos = null;
    target.tvRevmoveRelated = null;
    target.tvTitleChannel = null;
  }
}
