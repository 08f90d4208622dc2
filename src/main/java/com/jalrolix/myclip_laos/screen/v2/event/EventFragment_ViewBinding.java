/*
 * Fills the fragment's toolbar, tab layout, view pager, and top notification frame and text fields
 * from a source view, then sets them back to null on unbind. Each lookup checks that the found
 * view has the expected class, and fails if the id is missing or the type does not match.
 */
package com.jalrolix.myclip_laos.screen.v2.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderViewPrice;

public class EventFragment_ViewBinding implements Unbinder {
  private EventFragment target;

  @UiThread
  public EventFragment_ViewBinding(EventFragment target, View source) {
    this.target = target;

    // The fields are assigned directly from outside EventFragment, so they must not be private
    // there.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_event, "field 'mToolbar'", HeaderViewPrice.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_event, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_event, "field 'viewPager'", ViewPager.class);
    target.notificationMessage = Utils.findRequiredViewAsType(source, R.id.top_notification_fl, "field 'notificationMessage'", FrameLayout.class);
    target.tvMessagesNotification = Utils.findRequiredViewAsType(source, R.id.top_notification_tv, "field 'tvMessagesNotification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the fragment's fields can still be cleared after this.target is set
    // to null; any use of those fields after unbind sees null.
    EventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.notificationMessage = null;
    target.tvMessagesNotification = null;
  }
}
