/*
 * Binds AddVideoListDialog to its views. It finds the playlist RecyclerView, wires the create and
 * cancel buttons to createList and onCancel, and keeps both buttons so unbind can detach their
 * listeners. unbind clears the recycler field and throws if called again.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class AddVideoListDialog_ViewBinding implements Unbinder {
  private AddVideoListDialog target;

  private View view2131296302;

  private View view2131296290;

  /**
   * Uses the dialog window's decor view as root, so the dialog's content must already be set or
   * the required lookups fail.
   */
  public AddVideoListDialog_ViewBinding(AddVideoListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddVideoListDialog_ViewBinding(final AddVideoListDialog target, View source) {
    this.target = target;

    View view;
    target.mRecycleList = Utils.findRequiredViewAsType(source, R.id.listPlaylistRv, "field 'mRecycleList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.action_sceate_playlist, "method 'createList'");
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createList();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'onCancel'");
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    AddVideoListDialog target = this.target;
    // Since target is nulled first, a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleList = null;

    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
  }
}
