/*
 * Wires the event home fragment's four view fields to views looked up by id, and routes clicks on
 * the join text to onJoinEventClick. unbind clears the fields and detaches the click listener. A
 * second call to unbind throws.
 */
package com.jalrolix.myclip_laos.screen.v2.event.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;

public class EventHomeFragment_ViewBinding implements Unbinder {
  private EventHomeFragment target;

  private View joinView;

  @UiThread
  public EventHomeFragment_ViewBinding(final EventHomeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_event_home, "field 'recyclerView'", SuperRecyclerView.class);
    // One lookup serves both the tvJoin field and the click binding, so the id must exist and be a
    // TextView.
    view = Utils.findRequiredView(source, R.id.txt_event_home_join, "field 'tvJoin' and method 'onJoinEventClick'");
    target.tvJoin = Utils.castView(view, R.id.txt_event_home_join, "field 'tvJoin'", TextView.class);
    // The view is kept so that unbind can remove the listener after the fragment's fields are
    // cleared.
    joinView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first click's handling
    // is done, so onJoinEventClick is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinEventClick();
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.event_home_top_layout, "field 'topLayout'", RelativeLayout.class);
    target.homeLayout = Utils.findRequiredViewAsType(source, R.id.event_home_layout, "field 'homeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvJoin = null;
    target.topLayout = null;
    target.homeLayout = null;

    // Detaching the listener drops the listener's hold on the fragment.
    joinView.setOnClickListener(null);
    joinView = null;
  }
}
