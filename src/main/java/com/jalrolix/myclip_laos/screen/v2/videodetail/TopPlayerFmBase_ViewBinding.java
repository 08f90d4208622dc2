/*
 * Binds TopPlayerFmBase to its player layout. The constructor looks up the shutter, video frame,
 * texture surface, subtitle view, player root and player view, cover image and casting views by
 * id, assigns them to the fragment's fields, then attaches click handlers. unbind reverses this by
 * nulling the fields and detaching the listeners, and it may run only once per binding. The three
 * clickable views are kept in fields here so that unbind can remove their listeners.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.cast.CustomMediaRouteButton;

public class TopPlayerFmBase_ViewBinding implements Unbinder {
  private TopPlayerFmBase target;

  private View detailCoverNonPlayRl;

  private View playerCloseBt;

  private View playerCastCloseBt;

  public TopPlayerFmBase_ViewBinding(final TopPlayerFmBase target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the AsType variant also checks
    // the view's class.
    target.mShutterView = Utils.findRequiredView(source, R.id.shutter, "field 'mShutterView'");
    target.mVideoFrame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'mVideoFrame'", AspectRatioFrameLayout.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.player_surface_view, "field 'mSurfaceView'", TextureView.class);
    target.mSubtitleLayout = Utils.findRequiredViewAsType(source, R.id.subtitles, "field 'mSubtitleLayout'", SubtitleView.class);
    target.mPlayerRootView = Utils.findRequiredViewAsType(source, R.id.player_root, "field 'mPlayerRootView'", ViewGroup.class);
    target.mCoverNotLoginIv = Utils.findRequiredViewAsType(source, R.id.detail_cover_non_play_iv, "field 'mCoverNotLoginIv'", ImageView.class);
    target.mCastingLl = Utils.findRequiredView(source, R.id.casting_cl, "field 'mCastingLl'");
    target.mCastingOnTv = Utils.findRequiredViewAsType(source, R.id.casting_on_tv, "field 'mCastingOnTv'", TextView.class);
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mVideoPlayerView'", PlayerView.class);
    target.mLandscapeCastBtn = Utils.findRequiredViewAsType(source, R.id.media_route_button, "field 'mLandscapeCastBtn'", CustomMediaRouteButton.class);
    // DebouncingOnClickListener drops repeat taps arriving in quick succession, so a burst of taps
    // on the cover runs onPlayerCoverClicked once.
    view = Utils.findRequiredView(source, R.id.detail_cover_non_play_rl, "method 'onPlayerCoverClicked'");
    detailCoverNonPlayRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayerCoverClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.player_close_bt, "method 'onPlayerCloseClicked'");
    playerCloseBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayerCloseClicked();
      }
    });
    // The cast close button goes to the same onPlayerCloseClicked handler as the normal close
    // button.
    view = Utils.findRequiredView(source, R.id.player_cast_close_bt, "method 'onPlayerCloseClicked'");
    playerCastCloseBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayerCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TopPlayerFmBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above instead of nulling the
    // fields again.
    this.target = null;

    target.mShutterView = null;
    target.mVideoFrame = null;
    target.mSurfaceView = null;
    target.mSubtitleLayout = null;
    target.mPlayerRootView = null;
    target.mCoverNotLoginIv = null;
    target.mCastingLl = null;
    target.mCastingOnTv = null;
    target.mVideoPlayerView = null;
    target.mLandscapeCastBtn = null;

    // Removing the listeners means the views no longer hold the anonymous handlers, each of which
    // keeps a reference to the fragment.
    detailCoverNonPlayRl.setOnClickListener(null);
    detailCoverNonPlayRl = null;
    playerCloseBt.setOnClickListener(null);
    playerCloseBt = null;
    playerCastCloseBt.setOnClickListener(null);
    playerCastCloseBt = null;
  }
}
