/*
 * Connects the view with id volume inside the source view to the target's onVolumeClick through a
 * debouncing click listener, and undoes that link on unbind.
 */
package com.jalrolix.myclip_laos.media.player;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class PlayerController_ViewBinding implements Unbinder {
  private PlayerController target;

  private View volumeView;

  public PlayerController_ViewBinding(PlayerController target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.volume, "method 'onVolumeClick'");
    volumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVolumeClick();
      }
    });
  }

  /**
   * Can run only once: it nulls the target first and throws IllegalStateException on a second
   * call, then removes the click listener and drops the view reference.
   */
  @Override
  public void unbind() {
    PlayerController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    volumeView.setOnClickListener(null);
    volumeView = null;
  }
}
