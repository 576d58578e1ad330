/*
 * Drives the drawer's invite, partner-card and full-time subscription screens under Robolectric,
 * checking both what each screen shows and the requests the app sends. Each test logs in a new
 * user through StartTestSupport, seeds referral, credit or payment data through the endpoint
 * classes, then taps its way through activities, fragments and dialogs. The stub server started
 * before every test records requests, which waitForRequest reads, and clearReceived is called
 * before a request is awaited again so that the wait matches only the newer one. Screens fill in
 * after responses arrive, so each check polls with StartTestSupport.waitFor instead of reading the
 * view at once. The private helpers read the text of showing dialogs, tap a dialog button by its
 * label and wait for a fragment whose tag is its class name.
 */
package product.clicklabs.jugnoo.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.mimevo.home.PaytmCallbackService;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.home.fragments.ReferralEarningsFragment;
import product.clicklabs.jugnoo.promotion.fragments.ReferralLeaderboardFragmentNew;
import product.clicklabs.jugnoo.promotion.parttimepartner.fragments.ReferralCustomerDriverFragment;
import product.clicklabs.jugnoo.promotion.parttimepartner.fragments.ReferralTypesFragment;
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

/**
 * Invite and earn, partner programme and full-time partner subscription, from the drawer. Every
 * tap goes to a view shown with a size, as a finger can (StartTestSupport.tapShown).
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerScreensTest {

    /**
     * Set by setUp before every test; each test hands it to waitForRequest to read what the app
     * sent.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // JUnit builds a new test instance for each test method, so every test gets a server
        // reference of its own.
        server = StubServer.start();
    }

    /**
     * The invite screen shows the user's code, shares the invite and asks for the referral figures; once the
     * partner team has approved the user, the app (opened again) offers the leaderboard, which ranks the user, and
     * its back view returns to the invite, whose own back view closes the screen.
     */
    @Test
    public void inviteScreenShowsCodeFiguresAndLeaderboard() throws Exception {
        // Seeded before login; the downloads figure asserted as "3" further down matches this
        // count.
        ReferralEndpoints.addReferrals("Asha Referrer", 3);
        StartTestSupport.logIn("9000004901", "Asha Referrer");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        // Changed after login, so the invite screen sees the approval only once the app is
        // relaunched on the next line, which is why relaunch comes before openMenuRow.
        user.approvalStatus = 1;
        // One credit of 50.0: this single entry is what makes the first-rides figure read "1" and
        // the money earned read "50".
        ReferralEndpoints.addCredit(user.accessToken, 4901, "Ravi", "9000004999", 50.0);
        // The cast makes the test fail at once if the FREE_RIDES row opens any other screen.
        ShareActivity share = (ShareActivity) WalletTestSupport.openMenuRow(WalletTestSupport.relaunch(), MenuInfoTags.FREE_RIDES.getTag());
        assertEquals(user.referralCode, ((TextView) share.findViewById(R.id.tvReferralCodeValue)).getText().toString());
        assertEquals(user.accessToken, StartTestSupport.waitForRequest(server, "/referral_info").param("access_token"));
        // Invite via WhatsApp (not installed here) and More sharing options: the chooser gets the invite
        for (int id : new int[] {R.id.llWhatsappShare, R.id.tvMoreSharingOptions}) {
            // getNextStartedActivity consumes one started intent per call, so each tap is checked
            // against its own chooser; the invite text sits in the chooser's wrapped EXTRA_INTENT,
            // not on the chooser itself.
            StartTestSupport.tapShown(share.findViewById(id));
            assertInvite(user, shadowOf(share).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        }
        // the invite's media page plays its video
        StartTestSupport.waitFor("the media page", StartTestSupport.STEP, () -> share.findViewById(R.id.ivPlay) != null);
        StartTestSupport.tapShown(share.findViewById(R.id.ivPlay));
        assertEquals("inviteVideo", shadowOf(share).getNextStartedActivity().getStringExtra("VIDEO_ID"));

        StartTestSupport.tapShown(share.findViewById(R.id.rlLeaderBoard));
        // The leaderboard is requested by the user's name, not only by the session token.
        assertEquals("Asha Referrer", StartTestSupport.waitForRequest(server, "/get_leaderboard").param("user_name"));
        // This is the leaderboard class used by the invite screen, not
        // ReferralLeaderboardFragmentNew, which the part-time screen uses; its full name is the
        // fragment tag.
        String leaderboard = product.clicklabs.jugnoo.promotion.fragments.ReferralLeaderboardFragment.class.getName();
        // The fragment is added before its list is filled, so the wait needs both the tag and the
        // user's name on screen.
        StartTestSupport.waitFor("the leaderboard", StartTestSupport.STEP, () -> share.getSupportFragmentManager()
                .findFragmentByTag(leaderboard) != null
                && StartTestSupport.visibleText(share.getWindow().getDecorView()).contains("Asha Referrer"));
        // above the ranks, the user's own referral activity: people brought, their first rides, the money earned
        View activity = share.getSupportFragmentManager().findFragmentByTag(ReferralActivityFragment.class.getName()).getView();
        // Read from the activity fragment's own view, so these ids cannot match the same ids
        // elsewhere on the screen.
        assertEquals("3", ((TextView) activity.findViewById(R.id.textViewNumberOfDownloadsValue)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.textViewNumberOfFirstRidesValue)).getText().toString());
        assertEquals("50", ((TextView) activity.findViewById(R.id.textViewMoneyEarnedValue)).getText().toString());

        // The back view is looked up inside the leaderboard fragment because the invite screen has
        // an imageViewBack too; share.findViewById could return that one instead.
        StartTestSupport.tapShown(share.getSupportFragmentManager().findFragmentByTag(leaderboard).getView().findViewById(R.id.imageViewBack));
        // Returning to the invite is checked through the code view being shown again before its
        // own back view is tapped.
        StartTestSupport.waitFor("the invite again", StartTestSupport.STEP, () -> share.findViewById(R.id.tvReferralCodeValue).isShown());
        StartTestSupport.tapShown(share.findViewById(R.id.imageViewBack));
        assertTrue(share.isFinishing());
    }

    /**
     * From the partner cards the user sees: "Refer and win" invites a customer by SMS and WhatsApp and refers a driver,
     * twice (the cards take the user back each time); the part-time partner's leaderboard ranks the referrers and the
     * own rank lists the people brought; the bank account's details go for approval and, once the partner team
     * verified them, earnings are moved to the bank; the part-time card opens its screen again afterwards.
     */
    @Test
    public void partTimePartnerSeesLeaderboard() throws Exception {
        // Seeded under this user's name before login, so the part-time leaderboard has this
        // referrer to rank.
        ReferralEndpoints.addReferrals("Part Timer", 2);
        // logIn's returned home screen is passed straight to openMenuRow; the REFER_A_DRIVER row
        // is expected to open the partner cards.
        PartnerTypesActivity types = (PartnerTypesActivity) WalletTestSupport.openMenuRow(StartTestSupport.logIn("9000005001", "Part Timer"),
                MenuInfoTags.REFER_A_DRIVER.getTag());
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        String shown = StartTestSupport.visibleText(types.getWindow().getDecorView());
        // The visible text is the assertion message, so a failure prints what the cards actually
        // show.
        assertTrue(shown, shown.contains("Drive full time") && shown.contains("Drive part time") && shown.contains("Refer and win"));

        // Two passes prove that the cards come back usable after each round; the pass digit added
        // to the phone numbers tells one pass's intents and requests from the other's.
        for (int pass = 0; pass < 2; pass++) {
            StartTestSupport.tapShown(types.findViewById(R.id.cvReferWin));
            View referralTypes = shownFragment(types, ReferralTypesFragment.class).getView();
            assertTrue(StartTestSupport.visibleText(referralTypes).contains("Refer a driver"));
            StartTestSupport.tapShown(referralTypes.findViewById(R.id.vBgReferCustomer));
            // The customer and driver forms are the same fragment class, so the same tag lookup
            // finds either one.
            View form = shownFragment(types, ReferralCustomerDriverFragment.class).getView();
            ((TextView) form.findViewById(R.id.etDriverName)).setText("Leela Customer");
            ((TextView) form.findViewById(R.id.etDriverPhone)).setText("987650000" + pass);
            StartTestSupport.tapShown(form.findViewById(R.id.btnSendSMS));
            // A customer invite goes out as an smsto intent to the typed number; with pass 0 the
            // expected data is "smsto:9876500000".
            Intent sms = shadowOf(types).getNextStartedActivity();
            assertEquals("smsto:987650000" + pass, sms.getDataString());
            assertInvite(user, sms.getStringExtra("sms_body"));
            StartTestSupport.tapShown(form.findViewById(R.id.vBgWhatsapp)); // WhatsApp is not installed here: the chooser gets the invite
            assertInvite(user, shadowOf(types).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
            StartTestSupport.tapShown(form.findViewById(R.id.ivBack));
            // The form is gone once its tag no longer resolves, which shows the back view removed
            // it instead of only hiding it.
            StartTestSupport.waitFor("the referral types", StartTestSupport.STEP, () -> types.getSupportFragmentManager()
                    .findFragmentByTag(ReferralCustomerDriverFragment.class.getName()) == null);

            StartTestSupport.tapShown(referralTypes.findViewById(R.id.vBgReferDriver));
            View driverForm = shownFragment(types, ReferralCustomerDriverFragment.class).getView();
            ((TextView) driverForm.findViewById(R.id.etDriverName)).setText("Mohan Driver");
            ((TextView) driverForm.findViewById(R.id.etDriverPhone)).setText("987654321" + pass);
            StartTestSupport.tapShown(driverForm.findViewById(R.id.btnSendSMS));
            // Unlike the customer form, the driver form sends the referral to the server rather
            // than starting an SMS intent.
            assertEquals("987654321" + pass, StartTestSupport.waitForRequest(server, "/refer_driver").param("driver_phone_no"));
            String referred = "Mohan Driver (987654321" + pass + ") has been referred";
            // The server's answer comes as a dialog, so the wait reads every showing dialog
            // through dialogText.
            StartTestSupport.waitFor("the answer", StartTestSupport.STEP, () -> dialogText().contains(referred));
            // The OK label is taken from the app's own string resource, so the tap does not depend
            // on a hardcoded word.
            tapDialogButton(types.getString(R.string.dialog_ok));
            StartTestSupport.waitFor("the referral types", StartTestSupport.STEP, () -> types.getSupportFragmentManager()
                    .findFragmentByTag(ReferralCustomerDriverFragment.class.getName()) == null);
            // Closing the referral types returns to the cards, which the next pass must tap again.
            StartTestSupport.tapShown(referralTypes.findViewById(R.id.ivCross));
            StartTestSupport.waitFor("the partner cards", StartTestSupport.STEP, () -> types.getSupportFragmentManager()
                    .findFragmentByTag(ReferralTypesFragment.class.getName()) == null);
            // Without this, pass 1's wait for /refer_driver could be met by pass 0's request, and
            // the phone number check would fail.
            server.clearReceived();
        }

        StartTestSupport.tapShown(types.findViewById(R.id.cvPartTimePartner));
        // follow's result is cast, so a different started screen fails here.
        PartTimePartnerActivity partner = (PartTimePartnerActivity) StartTestSupport.follow(types);
        StartTestSupport.tapShown(partner.findViewById(R.id.btnLeaderboard));
        // Waiting for the request first ensures the board is shown with data asked for, not an
        // empty list.
        StartTestSupport.waitForRequest(server, "/get_leaderboard");
        View board = shownFragment(partner, ReferralLeaderboardFragmentNew.class).getView();
        StartTestSupport.waitFor("the leaderboard", StartTestSupport.STEP, () -> StartTestSupport.visibleText(board).contains("Part Timer"));
        // cvSelf is the user's own rank; tapping it asks for the details by user name.
        StartTestSupport.tapShown(board.findViewById(R.id.cvSelf));
        assertEquals("Part Timer", StartTestSupport.waitForRequest(server, "/get_leaderboard_item_details").param("user_name"));
        View detail = shownFragment(partner, ReferralLeaderboardItemDetailFragment.class).getView();
        StartTestSupport.waitFor("the people brought", StartTestSupport.STEP, () -> StartTestSupport.visibleText(detail).contains("Referred user 2"));
        // Each fragment's own back view is tapped in turn, the detail first and then the board.
        StartTestSupport.tapShown(detail.findViewById(R.id.imageViewBack));
        StartTestSupport.tapShown(board.findViewById(R.id.imageViewBack));

        // The credit is added while the partner screen is open; the earnings tap that follows
        // fetches it fresh.
        ReferralEndpoints.addCredit(user.accessToken, 5002, "Referred user 1", "9000000001", 80.0);
        StartTestSupport.tapShown(partner.findViewById(R.id.btnEarnings));
        StartTestSupport.waitForRequest(server, "/fetch_documents");
        View earnings = shownFragment(partner, ReferralEarningsFragment.class).getView();
        // the total carries its currency once
        StartTestSupport.waitFor("the total", StartTestSupport.STEP, () -> ((TextView) earnings.findViewById(R.id.tvTotalEarnings)).length() > 0);
        // The parent's visible text is compared, so a currency sign repeated by a sibling view
        // would also fail; a total of 80.0 must read "₹80" followed by the newline visibleText
        // ends with.
        assertEquals("₹80\n", StartTestSupport.visibleText((View) earnings.findViewById(R.id.tvTotalEarnings).getParent()));
        StartTestSupport.tapShown(earnings.findViewById(R.id.vBgTransferToAccount));
        // Only the form's root layout is kept; its EditText children are filled in order below.
        android.view.ViewGroup form = shownFragment(partner, DocumentUploadFragment.class).getView().findViewById(R.id.clRoot);
        String[] details = {"Part Timer", "001122334455", "BANK0001"};
        // field advances only on EditText children, so the first three are given name, account
        // number and code in layout order; a fourth EditText would run past the array.
        for (int i = 0, field = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof android.widget.EditText) {
                ((TextView) form.getChildAt(i)).setText(details[field++]);
            }
        }
        // The submit button is found by its label text within the form.
        WalletTestSupport.click(form, partner.getString(R.string.upload_document_screen_btn_submit));
        // The account number must reach the server among the document values.
        assertTrue(StartTestSupport.waitForRequest(server, "/update_doc_fields").param("doc_values").contains("001122334455"));
        StartTestSupport.waitFor("sent for approval", StartTestSupport.STEP, () -> dialogText().contains("Bank account details sent for approval"));
        // the document, fetched again (it has fields and no images), shows its new status
        StartTestSupport.waitFor("the document's status", StartTestSupport.STEP, () -> partner.getString(R.string.upload_document_screen_tv_approval_pending)
                .equals(((TextView) form.findViewById(R.id.tvDocStatus)).getText().toString()));
        // The OK dialog is closed only after the status has been checked, so both the dialog and
        // the refreshed status were seen together.
        tapDialogButton(partner.getString(R.string.dialog_ok));
        StartTestSupport.tapShown(partner.findViewById(R.id.imageViewBack));

        // Cleared right after, so the next wait for /fetch_documents matches this second fetch and
        // not the one made before verification.
        ReferralEndpoints.verifyDocumentsForTest(user.accessToken); // the partner team checked the account
        server.clearReceived();
        StartTestSupport.tapShown(partner.findViewById(R.id.btnEarnings));
        StartTestSupport.waitForRequest(server, "/fetch_documents");
        View verified = shownFragment(partner, ReferralEarningsFragment.class).getView();
        // The expected zero is formatted by the app's own Utils.formatCurrency, so the check does
        // not depend on how the currency is written; nothing has been transferred yet.
        StartTestSupport.waitFor("the verified account", StartTestSupport.STEP, () -> product.clicklabs.jugnoo.utils.Utils.formatCurrency("INR", 0.0)
                .equals(((TextView) verified.findViewById(R.id.tvTransferredToAccountValue)).getText().toString()));
        StartTestSupport.tapShown(verified.findViewById(R.id.tvTransferToAccount));
        StartTestSupport.waitFor("the transfer", StartTestSupport.STEP, () -> partner.getSupportFragmentManager()
                .findFragmentByTag(TransferToAccountDialog.class.getName()) != null);
        // The transfer dialog is a fragment tagged with its class name, so its view is reached
        // through the fragment manager.
        View transfer = partner.getSupportFragmentManager().findFragmentByTag(TransferToAccountDialog.class.getName()).getView();
        ((TextView) transfer.findViewById(R.id.etAmount)).setText("30");
        StartTestSupport.tapShown(transfer.findViewById(R.id.btnTransfer));
        // Transferring raises a confirmation dialog; its OK is taken from the latest dialog shown.
        StartTestSupport.tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        // The typed "30" is sent as a number, so the amount param reads "30.0".
        assertEquals("30.0", StartTestSupport.waitForRequest(server, "/mlm_withdraw_money").param("amount"));
        StartTestSupport.waitFor("the transfer's answer", StartTestSupport.STEP, () -> dialogText().contains("INR 30.0 is on its way to your bank account"));

        // back on the cards, the part-time card opens the partner screen again
        for (int i = 0; i < 5 && !partner.isFinishing(); i++) {
            // At most five steps back, ending early once the screen is finishing; each back press
            // is followed by a wait whose condition holds at once, with 100 as its limit.
            partner.onBackPressed();
            StartTestSupport.waitFor("the step back", 100, () -> true);
        }
        assertTrue(partner.isFinishing());
        // The cards screen stays under the partner screen, so the same card can be tapped again.
        StartTestSupport.tapShown(types.findViewById(R.id.cvPartTimePartner));
        assertTrue(StartTestSupport.follow(types) instanceof PartTimePartnerActivity);
    }

    /**
     * The invite the user shares: the sharing message and the link back into the app, with the user's code and the
     * user's own id, and no part of the session's access token.
     */
    private static void assertInvite(CoreEndpoints.User user, String text) {
        // The text must open with the code phrase and hold the app link built from the code and
        // the user id.
        assertTrue(text, text.startsWith("Use my referral code " + user.referralCode)
                && text.contains("mivevex://invite?referral_code=" + user.referralCode + "&user_id=" + user.userId));
        // A 6-character window slides over the token; a 40-character token gives 35 checks (i from
        // 0 to 34), and a token under 6 characters gives none.
        for (int i = 0; i + 6 <= user.accessToken.length(); i++) {
            assertFalse(text, text.contains(user.accessToken.substring(i, i + 6)));
        }
    }

    /** The text of the dialogs showing. */
    private static String dialogText() {
        StringBuilder text = new StringBuilder();
        // ShadowDialog.getShownDialogs can still list dialogs that have been dismissed, so only
        // those still showing add their text.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                text.append(StartTestSupport.visibleText(dialog.getWindow().getDecorView()));
            }
        }
        return text.toString();
    }

    /** Taps the button with this word on the dialog showing last that has it, where it is shown with a size. */
    private static void tapDialogButton(String word) {
        View button = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog that is not showing, or has no such word, yields null.
            View found = dialog.isShowing() ? WalletTestSupport.withText(dialog.getWindow().getDecorView(), word) : null;
            // A null result keeps the earlier match, so the last showing dialog in the list that
            // has the word wins.
            button = found != null ? found : button;
        }
        if (button == null) {
            // The message carries all showing dialog text, so a failure shows what was on screen
            // instead.
            throw new AssertionError("no \"" + word + "\" on a dialog:\n" + dialogText());
        }
        StartTestSupport.tapShown(button);
    }

    /** Waits until the screen shows the fragment of this type (tagged with its class name) and returns it. */
    private static Fragment shownFragment(androidx.fragment.app.FragmentActivity screen, Class<? extends Fragment> type) {
        // The fragment counts only when it is found by tag and its view exists and is shown; being
        // added is not enough.
        StartTestSupport.waitFor(type.getSimpleName(), StartTestSupport.STEP, () -> {
            Fragment f = screen.getSupportFragmentManager().findFragmentByTag(type.getName());
            return f != null && f.getView() != null && f.getView().isShown();
        });
        // Looked up again because the wait's condition returns only a boolean, not the fragment.
        return screen.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /**
     * From the full-time card the user sees, twice: the subscription shows the plan's price and, paid by
     * Paytm, answers unpaid on screen; "Try again" closes the answer and the back view leads to the cards.
     */
    @Test
    public void fullTimeSubscriptionAnswersUnpaid() throws Exception {
        HomeSwitcherActivity home = StartTestSupport.logIn("9000005101", "Full Timer");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        // Registers this payment mode for the user, so the payment step can offer the row tapped
        // at rlPaytmAllInOne.
        WalletEndpoints.addPaymentModeForTest(user.accessToken, "paytm_all_in_one");
        PartnerTypesActivity types = (PartnerTypesActivity) WalletTestSupport.openMenuRow(home, MenuInfoTags.REFER_A_DRIVER.getTag());
        for (int pass = 0; pass < 2; pass++) {
            // Cleared at the start of each pass, so every awaited request below belongs to the
            // current pass.
            server.clearReceived();
            StartTestSupport.tapShown(types.findViewById(R.id.cvFullTimePartner));
            FullTimePartnerActivity partner = (FullTimePartnerActivity) StartTestSupport.follow(types);
            StartTestSupport.tapShown(partner.findViewById(R.id.btnWhatWeDo));
            // Opening what-we-do fetches the subscription details with the session token.
            assertEquals(user.accessToken, StartTestSupport.waitForRequest(server, "/fetch_subscription_details").param("access_token"));
            StartTestSupport.waitFor("the price", StartTestSupport.STEP, () -> {
                TextView amount = partner.findViewById(R.id.tvSubscriptionAmount);
                // The amount view may not exist or be shown before the details arrive, hence the
                // null and shown checks before the price text.
                return amount != null && amount.isShown() && amount.getText().toString().contains("999");
            });

            StartTestSupport.tapShown(partner.findViewById(R.id.btnPayNow));
            StartTestSupport.waitFor("the payment methods", StartTestSupport.STEP, () -> partner.findViewById(R.id.rlPaytmAllInOne) != null
                    && partner.findViewById(R.id.rlPaytmAllInOne).isShown());
            StartTestSupport.tapShown(partner.findViewById(R.id.rlPaytmAllInOne));
            StartTestSupport.tapShown(partner.findViewById(R.id.btnConfirm));
            StubServer.Request payment = StartTestSupport.waitForRequest(server, "/make_partner_payment");
            // The payment preference is sent as the option's number from getOrdinal, not its name.
            assertEquals(String.valueOf(PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal()), payment.param("payment_preference"));

            // Running the service the app started drives the payment callback, which leads the app
            // to ask for /verify_partner_payment.
            WalletTestSupport.runStartedService(PaytmCallbackService.class);
            StartTestSupport.waitForRequest(server, "/verify_partner_payment");
            StartTestSupport.waitFor("the payment status", StartTestSupport.STEP, () -> partner.getSupportFragmentManager()
                    .findFragmentByTag(PaymentStatusDialog.class.getName()) != null);
            // The status dialog is a fragment tagged by class name and appears only after the
            // verification.
            PaymentStatusDialog status = (PaymentStatusDialog) partner.getSupportFragmentManager().findFragmentByTag(PaymentStatusDialog.class.getName());
            // The failure text and, next, the failure drawable's resource id show the payment was
            // answered as unpaid.
            assertEquals(partner.getString(R.string.refer_earn_screen_tv_payment_failure_status),
                    ((TextView) status.getView().findViewById(R.id.tvPaymentStatus)).getText().toString());
            assertEquals(R.drawable.ic_payment_failure, shadowOf(((ImageView) status.getView()
                    .findViewById(R.id.ivPaymentPlaceholder)).getDrawable()).getCreatedFromResId());
            // The button is found by its label within the status dialog's view.
            WalletTestSupport.click(status.getView(), partner.getString(R.string.payment_status_dialog_btn_try_again));
            StartTestSupport.waitFor("the answer to close", StartTestSupport.STEP, () -> partner.getSupportFragmentManager()
                    .findFragmentByTag(PaymentStatusDialog.class.getName()) == null);
            // Up to five taps on the back view, stopping once the screen is finishing, so each
            // pass leaves the full-time screen and returns to the cards.
            for (int i = 0; i < 5 && !partner.isFinishing(); i++) {
                StartTestSupport.tapShown(partner.findViewById(R.id.ivBack));
            }
            assertTrue(partner.isFinishing());
        }
    }
}
