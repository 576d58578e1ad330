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
import org.robolectric.shadows.ShadowDialog;

import com.mimevo.home.PaytmCallbackService;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.fragments.DocumentUploadFragment;
import product.clicklabs.jugnoo.home.dialogs.TransferToAccountDialog;
import product.clicklabs.jugnoo.promotion.fragments.ReferralActivityFragment;
import product.clicklabs.jugnoo.promotion.fragments.ReferralLeaderboardItemDetailFragment;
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
     * Job 49: the invite screen shows the user's code, shares the invite and asks for the referral figures; once the
     * partner team has approved the user, the app (opened again) offers the leaderboard, which ranks the user.
     */
    @Test
    public void inviteScreenShowsCodeFiguresAndLeaderboard() throws Exception {
        ReferralEndpoints.addReferrals("Asha Referrer", 3);
        StartTestSupport.logIn("9000004901", "Asha Referrer");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        user.approvalStatus = 1;
        ReferralEndpoints.addCredit(user.accessToken, 4901, "Ravi", "9000004999", 50.0);
        ShareActivity share = (ShareActivity) WalletTestSupport.openMenuRow(WalletTestSupport.relaunch(), MenuInfoTags.FREE_RIDES.getTag());
        assertEquals(user.referralCode, ((TextView) share.findViewById(R.id.tvReferralCodeValue)).getText().toString());
        assertEquals(user.accessToken, StartTestSupport.waitForRequest(server, "/referral_info").param("access_token"));
        // Invite via WhatsApp (not installed here) and More sharing options: the chooser gets the invite
        for (int id : new int[] {R.id.llWhatsappShare, R.id.tvMoreSharingOptions}) {
            share.findViewById(id).performClick();
            assertInvite(user, shadowOf(share).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        }

        share.findViewById(R.id.rlLeaderBoard).performClick();
        assertEquals("Asha Referrer", StartTestSupport.waitForRequest(server, "/get_leaderboard").param("user_name"));
        StartTestSupport.waitFor("the leaderboard", StartTestSupport.STEP, () -> share.getSupportFragmentManager()
                .findFragmentByTag(product.clicklabs.jugnoo.promotion.fragments.ReferralLeaderboardFragment.class.getName()) != null
                && StartTestSupport.visibleText(share.getWindow().getDecorView()).contains("Asha Referrer"));
        // above the ranks, the user's own referral activity: people brought, their first rides, the money earned
        View activity = share.getSupportFragmentManager().findFragmentByTag(ReferralActivityFragment.class.getName()).getView();
        assertEquals("3", ((TextView) activity.findViewById(R.id.textViewNumberOfDownloadsValue)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.textViewNumberOfFirstRidesValue)).getText().toString());
        assertEquals("50", ((TextView) activity.findViewById(R.id.textViewMoneyEarnedValue)).getText().toString());
    }

    /**
     * Job 50: the partner types from the login are shown; "Refer and win" invites a customer by SMS and refers a
     * driver; the part-time partner's leaderboard ranks the referrers and the own rank lists the people brought; the
     * bank account's details go for approval and, once the partner team verified them, earnings are moved to the bank.
     */
    @Test
    public void partTimePartnerSeesLeaderboard() throws Exception {
        ReferralEndpoints.addReferrals("Part Timer", 2);
        PartnerTypesActivity types = (PartnerTypesActivity) WalletTestSupport.openMenuRow(StartTestSupport.logIn("9000005001", "Part Timer"),
                MenuInfoTags.REFER_A_DRIVER.getTag());
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        String shown = StartTestSupport.visibleText(types.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Drive full time") && shown.contains("Drive part time") && shown.contains("Refer and win"));

        types.findViewById(R.id.cvReferWin).performClick();
        StartTestSupport.waitFor("refer and win", StartTestSupport.STEP, () -> StartTestSupport.visibleText(types.getWindow().getDecorView()).contains("Refer a driver"));
        types.findViewById(R.id.vBgReferCustomer).performClick();
        StartTestSupport.waitFor("the customer's form", StartTestSupport.STEP, () -> types.findViewById(R.id.etDriverName) != null);
        ((TextView) types.findViewById(R.id.etDriverName)).setText("Leela Customer");
        ((TextView) types.findViewById(R.id.etDriverPhone)).setText("9876500000");
        types.findViewById(R.id.btnSendSMS).performClick();
        Intent sms = shadowOf(types).getNextStartedActivity();
        assertEquals("smsto:9876500000", sms.getDataString());
        assertInvite(user, sms.getStringExtra("sms_body"));
        types.onBackPressed();
        types.findViewById(R.id.vBgReferDriver).performClick();
        StartTestSupport.waitFor("the driver's form", StartTestSupport.STEP, () -> types.findViewById(R.id.etDriverName) != null);
        ((TextView) types.findViewById(R.id.etDriverName)).setText("Mohan Driver");
        ((TextView) types.findViewById(R.id.etDriverPhone)).setText("9876543210");
        types.findViewById(R.id.btnSendSMS).performClick();
        assertEquals("9876543210", StartTestSupport.waitForRequest(server, "/refer_driver").param("driver_phone_no"));
        StartTestSupport.waitFor("the answer", StartTestSupport.STEP, () -> dialogText().contains("Mohan Driver (9876543210) has been referred"));
        types.onBackPressed();

        types.findViewById(R.id.cvPartTimePartner).performClick();
        PartTimePartnerActivity partner = (PartTimePartnerActivity) StartTestSupport.follow(types);
        partner.findViewById(R.id.btnLeaderboard).performClick();
        StartTestSupport.waitForRequest(server, "/get_leaderboard");
        StartTestSupport.waitFor("the leaderboard", StartTestSupport.STEP, () -> StartTestSupport.visibleText(partner.getWindow().getDecorView()).contains("Part Timer"));
        partner.findViewById(R.id.cvSelf).performClick();
        assertEquals("Part Timer", StartTestSupport.waitForRequest(server, "/get_leaderboard_item_details").param("user_name"));
        StartTestSupport.waitFor("the people brought", StartTestSupport.STEP, () -> partner.getSupportFragmentManager()
                .findFragmentByTag(ReferralLeaderboardItemDetailFragment.class.getName()) != null
                && StartTestSupport.visibleText(partner.getWindow().getDecorView()).contains("Referred user 2"));
        partner.onBackPressed();
        partner.onBackPressed();

        ReferralEndpoints.addCredit(user.accessToken, 5002, "Referred user 1", "9000000001", 80.0);
        partner.findViewById(R.id.btnEarnings).performClick();
        StartTestSupport.waitForRequest(server, "/fetch_documents");
        StartTestSupport.waitFor("the earnings", StartTestSupport.STEP, () -> partner.findViewById(R.id.vBgTransferToAccount) != null);
        partner.findViewById(R.id.vBgTransferToAccount).performClick();
        StartTestSupport.waitFor("the bank details", StartTestSupport.STEP, () -> partner.getSupportFragmentManager()
                .findFragmentByTag(DocumentUploadFragment.class.getName()) != null);
        android.view.ViewGroup form = partner.getSupportFragmentManager().findFragmentByTag(DocumentUploadFragment.class.getName())
                .getView().findViewById(R.id.clRoot);
        String[] details = {"Part Timer", "001122334455", "BANK0001"};
        for (int i = 0, field = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof android.widget.EditText) {
                ((TextView) form.getChildAt(i)).setText(details[field++]);
            }
        }
        partner.findViewById(R.id.btSubmit).performClick();
        assertTrue(StartTestSupport.waitForRequest(server, "/update_doc_fields").param("doc_values").contains("001122334455"));
        StartTestSupport.waitFor("sent for approval", StartTestSupport.STEP, () -> dialogText().contains("Bank account details sent for approval"));
        StartTestSupport.clickButtonWithText(ShadowDialog.getLatestDialog(), partner.getString(R.string.dialog_ok));
        partner.onBackPressed();

        ReferralEndpoints.verifyDocumentsForTest(user.accessToken); // the partner team checked the account
        server.clearReceived();
        partner.findViewById(R.id.btnEarnings).performClick();
        StartTestSupport.waitForRequest(server, "/fetch_documents");
        StartTestSupport.waitFor("the verified account", StartTestSupport.STEP, () -> partner.findViewById(R.id.tvTransferredToAccountValue) != null
                && product.clicklabs.jugnoo.utils.Utils.formatCurrency("INR", 0.0).equals(
                ((TextView) partner.findViewById(R.id.tvTransferredToAccountValue)).getText().toString()));
        partner.findViewById(R.id.tvTransferToAccount).performClick();
        StartTestSupport.waitFor("the transfer", StartTestSupport.STEP, () -> partner.getSupportFragmentManager()
                .findFragmentByTag(TransferToAccountDialog.class.getName()) != null);
        View transfer = partner.getSupportFragmentManager().findFragmentByTag(TransferToAccountDialog.class.getName()).getView();
        ((TextView) transfer.findViewById(R.id.etAmount)).setText("30");
        transfer.findViewById(R.id.btnTransfer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals("30.0", StartTestSupport.waitForRequest(server, "/mlm_withdraw_money").param("amount"));
        StartTestSupport.waitFor("the transfer's answer", StartTestSupport.STEP, () -> dialogText().contains("INR 30.0 is on its way to your bank account"));
    }

    /** The invite the user shares: the sharing message and the link back into the app, with the user's code. */
    private static void assertInvite(CoreEndpoints.User user, String text) {
        assertTrue(text, text.startsWith("Use my referral code " + user.referralCode)
                && text.contains("mivevex://invite?referral_code=" + user.referralCode + "&user_id="));
    }

    /** The text of the dialogs showing. */
    private static String dialogText() {
        StringBuilder text = new StringBuilder();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                text.append(StartTestSupport.visibleText(dialog.getWindow().getDecorView()));
            }
        }
        return text.toString();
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
        StartTestSupport.waitFor("the price", StartTestSupport.STEP, () -> {
            TextView amount = partner.findViewById(R.id.tvSubscriptionAmount);
            return amount != null && amount.getText().toString().contains("999");
        });

        partner.findViewById(R.id.btnPayNow).performClick();
        StartTestSupport.waitFor("the payment methods", StartTestSupport.STEP, () -> partner.findViewById(R.id.rlPaytmAllInOne) != null);
        partner.findViewById(R.id.rlPaytmAllInOne).performClick();
        partner.findViewById(R.id.btnConfirm).performClick();
        StubServer.Request payment = StartTestSupport.waitForRequest(server, "/make_partner_payment");
        assertEquals(String.valueOf(PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal()), payment.param("payment_preference"));

        WalletTestSupport.runStartedService(PaytmCallbackService.class);
        StartTestSupport.waitForRequest(server, "/verify_partner_payment");
        StartTestSupport.waitFor("the payment status", StartTestSupport.STEP, () -> partner.getSupportFragmentManager()
                .findFragmentByTag(PaymentStatusDialog.class.getName()) != null);
        View status = ((PaymentStatusDialog) partner.getSupportFragmentManager().findFragmentByTag(PaymentStatusDialog.class.getName())).getView();
        assertEquals(partner.getString(R.string.refer_earn_screen_tv_payment_failure_status),
                ((TextView) status.findViewById(R.id.tvPaymentStatus)).getText().toString());
    }
}
