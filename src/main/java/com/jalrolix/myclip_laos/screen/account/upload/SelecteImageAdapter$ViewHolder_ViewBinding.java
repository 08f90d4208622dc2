/*
 * Binds the single image view of a SelecteImageAdapter grid cell by resource id and clears it on
 * unbind.
 */
package com.jalrolix.myclip_laos.screen.account.upload;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.SquareImageView;

public class SelecteImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelecteImageAdapter.ViewHolder target;

  public SelecteImageAdapter$ViewHolder_ViewBinding(SelecteImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This is a required lookup: the cell layout must contain R.id.image as a SquareImageView or
    // binding throws.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SquareImageView.class);
  }

  @Override
  public void unbind() {
    SelecteImageAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
