/*
 * Connects a MyPopup to its inflated layout. The constructor looks up each view by id, stores it
 * in the popup's package-visible fields, and wires the ok and cancel views to onClickOk and
 * onClickCancel. unbind clears those fields and both click listeners, and it may be called only
 * once.
 */
package com.jalrolix.myclip_laos.screen.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class MyPopup_ViewBinding implements Unbinder {
  private MyPopup target;

  private View viewOk;
  private View viewCancel;

  public MyPopup_ViewBinding(final MyPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitleDialog, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tvDialogContent, "field 'mContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onClickOk'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    viewOk = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a burst of taps
    // runs onClickOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClickCancel'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    target.mActionButtonLv = Utils.findRequiredViewAsType(source, R.id.lvActionButton, "field 'mActionButtonLv'", RecyclerView.class);
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_card, "field 'mMainView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyPopup target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mContentTv = null;
    target.tvOk = null;
    target.tvCancel = null;
    target.mActionButtonLv = null;
    target.mMainView = null;

    // Removing the listeners stops the views from holding the popup through these anonymous
    // classes.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
