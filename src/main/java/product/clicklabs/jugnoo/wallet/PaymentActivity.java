/*
 * Hosts the wallet and payment-card screens in one activity. onCreate reads the
 * "paymentActivityPath" and "wallet_type" extras to pick the first fragment for R.id.fragLayout,
 * and each fragment is added under its class name as both tag and back-stack name so later code
 * can find it again. Card changes arrive through onCardsUpdated, and balance refreshes go through
 * fetchWalletBalance, whose success callback calls refreshWalletFragments to broadcast an update
 * and resume the tagged fragments. Back presses go through onBackPressed and navigateBack, and the
 * activity finishes when one back-stack entry is left.
 */
package product.clicklabs.jugnoo.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mimevo.feed.ui.api.APICommonCallback;
import com.mimevo.feed.ui.api.ApiCommon;
import com.mimevo.feed.ui.api.ApiName;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.BaseFragmentActivity;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.apis.ApiFetchWalletBalance;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.retrofit.model.AddCardPayStackModel;
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue;
import product.clicklabs.jugnoo.stripe.StripeAddCardFragment;
import product.clicklabs.jugnoo.stripe.StripeCardsStateListener;
import product.clicklabs.jugnoo.stripe.StripeViewCardFragment;
import product.clicklabs.jugnoo.stripe.model.StripeCardData;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.wallet.fragments.AddCardWebViewFragment;
import product.clicklabs.jugnoo.wallet.fragments.AddWalletFragment;
import product.clicklabs.jugnoo.wallet.fragments.WalletFragment;
import product.clicklabs.jugnoo.wallet.fragments.WalletRechargeFragment;
import product.clicklabs.jugnoo.wallet.fragments.WalletTransactionsFragment;
import product.clicklabs.jugnoo.wallet.models.PaymentActivityPath;
import product.clicklabs.jugnoo.wallet.models.PaymentModeConfigData;
import product.clicklabs.jugnoo.wallet.models.WalletAddMoneyState;
import product.clicklabs.jugnoo.white.R;

public class PaymentActivity extends BaseFragmentActivity implements StripeCardsStateListener, WalletFragment.WalletFragmentListener {

    /**
     * Set to INIT at the end of onCreate and after a resume that skipped the refetch; onResume
     * skips the balance refetch while it is SUCCESS.
     */
    private WalletAddMoneyState addMoneyState;

    private final String tag = PaymentActivity.class.getSimpleName();
    /**
     * Defaults to the WALLET path and is overwritten in onCreate from the "paymentActivityPath"
     * extra.
     */
    public int activityPath = PaymentActivityPath.WALLET.getOrdinal();
    /**
     * Filled only on the WALLET_ADD_MONEY path when the "payment_recharge_value" extra exists;
     * otherwise it stays empty.
     */
    public String rechargeValue = "";

    /**
     * Set by onCardsUpdated when no dialog flag is passed, and cleared by onBackPressed. While it
     * is true and the card list is visible, one back press only clears it and the activity stays
     * on screen.
     */
    private boolean cardsAdded = false;
    /**
     * Makes the next onResume skip the balance refetch. onNewIntent sets it, and so does the
     * direct wallet-transactions launch; onResume clears it each time.
     */
    boolean newIntentReceived = false;

    /**
     * Created once, on the first fetchWalletBalance call. Its callback reads the fields below
     * instead of the first call's arguments, so later calls and retries use the newest request.
     */
    private ApiFetchWalletBalance walletBalanceApi = null;
    /**
     * Default "Refresh" matches neither named branch in refreshWalletFragments, so a plain refresh
     * only resumes WalletFragment.
     */
    private String fragmentName = "Refresh";
    private int paymentOrdinal = PaymentOption.CASH.getOrdinal();

