/*
 * Binds the introduction fragment's header view from the inflated layout and clears it on unbind.
 * The lookup throws if headerIntroduction is missing or is not a HeaderView. A second unbind
 * throws because target has already been set to null.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.introduction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class IntroductionFragment_ViewBinding implements Unbinder {
  private IntroductionFragment target;

  public IntroductionFragment_ViewBinding(IntroductionFragment target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerIntroduction, "field 'mHeaderView'", HeaderView.class);
  }

  @Override
  public void unbind() {
    IntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
  }
}
