/*
 * Checks the redeem screen's four request kinds and its input checks against a local
 * QuizChargeServer. screenOf logs a seeded user in and copies that user's cash balance, encrypted,
 * into preferences before building RedeemActivity, so the screen judges amounts against the
 * server's balance. submit opens one redeem dialog, fills its fields and presses its submit
 * control. accepted then waits for the screen to finish and reads back the request the server last
 * stored. Refused input only shows a toast, so the same screen instance takes the next submit.
 */
package com.lantalin.quizcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.activity.RedeemActivity;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;
import com.lantalin.quizcharge.server.QuizChargeServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {
    /**
     * Started before each test and stopped after it; stopping also delivers any pending answers.
     */
    private QuizChargeServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /** The redeem screen of a logged-in user whose stored balance is the server's. */
    private RedeemActivity screenOf(String username) throws Exception {
        // The country is copied from the user's figures; the rupee and dollar users differ in it,
        // and their requests carry different currencies.
        JSONObject user = server.userFigures(username);
        Context app = RuntimeEnvironment.getApplication();
        PreferenceStore store = new PreferenceStore();
        store.saveString(app, "accesstoken", user.getString("tokenencypted"));
        store.saveString(app, "loginstatus", "login");
        store.saveString(app, "countryname", user.getString("country_name"));
        // The balance is written as the double's string form, so 2.5 becomes "2.5", and is then
        // encrypted.
        store.saveString(app, "cashinaccountencrypted",
                new StringCipher("Ks0c18huL5y6492").encryptString(user.getDouble("cash_in_account") + ""));
        // A new activity is built on every call; one is needed after each accepted request because
        // that screen finishes.
        return Robolectric.buildActivity(RedeemActivity.class).setup().get();
    }

    /** Opens a dialog with the screen's control, fills fields (id, text, ...) and submits. */
    private static void submit(RedeemActivity screen, int control, int submit, Object... fields) {
        // Fields come in id/text pairs, for example (idA, "50", idB, "x"). An odd count or an id
        // that is not an EditText makes the loop throw, and fields left out keep whatever the
        // dialog starts with.
        screen.findViewById(control).performClick();
        // Relies on the control click having just opened the dialog, since the latest dialog is
        // the one filled.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) dialog.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        dialog.findViewById(submit).performClick();
    }

    /** Waits for the success and gives the stored request's fields. */
    private String accepted(RedeemActivity screen, String... keys) {
        // Success finishes the screen, so isFinishing signals that the server accepted the
        // request.
        TestServer.waitFor(screen::isFinishing);
        assertEquals("Request submitted Successfully!!!!", ShadowToast.getTextOfLatestToast());
        JSONObject request = server.lastRedeemRequest();
        StringBuilder values = new StringBuilder();
        // Each value is followed by '|', and a missing key yields "" through optString, so keys a
        // and b give "x|y|" or "x||".
        for (String key : keys) {
            values.append(request.optString(key)).append('|');
        }
        return values.toString();
    }

    @Test
    public void eachRedeemTypeReachesTheServer() throws Exception {
        RedeemActivity screen = screenOf("asha");
        // Only the number and amount are typed; the connection type, connection and circle in the
        // expected string are the dialog's preset values.
        submit(screen, R.id.tv_mobile_recharge_redeem, R.id.tv_label_submit_mobile_recharge,
                R.id.et_mobile_number_mobile_recharge, "9876543210", R.id.et_amount_popup_mobile_recharge, "50");
        assertEquals("1|9876543210|Prepaid|Aircel|Andhra Pradesh|50|Rupee|", accepted(screen,
                "redeem_type_id", "mobile_number", "connection_type", "connection", "circle", "amount", "currency"));

        screen = screenOf("asha");
        submit(screen, R.id.tv_dth_recharge_redeem, R.id.tv_submit_dth_recharge,
                R.id.et_dth_number_popup_dth_recharge, "3012345678", R.id.et_amount_popup_dth_recharge, "20");
        assertEquals("2|3012345678|Tata Sky|20|Rupee|",
                accepted(screen, "redeem_type_id", "dth_number", "operator", "amount", "currency"));

        screen = screenOf("asha");
        submit(screen, R.id.tv_paytm_freecharge_redeem, R.id.tv_submit_popup_paytm_freecharge,
                R.id.et_mobile_number_popup_paytm_freecharge, "9876543210",
                R.id.et_select_amount_popup_paytm_freecharge, "10");
        // Ids 1, 2, 4 and 3 mark mobile, DTH, wallet and gift voucher requests.
        assertEquals("4|9876543210|Paytm|10|Rupee|",
                accepted(screen, "redeem_type_id", "mobile_number", "website", "amount", "currency"));

        // A dollar user redeems in dollars: 3 of $3.25.
        screen = screenOf("john");
        submit(screen, R.id.tv_gift_voucher_redeem, R.id.tv_submit_popup_gift_voucher,
                R.id.et_email_id_popup_gift_voucher, "john@example.com", R.id.et_select_amount_popup_gift_voucher, "3");
        // The dollar user's request also carries amount_in_dollars_charged, 3 for 3 dollars.
        assertEquals("3|john@example.com|Amazon.com|3|Dollar|3|",
                accepted(screen, "redeem_type_id", "user_email_id", "website", "amount", "currency",
                        "amount_in_dollars_charged"));
    }

    @Test
    public void badAmountsAndFieldsAreRefusedBeforeTheServer() throws Exception {
        RedeemActivity screen = screenOf("asha"); // $2.5 is 150 Rs
        // 151 is one more than the 150 the balance covers.
        submit(screen, R.id.tv_mobile_recharge_redeem, R.id.tv_label_submit_mobile_recharge,
                R.id.et_mobile_number_mobile_recharge, "9876543210", R.id.et_amount_popup_mobile_recharge, "151");
        assertEquals("You don't have sufficient balance", ShadowToast.getTextOfLatestToast());
        // 99999999999 is above Integer.MAX_VALUE (2147483647) and is refused as invalid rather
        // than as over balance.
        submit(screen, R.id.tv_dth_recharge_redeem, R.id.tv_submit_dth_recharge,
                R.id.et_dth_number_popup_dth_recharge, "3012345678", R.id.et_amount_popup_dth_recharge, "99999999999");
        assertEquals("Please enter valid Amount", ShadowToast.getTextOfLatestToast());
        // 20 is within the balance but below the voucher minimum of 25.
        submit(screen, R.id.tv_gift_voucher_redeem, R.id.tv_submit_popup_gift_voucher,
                R.id.et_email_id_popup_gift_voucher, "asha@example.com",
                R.id.et_select_amount_popup_gift_voucher, "20");
        assertEquals("Minimum amount should be 25 Rs", ShadowToast.getTextOfLatestToast());
        // 30 passes the minimum, so the email check is the one that fails.
        submit(screen, R.id.tv_gift_voucher_redeem, R.id.tv_submit_popup_gift_voucher,
                R.id.et_email_id_popup_gift_voucher, "asha@", R.id.et_select_amount_popup_gift_voucher, "30");
        assertEquals("Please enter valid email Id", ShadowToast.getTextOfLatestToast());
        // No mobile number is typed in this dialog, so the number check refuses it.
        submit(screen, R.id.tv_mobile_recharge_redeem, R.id.tv_label_submit_mobile_recharge,
                R.id.et_amount_popup_mobile_recharge, "50");
        assertEquals("Please enter Mobile Number", ShadowToast.getTextOfLatestToast());

        screen = screenOf("john");
        // The dollar user's 3.25 balance cannot cover 4.
        submit(screen, R.id.tv_dth_recharge_redeem, R.id.tv_submit_dth_recharge,
                R.id.et_dth_number_popup_dth_recharge, "3012345678", R.id.et_amount_popup_dth_recharge, "4");
        assertEquals("You don't have sufficient balance", ShadowToast.getTextOfLatestToast());
        // Null shows that none of the refused submissions reached the server.
        assertNull(server.lastRedeemRequest());
    }
}
