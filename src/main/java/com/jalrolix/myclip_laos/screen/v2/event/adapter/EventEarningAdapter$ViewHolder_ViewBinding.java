/*
 * Binds the four views of one earning row into an EventEarningAdapter.ViewHolder by looking each
 * up by id in the row view, and clears them again on unbind. The constructor fills the holder's
 * fields; unbind may run only once, because it drops the stored target and a second call throws.
 */
package com.jalrolix.myclip_laos.screen.v2.event.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class EventEarningAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventEarningAdapter.ViewHolder target;

  @UiThread
  public EventEarningAdapter$ViewHolder_ViewBinding(EventEarningAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the row layout or
    // the view there has another type.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_event_earning_layout, "field 'itemLayout'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.txt_event_earning_time, "field 'tvTime'", TextView.class);
    target.tvRevenue = Utils.findRequiredViewAsType(source, R.id.txt_event_earning_revenue, "field 'tvRevenue'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.txt_event_earning_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    EventEarningAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so the null check above catches any
    // later call.
    this.target = null;

    target.itemLayout = null;
    target.tvTime = null;
    target.tvRevenue = null;
    target.tvStatus = null;
  }
}
