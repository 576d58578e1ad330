/*
 * One long test walks the purchase path in order, and each stage relies on the stub state that the
 * stage before it left. The stub's paid answers are armed just before the order they apply to. The
 * received-request log is cleared before each repeated request, so waitForRequest and last match
 * the new call and not an earlier one.
 */
package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.mimevo.home.RazorpayCallbackService;

import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.wallet.WalletTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;
import stubserver.WalletEndpoints;

/**
 * A star plan the login offers is bought from the drawer's star row; the gateway answers unpaid,
 * the result is settled by the server (verify_payment through RazorpayCallbackService), and the checkout shows
 * that the payment was not received, with no membership granted. Paid on the second try (the test's own call), the
 * receipt shows no ride rows and the session keeps the membership: the star row then opens it, and its upgrade
 * answers unpaid, then paid.
 */
@RunWith(RobolectricTestRunner.class)
public class MivevexStarActivityTest {

    @Test
    public void starPurchaseAnswersUnpaidOnTheCheckout() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity home = StartTestSupport.logIn("9000004701", "Star Buyer");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        // Giving the stub user this payment mode makes the checkout list the Paytm all-in-one row
        // that the test taps later.
        WalletEndpoints.addPaymentModeForTest(user.accessToken, "paytm_all_in_one");
        MivevexStarActivity star = (MivevexStarActivity) WalletTestSupport.openMenuRow(home, MenuInfoTags.MIVEVEX_STAR.getTag());
        // The subtitle and the amount come from the plan that the stub login offers.
        assertEquals("Rides with perks", ((TextView) star.findViewById(R.id.tvSubTitle)).getText().toString());
        assertEquals("Rs 99", ((TextView) star.findViewById(R.id.tvAmount1)).getText().toString());

        StartTestSupport.tapShown(star.findViewById(R.id.bJoinNow));
        // The payment modes appear only after the join tap, so the row is looked up again on each
        // poll until it exists and is shown.
        StartTestSupport.waitFor("the payment modes", StartTestSupport.STEP, () -> star.findViewById(R.id.rlPaytmAllInOne) != null
                && star.findViewById(R.id.rlPaytmAllInOne).isShown());
        StartTestSupport.tapShown(star.findViewById(R.id.rlPaytmAllInOne));
        StartTestSupport.tapShown(star.findViewById(R.id.bPlaceOrder));
        StubServer.Request purchase = StartTestSupport.waitForRequest(server, "/purchase_subscription");
        // The plan id is the one the stub offers, and the preference is sent as the payment
        // option's ordinal, not its name.
        assertEquals("4701", purchase.param("sub_id"));
        assertEquals(String.valueOf(PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal()), purchase.param("payment_preference"));

