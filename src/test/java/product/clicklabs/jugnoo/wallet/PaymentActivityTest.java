/*
 * Walks the drawer's wallet screen end to end against the stub server, reaching into the server's
 * user record to set and read the balance. Top-up codes go through recharge. An unknown code and a
 * reused code must both leave the balance unchanged, while a fresh code adds its value once.
 * Adding a card first makes a client-secret request. Only after the card library is told to
 * confirm the next setup does the server receive a card confirmation. Deleting the card reuses
 * that confirmation endpoint with a delete flag.
 */
package product.clicklabs.jugnoo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;
import stubserver.WalletEndpoints;

/**
 * From the drawer's wallet row: the balance, adding money with a top-up card (a code no one issued is
 * refused, an issued one adds its value once and shows in the wallet's balance and transactions), and adding a
 * card, which goes on to the card provider and adds nothing it did not confirm; a card it confirmed shows masked
 * and can be removed.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /**
     * Throws if no dialog has ever been shown; its first use sits behind a null check, and later
     * uses come after a dialog exists.
     */
    private static String dialogText() {
        return StartTestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void recharge(PaymentActivity wallet, String code) {
        ((EditText) wallet.findViewById(R.id.editTextTopupCardCode)).setText(code);
        StartTestSupport.tapShown(wallet.findViewById(R.id.buttonRecharge));
    }

    @Test
    public void topUpCardAddsMoneyOnceAndCardIsNotAddedUnconfirmed() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity home = StartTestSupport.logIn("9000004401", "Wallet User");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        // Set on the server's record before the wallet opens, so the balance fetch below reports
        // 125.
        user.balance = 125;
        PaymentActivity wallet = (PaymentActivity) WalletTestSupport.openMenuRow(home, MenuInfoTags.WALLET.getTag());
        assertEquals(user.accessToken, StartTestSupport.waitForRequest(server, "/fetch_wallet_balance").param("access_token"));
        StartTestSupport.waitFor("the balance", StartTestSupport.STEP, () -> StartTestSupport.visibleText(wallet.getWindow().getDecorView()).contains("125"));

        StartTestSupport.tapShown(wallet.findViewById(R.id.relativeLayoutWallet));
        StartTestSupport.waitFor("the top-up screen", StartTestSupport.STEP, () -> wallet.findViewById(R.id.editTextTopupCardCode) != null);
        recharge(wallet, "NOSUCHCARD");
        StartTestSupport.waitFor("the refusal", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() != null
                && dialogText().contains("This top-up card is not valid"));
        // Compares the doubles with zero tolerance, so the refused code must leave the balance at
        // exactly 125.
        assertEquals(125, user.balance, 0);

        // Issuing 50 makes the expected balance 125 + 50 = 175, which the screen must show.
        WalletEndpoints.issueTopupCardForTest("TOPUP50", 50);
        recharge(wallet, "TOPUP50");
        StartTestSupport.waitFor("the new balance", StartTestSupport.STEP, () -> StartTestSupport.visibleText(wallet.getWindow().getDecorView()).contains("175"));
        // The same code a second time must be refused, because an issued card adds its value only
        // once.
        recharge(wallet, "TOPUP50");
        StartTestSupport.waitFor("the used card refused", StartTestSupport.STEP, () -> dialogText().contains("This top-up card is not valid"));
        assertEquals(175, user.balance, 0);

        // Back returns to the wallet, and the balance label is read straight after, with no fetch
        // awaited.
        wallet.onBackPressed();
        StartTestSupport.waitFor("the wallet again", StartTestSupport.STEP, () -> wallet.findViewById(R.id.relativeLayoutWalletTransactions).isShown());
        assertEquals("175", ((TextView) wallet.findViewById(R.id.textViewMivevexCashBalanceValue)).getText().toString());
        StartTestSupport.tapShown(wallet.findViewById(R.id.relativeLayoutWalletTransactions));
        StartTestSupport.waitFor("the top-up in the transactions", StartTestSupport.STEP, () -> {
            RecyclerView list = wallet.findViewById(R.id.recyclerViewWalletTransactions);
            return list != null && StartTestSupport.visibleText(list).contains("Top-up card");
        });

        wallet.onBackPressed();
        // After the transactions list, back must bring the card row into view again before it can
        // be tapped.
        StartTestSupport.waitFor("the wallet again", StartTestSupport.STEP, () -> wallet.findViewById(R.id.relativeLayoutStripe).isShown());
        StartTestSupport.tapShown(wallet.findViewById(R.id.relativeLayoutStripe));
        StartTestSupport.waitFor("the add-card screen", StartTestSupport.STEP, () -> wallet.findViewById(R.id.btn_add_card) != null);
        ((EditText) wallet.findViewById(R.id.edt_card_number)).setText("4242 4242 4242 4242");
        ((EditText) wallet.findViewById(R.id.edt_date)).setText("12/34");
        ((EditText) wallet.findViewById(R.id.edt_cvv)).setText("123");
        ((EditText) wallet.findViewById(R.id.edtCardHolderName)).setText("Wallet User");
        StartTestSupport.tapShown(wallet.findViewById(R.id.btn_add_card));
        // Adding a card first asks the server for the card library's client secret, sent with the
        // user's token.
        assertEquals(user.accessToken, StartTestSupport.waitForRequest(server, "/get_stripe_client_secret").param("access_token"));
        StartTestSupport.waitFor("the provider's answer", StartTestSupport.STEP, () -> dialogText().contains(wallet.getString(R.string.stripe_add_card_error_not_confirmed)));
        // No confirm request has been logged, so the unconfirmed card was not added.
        assertNull(server.last("/confirm_stripe_3d_card"));

        // confirmed by the provider, the card is added; it shows masked and can be removed again
        com.stripe.android.Stripe.confirmNextSetupForTest();
        // Submits the same filled form again, now that the library will confirm the setup.
        StartTestSupport.tapShown(wallet.findViewById(R.id.btn_add_card));
        // The setup intent id sent on confirmation is kept, because removal must later name it as
        // the card id.
        String cardId = StartTestSupport.waitForRequest(server, "/confirm_stripe_3d_card").param("setup_intent_id");
        StartTestSupport.waitFor("the card added", StartTestSupport.STEP, () -> dialogText().contains("Card added"));
        WalletTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wallet.getString(R.string.dialog_ok));
        StartTestSupport.waitFor("the wallet again", StartTestSupport.STEP, () -> wallet.findViewById(R.id.relativeLayoutStripe).isShown());
        StartTestSupport.tapShown(wallet.findViewById(R.id.relativeLayoutStripe));
        // The saved card shows masked, as bullets followed by its last four digits.
        StartTestSupport.waitFor("the saved card", StartTestSupport.STEP, () -> wallet.findViewById(R.id.delete) != null
                && StartTestSupport.visibleText(wallet.getWindow().getDecorView()).contains("\u2022\u2022\u2022\u2022 4242"));
        StartTestSupport.tapShown(wallet.findViewById(R.id.delete));
        WalletTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wallet.getString(R.string.dialog_yes));
        // Removal reuses the confirm endpoint; the wait needs both the delete flag set to 1 on the
        // last such request and the removal dialog.
        StartTestSupport.waitFor("the card removed", StartTestSupport.STEP, () -> "1".equals(server.last("/confirm_stripe_3d_card").param("is_delete"))
                && dialogText().contains("Card removed"));
        assertEquals(cardId, server.last("/confirm_stripe_3d_card").param("card_id"));
    }
}
