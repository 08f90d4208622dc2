/*
 * Wires NotificartionDialog's three required views, looked up under the source view, to debounced
 * click handlers for hideNotification, turnOffNotification and cancel. No view is stored on the
 * dialog. As a result, unbind only clears the target reference and the three listeners, and it
 * throws if called a second time.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class NotificartionDialog_ViewBinding implements Unbinder {
  private NotificartionDialog target;

  private View view2131296658;

  private View view2131297234;

  private View view2131296388;

  public NotificartionDialog_ViewBinding(NotificartionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificartionDialog_ViewBinding(final NotificartionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this method name in its message if the layout lacks the id, so
    // every row must exist in notification_dialog.
    view = Utils.findRequiredView(source, R.id.hide_notification_tv, "method 'hideNotification'");
    view2131296658 = view;
    // Debouncing drops a second tap that arrives before the first is handled, so the listener is
    // not called twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.turnoff_notification_tv, "method 'turnOffNotification'");
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnOffNotification();
      }
    });
    // This row calls the overridden cancel, which also resets the host's colour before dismissing.
    view = Utils.findRequiredView(source, R.id.cancel_action, "method 'cancel'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    NotificartionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind stops at the guard above.
    this.target = null;

    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
