/*
 * Connects UploadVideoFragmentV2's view fields and its two click handlers to the inflated layout.
 * The constructor finds each view by id in the root view and casts it to the field's type, then
 * attaches debounced listeners that call showMenu and selectAvatar. unbind reverses all of this so
 * the fragment keeps no views after its layout is gone. It may run only once for each binding.
 */
package com.jalrolix.myclip_laos.screen.v2.uploadvideo;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class UploadVideoFragmentV2_ViewBinding implements Unbinder {
  private UploadVideoFragmentV2 target;

  /**
   * Kept so unbind can remove the click listener that refers to the fragment.
   */
  private View viewUploadMode;

  private View viewSelectAvatar;

  public UploadVideoFragmentV2_ViewBinding(final UploadVideoFragmentV2 target, View source) {
    this.target = target;

    View view;
    // Throws with this description, naming the field and method, if the layout has no view with
    // that id.
    view = Utils.findRequiredView(source, R.id.upload_video_upload_mode, "field 'mUploadMode' and method 'showMenu'");
    target.mUploadMode = Utils.castView(view, R.id.upload_video_upload_mode, "field 'mUploadMode'", RelativeLayout.class);
    viewUploadMode = view;
    // Butter Knife's debouncing listener ignores a second tap that arrives while the first click
    // is still being handled, so the dialog is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMenu();
      }
    });
    target.mUploadModeTv = Utils.findRequiredViewAsType(source, R.id.upload_mode_tv, "field 'mUploadModeTv'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content_upload_sv, "field 'mContent'", NestedScrollView.class);
    target.mFrameUploading = Utils.findRequiredViewAsType(source, R.id.layout_uploading, "field 'mFrameUploading'", FrameLayout.class);
    target.mTitleUploading = Utils.findRequiredViewAsType(source, R.id.title_uploading, "field 'mTitleUploading'", TextView.class);
    target.mProgressUpload = Utils.findRequiredViewAsType(source, R.id.progress_uploading, "field 'mProgressUpload'", ProgressBar.class);
    target.mPercent = Utils.findRequiredViewAsType(source, R.id.percent_uploading, "field 'mPercent'", TextView.class);
    target.mAvatarVideo = Utils.findRequiredViewAsType(source, R.id.avatar_video_upload, "field 'mAvatarVideo'", ImageView.class);
    // The same view serves as the mSelectAvatarTv field and as the click target for selectAvatar.
    view = Utils.findRequiredView(source, R.id.select_avatar_video, "field 'mSelectAvatarTv' and method 'selectAvatar'");
    target.mSelectAvatarTv = Utils.castView(view, R.id.select_avatar_video, "field 'mSelectAvatarTv'", TextView.class);
    viewSelectAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAvatar();
      }
    });
    target.mTextCountTitle = Utils.findRequiredViewAsType(source, R.id.count_letter_title_tv, "field 'mTextCountTitle'", TextView.class);
    target.mTextCountDesc = Utils.findRequiredViewAsType(source, R.id.count_letter_description_tv, "field 'mTextCountDesc'", TextView.class);
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.video_upload_title, "field 'mTitleEt'", EditText.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.mEtDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'mEtDescription'", EditText.class);
  }

  @Override
  public void unbind() {
    UploadVideoFragmentV2 target = this.target;
    // Because target is cleared on the first call, a second unbind fails here instead of touching
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUploadMode = null;
    target.mUploadModeTv = null;
    target.mContent = null;
    target.mFrameUploading = null;
    target.mTitleUploading = null;
    target.mProgressUpload = null;
    target.mPercent = null;
    target.mAvatarVideo = null;
    target.mSelectAvatarTv = null;
    target.mTextCountTitle = null;
    target.mTextCountDesc = null;
    target.mTitleEt = null;
    target.mHeaderView = null;
    target.mEtDescription = null;

    // Removing the listeners breaks the link from the views back to the fragment, so the views no
    // longer keep it reachable.
    viewUploadMode.setOnClickListener(null);
    viewUploadMode = null;
    viewSelectAvatar.setOnClickListener(null);
    viewSelectAvatar = null;
  }
}
