package product.clicklabs.jugnoo.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.mimevo.home.PaytmCallbackService;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.promotion.fulltimepartner.FullTimePartnerActivity;
import product.clicklabs.jugnoo.promotion.parttimepartner.PartTimePartnerActivity;
import product.clicklabs.jugnoo.promotion.fulltimepartner.fragments.PaymentStatusDialog;
import product.clicklabs.jugnoo.wallet.WalletTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.ReferralEndpoints;
import stubserver.StubServer;
import stubserver.WalletEndpoints;

/** Jobs 49 (invite and earn), 50 (partner programme) and 51 (full-time partner subscription), from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class PartnerScreensTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    /**
     * Job 49: the invite screen shows the user's code and asks for the referral figures; once the partner team has
     * approved the user, the app (opened again) offers the leaderboard, which ranks the user.
     */
    @Test
    public void inviteScreenShowsCodeFiguresAndLeaderboard() throws Exception {
        ReferralEndpoints.addReferrals("Asha Referrer", 3);
        StartTestSupport.logIn("9000004901", "Asha Referrer");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        user.approvalStatus = 1;
        ShareActivity share = (ShareActivity) WalletTestSupport.openMenuRow(WalletTestSupport.relaunch(), MenuInfoTags.FREE_RIDES.getTag());
        assertEquals(user.referralCode, ((TextView) share.findViewById(R.id.tvReferralCodeValue)).getText().toString());
        assertEquals(user.accessToken, StartTestSupport.waitForRequest(server, "/referral_info").param("access_token"));

        share.findViewById(R.id.rlLeaderBoard).performClick();
        assertEquals("Asha Referrer", StartTestSupport.waitForRequest(server, "/get_leaderboard").param("user_name"));
        StartTestSupport.waitFor("the leaderboard", 10000, () -> share.getSupportFragmentManager()
                .findFragmentByTag(product.clicklabs.jugnoo.promotion.fragments.ReferralLeaderboardFragment.class.getName()) != null
                && StartTestSupport.visibleText(share.getWindow().getDecorView()).contains("Asha Referrer"));
    }

    /** Job 50: the partner types from the login are shown; the part-time partner's leaderboard ranks the referrers. */
    @Test
    public void partTimePartnerSeesLeaderboard() throws Exception {
        ReferralEndpoints.addReferrals("Part Timer", 2);
        PartnerTypesActivity types = (PartnerTypesActivity) WalletTestSupport.openMenuRow(StartTestSupport.logIn("9000005001", "Part Timer"),
                MenuInfoTags.REFER_A_DRIVER.getTag());
        String shown = StartTestSupport.visibleText(types.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Drive full time") && shown.contains("Drive part time") && shown.contains("Refer and win"));

        types.findViewById(R.id.cvPartTimePartner).performClick();
        PartTimePartnerActivity partner = (PartTimePartnerActivity) StartTestSupport.follow(types);
        partner.findViewById(R.id.btnLeaderboard).performClick();
        StartTestSupport.waitForRequest(server, "/get_leaderboard");
        StartTestSupport.waitFor("the leaderboard", 10000, () -> StartTestSupport.visibleText(partner.getWindow().getDecorView()).contains("Part Timer"));
    }

    /** Job 51: the full-time subscription shows the plan's price and, paid by Paytm, answers unpaid on screen. */
    @Test
    public void fullTimeSubscriptionAnswersUnpaid() throws Exception {
        HomeSwitcherActivity home = StartTestSupport.logIn("9000005101", "Full Timer");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        WalletEndpoints.addPaymentModeForTest(user.accessToken, "paytm_all_in_one");
        PartnerTypesActivity types = (PartnerTypesActivity) WalletTestSupport.openMenuRow(home, MenuInfoTags.REFER_A_DRIVER.getTag());
        types.findViewById(R.id.cvFullTimePartner).performClick();
        FullTimePartnerActivity partner = (FullTimePartnerActivity) StartTestSupport.follow(types);
        partner.findViewById(R.id.btnWhatWeDo).performClick();
        assertEquals(user.accessToken, StartTestSupport.waitForRequest(server, "/fetch_subscription_details").param("access_token"));
        StartTestSupport.waitFor("the price", 10000, () -> {
            TextView amount = partner.findViewById(R.id.tvSubscriptionAmount);
            return amount != null && amount.getText().toString().contains("999");
        });

        partner.findViewById(R.id.btnPayNow).performClick();
        StartTestSupport.waitFor("the payment methods", 5000, () -> partner.findViewById(R.id.rlPaytmAllInOne) != null);
        partner.findViewById(R.id.rlPaytmAllInOne).performClick();
        partner.findViewById(R.id.btnConfirm).performClick();
        StubServer.Request payment = StartTestSupport.waitForRequest(server, "/make_partner_payment");
        assertEquals(String.valueOf(PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal()), payment.param("payment_preference"));

        WalletTestSupport.runStartedService(PaytmCallbackService.class);
        StartTestSupport.waitForRequest(server, "/verify_partner_payment");
        StartTestSupport.waitFor("the payment status", 10000, () -> partner.getSupportFragmentManager()
                .findFragmentByTag(PaymentStatusDialog.class.getName()) != null);
        View status = ((PaymentStatusDialog) partner.getSupportFragmentManager().findFragmentByTag(PaymentStatusDialog.class.getName())).getView();
        assertEquals(partner.getString(R.string.refer_earn_screen_tv_payment_failure_status),
                ((TextView) status.findViewById(R.id.tvPaymentStatus)).getText().toString());
    }
}
