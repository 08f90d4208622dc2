/*
 * Binds a BottomPlayerFragmentVideo to views under a root the caller must supply; no constructor
 * here picks the root itself. Eight views are looked up and cast into the fragment's fields, and
 * one button gets a debounced click listener that calls canncelBtSheet. Only that button is kept
 * in a field, since it is the sole view unbind must detach a listener from. unbind clears all
 * eight fields and that listener, and throws if called a second time.
 */
package com.jalrolix.myclip_laos.screen.miniplay;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class BottomPlayerFragmentVideo_ViewBinding implements Unbinder {
  private BottomPlayerFragmentVideo target;

  private View cancelBtSheetView;

  public BottomPlayerFragmentVideo_ViewBinding(final BottomPlayerFragmentVideo target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does lookup and cast in one call; it throws if the id is absent under
    // source or the view is not of the given class.
    target.mProgressWait = Utils.findRequiredViewAsType(source, R.id.progress_wait, "field 'mProgressWait'", ProgressBar.class);
    target.mLayoutContent = Utils.findRequiredView(source, R.id.all_content, "field 'mLayoutContent'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroolView, "field 'mScrollView'", NestedScrollView.class);
    target.bottomCommentLn = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_comment_layout, "field 'bottomCommentLn'", LinearLayout.class);
    target.mRecycleSubComment = Utils.findRequiredViewAsType(source, R.id.recycler_list_subcomment, "field 'mRecycleSubComment'", RecyclerView.class);
    target.snackBarParentView = Utils.findRequiredViewAsType(source, R.id.snacbar_containner, "field 'snackBarParentView'", CoordinatorLayout.class);
    target.mPlaylistHeaderRl = Utils.findRequiredViewAsType(source, R.id.playlist_detail_rl, "field 'mPlaylistHeaderRl'", RelativeLayout.class);
    target.mPlaylistDetailLl = Utils.findRequiredViewAsType(source, R.id.video_playlist_ll, "field 'mPlaylistDetailLl'", LinearLayout.class);
    // No fragment field is set here, so the fragment has no direct handle on this button;
    // cancelBtSheetView is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.canncel_btsheet, "method 'canncelBtSheet'");
    cancelBtSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.canncelBtSheet();
      }
    });
  }

  @Override
  public void unbind() {
    BottomPlayerFragmentVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above rather than clearing fields
    // again.
    this.target = null;

    target.mProgressWait = null;
    target.mLayoutContent = null;
    target.mScrollView = null;
    target.bottomCommentLn = null;
    target.mRecycleSubComment = null;
    target.snackBarParentView = null;
    target.mPlaylistHeaderRl = null;
    target.mPlaylistDetailLl = null;

    // Clearing the listener drops the anonymous listener, which captures target, so a tap after
    // unbind no longer reaches the fragment.
    cancelBtSheetView.setOnClickListener(null);
    cancelBtSheetView = null;
  }
}
