/*
 * Fills the four view fields of ChannelHomeAdapter.ViewHolder from one content row by id. unbind
 * nulls them, and only its first call succeeds.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class ChannelHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelHomeAdapter.ViewHolder target;

  public ChannelHomeAdapter$ViewHolder_ViewBinding(ChannelHomeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_list_best_video, "field 'recyclerView'", RecyclerView.class);
    // lineGrey needs no type check because its field is a plain View, so any view with that id
    // fits.
    target.lineGrey = Utils.findRequiredView(source, R.id.lineGray, "field 'lineGrey'");
    target.mSeeMoreTv = Utils.findRequiredViewAsType(source, R.id.img_see_more, "field 'mSeeMoreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelHomeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a later unbind throws rather than touching the holder again.
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.lineGrey = null;
    target.mSeeMoreTv = null;
  }
}
