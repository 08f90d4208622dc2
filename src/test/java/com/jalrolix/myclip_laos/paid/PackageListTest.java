/*
 * Exercises the package list reached from the profile tab: which of the register and unregister
 * buttons each row shows, the confirmation popups, the SMS handoff, and whether the server records
 * a package after billing. openPackages signs in, builds the home activity, opens the list and
 * waits for the Weekly row, so row buttons are only looked up once the list has loaded. Billing is
 * set per test through PaidArea; the second test shows that after a reset, registering is declined
 * until a test sets one. The Screens helpers look in the topmost open popup before the activity.
 */
package com.jalrolix.myclip_laos.paid;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.screen.account.mapping.MappingActivity;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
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
import static com.jalrolix.myclip_laos.paid.Screens.rowButton;
import static com.jalrolix.myclip_laos.paid.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The package list from the profile menu, register and unregister through the carrier stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PackageListTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.server().reset();
    }

    /**
     * Waiting for the Weekly title means the rows exist before rowButton searches them.
     */
    private HomeBoxActivity openPackages(String user, String password) throws Exception {
        TestSupport.signIn(context, user, password);
        HomeBoxActivity home = Robolectric.buildActivity(HomeBoxActivity.class).setup().get();
        TestSupport.click(home.findViewById(R.id.bottom_item_ca_nhan));
        clickText(home, "Packages");
        waitFor(home, "Weekly");
        return home;
    }

    /** Alice holds Daily: Weekly asks for the carrier SMS, Daily is cancelled after its confirmation. */
    @Test
    public void registerAsksForSmsAndUnregisterCancelsThePackage() throws Exception {
        TestSupport.signIn(context, "02055510001", "alice-pass-1");
        // holdPackage registers through the server with the signed-in header, so the sign-in must
        // come before it.
        Screens.holdPackage(context, "1");
        HomeBoxActivity home = openPackages("02055510001", "alice-pass-1");
        // A held package shows its unregister button; one not held shows register.
        assertEquals(View.VISIBLE, rowButton(home, "Daily", R.id.btnUnRegiterPackage).getVisibility());
        assertEquals(View.VISIBLE, rowButton(home, "Weekly", R.id.btnRegiterPackage).getVisibility());

        // Weekly is not charged from the app: after confirming, a second popup gives the SMS to
        // send.
        TestSupport.click(rowButton(home, "Weekly", R.id.btnRegiterPackage));
        assertTrue(popupText(home).contains("5000 kip for seven days"));
        clickText(home, "Register");
        // Waits for the SMS instruction to replace the price popup before the second Register
        // click.
        TestSupport.runUntil(() -> popupText(home).contains("Send ON W to 1515"), 5000);
        clickText(home, "Register");
        // That Register starts an activity whose extras carry the number 1515 and the body ON W.
        Intent sms = shadowOf(home).getNextStartedActivity();
        assertEquals("1515", sms.getStringExtra("address"));
        assertEquals("ON W", sms.getStringExtra("sms_body"));

        TestSupport.click(rowButton(home, "Daily", R.id.btnUnRegiterPackage));
        assertTrue(popupText(home).contains("cancel the Daily package"));
        clickText(home, "Cancel package");
        // After the cancellation is confirmed, the Daily row switches back to its register button.
        assertTrue(TestSupport.runUntil(() -> rowButton(home, "Daily", R.id.btnRegiterPackage).getVisibility() == View.VISIBLE, 5000));
    }

    /** Cancelling the confirmation sends nothing; the carrier declines a charge; only a test's carrier takes the money. */
    @Test
    public void packageIsRegisteredOnlyWhenTheCarrierCharges() throws Exception {
        HomeBoxActivity home = openPackages("02055510002", "bob-pass-22");
        TestSupport.click(rowButton(home, "Daily", R.id.btnRegiterPackage));
        assertTrue(popupText(home).contains("1000 kip a day"));
        // Cancelling the first popup makes no request, so no toast appears.
        clickText(home, "Cancel");
        TestSupport.settle(500);
        assertNull(ShadowToast.getLatestToast());

        TestSupport.click(rowButton(home, "Daily", R.id.btnRegiterPackage));
        clickText(home, "Register");
        // With no billing set after the reset, the charge is declined and this toast appears.
        assertTrue(TestSupport.runUntil(() -> "The carrier could not charge your account; please try again later"
                .equals(ShadowToast.getTextOfLatestToast()), 5000));
        TestSupport.settle(500);
        // The declined charge leaves Daily unregistered.
        assertEquals(View.VISIBLE, rowButton(home, "Daily", R.id.btnRegiterPackage).getVisibility());

        // The billing sees the number without its leading 0, so 2055510002 matches account
        // 02055510002, and only the price 1000 is accepted.
        PaidArea.of(TestSupport.server()).setBilling((msisdn, item, price) -> "2055510002".equals(msisdn) && "1000".equals(price));
        TestSupport.click(rowButton(home, "Daily", R.id.btnRegiterPackage));
        clickText(home, "Register");
        assertTrue(TestSupport.runUntil(() -> rowButton(home, "Daily", R.id.btnUnRegiterPackage).getVisibility() == View.VISIBLE, 5000));
        assertEquals("You have registered the Daily package", ShadowToast.getTextOfLatestToast());
    }

    /** An account without a phone number must link one first (440). */
    @Test
    public void accountWithoutPhoneNumberIsSentToLinkOne() throws Exception {
        HomeBoxActivity home = openPackages("carol", "carol-pass-3");
        TestSupport.click(rowButton(home, "Daily", R.id.btnRegiterPackage));
        clickText(home, "Register");
        // A one-element array lets the lambda store the started intent, since a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(TestSupport.runUntil(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null, 5000));
        assertEquals(MappingActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
