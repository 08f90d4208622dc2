/*
 * Binds SeekTriangle's time label and three images from the view's children by id. unbind nulls
 * those fields, and it works only once because a second call finds no target and throws. No
 * listeners are attached, so unbind has only fields to clear.
 */
package com.jalrolix.myclip_laos.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class SeekTriangle_ViewBinding implements Unbinder {
  private SeekTriangle target;

  public SeekTriangle_ViewBinding(SeekTriangle target) {
    // The view itself serves as the root searched for the children.
    this(target, target);
  }

  public SeekTriangle_ViewBinding(SeekTriangle target, View source) {
    this.target = target;

    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_set, "field 'mTimeText'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
  }

  @Override
  public void unbind() {
    SeekTriangle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeText = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
  }
}
