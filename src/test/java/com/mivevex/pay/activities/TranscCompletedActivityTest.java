/*
 * Drives the pay screen under Robolectric, where activities started for result are only captured
 * by shadows and their results are replayed by hand. choosePayee opens the contact picker built
 * from the captured intent. layOut gives a RecyclerView a fixed size so its rows exist and can be
 * clicked. The test enters an invalid amount and then a valid one, checks the send request, finds
 * the UPI intent, recreates the pay screen and delivers a cancelled result to the new instance. It
 * then reopens the picker to remove the saved address. The started array carries the picker's
 * intent out of choosePayee for the later returnResult.
 */
package com.mivevex.pay.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.mimevo.utils.PaySdkUtils;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.wallet.WalletTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/**
 * From the drawer's pay row: a payment address typed in the contact search is chosen, money is sent to it
 * through the user's UPI app, the user comes back without paying and the transaction shows as pending; the address
 * is then listed as saved and can be removed.
 */
@RunWith(RobolectricTestRunner.class)
public class TranscCompletedActivityTest {

    /**
     * Builds the picker from the intent the pay screen started and writes that intent into
     * started[0], since the caller needs it to route the picker's result back. Received requests
     * are cleared first so the wait below matches the fetch made by this opening, not one from an
     * earlier opening.
     */
    private static SelectContactActivity choosePayee(MainActivity pay, StubServer server, ShadowActivity.IntentForResult[] started) {
        server.clearReceived();
        StartTestSupport.tapShown(pay.findViewById(R.id.buttonSelectPayee));
        started[0] = shadowOf(pay).getNextStartedActivityForResult();
        SelectContactActivity select = Robolectric.buildActivity(SelectContactActivity.class, started[0].intent).setup().visible().get();
        StartTestSupport.waitForRequest(server, "/pay/fetch_payment_address");
        // Its condition is already true, so this wait ends at its first check.
        StartTestSupport.waitFor("the saved addresses", StartTestSupport.STEP, () -> true);
        return select;
    }

    /**
     * A RecyclerView that is not measured and laid out has no child rows, so helpers that look for
     * rows by text would find none; the EXACTLY specs fix the list at 800 by 1600 pixels.
     */
    private static void layOut(RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
    }

    @Test
    public void sentMoneyShowsPendingAndTheAddressIsSaved() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity home = StartTestSupport.logIn("9000004801", "Pay User");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        MainActivity pay = (MainActivity) WalletTestSupport.openMenuRow(home, MenuInfoTags.PAY.getTag());

        // A one-element array so choosePayee can hand the started intent back; the second opening
        // reuses it and overwrites the first intent.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        SelectContactActivity select = choosePayee(pay, server, started);
        ((EditText) select.findViewById(R.id.etSearch)).setText("asha@upi");
        RecyclerView contacts = select.findViewById(R.id.rvContacts);
        layOut(contacts);
        WalletTestSupport.click(contacts, "Payment address");
        // Picking a row finishes the picker; its result is then delivered to the pay screen by
        // hand, using the intent held in started[0].
        assertTrue(select.isFinishing());
        WalletTestSupport.returnResult(pay, started[0], select);
        assertEquals("asha@upi", ((TextView) pay.findViewById(R.id.textViewPayee)).getText().toString());

        // a lone decimal point is no amount: the screen asks for one
        ((EditText) pay.findViewById(R.id.editTextAmount)).setText(".");
        StartTestSupport.tapShown(pay.findViewById(R.id.buttonSendMoney));
        // The prompt is read from the latest dialog's decor view and matched against the string
        // resource, so the check follows the app's own wording.
        String asked = StartTestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(asked, asked.contains(pay.getString(R.string.pay_screen_alert_enter_amount)));
        // Dismisses the prompt before the amount is corrected.
        WalletTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");

        ((EditText) pay.findViewById(R.id.editTextAmount)).setText("75");
        StartTestSupport.tapShown(pay.findViewById(R.id.buttonSendMoney));
        StubServer.Request send = StartTestSupport.waitForRequest(server, "/pay/send_money");
        assertEquals("asha@upi", send.param("vpa"));
        assertEquals(user.accessToken, send.param("access_token"));
        ShadowActivity.IntentForResult[] payment = new ShadowActivity.IntentForResult[1];
        // Each poll drains every intent started for result since the last poll and keeps the last
        // one with a upi scheme, because the same screen may start other activities for result.
        StartTestSupport.waitFor("the UPI app", StartTestSupport.STEP, () -> {
            for (ShadowActivity.IntentForResult i = shadowOf(pay).getNextStartedActivityForResult(); i != null;
                    i = shadowOf(pay).getNextStartedActivityForResult()) {
                if (i.intent.getData() != null && "upi".equals(i.intent.getData().getScheme())) {
                    payment[0] = i;
                }
            }
            return payment[0] != null;
        });
        ShadowActivity.IntentForResult upi = payment[0];
        // The pa query parameter of the UPI link carries the payee address, which must match the
        // one chosen.
        assertEquals("asha@upi", upi.intent.getData().getQueryParameter("pa"));
        // the system makes the pay screen again while the user is in the UPI app, who then leaves it without paying
        pay.recreate();
        // recreate builds a new instance, so the test waits until the application's current
        // activity is no longer the old one and then takes the new one.
        StartTestSupport.waitFor("the screen made again", StartTestSupport.STEP, () -> MyApplication.getInstance().getCurrentActivity() != pay);
        MainActivity again = (MainActivity) MyApplication.getInstance().getCurrentActivity();
        // The cancelled result goes to the new instance with the pay request code, as the system
        // delivers it after recreation.
        shadowOf(again).callOnActivityResult(PaySdkUtils.REQUEST_CODE_PAY, Activity.RESULT_CANCELED, null);
        // The tr parameter of the UPI link must come back as the callback's order_id, which ties
        // the pending transaction to the link that was sent.
        assertEquals(upi.intent.getData().getQueryParameter("tr"),
                StartTestSupport.waitForRequest(server, "/pay/send_money_callback").param("order_id"));
        Activity done = WalletTestSupport.followTo(again, TranscCompletedActivity.class);
        String shown = StartTestSupport.visibleText(done.getWindow().getDecorView());
        assertTrue(shown, shown.contains("75") && shown.contains("Sent to asha@upi") && shown.contains("Pending"));

        // Reopening the picker reuses started, so started[0] now holds the second picker's intent.
        select = choosePayee(again, server, started);
        RecyclerView saved = select.findViewById(R.id.rvPaymentAddresses);
        layOut(saved);
        StartTestSupport.waitFor("the saved address", StartTestSupport.STEP, () -> StartTestSupport.visibleText(saved).contains("asha@upi"));
        // Position 0 is the only saved address here; a yes in the confirm dialog then sends the
        // delete request for it.
        StartTestSupport.tapShown(saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDelete));
        WalletTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), select.getString(R.string.dialog_yes));
        assertEquals("asha@upi", StartTestSupport.waitForRequest(server, "/pay/delete_payment_address").param("vpa"));
        // The list is laid out again on each poll so its rows reflect the adapter after the
        // removal.
        StartTestSupport.waitFor("the address gone", StartTestSupport.STEP, () -> {
            layOut(saved);
            return !StartTestSupport.visibleText(saved).contains("asha@upi");
        });
    }
}
