package product.clicklabs.jugnoo.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.ReferralEndpoints;
import stubserver.StubServer;

/** Job 52: the earnings screen shows the total and each referral credit the server lists. */
@RunWith(RobolectricTestRunner.class)
public class EarningsActivityTest {

    @Test
    public void earningsShowTotalAndCredits() throws Exception {
        StubServer server = StubServer.start();
        CoreEndpoints.User user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000005201", "Earner");
        ReferralEndpoints.addCredit(user.accessToken, 7301, "Ravi", "9000005299", 40.0);

        EarningsActivity activity = Robolectric.buildActivity(EarningsActivity.class).setup().visible().get();
        StubServer.Request request = StartTestSupport.waitForRequest(server, "/customer_credit_details");
        assertEquals("0", request.param("start_from"));
        assertEquals(user.accessToken, request.param("access_token"));
        StartTestSupport.waitFor("the total", 10000,
                () -> Utils.formatCurrency("INR", 40.0).equals(((TextView) activity.findViewById(R.id.tvTotalEarnings)).getText().toString()));
        RecyclerView list = activity.findViewById(R.id.rvCreditHistory);
        StartTestSupport.waitFor("the credit row", 5000, () -> StartTestSupport.visibleText(list)
                .contains(activity.getString(R.string.referral_earnings_screen_tv_hash_format, "7301")));
    }
}