    /**
     * Passes the formatted "message" extra to AddWalletFragment when that fragment is present. A
     * missing or empty message, or a missing fragment, does nothing. Any exception is only logged.
     */
    private void showMessageFromIntent(Intent intent) {
        try {
            String message = "";
            if (intent.hasExtra("message")) {
                message = Utils.formatMessage(intent.getStringExtra("message"));
            }
            if (Utils.isValid(message)
                    && !"".equalsIgnoreCase(message)) {
                Fragment addWalletFragment = getSupportFragmentManager().findFragmentByTag(AddWalletFragment.class.getName());
                if(addWalletFragment != null) {
                    ((AddWalletFragment) addWalletFragment).onMessageReceived(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles card-list changes for three card kinds. A PAY_STACK_CARD change goes back one screen
     * and refetches the balance, then returns before the WalletFragment update and the dialog. A
     * STRIPE_CARDS change stores the list in the wallet core. If the list is non-empty, it also
     * pushes the list to a card-view fragment that is added and to the Stripe payment-mode config.
     * Any other option is stored as accept-card data.
     */
    @Override
    public void onCardsUpdated(ArrayList<StripeCardData> cardsList, String message,
                               boolean dialog, PaymentOption paymentOption) {
        PaymentModeConfigData paymentModeConfigData;
        if(paymentOption.getOrdinal() == PaymentOption.PAY_STACK_CARD.getOrdinal()){
            onBackPressed();
            // Passing WalletFragment's name makes refreshWalletFragments take neither named
            // branch, so it only broadcasts and resumes WalletFragment.
            fetchWalletBalance(WalletFragment.class.getName(), PaymentOption.PAY_STACK_CARD.getOrdinal());
            return;
        } else if(paymentOption.getOrdinal() == PaymentOption.STRIPE_CARDS.getOrdinal()){
            paymentModeConfigData = MyApplication.getInstance().getWalletCore().setStripeCardData(cardsList);
            if (cardsList.size() > 0) {
                StripeViewCardFragment stripeViewCardFragment = (StripeViewCardFragment) getSupportFragmentManager().findFragmentByTag(StripeViewCardFragment.class.getName());
                if (stripeViewCardFragment != null && stripeViewCardFragment.isAdded()) {
                    stripeViewCardFragment.setCardsList(cardsList);
                }
                MyApplication.getInstance().getWalletCore().getPaymentModeConfig(PaymentOption.STRIPE_CARDS.getOrdinal()).setCardsData(cardsList);
            }
        } else{
            paymentModeConfigData = MyApplication.getInstance().getWalletCore().setAcceptCardData(cardsList);
        }


        // The config returned by the wallet core is what WalletFragment shows as this card mode's
        // status.
        if(getSupportFragmentManager().findFragmentByTag(WalletFragment.class.getName()) != null){
            ((WalletFragment)getSupportFragmentManager().findFragmentByTag(WalletFragment.class.getName())).updateCardStatus(paymentModeConfigData);
        }


        // Without the dialog flag, clears the default payment option when the ride's pickup option
        // is this card mode, and records whether any cards remain. Example: an empty list sets
        // cardsAdded to false, so the next back press on the card list navigates back.
        if (!dialog) {
            if (Data.autoData != null) {
                if (Data.autoData.getPickupPaymentOption() == paymentModeConfigData.getPaymentOption()) {
                    MyApplication.getInstance().getWalletCore().setDefaultPaymentOption(null);
                }
            }

            if (cardsList.size() > 0) {
                cardsAdded = true;
            } else {
                cardsAdded = false;
            }
        }

        // The message dialog decides the exit when dismissed. It returns RESULT_OK and finishes
        // only when the dialog flag is set and the launching intent had "add_card_driver_tip"
        // true; otherwise it acts as a back press.
        DialogPopup.showSimpleDialog(this, "", message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog && getIntent().getBooleanExtra("add_card_driver_tip", false)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    onBackPressed();
                }
            }
        });
    }



    /**
     * Stores the target fragment name and payment option, then starts a balance fetch with the
     * stored api. On success, refreshWalletFragments receives those stored values.
     */
    public void fetchWalletBalance(String fName, int pOrdinal) {
        try{
            fragmentName = fName;
            paymentOrdinal = pOrdinal;
            if (walletBalanceApi == null) {
                walletBalanceApi = new ApiFetchWalletBalance(this,
                        new ApiFetchWalletBalance.Callback() {
                            @Override
                            public void onSuccess() {
                                refreshWalletFragments(fragmentName, paymentOrdinal);
                            }

                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onFirstButton(View view) {

                            }

                            // The second dialog button retries with the last stored fragment name
                            // and payment option.
                            @Override
                            public void onSecondButton(View view) {
                                fetchWalletBalance(fragmentName, paymentOrdinal);
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
            }
            // Chooses the service type from two saved flags. The shuttle flag is checked first, so
            // it wins if both are true; with neither flag set, the plain balance fetch runs.
            if(Prefs.with(PaymentActivity.this).getBoolean("shuttle_fetch_wallet_balance_hit", false)){
                walletBalanceApi.fetchBalanceOfType(true, ServiceTypeValue.SHUTTLE.getType());
            } else  if(Prefs.with(PaymentActivity.this).getBoolean("car_rental_fetch_wallet_balance_hit", false)){
                walletBalanceApi.fetchBalanceOfType(true, ServiceTypeValue.CAR_RENTAL.getType());
            } else{
                walletBalanceApi.fetchBalance(true);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Finishes with a left-slide animation when exactly one back-stack entry is left. Otherwise it
     * pops the top entry. If both the add-card web view and the Stripe add-card fragment are in
     * the manager, it first pops one entry immediately, so two entries go in total.
     */
    public void navigateBack(){
        if(getSupportFragmentManager().getBackStackEntryCount() == 1){
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } else{
            Fragment addCardWebViewFragment = getSupportFragmentManager().findFragmentByTag(AddCardWebViewFragment.class.getName());
            Fragment stripeAddCardFragment = getSupportFragmentManager().findFragmentByTag(StripeAddCardFragment.class.getName());
            if(addCardWebViewFragment != null && stripeAddCardFragment != null){
                getSupportFragmentManager().popBackStackImmediate();
            }
            super.onBackPressed();
        }
    }

    /**
     * Sends the local "INTENT_ACTION_WALLET_UPDATE" broadcast before anything else, so listeners
     * refresh whichever fragment called. For the recharge fragment, it sets the default payment
     * option and resumes and resets that screen in place. For the add-wallet fragment, it sets the
     * default and navigates back. In every case, WalletFragment is then resumed if it is still
     * present.
     */
    public void refreshWalletFragments(String fragmentName, int pOrdinal) {
        Intent intent = new Intent("INTENT_ACTION_WALLET_UPDATE");
        LocalBroadcastManager.getInstance(PaymentActivity.this).sendBroadcast(intent);

        try {
            if (fragmentName.equalsIgnoreCase(WalletRechargeFragment.class.getName())) {
                MyApplication.getInstance().getWalletCore().setDefaultPaymentOption(pOrdinal);
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(WalletRechargeFragment.class.getName());
                if (fragment != null) {
                    ((WalletRechargeFragment) fragment).onResume();
                    ((WalletRechargeFragment) fragment).resetScreen();
                }
            } else if (fragmentName.equalsIgnoreCase(AddWalletFragment.class.getName())){
                MyApplication.getInstance().getWalletCore().setDefaultPaymentOption(pOrdinal);
                navigateBack();

            }
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(WalletFragment.class.getName());
            if (fragment != null) {
                fragment.onResume();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server to start a Paystack card setup with empty params and a loader. On error, the
     * message dialog leads back one screen. On success, the returned authorization URL opens in
     * AddCardWebViewFragment above the current screen.
     */
    @Override
    public void onPayStackSetupRequested() {
        final HashMap<String, String> params = new HashMap<>();
        new ApiCommon<AddCardPayStackModel>(this).showLoader(true)
                .execute(params, ApiName.ADD_CARD_PAYSTACK, new APICommonCallback<AddCardPayStackModel>() {
                    @Override
                    public boolean onError(final AddCardPayStackModel addCardPayStackModel, String message, int flag) {
                        // The isFinishing checks stop a dialog or a transaction on an activity
                        // that is already closing.
                        if (!isFinishing()) {
                            DialogPopup.showSimpleDialog(PaymentActivity.this, "", message, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!isFinishing()) {
                                        onBackPressed();
                                    }
                                }
                            });
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(final AddCardPayStackModel addCardPayStackModel, String message, int flag) {
                        if (!isFinishing()) {
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction()
                                    .add(R.id.fragLayout, AddCardWebViewFragment.newInstance(addCardPayStackModel.getAuthorizationUrl(),
                                            1, PaymentOption.PAY_STACK_CARD),
                                            AddCardWebViewFragment.class.getName())
                                    .addToBackStack(AddCardWebViewFragment.class.getName());

                            // The top back-stack entry's name equals its fragment's tag, because
                            // every add here uses the class name for both, so the current screen
                            // can be hidden. On the launch path nothing has been added yet, so
                            // nothing is hidden.
                            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                                fragmentTransaction.hide(getSupportFragmentManager()
                                        .findFragmentByTag(getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName()));
                            }
                            fragmentTransaction.commit();
                        }
                    }
                });
    }

    /**
     * Resumes only WalletFragment, with no broadcast and no change to the default payment option.
     */
    public void refreshWalletFragment() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(WalletFragment.class.getName());
            if (fragment != null) {
                fragment.onResume();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks in order. A visible recharge fragment in screen state 0 is reset and the activity
     * stays. A visible card list with cardsAdded set only clears the flag. Anything else goes to
     * navigateBack. If an exception occurs, the platform back press is the fallback.
     */
    @Override
    public void onBackPressed() {
        try {
            Fragment fragmentRecharge = getSupportFragmentManager().findFragmentByTag(WalletRechargeFragment.class.getName());
            Fragment fragmentViewCards = getSupportFragmentManager().findFragmentByTag(StripeViewCardFragment.class.getName());
            if (fragmentRecharge != null && fragmentRecharge.isVisible() && fragmentRecharge instanceof WalletRechargeFragment
                    && ((WalletRechargeFragment) fragmentRecharge).getScreenState() == 0) {
                ((WalletRechargeFragment) fragmentRecharge).resetScreen();
            } else if (fragmentViewCards != null && fragmentViewCards.isVisible() && fragmentViewCards instanceof StripeViewCardFragment && cardsAdded) {
                cardsAdded = false;
            } else {
                navigateBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        new ASSL(PaymentActivity.this, (ViewGroup) findViewById(R.id.fragLayout), 1134, 720, false);

        // A missing path extra is treated as WALLET.
        activityPath = getIntent().getIntExtra("paymentActivityPath", PaymentActivityPath.WALLET.getOrdinal());
        if(PaymentActivityPath.WALLET.getOrdinal() == activityPath) {
            // With "wallet_transactions" equal to 1, the transaction list opens directly instead
            // of the wallet. newIntentReceived is set so the first onResume skips the refetch.
            if(getIntent().getIntExtra("wallet_transactions", 0) == 1){
                newIntentReceived = true;
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragLayout, WalletTransactionsFragment.newInstance(0),
                                WalletTransactionsFragment.class.getName())
                        .addToBackStack(WalletTransactionsFragment.class.getName())
                        .commitAllowingStateLoss();
            }
            else{
                getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragLayout, WalletFragment.newInstance(),
                            WalletFragment.class.getName())
                    .addToBackStack(WalletFragment.class.getName())
                    .commit();
            }

        } else if(PaymentActivityPath.WALLET_ADD_MONEY.getOrdinal() == activityPath) {
            // A recharge value is kept only when the extra is present.
            if(getIntent().hasExtra("payment_recharge_value")){
                rechargeValue = getIntent().getStringExtra("payment_recharge_value");
            }
            // A missing wallet type is treated as PAYTM.
            int walletType = getIntent().getIntExtra("wallet_type", PaymentOption.PAYTM.getOrdinal());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragLayout, WalletRechargeFragment.newInstance(walletType),
                            WalletRechargeFragment.class.getName())
                    .addToBackStack(WalletRechargeFragment.class.getName())
                    .commit();
        } else if(PaymentActivityPath.ADD_WALLET.getOrdinal() == activityPath) {
            int walletType = getIntent().getIntExtra("wallet_type", PaymentOption.PAYTM.getOrdinal());
            // Stripe and Accept cards share StripeAddCardFragment, which is given the matching
            // option.
            if(walletType == PaymentOption.STRIPE_CARDS.getOrdinal()
                    || walletType == PaymentOption.ACCEPT_CARD.getOrdinal()){
                PaymentOption paymentOption = PaymentOption.STRIPE_CARDS;
                if(walletType == PaymentOption.ACCEPT_CARD.getOrdinal()){
                    paymentOption = PaymentOption.ACCEPT_CARD;
                }
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragLayout, StripeAddCardFragment.newInstance(paymentOption),
                                StripeAddCardFragment.class.getName())
                        .addToBackStack(StripeAddCardFragment.class.getName())
                        .commit();
            } else if(walletType == PaymentOption.PAY_STACK_CARD.getOrdinal()){
                // No fragment is added yet: the web view is added only after the Paystack request
                // succeeds, so the back stack stays empty until then.
                onPayStackSetupRequested();
            } else{
                // Any other wallet type opens the generic add-wallet screen for that type.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragLayout, AddWalletFragment.newInstance(walletType),
                                AddWalletFragment.class.getName())
                        .addToBackStack(AddWalletFragment.class.getName())
                        .commit();
            }

        }
        // Runs on every path, so the first onResume sees INIT and refetches the balance unless
        // newIntentReceived was set.
        setAddMoneyState(WalletAddMoneyState.INIT);

    }

    /**
     * Android does not replace getIntent() here, so later reads, such as "add_card_driver_tip",
     * still see the launching intent's extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        newIntentReceived = true;
        showMessageFromIntent(intent);
        super.onNewIntent(intent);
    }


    /**
     * Clears the screen marker that onResume writes, so "sp_otp_screen_open" names this activity
     * only while it is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Prefs.with(PaymentActivity.this).save("sp_otp_screen_open", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.checkForAccessTokenChange(this);

        // Example: returning with newIntentReceived false and state INIT refetches the balance as
        // a plain "Refresh". A state of SUCCESS skips the fetch and resets the state to INIT, so
        // only that one resume is skipped.
        if(!newIntentReceived && getAddMoneyState() != WalletAddMoneyState.SUCCESS) {
            fetchWalletBalance("Refresh", PaymentOption.CASH.getOrdinal());
        } else {
            setAddMoneyState(WalletAddMoneyState.INIT);
        }
        Prefs.with(PaymentActivity.this).save("sp_otp_screen_open", PaymentActivity.class.getName());
        // Cleared after each resume, so a new intent suppresses only the next refetch.
        newIntentReceived = false;

    }

    public WalletAddMoneyState getAddMoneyState() {
        return addMoneyState;
    }

    public void setAddMoneyState(WalletAddMoneyState addMoneyState) {
        this.addMoneyState = addMoneyState;
    }
}
