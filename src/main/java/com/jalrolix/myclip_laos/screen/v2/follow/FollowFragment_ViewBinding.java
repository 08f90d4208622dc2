/*
 * Binds the follow screen's layout to a FollowFragment: the constructor looks up each required
 * view in the source tree, stores it in the fragment's fields, and attaches debounced click
 * listeners that forward to the fragment's handler methods. The six clickable views are also kept
 * in this object's own fields so that unbind can later detach their listeners. unbind may run only
 * once; it nulls the fragment's view fields and releases every listener.
 */
package com.jalrolix.myclip_laos.screen.v2.follow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;

public class FollowFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private FollowFragment target;

    /**
     * Clickable views held so unbind can remove their listeners; each is set in the constructor
     * and cleared in unbind.
     */
    private View view2131297246;
    private View view2131296633;
    private View view2131297080;
    private View view2131297220;
    private View view2131297223;
    private View view2131297221;

    public FollowFragment_ViewBinding(final FollowFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is absent from the source view, so a layout
        // missing any of these views fails at bind time rather than leaving a null field.
        target.mAvataFollow_rcv = Utils.findRequiredViewAsType(source, R.id.rcvAvataFollow, "field 'mAvataFollow_rcv'", SuperRecyclerView.class);
        target.mPostFollowChannel_rcv = Utils.findRequiredViewAsType(source, R.id.rcvPostFollow, "field 'mPostFollowChannel_rcv'", SuperRecyclerView.class);
        // This view is both a field and a click target, so it is looked up once, cast for the
        // field, and the same reference gets the listener.
        view = Utils.findRequiredView(source, R.id.tvSeeMoreFollow, "field 'mSeeMore_tv' and method 'seeMore'");
        target.mSeeMore_tv = Utils.castView(view, R.id.tvSeeMoreFollow, "field 'mSeeMore_tv'", TextView.class);
        view2131297246 = view;
        // The debouncing listener drops further clicks while one is being handled, so a rapid
        // double tap calls seeMore once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seeMore();
            }
        });
        target.mLineGrey = Utils.findRequiredView(source, R.id.line_grey, "field 'mLineGrey'");
        target.mContainer_follow_channel = Utils.findRequiredView(source, R.id.container_follow_channel, "field 'mContainer_follow_channel'");
        target.mLayoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'mLayoutNoNetwork'");
        view = Utils.findRequiredView(source, R.id.go_to_download_tv, "field 'mOfflineMessage' and method 'goToDownload'");
        target.mOfflineMessage = view;
        view2131296633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToDownload();
            }
        });
        target.notificationMessage = Utils.findRequiredViewAsType(source, R.id.top_notification_fl, "field 'notificationMessage'", FrameLayout.class);
        target.tvMessagesNotification = Utils.findRequiredViewAsType(source, R.id.top_notification_tv, "field 'tvMessagesNotification'", TextView.class);
        target.layoutTopMenu = Utils.findRequiredViewAsType(source, R.id.layout_top_menu, "field 'layoutTopMenu'", LinearLayout.class);
        // The views from here on are only click targets; the fragment keeps no field for them, so
        // their references live only in this binding.
        view = Utils.findRequiredView(source, R.id.search_home_iv, "method 'clickSearch'");
        view2131297080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.top_item_language, "method 'changeLanguage'");
        view2131297220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeLanguage();
            }
        });
        view = Utils.findRequiredView(source, R.id.top_item_upload, "method 'clickUpload'");
        view2131297223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickUpload();
            }
        });
        view = Utils.findRequiredView(source, R.id.top_item_notification, "method 'clickNotifycation'");
        view2131297221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNotifycation();
            }
        });
    }

    @Override
    public void unbind() {
        FollowFragment target = this.target;
        // A second unbind call fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvataFollow_rcv = null;
        target.mPostFollowChannel_rcv = null;
        target.mSeeMore_tv = null;
        target.mLineGrey = null;
        target.mContainer_follow_channel = null;
        target.mLayoutNoNetwork = null;
        target.mOfflineMessage = null;
        target.notificationMessage = null;
        target.tvMessagesNotification = null;
        target.layoutTopMenu = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so these
        // views no longer keep it reachable.
        view2131297246.setOnClickListener(null);
        view2131297246 = null;
        view2131296633.setOnClickListener(null);
        view2131296633 = null;
        view2131297080.setOnClickListener(null);
        view2131297080 = null;
        view2131297220.setOnClickListener(null);
        view2131297220 = null;
        view2131297223.setOnClickListener(null);
        view2131297223 = null;
        view2131297221.setOnClickListener(null);
        view2131297221 = null;
    }
}
