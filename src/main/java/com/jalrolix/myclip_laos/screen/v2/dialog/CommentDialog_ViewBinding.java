/*
 * Wires CommentDialog's text box, send button and avatar from its window and sends taps on the
 * send button to sendComment. It implements ButterKnife's Unbinder, so unbind() clears those
 * fields and the click listener again.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.CircleImageView;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  private View view7f080151;

  public CommentDialog_ViewBinding(CommentDialog target) {
    // Uses the dialog's decor view as the root in which views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public CommentDialog_ViewBinding(final CommentDialog target, View source) {
    this.target = target;

    View view;
    target.mCommentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'mCommentTv'", EditText.class);
    // Throws if the layout has no send_comment view; the same view fills a field and takes the
    // click.
    view = Utils.findRequiredView(source, R.id.send_comment, "field 'mSendComment' and method 'sendComment'");
    target.mSendComment = Utils.castView(view, R.id.send_comment, "field 'mSendComment'", ImageView.class);
    // Kept only so unbind can remove its click listener.
    view7f080151 = view;
    // DebouncingOnClickListener drops further taps that arrive before the next frame, so one quick
    // double tap sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.comment_user_avatar, "field 'mAvatar'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    CommentDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentTv = null;
    target.mSendComment = null;
    target.mAvatar = null;

    // Removes the listener so the view no longer refers back to the dialog.
    view7f080151.setOnClickListener(null);
    view7f080151 = null;
  }
}
