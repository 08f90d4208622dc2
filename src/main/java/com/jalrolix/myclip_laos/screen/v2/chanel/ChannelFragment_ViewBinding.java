/*
 * Looks up the header, tab strip and pager by id in the inflated layout and stores them in the
 * fragment's fields; unbind sets those fields back to null and releases the fragment. A missing or
 * wrong-typed view makes the constructor throw.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class ChannelFragment_ViewBinding implements Unbinder {
  private ChannelFragment target;

  public ChannelFragment_ViewBinding(ChannelFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_channel, "field 'mToolbar'", HeaderView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_chanel, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_chanel, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ChannelFragment target = this.target;
    // A second unbind throws instead of quietly clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
