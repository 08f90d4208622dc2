/*
 * Looks up the twelve views of a root-comment row and stores them in the matching fields of a
 * RootCommentHolder, then releases them in unbind. The holder's own constructor starts this
 * through ButterKnife.bind, so every field is set before the adapter's onBindViewHolder reads it.
 * A binding is single-use: after unbind it holds no target and rejects any further call.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.CircleImageView;
import com.jalrolix.myclip_laos.common.view.ExpandableTextView;

public class SubCommentAdapter$RootCommentHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, which is how a repeated unbind is detected.
   */
  private SubCommentAdapter.RootCommentHolder target;

  @UiThread
  public SubCommentAdapter$RootCommentHolder_ViewBinding(SubCommentAdapter.RootCommentHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class. A layout lacking any
    // of these ids therefore fails here rather than leaving a half-filled holder.
    target.mMainFrame = Utils.findRequiredViewAsType(source, R.id.mainFrame_ln, "field 'mMainFrame'", LinearLayout.class);
    target.mCommentText = Utils.findRequiredViewAsType(source, R.id.comment_v2_content_tv, "field 'mCommentText'", ExpandableTextView.class);
    target.mCommentAvatar = Utils.findRequiredViewAsType(source, R.id.comment_v2_avatar_iv, "field 'mCommentAvatar'", CircleImageView.class);
    target.mUserAndTimeTv = Utils.findRequiredViewAsType(source, R.id.comment_v2_user_and_time_tv, "field 'mUserAndTimeTv'", TextView.class);
    target.mComment_replyTv = Utils.findRequiredViewAsType(source, R.id.comment_v2_reply_tv, "field 'mComment_replyTv'", TextView.class);
    target.mLikeCountTv = Utils.findRequiredViewAsType(source, R.id.comment_v2_like_count_tv, "field 'mLikeCountTv'", TextView.class);
    target.likeThisComment = Utils.findRequiredViewAsType(source, R.id.like_comment_img, "field 'likeThisComment'", FrameLayout.class);
    target.replyThisComment = Utils.findRequiredViewAsType(source, R.id.reply_comment_fr, "field 'replyThisComment'", FrameLayout.class);
    target.mImageComment = Utils.findRequiredViewAsType(source, R.id.comment_reply_img, "field 'mImageComment'", ImageView.class);
    target.mImageLike = Utils.findRequiredViewAsType(source, R.id.comment_like_img, "field 'mImageLike'", ImageView.class);
    target.mImgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'mImgMore'", ImageView.class);
    target.mOption = Utils.findRequiredViewAsType(source, R.id.frame_layout_option, "field 'mOption'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SubCommentAdapter.RootCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind call hits the check
    // above.
    this.target = null;

    // Nulling every field means the holder no longer refers to its row's views once the binding is
    // released.
    target.mMainFrame = null;
    target.mCommentText = null;
    target.mCommentAvatar = null;
    target.mUserAndTimeTv = null;
    target.mComment_replyTv = null;
    target.mLikeCountTv = null;
    target.likeThisComment = null;
    target.replyThisComment = null;
    target.mImageComment = null;
    target.mImageLike = null;
    target.mImgMore = null;
    target.mOption = null;
  }
}
