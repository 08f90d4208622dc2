package com.jalrolix.myclip_laos.search;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.network.dto.NotificationResponseRealm;
import com.jalrolix.myclip_laos.network.dto.v2.SearchResponseRealm;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import io.realm.Realm;

import static org.junit.Assert.assertTrue;

/** What the search, inbox and push tests share: the home screen, finding and tapping shown texts. */
final class Screen {
    private Screen() {
    }

    /** The device has Google Play services, so the app's push registration runs. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** Empties the stored search history and pushed notifications, then the server's state. */
    static void reset() {
        TestSupport.server().reset();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(SearchResponseRealm.class);
            r.delete(NotificationResponseRealm.class);
        });
        realm.close();
    }

    static ActivityController<HomeBoxActivity> home() {
        ActivityController<HomeBoxActivity> home = Robolectric.buildActivity(HomeBoxActivity.class).setup();
        TestSupport.settle(300);
        return home;
    }

    static <T extends Fragment> T shown(HomeBoxActivity home, Class<T> type) {
        TestSupport.settle(200);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The shown TextView under v whose text is exactly this, or null. */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static boolean shows(View root, String text) {
        return TestSupport.runUntil(() -> find(root, text) != null, 8000);
    }

    /** Waits for the text, then clicks it or its nearest clickable parent. */
    static void tap(View root, String text) {
        assertTrue("no view with text " + text, shows(root, text));
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        TestSupport.settle(300);
    }
}
