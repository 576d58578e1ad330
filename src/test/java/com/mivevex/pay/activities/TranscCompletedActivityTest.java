package com.mivevex.pay.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.wallet.PaymentActivity;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;
import stubserver.WalletEndpoints;

/**
 * Job 48: with pay switched on at login, the wallet lists the pay (UPI) transactions the server gives, with their
 * status (pending until the payment is marked paid), and a tapped row opens its details screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TranscCompletedActivityTest {

    @Test
    public void walletPayTransactionsOpenTheirDetails() throws Exception {
        StubServer server = StubServer.start();
        RestClient.reset();
        RestClient.initServices();
        Context context = ApplicationProvider.getApplicationContext();
        CoreEndpoints.User user = StartTestSupport.session(context, "9000004801", "Pay User", new JSONObject(
                "{\"user_data\":{\"pay_enabled\":1},\"pay\":{\"enabled\":1,\"has_vpa\":1}}"));
        WalletEndpoints.addPayTransactionForTest(user.accessToken, 1, "Sent to asha@upi", 75, "12 Dec 2026", 4801);
        WalletEndpoints.addPayTransactionForTest(user.accessToken, 1, "Sent to ravi@upi", 40, "13 Dec 2026", 4802);
        WalletEndpoints.markPaidForTest("4801");

        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        StartTestSupport.waitFor("the pay transactions row", 10000, () -> activity.findViewById(R.id.relativeLayoutPayTransactions) != null
                && activity.findViewById(R.id.relativeLayoutPayTransactions).isShown());
        activity.findViewById(R.id.relativeLayoutPayTransactions).performClick();
        StubServer.Request history = StartTestSupport.waitForRequest(server, "/get_transaction_history");
        assertEquals("1", history.param("category"));
        assertEquals(user.accessToken, history.param("access_token"));
        RecyclerView list = activity.findViewById(R.id.recyclerViewWalletTransactions);
        StartTestSupport.waitFor("the pay rows", 10000, () -> StartTestSupport.visibleText(list).contains("13 Dec 2026"));
        String rows = StartTestSupport.visibleText(list);
        // newest first: the unmarked payment stays pending, the one marked paid is successful
        assertTrue(rows, rows.matches("(?s).*13 Dec 2026.*Pending.*12 Dec 2026.*Successful.*"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = StartTestSupport.nextStarted(activity);
        assertEquals(TranscCompletedActivity.class.getName(), details.getComponent().getClassName());
        TranscCompletedActivity screen = Robolectric.buildActivity(TranscCompletedActivity.class, details).setup().get();
        String text = StartTestSupport.visibleText(screen.getWindow().getDecorView());
        assertTrue(text, text.contains("75") && text.contains("Sent to asha@upi") && text.contains("Order 4801"));
    }
}
