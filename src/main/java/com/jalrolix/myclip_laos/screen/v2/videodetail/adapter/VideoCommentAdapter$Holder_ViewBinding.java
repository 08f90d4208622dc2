/*
 * Connects each view field of a VideoCommentAdapter.Holder to its view inside one inflated comment
 * row, and later disconnects them. The constructor looks up every view by resource id under the
 * given source view and casts it to the field's declared type. unbind nulls the same twelve
 * fields, and it can run only once per binding.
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
import com.jalrolix.myclip_laos.common.view.CircleImageView;
import com.jalrolix.myclip_laos.common.view.ExpandableTextView;

public class VideoCommentAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  private VideoCommentAdapter.Holder target;

  @UiThread
  public VideoCommentAdapter$Holder_ViewBinding(VideoCommentAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists under source or if it is not of
    // the requested class; the quoted field name is only used in that error message.
    target.mCommentAvatar = Utils.findRequiredViewAsType(source, R.id.comment_v2_avatar_iv, "field 'mCommentAvatar'", CircleImageView.class);
    target.mCommentText = Utils.findRequiredViewAsType(source, R.id.comment_v2_content_tv, "field 'mCommentText'", ExpandableTextView.class);
    target.mUserAndTimeTv = Utils.findRequiredViewAsType(source, R.id.comment_v2_user_and_time_tv, "field 'mUserAndTimeTv'", TextView.class);
    target.mLikeCountTv = Utils.findRequiredViewAsType(source, R.id.comment_v2_like_count_tv, "field 'mLikeCountTv'", TextView.class);
    target.mComment_replyTv = Utils.findRequiredViewAsType(source, R.id.comment_v2_reply_tv, "field 'mComment_replyTv'", TextView.class);
    target.mShowReply = Utils.findRequiredViewAsType(source, R.id.comment_v2_view_all_reply_tv, "field 'mShowReply'", TextView.class);
    target.likeThisComment = Utils.findRequiredViewAsType(source, R.id.like_comment_img, "field 'likeThisComment'", FrameLayout.class);
    target.replyThisComment = Utils.findRequiredViewAsType(source, R.id.reply_comment_fr, "field 'replyThisComment'", FrameLayout.class);
    target.mImageLike = Utils.findRequiredViewAsType(source, R.id.comment_like_img, "field 'mImageLike'", ImageView.class);
    target.mImageComment = Utils.findRequiredViewAsType(source, R.id.comment_reply_img, "field 'mImageComment'", ImageView.class);
    target.mOption = Utils.findRequiredViewAsType(source, R.id.frame_layout_option, "field 'mOption'", FrameLayout.class);
    target.mImgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'mImgMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoCommentAdapter.Holder target = this.target;
    // A second call fails loudly instead of silently nulling fields that may already belong to a
    // new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the holder once unbind
    // returns.
    this.target = null;

    target.mCommentAvatar = null;
    target.mCommentText = null;
    target.mUserAndTimeTv = null;
    target.mLikeCountTv = null;
    target.mComment_replyTv = null;
    target.mShowReply = null;
    target.likeThisComment = null;
    target.replyThisComment = null;
    target.mImageLike = null;
    target.mImageComment = null;
    target.mOption = null;
    target.mImgMore = null;
  }
}
