/*
 * Wires FeedbackDialog's text box, attach button, preview image, preview frame and clear button
 * from the dialog's window, and routes clicks to actionAttFile, actionClearAttFile and
 * sendComment. It implements ButterKnife's Unbinder: unbind() nulls every bound field, removes the
 * three click listeners and drops the held views, and a second call throws. Each lookup is a
 * required one, so a layout missing any of these ids fails at bind time instead of leaving a null
 * field.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class FeedbackDialog_ViewBinding implements Unbinder {
  private FeedbackDialog target;

  private View view7f0801e4;

  private View view7f0801ea;

  private View view7f0801e5;

  public FeedbackDialog_ViewBinding(FeedbackDialog target) {
    // Uses the dialog's decor view as the lookup root, so it needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackDialog_ViewBinding(final FeedbackDialog target, View source) {
    this.target = target;

    View view;
    target.mFeedbackTv = Utils.findRequiredViewAsType(source, R.id.feedback_tv, "field 'mFeedbackTv'", EditText.class);
    // One view both fills the mAvatar field and triggers actionAttFile, so the attach button is
    // also what the watcher measures for its margin.
    view = Utils.findRequiredView(source, R.id.feedback_att_file, "field 'mAvatar' and method 'actionAttFile'");
    target.mAvatar = Utils.castView(view, R.id.feedback_att_file, "field 'mAvatar'", ImageView.class);
    view7f0801e4 = view;
    // Debouncing drops repeat taps before the next frame, so one quick double tap opens the picker
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionAttFile();
      }
    });
    // Preview image and frame take no clicks; they only receive the loaded image and its computed
    // size.
    target.mFeedbackImgFile = Utils.findRequiredViewAsType(source, R.id.feedback_file_img, "field 'mFeedbackImgFile'", ImageView.class);
    target.mLayoutDisplayImage = Utils.findRequiredViewAsType(source, R.id.layout_display_image, "field 'mLayoutDisplayImage'", FrameLayout.class);
    // The clear button is both a field, shown after an image loads, and the trigger for
    // actionClearAttFile.
    view = Utils.findRequiredView(source, R.id.feedback_clear_file, "field 'mFeedbackClearFile' and method 'actionClearAttFile'");
    target.mFeedbackClearFile = Utils.castView(view, R.id.feedback_clear_file, "field 'mFeedbackClearFile'", ImageView.class);
    view7f0801ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClearAttFile();
      }
    });
    // The send button gets only a click listener and no field, so the dialog holds no reference to
    // it.
    view = Utils.findRequiredView(source, R.id.send_feedback, "method 'sendComment'");
    view7f0801e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackDialog target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedbackTv = null;
    target.mAvatar = null;
    target.mFeedbackImgFile = null;
    target.mLayoutDisplayImage = null;
    target.mFeedbackClearFile = null;

    // Each held view loses its listener so it no longer refers back to the dialog.
    view7f0801e4.setOnClickListener(null);
    view7f0801e4 = null;
    view7f0801ea.setOnClickListener(null);
    view7f0801ea = null;
    view7f0801e5.setOnClickListener(null);
    view7f0801e5 = null;
  }
}
