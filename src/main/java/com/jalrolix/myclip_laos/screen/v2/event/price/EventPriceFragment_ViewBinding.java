/*
 * Connects EventPriceFragment's fourteen view fields and its two click handlers to an inflated
 * layout, and undoes both in unbind. The constructor assigns each required view by id, then wires
 * the two detail links to viewWeekClick and viewMonthClick through debouncing listeners. unbind
 * nulls every field, removes both listeners and drops its own view references, and may run only
 * once.
 */
package com.jalrolix.myclip_laos.screen.v2.event.price;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class EventPriceFragment_ViewBinding implements Unbinder {
  private EventPriceFragment target;

  /**
   * Kept so unbind can detach the click listeners from the same views they were attached to.
   */
  private View viewWeekDetail;
  private View viewMonthDetail;

  /**
   * target is final so the anonymous click listeners below can capture and call it.
   */
  public EventPriceFragment_ViewBinding(final EventPriceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error message.
    target.rcvWeek = Utils.findRequiredViewAsType(source, R.id.rcv_price_week, "field 'rcvWeek'", RecyclerView.class);
    target.rcvMonth = Utils.findRequiredViewAsType(source, R.id.rcv_price_month, "field 'rcvMonth'", RecyclerView.class);
    target.tvFromDateWeek = Utils.findRequiredViewAsType(source, R.id.txt_fromdate_todate_week, "field 'tvFromDateWeek'", TextView.class);
    target.tvFromDateMonth = Utils.findRequiredViewAsType(source, R.id.txt_fromdate_todate_month, "field 'tvFromDateMonth'", TextView.class);
    target.tvPointWeek = Utils.findRequiredViewAsType(source, R.id.txt_week_header_price_sdt, "field 'tvPointWeek'", TextView.class);
    target.tvSdtWeek = Utils.findRequiredViewAsType(source, R.id.txt_week_header_price_giai_thuong, "field 'tvSdtWeek'", TextView.class);
    target.tvPointMonth = Utils.findRequiredViewAsType(source, R.id.txt_month_header_price_sdt, "field 'tvPointMonth'", TextView.class);
    target.tvSdtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month_header_price_giai_thuong, "field 'tvSdtMonth'", TextView.class);
    target.weekTitle = Utils.findRequiredViewAsType(source, R.id.layout_event_price_home_title_week, "field 'weekTitle'", LinearLayout.class);
    target.monthTitle = Utils.findRequiredViewAsType(source, R.id.layout_event_price_home_title_month, "field 'monthTitle'", LinearLayout.class);
    target.weekProgress = Utils.findRequiredViewAsType(source, R.id.progress_event_week, "field 'weekProgress'", ProgressBar.class);
    target.monthProgress = Utils.findRequiredViewAsType(source, R.id.progress_event_month, "field 'monthProgress'", ProgressBar.class);
    target.tvWeekNodata = Utils.findRequiredViewAsType(source, R.id.txt_event_nodata_week, "field 'tvWeekNodata'", TextView.class);
    target.tvMonthNodata = Utils.findRequiredViewAsType(source, R.id.txt_event_nodata_month, "field 'tvMonthNodata'", TextView.class);
    View view;
    // findRequiredView only checks that the view is present, since the clickable views are used as
    // plain Views.
    view = Utils.findRequiredView(source, R.id.txt_week_view_detail, "method 'viewWeekClick'");
    viewWeekDetail = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the reset it
    // posts after a click, so a quick double tap does not add two detail fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewWeekClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_month_view_detail, "method 'viewMonthClick'");
    viewMonthDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewMonthClick();
      }
    });
  }

  @Override
  public void unbind() {
    EventPriceFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvWeek = null;
    target.rcvMonth = null;
    target.tvFromDateWeek = null;
    target.tvFromDateMonth = null;
    target.tvPointWeek = null;
    target.tvSdtWeek = null;
    target.tvPointMonth = null;
    target.tvSdtMonth = null;
    target.weekTitle = null;
    target.monthTitle = null;
    target.weekProgress = null;
    target.monthProgress = null;
    target.tvWeekNodata = null;
    target.tvMonthNodata = null;

    // The listeners captured the fragment through target, so removing them stops these views from
    // keeping the fragment reachable.
    viewWeekDetail.setOnClickListener(null);
    viewWeekDetail = null;
    viewMonthDetail.setOnClickListener(null);
    viewMonthDetail = null;
  }
}
