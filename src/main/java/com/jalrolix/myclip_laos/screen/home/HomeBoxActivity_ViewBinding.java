/*
 * Binds HomeBoxActivity's view fields and click handlers to views found under a root view, and
 * clears them on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it on the target. Five bottom-menu views and two snackbar actions also
 * get a DebouncingOnClickListener that forwards to a method on the target. Each clicked view is
 * kept in its own field so unbind can remove its listener. unbind may run only once: it nulls the
 * target, every bound field and every listener, and a second call throws.
 */
package com.jalrolix.myclip_laos.screen.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.pedrovgs.DraggablePanel;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.BottomItemView;

public class HomeBoxActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is the guard that makes a second unbind fail.
     */
    private HomeBoxActivity target;

    /**
     * There is one such field per view that gets a click listener, held so unbind can detach it.
     */
    private View view2131296351;

    private View view2131296350;

    private View view2131296352;

    private View view2131296349;

    private View view2131296355;

    private View view2131297295;

    private View view2131297294;

    /**
     * Uses the activity window's decor view as the search root, so every id must exist in the
     * activity's view hierarchy.
     */
    public HomeBoxActivity_ViewBinding(HomeBoxActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeBoxActivity_ViewBinding(final HomeBoxActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another class; the
        // string names the field for that error.
        target.mContainerDraggable = Utils.findRequiredViewAsType(source, R.id.container_draggable, "field 'mContainerDraggable'", DraggablePanel.class);
        target.mCommonContent_fr = Utils.findRequiredViewAsType(source, R.id.common_content_frame, "field 'mCommonContent_fr'", FrameLayout.class);
        target.mTopContentSnack_fr = Utils.findRequiredViewAsType(source, R.id.top_content_snack_frame, "field 'mTopContentSnack_fr'", FrameLayout.class);
        target.mTopContent_fr = Utils.findRequiredViewAsType(source, R.id.top_content_frame, "field 'mTopContent_fr'", FrameLayout.class);
        target.snackView = Utils.findRequiredView(source, R.id.snackbar_view, "field 'snackView'");
        target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
        target.txtSnackTitle = Utils.findRequiredViewAsType(source, R.id.txt_snack_title, "field 'txtSnackTitle'", TextView.class);
        target.layoutBottomMenu = Utils.findRequiredViewAsType(source, R.id.layout_bottom_menu, "field 'layoutBottomMenu'", LinearLayout.class);
        // The view is looked up as a plain View first so one reference can take both the field
        // cast and the listener. The description names both uses for the error text.
        view = Utils.findRequiredView(source, R.id.bottom_item_home, "field 'itemBottomHome' and method 'onClickHome'");
        target.itemBottomHome = Utils.castView(view, R.id.bottom_item_home, "field 'itemBottomHome'", BottomItemView.class);
        view2131296351 = view;
        // DebouncingOnClickListener drops a click that comes right after one is handled, so a fast
        // double tap calls onClickHome once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHome();
            }
        });
        // Bound as a field only, with no click listener, unlike the other bottom items.
        target.itemBottomNotification = Utils.findRequiredViewAsType(source, R.id.bottom_item_thong_bao, "field 'itemBottomNotification'", BottomItemView.class);
        view = Utils.findRequiredView(source, R.id.bottom_item_dang_tai, "field 'itemBottomUpload' and method 'onClickHomeUpload'");
        target.itemBottomUpload = Utils.castView(view, R.id.bottom_item_dang_tai, "field 'itemBottomUpload'", BottomItemView.class);
        view2131296350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHomeUpload();
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_item_theo_doi, "field 'itemBottomFollow' and method 'onClickHomeFollow'");
        target.itemBottomFollow = Utils.castView(view, R.id.bottom_item_theo_doi, "field 'itemBottomFollow'", BottomItemView.class);
        view2131296352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHomeFollow();
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_item_ca_nhan, "field 'itemBottomUser' and method 'onClickHomeUser'");
        target.itemBottomUser = Utils.castView(view, R.id.bottom_item_ca_nhan, "field 'itemBottomUser'", BottomItemView.class);
        view2131296349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHomeUser();
            }
        });
        // This view and the two snackbar actions below are bound for clicks only; no target field
        // keeps them, only the stored view field.
        view = Utils.findRequiredView(source, R.id.bottom_notification, "method 'onClickNotification'");
        view2131296355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNotification();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_snack_action_view, "method 'onClickViewSnack'");
        view2131297295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewSnack();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_snack_action_hide, "method 'onClickHideSnack'");
        view2131297294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHideSnack();
            }
        });
    }

    @Override
    public void unbind() {
        HomeBoxActivity target = this.target;
        // A second unbind finds target null and throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references into the view tree.
        target.mContainerDraggable = null;
        target.mCommonContent_fr = null;
        target.mTopContentSnack_fr = null;
        target.mTopContent_fr = null;
        target.snackView = null;
        target.bottomSheet = null;
        target.txtSnackTitle = null;
        target.layoutBottomMenu = null;
        target.itemBottomHome = null;
        target.itemBottomNotification = null;
        target.itemBottomUpload = null;
        target.itemBottomFollow = null;
        target.itemBottomUser = null;

        // Listeners are removed before the view references go, since each anonymous listener holds
        // target and would keep the activity reachable from its view.
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
        view2131296350.setOnClickListener(null);
        view2131296350 = null;
        view2131296352.setOnClickListener(null);
        view2131296352 = null;
        view2131296349.setOnClickListener(null);
        view2131296349 = null;
        view2131296355.setOnClickListener(null);
        view2131296355 = null;
        view2131297295.setOnClickListener(null);
        view2131297295 = null;
        view2131297294.setOnClickListener(null);
        view2131297294 = null;
    }
}
