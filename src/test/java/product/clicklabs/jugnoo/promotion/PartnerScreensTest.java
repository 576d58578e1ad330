package product.clicklabs.jugnoo.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.promotion.fulltimepartner.FullTimePartnerActivity;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.ReferralEndpoints;
import stubserver.StubServer;

/** Jobs 49 (invite and earn), 50 (partner programme) and 51 (full-time partner subscription). */
@RunWith(RobolectricTestRunner.class)
public class PartnerScreensTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.clearReceived();
    }

    /** Job 49: the invite screen shows the user's code, and the leaderboard ranks the user among referrers. */
    @Test
    public void inviteScreenShowsCodeAndLeaderboard() throws Exception {
        CoreEndpoints.User user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000004901", "Asha Referrer",
                new JSONObject("{\"user_data\":{\"approval_status\":1,\"invite_earn_short_msg\":\"Invite friends, ride free\"}}"));
        ReferralEndpoints.addReferrals("Asha Referrer", 3);
        Intent intent = StartTestSupport.menuIntent(MenuInfoTags.FREE_RIDES.getTag(), "Free rides");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().visible().get();
        assertEquals("Free rides", ((TextView) activity.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(user.referralCode, ((TextView) activity.findViewById(R.id.tvReferralCodeValue)).getText().toString());

        activity.findViewById(R.id.rlLeaderBoard).performClick();
        assertEquals("Asha Referrer", StartTestSupport.waitForRequest(server, "/get_leaderboard").param("user_name"));
        StartTestSupport.waitFor("the leaderboard", 10000, () -> activity.getSupportFragmentManager()
                .findFragmentByTag(product.clicklabs.jugnoo.promotion.fragments.ReferralLeaderboardFragment.class.getName()) != null
                && StartTestSupport.visibleText(activity.getWindow().getDecorView()).contains("Asha Referrer"));
    }

    /** Jobs 50 and 51: the partner types from login are shown; full time leads to the subscription and its price. */
    @Test
    public void partnerTypesLeadToFullTimeSubscription() throws Exception {
        String banners = "[{\"banner_image\":\"\"},{\"banner_image\":\"\"},{\"banner_image\":\"\"}]";
        StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000005001", "Partner Hopeful",
                new JSONObject("{\"autos\":{\"v2_partner_data\":{\"title\":\"Partner\"},\"v2_partner_data_new\":["
                        + "{\"title\":\"Drive full time\",\"visibility_flag\":1,\"todo_banners\":" + banners + ",\"benefit_banners\":" + banners + "},"
                        + "{\"title\":\"Drive part time\",\"visibility_flag\":1},{\"title\":\"Refer and win\",\"visibility_flag\":1}]}}"));
        Intent intent = StartTestSupport.menuIntent(MenuInfoTags.REFER_A_DRIVER.getTag(), "Become a partner");
        PartnerTypesActivity types = Robolectric.buildActivity(PartnerTypesActivity.class, intent).setup().visible().get();
        String shown = StartTestSupport.visibleText(types.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Drive full time") && shown.contains("Drive part time") && shown.contains("Refer and win"));

        types.findViewById(R.id.cvFullTimePartner).performClick();
        Intent fullTime = StartTestSupport.nextStarted(types);
        assertEquals(FullTimePartnerActivity.class.getName(), fullTime.getComponent().getClassName());
        FullTimePartnerActivity partner = Robolectric.buildActivity(FullTimePartnerActivity.class, fullTime).setup().visible().get();
        partner.findViewById(R.id.btnWhatWeDo).performClick();
        StubServer.Request details = StartTestSupport.waitForRequest(server, "/fetch_subscription_details");
        assertEquals(product.clicklabs.jugnoo.Data.userData.accessToken, details.param("access_token"));
        StartTestSupport.waitFor("the price", 10000, () -> {
            TextView amount = partner.findViewById(R.id.tvSubscriptionAmount);
            return amount != null && amount.getText().toString().contains("999");
        });
    }
}
