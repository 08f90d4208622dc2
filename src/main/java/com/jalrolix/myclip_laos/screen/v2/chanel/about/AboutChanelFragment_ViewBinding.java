/*
 * Binds the About page's views by id into the fragment's fields and clears them again on unbind.
 * The base binding runs first in the constructor and last in unbind, so the parent's views are
 * bound before this class's own and released after them. Any missing or wrong-typed view makes its
 * lookup throw.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.about;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.screen.common.CommonHomeFragment_ViewBinding;

public class AboutChanelFragment_ViewBinding extends CommonHomeFragment_ViewBinding {
  private AboutChanelFragment target;

  public AboutChanelFragment_ViewBinding(AboutChanelFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", FrameLayout.class);
    target.mTextNumView = Utils.findRequiredViewAsType(source, R.id.text_num_view, "field 'mTextNumView'", TextView.class);
    target.mTextNumFollow = Utils.findRequiredViewAsType(source, R.id.text_num_follow, "field 'mTextNumFollow'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.text_view_description, "field 'mDescription'", TextView.class);
    target.mLineGrey = Utils.findRequiredViewAsType(source, R.id.line_grey, "field 'mLineGrey'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", LinearLayout.class);
    target.mDataEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mDataEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AboutChanelFragment target = this.target;
    // Unbinding twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;
    target.mTextNumView = null;
    target.mTextNumFollow = null;
    target.mDescription = null;
    target.mLineGrey = null;
    target.mProgressBar = null;
    target.mDataEmpty = null;

    // Runs after this class's fields are cleared, the reverse of the constructor's order.
    super.unbind();
  }
}
