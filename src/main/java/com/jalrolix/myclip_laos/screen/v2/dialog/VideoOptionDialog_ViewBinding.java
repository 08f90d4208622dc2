/*
 * Links a VideoOptionDialog to its inflated layout with ButterKnife. Four views go into the
 * dialog's fields, and six clickable views call deleteVideo, actionWatchLater, actionAddList,
 * cancel, share and downloadAction. The delete row is both a field and a click target, so one view
 * object serves both. ButterKnife.bind in the dialog's onCreate creates this binding after
 * setContentView. unbind clears the fields and the listeners and may run only once.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class VideoOptionDialog_ViewBinding implements Unbinder {
  private VideoOptionDialog target;

  private View actionDeleteVideoView;

  private View actionWatchLaterView;

  private View actionAddListPlayerView;

  private View actionCancelView;

  private View actionShareView;

  private View downloadVideoActionView;

  public VideoOptionDialog_ViewBinding(VideoOptionDialog target) {
    // Every lookup is made from the dialog window's decor view, so all ids below must exist in the
    // dialog's content or the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  public VideoOptionDialog_ViewBinding(final VideoOptionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_delete_video, "field 'mDeleteVideoLn' and method 'deleteVideo'");
    // castView requires the delete row to be a LinearLayout, matching the field's declared type.
    target.mDeleteVideoLn = Utils.castView(view, R.id.action_delete_video, "field 'mDeleteVideoLn'", LinearLayout.class);
    actionDeleteVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteVideo();
      }
    });
    // The divider is found by the id line and kept as a plain View because the dialog only changes
    // its visibility.
    target.mLineUnderDelete = Utils.findRequiredView(source, R.id.line, "field 'mLineUnderDelete'");
    target.mDownloadTv = Utils.findRequiredViewAsType(source, R.id.download_tv, "field 'mDownloadTv'", TextView.class);
    target.mImageDelete = Utils.findRequiredViewAsType(source, R.id.ic_delete_download, "field 'mImageDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.action_watch_later, "method 'actionWatchLater'");
    actionWatchLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionWatchLater();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_add_list_player, "method 'actionAddList'");
    actionAddListPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionAddList();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'cancel'");
    actionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the dialog's overridden cancel, which only dismisses.
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_share, "method 'share'");
    actionShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.download_video_action, "method 'downloadAction'");
    downloadVideoActionView = view;
    // Debouncing keeps a quick double tap from reaching downloadAction twice, which would
    // otherwise enqueue two detail requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadAction();
      }
    });
  }

  @Override
  public void unbind() {
    VideoOptionDialog target = this.target;
    // A repeated unbind throws here rather than failing later on the fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteVideoLn = null;
    target.mLineUnderDelete = null;
    target.mDownloadTv = null;
    target.mImageDelete = null;

    // Detaching each listener drops the anonymous class's reference to the dialog.
    actionDeleteVideoView.setOnClickListener(null);
    actionDeleteVideoView = null;
    actionWatchLaterView.setOnClickListener(null);
    actionWatchLaterView = null;
    actionAddListPlayerView.setOnClickListener(null);
    actionAddListPlayerView = null;
    actionCancelView.setOnClickListener(null);
    actionCancelView = null;
    actionShareView.setOnClickListener(null);
    actionShareView = null;
    downloadVideoActionView.setOnClickListener(null);
    downloadVideoActionView = null;
  }
}
