package com.jalrolix.myclip_laos.paid;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The promotion popup offered by the sign-in reply, joined through account/register-promotion-app. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.server().reset();
    }

    /** Starts the app with an expired session, so Splash renews it and stores the promotion flag of the reply. */
    private HomeBoxActivity startApp() {
        PrefManager.saveUserInfo(context, PrefManager.getAccessToken(context), PrefManager.getRefreshToken(context),
                null, PrefManager.getMsisdn(context), -10L, 0, null, null, null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        assertTrue(TestSupport.runUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 8000));
        assertEquals(HomeBoxActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(HomeBoxActivity.class, next[0]).setup().get();
    }

    /** Bob holds no package: the promotion is offered, joined, and a second join is refused by the server. */
    @Test
    public void promotionIsOfferedAndJoinedOnce() throws Exception {
        TestSupport.signIn(context, "02055510002", "bob-pass-22");
        PrefManager.saveWelcomeShowed(context);
        // Following a channel first, so the start goes home rather than to the topic choice.
        ServiceBuilder.getService().followChannel(PrefManager.getHeader(context), "en", "11", 1, 1).execute();
        startApp();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        TestSupport.click(popup.findViewById(R.id.submit_button));
        assertTrue(TestSupport.runUntil(() -> "You have joined the promotion; its offers will come to you by SMS."
                .equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(PrefManager.getIsShowPromotionRegister(context));

        startApp();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != popup && again.isShowing());
        TestSupport.click(again.findViewById(R.id.submit_button));
        assertTrue(TestSupport.runUntil(() -> "You have already joined this promotion.".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** Alice holds a package: the renewed session withdraws an earlier offer. */
    @Test
    public void noOfferForSubscriber() throws Exception {
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
        Screens.holdPackage(context, "1");
        PrefManager.saveWelcomeShowed(context);
        PrefManager.setIsShowPromotionPopup(context, "1", null, null);
        startApp();
        assertFalse(PrefManager.getIsShowPromotionRegister(context));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing() || shown.findViewById(R.id.submit_button) == null);
    }
}
