/*
 * Binds a SearchChanelAdapter.ViewHolder to its row view. The constructor finds four views by id,
 * checks each one's type and stores it in the holder's public fields, and fails with an exception
 * naming the field if a view is missing. unbind clears those fields and forgets the holder, so a
 * second unbind throws IllegalStateException.
 */
package com.jalrolix.myclip_laos.screen.v2.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.CircleImageView;

public class SearchChanelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchChanelAdapter.ViewHolder target;

  public SearchChanelAdapter$ViewHolder_ViewBinding(SearchChanelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted description only labels the field in the error message.
    target.mImageChanel = Utils.findRequiredViewAsType(source, R.id.item_image_chanel_search, "field 'mImageChanel'", CircleImageView.class);
    target.mTitleChanel = Utils.findRequiredViewAsType(source, R.id.item_title_chanel_search_tv, "field 'mTitleChanel'", TextView.class);
    target.mViews_tv = Utils.findRequiredViewAsType(source, R.id.item_view_tv, "field 'mViews_tv'", TextView.class);
    target.mFollow_tv = Utils.findRequiredViewAsType(source, R.id.item_follow_tv, "field 'mFollow_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchChanelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageChanel = null;
    target.mTitleChanel = null;
    target.mViews_tv = null;
    target.mFollow_tv = null;
  }
}
