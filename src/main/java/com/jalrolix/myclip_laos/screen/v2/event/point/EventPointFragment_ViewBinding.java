/*
 * Connects EventPointFragment's twelve text-view fields to views in an inflated layout and
 * disconnects them again. The constructor looks up each id in the source view and assigns the
 * result straight into the fragment's package-visible fields. unbind nulls the same fields so the
 * fragment no longer holds views from a discarded layout, and it may be called only once per
 * binding.
 */
package com.jalrolix.myclip_laos.screen.v2.event.point;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class EventPointFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private EventPointFragment target;

  public EventPointFragment_ViewBinding(EventPointFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view is not a TextView, so a
    // layout missing any of these ids fails here rather than later in showPoint; the quoted field
    // name appears in that error message.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.txt_comment_point, "field 'tvComment'", TextView.class);
    target.tvWatch = Utils.findRequiredViewAsType(source, R.id.txt_watch_point, "field 'tvWatch'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.txt_upload_point, "field 'tvUpload'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.txt_share_point, "field 'tvShare'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.txt_like_point, "field 'tvLike'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.txt_follow_point, "field 'tvFollow'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.txt_register_point, "field 'tvRegister'", TextView.class);
    target.tvDislike = Utils.findRequiredViewAsType(source, R.id.txt_dislike_point, "field 'tvDislike'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.txt_total_point, "field 'tvTotal'", TextView.class);
    target.tvTuongTac = Utils.findRequiredViewAsType(source, R.id.txt_tuong_tac_cua_ban, "field 'tvTuongTac'", TextView.class);
    target.tvSoDiem = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'tvSoDiem'", TextView.class);
    target.tvTongDiem = Utils.findRequiredViewAsType(source, R.id.txt_tong_diem, "field 'tvTongDiem'", TextView.class);
  }

  @Override
  public void unbind() {
    EventPointFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the old views be garbage collected while the fragment instance
    // itself lives on.
    target.tvComment = null;
    target.tvWatch = null;
    target.tvUpload = null;
    target.tvShare = null;
    target.tvLike = null;
    target.tvFollow = null;
    target.tvRegister = null;
    target.tvDislike = null;
    target.tvTotal = null;
    target.tvTuongTac = null;
    target.tvSoDiem = null;
    target.tvTongDiem = null;
  }
}
