/*
 * Connects AddPlaylistDialog's fields to views in its layout and wires two debounced clicks: the
 * rootview area calls dismisss and the action_cancel button calls cancel, and both close the
 * dialog. unbind clears those fields and listeners and may run only once.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog.addPlaylist;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class AddPlaylistDialog_ViewBinding implements Unbinder {
  private AddPlaylistDialog target;

  private View view7f090321;

  private View view7f090022;

  /**
   * Uses the window's decor view as the source, so the dialog's content view has to be set before
   * this constructor runs.
   */
  public AddPlaylistDialog_ViewBinding(AddPlaylistDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPlaylistDialog_ViewBinding(final AddPlaylistDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws if its id is absent from the layout, naming the field in
    // the message.
    target.mListPlaylistRv = Utils.findRequiredViewAsType(source, R.id.listPlaylistRv, "field 'mListPlaylistRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rootview, "field 'mRootView' and method 'dismisss'");
    target.mRootView = Utils.castView(view, R.id.rootview, "field 'mRootView'", CoordinatorLayout.class);
    // The view is kept so that unbind can remove its listener later.
    view7f090321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dismisss();
      }
    });
    target.mLayoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mLayoutBottomSheet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'cancel'");
    view7f090022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    AddPlaylistDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListPlaylistRv = null;
    target.mRootView = null;
    target.mLayoutBottomSheet = null;

    view7f090321.setOnClickListener(null);
    view7f090321 = null;
    view7f090022.setOnClickListener(null);
    view7f090022 = null;
  }
}
