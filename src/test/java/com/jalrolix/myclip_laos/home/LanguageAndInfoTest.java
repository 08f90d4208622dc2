/*
 * Checks the language picker on the home screen, the restart a new language causes and the
 * language every request then carries, plus the intro, terms and contact entries on the profile
 * tab. Tests build HomeBoxActivity and let it settle for a fixed time instead of polling.
 * pickLanguage() drives the picker through Robolectric's latest AlertDialog. Choosing a different
 * language shows a second dialog, and its OK starts SplashActivity, which the tests read back
 * through shadowOf(...).getNextStartedActivity(). One test raises the HTTP logging of the shared
 * Retrofit client by reflection to read each request's headers.
 */
package com.jalrolix.myclip_laos.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.settings.information.AdditionalInforFragment;
import com.jalrolix.myclip_laos.screen.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Switching the language, and the intro, terms and contact pages. */
@RunWith(RobolectricTestRunner.class)
public class LanguageAndInfoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.server().reset();
        Views.allowClicks();
    }

    private static HomeBoxActivity start() {
        HomeBoxActivity home = Robolectric.buildActivity(HomeBoxActivity.class).setup().get();
        // Waits a fixed 1500 ms with no condition, giving the first requests time to finish.
        TestSupport.settle(1500);
        return home;
    }

    /** Taps the flag, picks the language at this place of the list and presses OK. */
    private static void pickLanguage(HomeBoxActivity home, int place) {
        // The flag is looked up in the view of the fragment on top, so the caller must have that
        // screen showing.
        Views.top(home).getView().findViewById(R.id.top_item_language).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RadioGroup group = dialog.findViewById(R.id.dialog_single_selection_radio_group);
        // place counts radio buttons from 0. Index 0 saves "en", as the restart test below shows.
        group.getChildAt(place).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle(200);
    }

    @Test
    public void languageSwitchRestartsAndEveryRequestCarriesIt() throws Exception {
        HomeBoxActivity home = start();
        // Flags are compared by the drawable resource they were created from.
        assertEquals(R.drawable.icons8_laos_96, flag(home));

        // The language in use again: only a note, no restart.
        pickLanguage(home, 2);
        // Index 2 is the language already in use, so picking it only shows a toast and starts no
        // activity.
        assertEquals(context.getString(R.string.msg_confirm_choosed_language), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        pickLanguage(home, 0);
        // A different language brings up a second dialog, and only its OK restarts the app.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle(200);
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the splash start a fresh task, so no activity built in
        // the old language stays beneath it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("en", PrefManager.getSettingLanguage(context));

        List<String> languages = new ArrayList<>();
        Handler headers = new Handler() {
            @Override
            public void publish(LogRecord record) {
                // A message "language: en" adds "en": the prefix "language: " is 10 characters
                // long.
                if (record.getMessage().startsWith("language: ")) languages.add(record.getMessage().substring(10));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The app logs no headers; the test turns its HTTP logger up to see each request's language.
        ServiceBuilder.getService();
        // getService() is called first so the static sInstance Retrofit already exists when
        // reflection reads it. get(null) reads a static field.
        Field retrofit = ServiceBuilder.class.getDeclaredField("sInstance");
        retrofit.setAccessible(true);
        // Only the HttpLoggingInterceptor among the client's interceptors is raised to HEADERS,
        // which logs each request header on its own line.
        for (Interceptor interceptor : ((OkHttpClient) ((Retrofit) retrofit.get(null)).callFactory()).interceptors()) {
            if (interceptor instanceof HttpLoggingInterceptor) ((HttpLoggingInterceptor) interceptor).setLevel(HttpLoggingInterceptor.Level.HEADERS);
        }
        // The interceptor's default logger writes through java.util.logging under this name, so
        // the handler receives the header lines.
        Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
        okhttp.addHandler(headers);
        try {
            HomeBoxActivity again = start();
            assertEquals(R.drawable.icons8_usa_96, flag(again));
        } finally {
            // Removed in finally, so the handler does not stay on the shared logger for later
            // tests even when an assertion fails.
            okhttp.removeHandler(headers);
        }
        // At least three requests from the relaunched screen must be seen, and each must carry en.
        assertTrue(languages.size() >= 3);
        for (String language : languages) assertEquals("en", language);
    }

    /** Each language, chosen on the profile tab, shows the restarted app in it: the bottom bar and the profile menu. */
    @Test
    public void eachLanguageShowsTheAppInIt() throws Exception {
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
        PrefManager.saveWelcomeShowed(context);
        HomeBoxActivity home = start();
        // Each entry holds the picker index and the bottom-bar and profile-menu texts expected
        // after the restart. The order 1, 0, 2 makes every pick differ from the language before
        // it, so each one shows the confirm dialog and restarts.
        for (String[] language : new String[][]{{"1", "Trang chủ", "Cài đặt"}, {"0", "Home", "Settings"}, {"2", "ໜ້າຫຼັກ", "ການຕັ້ງຄ່າ"}}) {
            home.findViewById(R.id.bottom_item_ca_nhan).performClick();
            TestSupport.settle(500);
            pickLanguage(home, Integer.parseInt(language[0]));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Robolectric only records startActivity. The splash is built from the recorded
            // intent, and the home screen from the intent the splash then starts.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            Intent[] next = new Intent[1];
            // The one-element array lets the lambda hand the intent it found back to the loop.
            assertTrue(TestSupport.runUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 8000));
            home = Robolectric.buildActivity(HomeBoxActivity.class, next[0]).setup().get();
            TestSupport.settle(500);
            // The expected text doubles as the failure message, so a failure names the missing
            // label.
            assertNotNull(language[1], Views.withText(home.getWindow().getDecorView(), language[1]));
            home.findViewById(R.id.bottom_item_ca_nhan).performClick();
            TestSupport.settle(500);
            assertNotNull(language[2], Views.withText(Views.top(home).getView(), language[2]));
        }
    }

    private static int flag(HomeBoxActivity home) {
        ImageView flag = Views.top(home).getView().findViewById(R.id.top_item_language);
        // Gives the drawable resource id the flag image was created from, so flags are compared by
        // resource and not by pixels.
        return shadowOf(flag.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void introAndTermsShowTheSettingsPagesAndContactOpensTheDialer() throws Exception {
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
        PrefManager.setLanguage(context, "en"); // the user chose English: the pages that apply it keep the texts below
        HomeBoxActivity home = start();
        home.findViewById(R.id.bottom_item_ca_nhan).performClick();
        TestSupport.settle(500);

        // Rows are clicked by their visible label, taken from the app's string resources.
        Views.click(Views.top(home).getView(), context.getString(R.string.introduce));
        assertTrue(TestSupport.runUntil(() -> Views.top(home) instanceof AdditionalInforFragment, 3000));
        // page() returns the HTML the page loaded, and contains() looks for the text inside it.
        assertTrue(page(home).contains("MyClip: short videos from Lao creators."));
        home.onBackPressed();
        TestSupport.settle(300);

        Views.click(Views.top(home).getView(), context.getString(R.string.terms_and_policy));
        assertTrue(TestSupport.runUntil(() -> Views.top(home) instanceof AdditionalInforFragment, 3000));
        assertTrue(page(home).contains("Terms of use and privacy policy of the clip service."));
        home.onBackPressed();
        TestSupport.settle(300);

        Views.click(Views.top(home).getView(), context.getString(R.string.contact));
        TestSupport.settle(300);
        // The contact popup is a DialogFragment under the tag "dialogFragment". Its message is the
        // contact string with %phone% replaced by the support number.
        View popup = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialogFragment")).getView();
        assertNotNull(Views.withText(popup, context.getString(R.string.contact_to_be_supported)
                .replace("%phone%", context.getString(R.string.support_number))));
        popup.findViewById(R.id.tvOk).performClick();
        // OK on the popup starts a dial intent with the support number as a tel: URI, which
        // Robolectric records instead of dialing.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + context.getString(R.string.support_number), dial.getData().toString());
    }

    private static String page(HomeBoxActivity home) {
        android.webkit.WebView web = Views.top(home).getView().findViewById(R.id.policy_content_wv);
        // Robolectric keeps the arguments of the last loadDataWithBaseURL call, and data is the
        // HTML string that was passed in.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
