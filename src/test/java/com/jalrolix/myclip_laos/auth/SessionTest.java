package com.jalrolix.myclip_laos.auth;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.login.LoginActivity;
import com.jalrolix.myclip_laos.screen.v2.profile.ProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.jalrolix.myclip_laos.auth.AuthFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log out from the profile; 401, 403 and a refresh that fails. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.server().reset();
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "2055510001", "alice-pass-1");
    }

    private static String title(HomeBoxActivity home) {
        Fragment popup = home.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        return popup == null ? null : ((TextView) popup.getView().findViewById(R.id.tvTitleDialog)).getText().toString();
    }

    @Test
    public void logOutFromProfile() throws Exception {
        HomeBoxActivity home = home();
        String refresh = PrefManager.getRefreshToken(home);
        menuRow(profile(home), 12);
        assertEquals(home.getString(R.string.log_out), title(home));
        // two actions: OK and Cancel alone, the action list hidden
        android.view.View dialog = home.getSupportFragmentManager().findFragmentByTag("dialogFragment").getView();
        assertTrue(dialog.findViewById(R.id.tvOk).isShown() && dialog.findViewById(R.id.tvCancel).isShown());
        assertFalse(dialog.findViewById(R.id.lvActionButton).isShown());
        popup(home, 0);
        assertTrue(TestSupport.runUntil(() -> !PrefManager.isLoggedIn(home), 5000));
        assertNull(PrefManager.getRefreshToken(home));

        ProfileFragment profile = profile(home);
        assertFalse(visible(profile.getView().findViewById(R.id.layout_logged_in)));
        assertTrue(visible(profile.getView().findViewById(R.id.btn_login)));
        // The server dropped the session: its refresh token is refused.
        assertEquals(401, ServiceBuilder.getService().authorize(null, "en", "refresh_token", null, null, null, refresh, null)
                .execute().code());
    }

    /** An expired access token (403) is renewed with the refresh token; the user stays signed in. */
    @Test
    public void expiredTokenIsRefreshed() throws Exception {
        HomeBoxActivity home = home();
        String token = PrefManager.getAccessToken(home);
        TestSupport.server().advanceClock(3601);
        menuRow(profile(home), 4); // recently watched: an authorised list
        assertTrue(TestSupport.runUntil(() -> !token.equals(PrefManager.getAccessToken(home)), 5000));
        TestSupport.settle(300);
        assertTrue(PrefManager.isLoggedIn(home));
        assertNull(title(home));
        // The saved token is live again: check_empty answers for the account (it has a password).
        assertEquals("400", ServiceBuilder.getService().getPasswordInfor(PrefManager.getHeader(home), "en", "1")
                .execute().body().getResponseCode());
    }

    /** 401 (a token the server does not know) brings the "log in" popup, whose button opens login. */
    @Test
    public void unknownTokenAsksToLogIn() {
        HomeBoxActivity home = home();
        TestSupport.server().reset(); // the server forgets every session
        menuRow(profile(home), 4); // recently watched: an authorised list
        assertTrue(TestSupport.runUntil(() -> title(home) != null, 5000));
        assertEquals(home.getString(R.string.title_login), title(home));
        popup(home, 0);
        startedForResult(home, LoginActivity.class, 111);
    }

    /** A refresh that fails too brings "log in again", which ends the session and opens login. */
    @Test
    public void failedRefreshAsksToLogInAgain() {
        HomeBoxActivity home = home();
        TestSupport.server().advanceClock(31L * 24 * 3600); // past the refresh token too
        menuRow(profile(home), 4);
        assertTrue(TestSupport.runUntil(() -> title(home) != null, 5000));
        assertEquals(home.getString(R.string.title_error), title(home));
        popup(home, 0);
        assertFalse(PrefManager.isLoggedIn(home));
        startedForResult(home, LoginActivity.class, 111);
    }
}
