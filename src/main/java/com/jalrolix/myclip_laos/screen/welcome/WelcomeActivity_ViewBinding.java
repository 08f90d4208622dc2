/*
 * Connects WelcomeActivity's pager and indicator fields to their views and sends clicks on the
 * start button to doStart. The button is kept in view2131297350 so that unbind can detach its
 * listener.
 */
package com.jalrolix.myclip_laos.screen.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.viewpagerindicator.CirclePageIndicator;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view2131297350;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Binds against the window's decor view, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.welcome_content_vp, "field 'mContentViewPager'", ViewPager.class);
    target.mVpIndicator = Utils.findRequiredViewAsType(source, R.id.welcome_pager_indicator, "field 'mVpIndicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.welcome_btStart, "method 'doStart'");
    view2131297350 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run doStart
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doStart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind call fails here instead of touching cleared views, and clearing target first
    // marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentViewPager = null;
    target.mVpIndicator = null;

    view2131297350.setOnClickListener(null);
    view2131297350 = null;
  }
}
