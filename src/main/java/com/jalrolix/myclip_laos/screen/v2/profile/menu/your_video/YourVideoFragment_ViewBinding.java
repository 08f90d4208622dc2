/*
 * Connects the layout's views to the matching fields of YourVideoFragment. The constructor looks
 * up each view by id in the given root and stores it, typed, in the target fragment. unbind later
 * sets all of those fields back to null and drops the target reference. The stored target doubles
 * as the state flag: once it is null, a second unbind call fails. Every field wired here is
 * cleared again in unbind, so the two lists have to stay in step whenever a view is added to or
 * removed from the fragment's bindings.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class YourVideoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private YourVideoFragment target;

  @UiThread
  public YourVideoFragment_ViewBinding(YourVideoFragment target, View source) {
    this.target = target;

    // Each lookup is required, and the quoted field name is used in the failure message when the
    // view cannot be found.
    target.recyclerUploaded = Utils.findRequiredViewAsType(source, R.id.uploaded_rc, "field 'recyclerUploaded'", RecyclerView.class);
    target.recyclerUploading = Utils.findRequiredViewAsType(source, R.id.uploading_rc, "field 'recyclerUploading'", RecyclerView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.headerYourVideo, "field 'mHeader'", HeaderView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mTitleBoxUploading = Utils.findRequiredViewAsType(source, R.id.title_box, "field 'mTitleBoxUploading'", TextView.class);
    // mLine is a plain View, so no type is given for the lookup.
    target.mLine = Utils.findRequiredView(source, R.id.lineEnd, "field 'mLine'");
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_uploaded, "field 'mProgress'", ProgressBar.class);
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'mNoDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YourVideoFragment target = this.target;
    // Throws on a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so a repeated call stops at the check above.
    this.target = null;

    target.recyclerUploaded = null;
    target.recyclerUploading = null;
    target.mHeader = null;
    target.mScrollView = null;
    target.mTitleBoxUploading = null;
    target.mLine = null;
    target.mProgress = null;
    target.mNoDataTv = null;
  }
}
