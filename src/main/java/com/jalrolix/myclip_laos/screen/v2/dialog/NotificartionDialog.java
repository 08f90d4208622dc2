/*
 * Shows a bottom sheet of actions for one Notification: hide, turn off, or cancel. Each of the
 * three action methods calls into the NotificationOptionListener and then calls
 * setColorOptionDefault before dismiss, so the host can reset whatever highlight it applied when
 * it opened the sheet. setListener must be called before any of them runs, because the listener is
 * used without null checks.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.network.dto.v2.Notification;

public class NotificartionDialog extends Dialog{
    private Context context;
    private NotificationOptionListener listener;
    private Notification notification;

    public NotificartionDialog(Context context, Notification notification) {
        super(context);
        this.context = context;
        this.notification = notification;
    }
    public NotificartionDialog setListener(NotificartionDialog.NotificationOptionListener listener) {
        this.listener = listener;
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notification_dialog);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    public void hideNotification(){
        // The order is fixed: perform the action, reset the host's option colour, then close the
        // sheet.
        listener.hidenotification();
        listener.setColorOptionDefault();
        this.dismiss();
    }

    public void turnOffNotification(){
        // Passes the Notification that was given to the constructor.
        listener.turnOffNotification(notification);
        listener.setColorOptionDefault();
        this.dismiss();
    }
    @Override
    public void cancel() {
        listener.setColorOptionDefault();
        this.dismiss();
    }
    @Override
    public void show() {
        final Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // Clearing FLAG_DIM_BEHIND keeps the content behind visible at full brightness. The
        // attributes are set before super.show so the sheet first appears already anchored to the
        // bottom.
        wl.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wl);
        super.show();
    }
    public interface NotificationOptionListener{
        void hidenotification();
        void turnOffNotification(Notification notification);
        void setColorOptionDefault();
    }
}
