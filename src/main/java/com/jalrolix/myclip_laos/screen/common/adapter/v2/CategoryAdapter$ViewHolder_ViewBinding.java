/*
 * Binds the icon and name views of a category row into CategoryAdapter.ViewHolder and clears them
 * on unbind. ButterKnife.bind finds this class by the holder's class name plus "_ViewBinding".
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.CTextView;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.ViewHolder target;

  @UiThread
  public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The icon is typed as a plain ImageView to match the holder field; a missing id or another
    // view type throws, naming the quoted field.
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.item_circle_image, "field 'mCircleImageView'", ImageView.class);
    target.mCateName = Utils.findRequiredViewAsType(source, R.id.item_cate_name, "field 'mCateName'", CTextView.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.ViewHolder target = this.target;
    // Catches a second call to unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleImageView = null;
    target.mCateName = null;
  }
}
