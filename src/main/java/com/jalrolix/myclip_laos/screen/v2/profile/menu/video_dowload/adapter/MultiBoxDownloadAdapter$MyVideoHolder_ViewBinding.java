/*
 * Assigns the title text, nested RecyclerView and divider view of a
 * MultiBoxDownloadAdapter.MyVideoHolder from its item view, and nulls them on unbind. Each lookup
 * is required, so a missing id fails when the holder is created rather than later at bind time. A
 * second unbind throws because the first one already cleared target.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class MultiBoxDownloadAdapter$MyVideoHolder_ViewBinding implements Unbinder {
  private MultiBoxDownloadAdapter.MyVideoHolder target;

  public MultiBoxDownloadAdapter$MyVideoHolder_ViewBinding(MultiBoxDownloadAdapter.MyVideoHolder target, View source) {
    this.target = target;

    target.mTitleBox = Utils.findRequiredViewAsType(source, R.id.title_box, "field 'mTitleBox'", TextView.class);
    target.mRecyclerContent = Utils.findRequiredViewAsType(source, R.id.list_content_box, "field 'mRecyclerContent'", RecyclerView.class);
    target.mLine = Utils.findRequiredView(source, R.id.lineEnd, "field 'mLine'");
  }

  @Override
  public void unbind() {
    MultiBoxDownloadAdapter.MyVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBox = null;
    target.mRecyclerContent = null;
    target.mLine = null;
  }
}
