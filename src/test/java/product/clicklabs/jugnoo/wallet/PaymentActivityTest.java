package product.clicklabs.jugnoo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;
import stubserver.WalletEndpoints;

/** Job 44: the wallet screen shows the balance and card modes the server gives, and its transaction list. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Test
    public void walletShowsBalanceCardsAndTransactions() throws Exception {
        StubServer server = StubServer.start();
        RestClient.reset();
        RestClient.initServices();
        Context context = ApplicationProvider.getApplicationContext();
        CoreEndpoints.User user = StartTestSupport.session(context, "9000004401", "Wallet User");
        user.balance = 125;
        WalletEndpoints.addTransactionForTest(user.accessToken, 1, "Cashback received", 50, "14 Dec 2026");

        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        StubServer.Request request = StartTestSupport.waitForRequest(server, "/fetch_wallet_balance");
        assertEquals(user.accessToken, request.param("access_token"));
        StartTestSupport.waitFor("the balance", 10000, () -> StartTestSupport.visibleText(activity.getWindow().getDecorView()).contains("125"));
        // the card mode from payment_mode_config_data is shown with no card saved yet
        assertTrue(StartTestSupport.visibleText(activity.getWindow().getDecorView())
                .contains(context.getString(R.string.wallet_screen_tv_action_add_card_stripe)));

        activity.findViewById(R.id.relativeLayoutWalletTransactions).performClick();
        StubServer.Request history = StartTestSupport.waitForRequest(server, "/get_transaction_history");
        assertEquals("0", history.param("category"));
        StartTestSupport.waitFor("the transaction row", 10000, () -> {
            RecyclerView list = activity.findViewById(R.id.recyclerViewWalletTransactions);
            return list != null && StartTestSupport.visibleText(list).contains("Cashback received");
        });
    }
}
