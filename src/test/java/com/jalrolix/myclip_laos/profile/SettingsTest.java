/*
 * Opens the settings fragment through the profile tab's row and checks the video quality picker,
 * the push-notification switch, the version label and the rate-app link, for members, a guest and
 * an expired session. openSettings, quality and push hand each test the fragment and the two
 * widgets it reads. PrefManager values are checked next to the widgets because the screen stores
 * each choice there, and ProfileArea exposes the server-side notification flag for the account.
 */
package com.jalrolix.myclip_laos.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.network.dto.AuthenData;
import com.jalrolix.myclip_laos.player.PlayerTest;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.settings.SettingFragment;
import com.jalrolix.myclip_laos.stub.ProfileArea;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen reached from the profile menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PlayServicesPresent.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resets the server so that accounts, flags and the clock moved by another test do not
        // leak in.
        TestSupport.server().reset();
    }

    /**
     * Relies on ProfileTest.row, so the profile must already be on top. The cast is safe only
     * after the wait has seen a SettingFragment in the content frame.
     */
    private static SettingFragment openSettings(HomeBoxActivity home) {
        ProfileTest.row(home, R.string.nav_item_setting);
        assertTrue(TestSupport.runUntil(() -> ProfileTest.top(home) instanceof SettingFragment, 3000));
        return (SettingFragment) ProfileTest.top(home);
    }

    private static TextView quality(SettingFragment settings) {
        return settings.getView().findViewById(R.id.fragment_setting_menu_quality_value_tv);
    }

    private static ToggleButton push(SettingFragment settings) {
        return settings.getView().findViewById(R.id.btn_on_off_notification);
    }

    @Test
    public void qualityPushSwitchVersionAndRateApp() throws Exception {
        AuthenData alice = TestSupport.signIn(context, "02055510001", "alice-pass-1");
        HomeBoxActivity home = ProfileTest.openProfile();
        SettingFragment settings = openSettings(home);
        // The version label shown for the app.
        assertEquals("6.0", ((TextView) settings.getView().findViewById(R.id.setting_menu_app_info_version_tv)).getText().toString());

        // Quality: "auto" until the user picks one of the server's qualities.
        assertEquals(context.getString(R.string.value_quality_auto), quality(settings).getText().toString());
        // The tap opens a single-choice AlertDialog; getLatestAlertDialog returns the one just
        // shown.
        TestSupport.click(settings.getView().findViewById(R.id.setting_menu_quality_ll));
        RadioGroup group = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_single_selection_radio_group);
        assertEquals(1 + 3, group.getChildCount());   // one auto, then the three of default/get-setting
        group.getChildAt(2).performClick();            // "480"
        assertEquals("480", quality(settings).getText().toString());
        // The stored value is the server quality's index, not the group child's. Child 2 is the
        // second server quality, and with auto at child 0 that gives 2 − 1 = 1.
        assertEquals(1, PrefManager.getSettingQuality(context));

        // Push: the server flips the account's flag and its answer sets the switch.
        ProfileArea area = ProfileArea.of(TestSupport.server());
        // The switch starts checked because the stored notification preference is on.
        assertTrue(push(settings).isChecked());
        TestSupport.click(push(settings));
        // All three must agree before the wait ends: the server flag is off, the switch is
        // unchecked and the preference is false. The switch follows the server's answer, not the
        // tap itself.
        assertTrue(TestSupport.runUntil(() -> !area.notifies(alice.getUserId()) && !push(settings).isChecked()
                && !PrefManager.getNotification(context), 5000));
        assertFalse(PrefManager.getNotification(context));
        // The toast confirming the change.
        assertEquals("Notifications are off", ShadowToast.getTextOfLatestToast());
        // A second tap turns notifications back on, and the same three places are checked.
        TestSupport.click(push(settings));
        assertTrue(TestSupport.runUntil(() -> area.notifies(alice.getUserId()) && push(settings).isChecked()
                && PrefManager.getNotification(context), 5000));
        assertTrue(PrefManager.getNotification(context));

        TestSupport.click(settings.getView().findViewById(R.id.setting_menu_rate_app));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The rate row opens the store page for this app's own package name.
        assertEquals("market://details?id=" + context.getPackageName(), store.getData().toString());
    }

    @Test
    public void qualityFetchesTheSettingsWhenNoneAreCached() throws Exception {
        TestSupport.signIn(context, "carol", "carol-pass-3");
        HomeBoxActivity home = ProfileTest.openProfile();
        // The cached settings are removed after the profile has opened, so the settings screen
        // itself has to fetch them. The wait needs both the stored settings and the auto label.
        PrefManager.getPreference(context).edit().remove("settings").commit();
        SettingFragment settings = openSettings(home);
        assertTrue(TestSupport.runUntil(() -> PrefManager.getSettings(context) != null
                && context.getString(R.string.value_quality_auto).contentEquals(quality(settings).getText()), 5000));
        // The fetched list holds the same 3 qualities the picker offers after auto.
        assertEquals(3, PrefManager.getSettings(context).getQualities().size());
    }

    @Test
    public void pushSwitchSendsGuestsToLoginAndKeepsItsStateOnErrors() throws Exception {
        // A guest: no request, the login screen instead, and the switch stays as stored.
        HomeBoxActivity guestHome = ProfileTest.openProfile();
        SettingFragment guest = openSettings(guestHome);
        TestSupport.click(push(guest));
        // settle lets the click handler run; a guest sends no request and gets the login screen.
        TestSupport.settle(300);
        assertTrue(shadowOf(guestHome).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
        // The switch stays as stored because nothing was sent to the server.
        assertTrue(push(guest).isChecked());

        // A session that ran out meanwhile: the server refuses, its message is shown and nothing changes.
        AuthenData bob = TestSupport.signIn(context, "02055510002", "bob-pass-22");
        HomeBoxActivity home = ProfileTest.openProfile();
        SettingFragment settings = openSettings(home);
        // Moves the server's clock on by 2 × 3600 = 7200, so the session signed in above has run
        // out by the time of the tap.
        TestSupport.server().advanceClock(2 * 3600);
        TestSupport.click(push(settings));
        assertTrue(TestSupport.runUntil(() -> "Your session has expired".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Switch, stored preference and server flag are all left on after the refusal.
        assertTrue(push(settings).isChecked());
        assertTrue(PrefManager.getNotification(context));
        assertTrue(ProfileArea.of(TestSupport.server()).notifies(bob.getUserId()));
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")   // PlayerTest's screen
    public void aSavedQualityPastTheServerListShowsAutoAndStillPlays() throws Exception {
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
        PrefManager.saveSettingQuality(context, 3);   // the server has 3 qualities: 0 to 2
        SettingFragment settings = openSettings(ProfileTest.openProfile());
        // Saved index 3 is one past the last server quality (2), so the label falls back to auto.
        // PlayerTest.open then checks that a video still plays with that saved value.
        assertEquals(context.getString(R.string.value_quality_auto), quality(settings).getText().toString());
        PlayerTest.open("Khene Sunrise", false);
    }
}
