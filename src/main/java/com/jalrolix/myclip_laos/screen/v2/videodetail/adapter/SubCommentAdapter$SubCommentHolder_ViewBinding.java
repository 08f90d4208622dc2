/*
 * Resolves the twelve views of a reply row into a SubCommentHolder and clears them in unbind. The
 * ids are the same as those in the root-comment binding, so the reply layout must define each of
 * them for the lookups to succeed. The constructor runs from the holder's ButterKnife.bind call,
 * and unbind is allowed only once.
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

public class SubCommentAdapter$SubCommentHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind depends on this.
   */
  private SubCommentAdapter.SubCommentHolder target;

  @UiThread
  public SubCommentAdapter$SubCommentHolder_ViewBinding(SubCommentAdapter.SubCommentHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view class throws at once, naming the field in the message, so
    // inflation problems surface when the holder is created.
    target.mMainFrame = Utils.findRequiredViewAsType(source, R.id.mainFrame_ln, "field 'mMainFrame'", LinearLayout.class);
    target.mOption = Utils.findRequiredViewAsType(source, R.id.frame_layout_option, "field 'mOption'", FrameLayout.class);
    target.mUserAndTimeTv = Utils.findRequiredViewAsType(source, R.id.comment_v2_user_and_time_tv, "field 'mUserAndTimeTv'", TextView.class);
    target.mCommentAvatar = Utils.findRequiredViewAsType(source, R.id.comment_v2_avatar_iv, "field 'mCommentAvatar'", CircleImageView.class);
    target.mCommentText = Utils.findRequiredViewAsType(source, R.id.comment_v2_content_tv, "field 'mCommentText'", ExpandableTextView.class);
    target.mComment_replyTv = Utils.findRequiredViewAsType(source, R.id.comment_v2_reply_tv, "field 'mComment_replyTv'", TextView.class);
    target.likeThisComment = Utils.findRequiredViewAsType(source, R.id.like_comment_img, "field 'likeThisComment'", FrameLayout.class);
    target.replyThisComment = Utils.findRequiredViewAsType(source, R.id.reply_comment_fr, "field 'replyThisComment'", FrameLayout.class);
    target.mLikeCountTv = Utils.findRequiredViewAsType(source, R.id.comment_v2_like_count_tv, "field 'mLikeCountTv'", TextView.class);
    target.mImageComment = Utils.findRequiredViewAsType(source, R.id.comment_reply_img, "field 'mImageComment'", ImageView.class);
    target.mImageLike = Utils.findRequiredViewAsType(source, R.id.comment_like_img, "field 'mImageLike'", ImageView.class);
    target.mImgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'mImgMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubCommentAdapter.SubCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first turns a second unbind into an IllegalStateException instead of a
    // silent no-op.
    this.target = null;

    // All twelve fields are reset so the holder stops referencing the released views.
    target.mMainFrame = null;
    target.mOption = null;
    target.mUserAndTimeTv = null;
    target.mCommentAvatar = null;
    target.mCommentText = null;
    target.mComment_replyTv = null;
    target.likeThisComment = null;
    target.replyThisComment = null;
    target.mLikeCountTv = null;
    target.mImageComment = null;
    target.mImageLike = null;
    target.mImgMore = null;
  }
}
