/*
 * Binds and releases the retry icon view of a CommonHomeFragment. The constructor looks up
 * retry_icon_tv in the given root and fails if it is missing or not a TextView. unbind clears the
 * field and may run only once; a second call throws IllegalStateException.
 */
package com.jalrolix.myclip_laos.screen.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class CommonHomeFragment_ViewBinding implements Unbinder {
  private CommonHomeFragment target;

  @UiThread
  public CommonHomeFragment_ViewBinding(CommonHomeFragment target, View source) {
    this.target = target;

    target.mRetryIconTv = Utils.findRequiredViewAsType(source, R.id.retry_icon_tv, "field 'mRetryIconTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRetryIconTv = null;
  }
}
