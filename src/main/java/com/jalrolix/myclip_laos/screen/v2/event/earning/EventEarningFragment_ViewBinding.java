/*
 * Wires the earning fragment's five view fields to views looked up by id in the inflated layout,
 * and clears them again on unbind. All lookups run once in the constructor on the UI thread.
 * unbind may be called only once per binding.
 */
package com.jalrolix.myclip_laos.screen.v2.event.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class EventEarningFragment_ViewBinding implements Unbinder {
  private EventEarningFragment target;

  @UiThread
  public EventEarningFragment_ViewBinding(EventEarningFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so layout ids and field types must agree.
    target.rcvMonth = Utils.findRequiredViewAsType(source, R.id.rcv_price_month_detail, "field 'rcvMonth'", SuperRecyclerView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerPriceMonth, "field 'mHeaderView'", HeaderView.class);
    target.tvMonthEarning = Utils.findRequiredViewAsType(source, R.id.txt_month_earning, "field 'tvMonthEarning'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.txt_notice, "field 'tvNotice'", TextView.class);
    target.mTitleHeader = Utils.findRequiredViewAsType(source, R.id.title_header_earning, "field 'mTitleHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventEarningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the throw above instead of
    // clearing the fields twice.
    this.target = null;

    target.rcvMonth = null;
    target.mHeaderView = null;
    target.tvMonthEarning = null;
    target.tvNotice = null;
    target.mTitleHeader = null;
  }
}
