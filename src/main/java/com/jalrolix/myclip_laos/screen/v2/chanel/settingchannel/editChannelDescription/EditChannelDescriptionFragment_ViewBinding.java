/*
 * Connects an EditChannelDescriptionFragment to its inflated layout. The constructor finds the
 * toolbar, description editor, character counter and clear icon by id in source and writes them
 * into the fragment's package-visible fields, and unbind nulls them and forgets the fragment. The
 * fragment's own code reads these fields, so they hold views only between construction and unbind.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel.editChannelDescription;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class EditChannelDescriptionFragment_ViewBinding implements Unbinder {
  private EditChannelDescriptionFragment target;

  public EditChannelDescriptionFragment_ViewBinding(EditChannelDescriptionFragment target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", HeaderView.class);
    target.mEdtDescription = Utils.findRequiredViewAsType(source, R.id.edittext_content, "field 'mEdtDescription'", EditText.class);
    target.mNumCharDescription = Utils.findRequiredViewAsType(source, R.id.text_num_char, "field 'mNumCharDescription'", TextView.class);
    target.mClearDescription = Utils.findRequiredViewAsType(source, R.id.clear_description, "field 'mClearDescription'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditChannelDescriptionFragment target = this.target;
    // Unbind works once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEdtDescription = null;
    target.mNumCharDescription = null;
    target.mClearDescription = null;
  }
}
