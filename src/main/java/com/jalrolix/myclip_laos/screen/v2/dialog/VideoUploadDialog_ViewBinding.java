/*
 * Connects the three option views in a VideoUploadDialog's content to its click methods, and can
 * undo that connection. The constructor looks up each view by id under a source view, failing if
 * one is missing, and installs a click listener that calls the matching dialog method. unbind
 * removes those listeners, drops the references and may run only once.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class VideoUploadDialog_ViewBinding implements Unbinder {
  private VideoUploadDialog target;

  private View viewUploadModeCongKhai;
  private View viewUploadModeKhongCongKhai;
  private View viewUploadModeCancel;

  public VideoUploadDialog_ViewBinding(VideoUploadDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public VideoUploadDialog_ViewBinding(final VideoUploadDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the string names the method in that error
    // message.
    viewUploadModeCongKhai =
        Utils.findRequiredView(source, R.id.upload_mode_cong_khai, "method 'chooseUploadMode1'");
    view = viewUploadModeCongKhai;
    // The debouncing listener drops clicks that come in quick succession, so a double tap cannot
    // call chooseUploadMode1 twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseUploadMode1();
      }
    });
    viewUploadModeKhongCongKhai =
        Utils.findRequiredView(source, R.id.upload_mode_khong_cong_khai, "method 'chooseUploadMode2'");
    view = viewUploadModeKhongCongKhai;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseUploadMode2();
      }
    });
    viewUploadModeCancel =
        Utils.findRequiredView(source, R.id.upload_mode_cancel, "method 'chooseUploadMode3'");
    view = viewUploadModeCancel;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseUploadMode3();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw instead of clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its view reference is dropped, so the view can no longer
    // call into the dialog.
    viewUploadModeCongKhai.setOnClickListener(null);
    viewUploadModeCongKhai = null;
    viewUploadModeKhongCongKhai.setOnClickListener(null);
    viewUploadModeKhongCongKhai = null;
    viewUploadModeCancel.setOnClickListener(null);
    viewUploadModeCancel = null;
  }
}
