/*
 * Drives the app's launch flow under Robolectric against the TestSupport server, which is reset
 * before each test. Most tests build SplashActivity, poll its shadow for the next started
 * activity, and then check which screen it named and what PrefManager now holds. expiredSession
 * stores a real sign-in whose expiry is already past, so Splash must reach the server before
 * moving on. The update tests wait for the tagged dialog fragment and press its cancel view. The
 * last test drives only HomeBoxActivity's bottom bar.
 */
package com.jalrolix.myclip_laos.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.network.dto.AuthenData;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.splash.SplashActivity;
import com.jalrolix.myclip_laos.screen.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up with session restore and the update gate, the welcome pages, the home shell. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * Application context given to every PrefManager and sign-in call in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resetting first keeps versions or sessions set by an earlier test from carrying into
        // this one.
        TestSupport.server().reset();
    }

    /** Signs in, lets the token expire and marks the welcome pages seen, so Splash must refresh the session. */
    private String expiredSession() throws Exception {
        AuthenData a = TestSupport.signIn(context, "02055510001", "alice-pass-1");
        // Keeps the server's tokens and profile but stores an expiry of -10, far below
        // System.currentTimeMillis(), which is the value the refresh test later compares against.
        PrefManager.saveUserInfo(context, a.getAccessToken(), a.getRefressToken(), a.getFullname(), a.getMsisdn(),
                -10L, a.getUserId(), a.getDescription(), a.getAvatarImage(), a.getCoverImage());
        PrefManager.saveWelcomeShowed(context);
        return a.getAccessToken();
    }

    private static Intent nextScreen(Activity activity) {
        // A one-element array lets the lambda hand back the intent it polls for. If nothing starts
        // within the 8000 limit, the method returns null and the caller's getComponent() throws.
        Intent[] next = new Intent[1];
        TestSupport.runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 8000);
        return next[0];
    }

    @Test
    public void firstRunGoesThroughWelcomePagesToHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextScreen(splash);
        // With no welcome flag saved yet, Splash must go to the welcome pages rather than home.
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        // The pager must hold exactly three pages. Pressing start must then open home and save the
        // welcome flag.
        assertEquals(3, ((ViewPager) welcome.findViewById(R.id.welcome_content_vp)).getAdapter().getCount());
        TestSupport.click(welcome.findViewById(R.id.welcome_btStart));
        assertEquals(HomeBoxActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefManager.isWelcomeShowed(context));
    }

    @Test
    public void expiredSessionIsRefreshedAndGoesHome() throws Exception {
        String oldToken = expiredSession();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextScreen(splash);
        assertEquals(HomeBoxActivity.class.getName(), next.getComponent().getClassName());
        // A successful refresh replaces the stored access token and pushes the stored expiry past
        // the current time.
        assertNotEquals(oldToken, PrefManager.getAccessToken(context));
        assertTrue(PrefManager.getExpiredTime(context) > System.currentTimeMillis());
    }

    @Test
    public void refusedRefreshLogsOut() throws Exception {
        expiredSession();
        // Overwrites the good tokens with ones the server does not know and keeps the past expiry,
        // so the refresh that Splash attempts is refused.
        PrefManager.saveUserInfo(context, "gone", "unknown-refresh", "", "", -10L, 1, "", "", "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Some screen must still start, and the saved session must be gone.
        assertNotNull(nextScreen(splash));
        assertFalse(PrefManager.isLoggedIn(context));
    }

    @Test
    public void updateGateAsksAndForcedUpdateCloses() throws Exception {
        expiredSession();
        // With this pair of server values, the popup shows the optional-update text and cancel
        // leads on to home.
        TestSupport.server().setAppVersions(70, 50);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DialogFragment popup = waitForPopup(splash);
        assertEquals(context.getString(R.string.text_update_app_des),
                ((TextView) popup.getView().findViewById(R.id.tvDialogContent)).getText().toString());
        TestSupport.click(popup.getView().findViewById(R.id.tvCancel));
        assertEquals(HomeBoxActivity.class.getName(), nextScreen(splash).getComponent().getClassName());

        expiredSession();
        // With this pair, the popup shows the required-update text. Cancel then finishes Splash
        // and starts no activity.
        TestSupport.server().setAppVersions(70, 65);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        popup = waitForPopup(splash);
        assertEquals(context.getString(R.string.text_update_required_app_des),
                ((TextView) popup.getView().findViewById(R.id.tvDialogContent)).getText().toString());
        TestSupport.click(popup.getView().findViewById(R.id.tvCancel));
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    private static DialogFragment waitForPopup(AppCompatActivity activity) {
        // Polls for the fragment added under the tag dialogFragment. The short settle afterwards
        // lets it build its view, because getView() is read right after.
        assertTrue(TestSupport.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialogFragment") != null, 8000));
        TestSupport.settle(200);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialogFragment");
    }

    @Test
    public void bottomBarSelectsEachItem() {
        HomeBoxActivity home = Robolectric.buildActivity(HomeBoxActivity.class).setup().get();
        TestSupport.settle(500);
        // In this order, each item must report itself selected straight after its own click,
        // including home, which is clicked last.
        int[] items = {R.id.bottom_item_theo_doi, R.id.bottom_item_ca_nhan, R.id.bottom_item_home};
        for (int id : items) {
            TestSupport.click(home.findViewById(id));
            TestSupport.settle(300);
            assertTrue(home.findViewById(id).isSelected());
        }
    }
}
