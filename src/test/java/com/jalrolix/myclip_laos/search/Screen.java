/*
 * Helpers shared by the search, inbox and push tests, all static and visible only inside this
 * package. reset clears the server and the Realm tables for search history and pushed
 * notifications; home builds a set-up HomeBoxActivity and settles; shown returns a visible
 * fragment of a given class or fails; shows waits for a text under a view.
 */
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

import static com.jalrolix.myclip_laos.TestSupport.find;
import static com.jalrolix.myclip_laos.TestSupport.tap;
import static org.junit.Assert.assertTrue;

/** What the search, inbox and push tests share: a clean state, the home screen, the shown fragment. */
final class Screen {
    /**
     * Holds only static helpers; never instantiated.
     */
    private Screen() {
    }

    /** Empties the stored search history and pushed notifications, then the server's state. */
    static void reset() {
        TestSupport.server().reset();
        Realm realm = Realm.getDefaultInstance();
        // Both tables are cleared in one transaction, and the instance is closed afterwards so it
        // is not left open between tests.
        realm.executeTransaction(r -> {
            r.delete(SearchResponseRealm.class);
            r.delete(NotificationResponseRealm.class);
        });
        realm.close();
    }

    static ActivityController<HomeBoxActivity> home() {
        ActivityController<HomeBoxActivity> home = Robolectric.buildActivity(HomeBoxActivity.class).setup();
        // settle lets the work posted during startup run before tests read the screen.
        TestSupport.settle(300);
        return home;
    }

    static <T extends Fragment> T shown(HomeBoxActivity home, Class<T> type) {
        TestSupport.settle(200);
        // Every fragment the manager holds is searched, not only the content frame, and the first
        // visible one of the type is returned.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }


    static boolean shows(View root, String text) {
        // Returns false once the bound of 8000 has passed instead of throwing, so callers can
        // assert either outcome.
        return TestSupport.runUntil(() -> find(root, text) != null, 8000);
    }

}
