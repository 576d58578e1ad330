package product.clicklabs.jugnoo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;
import stubserver.WalletEndpoints;

/**
 * Job 45: paying a ride by card through Telr: the end payment opens the gateway page, and when the page returns the
 * app asks the server whether the order was paid; the screen reports unpaid unless the gateway order was paid.
 */
@RunWith(RobolectricTestRunner.class)
public class TelrPaymentGatewayTest {

    private TelrPaymentGateway pay(StubServer server, String engagementId, boolean paid) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TelrPaymentGateway.class);
        intent.putExtra("TelrPaymentGatewayproduct", TelrPaymentGateway.ProductType.AUTOS);
        intent.putExtra("TelrPaymentGatewayengagementId", engagementId);
        TelrPaymentGateway activity = Robolectric.buildActivity(TelrPaymentGateway.class, intent).setup().get();
        server.clearReceived();
        StartTestSupport.waitFor("the gateway page", 10000, () -> activity.findViewById(R.id.webView) != null);
        WebView webView = activity.findViewById(R.id.webView);
        String page = shadowOf(webView).getLastLoadedUrl();
        String orderId = page.substring(page.indexOf("order_id=") + "order_id=".length());
        if (paid) {
            WalletEndpoints.markPaidForTest(orderId);
        }
        // the gateway page finishes and sends the browser to its success address
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, server.url() + "/static/success");
        StartTestSupport.waitFor("the paid check", 10000, () -> server.last("/payment_initiate_telr") != null);
        assertEquals(orderId, server.last("/payment_initiate_telr").param("auth_order_id"));
        StartTestSupport.waitFor("the result", 10000, activity::isFinishing);
        return activity;
    }

    @Test
    public void unpaidUnlessTheGatewayOrderWasPaid() throws Exception {
        StubServer server = StubServer.start();
        RestClient.reset();
        RestClient.initServices();
        Context context = ApplicationProvider.getApplicationContext();
        StartTestSupport.session(context, "9000004501", "Telr User");

        TelrPaymentGateway unpaid = pay(server, "321", false);
        assertEquals(1002, shadowOf(unpaid).getResultCode());
        assertFalse(shadowOf(unpaid).getResultIntent().getBooleanExtra("TelrPaymentGatewaypayment_complete", true));

        TelrPaymentGateway paid = pay(server, "322", true);
        assertEquals(1001, shadowOf(paid).getResultCode());
        assertTrue(shadowOf(paid).getResultIntent().getBooleanExtra("TelrPaymentGatewaypayment_complete", false));
    }
}
