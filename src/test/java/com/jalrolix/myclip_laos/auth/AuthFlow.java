package com.jalrolix.myclip_laos.auth;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.profile.ProfileFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the auth tests share: the home screen, its profile tab, forms, popups and started screens. */
final class AuthFlow {

    private AuthFlow() {
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Destroys the screens a test opened: they would otherwise stay subscribed to the app's EventBus. */
    static void closeAll() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    static HomeBoxActivity home() {
        ActivityController<HomeBoxActivity> c = Robolectric.buildActivity(HomeBoxActivity.class).setup();
        opened.add(c);
        HomeBoxActivity home = c.get();
        TestSupport.settle(300);
        return home;
    }

    /** Taps the bottom "personal" tab and returns the profile it shows. */
    static ProfileFragment profile(HomeBoxActivity home) {
        home.findViewById(R.id.bottom_item_ca_nhan).performClick();
        TestSupport.settle(200);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) return (ProfileFragment) f;
        }
        throw new AssertionError("no profile shown");
    }

    /** Taps row `position` of the profile menu. */
    static void menuRow(ProfileFragment profile, int position) {
        RecyclerView rv = profile.getView().findViewById(R.id.rv_menu_profile);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.settle(100);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.settle(50);
    }

    /** Taps the popup's button: 0 = OK, 1 = Cancel. */
    static void popup(FragmentActivity activity, int button) {
        Fragment popup = activity.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        assertNotNull("popup shown", popup);
        popup.getView().findViewById(button == 0 ? R.id.tvOk : R.id.tvCancel).performClick();
        TestSupport.settle(50);
    }

    /** The screen the activity started for a result, checked for its class and request code. */
    static Intent startedForResult(Activity activity, Class<?> screen, int requestCode) {
        TestSupport.runUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, 3000);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("a screen was started", next);
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // On a device the Facebook SDK starts from its manifest provider; Robolectric creates none by itself.
        if (!FacebookSdk.isInitialized()) Robolectric.setupContentProvider(FacebookInitProvider.class);
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        T activity = c.get();
        TestSupport.settle(100);
        return activity;
    }

    /** Waits for a toast with this text. */
    static void toast(String text) {
        assertTrue("toast \"" + text + "\" but was \"" + ShadowToast.getTextOfLatestToast() + "\"",
                TestSupport.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
