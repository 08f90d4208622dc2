/*
 * Binds the single number TextView of a SessionFilmAdapter.Holder by resource id and nulls it on
 * unbind, which may run only once.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class SessionFilmAdapter$Holder_ViewBinding implements Unbinder {
  private SessionFilmAdapter.Holder target;

  public SessionFilmAdapter$Holder_ViewBinding(SessionFilmAdapter.Holder target, View source) {
    this.target = target;

    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.session_film_number_tv, "field 'mNumberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SessionFilmAdapter.Holder target = this.target;
    // A repeat unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberTv = null;
  }
}
