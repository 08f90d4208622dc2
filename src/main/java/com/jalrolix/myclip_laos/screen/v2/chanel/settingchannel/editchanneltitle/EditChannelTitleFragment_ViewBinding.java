/*
 * Attaches an EditChannelTitleFragment to its inflated layout. The constructor locates the
 * toolbar, name editor, counter and clear icon by id within source and stores them in the
 * fragment's fields, and unbind clears those fields and drops the fragment reference. The
 * description and title layouts share the ids toolbar, edittext_content and text_num_char, but the
 * clear icon id differs.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel.editchanneltitle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class EditChannelTitleFragment_ViewBinding implements Unbinder {
  private EditChannelTitleFragment target;

  public EditChannelTitleFragment_ViewBinding(EditChannelTitleFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", HeaderView.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edittext_content, "field 'mEdtName'", EditText.class);
    target.mTextNumChar = Utils.findRequiredViewAsType(source, R.id.text_num_char, "field 'mTextNumChar'", TextView.class);
    target.mClearName = Utils.findRequiredViewAsType(source, R.id.clear_channel_name, "field 'mClearName'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditChannelTitleFragment target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEdtName = null;
    target.mTextNumChar = null;
    target.mClearName = null;
  }
}
