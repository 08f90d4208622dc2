/*
 * Drives the profile tab of the home screen under Robolectric for a guest and for signed-in
 * accounts, against the test server that setUp resets. openProfile builds the home activity, taps
 * the bottom bar's user item and waits for a visible ProfileFragment. top, row, opens and shown
 * then read and tap that fragment's views. opens taps a menu row, waits for one of the expected
 * fragments to fill the content frame, presses back and waits for the profile again, so each call
 * leaves the tab ready for the next. SettingsTest reuses openProfile, top and row.
 */
package com.jalrolix.myclip_laos.profile;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.screen.account.changepassword.ChangePWActivity;
import com.jalrolix.myclip_laos.screen.account.packagelist.PackageListFragment;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.settings.SettingFragment;
import com.jalrolix.myclip_laos.screen.settings.information.AdditionalInforFragment;
import com.jalrolix.myclip_laos.screen.v2.contract.ApprovePersonalFragment;
import com.jalrolix.myclip_laos.screen.v2.contract.ConditionFragment;
import com.jalrolix.myclip_laos.screen.v2.contract.ModeOfPaymentFragment;
import com.jalrolix.myclip_laos.screen.v2.event.earning.EventEarningFragment;
import com.jalrolix.myclip_laos.screen.v2.playlist.PlaylistFragment;
import com.jalrolix.myclip_laos.screen.v2.profile.ProfileFragment;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.watch_recently.RecentlyViewFragment;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video.YourVideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab: header and menu for a guest and a member, each row opening its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PlayServicesPresent.class)
public class ProfileTest {
    /**
     * The Robolectric application, used for preferences and sign-in before any activity exists.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test starts from the server's reset state, so sign-ins and changes made by another
        // test do not carry over.
        TestSupport.server().reset();
        PrefManager.setLanguage(context, "en"); // the user chose English: the pages that apply it keep the texts below
    }

    /** Starts the main screen and taps the bottom bar's user item. */
    static HomeBoxActivity openProfile() {
        // setup() takes the activity through create, start and resume. settle lets the work that
        // startup posted run before the bottom bar is tapped.
        HomeBoxActivity home = Robolectric.buildActivity(HomeBoxActivity.class).setup().get();
        TestSupport.settle(500);
        TestSupport.click(home.findViewById(R.id.bottom_item_ca_nhan));
        // Both conditions must hold: the profile must be the fragment in the content frame and it
        // must be visible, so callers can read its views as soon as this returns.
        assertTrue(TestSupport.runUntil(() -> top(home) instanceof ProfileFragment && top(home).isVisible(), 3000));
        return home;
    }

