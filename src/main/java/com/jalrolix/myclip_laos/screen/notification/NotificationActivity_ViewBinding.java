/*
 * Binds NotificationActivity's views in the ButterKnife style: the constructors look up the back
 * button and the list by id, store them in the activity's fields and attach a click handler that
 * calls back(). unbind reverses this and may run only once.
 */
package com.jalrolix.myclip_laos.screen.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class NotificationActivity_ViewBinding implements Unbinder {
    private NotificationActivity target;

    private View backButtonView;

    public NotificationActivity_ViewBinding(NotificationActivity target) {
        // Uses the window's decor view as the root, so both ids must exist somewhere in the
        // activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description string names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.notify_back_iv, "field 'mBackButton' and method 'back'");
        target.mBackButton = Utils.castView(view, R.id.notify_back_iv, "field 'mBackButton'", ImageView.class);
        backButtonView = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls back()
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.notify_recycle_view, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NotificationActivity target = this.target;
        // A null target marks bindings already cleared, so a second unbind fails fast instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackButton = null;
        target.mRecycleView = null;

        // Clearing the listener drops the reference from the view back to the activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
