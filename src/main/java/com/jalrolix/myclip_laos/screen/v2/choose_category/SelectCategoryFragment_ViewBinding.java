/*
 * Looks up by id, in a source layout, the four views the fragment needs and stores them in its
 * fields, failing if any id is missing. unbind clears those fields again and throws if it is
 * called twice.
 */
package com.jalrolix.myclip_laos.screen.v2.choose_category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class SelectCategoryFragment_ViewBinding implements Unbinder {
  private SelectCategoryFragment target;

  @UiThread
  public SelectCategoryFragment_ViewBinding(SelectCategoryFragment target, View source) {
    this.target = target;

    // The AsType lookups also check the class of the view they find.
    target.mBoxCategory_rcv = Utils.findRequiredViewAsType(source, R.id.rcvListBoxCategory, "field 'mBoxCategory_rcv'", SuperRecyclerView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerSelectContent, "field 'mHeaderView'", HeaderView.class);
    target.mLayoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'mLayoutNoNetwork'");
    target.mOfflineMessage = Utils.findRequiredView(source, R.id.go_to_download_tv, "field 'mOfflineMessage'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the view fields can still be
    // cleared through it.
    SelectCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoxCategory_rcv = null;
    target.mHeaderView = null;
    target.mLayoutNoNetwork = null;
    target.mOfflineMessage = null;
  }
}
