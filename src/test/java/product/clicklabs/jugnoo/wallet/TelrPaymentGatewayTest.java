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

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/**
 * Job 45: a grocery order paid by card through Telr opens the Telr card page; when the page returns, the app asks
 * the server whether the order was paid, and the checkout shows that the payment was not received.
 */
@RunWith(RobolectricTestRunner.class)
public class TelrPaymentGatewayTest {

    private static String dialogText() {
        return ShadowDialog.getLatestDialog() == null ? ""
                : StartTestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void groceryOrderPaidByTelrAnswersUnpaid() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity home = StartTestSupport.logIn("9000004501", "Telr User");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        stubserver.RideEndpoints.addAddressForTest(user.accessToken, "home", "12 Mall Road", 30.7333, 76.7794);
        RecyclerView offerings = home.findViewById(R.id.rvOfferings);
        StartTestSupport.waitFor("the offerings", 5000, () -> offerings.getAdapter() != null);
        WalletTestSupport.click(offerings, "Fatafat");
        FreshActivity fresh = (FreshActivity) StartTestSupport.follow(home);
        View root = fresh.getWindow().getDecorView();
        StartTestSupport.waitFor("the categories", 10000, () -> StartTestSupport.visibleText(root).contains("Dairy & Bakery"));
        WalletTestSupport.click(root, "Dairy & Bakery");
        StartTestSupport.waitFor("the products", 10000, () -> StartTestSupport.visibleText(root).contains("Banana"));
        View row = WalletTestSupport.withText(root, "Banana");
        while (row.findViewById(R.id.imageViewPlus) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.imageViewPlus).performClick();
        fresh.findViewById(R.id.relativeLayoutCheckoutBar).performClick();
        StartTestSupport.waitFor("the slots", 10000, () -> StartTestSupport.visibleText(root).contains("4-6 PM"));
        WalletTestSupport.click(root, "4-6 PM");
        fresh.findViewById(R.id.rlTelr).performClick();
        fresh.findViewById(R.id.buttonPlaceOrder).performClick();
        StartTestSupport.clickButtonWithText(ShadowDialog.getLatestDialog(), "Ok");
        assertEquals(String.valueOf(PaymentOption.TELR.getOrdinal()),
                StartTestSupport.waitForRequest(server, "/fresh/place_order").param("payment_mode"));

        StartTestSupport.waitFor("the card page", 10000, () -> shadowOf(fresh).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(fresh).getNextStartedActivityForResult();
        TelrPaymentGateway gateway = Robolectric.buildActivity(TelrPaymentGateway.class, started.intent).setup().visible().get();
        StartTestSupport.waitForRequest(server, "/fatafat/pay_for_order");
        StartTestSupport.waitFor("the gateway page", 10000, () -> gateway.findViewById(R.id.webView) != null
                && shadowOf((WebView) gateway.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        WebView page = gateway.findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // the card page finishes and sends the browser to its success address
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.url() + "/static/success");
        assertEquals(url.substring(url.indexOf("order_id=") + "order_id=".length()),
                StartTestSupport.waitForRequest(server, "/payment_initiate_telr").param("auth_order_id"));
        StartTestSupport.waitFor("the gateway to close", 10000, gateway::isFinishing);
        assertEquals(1002, shadowOf(gateway).getResultCode());

        WalletTestSupport.returnResult(fresh, started, gateway);
        StartTestSupport.waitFor("the unpaid answer", 10000, () -> dialogText().contains("Payment not received"));
    }
}
