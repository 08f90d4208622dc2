/*
 * Connects a VideoAdapter.ViewHolder to the eight views of its video card and detaches them again.
 * The constructor finds each view by id in the source view, checks its type and assigns it to the
 * holder field of the same name. unbind nulls every one of those fields. The holder's isAnimation
 * flag and mRoot are not touched here.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.CircleImageView;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.ViewHolder target;

  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has another type, so layout
    // ids and holder field types must stay in step.
    target.mLayoutUserInfor = Utils.findRequiredViewAsType(source, R.id.layout_user_infor, "field 'mLayoutUserInfor'", LinearLayout.class);
    target.mImageUserView = Utils.findRequiredViewAsType(source, R.id.item_user_iv, "field 'mImageUserView'", CircleImageView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.item_user_name, "field 'mUserNameTextView'", TextView.class);
    target.mImageVideoView = Utils.findRequiredViewAsType(source, R.id.item_video_iv, "field 'mImageVideoView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.item_video_title_tv, "field 'mTitleTextView'", TextView.class);
    target.mMenuItem = Utils.findRequiredViewAsType(source, R.id.menu_item_home_iv, "field 'mMenuItem'", FrameLayout.class);
    target.mTimeDuration = Utils.findRequiredViewAsType(source, R.id.item_video_duration, "field 'mTimeDuration'", TextView.class);
    target.mAdditionInfo = Utils.findRequiredViewAsType(source, R.id.addition_info, "field 'mAdditionInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutUserInfor = null;
    target.mImageUserView = null;
    target.mUserNameTextView = null;
    target.mImageVideoView = null;
    target.mTitleTextView = null;
    target.mMenuItem = null;
    target.mTimeDuration = null;
    target.mAdditionInfo = null;
  }
}
