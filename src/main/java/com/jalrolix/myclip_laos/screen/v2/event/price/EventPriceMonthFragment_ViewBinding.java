/*
 * Binds EventPriceMonthFragment's view fields to their layout ids with ButterKnife's Utils, which
 * throw if a required view is missing or has the wrong type. It also sends clicks on the view
 * button to viewResult. unbind nulls every bound field and detaches that click listener; calling
 * unbind a second time throws IllegalStateException because the target has already been cleared.
 */
package com.jalrolix.myclip_laos.screen.v2.event.price;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class EventPriceMonthFragment_ViewBinding implements Unbinder {
  private EventPriceMonthFragment target;

  /**
   * Kept so that unbind can remove the click listener it sets.
   */
  private View txtPriceMonthViewClick;

  public EventPriceMonthFragment_ViewBinding(final EventPriceMonthFragment target, View source) {
    this.target = target;

    target.rcvMonth = Utils.findRequiredViewAsType(source, R.id.rcv_price_month_detail, "field 'rcvMonth'", SuperRecyclerView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerPriceMonth, "field 'mHeaderView'", HeaderView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_price_month, "field 'mSpinner'", Spinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_price_month_view, "field 'tvView' and method 'viewResult'");
    target.tvView = Utils.castView(view, R.id.txt_price_month_view, "field 'tvView'", TextView.class);
    txtPriceMonthViewClick = view;
    // A debouncing listener, so a rapid repeated tap triggers a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewResult();
      }
    });
    target.mTitleHeader = Utils.findRequiredViewAsType(source, R.id.title_header_price_month, "field 'mTitleHeader'", LinearLayout.class);
    target.tvPointMonth = Utils.findRequiredViewAsType(source, R.id.txt_month_header_price_sdt, "field 'tvPointMonth'", TextView.class);
    target.tvSdtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month_header_price_giai_thuong, "field 'tvSdtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    EventPriceMonthFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMonth = null;
    target.mHeaderView = null;
    target.mSpinner = null;
    target.tvView = null;
    target.mTitleHeader = null;
    target.tvPointMonth = null;
    target.tvSdtMonth = null;

    txtPriceMonthViewClick.setOnClickListener(null);
    txtPriceMonthViewClick = null;
  }
}
