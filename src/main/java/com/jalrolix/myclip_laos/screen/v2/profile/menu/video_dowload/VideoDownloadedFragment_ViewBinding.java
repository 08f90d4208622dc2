/*
 * Looks up six views by id under a given root, stores them in VideoDownloadedFragment's fields,
 * and nulls those fields again on unbind. Each lookup is required, so a missing id fails here at
 * construction instead of leaving a null field. Four fields get typed views, while mScrollView and
 * mEmptyView take the plain View the lookup returns.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class VideoDownloadedFragment_ViewBinding implements Unbinder {
  private VideoDownloadedFragment target;

  public VideoDownloadedFragment_ViewBinding(VideoDownloadedFragment target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mHeaderView'", HeaderView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_box, "field 'mTitleTv'", TextView.class);
    target.mRecyclerDownloaded = Utils.findRequiredViewAsType(source, R.id.downloaded_rc, "field 'mRecyclerDownloaded'", RecyclerView.class);
    target.mRecyclerDownloading = Utils.findRequiredViewAsType(source, R.id.downloading_rc, "field 'mRecyclerDownloading'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.nodata_tv, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    VideoDownloadedFragment target = this.target;
    // A binding clears only once: the first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mTitleTv = null;
    target.mRecyclerDownloaded = null;
    target.mRecyclerDownloading = null;
    target.mScrollView = null;
    target.mEmptyView = null;
  }
}
