/*
 * Shows the wallet screen inside a PaymentActivity, with one row per enabled payment mode and its
 * balance or card status. onCreateView binds the rows and wires their taps, then updateBalances
 * rebuilds the row list from the wallet core's payment mode configs and fills balances from
 * Data.userData. It runs again on each onResume and each time the fragment is unhidden. Most taps
 * push a child fragment into R.id.fragLayout on the activity's back stack. updateCardStatus
 * records each card config, which the shared card tap handler reads to choose between viewing and
 * adding cards; a PAY_STACK_CARD row with no cards is handed to the host through
 * WalletFragmentListener.
 */
package product.clicklabs.jugnoo.wallet.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mimevo.analytics.GAUtils;

import java.util.ArrayList;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.HelpParticularActivity;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.HelpSection;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.stripe.StripeAddCardFragment;
import product.clicklabs.jugnoo.stripe.StripeViewCardFragment;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.utils.UtilsKt;
import product.clicklabs.jugnoo.wallet.PaymentActivity;
import product.clicklabs.jugnoo.wallet.models.PaymentModeConfigData;
import product.clicklabs.jugnoo.white.R;

/**
 * The host must be a PaymentActivity, because onCreateView casts to it, and must implement
 * WalletFragmentListener, because onAttach checks for it.
 */
public class WalletFragment extends Fragment {
    View rootView;
    /**
     * The root that is passed to ASSL in onCreateView and handed to ASSL.releaseViews in
     * onDestroy.
     */
    RelativeLayout rootLayout;

    ImageView backButton;
    TextView titleView, promotionView;

    /**
     * showPaymentModes empties this container and re-adds the row layouts in the order of the
     * config list, so a row whose mode is not enabled stays out of the screen.
     */
    LinearLayout walletContainer;
    /**
     * Added to the container only for an enabled CASH config when the pref allows it, and its
     * visibility is also set separately from another pref in updateBalances.
     */
    RelativeLayout walletCashLayout;
    TextView cashBalanceValue;

    RelativeLayout paytmLayout;
    TextView paytmTitle;
    TextView paytmBalance;
    /**
     * Hidden in onCreateView, and made visible by updateBalances only when both the user-level and
     * the pay-data flags equal 1.
     */
    RelativeLayout payTransactionsLayout;

    RelativeLayout walletTransactionsLayout;

    RelativeLayout mobikwikLayout;
    TextView mobikwikTitle;
    TextView mobikwikBalance;


    RelativeLayout freeChargeLayout;
    TextView freeChargeTitle;
    TextView freeChargeBalance;
    /**
     * Each card config below holds the last config updateCardStatus saw for that option. It stays
     * null until showPaymentModes meets an enabled entry, and the card tap handler does nothing
     * further while it is null.
     */
    private PaymentModeConfigData stripeConfig;

    TextView stripeCardsLabel;
    private RelativeLayout stripeLayout;
    private PaymentModeConfigData acceptCardConfig;
    private RelativeLayout acceptCardLayout;
    TextView acceptCardLabel;
    private PaymentActivity activity;

    private PaymentModeConfigData payStackConfig;
    private RelativeLayout payStackLayout;
    TextView payStackLabel;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; the three runnables below run there.
     */
    private Handler handler = new Handler();
    /**
     * Re-enables the row that the card tap handler disabled. It is posted 300 ms after the tap, so
     * taps inside that window are ignored.
     */
    private Runnable stripeRunnable = new Runnable() {
        @Override
        public void run() {
            stripeLayout.setEnabled(true);
        }
    };
    private Runnable acceptCardRunnable = new Runnable() {
        @Override
        public void run() {
            acceptCardLayout.setEnabled(true);
        }
    };

    private Runnable payStackRunnable = new Runnable() {
        @Override
        public void run() {
            payStackLayout.setEnabled(true);
        }
    };

    /**
     * Set in onAttach and cleared in onDetach. It is used only when a PAY_STACK_CARD row is tapped
     * while no cards are stored.
     */
    private WalletFragmentListener listener;

