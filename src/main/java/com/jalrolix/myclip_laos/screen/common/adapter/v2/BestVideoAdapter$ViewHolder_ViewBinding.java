/*
 * Connects six views of a video row to the fields of BestVideoAdapter.ViewHolder and releases them
 * on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's class
 * name plus "_ViewBinding". The constructor runs before the adapter reads any field, and unbind
 * may run only once.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class BestVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; it is cleared first in unbind so that a repeated call can be detected.
   */
  private BestVideoAdapter.ViewHolder target;

  @UiThread
  public BestVideoAdapter$ViewHolder_ViewBinding(BestVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the row layout lacks the id or
    // holds another view type there.
    target.mVideoImageView = Utils.findRequiredViewAsType(source, R.id.item_video_iv, "field 'mVideoImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.item_video_title_tv, "field 'mTitleTextView'", TextView.class);
    target.mNumViewTextView = Utils.findRequiredViewAsType(source, R.id.item_video_num_view, "field 'mNumViewTextView'", TextView.class);
    target.mPublishTimeTextView = Utils.findRequiredViewAsType(source, R.id.item_video_publish_time, "field 'mPublishTimeTextView'", TextView.class);
    // mMore is bound to the frame_layout_option container, so the adapter's options click listener
    // is set on that frame.
    target.mMore = Utils.findRequiredViewAsType(source, R.id.frame_layout_option, "field 'mMore'", FrameLayout.class);
    target.mTimeDuration = Utils.findRequiredViewAsType(source, R.id.item_video_duration, "field 'mTimeDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    BestVideoAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoImageView = null;
    target.mTitleTextView = null;
    target.mNumViewTextView = null;
    target.mPublishTimeTextView = null;
    target.mMore = null;
    target.mTimeDuration = null;
  }
}
