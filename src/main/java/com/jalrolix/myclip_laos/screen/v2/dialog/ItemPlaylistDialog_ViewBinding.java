/*
 * Connects ItemPlaylistDialog's layout to its field and handlers. The constructor looks up three
 * required views under the given source view and stores the delete row in mItemDelete. It then
 * attaches debouncing click listeners that call deleteItemPlayList, cancel and share. unbind
 * reverses all of this once, clearing the target, the dialog field and every listener.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class ItemPlaylistDialog_ViewBinding implements Unbinder {
  private ItemPlaylistDialog target;

  private View view2131296512;

  private View view2131296290;

  private View view2131296303;

  public ItemPlaylistDialog_ViewBinding(ItemPlaylistDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ItemPlaylistDialog_ViewBinding(final ItemPlaylistDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and names the field and method in its message. A
    // layout without this row therefore fails at bind time rather than on tap.
    view = Utils.findRequiredView(source, R.id.delete_item_playlist, "field 'mItemDelete' and method 'deleteItemPlayList'");
    target.mItemDelete = view;
    view2131296512 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not run deleteItemPlayList twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteItemPlayList();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'cancel'");
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_share, "method 'share'");
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    ItemPlaylistDialog target = this.target;
    // A second unbind throws here instead of dereferencing view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemDelete = null;

    // Removing the listeners drops the views' references back to the dialog.
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
  }
}
