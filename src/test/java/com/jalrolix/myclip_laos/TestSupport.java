package com.jalrolix.myclip_laos;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.dto.AuthenData;
import com.jalrolix.myclip_laos.network.dto.ResponseDTO;
import com.jalrolix.myclip_laos.stub.ApiServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the API stand-in, running the main looper while answers arrive, signing in. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The API stand-in of this test JVM; the app's base URL setting points at it. */
    public static ApiServer server() {
        try {
            return ApiServer.shared();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper (its clock too) until the condition holds; false if it never did within the time. */
    public static boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs the main looper for a while, letting requests in flight answer. */
    public static void settle(long millis) {
        runUntil(() -> false, millis);
    }

    /**
     * Clicks a view and runs the main looper once: ButterKnife's click listeners shut all clicks off until a
     * message they post has run, and Robolectric drops pending messages between tests.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown TextView under v whose text is exactly this, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Waits for the text to show under root, then clicks it or its nearest clickable parent. */
    public static View tap(View root, String text) {
        assertTrue("no view with text " + text, runUntil(() -> find(root, text) != null, 8000));
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle(300);
        return v;
    }

    /** The device has Google Play services, so the app's push registration runs and shows no dialog. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** Signs in as a seed account through auth/authorize and saves the session as LoginActivity does. */
    public static AuthenData signIn(Context context, String user, String password) throws IOException {
        server();
        ResponseDTO<AuthenData> reply = ServiceBuilder.getService()
                .authorize("Bearer test", "en", "login", user, user, password, null, null)
                .execute().body();
        AuthenData a = reply.getResult();
        PrefManager.saveUserInfo(context, a.getAccessToken(), a.getRefressToken(), a.getFullname(), a.getMsisdn(),
                a.getExpiredTime(), a.getUserId(), a.getDescription(), a.getAvatarImage(), a.getCoverImage());
        return a;
    }
}
