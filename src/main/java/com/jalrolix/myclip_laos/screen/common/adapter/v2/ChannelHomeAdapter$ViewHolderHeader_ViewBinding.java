/*
 * Fills the header row's view fields of ChannelHomeAdapter.ViewHolderHeader by finding each
 * required child of the inflated header layout by id and checking its type. unbind clears those
 * fields again. The constructor runs once per holder. unbind may succeed only once, because a
 * second call finds no target and throws.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.CTextView;
import com.jalrolix.myclip_laos.common.view.CircleImageView;

public class ChannelHomeAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private ChannelHomeAdapter.ViewHolderHeader target;

  public ChannelHomeAdapter$ViewHolderHeader_ViewBinding(ChannelHomeAdapter.ViewHolderHeader target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type. The header layout must therefore contain all seven ids with matching view
    // classes.
    target.banner = Utils.findRequiredViewAsType(source, R.id.img_home_chanel, "field 'banner'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatar'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'tvFollow'", CTextView.class);
    target.tvUnFollow = Utils.findRequiredViewAsType(source, R.id.btn_un_follow, "field 'tvUnFollow'", CTextView.class);
    target.text_num_follow = Utils.findRequiredViewAsType(source, R.id.text_num_view_home_chanel, "field 'text_num_follow'", TextView.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'notification'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelHomeAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind throw instead of
    // silently running again.
    this.target = null;

    target.banner = null;
    target.avatar = null;
    target.title = null;
    target.tvFollow = null;
    target.tvUnFollow = null;
    target.text_num_follow = null;
    target.notification = null;
  }
}
