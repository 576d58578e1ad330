/*
 * Runs two card payments through TelrPaymentGateway against the stub server: a grocery order and
 * the end of a ride. Each test drives its paying screen until that screen starts the gateway for a
 * result. payOnTheCardPage then builds the gateway by hand and sends its page to the server's
 * success address. It checks that exactly one payment start is posted and that the gateway closes
 * with code 1002. The result intent kept in lastResult is fed back to the paying screen, which
 * must then report the payment as not received.
 */
package product.clicklabs.jugnoo.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.mimevo.home.FreshActivity;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.RideTestSupport;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.RideEndpoints;
import stubserver.StubServer;

/**
 * A grocery order, and the end of a ride, paid by card through Telr open the Telr card page; when the page
 * returns, the app asks the server whether it was paid, and the paying screen shows that the payment was not received.
 */
@RunWith(RobolectricTestRunner.class)
public class TelrPaymentGatewayTest {

    /**
     * Returns an empty string while no dialog has been shown, so waits can poll it before the
     * first dialog appears.
     */
    private static String dialogText() {
        return ShadowDialog.getLatestDialog() == null ? ""
                : StartTestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void groceryOrderPaidByTelrAnswersUnpaid() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity home = StartTestSupport.logIn("9000004501", "Telr User");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        RideEndpoints.addAddressForTest(user.accessToken, "home", "12 Mall Road", 30.7333, 76.7794);
        RecyclerView offerings = home.findViewById(R.id.rvOfferings);
        StartTestSupport.waitFor("the offerings", StartTestSupport.STEP, () -> offerings.getAdapter() != null);
        WalletTestSupport.click(offerings, "Fatafat");
        FreshActivity fresh = (FreshActivity) StartTestSupport.follow(home);
        View root = fresh.getWindow().getDecorView();
        StartTestSupport.waitFor("the categories", StartTestSupport.STEP, () -> StartTestSupport.visibleText(root).contains("Dairy & Bakery"));
        WalletTestSupport.click(root, "Dairy & Bakery");
        StartTestSupport.waitFor("the products", StartTestSupport.STEP, () -> StartTestSupport.visibleText(root).contains("Banana"));
        View row = WalletTestSupport.withText(root, "Banana");
        // Climbs from the product's text view up through its parents to the row holding the plus
        // button; this assumes some ancestor has that button.
        while (row.findViewById(R.id.imageViewPlus) == null) {
            row = (View) row.getParent();
        }
        StartTestSupport.tapShown(row.findViewById(R.id.imageViewPlus));
        StartTestSupport.tapShown(fresh.findViewById(R.id.relativeLayoutCheckoutBar));
        StartTestSupport.waitFor("the slots", StartTestSupport.STEP, () -> StartTestSupport.visibleText(root).contains("4-6 PM"));
        WalletTestSupport.click(root, "4-6 PM");
        StartTestSupport.tapShown(fresh.findViewById(R.id.rlTelr));
        StartTestSupport.tapShown(fresh.findViewById(R.id.buttonPlaceOrder));
        // Placing the order shows a dialog, and accepting it leads to the order request awaited
        // next.
        WalletTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ok");
        assertEquals(String.valueOf(PaymentOption.TELR.getOrdinal()),
                StartTestSupport.waitForRequest(server, "/fresh/place_order").param("payment_mode"));

        // For an order the gateway asks the server at the grocery pay path; the ride test passes
        // its own path.
        ShadowActivity.IntentForResult started = payOnTheCardPage(fresh, server, "/fatafat/pay_for_order");
        // Hands the gateway's result back under the intent it was started with, as if the gateway
        // had returned to the grocery screen.
        shadowOf(fresh).receiveResult(started.intent, 1002, lastResult);
        StartTestSupport.waitFor("the unpaid answer", StartTestSupport.STEP, () -> dialogText().contains("Payment not received"));
    }

    /**
     * Written by payOnTheCardPage and read by the calling test straight after, so each test sets
     * it before reading it.
     */
    private android.content.Intent lastResult;

