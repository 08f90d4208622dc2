/*
 * Connects a RecyclerViewAdapter.ViewHolder to the three views of its row layout and later
 * detaches them. The constructor looks up each view by id in the source view and stores it in the
 * holder field of the same name; unbind clears those fields and may run only once.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.CircleImageView;

public class RecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewAdapter.ViewHolder target;

  public RecyclerViewAdapter$ViewHolder_ViewBinding(RecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.item_circle_image, "field 'mCircleImageView'", CircleImageView.class);
    target.mCircleImagePlus = Utils.findRequiredViewAsType(source, R.id.item_circle_image_plus, "field 'mCircleImagePlus'", ImageView.class);
    target.mLayoutAddMore = Utils.findRequiredViewAsType(source, R.id.item_layout_add_more, "field 'mLayoutAddMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecyclerViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleImageView = null;
    target.mCircleImagePlus = null;
    target.mLayoutAddMore = null;
  }
}
