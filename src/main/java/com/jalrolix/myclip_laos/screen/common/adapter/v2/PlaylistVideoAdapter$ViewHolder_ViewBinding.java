/*
 * Connects a PlaylistVideoAdapter.ViewHolder to the six views of one playlist row, and later
 * releases them. The constructor finds each view by id in source, checks its type and writes it
 * into the holder's package-visible fields. unbind clears the same fields and the stored holder.
 * ButterKnife.bind, called from the holder's constructor, finds this class by name, so every id
 * here must be present in the row layout it inflates.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class PlaylistVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlaylistVideoAdapter.ViewHolder target;

  @UiThread
  public PlaylistVideoAdapter$ViewHolder_ViewBinding(PlaylistVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups throw when the id is missing or the view is not the requested class, naming
    // the quoted field in the error.
    target.mPlaylistItem = Utils.findRequiredViewAsType(source, R.id.item_single_video_recycler_view_container, "field 'mPlaylistItem'", LinearLayout.class);
    target.mVideoImageView = Utils.findRequiredViewAsType(source, R.id.item_video_iv, "field 'mVideoImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.item_video_title_tv, "field 'mTitleTextView'", TextView.class);
    target.mNumFollowTextView = Utils.findRequiredViewAsType(source, R.id.item_text_num_video, "field 'mNumFollowTextView'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.menu_more, "field 'mMore'", LinearLayout.class);
    target.mNumVideoTextView = Utils.findRequiredViewAsType(source, R.id.img_num_video, "field 'mNumVideoTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call meets the null check and throws.
    this.target = null;

    target.mPlaylistItem = null;
    target.mVideoImageView = null;
    target.mTitleTextView = null;
    target.mNumFollowTextView = null;
    target.mMore = null;
    target.mNumVideoTextView = null;
  }
}