    /**
     * The card page the paying screen opened: it loads the page the server gave (asked at payFor), the page
     * finishes at its success address, the app asks whether the order was paid and the page closes unpaid.
     */
    private ShadowActivity.IntentForResult payOnTheCardPage(android.app.Activity payer, StubServer server, String payFor) {
        // A one-slot array carries the match out of the lambda, which cannot assign a local
        // variable.
        ShadowActivity.IntentForResult[] card = new ShadowActivity.IntentForResult[1];
        StartTestSupport.waitFor("the card page", StartTestSupport.STEP, () -> {
            // Drains every activity the payer started for a result on each poll and keeps the last
            // one aimed at the gateway, ignoring the others.
            for (ShadowActivity.IntentForResult i = shadowOf(payer).getNextStartedActivityForResult(); i != null;
                    i = shadowOf(payer).getNextStartedActivityForResult()) {
                if (i.intent.getComponent() != null && TelrPaymentGateway.class.getName().equals(i.intent.getComponent().getClassName())) {
                    card[0] = i;
                }
            }
            return card[0] != null;
        });
        ShadowActivity.IntentForResult started = card[0];
        // Robolectric does not start queued activities by itself, so the gateway is built from the
        // captured intent and made visible.
        TelrPaymentGateway gateway = Robolectric.buildActivity(TelrPaymentGateway.class, started.intent).setup().visible().get();
        // The gateway's request to payFor is awaited before the test looks at the page it loads.
        StartTestSupport.waitForRequest(server, payFor);
        StartTestSupport.waitFor("the gateway page", StartTestSupport.STEP, () -> gateway.findViewById(R.id.webView) != null
                && shadowOf((WebView) gateway.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        WebView page = gateway.findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // Takes everything after order_id= in the loaded address as the order id, so this assumes
        // order_id is the last parameter.
        String order = url.substring(url.indexOf("order_id=") + "order_id=".length());
        String success = server.url() + "/static/success";
        // Sends the page to the server's success address through the client's override hook, as a
        // followed link would.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, success);
        // A real WebView reports the same navigation to onPageStarted as well: the payment must still start once.
        shadowOf(page).getWebViewClient().onPageStarted(page, success, null);
        assertEquals(order, StartTestSupport.waitForRequest(server, "/payment_initiate_telr").param("auth_order_id"));
        // The wait also needs the progress dialog gone before the result code is read.
        StartTestSupport.waitFor("the gateway to close", StartTestSupport.STEP,
                () -> gateway.isFinishing() && !DialogPopup.isProgressDialogShowing());
        assertEquals(1002, shadowOf(gateway).getResultCode());
        // Counts the logged payment starts for this order; a count of two would mean the override
        // and onPageStarted each began one.
        assertEquals("payments started for the order", 1, server.received().stream()
                .filter(r -> r.path.equals("/payment_initiate_telr") && order.equals(r.param("auth_order_id"))).count());
        lastResult = shadowOf(gateway).getResultIntent();
        return started;
    }

    /** The same at the end of a ride paid by Telr: the card page opens for the ride and the ride screen shows it unpaid. */
    @Test
    public void rideEndPaidByTelrAnswersUnpaid() throws Exception {
        StubServer server = StubServer.start();
        HomeActivity home = RideTestSupport.openRides("9000004502", "Telr Rider");
        RideTestSupport.searchAndPick(home, R.id.textViewDrop, "Elante Mall");
        WalletTestSupport.click(home.findViewById(R.id.containerConfirm), "Cash");
        WalletTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Telr");
        WalletTestSupport.click(home.findViewById(R.id.containerConfirm), "Confirm request");
        String token = StartTestSupport.waitForRequest(server, "/request_ride").param("access_token");
        // Status 3 is set and the screen is awaited in P_IN_RIDE before status 4 is set, so the
        // ride passes through the in-ride mode first.
        RideEndpoints.setRideStatus(token, 3);
        StartTestSupport.waitFor("the ride", StartTestSupport.STEP, () -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_IN_RIDE);
        RideEndpoints.setRideStatus(token, 4);

        ShadowActivity.IntentForResult started = payOnTheCardPage(home, server, "/initiate_telr_end_payment");
        // The end payment must be requested for the engagement the app holds for the current ride.
        assertEquals(Data.autoData.getcEngagementId(), server.last("/initiate_telr_end_payment").param("engagement_id"));
        shadowOf(home).receiveResult(started.intent, 1002, lastResult);
        StartTestSupport.waitFor("the unpaid answer", StartTestSupport.STEP, () -> dialogText().contains("Payment not received"));
    }
}
