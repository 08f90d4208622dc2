/*
 * Fills the six view fields of FollowListAdapter.ItemFollowVH from one follow-channel row, finding
 * each view by id and checking its type. A missing id or wrong view class makes the constructor
 * throw with the field's name. unbind nulls the fields and works only once.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.CTextView;
import com.jalrolix.myclip_laos.common.view.CircleImageView;

public class FollowListAdapter$ItemFollowVH_ViewBinding implements Unbinder {
  private FollowListAdapter.ItemFollowVH target;

  public FollowListAdapter$ItemFollowVH_ViewBinding(FollowListAdapter.ItemFollowVH target,
      View source) {
    this.target = target;

    // The layout must provide a CircleImageView for the avatar and a CTextView for each of the
    // other five ids.
    target.imageAva = Utils.findRequiredViewAsType(source, R.id.imgAvaFollowChannel, "field 'imageAva'", CircleImageView.class);
    target.tvNumFollowers = Utils.findRequiredViewAsType(source, R.id.tvNumFollowers, "field 'tvNumFollowers'", CTextView.class);
    target.tvNumVideos = Utils.findRequiredViewAsType(source, R.id.tvNumVideo, "field 'tvNumVideos'", CTextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'tvFollow'", CTextView.class);
    target.tvUnFollow = Utils.findRequiredViewAsType(source, R.id.btn_un_follow, "field 'tvUnFollow'", CTextView.class);
    target.tvTitleChannel = Utils.findRequiredViewAsType(source, R.id.tvTitleChannel, "field 'tvTitleChannel'", CTextView.class);
  }

  @Override
  public void unbind() {
    FollowListAdapter.ItemFollowVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a second unbind throws instead of nulling fields again.
    this.target = null;

    target.imageAva = null;
    target.tvNumFollowers = null;
    target.tvNumVideos = null;
    target.tvFollow = null;
    target.tvUnFollow = null;
    target.tvTitleChannel = null;
  }
}
