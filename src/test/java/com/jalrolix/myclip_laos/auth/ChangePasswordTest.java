package com.jalrolix.myclip_laos.auth;

import android.content.Intent;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.screen.account.changepassword.ChangePWActivity;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.jalrolix.myclip_laos.auth.AuthFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change password from the profile menu, captcha and old password checked by the server. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.server().reset();
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "2055510001", "alice-pass-1");
    }

    private static String captcha(ChangePWActivity screen) {
        // Captchas are looked up by the signed-in access token. They are polled for up to 3 s
        // because none may have been issued yet when the screen has only just opened.
        String bearer = PrefManager.getAccessToken(screen);
        assertTrue(TestSupport.runUntil(() -> TestSupport.server().lastCaptcha(bearer) != null, 3000));
        return TestSupport.server().lastCaptcha(bearer);
    }

    /**
     * Each call overwrites all four fields and then taps submit, so no text carries over between
     * attempts.
     */
    private static void fill(ChangePWActivity screen, String old, String fresh, String again, String captcha) {
        type(screen, R.id.change_password_old_et, old);
        type(screen, R.id.change_password_new_et, fresh);
        type(screen, R.id.change_password_retype_et, again);
        type(screen, R.id.captcha_et, captcha);
        click(screen, R.id.change_password_bt);
    }

    @Test
    public void changeFromProfile() throws Exception {
        HomeBoxActivity home = home();
        // Row 11 is expected to start ChangePWActivity, which the next assertion checks. The
        // screen is then built from that exact intent.
        menuRow(profile(home), 11);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ChangePWActivity.class.getName(), intent.getComponent().getClassName());
        ChangePWActivity screen = open(ChangePWActivity.class, intent);

        // These two attempts pass a made-up captcha "1234". The expected toasts are app string
        // resources, matching checks made on the form before any real captcha matters.
        fill(screen, "alice-pass-1", "short", "short", "1234");
        toast(screen.getString(R.string.error_new_pass_invalidate));
        fill(screen, "alice-pass-1", "alice-pass-2", "alice-pass-3", "1234");
        toast(screen.getString(R.string.error_new_renew_not_consisten));

        // The captcha is read again before each server attempt, so every attempt uses the latest
        // one issued for this session.
        fill(screen, "not-my-pass", "alice-pass-2", "alice-pass-2", captcha(screen));
        toast("The current password is incorrect");
        // Prefixing "x" makes the captcha wrong whatever the real one is, while the old password
        // is right.
        fill(screen, "alice-pass-1", "alice-pass-2", "alice-pass-2", "x" + captcha(screen));
        toast("The captcha code is incorrect");
        // After both refusals the screen must still be open.
        assertFalse(screen.isFinishing());

        fill(screen, "alice-pass-1", "alice-pass-2", "alice-pass-2", captcha(screen));
        toast(screen.getString(R.string.change_password_successful));
        // A successful change finishes the screen. This is polled for up to 3 s because the reply
        // arrives asynchronously.
        assertTrue(TestSupport.runUntil(screen::isFinishing, 3000));
        // Direct sign-ins confirm the change on the server: "alice-pass-2" must give "200" and
        // "alice-pass-1" must give "400".
        assertEquals("200", ServiceBuilder.getService().authorize("Bearer t", "en", "login", null, "2055510001",
                "alice-pass-2", null, null).execute().body().getResponseCode());
        assertEquals("400", ServiceBuilder.getService().authorize("Bearer t", "en", "login", null, "2055510001",
                "alice-pass-1", null, null).execute().body().getResponseCode());
    }
}
