/*
 * Plays videos from the home feed under different accounts and checks the paywall popups and
 * whether playback starts. play() waits for the feed, scrolls every scrollable view until the
 * title shows, and clicks it; player() reads player_root from TopVideoPlayerFragment, whose
 * visibility tells whether the video plays. While the paywall blocks a video, player_root is GONE;
 * clicking detail_cover_non_play_rl asks again after a test changes billing or packages. The
 * server is reset before each test, so charges are declined until a test sets billing.
 */
package com.jalrolix.myclip_laos.paid;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.screen.account.mapping.MappingActivity;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.miniplay.TopVideoPlayerFragment;
import com.jalrolix.myclip_laos.stub.PaidArea;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.jalrolix.myclip_laos.paid.Screens.clickText;
import static com.jalrolix.myclip_laos.paid.Screens.popupText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paywall popup of the player and what its buttons buy. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.server().reset();
    }

    private HomeBoxActivity play(String title) {
        HomeBoxActivity home = Robolectric.buildActivity(HomeBoxActivity.class).setup().get();
        Screens.waitFor(home, "Boat Racing Final");
        // At most 20 rounds of scrolling; if the title still does not show, clickText's own wait
        // fails the test.
        for (int i = 0; i < 20 && Screens.find(home, title) == null; i++) {
            scrollDown(home.getWindow().getDecorView());
            TestSupport.settle(100);
        }
        clickText(home, title);
        return home;
    }

    /**
     * Visits the whole view tree and scrolls by 200 px every view that can still move down, so the
     * feed's list needs no id.
     */
    private static void scrollDown(View v) {
        if (v.canScrollVertically(1)) v.scrollBy(0, 200);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrollDown(((ViewGroup) v).getChildAt(i));
    }

    private static View player() {
        // Only the visibility of this view is read by the tests.
        return TopVideoPlayerFragment.getInstance().getView().findViewById(R.id.player_root);
    }

    /** Alice lacks the Weekly package the final needs: buying it is declined, then a test's carrier charges it and it plays. */
    @Test
    public void boughtVideoPlaysOnlyOnceCharged() throws Exception {
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
        HomeBoxActivity home = play("Boat Racing Final");
        // Up to 8000 ms for the player to load the video and meet the paywall.
        assertTrue(TestSupport.runUntil(() -> popupText(home).contains("is paid content"), 8000));
        clickText(home, "Buy this part");
        // Buy this part leads to a confirmation quoting 2000 kip; OK sends the purchase.
        assertTrue(popupText(home).contains("for 2000 kip"));
        clickText(home, "OK");
        assertTrue(TestSupport.runUntil(() -> "The carrier could not charge your account; please try again later"
                .equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A declined purchase leaves the player hidden.
        assertEquals(View.GONE, player().getVisibility());

        // Only a charge for item VOD:106 at price 2000 succeeds, so this billing covers buying
        // Boat Racing Final (106) and nothing else.
        PaidArea.of(TestSupport.server()).setBilling((msisdn, item, price) -> "VOD:106".equals(item) && "2000".equals(price));
        // Clicking the cover asks for playback again, which brings back the paywall.
        TestSupport.click(TopVideoPlayerFragment.getInstance().getView().findViewById(R.id.detail_cover_non_play_rl));
        assertTrue(TestSupport.runUntil(() -> popupText(home).contains("is paid content"), 8000));
        clickText(home, "Buy this part");
        clickText(home, "OK");
        assertTrue(TestSupport.runUntil(() -> player().getVisibility() == View.VISIBLE, 8000));
        // Playback comes with the buy_success toast.
        assertEquals(context.getString(R.string.buy_success), ShadowToast.getTextOfLatestToast());
    }

    /** Training Day's paywall registers its Daily package at once, which the carrier declines; once Alice holds it, it plays. */
    @Test
    public void coveredVideoPlaysOnceThePackageIsHeld() throws Exception {
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
        // The paywall of this video registers Daily without any further click, and with no billing
        // set the charge is declined.
        play("Training Day");
        assertTrue(TestSupport.runUntil(() -> "The carrier could not charge your account; please try again later"
                .equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertEquals(View.GONE, player().getVisibility());

        // holdPackage sets billing that accepts PACKAGE:1 and registers it through the server; the
        // cover click then retries playback.
        Screens.holdPackage(context, "1");
        TestSupport.click(TopVideoPlayerFragment.getInstance().getView().findViewById(R.id.detail_cover_non_play_rl));
        assertTrue(TestSupport.runUntil(() -> player().getVisibility() == View.VISIBLE, 8000));
    }

    /** Bob without a package: the Weekly package needs the carrier SMS; accepting the data charges plays the video. */
    @Test
    public void registerAsksForSmsAndAcceptedDataChargesPlay() throws Exception {
        TestSupport.signIn(context, "02055510002", "bob-pass-22");
        HomeBoxActivity home = play("Derby Goals");
        // Bob holds no package, so this paywall offers registering or watching on data charges.
        assertTrue(TestSupport.runUntil(() -> popupText(home).contains("mobile data at the normal rate"), 8000));
        clickText(home, "Register");
        // Register leads to a confirmation naming the Weekly package and its price.
        assertTrue(popupText(home).contains("Register the Weekly package for 5000 kip / 7 days?"));
        clickText(home, "OK");
        assertTrue(TestSupport.runUntil(() -> popupText(home).contains("Send ON W to 1515"), 5000));
        clickText(home, "Register");
        Intent sms = shadowOf(home).getNextStartedActivity();
        assertEquals("1515", sms.getStringExtra("address"));
        assertEquals("ON W", sms.getStringExtra("sms_body"));
        // Sending the SMS only starts an activity and registers nothing, so the player stays
        // hidden.
        assertEquals(View.GONE, player().getVisibility());

        TestSupport.click(TopVideoPlayerFragment.getInstance().getView().findViewById(R.id.detail_cover_non_play_rl));
        assertTrue(TestSupport.runUntil(() -> popupText(home).contains("is paid content"), 8000));
        // Accepting the data charges with continue_watching_up is enough to start playback without
        // a package.
        clickText(home, context.getString(R.string.continue_watching_up));
        assertTrue(TestSupport.runUntil(() -> player().getVisibility() == View.VISIBLE, 8000));
    }

    /** A guest is asked to log in; an account without a phone number must link one before buying (440). */
    @Test
    public void guestMustLogInAndBuyerNeedsAPhoneNumber() throws Exception {
        // This play happens before any sign-in in this test; the paywall shows the login button
        // instead of buying options.
        HomeBoxActivity guest = play("Boat Racing Final");
        Screens.waitFor(guest, context.getString(R.string.button_login));
        assertEquals(View.GONE, player().getVisibility());

        TestSupport.signIn(context, "carol", "carol-pass-3");
        // A new home activity is built after the sign-in and plays the same video.
        HomeBoxActivity home = play("Boat Racing Final");
        assertTrue(TestSupport.runUntil(() -> popupText(home).contains("is paid content"), 8000));
        clickText(home, "Buy this part");
        clickText(home, "OK");
        // A one-element array lets the lambda hand out the started intent.
        Intent[] next = new Intent[1];
        assertTrue(TestSupport.runUntil(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null, 5000));
        assertEquals(MappingActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
