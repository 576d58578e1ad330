/*
 * Checks the referral earnings screen against a stub server. A single credit of 40.0 is seeded for
 * the logged-in user, then the test goes through the invite screen's earnings row to the earnings
 * screen. It checks the request that the screen sends, the formatted total and the row for that
 * credit. Because the seeded credit is the only one, its amount is also the expected total.
 */
package product.clicklabs.jugnoo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.promotion.ShareActivity;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.wallet.WalletTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.ReferralEndpoints;
import stubserver.StubServer;

/** From the invite screen's earnings row, the earnings screen shows the total and each referral credit; its back view closes it. */
@RunWith(RobolectricTestRunner.class)
public class EarningsActivityTest {

    @Test
    public void earningsShowTotalAndCredits() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity home = StartTestSupport.logIn("9000005201", "Earner");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        // The credit is seeded under the user's token before the screen opens, so the first page
        // of credit details already holds it.
        ReferralEndpoints.addCredit(user.accessToken, 7301, "Ravi", "9000005299", 40.0);
        ShareActivity share = (ShareActivity) WalletTestSupport.openMenuRow(home, MenuInfoTags.FREE_RIDES.getTag());
        StartTestSupport.tapShown(share.findViewById(R.id.rlEarnings));
        EarningsActivity earnings = (EarningsActivity) StartTestSupport.follow(share);

        StubServer.Request request = StartTestSupport.waitForRequest(server, "/customer_credit_details");
        // The first page is asked for from offset 0 with the user's own token.
        assertEquals("0", request.param("start_from"));
        assertEquals(user.accessToken, request.param("access_token"));
        // The expected text comes from Utils.formatCurrency itself, so this check compares the
        // screen with the app's own formatting and does not hard-code a currency layout.
        StartTestSupport.waitFor("the total", StartTestSupport.STEP,
                () -> Utils.formatCurrency("INR", 40.0).equals(((TextView) earnings.findViewById(R.id.tvTotalEarnings)).getText().toString()));
        RecyclerView list = earnings.findViewById(R.id.rvCreditHistory);
        // The credit row shows the seeded id 7301 through the hash format string, so that
        // formatted text must appear in the list.
        StartTestSupport.waitFor("the credit row", StartTestSupport.STEP, () -> StartTestSupport.visibleText(list)
                .contains(earnings.getString(R.string.referral_earnings_screen_tv_hash_format, "7301")));
        StartTestSupport.tapShown(earnings.findViewById(R.id.imageViewBack));
        // Tapping the back view finishes the screen right away, so isFinishing can be checked
        // without waiting.
        assertTrue(earnings.isFinishing());
    }
}
