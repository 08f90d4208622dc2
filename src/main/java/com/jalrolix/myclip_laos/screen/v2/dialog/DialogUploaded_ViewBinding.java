/*
 * Connects DialogUploaded's two buttons to cancel and goToMyVideo through ButterKnife's Unbinder.
 * No view fields are filled; the views are held only so unbind() can remove their click listeners.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class DialogUploaded_ViewBinding implements Unbinder {
  private DialogUploaded target;

  private View view7f08005b;

  private View view7f080167;

  public DialogUploaded_ViewBinding(DialogUploaded target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups throw if their id is missing from the layout; debouncing drops repeat taps before
   * the next frame.
   */
  public DialogUploaded_ViewBinding(final DialogUploaded target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancelpopup, "method 'cancel'");
    view7f08005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.gotomyVideo, "method 'goToMyVideo'");
    view7f080167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMyVideo();
      }
    });
  }

  /**
   * Throws on a second call; otherwise clears both buttons' click listeners and references.
   */
  @Override
  public void unbind() {
    DialogUploaded target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f08005b.setOnClickListener(null);
    view7f08005b = null;
    view7f080167.setOnClickListener(null);
    view7f080167 = null;
  }
}
