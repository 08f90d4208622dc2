/*
 * Fills the two views of an InputCommentHolder row from its inflated layout and clears them again
 * in unbind. The constructor runs first, and unbind may then be called once; a second call throws
 * IllegalStateException.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.CircleImageView;

public class SubCommentAdapter$InputCommentHolder_ViewBinding implements Unbinder {
  private SubCommentAdapter.InputCommentHolder target;

  @UiThread
  public SubCommentAdapter$InputCommentHolder_ViewBinding(SubCommentAdapter.InputCommentHolder target,
      View source) {
    this.target = target;

    // Throws instead of returning null when the id is absent or the view is not of the given
    // class. The quoted field name goes into the error message.
    target.mAvatarUser = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'mAvatarUser'", CircleImageView.class);
    target.mInputCommentTv = Utils.findRequiredViewAsType(source, R.id.add_comment_tv, "field 'mInputCommentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SubCommentAdapter.InputCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarUser = null;
    target.mInputCommentTv = null;
  }
}
