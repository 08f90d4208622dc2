/*
 * Robolectric tests that drive the creator contract from the profile menu through the fragments
 * HomeBoxActivity shows in its main content frame, checking the screens and the contract the
 * server keeps. Helpers chain as profileRow, then row, then await. profileRow starts the home
 * screen and opens the profile tab, row taps a menu row by its text, and await waits for the
 * expected fragment and returns it. Each test must sign in before profileRow, so the saved header
 * and the seeded account decide which contract screen appears. contract() reads the server's
 * contract through the app's own service, so the assertions check what was stored and not only
 * what the screen shows.
 */
package com.jalrolix.myclip_laos.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.TestSupport;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.dto.v2.Contract;
import com.jalrolix.myclip_laos.profile.ProfileTest;
import com.jalrolix.myclip_laos.screen.account.upload.SelectImageActivity;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.contract.ApprovePersonalFragment;
import com.jalrolix.myclip_laos.screen.v2.contract.ConditionFragment;
import com.jalrolix.myclip_laos.screen.v2.contract.ModeOfPaymentFragment;
import com.jalrolix.myclip_laos.screen.v2.contract.PersonalInformationFragment;
import com.jalrolix.myclip_laos.screen.v2.profile.ProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The creator contract from the profile's payment row (terms, identity with OTP, payout, review); Play services present as in ProfileTest, whose shadow the shared GoogleApiAvailability instance keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PlayServicesPresent.class)
public class ContractTest {
    /**
     * The Robolectric application context, used for the saved request header, string resources and
     * the cache directory where ID photos are written.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resets the shared test server, so contract changes made in one test, such as Bob's new
        // contract, do not carry into the next.
        TestSupport.server().reset();
    }

    /**
     * Returns whatever fragment currently fills the main content frame, or null while none is
     * attached, so callers test its type before using it.
     */
    static Fragment top(HomeBoxActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.common_content_frame);
    }

    /** Starts the main screen, opens the profile tab and taps the menu row with this text. */
    static HomeBoxActivity profileRow(int text) {
        // setup() runs the activity through create, start and resume, and the settle that follows
        // lets its startup work finish before the tab is tapped.
        HomeBoxActivity home = Robolectric.buildActivity(HomeBoxActivity.class).setup().get();
        TestSupport.settle(500);
        TestSupport.click(home.findViewById(R.id.bottom_item_ca_nhan));
        // Waits up to 3000 ms for the profile fragment to be on top and visible, so that its menu
        // list exists when row() scans it.
        assertTrue(TestSupport.runUntil(() -> top(home) instanceof ProfileFragment && top(home).isVisible(), 3000));
        return row(home, text);
    }

    /**
     * Scans only the rows the RecyclerView has attached, so the wanted row must be laid out on
     * screen. The first row whose name text equals the resource string is clicked, and home is
     * returned so await can follow. With no match it fails with the missing text.
     */
    static HomeBoxActivity row(HomeBoxActivity home, int text) {
        RecyclerView menu = top(home).getView().findViewById(R.id.rv_menu_profile);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (home.getString(text).contentEquals(((TextView) row.findViewById(R.id.tv_item_name)).getText())) {
                TestSupport.click(row);
                return home;
            }
        }
        throw new AssertionError("no row " + home.getString(text));
    }

    private static <T extends Fragment> T await(HomeBoxActivity home, Class<T> type) {
        // Passing needs both the type and the resumed state, because a fragment can be on top
        // before its view is ready. The 200 ms settle lets its first loads land, and the check
        // fails with "shows" and the class name after 6000 ms.
        assertTrue("shows " + type.getSimpleName(), TestSupport.runUntil(() -> type.isInstance(top(home)) && top(home).isResumed(), 6000));
        TestSupport.settle(200);
        return type.cast(top(home));
    }

    /**
     * Sets the text directly, with no typing or focus changes, so the screen reads it only when
     * its buttons are tapped.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Picks an ID photo from the gallery and crops it. */
    private void photo(HomeBoxActivity home, View form, int side) throws Exception {
        TestSupport.click(form.findViewById(side));
        // The picker dialog opened by the photo slot offers a gallery choice, and the started
        // activity is captured so a result can be fed back to it.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.from_galary));
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SelectImageActivity.class.getName(), pick.getComponent().getClassName());
        // The file name includes the slot's view id, so the front and back photos are separate
        // files.
        File file = new File(context.getCacheDir(), "id-" + side + ".png");
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery result carries only the file path, under the "path" extra. The crop screen
        // then opens in the top frame, and its header's right button confirms the crop.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()));
        assertTrue(TestSupport.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.top_content_frame) != null, 5000));
        TestSupport.settle(1000);
        TestSupport.click(home.getSupportFragmentManager().findFragmentById(R.id.top_content_frame).getView().findViewById(R.id.frame_header_right));
        TestSupport.settle(500);
    }

    private Contract contract() throws Exception {
        // Returns null when the user has no contract yet, which the wrong-OTP step relies on.
        return ServiceBuilder.getService().getContractCondition(PrefManager.getHeader(context), "en").execute().body().getResult().getContract();
    }

    @Test
    public void newCreatorAcceptsTermsSendsIdentityWithOtpAndPayoutDetails() throws Exception {
        TestSupport.signIn(context, "02055510002", "bob-pass-22");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        HomeBoxActivity home = profileRow(R.string.payment);
        View terms = await(home, ConditionFragment.class).getView();
        // The accept buttons are waited for because they appear only after the terms load.
        assertTrue(TestSupport.runUntil(() -> terms.findViewById(R.id.ll_provision_button).isShown(), 5000));
        TestSupport.click(terms.findViewById(R.id.provision_accept));

        View form = await(home, PersonalInformationFragment.class).getView();
        type(form, R.id.personal_account_name, "Bob Sisavath");
        type(form, R.id.personal_account_email, "bob@example.la");
        type(form, R.id.personal_account_id_no, "LA0200112233");
        type(form, R.id.personal_account_id_address, "Vientiane");
        type(form, R.id.personal_account_id_date, "02/03/2020");
        type(form, R.id.personal_account_phone_number, "2055510002");
        type(form, R.id.personal_account_otp, "123456");
        // no ID photo yet: the form says so and sends nothing
        TestSupport.click(form.findViewById(R.id.personal_account_accept));
        // The check for the front photo comes first, so a filled form without photos produces only
        // this toast.
        assertEquals(context.getString(R.string.message_error_idFrontRequired), ShadowToast.getTextOfLatestToast());
        photo(home, form, R.id.personal_account_id_front);
        photo(home, form, R.id.personal_account_id_back);
        // The back image view showing confirms that the second crop was applied to the form.
        assertTrue(form.findViewById(R.id.personal_account_id_back_img).isShown());

        TestSupport.click(form.findViewById(R.id.personal_account_get_otp));
        // The server records the last OTP sent to each number, and this polls until the one for
        // the typed phone number exists.
        assertTrue(TestSupport.runUntil(() -> TestSupport.server().lastOtp("2055510002") != null, 5000));
        String otp = TestSupport.server().lastOtp("2055510002");
        // a wrong OTP is refused by the server
        type(form, R.id.personal_account_otp, otp + "9");
        TestSupport.click(form.findViewById(R.id.personal_account_accept));
        // The toast text comes from the server's answer, and the contract still being null proves
        // that nothing was stored.
        assertTrue(TestSupport.runUntil(() -> "The OTP is incorrect or has expired".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(null, contract());

        type(form, R.id.personal_account_otp, otp);
        TestSupport.click(form.findViewById(R.id.personal_account_accept));
        View pay = await(home, ModeOfPaymentFragment.class).getView();
        // After the right OTP the server holds a contract with status 0 and the typed ID number,
        // before any payout details are given.
        assertEquals(0, contract().getStatusContract());
        assertEquals("LA0200112233", contract().getIdCardNumber());
        TestSupport.click(pay.findViewById(R.id.payment_submit_bt));
        // Submitting with empty payout fields shows the paymentRequired toast and stays on the
        // screen.
        assertEquals(context.getString(R.string.message_error_paymentRequired), ShadowToast.getTextOfLatestToast());
        type(pay, R.id.payment_account_number_et, "0100 2233 4455");
        type(pay, R.id.payment_bank_name_et, "BCEL");
        TestSupport.click(pay.findViewById(R.id.payment_submit_bt));
        assertTrue(TestSupport.runUntil(() -> top(home) instanceof ProfileFragment && top(home).isResumed(), 5000));
        Contract sent = contract();
        // After the payout is sent, the stored contract moves to status 1 and keeps the payment
        // type "1" and the bank name that was typed.
        assertEquals(1, sent.getStatusContract());
        assertEquals("1", sent.getPaymentType());
        assertEquals("BCEL", sent.getBankName());

        // the payment row now shows the review
        TestSupport.settle(300);
        // Tapping the same payment row again now leads to the review screen instead of the terms,
        // with the approve text and its button shown.
        View review = await(row(home, R.string.payment), ApprovePersonalFragment.class).getView();
        assertEquals(context.getString(R.string.txt_approve), ((TextView) review.findViewById(R.id.txt_approve)).getText().toString());
        assertTrue(review.findViewById(R.id.btn_approve).isShown());
    }

    @Test
    public void refusedContractShowsTheReasonAndReopensTheFilledForm() throws Exception {
        // Carol's seeded contract is already refused, so the payment row opens straight on the
        // review.
        TestSupport.signIn(context, "carol", "carol-pass-3");
        HomeBoxActivity home = profileRow(R.string.payment);
        View review = await(home, ApprovePersonalFragment.class).getView();
        assertEquals(context.getString(R.string.txt_approve_reject), ((TextView) review.findViewById(R.id.txt_approve)).getText().toString());
        // The refusal reason from the server is appended to the end of the confirm text.
        assertTrue(((TextView) review.findViewById(R.id.confirm_approve)).getText().toString().endsWith("The ID card photo cannot be read"));
        TestSupport.click(review.findViewById(R.id.btn_approve));
        View form = await(home, PersonalInformationFragment.class).getView();
        // The reopened form is filled from the stored contract, and the test waits for the name to
        // arrive.
        assertTrue(TestSupport.runUntil(() -> "Carol Keomany".equals(((EditText) form.findViewById(R.id.personal_account_name)).getText().toString()), 5000));
        // Reopening resets the stored status to 0. The direct service call that follows expects
        // the response code string "400".
        assertEquals(0, contract().getStatusContract());
        // the contract is open again: a second re-send request is refused
        assertEquals("400", ServiceBuilder.getService().postAccpetContract(PrefManager.getHeader(context), "en", "change-failure-contract")
                .execute().body().getResponseCode());
    }
}
