/*
 * Wires a HeaderView to its child views. The constructor looks up the title text, the left and
 * right icons, the right text and the divider line by id and stores them on the target. It also
 * attaches debounced click listeners: the left icon forwards to leftPress and the right frame
 * forwards to rightPress. unbind reverses this by clearing the target's fields and removing both
 * listeners, and it works only once because a second call finds no target and throws.
 */
package com.jalrolix.myclip_laos.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class HeaderView_ViewBinding implements Unbinder {
  private HeaderView target;

  private View view2131296671;

  private View view2131296623;

  public HeaderView_ViewBinding(HeaderView target) {
    // The view itself is both the target and the root searched for its children.
    this(target, target);
  }

  public HeaderView_ViewBinding(final HeaderView target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_header_tv, "field 'mTitleTv'", TextView.class);
    // One lookup serves both the mIconLeft field and the click handler, so the view is fetched
    // untyped here and cast on the next line.
    view = Utils.findRequiredView(source, R.id.icon_left_header, "field 'mIconLeft' and method 'leftPress'");
    target.mIconLeft = Utils.castView(view, R.id.icon_left_header, "field 'mIconLeft'", ImageView.class);
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftPress();
      }
    });
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.icon_right_header, "field 'mIconRight'", ImageView.class);
    target.mTextRight = Utils.findRequiredViewAsType(source, R.id.text_header_right, "field 'mTextRight'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line_grey, "field 'line'");
    // The right frame has a click handler but no field on the target, so it is kept only in
    // view2131296623 for unbind to detach.
    view = Utils.findRequiredView(source, R.id.frame_header_right, "method 'rightPress'");
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightPress();
      }
    });
  }

  @Override
  public void unbind() {
    HeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the teardown is what makes a repeat call reach the
    // exception above.
    this.target = null;

    target.mTitleTv = null;
    target.mIconLeft = null;
    target.mIconRight = null;
    target.mTextRight = null;
    target.line = null;

    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
  }
}
