/*
 * Connects the create screen's annotated fields to views in its inflated layout. It also routes
 * clicks on the clear button to invalidName. The constructor does this once. unbind then nulls the
 * fields and detaches the listener, and it may run only once.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class CreateNewPlaylistFragment_ViewBinding implements Unbinder {
  private CreateNewPlaylistFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewInvalidName;

  public CreateNewPlaylistFragment_ViewBinding(final CreateNewPlaylistFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here, with a message naming the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", HeaderView.class);
    target.mPlaylistName_et = Utils.findRequiredViewAsType(source, R.id.edt_playlist_name, "field 'mPlaylistName_et'", EditText.class);
    // The view is looked up once as a plain View, because it serves both as a field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.img_invalid_playlist_name, "field 'mInvalidName_fl' and method 'invalidName'");
    target.mInvalidName_fl = Utils.castView(view, R.id.img_invalid_playlist_name, "field 'mInvalidName_fl'", FrameLayout.class);
    viewInvalidName = view;
    // The debouncing listener drops rapid repeat taps, so invalidName runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invalidName();
      }
    });
  }

  @Override
  public void unbind() {
    CreateNewPlaylistFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPlaylistName_et = null;
    target.mInvalidName_fl = null;

    viewInvalidName.setOnClickListener(null);
    viewInvalidName = null;
  }
}
