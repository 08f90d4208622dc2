/*
 * Connects EventPriceWeekFragment's view fields to views in the given layout and routes clicks on
 * the two date fields and the View text to the fragment's handler methods. unbind reverses every
 * step: it nulls the fields and detaches the listeners.
 */
package com.jalrolix.myclip_laos.screen.v2.event.price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class EventPriceWeekFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private EventPriceWeekFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296551;

  private View view2131296554;

  private View view2131297291;

  @UiThread
  public EventPriceWeekFragment_ViewBinding(final EventPriceWeekFragment target, View source) {
    this.target = target;

    // Required lookups throw an IllegalStateException naming the field if the view is absent from
    // the layout.
    target.rcvWeek = Utils.findRequiredViewAsType(source, R.id.rcv_price_week_detail, "field 'rcvWeek'", SuperRecyclerView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerPriceWeek, "field 'mHeaderView'", HeaderView.class);
    View view;
    // Each clickable view is looked up once, cast to its field type, and given a debouncing
    // listener that drops rapid repeat clicks before calling the fragment.
    view = Utils.findRequiredView(source, R.id.edt_fromDate, "field 'edtFromDate' and method 'fromDateClick'");
    target.edtFromDate = Utils.castView(view, R.id.edt_fromDate, "field 'edtFromDate'", EditText.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_toDate, "field 'edtToDate' and method 'toDateClick'");
    target.edtToDate = Utils.castView(view, R.id.edt_toDate, "field 'edtToDate'", EditText.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_price_week_view, "field 'tvView' and method 'viewResult'");
    target.tvView = Utils.castView(view, R.id.txt_price_week_view, "field 'tvView'", TextView.class);
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewResult();
      }
    });
    target.mTitleHeader = Utils.findRequiredViewAsType(source, R.id.title_header_price_week, "field 'mTitleHeader'", LinearLayout.class);
    target.tvPointWeek = Utils.findRequiredViewAsType(source, R.id.txt_week_header_price_sdt, "field 'tvPointWeek'", TextView.class);
    target.tvSdtWeek = Utils.findRequiredViewAsType(source, R.id.txt_week_header_price_giai_thuong, "field 'tvSdtWeek'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventPriceWeekFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbinding.
    target.rcvWeek = null;
    target.mHeaderView = null;
    target.edtFromDate = null;
    target.edtToDate = null;
    target.tvView = null;
    target.mTitleHeader = null;
    target.tvPointWeek = null;
    target.tvSdtWeek = null;

    // Clearing listeners stops the views from holding the fragment through the click callbacks.
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
  }
}
