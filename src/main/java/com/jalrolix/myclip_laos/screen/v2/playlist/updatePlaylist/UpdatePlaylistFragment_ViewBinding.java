/*
 * Assigns the update screen's seven annotated fields from the inflated layout and clears them on
 * unbind. Any missing view, or one of the wrong type, fails in the constructor with a message
 * naming the field. Unlike the create screen, no click listeners are attached here, because the
 * fragment wires its clear buttons itself. unbind nulls every field, and calling it again throws.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist.updatePlaylist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class UpdatePlaylistFragment_ViewBinding implements Unbinder {
  private UpdatePlaylistFragment target;

  public UpdatePlaylistFragment_ViewBinding(UpdatePlaylistFragment target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the given type before assigning it to its
    // field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", HeaderView.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtDescription = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'mEdtDescription'", EditText.class);
    target.mNumCharName = Utils.findRequiredViewAsType(source, R.id.text_num_char_name, "field 'mNumCharName'", TextView.class);
    target.mNumCharDescription = Utils.findRequiredViewAsType(source, R.id.text_num_char_description, "field 'mNumCharDescription'", TextView.class);
    target.mClearDescription = Utils.findRequiredViewAsType(source, R.id.clear_description, "field 'mClearDescription'", ImageView.class);
    target.mClearName = Utils.findRequiredViewAsType(source, R.id.clear_playlist_name, "field 'mClearName'", ImageView.class);
  }

  @Override
  public void unbind() {
    UpdatePlaylistFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no views after its view is destroyed.
    target.mToolbar = null;
    target.mEdtName = null;
    target.mEdtDescription = null;
    target.mNumCharName = null;
    target.mNumCharDescription = null;
    target.mClearDescription = null;
    target.mClearName = null;
  }
}