    /**
     * The arguments bundle is empty, and nothing in this class reads arguments back.
     */
    public static WalletFragment newInstance() {
        WalletFragment walletFragment = new WalletFragment();
        Bundle bundle = new Bundle();
        walletFragment.setArguments(bundle);
        return walletFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here makes a host without the listener fail as soon as the fragment attaches,
        // rather than later on a PAY_STACK_CARD tap.
        if (context instanceof WalletFragmentListener) {
            this.listener = (WalletFragmentListener) context;
        } else {
            throw new IllegalArgumentException("Fragment Listener not implemented");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_wallet, container, false);
        // A host that is not a PaymentActivity throws ClassCastException here.
        activity = (PaymentActivity) getActivity();
        GAUtils.trackScreen("Wallet ");

        rootLayout = rootView.findViewById(R.id.relative);
        new ASSL(activity, rootLayout, 1134, 720, false);


        stripeCardsLabel = rootView.findViewById(R.id.textViewCardsStripe);
        acceptCardLabel = rootView.findViewById(R.id.textViewCardsAcceptCard);
        payStackLabel = rootView.findViewById(R.id.textViewCardsPayStack);

        backButton = rootView.findViewById(R.id.imageViewBack);

        titleView = rootView.findViewById(R.id.textViewTitle);
        titleView.setTypeface(Fonts.titleTypeface(activity));

        promotionView = rootView.findViewById(R.id.textViewPromotion);
        promotionView.setTypeface(Fonts.linkTypeface(activity));

        walletContainer = rootView.findViewById(R.id.linearLayoutWalletContainer);
        walletCashLayout = rootView.findViewById(R.id.relativeLayoutWallet);
        ((TextView) rootView.findViewById(R.id.textViewMivevexCashBalance)).setTypeface(Fonts.regularTypeface(activity));
        // The short app name fills the placeholder of the format string used for the cash row
        // title.
        String appName = getString(R.string.app_name_short);
        ((TextView) rootView.findViewById(R.id.textViewMivevexCashBalance)).setText(getString(R.string.wallet_screen_tv_mivevex_cash, appName));
        ((TextView) rootView.findViewById(R.id.textViewMivevexCashTNC)).setTypeface(Fonts.lightTypeface(activity));
        cashBalanceValue = rootView.findViewById(R.id.textViewMivevexCashBalanceValue);
        cashBalanceValue.setTypeface(Fonts.regularTypeface(activity));
        // A placeholder of the currency symbol followed by "0" until updateBalances writes the
        // real balance. It reads Data.autoData outside any try, so that data must already be set.
        cashBalanceValue.setText(Utils.getCurrencySymbol(Data.autoData.getCurrency()) + "0");

        paytmLayout = rootView.findViewById(R.id.relativeLayoutPaytm);
        paytmTitle = rootView.findViewById(R.id.textViewPaytmBalance);
        paytmTitle.setTypeface(Fonts.regularTypeface(activity));
        paytmBalance = rootView.findViewById(R.id.textViewPaytmBalanceValue);
        paytmBalance.setTypeface(Fonts.regularTypeface(activity));

        mobikwikLayout = rootView.findViewById(R.id.relativeLayoutMobikwik);
        mobikwikTitle = rootView.findViewById(R.id.textViewMobikwik);
        mobikwikTitle.setTypeface(Fonts.regularTypeface(activity));
        mobikwikBalance = rootView.findViewById(R.id.textViewMobikwikBalanceValue);
        mobikwikBalance.setTypeface(Fonts.regularTypeface(activity));

        freeChargeLayout = rootView.findViewById(R.id.relativeLayoutFreeCharge);
        freeChargeTitle = rootView.findViewById(R.id.textViewFreeCharge);
        freeChargeTitle.setTypeface(Fonts.regularTypeface(activity));
        freeChargeBalance = rootView.findViewById(R.id.textViewFreeChargeBalanceValue);
        freeChargeBalance.setTypeface(Fonts.regularTypeface(activity));

        payTransactionsLayout = rootView.findViewById(R.id.relativeLayoutPayTransactions);
        stripeLayout = rootView.findViewById(R.id.relativeLayoutStripe);
        acceptCardLayout = rootView.findViewById(R.id.relativeLayoutAcceptCard);
        payStackLayout = rootView.findViewById(R.id.relativeLayoutPayStack);

        ((TextView) rootView.findViewById(R.id.textViewPayTransactions)).setTypeface(Fonts.regularTypeface(activity));
        stripeCardsLabel.setTypeface(Fonts.regularTypeface(activity));
        acceptCardLabel.setTypeface(Fonts.regularTypeface(activity));
        payStackLabel.setTypeface(Fonts.regularTypeface(activity));
        walletTransactionsLayout = rootView.findViewById(R.id.relativeLayoutWalletTransactions);
        ((TextView) rootView.findViewById(R.id.textViewWalletTransactions)).setTypeface(Fonts.regularTypeface(activity));

        // Whether the pay transactions row shows is decided later by updateBalances.
        payTransactionsLayout.setVisibility(View.GONE);
        promotionView.setVisibility(View.GONE);

        // The title text comes from the walletTitle field on the application instance.
        titleView.setText(MyApplication.getInstance().walletTitle);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole activity instead of popping the fragment back stack.
                activity.finish();
                activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });


        // Nothing happens while user data is missing. Otherwise a top-up flag of 1 opens
        // WalletTopupFragment and any other value shows the server's top-up message; the event is
        // logged in both cases. Exceptions are printed and swallowed, so a failed tap leaves the
        // screen as it was.
        walletCashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!HomeActivity.isUserDataMissing(activity)) {
                        if (Data.userData.getCashTopupEnabled() == 1) {
                            // Adds the new fragment over the current one and records it on the
                            // back stack under its class name, so Back pops it. It hides the
                            // fragment whose tag equals the name of the top back stack entry. That
                            // works only because every push in this file uses the same string as
                            // both tag and back stack name. commitAllowingStateLoss lets the
                            // commit go through even after state is saved.
                            activity.getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                                            R.anim.slide_out_right)
                                    .add(R.id.fragLayout, new WalletTopupFragment(), WalletTopupFragment.class.getName())
                                    .addToBackStack(WalletTopupFragment.class.getName())
                                    .hide(activity.getSupportFragmentManager()
                                            .findFragmentByTag(activity.getSupportFragmentManager().getBackStackEntryAt(activity.getSupportFragmentManager()
                                                    .getBackStackEntryCount() - 1).getName()))
                                    .commitAllowingStateLoss();
                        } else {
                            DialogPopup.showStyledMessage(activity, "", Data.userData.getCashTopupMessage(), true, false, false);
                        }
                        GAUtils.logEvent("SM ", "Wallet ", "J Cash Topup ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        paytmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PaymentOption ordinal doubles as the position, and openRechargeOrAddWallet
                // uses it to choose between recharge and add.
                openRechargeOrAddWallet(PaymentOption.PAYTM.getOrdinal());
                GAUtils.logEvent("SM ", "Wallet Wallet Select ", "Paytm ");
            }
        });

        mobikwikLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRechargeOrAddWallet(PaymentOption.MOBIKWIK.getOrdinal());
                GAUtils.logEvent("SM ", "Wallet Wallet Select ", "Mobikwik ");
            }
        });

        freeChargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRechargeOrAddWallet(PaymentOption.FREECHARGE.getOrdinal());
                GAUtils.logEvent("SM ", "Wallet Wallet Select ", "FreeCharge ");
            }
        });

        promotionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpParticularActivity.helpSection = HelpSection.WALLET_PROMOTIONS;
                startActivity(new Intent(activity, HelpParticularActivity.class));
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
            }
        });

        walletTransactionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WalletTransactionsFragment gets 0 from this row and 1 from the pay transactions
                // row below. This push is not wrapped in a try, unlike the cash row.
                activity.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                                R.anim.slide_out_right)
                        .add(R.id.fragLayout, WalletTransactionsFragment.newInstance(
                                0), WalletTransactionsFragment.class.getName())
                        .addToBackStack(WalletTransactionsFragment.class.getName())
                        .hide(activity.getSupportFragmentManager()
                                .findFragmentByTag(activity.getSupportFragmentManager().getBackStackEntryAt(activity.getSupportFragmentManager()
                                        .getBackStackEntryCount() - 1).getName()))
                        .commitAllowingStateLoss();
                GAUtils.logEvent("SM ", "Wallet ", "Wallet Transactions Click ");
            }
        });

        payTransactionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                                R.anim.slide_out_right)
                        .add(R.id.fragLayout, WalletTransactionsFragment.newInstance(
                                1), WalletTransactionsFragment.class.getName())
                        .addToBackStack(WalletTransactionsFragment.class.getName())
                        .hide(activity.getSupportFragmentManager()
                                .findFragmentByTag(activity.getSupportFragmentManager().getBackStackEntryAt(activity.getSupportFragmentManager()
                                        .getBackStackEntryCount() - 1).getName()))
                        .commitAllowingStateLoss();
            }
        });

        // One handler serves the three card rows and chooses its runnable, config and option by
        // view id. Any id other than the stripe and accept-card ids falls into the PAY_STACK_CARD
        // branch; only these three rows register the handler.
        View.OnClickListener cardLayoutClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling first and posting the matching re-enable before the null check means
                // the row comes back after 300 ms even when the tap returns early.
                view.setEnabled(false);
                PaymentModeConfigData data;
                Runnable runnable;
                PaymentOption paymentOption;
                if (view.getId() == R.id.relativeLayoutStripe) {
                    runnable = stripeRunnable;
                    data = stripeConfig;
                    paymentOption = PaymentOption.STRIPE_CARDS;
                } else if (view.getId() == R.id.relativeLayoutAcceptCard) {
                    runnable = acceptCardRunnable;
                    data = acceptCardConfig;
                    paymentOption = PaymentOption.ACCEPT_CARD;
                } else {
                    runnable = payStackRunnable;
                    data = payStackConfig;
                    paymentOption = PaymentOption.PAY_STACK_CARD;
                }
                // re-enable the tapped layout shortly to block double taps
                handler.postDelayed(runnable, 300);
                // The config is null until updateCardStatus has recorded it, for example when that
                // mode was absent or disabled in the last config list.
                if (data == null) return;
                // A non-null, non-empty card list opens the view fragment with those cards. An
                // empty or null list leads to adding a card instead.
                boolean isCardConfigured = data.getCardsData() != null && data.getCardsData().size() > 0;
                if (isCardConfigured) {
                    activity.getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                            .add(R.id.fragLayout, StripeViewCardFragment.newInstance(data.getCardsData(), paymentOption), StripeViewCardFragment.class.getName())
                            .addToBackStack(StripeViewCardFragment.class.getName())
                            .hide(activity.getSupportFragmentManager()
                                    .findFragmentByTag(activity.getSupportFragmentManager().getBackStackEntryAt(activity.getSupportFragmentManager()
                                            .getBackStackEntryCount() - 1).getName()))
                            .commitAllowingStateLoss();
                } else {
                    // PAY_STACK_CARD setup is handed to the host. The other card options push
                    // StripeAddCardFragment with their own option.
                    if (paymentOption == PaymentOption.PAY_STACK_CARD) {
                        listener.onPayStackSetupRequested();
                    } else {
                        activity.getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                                .add(R.id.fragLayout, StripeAddCardFragment.newInstance(paymentOption), StripeAddCardFragment.class.getName())
                                .addToBackStack(StripeAddCardFragment.class.getName())
                                .hide(activity.getSupportFragmentManager()
                                        .findFragmentByTag(activity.getSupportFragmentManager().getBackStackEntryAt(activity.getSupportFragmentManager()
                                                .getBackStackEntryCount() - 1).getName()))
                                .commitAllowingStateLoss();
                    }
                }


            }
        };

        // All three card rows share the handler above, which tells them apart by view id.
        stripeLayout.setOnClickListener(cardLayoutClickListener);
        acceptCardLayout.setOnClickListener(cardLayoutClickListener);
        payStackLayout.setOnClickListener(cardLayoutClickListener);

        // The first fill of rows and balances happens here. onResume repeats it, and
        // onHiddenChanged redoes them when the fragment is shown again.
        updateBalances();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees what ASSL holds for the root layout set up in onCreateView.
        ASSL.releaseViews(rootLayout);
        System.gc();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops a detached fragment from holding on to the host activity.
        this.listener = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hidden fragments are not resumed, so without this refresh the rows and balances would
        // stay stale after a pushed child fragment is popped.
        super.onHiddenChanged(hidden);
        // Hidden fragments are not resumed, so the rows and balances are redone when this fragment
        // comes back into view.
        if (!hidden) {
            updateBalances();
        }
    }

    /**
     * A null or empty config list leaves the container as it is. Otherwise the container is
     * rebuilt in list order from entries whose enabled value is 1. Card options also record their
     * config through updateCardStatus, and options not matched below are skipped. Any exception is
     * printed and ends the loop, leaving the rows added so far.
     */
    private void showPaymentModes() {
        try {
            ArrayList<PaymentModeConfigData> list = MyApplication.getInstance().getWalletCore().getPaymentModeConfigs();
            if (list != null && list.size() > 0) {
                // Each row view can have only one parent, so the container is emptied before rows
                // are re-added on every refresh.
                walletContainer.removeAllViews();
                // If the same option appears twice, the second addView of a row that already has a
                // parent throws IllegalStateException. The catch below then stops the rebuild.
                for (PaymentModeConfigData paymentModeConfigData : list) {
                    if (paymentModeConfigData.getEnabled() == 1) {//1 is set for only enabled option
                        if (paymentModeConfigData.getPaymentOption() == PaymentOption.PAYTM.getOrdinal()) {
                            walletContainer.addView(paytmLayout);
                        } else if (paymentModeConfigData.getPaymentOption() == PaymentOption.MOBIKWIK.getOrdinal()) {
                            walletContainer.addView(mobikwikLayout);
                        } else if (paymentModeConfigData.getPaymentOption() == PaymentOption.FREECHARGE.getOrdinal()) {
                            walletContainer.addView(freeChargeLayout);
                        } else if (paymentModeConfigData.getPaymentOption() == PaymentOption.STRIPE_CARDS.getOrdinal()) {
                            walletContainer.addView(stripeLayout);
                            updateCardStatus(paymentModeConfigData);
                        } else if (paymentModeConfigData.getPaymentOption() == PaymentOption.ACCEPT_CARD.getOrdinal()) {
                            walletContainer.addView(acceptCardLayout);
                            updateCardStatus(paymentModeConfigData);
                        } else if (paymentModeConfigData.getPaymentOption() == PaymentOption.PAY_STACK_CARD.getOrdinal()) {
                            walletContainer.addView(payStackLayout);
                            updateCardStatus(paymentModeConfigData);
                        } else if (paymentModeConfigData.getPaymentOption() == PaymentOption.CASH.getOrdinal()) {
                            // The pref defaults to 1, so the cash row is added unless some other
                            // value has been stored.
                            if (Prefs.with(activity).getInt("show_mivevex_cash_in_wallet", 1) == 1) {
                                walletContainer.addView(walletCashLayout);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Its return value is ignored here, unlike in the click handlers that test it.
        HomeActivity.isUserDataMissing(activity);
        HomeActivity.checkForAccessTokenChange(activity);
        updateBalances();
    }

    /**
     * Rows are rebuilt first, then balances and titles are written, then the flag-driven
     * visibilities. When Data.userData is null, the first block writes no balances, and
     * getPayEnabled in the second try throws; the catch then leaves the pay transactions row
     * unchanged. The two pref-driven visibilities at the end run outside any try.
     */
    private void updateBalances() {
        try {
            showPaymentModes();
            if (Data.userData != null) {
                // When the boolean resource is false, only the decimal amount is shown. When it is
                // true, the amount is formatted with the currency from Data.autoData.
                cashBalanceValue.setText(
                        ((!getResources().getBoolean(R.bool.wallet_amount_sidemenu)) ?
                                Utils.getMoneyDecimalFormat().format(Data.userData.getMivevexBalance()) :
                                Utils.formatCurrencyAmount(Data.autoData.getCurrency(),
                                        Data.userData.getMivevexBalance())));
                cashBalanceValue.setTextColor(Data.userData.getMivevexBalanceColor(activity));

                // A flag of 1 means the wallet is linked: its title and balance are shown. Any
                // other value shows the add-wallet title and hides the balance.
                // openRechargeOrAddWallet uses the same flag.
                if (Data.userData.getPaytmEnabled() == 1) {
                    paytmTitle.setText(getResources().getString(R.string.wallet_screen_tv_paytm_wallet));
                    paytmBalance.setVisibility(View.VISIBLE);
                    paytmBalance.setText(UtilsKt.INSTANCE.formatCurrency(String.valueOf(Data.userData.getPaytmBalance()), requireContext()));
                    paytmBalance.setTextColor(Data.userData.getPaytmBalanceColor(activity));
                } else {
                    paytmTitle.setText(getResources().getString(R.string.wallet_screen_tv_add_paytm_wallet));
                    paytmBalance.setVisibility(View.GONE);
                }

                if (Data.userData.getMobikwikEnabled() == 1) {
                    mobikwikTitle.setText(getResources().getString(R.string.wallet_screen_tv_mobikwik_wallet));
                    mobikwikBalance.setVisibility(View.VISIBLE);
                    mobikwikBalance.setText(UtilsKt.INSTANCE.formatCurrency(String.valueOf(Data.userData.getMobikwikBalance()), requireContext()));
                    mobikwikBalance.setTextColor(Data.userData.getMobikwikBalanceColor(activity));
                } else {
                    mobikwikTitle.setText(getResources().getString(R.string.wallet_screen_tv_add_mobikwik_wallet));
                    mobikwikBalance.setVisibility(View.GONE);
                }

                if (Data.userData.getFreechargeEnabled() == 1) {
                    freeChargeTitle.setText(getResources().getString(R.string.wallet_screen_tv_freecharge_wallet));
                    freeChargeBalance.setVisibility(View.VISIBLE);
                    freeChargeBalance.setText(UtilsKt.INSTANCE.formatCurrency(String.valueOf(Data.userData.getFreechargeBalance()), requireContext()));
                    freeChargeBalance.setTextColor(Data.userData.getFreechargeBalanceColor(activity));
                } else {
                    freeChargeTitle.setText(getResources().getString(R.string.wallet_screen_tv_add_freecharge_wallet));
                    freeChargeBalance.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Every condition must pass for the row to show. For example, a user pay flag of 1
            // with a pay object whose enabled value is 0 still hides it.
            if (Data.userData.getPayEnabled() != 1 || Data.getPayData() == null || Data.getPayData().getPay() == null || Data.getPayData().getPay().getEnabled() != 1) {
                payTransactionsLayout.setVisibility(View.GONE);
            } else {
                payTransactionsLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both prefs default to 1, so each row is visible unless some other value has been stored.
        walletTransactionsLayout.setVisibility(Prefs.with(activity).getInt("customer_show_wallet_transactions", 1) == 1 ? View.VISIBLE : View.GONE);
        // This is applied after showPaymentModes, so the cash row can be in the container yet
        // GONE. The CASH config and the show_mivevex_cash_in_wallet pref decide whether it is
        // added at all.
        walletCashLayout.setVisibility(Prefs.with(activity).getInt("customer_show_wallet_cash", 1) == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing while user data is missing. A linked wallet opens WalletRechargeFragment and an
     * unlinked one opens AddWalletFragment. For example, the PAYTM ordinal with a paytm flag of 0
     * opens AddWalletFragment. Any other position counts as unlinked, and exceptions are printed
     * and swallowed.
     */
    private void openRechargeOrAddWallet(int position) {
        boolean isLinked = false;
        try {
            if (!HomeActivity.isUserDataMissing(activity)) {
                if ((position == PaymentOption.PAYTM.getOrdinal() && Data.userData.getPaytmEnabled() == 1)
                        || (position == PaymentOption.MOBIKWIK.getOrdinal() && Data.userData.getMobikwikEnabled() == 1)
                        || (position == PaymentOption.FREECHARGE.getOrdinal() && Data.userData.getFreechargeEnabled() == 1)) {
                    isLinked = true;
                }
                if (isLinked) {
                    activity.getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                                    R.anim.slide_out_right)
                            .add(R.id.fragLayout, WalletRechargeFragment.newInstance(position),
                                    WalletRechargeFragment.class.getName())
                            .addToBackStack(WalletRechargeFragment.class.getName())
                            .hide(activity.getSupportFragmentManager()
                                    .findFragmentByTag(activity.getSupportFragmentManager().getBackStackEntryAt(activity.getSupportFragmentManager()
                                            .getBackStackEntryCount() - 1).getName()))
                            .commitAllowingStateLoss();
                } else {
                    activity.getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                                    R.anim.slide_out_right)
                            .add(R.id.fragLayout, AddWalletFragment.newInstance(position), AddWalletFragment.class.getName())
                            .addToBackStack(AddWalletFragment.class.getName())
                            .hide(activity.getSupportFragmentManager()
                                    .findFragmentByTag(activity.getSupportFragmentManager().getBackStackEntryAt(activity.getSupportFragmentManager()
                                            .getBackStackEntryCount() - 1).getName()))
                            .commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from showPaymentModes for each enabled card option. It stores the config the card tap
     * handler reads and sets the row label to a view-cards or add-card string depending on whether
     * cards exist. Any option other than STRIPE_CARDS or ACCEPT_CARD is stored as the
     * PAY_STACK_CARD config, so callers should pass only card options.
     */
    public void updateCardStatus(PaymentModeConfigData data) {
        if (data.getPaymentOption() == PaymentOption.STRIPE_CARDS.getOrdinal()) {
            stripeConfig = data;
            if (data.getCardsData() != null && data.getCardsData().size() > 0) {
                stripeCardsLabel.setText(getString(R.string.wallet_screen_tv_view_cards));
            } else {
                stripeCardsLabel.setText(getString(R.string.wallet_screen_tv_action_add_card_stripe));
            }
        } else if (data.getPaymentOption() == PaymentOption.ACCEPT_CARD.getOrdinal()) {

            acceptCardConfig = data;
            // ACCEPT_CARD and PAY_STACK_CARD share the view-card-wallet string, while STRIPE_CARDS
            // uses its own view-cards string.
            if (data.getCardsData() != null && data.getCardsData().size() > 0) {
                acceptCardLabel.setText(getString(R.string.wallet_screen_tv_view_card_wallet));
            } else {
                acceptCardLabel.setText(getString(R.string.wallet_screen_tv_action_add_card_accept_card));
            }
        } else {
            payStackConfig = data;
            if (data.getCardsData() != null && data.getCardsData().size() > 0) {
                payStackLabel.setText(getString(R.string.wallet_screen_tv_view_card_wallet));
            } else {
                payStackLabel.setText(getString(R.string.wallet_screen_tv_action_add_card_pay_stack));
            }
        }
    }


    /**
     * The host contract that onAttach checks. Its one callback is invoked when a PAY_STACK_CARD
     * row is tapped while no cards are stored.
     */
    public interface WalletFragmentListener {
        void onPayStackSetupRequested();
    }
}
