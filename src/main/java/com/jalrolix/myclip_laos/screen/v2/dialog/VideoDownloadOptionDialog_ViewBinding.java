/*
 * Wires a VideoDownloadOptionDialog to its inflated layout with ButterKnife. Five views are stored
 * in the dialog's fields, and four clickable views call the dialog's deleteVideoAction,
 * onPauseOrContinueAction, onCancel and shareVideoAction. Two views serve both roles, so the same
 * view object becomes a field and also gets a listener. ButterKnife.bind in the dialog's onCreate
 * builds this binding right after setContentView. unbind undoes both kinds of link and may be
 * called only once.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class VideoDownloadOptionDialog_ViewBinding implements Unbinder {
  private VideoDownloadOptionDialog target;

  private View deleteVideoDownloadView;

  private View pauseContinueDownloadView;

  private View downloadModeCancelView;

  private View shareVideoDownloadView;

  /**
   * Uses the dialog window's decor view as the root for every lookup, so each id below must exist
   * in the dialog's content.
   */
  public VideoDownloadOptionDialog_ViewBinding(VideoDownloadOptionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDownloadOptionDialog_ViewBinding(final VideoDownloadOptionDialog target,
      View source) {
    this.target = target;

    View view;
    // castView checks that the found view is a TextView; a layout with another view type under
    // this id fails here with an exception naming the field.
    view = Utils.findRequiredView(source, R.id.delete_video_download, "field 'mTextDelete' and method 'deleteVideoAction'");
    target.mTextDelete = Utils.castView(view, R.id.delete_video_download, "field 'mTextDelete'", TextView.class);
    deleteVideoDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteVideoAction();
      }
    });
    // mShareItem and mPauseContinueItem stay plain Views because the dialog only toggles their
    // visibility.
    target.mShareItem = Utils.findRequiredView(source, R.id.download_option_share, "field 'mShareItem'");
    target.mPauseContinueItem = Utils.findRequiredView(source, R.id.download_option_pause_continue, "field 'mPauseContinueItem'");
    target.mPauseIcon = Utils.findRequiredViewAsType(source, R.id.download_option_pause_continue_ic, "field 'mPauseIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pause_continue_download, "field 'mTextPause' and method 'onPauseOrContinueAction'");
    target.mTextPause = Utils.castView(view, R.id.pause_continue_download, "field 'mTextPause'", TextView.class);
    pauseContinueDownloadView = view;
    // The debouncing listener drops further taps until the current one has been processed, so one
    // double tap cannot reach the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPauseOrContinueAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.download_mode_cancel, "method 'onCancel'");
    downloadModeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_video_download, "method 'shareVideoAction'");
    shareVideoDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareVideoAction();
      }
    });
  }

  @Override
  public void unbind() {
    VideoDownloadOptionDialog target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextDelete = null;
    target.mShareItem = null;
    target.mPauseContinueItem = null;
    target.mPauseIcon = null;
    target.mTextPause = null;

    // Removing each listener releases the anonymous listener's reference to the dialog.
    deleteVideoDownloadView.setOnClickListener(null);
    deleteVideoDownloadView = null;
    pauseContinueDownloadView.setOnClickListener(null);
    pauseContinueDownloadView = null;
    downloadModeCancelView.setOnClickListener(null);
    downloadModeCancelView = null;
    shareVideoDownloadView.setOnClickListener(null);
    shareVideoDownloadView = null;
  }
}
