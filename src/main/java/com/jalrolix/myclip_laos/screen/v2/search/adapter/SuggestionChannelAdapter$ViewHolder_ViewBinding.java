/*
 * Fills the four view fields of a SuggestionChannelAdapter.ViewHolder with views looked up by id
 * under a source view, and sets them back to null on unbind. Binding happens in the constructor,
 * and unbind may be called only once.
 */
package com.jalrolix.myclip_laos.screen.v2.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.CircleImageView;

public class SuggestionChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SuggestionChannelAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, naming the quoted
   * field in the message.
   */
  public SuggestionChannelAdapter$ViewHolder_ViewBinding(SuggestionChannelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImageChanel = Utils.findRequiredViewAsType(source, R.id.item_image_chanel_search, "field 'mImageChanel'", CircleImageView.class);
    target.mTitleChanel = Utils.findRequiredViewAsType(source, R.id.item_title_chanel_search_tv, "field 'mTitleChanel'", TextView.class);
    target.mFollow_tv = Utils.findRequiredViewAsType(source, R.id.item_follow_tv, "field 'mFollow_tv'", TextView.class);
    target.mViews_tv = Utils.findRequiredViewAsType(source, R.id.item_view_tv, "field 'mViews_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SuggestionChannelAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageChanel = null;
    target.mTitleChanel = null;
    target.mFollow_tv = null;
    target.mViews_tv = null;
  }
}
