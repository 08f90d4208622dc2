/*
 * Puts the delete_action TextView of a VideoUploadingDialog into its mDeleteTv field and wires the
 * cancel and delete views to uploadCancel and deleteVideoUpload. Every view is looked up by id and
 * must exist. unbind clears the field, the listeners and the references, once only.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class VideoUploadingDialog_ViewBinding implements Unbinder {
  private VideoUploadingDialog target;

  private View viewUploadModeCancel;
  private View viewDeleteUpload;

  public VideoUploadingDialog_ViewBinding(VideoUploadingDialog target) {
    // The decor view is the search root, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoUploadingDialog_ViewBinding(final VideoUploadingDialog target, View source) {
    this.target = target;

    View view;
    // Fails if delete_action is missing or is not a TextView; the field is assigned directly, so
    // mDeleteTv cannot be private.
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.delete_action, "field 'mDeleteTv'", TextView.class);
    viewUploadModeCancel =
        Utils.findRequiredView(source, R.id.upload_mode_cancel, "method 'uploadCancel'");
    view = viewUploadModeCancel;
    // Debounced listener drops rapid repeat taps on cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadCancel();
      }
    });
    viewDeleteUpload =
        Utils.findRequiredView(source, R.id.delete_upload, "method 'deleteVideoUpload'");
    view = viewDeleteUpload;
    // Debouncing keeps one double tap from sending two delete requests to the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteVideoUpload();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets mDeleteTv be cleared after the field is nulled, and nulling the field
    // first makes a repeat call throw.
    VideoUploadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteTv = null;

    viewUploadModeCancel.setOnClickListener(null);
    viewUploadModeCancel = null;
    viewDeleteUpload.setOnClickListener(null);
    viewDeleteUpload = null;
  }
}
