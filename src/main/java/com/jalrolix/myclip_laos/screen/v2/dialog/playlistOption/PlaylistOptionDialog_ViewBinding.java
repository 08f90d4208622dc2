/*
 * Connects the dialog's three buttons to its action methods and later disconnects them. The
 * one-argument constructor searches the dialog window's decor view. The two-argument constructor
 * finds delete_playlist, update_playlist and action_cancel in the source view, stores each view in
 * a field, and gives it a debouncing click listener. That listener calls deletePlaylist,
 * updatePlaylist or cancel. unbind clears the target and removes all three listeners.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog.playlistOption;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class PlaylistOptionDialog_ViewBinding implements Unbinder {
  private PlaylistOptionDialog target;

  private View view2131296513;

  private View view2131297312;

  private View view2131296290;

  @UiThread
  public PlaylistOptionDialog_ViewBinding(PlaylistOptionDialog target) {
    // The decor view holds the content only after setContentView, so this constructor must run
    // after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaylistOptionDialog_ViewBinding(final PlaylistOptionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the method, if the id is absent, so
    // all three ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.delete_playlist, "method 'deletePlaylist'");
    view2131296513 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap cannot fire an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.deletePlaylist();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_playlist, "method 'updatePlaylist'");
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.updatePlaylist();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'cancel'");
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently doing nothing, because the first call sets target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
  }
}
