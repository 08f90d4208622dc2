/*
 * Fills the six view fields of a RecommendChannelContentAdapter.Holder from a root view, and
 * clears them again on unbind. The constructor looks up each field by resource id with
 * Utils.findRequiredViewAsType, which raises an error if a required view is absent. It keeps the
 * holder so that unbind can null those same fields, and unbind works only once for each binding.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.CTextView;
import com.jalrolix.myclip_laos.common.view.CircleImageView;
import com.jalrolix.myclip_laos.common.view.RecommendChannelImageView;

public class RecommendChannelContentAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding owns; it becomes null after unbind, and that null marks the
   * binding as spent.
   */
  private RecommendChannelContentAdapter.Holder target;

  public RecommendChannelContentAdapter$Holder_ViewBinding(
      RecommendChannelContentAdapter.Holder target, View source) {
    this.target = target;

    target.mRecommendImage = Utils.findRequiredViewAsType(source, R.id.content_image_imV_recommend, "field 'mRecommendImage'", RecommendChannelImageView.class);
    target.mVideoName = Utils.findRequiredViewAsType(source, R.id.item_channel_name_recommend_channel, "field 'mVideoName'", TextView.class);
    target.mVideoFollow = Utils.findRequiredViewAsType(source, R.id.item_num_follow_recommend_channel, "field 'mVideoFollow'", CTextView.class);
    target.tvUnFollow = Utils.findRequiredViewAsType(source, R.id.btn_un_follow_recommend_channel, "field 'tvUnFollow'", CTextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow_recommend_channel, "field 'tvFollow'", CTextView.class);
    target.avatarImageFollow = Utils.findRequiredViewAsType(source, R.id.avatarImageFollow, "field 'avatarImageFollow'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    RecommendChannelContentAdapter.Holder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeat call hits the check
    // above.
    this.target = null;

    target.mRecommendImage = null;
    target.mVideoName = null;
    target.mVideoFollow = null;
    target.tvUnFollow = null;
    target.tvFollow = null;
    target.avatarImageFollow = null;
  }
}
