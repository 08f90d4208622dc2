/*
 * Wires the camera, gallery and cancel views of a VideoUploadTakeAvatarDialog to fromCam, fromGal
 * and can. Each view is looked up by id and must exist. Each one gets a click listener that calls
 * the matching dialog method. unbind removes the listeners and clears the references, once only.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class VideoUploadTakeAvatarDialog_ViewBinding implements Unbinder {
  private VideoUploadTakeAvatarDialog target;

  private View viewFromCamera;
  private View viewFromGalary;
  private View viewAvatarCancel;

  public VideoUploadTakeAvatarDialog_ViewBinding(VideoUploadTakeAvatarDialog target) {
    // Uses the window's decor view as the search root, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public VideoUploadTakeAvatarDialog_ViewBinding(final VideoUploadTakeAvatarDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if from_camera is absent; the string names fromCam in that error.
    viewFromCamera =
        Utils.findRequiredView(source, R.id.from_camera, "method 'fromCam'");
    view = viewFromCamera;
    // Debouncing drops rapid repeat taps, so the listener cannot be notified twice by one double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromCam();
      }
    });
    viewFromGalary =
        Utils.findRequiredView(source, R.id.from_galary, "method 'fromGal'");
    view = viewFromGalary;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromGal();
      }
    });
    viewAvatarCancel =
        Utils.findRequiredView(source, R.id.avatar_cancel, "method 'can'");
    view = viewAvatarCancel;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.can();
      }
    });
  }

  @Override
  public void unbind() {
    // Setting target to null first turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing listeners before dropping references stops the views from calling the dialog after
    // unbinding.
    viewFromCamera.setOnClickListener(null);
    viewFromCamera = null;
    viewFromGalary.setOnClickListener(null);
    viewFromGalary = null;
    viewAvatarCancel.setOnClickListener(null);
    viewAvatarCancel = null;
  }
}
