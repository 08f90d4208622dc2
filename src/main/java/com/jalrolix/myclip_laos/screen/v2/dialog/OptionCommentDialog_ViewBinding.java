/*
 * Attaches debounced click handlers for OptionCommentDialog's update, delete and cancel rows. Each
 * row is found as a required view under the source view. The three views are kept only so unbind
 * can detach their listeners. unbind may run once and throws after that.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class OptionCommentDialog_ViewBinding implements Unbinder {
  private OptionCommentDialog target;

  private View view2131296305;

  private View view2131296293;

  private View view2131296290;

  public OptionCommentDialog_ViewBinding(OptionCommentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public OptionCommentDialog_ViewBinding(final OptionCommentDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with the method name in its message, so the layout
    // must contain every row.
    view = Utils.findRequiredView(source, R.id.action_update, "method 'onUpdate'");
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_delete_comment, "method 'onDelete'");
    view2131296293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    // action_cancel is also used by ItemPlaylistDialog's sheet. Each binding searches only its own
    // dialog's views, so the shared id does not mix the two up.
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'cancel'");
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    OptionCommentDialog target = this.target;
    // Guards against a second unbind, which would otherwise call into views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296293.setOnClickListener(null);
    view2131296293 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
  }
}
