/*
 * Wires the five child views of an add-channel list row into the matching fields of
 * AddRelatedChannelAdapter.ItemFollowVH, and later clears them. ButterKnife.bind, called from the
 * holder's constructor, finds this class by the holder's class name plus "_ViewBinding", so the
 * class name must keep that form.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.CTextView;
import com.jalrolix.myclip_laos.common.view.CircleImageView;

public class AddRelatedChannelAdapter$ItemFollowVH_ViewBinding implements Unbinder {
  /**
   * Holds a value only between construction and unbind; null afterwards marks the bindings as
   * cleared.
   */
  private AddRelatedChannelAdapter.ItemFollowVH target;

  @UiThread
  public AddRelatedChannelAdapter$ItemFollowVH_ViewBinding(
      AddRelatedChannelAdapter.ItemFollowVH target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is of another type, so the
    // layout ids and these calls must stay in step; the quoted string names the field in that
    // error.
    target.imageAva = Utils.findRequiredViewAsType(source, R.id.imgAvaFollowChannel, "field 'imageAva'", CircleImageView.class);
    target.tvNumFollowers = Utils.findRequiredViewAsType(source, R.id.tvNumFollowers, "field 'tvNumFollowers'", CTextView.class);
    target.tvNumVideos = Utils.findRequiredViewAsType(source, R.id.tvNumVideo, "field 'tvNumVideos'", CTextView.class);
    target.tvAddRelated = Utils.findRequiredViewAsType(source, R.id.btn_add_channel, "field 'tvAddRelated'", CTextView.class);
    target.tvTitleChannel = Utils.findRequiredViewAsType(source, R.id.tvTitleChannel, "field 'tvTitleChannel'", CTextView.class);
  }

  @Override
  public void unbind() {
    AddRelatedChannelAdapter.ItemFollowVH target = this.target;
    // A second call to unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAva = null;
    target.tvNumFollowers = null;
    target.tvNumVideos = null;
    target.tvAddRelated = null;
    target.tvTitleChannel = null;
  }
}
