/*
 * Connects a NotificationAdapter.ViewHolder to the six views of one notification row, then
 * detaches it. The constructor finds each view by id in source, casts it to the holder's field
 * type and assigns it to the holder's public field. unbind nulls the same six fields.
 * ButterKnife.bind in the holder's constructor locates this class by name and calls the
 * constructor, so the row layout must contain every id used here.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.CircleImageView;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  @UiThread
  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws at bind time, and
    // the quoted field name is reported in the message.
    target.mIsNew = Utils.findRequiredViewAsType(source, R.id.notification_new_iv, "field 'mIsNew'", ImageView.class);
    target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mAvatarImage'", CircleImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.notify_item_title, "field 'mTitle'", TextView.class);
    target.mTimeInterval = Utils.findRequiredViewAsType(source, R.id.notify_item_timeinterval, "field 'mTimeInterval'", TextView.class);
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.image_notification_iv, "field 'mCoverImage'", ImageView.class);
    target.mMenuNotification = Utils.findRequiredViewAsType(source, R.id.menuNotification, "field 'mMenuNotification'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a repeated unbind fail on the check above instead of silently
    // nulling fields again.
    this.target = null;

    target.mIsNew = null;
    target.mAvatarImage = null;
    target.mTitle = null;
    target.mTimeInterval = null;
    target.mCoverImage = null;
    target.mMenuNotification = null;
  }
}
