package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;
import stubserver.WalletEndpoints;

/** Job 47: a star plan from the login is bought online; the gateway answers unpaid, so no membership is granted. */
@RunWith(RobolectricTestRunner.class)
public class MivevexStarActivityTest {

    @Test
    public void starPlanCheckoutOpensUnpaidGatewayOrder() throws Exception {
        StubServer server = StubServer.start();
        server.clearReceived();
        WalletEndpoints.addStarPlanForTest(4701, 99);
        CoreEndpoints.User user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000004701", "Star Buyer",
                new JSONObject("{\"user_data\":{\"subscription_data\":{\"subscription_screen_subtitle\":\"Rides with perks\","
                        + "\"subscriptions\":[{\"id\":4701,\"amount\":99,\"amount_text\":\"Rs 99\",\"duration_text\":\"month\","
                        + "\"plan_string\":\"1 month\",\"is_default\":1}],\"subscription_benefits\":[]}}}"));
        WalletEndpoints.addPaymentModeForTest(user.accessToken, "paytm_all_in_one");
        Intent intent = StartTestSupport.menuIntent(MenuInfoTags.MIVEVEX_STAR.getTag(), "Star");
        MivevexStarActivity activity = Robolectric.buildActivity(MivevexStarActivity.class, intent).setup().visible().get();
        assertEquals("Rides with perks", ((TextView) activity.findViewById(R.id.tvSubTitle)).getText().toString());
        assertEquals("Rs 99", ((TextView) activity.findViewById(R.id.tvAmount1)).getText().toString());

        activity.findViewById(R.id.bJoinNow).performClick();
        StartTestSupport.waitFor("the payment modes", 10000, () -> activity.findViewById(R.id.rlPaytmAllInOne) != null
                && activity.findViewById(R.id.rlPaytmAllInOne).getParent() != null);
        activity.findViewById(R.id.rlPaytmAllInOne).performClick();
        activity.findViewById(R.id.bPlaceOrder).performClick();
        StubServer.Request purchase = StartTestSupport.waitForRequest(server, "/purchase_subscription");
        assertEquals("4701", purchase.param("sub_id"));
        assertEquals(String.valueOf(PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal()), purchase.param("payment_preference"));
        StartTestSupport.waitFor("the gateway order", 5000, () -> Prefs.with(activity).getInt("sp_rzp_auth_order_id", 0) > 0);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Data.userData.getSubscriptionData().getUserSubscriptions() == null
                || Data.userData.getSubscriptionData().getUserSubscriptions().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
