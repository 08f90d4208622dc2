/*
 * Connects the delete, share, add-to-playlist and cancel views of a YourVideoActionDialog to
 * deleteItemPlayList, share, actionAddList and cancel. Each view is looked up by id under the
 * source view, and a missing one throws. Each view gets a debouncing click listener that calls the
 * matching method. unbind removes the listeners and drops the references, and a second call
 * throws.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class YourVideoActionDialog_ViewBinding implements Unbinder {
  private YourVideoActionDialog target;

  private View viewDeleteItemPlaylist;
  private View viewActionShare;
  private View viewActionAddListPlayer;
  private View viewActionCancel;

  public YourVideoActionDialog_ViewBinding(YourVideoActionDialog target) {
    // The window's decor view is the search root, so the layout must be set before this
    // constructor is used.
    this(target, target.getWindow().getDecorView());
  }

  public YourVideoActionDialog_ViewBinding(final YourVideoActionDialog target, View source) {
    this.target = target;

    View view;
    // Throws if delete_item_playlist is absent; the string names the bound method in that error.
    viewDeleteItemPlaylist =
        Utils.findRequiredView(source, R.id.delete_item_playlist, "method 'deleteItemPlayList'");
    view = viewDeleteItemPlaylist;
    // Debouncing keeps a double tap from sending the delete request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteItemPlayList();
      }
    });
    viewActionShare =
        Utils.findRequiredView(source, R.id.action_share, "method 'share'");
    view = viewActionShare;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    viewActionAddListPlayer =
        Utils.findRequiredView(source, R.id.action_add_list_player, "method 'actionAddList'");
    view = viewActionAddListPlayer;
    // Debouncing also keeps a double tap from opening two playlist dialogs or login screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionAddList();
      }
    });
    viewActionCancel =
        Utils.findRequiredView(source, R.id.action_cancel, "method 'cancel'");
    view = viewActionCancel;
    // This listener calls the overridden cancel, which only dismisses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first is what makes a repeat unbind fail instead of clearing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its view reference is dropped, so no view keeps calling into
    // the dialog.
    viewDeleteItemPlaylist.setOnClickListener(null);
    viewDeleteItemPlaylist = null;
    viewActionShare.setOnClickListener(null);
    viewActionShare = null;
    viewActionAddListPlayer.setOnClickListener(null);
    viewActionAddListPlayer = null;
    viewActionCancel.setOnClickListener(null);
    viewActionCancel = null;
  }
}
