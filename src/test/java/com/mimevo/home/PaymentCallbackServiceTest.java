package com.mimevo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.retrofit.RestClient;
import stubserver.CoreEndpoints;
import stubserver.StubServer;
import stubserver.WalletEndpoints;

/**
 * Job 46: a Razorpay or Paytm result is settled by the server, never by the SDK: the callback services broadcast
 * the verification answer, unpaid unless the gateway order was paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCallbackServiceTest {

    private final List<Intent> received = new ArrayList<>();

    private void listen(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("INTENT_ACTION_RAZOR_PAY_CALLBACK"));
    }

    @Test
    public void razorpayResultIsVerifiedByTheServer() throws Exception {
        StubServer server = StubServer.start();
        RestClient.reset();
        RestClient.initServices();
        Context context = ApplicationProvider.getApplicationContext();
        CoreEndpoints.User user = StartTestSupport.session(context, "9000004601", "Razorpay User");
        listen(context);

        Intent intent = new Intent(context, RazorpayCallbackService.class);
        intent.putExtra("access_token", user.accessToken);
        intent.putExtra("razorpay_payment_id", "pay_1");
        intent.putExtra("razorpay_signature", "sig");
        intent.putExtra("order_id", 77);
        intent.putExtra("auth_order_id", 4601);
        Robolectric.buildIntentService(RazorpayCallbackService.class, intent).handleIntent();
        StartTestSupport.waitFor("the broadcast", 10000, () -> !received.isEmpty());
        assertEquals("4601", server.last("/verify_payment").param("auth_order_id"));
        assertEquals(201, new JSONObject(received.get(0).getStringExtra("response")).getInt("flag"));

        WalletEndpoints.markPaidForTest("4601");
        Robolectric.buildIntentService(RazorpayCallbackService.class, intent).handleIntent();
        StartTestSupport.waitFor("the second broadcast", 10000, () -> received.size() > 1);
        assertEquals(200, new JSONObject(received.get(1).getStringExtra("response")).getInt("flag"));
    }

    @Test
    public void paytmPartnerResultGoesToPartnerVerification() throws Exception {
        StubServer server = StubServer.start();
        RestClient.reset();
        RestClient.initServices();
        Context context = ApplicationProvider.getApplicationContext();
        CoreEndpoints.User user = StartTestSupport.session(context, "9000004602", "Paytm User");
        listen(context);

        Intent intent = new Intent(context, PaytmCallbackService.class);
        intent.putExtra("access_token", user.accessToken);
        intent.putExtra("auth_order_id", "4602");
        intent.putExtra("engagement_id", 88);
        intent.putExtra("is_partner_payment", true);
        Robolectric.buildIntentService(PaytmCallbackService.class, intent).handleIntent();
        StartTestSupport.waitFor("the broadcast", 10000, () -> !received.isEmpty());
        StubServer.Request request = server.last("/verify_partner_payment");
        assertNotNull(request);
        assertEquals("88", request.param("reference_id"));
        assertEquals(201, new JSONObject(received.get(0).getStringExtra("response")).getInt("flag"));
    }
}
