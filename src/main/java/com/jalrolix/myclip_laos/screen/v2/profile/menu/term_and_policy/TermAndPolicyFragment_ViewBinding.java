/*
 * Finds the terms screen's header view by ID in the fragment's root view, checks its type and
 * assigns it to the field. unbind sets the field back to null, and a second unbind throws because
 * the stored target is already null.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.term_and_policy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class TermAndPolicyFragment_ViewBinding implements Unbinder {
  private TermAndPolicyFragment target;

  public TermAndPolicyFragment_ViewBinding(TermAndPolicyFragment target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerTAndC, "field 'mHeaderView'", HeaderView.class);
  }

  @Override
  public void unbind() {
    TermAndPolicyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
  }
}