        // the gateway answers, and the app hands its answer to the service that asks the server
        WalletTestSupport.runStartedService(RazorpayCallbackService.class);
        // The verify call must carry the same token that the login issued.
        StubServer.Request verify = StartTestSupport.waitForRequest(server, "/verify_payment");
        assertEquals(user.accessToken, verify.param("access_token"));
        // The dialog is matched by its visible text, so the latest dialog has to be the unpaid
        // notice.
        StartTestSupport.waitFor("the unpaid answer", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() != null
                && StartTestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Payment not received"));
        // Either null or an empty list counts as no membership, because the session may hold no
        // list at all.
        assertTrue(Data.userData.getSubscriptionData().getUserSubscriptions() == null
                || Data.userData.getSubscriptionData().getUserSubscriptions().isEmpty());
        // After the unpaid answer the checkout stays open, so the same screen can place the second
        // order.
        assertFalse(star.isFinishing());

        // paid the second time (the test's own call), the membership is kept: the star row now shows it
        WalletTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), star.getString(R.string.dialog_ok));
        // Both sides are armed before the order is placed: the gateway stub returns this payment
        // id and signature, and the server stub treats the next verify for this token as paid.
        com.razorpay.Razorpay.answerNextPaymentPaidForTest("pay_star", "sig_star");
        WalletEndpoints.answerNextPaymentPaidForTest(user.accessToken);
        // Cleared so that the waits below match only the second purchase's requests.
        server.clearReceived();
        StartTestSupport.tapShown(star.findViewById(R.id.rlPaytmAllInOne));
        StartTestSupport.tapShown(star.findViewById(R.id.bPlaceOrder));
        StartTestSupport.waitForRequest(server, "/purchase_subscription");
        WalletTestSupport.runStartedService(RazorpayCallbackService.class);
        // The verify request carries the payment id that was armed on the gateway stub.
        assertEquals("pay_star", StartTestSupport.waitForRequest(server, "/verify_payment").param("razorpay_payment_id"));
        // followTo brings up the receipt screen that the star screen launched, and its whole
        // window text is read.
        String receipt = StartTestSupport.visibleText(WalletTestSupport.followTo(star, PaymentSuccessfulActivity.class).getWindow().getDecorView());
        // A subscription receipt has no ride rows, so the ride ID label must be absent; the
        // receipt text is the failure message.
        assertTrue(receipt, receipt.contains("Payment successful") && !receipt.contains("Ride ID"));

        // The same drawer row now opens the subscribed screen, because the session holds the
        // membership.
        MivevexStarSubscribedActivity member = (MivevexStarSubscribedActivity) WalletTestSupport.openMenuRow(home, MenuInfoTags.MIVEVEX_STAR.getTag());
        assertEquals("1 month", ((TextView) member.findViewById(R.id.tvPlanString)).getText().toString());
        // The valid-till text is built from today's date plus one month, in LocalDate's
        // year-month-day form.
        assertEquals(member.getString(R.string.mivevex_star_screen_tv_valid_till, java.time.LocalDate.now().plusMonths(1).toString()),
                ((TextView) member.findViewById(R.id.tvValidTill)).getText().toString());

        // the upgrade to the dearer plan answers unpaid, then, paid by the test's call, the member holds it
        StartTestSupport.tapShown(member.findViewById(R.id.btnUpgradeNow));
        StartTestSupport.waitFor("the upgrade's payment modes", StartTestSupport.STEP, () -> member.findViewById(R.id.rlPaytmAllInOne) != null
                && member.findViewById(R.id.rlPaytmAllInOne).isShown());
        // Two rounds of the upgrade: the first meets the default unpaid answer, and the second
        // meets a paid one after the stub is armed.
        for (int attempt = 0; attempt < 2; attempt++) {
            StartTestSupport.tapShown(member.findViewById(R.id.rlPaytmAllInOne));
            StartTestSupport.tapShown(member.findViewById(R.id.bPlaceOrder));
            assertEquals("4702", StartTestSupport.waitForRequest(server, "/upgrade_subscription").param("sub_id"));
            // The paid answer names an end date three months from today, which matches the dearer
            // plan.
            String answer = attempt == 0 ? "Payment not received" : "runs till " + java.time.LocalDate.now().plusMonths(3);
            StartTestSupport.waitFor("the answer", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() != null
                    && StartTestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(answer));
            WalletTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), member.getString(R.string.dialog_ok));
            // Cleared each round, so the next round's waitForRequest sees only its own upgrade
            // request.
            server.clearReceived();
            if (attempt == 0) {
                // Only the server stub is armed here; no gateway answer is set for the upgrade.
                WalletEndpoints.answerNextPaymentPaidForTest(user.accessToken);
            }
        }
        // Once the paid upgrade's dialog is dismissed, the subscribed screen is finishing.
        assertTrue(member.isFinishing());
        // The session's first subscription now carries the three-month plan string.
        assertEquals("3 months", Data.userData.getSubscriptionData().getUserSubscriptions().get(0).getPlanString());
    }
}