    /**
     * The fragment currently held by common_content_frame, or null when none has been added there.
     */
    static Fragment top(HomeBoxActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.common_content_frame);
    }

    private static RecyclerView menu(HomeBoxActivity home) {
        return top(home).getView().findViewById(R.id.rv_menu_profile);
    }

    /** Taps the menu row showing this text. */
    static void row(HomeBoxActivity home, int text) {
        RecyclerView menu = menu(home);
        String label = home.getString(text);
        // Only rows the RecyclerView has laid out as children are searched, so a row that is not
        // laid out is not found and the call fails.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            // contentEquals compares the label with the view's CharSequence by its characters, so
            // styled text still matches.
            if (label.contentEquals(((TextView) row.findViewById(R.id.tv_item_name)).getText())) {
                TestSupport.click(row);
                // Returns on the first match, so with repeated labels the upper row is tapped;
                // settle lets the row's handler run before the caller checks the result.
                TestSupport.settle(300);
                return;
            }
        }
        // Fails with the label that was looked for, so the report names the missing row.
        throw new AssertionError("no row " + label);
    }

    /** Taps the row, sees one of these screens on top, and goes back to the profile. */
    private static void opens(HomeBoxActivity home, int text, Class<?>... screens) {
        row(home, text);
        // Any of the given classes passes, and the message names only the first. The payment row,
        // for example, accepts any of three contract screens.
        assertTrue(home.getString(text) + " opens " + screens[0].getSimpleName(), TestSupport.runUntil(() -> {
            for (Class<?> screen : screens) if (screen.isInstance(top(home))) return true;
            return false;
        }, 5000));
        // Waiting for the profile after back makes sure the next opens call finds the menu again.
        home.onBackPressed();
        assertTrue(TestSupport.runUntil(() -> top(home) instanceof ProfileFragment && top(home).isVisible(), 3000));
    }

    private static View shown(HomeBoxActivity home, int id) {
        View v = top(home).getView().findViewById(id);
        // null when the view is in the layout but not shown (it or an ancestor is hidden), which
        // the tests check with assertEquals(null, ...).
        return v.isShown() ? v : null;
    }

    @Test
    public void guestSeesLoginButtonAndGuestRows() {
        HomeBoxActivity home = openProfile();
        assertNotNull(shown(home, R.id.btn_login));
        assertEquals(null, shown(home, R.id.layout_logged_in));
        // A guest's menu has 4 rows; a member's has 13.
        assertEquals(4, menu(home).getAdapter().getItemCount());
        opens(home, R.string.pack_of_bill, PackageListFragment.class);
        opens(home, R.string.nav_item_setting, SettingFragment.class);
        opens(home, R.string.terms_and_policy, AdditionalInforFragment.class);

        // opens has just brought the profile back on top, so the login button is found on it.
        TestSupport.click(top(home).getView().findViewById(R.id.btn_login));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertNotNull(login);
        // The login screen is matched only by the end of the started activity's class name.
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void memberSeesNameAvatarAndEveryRowOpensItsScreen() throws Exception {
        // Signing in before openProfile means the profile is built with the session already
        // stored.
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
        HomeBoxActivity home = openProfile();
        assertEquals("Alice Phommachanh", ((TextView) shown(home, R.id.tv_user_name)).getText().toString());
        assertNotNull(shown(home, R.id.iv_user_avatar));
        assertNotNull(shown(home, R.id.layout_logged_in));   // lies over the login button
        assertEquals(null, shown(home, R.id.btn_link_account));
        assertEquals(13, menu(home).getAdapter().getItemCount());

        opens(home, R.string.pack_of_bill, PackageListFragment.class);
        opens(home, R.string.your_video, YourVideoFragment.class);
        opens(home, R.string.earning, EventEarningFragment.class);
        // the contract screen that fits her contract's state
        opens(home, R.string.payment, ConditionFragment.class, ApprovePersonalFragment.class, ModeOfPaymentFragment.class);
        opens(home, R.string.recently_watch, RecentlyViewFragment.class);
        // The watch-later row opens the same fragment class as the recently-watched row.
        opens(home, R.string.watch_later, RecentlyViewFragment.class);
        opens(home, R.string.playlist, PlaylistFragment.class);
        opens(home, R.string.nav_item_setting, SettingFragment.class);
        opens(home, R.string.introduce, AdditionalInforFragment.class);

        // Changing the password starts an activity rather than a fragment, so it is checked
        // through the shadow's started activities, with no back press.
        row(home, R.string.change_password);
        assertEquals(ChangePWActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        row(home, R.string.log_out);
        // The logout confirmation is found by its tag.
        DialogFragment confirm = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        assertNotNull(confirm);
        TestSupport.click(confirm.getView().findViewById(R.id.tvOk));
        // After confirming, the profile stays on top but its logged-in header is hidden, and the
        // menu goes back to the guest's 4 rows.
        assertTrue(TestSupport.runUntil(() -> top(home) instanceof ProfileFragment && shown(home, R.id.layout_logged_in) == null, 5000));
        assertEquals(4, menu(home).getAdapter().getItemCount());
    }

    @Test
    public void linkAccountButtonOnlyWithoutPhoneNumber() throws Exception {
        // This account signs in with a login that is not a phone number, the case in which the
        // link-account button is shown.
        TestSupport.signIn(context, "carol", "carol-pass-3");
        HomeBoxActivity home = openProfile();
        assertEquals("Carol Keomany", ((TextView) shown(home, R.id.tv_user_name)).getText().toString());
        assertNotNull(shown(home, R.id.btn_link_account));
    }
}
