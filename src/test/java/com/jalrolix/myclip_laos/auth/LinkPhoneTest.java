package com.jalrolix.myclip_laos.auth;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.event.LinkAccountEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.screen.account.mapping.MappingActivity;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.linkaccount.LinkAccountFragment;
import com.jalrolix.myclip_laos.screen.v2.profile.ProfileFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.jalrolix.myclip_laos.auth.AuthFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Link a phone number to a social-login account by OTP. */
@RunWith(RobolectricTestRunner.class)
public class LinkPhoneTest {

    /**
     * Filled by onEvent only while this instance is registered on the bus, which happens only
     * inside linkFromProfile.
     */
    private final List<LinkAccountEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(LinkAccountEvent event) {
        // Events are kept in arrival order. The test checks only the first one.
        events.add(event);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.server().reset();
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "carol", "carol-pass-3");
    }

    /** MappingActivity (after login, or on code 440): OTP, the checks and the server's refusals, then RESULT_OK. */
    @Test
    public void mappingActivity() throws Exception {
        MappingActivity mapping = open(MappingActivity.class, new Intent(RuntimeEnvironment.getApplication(), MappingActivity.class));
        // A blank number is submitted first, and the expected toast is the app's own string
        // resource.
        click(mapping, R.id.mapping_get_otp_tv);
        toast(mapping.getString(R.string.message_error_phoneRequired));
        type(mapping, R.id.mapping_phone_et, "12");
        click(mapping, R.id.mapping_get_otp_tv);
        // Two digits pass the blank check but must draw "Invalid phone number".
        toast("Invalid phone number");

        type(mapping, R.id.mapping_phone_et, "02055510001");
        click(mapping, R.id.mapping_get_otp_tv);
        toast(mapping.getString(R.string.message_sucess));
        // The real OTP recorded for this number is entered, so the refusal that follows concerns
        // the number, not the code.
        type(mapping, R.id.mapping_otp_et, TestSupport.server().lastOtp("02055510001"));
        click(mapping, R.id.mapping_account_bt);
        toast("This phone number is linked to another account");

        type(mapping, R.id.mapping_phone_et, "02055510033");
        click(mapping, R.id.mapping_get_otp_tv);
        assertTrue(TestSupport.runUntil(() -> TestSupport.server().lastOtp("02055510033") != null, 3000));
        // This picks a code that differs from the one issued: "000000" normally, or "111111" if
        // "000000" happens to be the issued code.
        type(mapping, R.id.mapping_otp_et, "000000".equals(TestSupport.server().lastOtp("02055510033")) ? "111111" : "000000");
        click(mapping, R.id.mapping_account_bt);
        toast("The OTP is incorrect or has expired");
        // A wrong OTP must leave the screen open.
        assertFalse(mapping.isFinishing());

        // The old token is kept so the test can show later that it was replaced and no longer
        // works.
        String oldToken = PrefManager.getAccessToken(mapping);
        type(mapping, R.id.mapping_otp_et, TestSupport.server().lastOtp("02055510033"));
        click(mapping, R.id.mapping_account_bt);
        // Success finishes the screen, which is polled for up to 5 s. Its result code, the saved
        // number and the new token are then checked.
        assertTrue(TestSupport.runUntil(mapping::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(mapping).getResultCode());
        assertEquals("02055510033", PrefManager.getMsisdn(mapping));
        String token = PrefManager.getAccessToken(mapping);
        assertFalse(token.equals(oldToken));
        // The saved token is the server's new one: check_empty answers for the account (it has a password).
        assertEquals("400", ServiceBuilder.getService().getPasswordInfor(PrefManager.getHeader(mapping), "en", "1")
                .execute().body().getResponseCode());
        // The test expects the previous token to answer "401" once linking is done.
        assertEquals("401", ServiceBuilder.getService().getPasswordInfor("Bearer " + oldToken, "en", "1")
                .execute().body().getResponseCode());
    }

    /** Profile "link account" button -> LinkAccountFragment -> OTP -> LinkAccountEvent.DONE; the button goes. */
    @Test
    public void linkFromProfile() {
        // Registering this test instance routes LinkAccountEvent to onEvent. The finally block
        // unregisters it even if an assertion fails, so the default bus does not keep this
        // instance afterwards.
        EventBus.getDefault().register(this);
        try {
            HomeBoxActivity home = home();
            ProfileFragment profile = profile(home);
            View button = profile.getView().findViewById(R.id.btn_link_account);
            // The link button must show before linking, and the last assertion requires it hidden
            // afterwards.
            assertTrue(visible(button));
            button.performClick();
            TestSupport.settle(200);
            LinkAccountFragment link = null;
            // If more than one LinkAccountFragment is attached, the loop keeps the last one found.
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof LinkAccountFragment) link = (LinkAccountFragment) f;
            }
            assertNotNull(link);
            View form = link.getView();
            // Submitting with no number first must raise require_phone_number.
            form.findViewById(R.id.btn_link_account).performClick();
            toast(home.getString(R.string.require_phone_number));

            typeIn(form, R.id.et_phone_number, "2055510044");
            form.findViewById(R.id.btn_get_otp).performClick();
            toast(home.getString(R.string.message_sucess));
            // The OTP lookup uses exactly the text typed above, here with no leading 0.
            typeIn(form, R.id.et_otp, TestSupport.server().lastOtp("2055510044"));
            form.findViewById(R.id.btn_link_account).performClick();
            // Waits up to 5 s for the bus to deliver the result of the link request.
            assertTrue(TestSupport.runUntil(() -> !events.isEmpty(), 5000));
            assertEquals(LinkAccountEvent.Action.DONE, events.get(0).getAction());
            assertEquals("2055510044", PrefManager.getMsisdn(home));
            assertFalse(visible(button));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Looks the id up in the fragment's view, since AuthFlow.type searches an activity.
     */
    private static void typeIn(View form, int id, String text) {
        ((android.widget.EditText) form.findViewById(id)).setText(text);
    }
}
