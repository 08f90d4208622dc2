/*
 * Drives the login screen under Robolectric against the test server that TestSupport holds. Each
 * test resets that server and opens LoginActivity, either directly or from the profile. It then
 * types and clicks through the statically imported AuthFlow helpers and checks toasts, started
 * activities with their request codes, the activity's result and what PrefManager saved. Results
 * of activities started for result are fed back by hand through the shadow's receiveResult, so
 * each screen of a chain is checked in turn.
 */
package com.jalrolix.myclip_laos.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.screen.account.changepassword.ChangePWActivity;
import com.jalrolix.myclip_laos.screen.account.favouritetopic.FavouriteTopicActivity;
import com.jalrolix.myclip_laos.screen.account.mapping.MappingActivity;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.login.LoginActivity;
import com.jalrolix.myclip_laos.screen.v2.profile.ProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;

import static com.jalrolix.myclip_laos.auth.AuthFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs the activities on the JVM with shadowed framework classes, and shadowOf exposes
 * hooks such as the result code and the intents that were started.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        closeAll();
    }

    @Before
    public void setUp() {
        // Resets the server before each test so that state from an earlier test, such as earlier
        // wrong passwords, cannot change the answers a login gets here.
        TestSupport.server().reset();
    }

    private static LoginActivity login() {
        // A plain explicit intent with no caller; tests that need the profile's request code go
        // through the profile instead.
        return open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private static void finishedOk(Activity activity) {
        // Polls for up to 5000 ms for the activity to finish on its own, then requires RESULT_OK;
        // a failed login leaves the screen open, so this assertion fails once the timeout is
        // reached.
        assertTrue(TestSupport.runUntil(activity::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Profile "log in" -> LoginActivity for 111 -> phone + password -> RESULT_OK -> profile shows the user. */
    @Test
    public void signInWithPhoneFromProfile() {
        HomeBoxActivity home = home();
        ProfileFragment profile = profile(home);
        // Clicking log in on the profile must start LoginActivity for result with code 111; the
        // returned intent is opened and is later answered with the result.
        profile.getView().findViewById(R.id.btn_login).performClick();
        Intent intent = startedForResult(home, LoginActivity.class, 111);

        LoginActivity login = open(LoginActivity.class, intent);
        // The number is typed with the +856 prefix, and the msisdn saved below is 2055510001, so
        // the prefix is dropped along the way.
        type(login, R.id.login_phone_et, "+8562055510001");
        type(login, R.id.login_password_et, "alice-pass-1");
        click(login, R.id.login_bt);
        finishedOk(login);

        // The result is handed to the home activity by hand; settle then gives the profile 200 ms
        // to redraw as signed in.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null);
        TestSupport.settle(200);
        assertTrue(PrefManager.isLoggedIn(home));
        assertEquals("2055510001", PrefManager.getMsisdn(home));
        assertEquals("Alice Phommachanh", ((TextView) profile.getView().findViewById(R.id.tv_user_name)).getText().toString());
        assertTrue(visible(profile.getView().findViewById(R.id.layout_logged_in)));
    }

    /** The checks before sending, the server's wrong-password answer, then the captcha row on 800 and 808. */
    @Test
    public void mistakesThenCaptcha() throws Exception {
        LoginActivity login = login();
        // An empty form is refused on the phone with a toast, and a five-digit number is refused
        // as invalid before anything is sent.
        click(login, R.id.login_bt);
        toast(login.getString(R.string.message_error_phoneRequired));
        type(login, R.id.login_phone_et, "20555");
        type(login, R.id.login_password_et, "x");
        click(login, R.id.login_bt);
        toast(login.getString(R.string.message_error_invalidPhone));

        type(login, R.id.login_phone_et, "2055510001");
        type(login, R.id.login_password_et, "wrong-pass");
        // A well-formed number with a wrong password reaches the server, and its message becomes
        // the toast; after one failure the captcha row stays hidden.
        click(login, R.id.login_bt);
        toast("Wrong phone number or password");
        assertFalse(visible(login.findViewById(R.id.captcha_layout)));
        // The second and third failures follow, with a settle so the second answer arrives before
        // the third click; after three failures in all, the toast asks for the captcha and the row
        // shows.
        click(login, R.id.login_bt);
        TestSupport.settle(500);
        click(login, R.id.login_bt);
        toast("Wrong phone number or password, enter the captcha code and try again");
        assertTrue(visible(login.findViewById(R.id.captcha_layout)));

        // The private mUUID is read by reflection, and its string form is the key passed to
        // lastCaptcha, which lets the test read the code the server issued to this screen.
        Field uuid = LoginActivity.class.getDeclaredField("mUUID");
        uuid.setAccessible(true);
        String bearer = uuid.get(login).toString();
        // Waits until the server holds a captcha under this key.
        assertTrue(TestSupport.runUntil(() -> TestSupport.server().lastCaptcha(bearer) != null, 3000));
        type(login, R.id.login_password_et, "alice-pass-1");
        click(login, R.id.login_bt);
        // With the right password but an empty captcha field, the phone refuses to send.
        toast(login.getString(R.string.error_capcha_empty));
        // Prefixing x makes a code that cannot match, so the server refuses it.
        type(login, R.id.captcha_et, "x" + TestSupport.server().lastCaptcha(bearer));
        click(login, R.id.login_bt);
        toast("The captcha code is incorrect");

        // The code is read again rather than reused, since the server may have issued a new one
        // after the wrong attempt.
        assertTrue(TestSupport.runUntil(() -> TestSupport.server().lastCaptcha(bearer) != null, 3000));
        type(login, R.id.captcha_et, TestSupport.server().lastCaptcha(bearer));
        click(login, R.id.login_bt);
        finishedOk(login);
        assertEquals("Alice Phommachanh", PrefManager.getFullName(login));
    }

    /** After login: forced password change (1111), then topic selection (2222), then RESULT_OK. */
    @Test
    public void chainAfterLogin() {
        LoginActivity login = login();
        // A leading 0 is a third accepted form of the number, next to the bare and +856 forms.
        type(login, R.id.login_phone_et, "02055510002");
        type(login, R.id.login_password_et, "bob-pass-22");
        click(login, R.id.login_bt);
        // This account must change its password first, and the session is already saved when
        // ChangePWActivity starts.
        Intent change = startedForResult(login, ChangePWActivity.class, 1111);
        assertTrue(PrefManager.isLoggedIn(login));
        shadowOf(login).receiveResult(change, Activity.RESULT_OK, null);
        // Topic selection starts only after the password result arrives, and the login screen
        // stays open while it runs.
        Intent topics = startedForResult(login, FavouriteTopicActivity.class, 2222);
        assertFalse(login.isFinishing());
        // Even a cancelled topic selection ends login with RESULT_OK.
        shadowOf(login).receiveResult(topics, Activity.RESULT_CANCELED, null);
        finishedOk(login);
    }

    /** Facebook: the SDK's token goes to login-social; an unknown token fails after one retry. */
    @Test
    public void facebook() throws Exception {
        LoginActivity login = login();
        // The Facebook button starts the SDK's FacebookActivity for result; the request it carries
        // is needed to build a reply the SDK accepts.
        click(login, R.id.login_faccebook_button);
        Intent fb = startedForResult(login, FacebookActivity.class, 64206);
        Parcelable request = fb.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        shadowOf(login).receiveResult(fb, Activity.RESULT_OK, facebookAnswer(request, "fb-token-nobody"));
        toast("Could not sign in with this facebook account");
        assertFalse(PrefManager.isLoggedIn(login));

        // A second attempt gets a new request object, and the reply must be built from that one.
        click(login, R.id.login_faccebook_button);
        fb = startedForResult(login, FacebookActivity.class, 64206);
        request = fb.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        shadowOf(login).receiveResult(fb, Activity.RESULT_OK, facebookAnswer(request, "fb-token-alice"));
        finishedOk(login);
        assertEquals("Alice Phommachanh", PrefManager.getFullName(login));
        // The social login saves the same account as the phone login, msisdn included.
        assertEquals("2055510001", PrefManager.getMsisdn(login));
    }

    /** What FacebookActivity hands back after a sign-in: LoginClient.Result with the access token. */
    private static Intent facebookAnswer(Parcelable request, String token) throws Exception {
        // Issued now and expiring 3,600,000 ms (one hour) later, so the token is not already
        // expired when it is handed back.
        AccessToken accessToken = new AccessToken(token, "app", "user", Collections.singleton("public_profile"),
                null, null, new Date(System.currentTimeMillis() + 3600_000L), new Date(), null);
        // The factory is looked up by the request's runtime class so the parameter type matches
        // the Parcelable the SDK put in the intent; setAccessible lets it be invoked statically.
        Method create = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        create.setAccessible(true);
        // The answer goes under the Result key that matches the Request key the intent came with.
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) create.invoke(null, request, accessToken));
    }

    /** Google: the ID token goes to login-social; an account without a phone number goes on to MappingActivity. */
    @Test
    public void google() throws Exception {
        LoginActivity login = login();
        click(login, R.id.login_google_button);
        // The Google button starts the sign-in hub activity for result with code 9001.
        Intent signIn = startedForResult(login, com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class, 9001);
        // The expiration time is in seconds: current milliseconds divided by 1000, plus 3600,
        // which is one hour ahead.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-3\",\"tokenId\":\"google-token-carol\","
                + "\"email\":\"carol@example.com\",\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600)
                + ",\"obfuscatedIdentifier\":\"g-3\",\"grantedScopes\":[\"profile\",\"email\"]}");
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        // The session is already saved when MappingActivity starts, as the assertions that follow
        // show.
        startedForResult(login, MappingActivity.class, 3333);
        assertEquals("Carol Keomany", PrefManager.getFullName(login));
        assertTrue(PrefManager.isLoggedIn(login));
    }

    /** Carrier auto login: needs mobile data; the stand-in cannot see the carrier's number and refuses. */
    @Test
    public void autoLogin3G() {
        LoginActivity login = login();
        ConnectivityManager cm = login.getSystemService(ConnectivityManager.class);
        // On Wi-Fi, carrier login is refused with a toast and no request is made.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(login, R.id.login_3g_bt);
        toast(login.getString(R.string.have_to_use_3g));

        // On mobile data the request is sent and the server answers with an error; the user stays
        // logged out and the screen stays open.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        click(login, R.id.login_3g_bt);
        toast(login.getString(R.string.msg_server_error));
        assertFalse(PrefManager.isLoggedIn(login));
        assertFalse(login.isFinishing());
    }

    /** Forgot password and create account send "P" to 1515 through the SMS app. */
    @Test
    public void createAccountAndForgotPasswordBySms() {
        LoginActivity login = login();
        // Forgot password starts the SMS app at once, with no popup; the address keeps a space
        // after smsto:.
        click(login, R.id.login_forgot_password_tv);
        Intent sms = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto: 1515", sms.getDataString());
        assertEquals("P", sms.getStringExtra("sms_body"));

        // Create account shows a popup first, so nothing has started yet; only the popup's first
        // action starts the same SMS.
        click(login, R.id.login_create_account);
        assertNull(shadowOf(login).getNextStartedActivity());
        popup(login, 0);
        sms = shadowOf(login).getNextStartedActivity();
        assertNotNull(sms);
        assertEquals("smsto: 1515", sms.getDataString());
        assertEquals("P", sms.getStringExtra("sms_body"));
    }
}
