/*
 * Wires a HeaderViewPrice to its child views. The constructor looks up the title, left icon and
 * divider by id, throwing if one is missing or of the wrong type, and routes left-icon taps to
 * leftPress. unbind reverses this once, clearing the fields and the click listener.
 */
package com.jalrolix.myclip_laos.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class HeaderViewPrice_ViewBinding implements Unbinder {
  private HeaderViewPrice target;

  private View iconLeftHeaderView;

  @UiThread
  public HeaderViewPrice_ViewBinding(HeaderViewPrice target) {
    // The target view itself is used as the root when searching for its children.
    this(target, target);
  }

  @UiThread
  public HeaderViewPrice_ViewBinding(final HeaderViewPrice target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_header_tv, "field 'mTitleTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.icon_left_header, "field 'mIconLeft' and method 'leftPress'");
    target.mIconLeft = Utils.castView(view, R.id.icon_left_header, "field 'mIconLeft'", ImageView.class);
    // The view is kept so that unbind can detach the click listener later.
    iconLeftHeaderView = view;
    // The debouncing wrapper ignores repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftPress();
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line_grey, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderViewPrice target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mIconLeft = null;
    target.line = null;

    // Detaching the listener stops later taps from reaching a header whose fields have been
    // cleared.
    iconLeftHeaderView.setOnClickListener(null);
    iconLeftHeaderView = null;
  }
}
