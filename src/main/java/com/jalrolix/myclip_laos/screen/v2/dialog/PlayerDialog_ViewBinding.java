/*
 * Connects a PlayerDialog to its layout with ButterKnife. The constructor looks up three views
 * into the dialog's fields and wires five clickable views to the dialog's deleteItemPlayList,
 * actionAddList, downloadAction, cancel and share methods. It keeps each clicked view in a field
 * so unbind can detach it later. The single-argument constructor searches the dialog window's
 * decor view, so the content view must already be set. unbind may run only once and leaves the
 * dialog's view fields null.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class PlayerDialog_ViewBinding implements Unbinder {
  private PlayerDialog target;

  private View deleteItemPlaylistView;

  private View actionAddListPlayerView;

  private View downloadVideoActionView;

  private View actionCancelView;

  private View actionShareView;

  /**
   * Every lookup below is a required one, so delegating with the decor view fails with an
   * exception if the dialog's layout lacks any of these ids.
   */
  public PlayerDialog_ViewBinding(PlayerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayerDialog_ViewBinding(final PlayerDialog target, View source) {
    this.target = target;

    target.mTextDeleteItem = Utils.findRequiredViewAsType(source, R.id.text_delete_item, "field 'mTextDeleteItem'", TextView.class);
    target.mDownloadTv = Utils.findRequiredViewAsType(source, R.id.download_tv, "field 'mDownloadTv'", TextView.class);
    target.mImageDelete = Utils.findRequiredViewAsType(source, R.id.ic_delete_download, "field 'mImageDelete'", ImageView.class);
    // One local is reused for each click target. It is copied into a field before the next lookup
    // overwrites it, which is what lets unbind reach every listener.
    View view;
    view = Utils.findRequiredView(source, R.id.delete_item_playlist, "method 'deleteItemPlayList'");
    deleteItemPlaylistView = view;
    // The debouncing listener drops further taps until the current one has been processed, so a
    // double tap does not run deleteItemPlayList twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteItemPlayList();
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
    view = Utils.findRequiredView(source, R.id.download_video_action, "method 'downloadAction'");
    downloadVideoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'cancel'");
    actionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  }

  @Override
  public void unbind() {
    PlayerDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextDeleteItem = null;
    target.mDownloadTv = null;
    target.mImageDelete = null;

    // The anonymous listeners capture the dialog, so removing them stops the views from holding on
    // to it after unbinding.
    deleteItemPlaylistView.setOnClickListener(null);
    deleteItemPlaylistView = null;
    actionAddListPlayerView.setOnClickListener(null);
    actionAddListPlayerView = null;
    downloadVideoActionView.setOnClickListener(null);
    downloadVideoActionView = null;
    actionCancelView.setOnClickListener(null);
    actionCancelView = null;
    actionShareView.setOnClickListener(null);
    actionShareView = null;
  }
}
