/*
 * Binds the views of a playlist-videos screen to the fragment's fields and sends taps on five of
 * them to fragment methods, on top of what the parent binding sets up. The constructor finds each
 * view by resource id in the source view, casts it where a typed field needs that, and attaches a
 * debounced click listener that calls the matching fragment method. The clickable views are kept
 * so that unbind can detach their listeners. Unbind then clears every field it filled and
 * delegates to the parent last.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist.videos;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.screen.common.CommonHomeFragment_ViewBinding;

public class ChanelVideosFragment_ViewBinding extends CommonHomeFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private ChanelVideosFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it; the other four view fields below
   * serve the same purpose.
   */
  private View editPlaylistView;

  private View removePlaylistView;

  private View offlineMessageView;

  private View shuffleView;

  private View playAllView;

  public ChanelVideosFragment_ViewBinding(final ChanelVideosFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is not in the layout, so a layout that
    // drops one of these ids fails when the binding is created.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_video_channel, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", HeaderView.class);
    target.mPlaylistCountTv = Utils.findRequiredViewAsType(source, R.id.playlist_count_tv, "field 'mPlaylistCountTv'", TextView.class);
    target.mPlaylistTitleTv = Utils.findRequiredViewAsType(source, R.id.playlist_title_tv, "field 'mPlaylistTitleTv'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mSwipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeToRefresh'", SwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.common_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mEmptyVideoTv = Utils.findRequiredViewAsType(source, R.id.empty_video_tv, "field 'mEmptyVideoTv'", TextView.class);
    target.mPlaylistUserNameTv = Utils.findRequiredViewAsType(source, R.id.playlist_user_name_tv, "field 'mPlaylistUserNameTv'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.edit_playlist_iv, "field 'mEditPlaylist' and method 'editPlaylistIv'");
    target.mEditPlaylist = Utils.castView(view, R.id.edit_playlist_iv, "field 'mEditPlaylist'", ImageView.class);
    editPlaylistView = view;
    // The debouncing listener drops repeated taps in quick succession, so a double tap does not
    // run editPlaylistIv twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPlaylistIv();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_playlist_iv, "field 'mRemovePlaylist' and method 'removePlayList'");
    target.mRemovePlaylist = Utils.castView(view, R.id.remove_playlist_iv, "field 'mRemovePlaylist'", ImageView.class);
    removePlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removePlayList();
      }
    });
    target.mLayoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'mLayoutNoNetwork'");
    view = Utils.findRequiredView(source, R.id.go_to_download_tv, "field 'mOfflineMessage' and method 'goToDownload'");
    target.mOfflineMessage = view;
    offlineMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDownload();
      }
    });
    // This view and the play-all view have no fragment field; they are looked up only to attach
    // click handlers.
    view = Utils.findRequiredView(source, R.id.shuffle_tv, "method 'onPlayRandomVideoPlayList'");
    shuffleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayRandomVideoPlayList();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_all_iv, "method 'playAllPlayList'");
    playAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAllPlayList();
      }
    });
  }

  @Override
  public void unbind() {
    ChanelVideosFragment target = this.target;
    // A second unbind fails here with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references so the views are not kept alive through the fragment after
    // unbinding.
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mPlaylistCountTv = null;
    target.mPlaylistTitleTv = null;
    target.mNestedScrollView = null;
    target.mSwipeToRefresh = null;
    target.mProgressBar = null;
    target.mEmptyVideoTv = null;
    target.mPlaylistUserNameTv = null;
    target.mEditPlaylist = null;
    target.mRemovePlaylist = null;
    target.mLayoutNoNetwork = null;
    target.mOfflineMessage = null;

    // Removing the listeners stops these views from calling into the fragment once it is unbound.
    editPlaylistView.setOnClickListener(null);
    editPlaylistView = null;
    removePlaylistView.setOnClickListener(null);
    removePlaylistView = null;
    offlineMessageView.setOnClickListener(null);
    offlineMessageView = null;
    shuffleView.setOnClickListener(null);
    shuffleView = null;
    playAllView.setOnClickListener(null);
    playAllView = null;

    // The parent is unbound only after this class has cleared its own bindings.
    super.unbind();
  }
}
