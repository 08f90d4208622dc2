/*
 * Binds the three views of one price row into an EventPriceAdapter.ViewHolder by id lookup, and
 * nulls them again on unbind. itemLayout must resolve here, because EventPriceAdapter's ViewHolder
 * reads its background right after binding. A second unbind throws.
 */
package com.jalrolix.myclip_laos.screen.v2.event.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class EventPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventPriceAdapter.ViewHolder target;

  @UiThread
  public EventPriceAdapter$ViewHolder_ViewBinding(EventPriceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_event_price_layout, "field 'itemLayout'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.txt_item_price_event_price, "field 'tvPrice'", TextView.class);
    // The tvSDT field is filled from the view with id txt_item_sdt_event_price, checked as a
    // TextView.
    target.tvSDT = Utils.findRequiredViewAsType(source, R.id.txt_item_sdt_event_price, "field 'tvSDT'", TextView.class);
  }

  @Override
  public void unbind() {
    EventPriceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.tvPrice = null;
    target.tvSDT = null;
  }
}
