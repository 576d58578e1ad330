/*
 * Runs one checkout screen for four kinds of host activity: buying, renewing or upgrading a star
 * plan, paying a ride fare at ride end or during the ride, and paying a chat order. onCreateView
 * reads the arguments and branches on the host's type to fill the plan cards or the fare summary,
 * and each onResume wallet fetch rebuilds the payment rows and settles the selected option. The
 * pay slider clicks the place-order button, onPayClicked validates the option and wallet balances,
 * and startPayment picks the subscription API, payForOrder or initiatePayment. Results come back
 * through API callbacks, the Razorpay broadcast into handlePaymentResponse, or UPI status polling
 * and the order broadcast into handleIciciStatus. Shared state includes the selected option with
 * its cleared flag, payableAmount, the order stored in Paper, and countdown timers that call
 * finishWithPaymentResult once their threshold passes.
 */
package product.clicklabs.jugnoo.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.paytm.pgsdk.PaytmOrder;
import com.mimevo.analytics.GAUtils;
import com.mimevo.commoncalls.ApiCancelOrder;
import com.mimevo.dialogs.CheckoutRequestPaymentDialog;
import com.mimevo.enums.IciciPaymentOrderStatus;
import com.mimevo.fatafatchatpay.FatafatChatPayActivity;
import com.mimevo.feed.ui.api.APICommonCallback;
import com.mimevo.feed.ui.api.ApiCommon;
import com.mimevo.feed.ui.api.ApiName;
import com.mimevo.home.CallbackPaymentOptionSelector;
import com.mimevo.home.FreshWalletBalanceLowDialog;
import com.mimevo.retrofit.model.PlaceOrderResponse;
import com.mimevo.retrofit.model.PurchaseSubscriptionResponse;
import com.mimevo.retrofit.model.common.IciciPaymentRequestStatus;

import io.paperdb.Paper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.MivevexStarActivity;
import product.clicklabs.jugnoo.MivevexStarSubscribedActivity;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.PaymentSuccessfulActivity;
import product.clicklabs.jugnoo.RazorpayBaseActivity;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.apis.ApiFetchWalletBalance;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.CouponInfo;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.datastructure.PromotionInfo;
import product.clicklabs.jugnoo.datastructure.StarPurchaseType;
import product.clicklabs.jugnoo.datastructure.SubscriptionData;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.adapters.PromoCouponsAdapter;
import product.clicklabs.jugnoo.home.dialogs.RideEndFeedbackFragment;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.PaymentResponse;
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.CustomCountDownTimer;
import product.clicklabs.jugnoo.utils.DateOperations;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.OtpCircularView;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.utils.UtilsKt;
import product.clicklabs.jugnoo.wallet.PaymentActivity;
import product.clicklabs.jugnoo.wallet.models.PaymentActivityPath;
import product.clicklabs.jugnoo.wallet.models.PaymentModeConfigData;
import product.clicklabs.jugnoo.white.R;
import product.clicklabs.jugnoo.widgets.slider.PaySlider;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Implements PromoCouponsAdapter.Callback so the offers list can report taps through
 * onCouponClicked and read the current coupon through getSelectedPromoCoupon. The host must be a
 * RazorpayBaseActivity, because onCreateView casts getActivity() to that type and the Razorpay
 * calls go through it.
 */
public class StarSubscriptionCheckoutFragment extends Fragment implements PromoCouponsAdapter.Callback {


    private LinearLayout starPurchaseLayout;
    private TextView paymentPlanText, planAmountText, amount1Text, amount2Text, duration1Text, duration2Text, period1Text, period2Text,
            actualAmount1Text, actualAmount2Text, paytmValueText, mobikwikValueText, freeChargeValueText;
    private RelativeLayout plan1Layout, plan2Layout;
    private ImageView plan1Radio, plan2Radio, paytmRadio, addPaytmIcon, mobikwikRadio, addMobikwikIcon, freeChargeRadio, addFreeChargeIcon;
    private Button placeOrderButton;

    private RazorpayBaseActivity activity;
    private OtpCircularView progressCircle;

    private ConstraintLayout cashTimerLayout;
    private CustomCountDownTimer countdownTimer;

    private LinearLayout walletContainer;
    private RelativeLayout paytmLayout;
    private RelativeLayout mobikwikLayout;
    private RelativeLayout freeChargeLayout;
    private RelativeLayout upiLayout;
    private RelativeLayout paytmAllInOneLayout;
    private RelativeLayout cashLayout;
    private RelativeLayout otherModesLayout;

    private RelativeLayout iciciLayout;
    private RelativeLayout upgradeLayout;
    private EditText vpaInput;
    private ImageView iciciRadio;
    private TextView iciciHintText;
    private TextView cashbackText;
    private ImageView upiRadio;
    private ImageView paytmAllInOneRadio;
    private ImageView cashRadio;
    private ImageView otherModesRadio;
    private TextView otherModesText;
    private CardView paymentMethodCard;

    private LinearLayout rideInfoLayout, fatafatLayout;
    private LinearLayout totalAmountLayout, mivevexCashLayout, amountToPayLayout;
    private TextView totalAmountText, mivevexCashLabel, mivevexCashText, amountToPayText, timerText;
    private TextView totalFareText, cashPaidText, paymentViaText;
    private TextView upiText, paytmAllInOneText, cashText;
    private PaySlider paySlider;
    private CardView starPlansCard;
    private WebView razorWebView;
    private ScrollView scrollContainer;

    private CheckoutRequestPaymentDialog checkoutDialog;
    private LinearLayout rootLayout;

    /**
     * Starts as CASH. The place-order click and onPayClicked read this field directly, while the
     * other code reads getSelectedPaymentOption, which reports CASH whenever paymentOptionCleared
     * is set.
     */
    private PaymentOption paymentOption = PaymentOption.CASH;
    /**
     * Cached copy of the pending order; getPlaceOrderResponse fills it from Paper when it is null,
     * so a recreated fragment can still match broadcasts and poll the status.
     */
    private PlaceOrderResponse placeOrderResponse;

    /**
     * fareToPay and totalFare come from the arguments, and totalFare is only displayed.
     * payableAmount is set to fareToPay on the ride host and recomputed for chat orders in
     * refreshPaymentViews; getPayableAmount reads payableAmount only in the chat flow.
     */
    private double fareToPay, totalFare, payableAmount;
    /**
     * engagementId is sent by initiatePayment, while orderId is sent by payForOrder and written
     * into the order that payForOrder builds for UPI.
     */
    private int engagementId, orderId;
    /**
     * virtualAddress is the VPA shown in the UPI request dialog and in the hint under the VPA box.
     * It comes from the payment-mode config, or from the stored order when a pending UPI payment
     * is resumed.
     */
    private String currency, virtualAddress;
    /**
     * Set while UPI status polling is running. startIciciUpiFlow sets it, and a terminal status or
     * the end of the dialog timer clears it; onResume restarts polling only while it is true.
     */
    private boolean upiPending;
    private boolean isFatafatFlow;
    /**
     * isUpiPending is the argument that resumes a pending UPI order when the view is created, and
     * it also makes the chat flow charge the full fare. walletFetched ensures the first wallet
     * response is the only one that picks the starting option.
     */
    private boolean isStarSubscription, isFatafatOrMenus, isInRidePayment, isUpiPending, walletFetched;


    private RecyclerView offersRecycler;
    private ArrayList<PromoCoupon> promoCoupons = new ArrayList<>();
    private LinearLayout offersLayout;
    private PromoCouponsAdapter offersAdapter;
    private PromoCoupon selectedCoupon;
    private SubscriptionData.Subscription selectedSubscription;
    /**
     * Holds a StarPurchaseType ordinal. startPayment renews for RENEW, upgrades for UPGRADE, and
     * makes a purchase for any other value.
     */
    private int purchaseType = StarPurchaseType.PURCHARE.getOrdinal();
    private ArrayList<SubscriptionData.Subscription> subscriptions;
    /**
     * Set by startPayment and cleared by the failure paths of handlePaymentResponse and
     * initiatePayment. While it is true, the payment countdown's finish does not close the screen.
     */
    private boolean paymentInProgress;
    /**
     * Sent with initiatePayment and the Razorpay order only when it is non-empty. It starts empty
     * because newInRidePaymentInstance puts client_id into the arguments only when one is given.
     */
    public String clientId = "";
    public boolean isFinished = false;
    /**
     * Two rows both map to RAZOR_PAY. This flag records which one was tapped (true for the UPI
     * row, false for the other-modes row) so that refreshPaymentViews marks the right radio.
     */
    private boolean razorPaySelected;
    private ApiCancelOrder cancelOrder;
    /**
     * Last UPI status passed to handleIciciStatus. A repeat of the same status from a later poll
     * or broadcast is ignored, so the toast and close run once per status change.
     */
    private IciciPaymentOrderStatus iciciStatus;
    /**
     * Created on the first status fetch and reused for every later poll.
     */
    private Callback<IciciPaymentRequestStatus> iciciStatusCallback;
    /**
     * The payment-in-process dialog. showPaymentInProcessDialog builds and shows it only while
     * this is null, and dismissPaymentDialog clears it after dismissing a showing dialog.
     */
    private Dialog paymentDialog;
    private Handler handler;
    /**
     * Created lazily and reused, so every scheduleSliderReset posts the same runnable.
     */
    private Runnable paySliderResetTask;
    /**
     * Local-broadcast action for order status updates. It is registered in onResume and
     * unregistered in onPause, so updates arrive only while the fragment is resumed.
     */
    private static final IntentFilter orderStatusFilter = new IntentFilter("fatafat-cart-broadcast");

    /**
     * Turns an order-status broadcast into a UPI status for handleIciciStatus, but only when the
     * broadcast's order_id matches the stored order.
     */
    private BroadcastReceiver orderStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {

            // -1001 is the default passed to getIntExtra, so the test below drops broadcasts that
            // carry no order_status extra.
            Integer status = intent.getIntExtra("order_status", -1001);
            if (status != -1001 && getPlaceOrderResponse() != null
                    && getPlaceOrderResponse().getOrderId().intValue() == intent.getIntExtra("order_id", 0)) {
                // parseOrderStatus maps the raw status using the menus flag and whether this is
                // the chat flow. A missing message extra becomes an empty toast text.
                handleIciciStatus(IciciPaymentRequestStatus.parseOrderStatus(
                        intent.getBooleanExtra("is_menus", false), status, isFatafatFlow
                ), intent.hasExtra("message")? intent.getStringExtra("message") : "");
            }
        }
    };


    /**
     * Handles every clickable row and the place-order button. Any exception thrown while handling
     * a click is printed and swallowed, so a failed tap leaves the screen unchanged.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {

                    // On the star purchase host the plans come from the user's subscription data
                    // through selectPlanOne. On other hosts selectSubscribedPlan uses the
                    // subscriptions list and also updates purchaseType.
                    case R.id.rlPlan1:
                        if(activity instanceof MivevexStarActivity) {
                            selectPlanOne(plan1Layout, plan1Radio, 0);
                            // Logs the plan title after selectPlanOne has replaced
                            // selectedSubscription, so the event names the plan just tapped.
                            GAUtils.logEventWithParams("SM ", "J Star ", "Plan Click ", "subscription_title", selectedSubscription.getTitle());
                        } else {
                            selectSubscribedPlan(plan1Layout, plan1Radio, 0);
                        }
                        break;

                    case R.id.rlPlan2:
                        if(activity instanceof MivevexStarActivity) {
                            selectPlanOne(plan2Layout, plan2Radio, 1);
                            GAUtils.logEventWithParams("SM ", "J Star ", "Plan Click ", "subscription_title", selectedSubscription.getTitle());
                        } else {
                            selectSubscribedPlan(plan1Layout, plan2Radio, 1);
                        }
                        break;

                    // The slider ends here through performClick. Options with ordinal 0 or 1 are
                    // not paid through onPayClicked: inside that range only CASH, with the
                    // direct-payment resource and flag both on, opens the cash confirmation. Every
                    // other case resets the slider and shows the not-selected toast.
                    case R.id.bPlaceOrder:
                        if (paymentOption != null && (paymentOption.getOrdinal() == 0 || paymentOption.getOrdinal() == 1)) {
                            if (paymentOption.getOrdinal() == PaymentOption.CASH.getOrdinal()
                                    && getResources().getBoolean(R.bool.ride_end_direct_show_online_payment_screen)
                                    && Data.getDirectPaymentFlag() == 1) {
                                showCashPaymentDialog();
                                GAUtils.logEvent("SM ", "J Star ", "Pay now ");
                                return;
                            }
                            paySlider.setSlideInitial();
                            Utils.showToast(activity,
                                    activity.getString(R.string.mivevex_star_screen_alert_star_checkout_wallet_not_selected));
                            return;
                        }
                        // Any other option goes through the wallet checks and dispatch in
                        // onPayClicked.
                        onPayClicked();
                        GAUtils.logEvent("SM ", "J Star ", "Pay now ");
                        break;
                    case R.id.relativeLayoutCash:
                        // The three wallet rows go through the wallet core, which may run its own
                        // linking or selection steps before it reports back through
                        // paymentOptionSelector.
                        MyApplication.getInstance().getWalletCore().selectPaymentOption(activity, PaymentOption.CASH, paymentOptionSelector);
                        GAUtils.logEvent("SM ", "J Star Wallet ", "Cash ");
                        break;
                    case R.id.relativeLayoutPaytm:
                        MyApplication.getInstance().getWalletCore().selectPaymentOption(activity, PaymentOption.PAYTM, paymentOptionSelector);
                        GAUtils.logEvent("SM ", "J Star Wallet ", "Paytm ");
                        break;
                    case R.id.relativeLayoutMobikwik:
                        MyApplication.getInstance().getWalletCore().selectPaymentOption(activity, PaymentOption.MOBIKWIK, paymentOptionSelector);
                        GAUtils.logEvent("SM ", "J Star Wallet ", "Mobikwik ");
                        break;
                    case R.id.relativeLayoutFreeCharge:
                        MyApplication.getInstance().getWalletCore().selectPaymentOption(activity, PaymentOption.FREECHARGE, paymentOptionSelector);
                        GAUtils.logEvent("SM ", "J Star Wallet ", "FreeCharge ");
                        break;

                    case R.id.rlIciciUpi:
                        // These rows skip the wallet core and select directly, which stores the
                        // option and redraws the radios and amounts.
                        paymentOptionSelector.onPaymentOptionSelected(PaymentOption.ICICI_UPI);
                        break;

                    case R.id.rlOtherModesToPay:
                        // The flag is set before the selection callback because
                        // refreshPaymentViews reads it to decide which of the two RAZOR_PAY rows
                        // shows as selected.
                        razorPaySelected = false;
                        paymentOptionSelector.onPaymentOptionSelected(PaymentOption.RAZOR_PAY);
                        break;

                    case R.id.rlUPI:
                        razorPaySelected = true;
                        paymentOptionSelector.onPaymentOptionSelected(PaymentOption.RAZOR_PAY);
                        break;

                    case R.id.rlPaytmAllInOne:
                        paymentOptionSelector.onPaymentOptionSelected(PaymentOption.PAYTM_ALL_IN_ONE);
                        break;

                    case R.id.rlCashPayment:
                        paymentOptionSelector.onPaymentOptionSelected(PaymentOption.CASH);
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Setting the cleared flag makes getSelectedPaymentOption report CASH until an option is set
     * again, and the slider returns to its start.
     */
    private void onCashDialogCancelled(View v) {
        paymentOptionCleared = true;
        paySlider.setSlideInitial();
    }

    /**
     * Confirming cash runs the same checks as a normal pay tap.
     */
    private void onCashDialogConfirmed(View v) {
        onPayClicked();
    }

    /**
     * Argument bundle for the ride-end flow with an order id. Keys left out here, such as
     * engagement_id and currency, are read back by readArguments as 0, 0.0 or null.
     */
    public static StarSubscriptionCheckoutFragment newRideEndInstance(double fareToPay,int orderId, boolean isUpiPending) {
        StarSubscriptionCheckoutFragment fragment = new StarSubscriptionCheckoutFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("for_star_subscription", false);
        bundle.putBoolean("for_fatafat_or_menus", false);
        bundle.putDouble("fare_to_pay", fareToPay);
        bundle.putInt("order_id", orderId);
        bundle.putBoolean("is_upi_pending", isUpiPending);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Argument bundle for ride payments tied to an engagement. client_id is added only when
     * non-empty, so the clientId field otherwise keeps its empty default.
     */
    public static StarSubscriptionCheckoutFragment newInRidePaymentInstance(int engagementId, double totalFare, double fareToPay,
                                                                            String currency, boolean isInRidePayment,
                                                                            String clientId) {
        StarSubscriptionCheckoutFragment fragment = new StarSubscriptionCheckoutFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("for_star_subscription", false);
        bundle.putBoolean("for_fatafat_or_menus", false);
        bundle.putInt("engagement_id", engagementId);
        bundle.putDouble("total_fare", totalFare);
        bundle.putDouble("fare_to_pay", fareToPay);
        bundle.putString("currency", currency);
        bundle.putBoolean("is_in_ride_payment", isInRidePayment);
        if (clientId != null && !clientId.isEmpty()){
            bundle.putString("client_id", clientId);
        }
        bundle.putBoolean("is_in_ride_payment", isInRidePayment);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Argument bundle for a star plan. The plan travels as a JSON string that readArguments
     * decodes with Gson, and purchaseType is a StarPurchaseType ordinal.
     */
    public static StarSubscriptionCheckoutFragment newStarPlanInstance(String starPlan, int purchaseType) {
        StarSubscriptionCheckoutFragment fragment = new StarSubscriptionCheckoutFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("for_star_subscription", true);
        bundle.putString("plan", starPlan);
        bundle.putInt("type", purchaseType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created on the first fetchWalletBalance call and reused by later resumes.
     */
    private ApiFetchWalletBalance walletBalanceApi = null;

    private View rootView;

    /**
     * Connects the wallet core to this fragment. Only the single-argument selection,
     * setSelectedPaymentOption and getSelectedPaymentOption do any work; payment is reported as
     * enabled and the recharge amount as empty.
     */
    private CallbackPaymentOptionSelector paymentOptionSelector = new CallbackPaymentOptionSelector() {

        @Override
        public void onPaymentOptionSelected(PaymentOption paymentOption) {
            // Stores the option, which also clears the cleared flag, then redraws the radios,
            // balances and chat amounts.
            setPaymentOption(paymentOption);
            refreshPaymentViews();
        }

        @Override
        public void onPaymentOptionSelected() {

        }

        @Override
        public String getRechargeAmount() {
            return "";
        }

        @Override
        public void setSelectedPaymentOption(int i) {
            // Maps the wallet core's index to a PaymentOption and stores it without redrawing.
            setPaymentOption(MyApplication.getInstance().getWalletCore().toPaymentOption(i));
        }

        @Override
        public int getSelectedPaymentOption() {
            // Reports the fragment's effective option, so after a cancelled cash dialog the wallet
            // core sees CASH.
            return StarSubscriptionCheckoutFragment.this.getSelectedPaymentOption().getOrdinal();
        }

        @Override
        public boolean isPaymentEnabled() {
            return true;
        }

        @Override
        public void onWalletAdd(PaymentOption paymentOption) {
        }

        @Override
        public void onPaymentModeUpdated() {
        }

        @Override
        public void onPaymentDialogDismiss() {
        }

        @Override
        public void onPaymentModeConfirmationClicked() {
        }
    };
    /**
     * Promo id -1 marks "no coupon". The subscription calls send coupon parameters only when the
     * id is above -1, so choosing this option sends none. onCreateView replaces it with a copy
     * carrying the localized title.
     */
    private PromoCoupon noCouponOption = new CouponInfo(-1, "");
    private boolean paymentOptionCleared;

    /**
     * Typing in the VPA box selects ICICI_UPI if it is not already selected. populatePaymentModes
     * detaches this watcher while it fills the box, so filling it from code does not change the
     * option.
     */
    TextWatcher vpaWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (getSelectedPaymentOption() == null ||
                    getSelectedPaymentOption() != PaymentOption.ICICI_UPI) {
                paymentOptionSelector.onPaymentOptionSelected(PaymentOption.ICICI_UPI);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and the activity cast come first because every later view lookup and
        // font call needs rootView and activity.
        rootView = inflater.inflate(R.layout.fragment_star_subscription_checkout, container, false);
        noCouponOption = new CouponInfo(-1, getString(R.string.mivevex_star_screen_tv_dont_apply_coupon_on_this_ride));
        ButterKnife.bind(StarSubscriptionCheckoutFragment.this, rootView);
        activity = (RazorpayBaseActivity)getActivity();
        GAUtils.trackScreen("J Star Checkout ");
        rootLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutRoot);
        cashTimerLayout = (ConstraintLayout)rootView.findViewById(R.id.clPaymentOnline);
        progressCircle = (OtpCircularView)rootView.findViewById(R.id.circularProgressBar);
        try {
            if (rootLayout != null) {
                // A scaling failure is printed and the layout keeps its inflated sizes.
                new ASSL(activity, rootLayout, 1134, 720, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Must run before the host branch below, which reads fareToPay, currency, isUpiPending
            // and selectedSubscription from the arguments.
            readArguments();

            starPurchaseLayout = rootView.findViewById(R.id.llStarPurchase);
            upgradeLayout = rootView.findViewById(R.id.rlStarUpgrade);

            starPlansCard = rootView.findViewById(R.id.cvStarPlans);

            paymentPlanText = rootView.findViewById(R.id.tvPaymentPlan);
            paymentPlanText.setTypeface(Fonts.mediumFont(activity));
            paymentPlanText.setText(MyApplication.getInstance().starPaymentPlanText);

            planAmountText = rootView.findViewById(R.id.tvPlanAmount);
            planAmountText.setTypeface(Fonts.mediumFont(activity));

            placeOrderButton = rootView.findViewById(R.id.bPlaceOrder);
            placeOrderButton.setTypeface(Fonts.mediumFont(activity));
            placeOrderButton.setOnClickListener(clickListener);

            walletContainer = rootView.findViewById(R.id.linearLayoutWalletContainer);

            paytmLayout = rootView.findViewById(R.id.relativeLayoutPaytm);
            mobikwikLayout = rootView.findViewById(R.id.relativeLayoutMobikwik);
            freeChargeLayout = rootView.findViewById(R.id.relativeLayoutFreeCharge);
            iciciLayout = rootView.findViewById(R.id.rlIciciUpi);
            vpaInput = rootView.findViewById(R.id.edtIciciVpa);
            iciciHintText = rootView.findViewById(R.id.tv_label_below_edt_icici);
            iciciRadio = rootView.findViewById(R.id.ivRadioIciciUpi);

            paymentMethodCard = rootView.findViewById(R.id.cvPaymentMethodContainer);
            // Stays hidden until populatePaymentModes receives a non-empty mode list.
            paymentMethodCard.setVisibility(View.GONE);

            cashbackText = rootView.findViewById(R.id.tvUPICashback);
            razorWebView = rootView.findViewById(R.id.webviewRazorpay);
            scrollContainer = rootView.findViewById(com.razorpay.R.id.scrollView);
            // The web view stays hidden until startRazorpayPayment uses it; the broadcast receiver
            // and initiatePayment hide it again.
            razorWebView.setVisibility(View.GONE);
            cashbackText.setTypeface(cashbackText.getTypeface(), Typeface.ITALIC);

            paytmRadio = rootView.findViewById(R.id.imageViewPaytmRadio);
            addPaytmIcon = rootView.findViewById(R.id.imageViewAddPaytm);

            mobikwikRadio = rootView.findViewById(R.id.imageViewRadioMobikwik);
            addMobikwikIcon = rootView.findViewById(R.id.imageViewAddMobikwik);

            freeChargeRadio = rootView.findViewById(R.id.imageViewRadioFreeCharge);
            addFreeChargeIcon = rootView.findViewById(R.id.imageViewAddFreeCharge);

            paytmValueText = rootView.findViewById(R.id.textViewPaytmValue);
            paytmValueText.setTypeface(Fonts.mediumFont(activity));
            mobikwikValueText = rootView.findViewById(R.id.textViewMobikwikValue);
            mobikwikValueText.setTypeface(Fonts.mediumFont(activity));
            freeChargeValueText = rootView.findViewById(R.id.textViewFreeChargeValue);
            freeChargeValueText.setTypeface(Fonts.mediumFont(activity));

            plan1Layout = rootView.findViewById(R.id.rlPlan1);
            plan1Layout.setOnClickListener(clickListener);
            // Both plan rows start hidden, and only the rows that get a plan are shown.
            plan1Layout.setVisibility(View.GONE);
            plan2Layout = rootView.findViewById(R.id.rlPlan2);
            plan2Layout.setOnClickListener(clickListener);
            plan2Layout.setVisibility(View.GONE);

            plan1Radio = rootView.findViewById(R.id.ivRadio1);
            plan2Radio = rootView.findViewById(R.id.ivRadio2);

            actualAmount1Text = rootView.findViewById(R.id.tvActualAmount1);
            actualAmount1Text.setTypeface(Fonts.regularFont(activity));
            actualAmount2Text = rootView.findViewById(R.id.tvActualAmount2);
            actualAmount2Text.setTypeface(Fonts.regularFont(activity));

            amount1Text = rootView.findViewById(R.id.tvAmount1);
            amount1Text.setTypeface(Fonts.mediumFont(activity));
            amount2Text = rootView.findViewById(R.id.tvAmount2);
            amount2Text.setTypeface(Fonts.mediumFont(activity));

            period1Text = rootView.findViewById(R.id.tvPeriod1);
            period1Text.setTypeface(Fonts.regularFont(activity));
            period2Text = rootView.findViewById(R.id.tvPeriod2);
            period2Text.setTypeface(Fonts.regularFont(activity));

            duration1Text = rootView.findViewById(R.id.tvDuration1);
            duration2Text = rootView.findViewById(R.id.tvDuration2);

            otherModesLayout = rootView.findViewById(R.id.rlOtherModesToPay);
            cashLayout = rootView.findViewById(R.id.rlCashPayment);
            otherModesRadio = rootView.findViewById(R.id.ivOtherModesToPay);
            otherModesText = rootView.findViewById(R.id.tvOtherModesToPay);
            upiLayout = rootView.findViewById(R.id.rlUPI);
            paytmAllInOneLayout = rootView.findViewById(R.id.rlPaytmAllInOne);
            upiRadio = rootView.findViewById(R.id.ivUPI);
            paytmAllInOneRadio = rootView.findViewById(R.id.ivPaytmAllInOne);
            cashRadio = rootView.findViewById(R.id.ivCashPayment);
            upiText = rootView.findViewById(R.id.tvUPI);
            paytmAllInOneText = rootView.findViewById(R.id.tvPaytmAllInOne);
            cashText = rootView.findViewById(R.id.tvCashPayment);

            rideInfoLayout = rootView.findViewById(R.id.llRideInfo);
            rideInfoLayout.setVisibility(View.GONE);
            fatafatLayout = rootView.findViewById(R.id.llFatafatChatPay);
            fatafatLayout.setVisibility(View.GONE);
            totalAmountLayout = rootView.findViewById(R.id.llTotalAmount);
            mivevexCashLayout = rootView.findViewById(R.id.llMivevexCash);
            amountToPayLayout = rootView.findViewById(R.id.llAmtToBePaid);
            totalAmountText = rootView.findViewById(R.id.tvTotalAmount);
            mivevexCashLabel = rootView.findViewById(R.id.tvMivevexCashLabel);
            mivevexCashLabel.setText(getString(R.string.mivevex_star_screen_tv_mivevex_cash, getString(R.string.app_name_short)));
            mivevexCashText = rootView.findViewById(R.id.tvMivevexCash);
            timerText = rootView.findViewById(R.id.tvPaymentTimeCounter);
            amountToPayText = rootView.findViewById(R.id.tvAmtToBePaid);
            totalFareText = rootView.findViewById(R.id.tvTotalFareValue);
            totalFareText.setTypeface(totalFareText.getTypeface(), Typeface.BOLD);
            cashPaidText = rootView.findViewById(R.id.tvCashPaidValue);
            cashPaidText.setTypeface(cashPaidText.getTypeface(), Typeface.BOLD);
            paymentViaText = rootView.findViewById(R.id.textViewPaymentVia);

            paytmLayout.setOnClickListener(clickListener);
            mobikwikLayout.setOnClickListener(clickListener);
            freeChargeLayout.setOnClickListener(clickListener);
            upiLayout.setOnClickListener(clickListener);
            paytmAllInOneLayout.setOnClickListener(clickListener);
            otherModesLayout.setOnClickListener(clickListener);
            cashLayout.setOnClickListener(clickListener);
            iciciLayout.setOnClickListener(clickListener);

            // The rows stay in their fields and are removed from the container here. Only the rows
            // that populatePaymentModes adds back are shown.
            walletContainer.removeAllViews();


            // The slider does not pay on its own. It clicks the place-order button, so a slide and
            // a tap follow the same path through clickListener.
            paySlider = new PaySlider(rootView.findViewById(R.id.llPayViewContainer)) {
                @Override
                public void onPayClick() {
                    placeOrderButton.performClick();
                }
            };

            // The host activity's type decides which of the four screen layouts is shown.
            starPlansCard.setVisibility(View.VISIBLE);
            if(activity instanceof MivevexStarActivity){
                starPurchaseLayout.setVisibility(View.VISIBLE);
                upgradeLayout.setVisibility(View.GONE);
                populatePlanCards();
            } else if (activity instanceof MivevexStarSubscribedActivity) {
                subscriptions = ((MivevexStarSubscribedActivity) activity).getSubscriptionList();
                if(subscriptions.size() == 1){
                    starPurchaseLayout.setVisibility(View.GONE);
                    upgradeLayout.setVisibility(View.VISIBLE);
                    selectedSubscription = subscriptions.get(0);
                    purchaseType = subscriptions.get(0).getPurchaseType().getOrdinal();
                    paymentPlanText.setText(selectedSubscription.getPlanString());
                    // The plan amount is formatted from getPayableAmount with the money decimal
                    // format, then wrapped in the currency format.
                    planAmountText.setText(UtilsKt.INSTANCE.formatCurrency(Utils.getMoneyDecimalFormat().format(getPayableAmount()),requireActivity()));
                } else {
                    starPurchaseLayout.setVisibility(View.VISIBLE);
                    upgradeLayout.setVisibility(View.GONE);
                    // Example: for [UPGRADE, PURCHARE] the swap gives [PURCHARE, UPGRADE] and the
                    // first row is selected; for [PURCHARE, RENEW] nothing moves and the second
                    // row is selected.
                    boolean sorted = false;
                    // Swap the plans when the first one is not a purchase plan
                    if (subscriptions.size() > 1 && subscriptions.get(0).getPurchaseType() != null && subscriptions.get(0).getPurchaseType() != StarPurchaseType.PURCHARE) {
                        Collections.swap(subscriptions, 0, 1);
                        sorted = true;
                    }
                    for (int i = 0; i < subscriptions.size(); i++) {
                        if(i == 0){
                            plan1Layout.setVisibility(View.VISIBLE);
                            // The server's preformatted amount text wins, and the numeric amount
                            // is formatted only when that text is null.
                            if(subscriptions.get(i).getAmountText() != null){
                                amount1Text.setText(subscriptions.get(i).getAmountText());
                            } else if (getPayableAmount()!=null){
                                amount1Text.setText(UtilsKt.INSTANCE.formatCurrency(Utils.getMoneyDecimalFormat().format(subscriptions.get(i).getAmount()),requireActivity()));
                            }


                            period1Text.setText(String.valueOf(subscriptions.get(i).getPlanString()));
                            // A null duration text leaves the row's layout text in place instead
                            // of showing "/null".
                            if(subscriptions.get(i).getDurationText() != null){
                                duration1Text.setText("/"+subscriptions.get(i).getDurationText());
                            }
                        } else if(i == 1){
                            plan2Layout.setVisibility(View.VISIBLE);
                            if(subscriptions.get(i).getAmountText() != null){
                                amount2Text.setText(subscriptions.get(i).getAmountText());
                            } else if (getPayableAmount() != null){
                                amount2Text.setText(UtilsKt.INSTANCE.formatCurrency(Utils.getMoneyDecimalFormat().format(subscriptions.get(i).getAmount()),requireActivity()));
                            }

                            period2Text.setText(String.valueOf(subscriptions.get(i).getPlanString()));
                            if(subscriptions.get(i).getDurationText() != null){
                                duration2Text.setText("/"+subscriptions.get(i).getDurationText());
                            }
                        }
                    }
                    // Select default plan radio after sort
                    if (sorted) {
                        selectSubscribedPlan(plan1Layout, plan1Radio, 0);
                    } else {
                        selectSubscribedPlan(plan2Layout, plan2Radio, 1);
                    }
                }
            } else if (activity instanceof HomeActivity) {
                starPlansCard.setVisibility(View.GONE);
                String fare = Utils.formatCurrencyAmount(currency, fareToPay);
                payableAmount = fareToPay;
                paySlider.tvSlide.setText(getString(R.string.mivevex_star_screen_tv_pay_format, fare));
                paySlider.sliderText.setText(R.string.mivevex_star_screen_tv_swipe_right_to_pay);
                rideInfoLayout.setVisibility(View.VISIBLE);
                cashPaidText.setText(fare);
                totalFareText.setText(Utils.formatCurrencyAmount(currency, totalFare));
                paymentViaText.setText(R.string.mivevex_star_screen_tv_choose_payment_method);
            } else if (activity instanceof FatafatChatPayActivity) {
                isFatafatFlow = true;
                starPlansCard.setVisibility(View.GONE);
                paySlider.sliderText.setText(R.string.mivevex_star_screen_tv_swipe_right_to_pay);
                rideInfoLayout.setVisibility(View.GONE);
                paymentViaText.setText(R.string.mivevex_star_screen_tv_choose_payment_method);

                // Resumes a pending UPI payment. The order is reloaded from slot 6, the VPA falls
                // back to the one stored with the order, and polling restarts with that order's
                // amount.
                if (isUpiPending) {
                    savePlaceOrderResponse(Data.getPlaceOrderResponse(6));
                    if (virtualAddress == null) {
                        virtualAddress = getPlaceOrderResponse().getIcici().getMivevexVpa();
                    }
                    startIciciUpiFlow(Data.getPlaceOrderResponse(6).getIcici(), String.valueOf(Data.getPlaceOrderResponse(6).getAmount()));
                }
            }

            // Built on every host, but refreshOffers shows it only for star subscriptions.
            offersLayout = rootView.findViewById(R.id.linearLayoutOffers);
            offersRecycler = rootView.findViewById(R.id.listViewOffers);
            offersRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            offersAdapter = new PromoCouponsAdapter(activity, offersRecycler, promoCoupons, this);
            offersRecycler.setAdapter(offersAdapter);

            refreshOffers();

        } catch (Exception e) {
            e.printStackTrace();

        }

        // Registered with the view and unregistered in onDestroyView, so Razorpay results are
        // received even while the fragment is paused, unlike order-status broadcasts.
        LocalBroadcastManager.getInstance(activity).registerReceiver(razorPayReceiver,
                new IntentFilter("INTENT_ACTION_RAZOR_PAY_CALLBACK"));
        // In-ride payment skips the option list and the slider: the UPI row is forced and the
        // payment starts at once, without a pay tap.
        if (isInRidePayment) {
            rootView.findViewById(com.razorpay.R.id.scrollView).setVisibility(View.GONE);
            rootView.findViewById(R.id.llPayViewContainer).setVisibility(View.GONE);
            razorPaySelected = true;
            paymentOptionSelector.onPaymentOptionSelected(PaymentOption.RAZOR_PAY);
            initiatePayment();
        }
        // Each countdown does nothing unless its threshold preference is above zero and the
        // direct-payment resource and flag are both on.
        startPaymentCountdown();
        startRideEndCountdown();
        return rootView;
    }

    /**
     * Expects the arguments set by one of the factory methods; without them getArguments() returns
     * null and the first read fails. The star branch reads the plan, and the other branch reads
     * the fare and ride fields.
     */
    private void readArguments(){
        Bundle bundle = getArguments();
        isStarSubscription = bundle.getBoolean("for_star_subscription");
        isFatafatOrMenus = bundle.getBoolean("for_fatafat_or_menus");

        if(isStarSubscription){
            // A missing type defaults to a purchase.
            purchaseType = bundle.getInt("type", StarPurchaseType.PURCHARE.getOrdinal());
            String plan = bundle.getString("plan", "");
            Gson gson = new Gson();
            selectedSubscription = gson.fromJson(plan, SubscriptionData.Subscription.class);

        } else {
            engagementId = bundle.getInt("engagement_id");
            totalFare = bundle.getDouble("total_fare");
            fareToPay = bundle.getDouble("fare_to_pay");
            currency = bundle.getString("currency");
            isInRidePayment = bundle.getBoolean("is_in_ride_payment", false);

            if (bundle.containsKey("order_id")) {
                orderId = bundle.getInt("order_id");
            }
            if (bundle.containsKey("client_id")) {
                clientId = bundle.getString("client_id");
            }
            if (bundle.containsKey("is_upi_pending")) {
                isUpiPending = bundle.getBoolean("is_upi_pending");
            }
        }
    }

    /**
     * Gate before any API call. Each failed check returns the slider to its start, and only
     * startPayment goes on to charge.
     */
    private void onPayClicked() {
        if (paymentOption == null) {
            Toast.makeText(activity, R.string.mivevex_star_screen_alert_star_checkout_wallet_not_selected, Toast.LENGTH_SHORT).show();
            paySlider.setSlideInitial();
            return;
        }
        try {
            boolean canPay = true;
            // For a wallet whose balance is below the truncated payable amount: an unlinked wallet
            // re-taps its row, a negative balance shows an alert, and otherwise the low-balance
            // dialog opens. Example: PAYTM linked with balance 80 and payable 120 leads to
            // checkWalletBalanceLow(PAYTM).
            if (getSelectedPaymentOption() == PaymentOption.PAYTM) {
                if (Data.userData.getPaytmBalance() < getPayableAmount()) {
                    if(Data.userData.getPaytmEnabled() == 0){
                        paytmLayout.performClick();
                        canPay = false;
                    } else if(Data.userData.getPaytmBalance() < 0) {
                        DialogPopup.showSimpleAlert(activity, "", activity.getResources().getString(R.string.mivevex_star_screen_alert_paytm_error_cash_select_cash));
                        canPay = false;
                    } else {
                        checkWalletBalanceLow(PaymentOption.PAYTM);
                        canPay = false;
                    }
                }
            } else if (getSelectedPaymentOption() == PaymentOption.MOBIKWIK) {
                if (Data.userData.getMobikwikBalance() < getPayableAmount()) {
                    if(Data.userData.getMobikwikEnabled() == 0){
                        mobikwikLayout.performClick();
                        canPay = false;
                    } else if(Data.userData.getMobikwikBalance() < 0) {
                        DialogPopup.showSimpleAlert(activity, "", activity.getResources().getString(R.string.mivevex_star_screen_alert_mobikwik_error_select_cash));
                        canPay = false;
                    } else {
                        checkWalletBalanceLow(PaymentOption.MOBIKWIK);
                        canPay = false;
                    }
                }

            } else if (getSelectedPaymentOption() == PaymentOption.FREECHARGE) {
                if (Data.userData.getFreechargeBalance() < getPayableAmount()) {
                    if(Data.userData.getFreechargeEnabled() == 0){
                        freeChargeLayout.performClick();
                        canPay = false;
                    } else if(Data.userData.getFreechargeBalance() < 0) {
                        DialogPopup.showSimpleAlert(activity, "", activity.getResources().getString(R.string.mivevex_star_screen_alert_freecharge_error_case_select_cash));
                        canPay = false;
                    } else {
                        checkWalletBalanceLow(PaymentOption.FREECHARGE);
                        canPay = false;
                    }

                }

            }
            if (canPay) {
                // UPI needs a VPA, and whitespace alone counts as empty.
                if (getSelectedPaymentOption() == PaymentOption.ICICI_UPI &&
                        TextUtils.isEmpty(vpaInput.getText().toString().trim())) {
                    com.mimevo.utils.Utils.showShortToast(activity,
                            activity.getString(R.string.mivevex_star_screen_alert_error_enter_virtual_payment_address));
                    paySlider.setSlideInitial();
                    return;
                }
                startPayment();
            } else {
                paySlider.setSlideInitial();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also the retry action of showErrorDialog, which means a retry skips the wallet checks in
     * onPayClicked. The flag set here keeps the payment countdown from closing the screen
     * mid-payment.
     */
    private void startPayment(){
        paymentInProgress = true;
        if (paySlider.canAnimate()) {
            paySlider.fullAnimate();
        }
        // Star subscriptions pick the API by purchaseType, chat orders use payForOrder, and every
        // other host uses initiatePayment.
        if (isStarSubscription) {
            if (purchaseType == StarPurchaseType.RENEW.getOrdinal()) {
                renewSubscription();
            } else if (purchaseType == StarPurchaseType.UPGRADE.getOrdinal()) {
                upgradeSubscription();
            } else {
                purchaseSubscription();
            }
        } else if (isFatafatFlow) {
            payForOrder();
        } else {
            initiatePayment();
        }
    }

    /**
     * checkRideEndPaymentTimeout finishes only when given null. With FALSE, as
     * handlePaymentResponse passes, the first call does nothing, and after Back and the refresh
     * the second call finishes only if the customer threshold after engagement has passed.
     */
    private void onPaymentDialogAction(Boolean isRetry, View view) {
        checkRideEndPaymentTimeout(isRetry);
        activity.onBackPressed();
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).refreshAfterRideEndPayment();
        }
        paySlider.setSlideInitial();
        if (!isRetry) {
            checkRideEndPaymentTimeout(null);
        }
    }

    /**
     * Posted two seconds after a successful payment; it closes the checkout with whatever option
     * is selected.
     */
    private void onPaymentTimedOut() {
        finishWithPaymentResult(getSelectedPaymentOption().getOrdinal());
    }

    /**
     * Receives the Razorpay result. The handling runs on the UI thread because it touches views
     * and dialogs.
     */
    private BroadcastReceiver razorPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            activity.runOnUiThread(() -> {
                try {
                    if (razorWebView != null) {
                        razorWebView.setVisibility(View.GONE);
                    }
                    DialogPopup.dismissProgressDialog();
                    final String response = intent.getStringExtra("response");
                    // An empty response is passed on as null; handlePaymentResponse then fails on
                    // its first read and takes its catch branch, which closes the checkout and
                    // shows the connection-lost alert.
                    if (!TextUtils.isEmpty(response)) {
                        handlePaymentResponse(new JSONObject(response));
                    } else {
                        handlePaymentResponse(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    /**
     * Dismisses the in-process dialog first, so the failure message is not hidden behind it.
     */
    public void showPaymentFailedDialog(String message, Boolean isRetry) {
        dismissPaymentDialog();
        DialogPopup.showSimpleDialog(activity, "", message, view -> onPaymentDialogAction(isRetry, view));
    }

    /**
     * Dispatches on the response flag. Success, failure, in-process and the PAYTM_ALL_IN_ONE
     * success flag each get their own branch, and any other flag is ignored.
     */
    public void handlePaymentResponse(JSONObject jObj) {
        try {
            int flag = jObj.getInt("flag");
            String message = JSONParser.getServerMessage(jObj);
            double remaining = 0.0;
            if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                // A missing data or payment_data object is printed and leaves remaining at 0, so
                // the success path still runs.
                try {
                    remaining = jObj.getJSONObject("data").getJSONObject("payment_data").optDouble("remaining", 0.0);
                    if (Data.autoData != null && Data.autoData.getEndRideData() != null) {
                        Data.autoData.getEndRideData().razorpayDeducted = jObj.getJSONObject("data").getJSONObject("payment_data")
                                .optDouble("razor_pay_deducted", 0.0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jObj.has("user_subscriptions")) {
                    // a star plan paid online: the membership the server now holds
                    Data.userData.getSubscriptionData().setUserSubscriptions(
                            new Gson().fromJson(jObj.toString(), PurchaseSubscriptionResponse.class).getUserSubscriptions());
                }
                // Chat orders just close. Ride and plan payments open the success screen and close
                // two seconds later.
                if (isFatafatFlow) {
                    closeScreen();
                } else {
                    onPaymentSuccess(remaining, message);
                }
            } else if (flag == ApiResponseFlags.ACTION_FAILED.getOrdinal()) {
                // A failure allows a new attempt: the in-progress flag is cleared and the payment
                // countdown restarts from the current time left.
                paymentInProgress = false;
                startPaymentCountdown();
                if (isInRidePayment) {
                    showPaymentFailedDialog(message, Boolean.FALSE);
                } else {
                    // Outside in-ride payment, dismissing the message closes the checkout if the
                    // customer threshold has already passed.
                    DialogPopup.showSimpleDialog(activity, "", message, view -> checkRideEndPaymentTimeout(null));
                    paySlider.setSlideInitial();
                }
            } else if (flag == ApiResponseFlags.PAYMENT_IN_PROCESS.getOrdinal()) {
                showPaymentInProcessDialog();
            } else if (flag == ApiResponseFlags.PAYTM_ALL_IN_ONE_SUCCESS.getOrdinal()) {
                // Zeroing toPay and hiding the payment options keeps the ride-end screen from
                // asking for this fare again.
                if (Data.autoData != null && Data.autoData.getEndRideData() != null) {
                    Data.autoData.getEndRideData().setShowPaymentOptions(0);
                    Data.autoData.getEndRideData().toPay = 0.0;
                }
                activity.onBackPressed();
                if (activity instanceof HomeActivity) {
                    RideEndFeedbackFragment rateRideFragment = ((HomeActivity) activity).getRideEndFeedbackFragment();
                    if (rateRideFragment != null) {
                        rateRideFragment.updatePaymentStatus();
                    }
                    ((HomeActivity) activity).refreshAfterRideEndPayment();
                }
                paySlider.setSlideInitial();
                finishWithPaymentResult(getSelectedPaymentOption().getOrdinal());
            }
        } catch (Exception e) {
            // Any exception, including a null response, closes the checkout with the current
            // option and shows the connection-lost alert.
            finishWithPaymentResult(getSelectedPaymentOption().getOrdinal());
            e.printStackTrace();
            DialogPopup.showSimpleAlert(activity, "", activity.getString(R.string.alert_connection_lost_please_try_again));
            paySlider.setSlideInitial();
        }
    }

    /**
     * Shows the success screen, records the amount still due on the end-ride data, and on the ride
     * host updates the feedback screen. The screen closes two seconds later through
     * onPaymentTimedOut.
     */
    private void onPaymentSuccess(double deductedAmount, String message) {

        activity.startActivity(new Intent(activity, PaymentSuccessfulActivity.class)
                .putExtra("message", message));
        activity.overridePendingTransition(R.anim.fab_scale_up, R.anim.fab_scale_down);
        if (Data.autoData != null && Data.autoData.getEndRideData() != null) {
            Data.autoData.getEndRideData().setShowPaymentOptions(0);
            // deductedAmount is the server's remaining value, so toPay becomes what is still
            // unpaid and not what was charged.
            Data.autoData.getEndRideData().toPay = deductedAmount;
        }
        if (activity instanceof HomeActivity) {
            activity.onBackPressed();
            RideEndFeedbackFragment rateRideFragment = ((HomeActivity) activity).getRideEndFeedbackFragment();
            if (rateRideFragment != null) {
                rateRideFragment.updatePaymentStatus();
            }
            // 27 marks the ride paid: set before refreshAfterRideEndPayment so that the refreshed ride
            // card offers no second payment.
            Data.autoData.setWaitSeconds(27);
            ((HomeActivity) activity).refreshAfterRideEndPayment();
        }
        new Handler().postDelayed(() -> onPaymentTimedOut(), 2000);
        paySlider.setSlideInitial();
    }

    /**
     * Clears both radios, then marks the chosen one. The plan comes from the user's subscription
     * list at the same position as the row.
     */
    private void selectPlanOne(RelativeLayout selectedPlan, ImageView selectedPlanRadio, int position){
        plan1Radio.setImageResource(R.drawable.ic_radio_button_normal);
        plan2Radio.setImageResource(R.drawable.ic_radio_button_normal);
        selectedPlanRadio.setImageResource(R.drawable.ic_radio_button_selected);
        selectedSubscription = Data.userData.getSubscriptionData().getSubscriptions().get(position);
    }

    /**
     * Also takes the plan's purchase type, so startPayment calls renew, upgrade or purchase to
     * match the row.
     */
    private void selectSubscribedPlan(RelativeLayout selectedPlan, ImageView selectedPlanRadio, int position){
        plan1Radio.setImageResource(R.drawable.ic_radio_button_normal);
        plan2Radio.setImageResource(R.drawable.ic_radio_button_normal);
        selectedPlanRadio.setImageResource(R.drawable.ic_radio_button_selected);
        selectedSubscription = subscriptions.get(position);
        purchaseType = subscriptions.get(position).getPurchaseType().getOrdinal();
    }

    /**
     * Validates the option with the wallet core and stores the result, which may differ from the
     * tap and which clears the cleared flag. It then redraws the balances, add icons and radios,
     * shows the VPA box for UPI, and recomputes the chat-order amounts. Any exception is printed,
     * and the redraw stops where it failed.
     */
    private void refreshPaymentViews() {
        try {
            // The current option is passed in through the getter, so after a cancelled cash dialog
            // the option that gets validated and stored is CASH.
            int itemPosition = MyApplication.getInstance().getWalletCore().validateSelectedOption(getSelectedPaymentOption().getOrdinal());
            setPaymentOption(MyApplication.getInstance().getWalletCore().toPaymentOption(itemPosition));
            paytmValueText.setText(UtilsKt.INSTANCE.formatCurrency(Data.userData.getPaytmBalanceText(), requireActivity()));
            paytmValueText.setTextColor(Data.userData.getPaytmBalanceColor(activity));
            mobikwikValueText.setText(UtilsKt.INSTANCE.formatCurrency(Data.userData.getMobikwikBalanceText(), requireActivity()));
            mobikwikValueText.setTextColor(Data.userData.getMobikwikBalanceColor(activity));
            freeChargeValueText.setText(UtilsKt.INSTANCE.formatCurrency(Data.userData.getFreechargeBalanceText(), requireActivity()));
            freeChargeValueText.setTextColor(Data.userData.getFreechargeBalanceColor(activity));
            if (Data.userData.getPaytmEnabled() == 1) {
                paytmValueText.setVisibility(View.VISIBLE);
                addPaytmIcon.setVisibility(View.GONE);
            } else {
                paytmValueText.setVisibility(View.GONE);
                addPaytmIcon.setVisibility(View.VISIBLE);
            }
            if (Data.userData.getMobikwikEnabled() == 1) {
                mobikwikValueText.setVisibility(View.VISIBLE);
                addMobikwikIcon.setVisibility(View.GONE);
            } else {
                mobikwikValueText.setVisibility(View.GONE);
                addMobikwikIcon.setVisibility(View.VISIBLE);
            }
            if (Data.userData.getFreechargeEnabled() == 1) {
                freeChargeValueText.setVisibility(View.VISIBLE);
                addFreeChargeIcon.setVisibility(View.GONE);
            } else {
                freeChargeValueText.setVisibility(View.GONE);
                addFreeChargeIcon.setVisibility(View.VISIBLE);
            }

            // Every radio is reset before one is marked, so at most one row appears selected, or
            // two when the option is PAYTM.
            paytmRadio.setImageResource(R.drawable.ic_radio_button_normal);
            mobikwikRadio.setImageResource(R.drawable.ic_radio_button_normal);
            freeChargeRadio.setImageResource(R.drawable.ic_radio_button_normal);
            otherModesRadio.setImageResource(R.drawable.ic_radio_button_normal);
            upiRadio.setImageResource(R.drawable.ic_radio_button_normal);
            paytmAllInOneRadio.setImageResource(R.drawable.ic_radio_button_normal);
            cashRadio.setImageResource(R.drawable.ic_radio_button_normal);
            iciciRadio.setImageResource(R.drawable.ic_radio_button_normal);

            paySlider.rlSliderContainer.setVisibility(View.VISIBLE);

            if (getSelectedPaymentOption() == PaymentOption.PAYTM) {
                paytmRadio.setImageResource(R.drawable.ic_radio_button_selected);
            }
            // TELR marks none of these radios; PAYTM is marked by the check above regardless.
            if (getSelectedPaymentOption() != PaymentOption.TELR) {
                if (getSelectedPaymentOption() == PaymentOption.MOBIKWIK) {
                    mobikwikRadio.setImageResource(R.drawable.ic_radio_button_selected);
                } else if (getSelectedPaymentOption() == PaymentOption.FREECHARGE) {
                    freeChargeRadio.setImageResource(R.drawable.ic_radio_button_selected);
                } else if (getSelectedPaymentOption() == PaymentOption.RAZOR_PAY) {
                    if (razorPaySelected) {
                        upiRadio.setImageResource(R.drawable.ic_radio_button_selected);
                    } else {
                        otherModesRadio.setImageResource(R.drawable.ic_radio_button_selected);
                    }
                } else if (getSelectedPaymentOption() == PaymentOption.ICICI_UPI) {
                    iciciRadio.setImageResource(R.drawable.ic_radio_button_selected);
                } else if (getSelectedPaymentOption() == PaymentOption.PAYTM_ALL_IN_ONE) {
                    paytmAllInOneRadio.setImageResource(R.drawable.ic_radio_button_selected);
                } else if (getSelectedPaymentOption() == PaymentOption.CASH) {
                    cashRadio.setImageResource(R.drawable.ic_radio_button_selected);
                }
            }

            vpaInput.setVisibility(getSelectedPaymentOption() == PaymentOption.ICICI_UPI ? View.VISIBLE : View.GONE);
            iciciHintText.setVisibility(getSelectedPaymentOption() == PaymentOption.ICICI_UPI ? View.VISIBLE : View.GONE);

            // Only chat orders show the amount breakdown. On other hosts the section stays hidden
            // and payableAmount keeps the value set in onCreateView.
            if (isFatafatFlow) {

                fatafatLayout.setVisibility(View.VISIBLE);

                // With no Mivevex cash, the breakdown rows are hidden and the whole fare is
                // payable.
                if (Data.userData.getMivevexBalance() != 0) {
                    totalAmountLayout.setVisibility(View.VISIBLE);
                    mivevexCashLayout.setVisibility(View.VISIBLE);
                    amountToPayLayout.setVisibility(View.VISIBLE);
                    // When Mivevex cash is non-zero, it covers up to the whole fare. For example, a
                    // fare of 120 with a balance of 50 leaves 70 to pay, and a balance of 200
                    // leaves 0.
                    String totalAmount = Utils.formatAmount((double) Math.round(fareToPay));
                    totalAmountText.setText(UtilsKt.INSTANCE.formatCurrency(totalAmount,requireActivity()));
                    double userCash = Math.min(fareToPay, Data.userData.getMivevexBalance());
                    String mivevexCash = Utils.formatAmount((double) Math.round(userCash));
                    mivevexCashText.setText(UtilsKt.INSTANCE.formatCurrency(mivevexCash,requireActivity()));
                    // A resumed UPI payment charges the full fare while the cash row is still
                    // displayed.
                    if (isUpiPending) {
                        payableAmount = fareToPay;
                    } else {
                        payableAmount = fareToPay - userCash;
                    }
                    // Math.min already keeps userCash at or below the fare, but a negative stored
                    // balance would make userCash negative and the amount larger than the fare.
                    // Only a negative fare reaches this clamp.
                    if (payableAmount < 0)
                        payableAmount = 0;

                    // Rounding applies to the display only. Example: a fare of 120.6 with a
                    // balance of 50 shows a total of 121, cash of 50 and 71 to pay, while
                    // payableAmount stays 70.6 and payForOrder sends 70 because getPayableAmount
                    // truncates.
                    String amountToPay = UtilsKt.INSTANCE.formatCurrency(Utils.formatAmount((double) Math.round(payableAmount)),requireActivity());
                    amountToPayText.setText(amountToPay);

                    // When nothing is left to pay, the slider shows only the word PAY, without an
                    // amount.
                    String paySliderString =
                            payableAmount == 0 ? (activity.getString(R.string.mivevex_star_screen_tv_pay).toUpperCase()) :
                                    (activity.getString(R.string.mivevex_star_screen_tv_pay).toUpperCase() + " " + amountToPay);
                    paySlider.tvSlide.setText(paySliderString);

                } else {
                    totalAmountLayout.setVisibility(View.GONE);
                    mivevexCashLayout.setVisibility(View.GONE);
                    amountToPayLayout.setVisibility(View.VISIBLE);
                    payableAmount = fareToPay;
                    String amountToPay = UtilsKt.INSTANCE.formatCurrency(Utils.formatAmount((double) Math.round(payableAmount)),requireActivity());
                    amountToPayText.setText(amountToPay);
                    String paySliderString = activity.getString(R.string.mivevex_star_screen_tv_pay).toUpperCase() + " " + amountToPay;
                    paySlider.tvSlide.setText(paySliderString);
                }
            } else {
                fatafatLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the coupon it is given and looks it up by position; a position outside the list,
     * such as -1, selects noCouponOption. The wallet core can refuse the pairing with the current
     * option, and then nothing is stored and false is returned.
     */
    @Override
    public boolean onCouponClicked(int position, PromoCoupon promoCoupon) {
        if (promoCoupons != null && position > -1 && position < promoCoupons.size()) {
            promoCoupon = promoCoupons.get(position);
        } else {
            promoCoupon = noCouponOption;
        }
        if (MyApplication.getInstance().getWalletCore().showCouponWalletAlert(activity, getSelectedPaymentOption().getOrdinal(), promoCoupon)) {
            setSelectedCoupon(promoCoupon);
            GAUtils.logEventWithParams("SM ", "J Star Checkout ", "Offer Select ", "promo_title", promoCoupon.getTitle());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Buys the selected plan. Coupon parameters are added only for a real promo id: CouponInfo
     * sends account_id, PromotionInfo sends order_offer_id, and both send master_coupon. Offline,
     * the slider resets and the no-network dialog opens, whose retry calls startPayment again.
     */
    private void purchaseSubscription() {
        if (MyApplication.getInstance().isOnline()) {
            DialogPopup.showLoadingDialog(activity, getResources().getString(R.string.progress_wheel_loading));
            HashMap<String, String> params = new HashMap<>();

            params.put("access_token", Data.userData.accessToken);
            params.put("sub_id", String.valueOf(selectedSubscription.getId()));
            params.put("payment_preference", String.valueOf(getSelectedPaymentOption().getOrdinal()));
            params.put("latitude", String.valueOf(Data.latitude));
            params.put("longitude", String.valueOf(Data.longitude));
            if (getSelectedCoupon() != null && getSelectedCoupon().getPromoId() > -1) {
                if (getSelectedCoupon() instanceof CouponInfo) {
                    params.put("account_id", String.valueOf(getSelectedCoupon().getPromoId()));
                } else if (getSelectedCoupon() instanceof PromotionInfo) {
                    params.put("order_offer_id", String.valueOf(getSelectedCoupon().getPromoId()));
                }
                params.put("master_coupon", String.valueOf(getSelectedCoupon().getMasterCoupon()));
            }
            new HomeUtil().putDefaultParams(params);
            RestClient.getApiService()
                    .purchaseSubscription(params, new Callback<PurchaseSubscriptionResponse>() {
                @Override
                public void success(PurchaseSubscriptionResponse purchaseResponse, Response response) {
                    DialogPopup.dismissProgressDialog();
                    // The raw body is parsed again because the branch below checks for
                    // razorpay_payment_object, which it reads from the JSON and not from the typed
                    // response.
                    String result = new String(((TypedByteArray) response.getBody()).getBytes());
                    Log.i("cancel Subscription response = ", "" + result);
                    try {
                        JSONObject jObj = new JSONObject(result);
                        // A missing flag counts as success.
                        int flag = jObj.optInt("flag", ApiResponseFlags.ACTION_COMPLETE.getOrdinal());

                        String error = JSONParser.getServerMessage(jObj);

                        if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                            // Stops the payment countdown so it cannot close the screen while the
                            // result is shown.
                            cancelCountdown();
                            // An online payment continues in the Razorpay web view. Its result
                            // arrives through razorPayReceiver, and handlePaymentResponse stores
                            // the new membership.
                            if (jObj.has("razorpay_payment_object")) {
                                activity.storeRazorpayOrderWithClient(purchaseResponse.getOrderId(),
                                        purchaseResponse.getRazorpayInfo().getRazorpayOrderId(), "");
                                Gson gson = new Gson();
                                PaymentResponse.RazorpayData razorpayData = gson.fromJson(
                                        jObj.getJSONObject("razorpay_payment_object").toString(),
                                        PaymentResponse.RazorpayData.class);
                                activity.startRazorpayPayment(razorpayData, razorWebView, "");
                            } else {
                                DialogPopup.showOneButtonWithTitle(activity, "", error, getResources().getString(R.string.dialog_ok),
                                        new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The new membership and banner texts are stored only when
                                        // the user taps OK, just before the activity finishes.
                                        Data.userData.getSubscriptionData().setUserSubscriptions(purchaseResponse.getUserSubscriptions());
                                        Data.autoData.setStarSubscriptionText(purchaseResponse.getStarSubscriptionText());
                                        Data.autoData.setStarSubscriptionTitle(purchaseResponse.getStarSubscriptionTitle());
                                        activity.finish();
                                        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                                    }
                                }, false);
                                // Resets the stored checkBalanceLastTime value to 0 once the
                                // purchase succeeds.
                                Prefs.with(activity).save("checkBalanceLastTime", 0L);
                            }

                        } else {
                            paySlider.setSlideInitial();
                            DialogPopup.showSimpleAlert(activity, "", error);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        paySlider.setSlideInitial();
                        showErrorDialog(DialogErrorType.SERVER_ERROR);
                    }

                    DialogPopup.dismissProgressDialog();
                }

                @Override
                public void failure(RetrofitError error) {
                    // Any transport failure shows the connection-lost dialog, whose retry calls
                    // startPayment again.
                    Log.e("customerFetchUserAddress error=", "" + error.toString());
                    paySlider.setSlideInitial();
                    DialogPopup.dismissProgressDialog();
                    showErrorDialog(DialogErrorType.CONNECTION_LOST);

                }
            });
        } else {
            paySlider.setSlideInitial();
            showErrorDialog(DialogErrorType.NO_NET);
        }
    }


    /**
     * Fills at most the first two plans into the two rows. A plan with isSelected equal to 1 is
     * selected, and if both are flagged the second wins. If neither is, selectedSubscription keeps
     * the plan decoded from the arguments.
     */
    private void populatePlanCards() {
        if(Data.userData.getSubscriptionData().getSubscriptions() != null){
            for (int i = 0; i < Data.userData.getSubscriptionData().getSubscriptions().size(); i++) {
                if(i == 0){
                    plan1Layout.setVisibility(View.VISIBLE);
                    amount1Text.setText(Data.userData.getSubscriptionData().getSubscriptions().get(i).getAmountText());
                    duration1Text.setText("/"+Data.userData.getSubscriptionData().getSubscriptions().get(i).getDurationText());
                    period1Text.setText(String.valueOf(Data.userData.getSubscriptionData().getSubscriptions().get(i).getPlanString()));
                    if(Data.userData.getSubscriptionData().getSubscriptions().get(i).getIsSelected() == 1){
                        selectPlanOne(plan1Layout, plan1Radio, i);
                    }

                } else if(i == 1){
                    plan2Layout.setVisibility(View.VISIBLE);
                    amount2Text.setText(Data.userData.getSubscriptionData().getSubscriptions().get(i).getAmountText());
                    duration2Text.setText("/"+Data.userData.getSubscriptionData().getSubscriptions().get(i).getDurationText());
                    period2Text.setText(String.valueOf(Data.userData.getSubscriptionData().getSubscriptions().get(i).getPlanString()));
                    if(Data.userData.getSubscriptionData().getSubscriptions().get(i).getIsSelected() == 1){
                        selectPlanOne(plan2Layout, plan2Radio, i);
                    }
                }
            }
        }
    }

    /**
     * Renews with the same parameters as a purchase. There is no online-payment branch: success
     * shows the server message and finishes on OK, and failure resets the slider.
     */
    private void renewSubscription() {
        if (MyApplication.getInstance().isOnline()) {
            DialogPopup.showLoadingDialog(activity, getResources().getString(R.string.progress_wheel_loading));
            HashMap<String, String> params = new HashMap<>();

            params.put("access_token", Data.userData.accessToken);
            params.put("sub_id", String.valueOf(selectedSubscription.getId()));
            params.put("payment_preference", String.valueOf(getSelectedPaymentOption().getOrdinal()));
            params.put("latitude", String.valueOf(Data.latitude));
            params.put("longitude", String.valueOf(Data.longitude));
            if (getSelectedCoupon() != null && getSelectedCoupon().getPromoId() > -1) {
                if (getSelectedCoupon() instanceof CouponInfo) {
                    params.put("account_id", String.valueOf(getSelectedCoupon().getPromoId()));
                } else if (getSelectedCoupon() instanceof PromotionInfo) {
                    params.put("order_offer_id", String.valueOf(getSelectedCoupon().getPromoId()));
                }
                params.put("master_coupon", String.valueOf(getSelectedCoupon().getMasterCoupon()));
            }
            new HomeUtil().putDefaultParams(params);
            RestClient.getApiService()
                    .renewSubscription(params, new Callback<PurchaseSubscriptionResponse>() {
                @Override
                public void success(PurchaseSubscriptionResponse purchaseResponse, Response response) {
                    DialogPopup.dismissProgressDialog();
                    String result = new String(((TypedByteArray) response.getBody()).getBytes());
                    Log.i("cancel Subscription response = ", "" + result);
                    try {
                        JSONObject jObj = new JSONObject(result);
                        int flag = jObj.optInt("flag", ApiResponseFlags.ACTION_COMPLETE.getOrdinal());

                        String error = JSONParser.getServerMessage(jObj);

                        if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                            cancelCountdown();
                            DialogPopup.showOneButtonWithTitle(activity, "", error, getResources().getString(R.string.dialog_ok),
                                    new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Data.userData.getSubscriptionData().setUserSubscriptions(purchaseResponse.getUserSubscriptions());
                                    Data.autoData.setStarSubscriptionText(purchaseResponse.getStarSubscriptionText());
                                    Data.autoData.setStarSubscriptionTitle(purchaseResponse.getStarSubscriptionTitle());
                                    activity.finish();
                                    activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                                }
                            }, false);
                            Prefs.with(activity).save("checkBalanceLastTime", 0L);
                        } else {
                            paySlider.setSlideInitial();
                            DialogPopup.showSimpleAlert(activity, "", error);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        paySlider.setSlideInitial();
                        showErrorDialog(DialogErrorType.SERVER_ERROR);
                    }

                    DialogPopup.dismissProgressDialog();
                }

                @Override
                public void failure(RetrofitError error) {
                    paySlider.setSlideInitial();
                    Log.e("customerFetchUserAddress error=", "" + error.toString());
                    DialogPopup.dismissProgressDialog();
                    showErrorDialog(DialogErrorType.CONNECTION_LOST);

                }
            });
        } else {
            paySlider.setSlideInitial();
            showErrorDialog(DialogErrorType.NO_NET);
        }
    }

    /**
     * Upgrades with the same parameters and the same success, error and offline handling as
     * renewSubscription.
     */
    private void upgradeSubscription() {
        if (MyApplication.getInstance().isOnline()) {
            DialogPopup.showLoadingDialog(activity, getResources().getString(R.string.progress_wheel_loading));
            HashMap<String, String> params = new HashMap<>();

            params.put("access_token", Data.userData.accessToken);
            params.put("sub_id", String.valueOf(selectedSubscription.getId()));
            params.put("payment_preference", String.valueOf(getSelectedPaymentOption().getOrdinal()));
            params.put("latitude", String.valueOf(Data.latitude));
            params.put("longitude", String.valueOf(Data.longitude));
            if (getSelectedCoupon() != null && getSelectedCoupon().getPromoId() > -1) {
                if (getSelectedCoupon() instanceof CouponInfo) {
                    params.put("account_id", String.valueOf(getSelectedCoupon().getPromoId()));
                } else if (getSelectedCoupon() instanceof PromotionInfo) {
                    params.put("order_offer_id", String.valueOf(getSelectedCoupon().getPromoId()));
                }
                params.put("master_coupon", String.valueOf(getSelectedCoupon().getMasterCoupon()));
            }
            new HomeUtil().putDefaultParams(params);
            RestClient.getApiService()
                    .upgradeSubscription(params, new Callback<PurchaseSubscriptionResponse>() {
                @Override
                public void success(PurchaseSubscriptionResponse purchaseResponse, Response response) {
                    DialogPopup.dismissProgressDialog();
                    String result = new String(((TypedByteArray) response.getBody()).getBytes());
                    Log.i("cancel Subscription response = ", "" + result);
                    try {
                        JSONObject jObj = new JSONObject(result);
                        int flag = jObj.optInt("flag", ApiResponseFlags.ACTION_COMPLETE.getOrdinal());

                        String error = JSONParser.getServerMessage(jObj);

                        if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                            cancelCountdown();
                            DialogPopup.showOneButtonWithTitle(activity, "", error, getResources().getString(R.string.dialog_ok),
                                    new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Data.userData.getSubscriptionData().setUserSubscriptions(purchaseResponse.getUserSubscriptions());
                                    Data.autoData.setStarSubscriptionText(purchaseResponse.getStarSubscriptionText());
                                    Data.autoData.setStarSubscriptionTitle(purchaseResponse.getStarSubscriptionTitle());
                                    activity.finish();
                                    activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                                }
                            }, false);
                            Prefs.with(activity).save("checkBalanceLastTime", 0L);
                        } else {
                            paySlider.setSlideInitial();
                            DialogPopup.showSimpleAlert(activity, "", error);
                        }
                    } catch (Exception exception) {
                        paySlider.setSlideInitial();
                        exception.printStackTrace();
                        showErrorDialog(DialogErrorType.SERVER_ERROR);
                    }

                    DialogPopup.dismissProgressDialog();
                }

                @Override
                public void failure(RetrofitError error) {
                    paySlider.setSlideInitial();
                    Log.e("customerFetchUserAddress error=", "" + error.toString());
                    DialogPopup.dismissProgressDialog();
                    showErrorDialog(DialogErrorType.CONNECTION_LOST);
                }
            });
        } else {
            paySlider.setSlideInitial();
            showErrorDialog(DialogErrorType.NO_NET);
        }
    }

    /**
     * Confirming pays through onPayClicked. Cancelling sets the cleared flag and resets the
     * slider.
     */
    private void showCashPaymentDialog() {
        DialogPopup.showTwoButtonAlert(requireActivity(), "",
                getString(R.string.mivevex_star_screen_tv_payment_via_cash),
                "", "",  v -> onCashDialogConfirmed(v), v -> onCashDialogCancelled(v), false, false
        );
    }

    /**
     * Used only for in-ride payments, where a mode is offered only if the ride's in-ride mode list
     * contains it. With no ride data it returns false, which hides every row.
     */
    private boolean isWalletAllowed(PaymentModeConfigData paymentMode) {
        return Data.autoData != null && Data.autoData.getInRidePaymentModes().contains(paymentMode.getPaymentOption());
    }

    /**
     * Builds and shows the dialog only when none exists. It cannot be dismissed with Back, and its
     * cancel button just hides it without calling any API.
     */
    private void showPaymentInProcessDialog() {
        if (paymentDialog == null) {
            paymentDialog = new Dialog(activity, R.style.CustomDialogTheme);
            //noinspection ConstantConditions
            paymentDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_LoadingDialogFade;
            paymentDialog.setContentView(R.layout.dialog_payment_in_process);
            new ASSL(activity, (ViewGroup) paymentDialog.findViewById(R.id.rv), 1134, 720, true);
            //noinspection ConstantConditions
            paymentDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            paymentDialog.setCancelable(false);

            ((Button) paymentDialog.findViewById(R.id.btCancelPayment)).setOnClickListener(this::onPaymentCancelClicked);
            paymentDialog.show();
        }
    }

    private void onPaymentCancelClicked(View view) {
        hidePaymentInProcessDialog();
    }

    private void hidePaymentInProcessDialog() {
        paymentDialog.dismiss();
    }

    /**
     * The dialog is created once per UPI flow, because startIciciUpiFlow clears it first; setData
     * then binds the amount, timer start, timeout and cancel reasons. Refresh polls at once, timer
     * end stops the polling and fetches a final status, and cancel asks the server to cancel the
     * order.
     */
    private void showCheckoutRequestDialog(String amount, long timeoutMs, ArrayList<String> queryParams, Long timerStartTimeMs) {
        if (checkoutDialog == null) {
            checkoutDialog = CheckoutRequestPaymentDialog.init(activity);
        }
        checkoutDialog.setData(amount, timerStartTimeMs, timeoutMs, queryParams, new CheckoutRequestPaymentDialog.CheckoutRequestPaymentListener() {
            @Override
            public void onRefreshClick() {
                fetchIciciStatus();
            }

            @Override
            public void onTimerComplete() {
                // Clearing upiPending keeps onResume from restarting polling after the request has
                // expired.
                upiPending = false;
                activity.getHandler().removeCallbacks(statusCheckRunnable);
                fetchIciciStatus();
            }

            @Override
            public void onCancelClick(String reason) {
                if (getPlaceOrderResponse() != null) {
                    // The cancel helper is created on the first cancel and reused. Only its
                    // success callback acts, turning the cancellation into a CANCELLED status.
                    if (cancelOrder == null) {
                        cancelOrder = new ApiCancelOrder(getActivity(), new ApiCancelOrder.Callback() {
                            @Override
                            public void onSuccess(String message) {
                                handleIciciStatus(IciciPaymentOrderStatus.CANCELLED, message);
                            }

                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onNegativeButton(View view) {

                            }

                            @Override
                            public void onPositiveButton(View view) {

                            }
                        });
                    }
                    String clientId;
                    int productType;
                    // Chat orders cancel under the feed client and product type. Other hosts use
                    // the last opened client id, falling back to the autos client, and MENUS or
                    // FRESH depending on isFromSpecialScreen.
                    if (isFatafatFlow) {
                        clientId = Config.getFeedClientId();
                        productType = ProductType.FEED.getOrdinal();
                    } else {
                        clientId = Prefs.with(activity).getString("last_opened_client_id", Config.getAutosClientId());
                        productType = isFromSpecialScreen()?
                                ProductType.MENUS.getOrdinal() : ProductType.FRESH.getOrdinal();
                    }
                    cancelOrder.cancelOrderWithReasons(getPlaceOrderResponse().getOrderId(), clientId,
                            -1, productType, reason, "");
                }
            }
        }, virtualAddress).show();
    }

    /**
     * Tick interval given to both CustomCountDownTimer instances.
     */
    private static final long INTERVAL = 5;

    /**
     * Converts the stored minutes to milliseconds. Example: a stored 3 gives 3 × 1000 × 60 =
     * 180000 ms. It returns 0 when the fragment is detached, which turns the payment countdown
     * off.
     */
    private long getCustomerThresholdMs() {
        if (activity != null && isAdded()) {
            return Prefs.with(requireActivity())
                    .getLong("ride_end_payment_threshold_time_customer", 0L) * 1000L * 60L;
        }
        return 0;
    }

    /**
     * Same conversion for the ride-end threshold, which is stored as an int; 10 gives 600000 ms.
     */
    private long getThresholdMs() {
        if (activity != null && isAdded()) {
            return Prefs.with(requireActivity())
                    .getInt("ride_end_payment_threshold_time", 0) * 1000L * 60L;
        }
        return 0;
    }

    /**
     * Once the ride-end threshold after engagement runs out, the checkout closes with the pickup
     * payment option if the payment is still pending. The timer is not stored, so cancelCountdown
     * does not stop it.
     */
    private void startRideEndCountdown() {
        long time = getThresholdMs();
        if (time > 0 && getResources().getBoolean(R.bool.ride_end_direct_show_online_payment_screen) && Data.getDirectPaymentFlag() == 1) {
            try {
                if (Data.autoData.getEndRideData() != null &&
                        !TextUtils.isEmpty(Data.autoData.getEndRideData().getEngagementDate())) {
                    long engagementMillis = DateOperations.getMillis(
                            DateOperations.parseDateTime(Data.autoData.getEndRideData().getEngagementDate()));
                    // Engagement time + threshold time
                    long restrictionThresholdTime = engagementMillis + time;
                    if (restrictionThresholdTime > 0 && engagementMillis > 0 && System.currentTimeMillis() < restrictionThresholdTime) {
                        // Example: with a 10-minute threshold and engagement 4 minutes ago, the
                        // timer runs for the 6 minutes left.
                        time = restrictionThresholdTime - System.currentTimeMillis();
                    } else {
                        time = 0;
                    }
                    if (Data.autoData.getEndRideData() != null && !TextUtils.isEmpty(Data.autoData.getEndRideData().getEngagementDate())) {
                        if (time <= 0) {
                            // If the window has already passed, for example engagement 12 minutes
                            // ago, the timer restarts from the full 10 minutes.
                            time = getThresholdMs();
                        }
                    }
                }
                CustomCountDownTimer timer = new CustomCountDownTimer(time, INTERVAL, new CustomCountDownTimer.DownTimerOperation() {
                    @Override
                    public void onTickText(String update2, double progress) {
                    }

                    @Override
                    public void onFinish2() {
                        if (Data.autoData != null && Data.autoData.getEndRideData() != null &&
                                Data.autoData.getEndRideData().getIsPaymentPending() == 1) {
                            dismissPaymentDialog();
                            finishWithPaymentResult(Data.autoData.getPickupPaymentOption());
                        }
                    }
                });
                timer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the on-screen timer and counts down the customer threshold measured from engagement.
     * When it ends with no payment in progress, the checkout closes with the pickup payment option
     * and a not-completed alert. It is restarted after each failed payment, so the previous timer
     * is cancelled first.
     */
    private void startPaymentCountdown() {
        if (getCustomerThresholdMs() > 0 && getResources().getBoolean(R.bool.ride_end_direct_show_online_payment_screen) && Data.getDirectPaymentFlag() == 1) {
            try {
                cashTimerLayout.setVisibility(View.VISIBLE);
                long time;
                if (Data.autoData.getEndRideData() != null &&
                        !TextUtils.isEmpty(Data.autoData.getEndRideData().getEngagementDate())) {
                    long engagementMillis = DateOperations.getMillis(
                            DateOperations.parseDateTime(Data.autoData.getEndRideData().getEngagementDate()));
                    // Engagement time + threshold time
                    long restrictionThresholdTime = getCustomerThresholdMs() + engagementMillis;
                    // Example: with a 5-minute customer threshold and engagement 2 minutes ago,
                    // the countdown runs 3 minutes. When the window has passed, time comes out 0
                    // and the branch below restarts it from the full threshold.
                    if (restrictionThresholdTime > 0 && engagementMillis > 0 && System.currentTimeMillis() > restrictionThresholdTime) {
                        cashTimerLayout.setVisibility(View.GONE);
                        time = 0;
                    } else if (restrictionThresholdTime > 0 && engagementMillis > 0 && System.currentTimeMillis() < restrictionThresholdTime) {
                        time = restrictionThresholdTime - System.currentTimeMillis();
                    } else {
                        time = 0;
                    }
                    // When time remains, the in-process dialog appears if the ride data shows no
                    // payment initiated and less than the ride-end threshold has passed since
                    // engagement.
                    if (Data.autoData.getEndRideData() != null && Data.autoData.getEndRideData().getEngagementDate() != null && time > 0) {
                        long thresholdTime = getThresholdMs();
                        if (Data.autoData.getEndRideData().getPaymentInitiated() <= 0
                                && System.currentTimeMillis() - engagementMillis < thresholdTime) {
                            showPaymentInProcessDialog();
                        }
                    } else {
                        time = getCustomerThresholdMs();
                    }
                } else {
                    time = getCustomerThresholdMs();
                }

                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                countdownTimer = new CustomCountDownTimer(time, INTERVAL, new CustomCountDownTimer.DownTimerOperation() {
                    @Override
                    public void onTickText(String update2, double progress) {
                        try {
                            timerText.setText(update2.concat("\n")
                                    .concat(activity.getResources().getString(R.string.mivevex_star_screen_tv_min_left)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish2() {
                        if (!paymentInProgress) {
                            cashTimerLayout.setVisibility(View.GONE);
                            timerText.setText("00:00".concat("\n")
                                    .concat(activity.getResources().getString(R.string.mivevex_star_screen_tv_min_left)));
                            finishWithPaymentResult(Data.autoData.getPickupPaymentOption());
                            if (isAdded()) {
                                DialogPopup.showSimpleAlert(requireActivity(),
                                        "",
                                        getString(R.string.mivevex_star_screen_tv_payment_not_completed));
                            }

                        }
                    }
                });
                // The circle fills over the same duration as the countdown.
                progressCircle.setProgressWithAnimation(100, (Long)time);
                countdownTimer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called on success paths and by finishWithPaymentResult. It stops only the payment countdown
     * and hides its layout.
     */
    public void cancelCountdown() {
        try{
            cashTimerLayout.setVisibility(View.GONE);

            if(countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a linked wallet, shows the low-balance dialog with the shortfall; for an unlinked wallet
     * or any other option it goes straight to recharge. Choosing other modes in the dialog does
     * nothing.
     */
    private void checkWalletBalanceLow(PaymentOption paymentOption) {
        try {
            FreshWalletBalanceLowDialog.Callback walletBalanceCallback = new FreshWalletBalanceLowDialog.Callback() {
                @Override
                public void onRechargeNowClicked() {
                    openWalletRecharge(paymentOption);
                }

                @Override
                public void onPayByOtherModesClicked() {

                }
            };
            if (paymentOption == PaymentOption.PAYTM && Data.userData.getPaytmEnabled() == 1) {
                // Example: a balance of 80.5 and payable 120 give ceil(80.5 − ceil(120)) =
                // ceil(−39.5) = −39.
                String remainingBalance = com.mimevo.utils.Utils.getTwoDigitFormat().format(Math.ceil((Data.userData.getPaytmBalance() - Math.ceil(getPayableAmount()))));
                new FreshWalletBalanceLowDialog(activity, walletBalanceCallback)
                        .showDialog(R.string.mivevex_star_screen_tv_dont_have_enough_paytm_balance,
                                remainingBalance,
                                activity.getString(R.string.default_currency),
                                activity.getString(R.string.default_currency),
                                R.drawable.ic_paytm_big);
            } else if (paymentOption == PaymentOption.MOBIKWIK && Data.userData.getMobikwikEnabled() == 1) {
                String remainingBalance = com.mimevo.utils.Utils.getTwoDigitFormat().format(Math.ceil((Data.userData.getMobikwikBalance() - Math.ceil(getPayableAmount()))));
                new FreshWalletBalanceLowDialog(activity, walletBalanceCallback)
                        .showDialog(R.string.mivevex_star_screen_alert_dont_have_enough_mobikwik_balance,
                                remainingBalance,
                                activity.getString(R.string.default_currency),
                                activity.getString(R.string.default_currency),
                                R.drawable.ic_mobikwik_big);
            } else if (paymentOption == PaymentOption.FREECHARGE && Data.userData.getFreechargeEnabled() == 1) {
                String remainingBalance = com.mimevo.utils.Utils.getTwoDigitFormat().format(Math.ceil((Data.userData.getFreechargeBalance() - Math.ceil(getPayableAmount()))));
                new FreshWalletBalanceLowDialog(activity, walletBalanceCallback)
                        .showDialog(R.string.mivevex_star_screen_alert_dont_have_enough_freecharge_balance,
                                remainingBalance,
                                activity.getString(R.string.default_currency),
                                activity.getString(R.string.default_currency),
                                R.drawable.ic_freecharge_big);
            } else {
                openWalletRecharge(paymentOption);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the wallet screen: add money for a linked wallet, link a wallet otherwise, or the
     * general wallet screen for other options. The suggested recharge rounds the shortfall up;
     * payable 120 with balance 80.5 gives ceil(39.5) = 40, formatted as "40".
     */
    private void openWalletRecharge(PaymentOption paymentOption) {
        try {
            NumberFormat formatter = new DecimalFormat("#");
            Intent walletPaymentIntent = new Intent(activity, PaymentActivity.class);
            walletPaymentIntent.putExtra("wallet_type", paymentOption.getOrdinal());
            if (paymentOption == PaymentOption.PAYTM) {
                walletPaymentIntent.putExtra("paymentActivityPath",
                        Data.userData.getPaytmEnabled() == 1 ? PaymentActivityPath.WALLET_ADD_MONEY.getOrdinal() :
                                PaymentActivityPath.ADD_WALLET.getOrdinal());
                walletPaymentIntent.putExtra("payment_recharge_value", formatter.format(Math.ceil(getPayableAmount() - Data.userData.getPaytmBalance())));
            } else if (paymentOption == PaymentOption.MOBIKWIK) {
                walletPaymentIntent.putExtra("paymentActivityPath",
                        Data.userData.getMobikwikEnabled() == 1 ? PaymentActivityPath.WALLET_ADD_MONEY.getOrdinal() :
                                PaymentActivityPath.ADD_WALLET.getOrdinal());
                walletPaymentIntent.putExtra("payment_recharge_value", formatter.format(Math.ceil(getPayableAmount() - Data.userData.getMobikwikBalance())));
            } else if (paymentOption == PaymentOption.FREECHARGE) {
                walletPaymentIntent.putExtra("paymentActivityPath",
                        Data.userData.getFreechargeEnabled() == 1 ? PaymentActivityPath.WALLET_ADD_MONEY.getOrdinal() :
                                PaymentActivityPath.ADD_WALLET.getOrdinal());
                walletPaymentIntent.putExtra("payment_recharge_value", formatter.format(Math.ceil(getPayableAmount() - Data.userData.getFreechargeBalance())));
            } else {
                walletPaymentIntent.putExtra("paymentActivityPath", PaymentActivityPath.WALLET.getOrdinal());
            }
            activity.startActivity(walletPaymentIntent);
            activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ICICI payment
     */

    private void startIciciUpiFlow(PlaceOrderResponse.IciciUpi iciciUpi,
                                   String amount) {
        // Clearing the dialog and the last status makes a new flow build a fresh dialog and act on
        // its first status, even one equal to an earlier flow's. The expiry and polling interval
        // come from the server.
        checkoutDialog = null;
        iciciStatus = null;
        upiPending = true;
        statusTimeoutMs = iciciUpi.getExpirationTimeMillis();
        retryDelayMs = iciciUpi.getPollingTimeMillis();
        // A missing reference time is set to now and kept, so a resumed flow keeps the start time
        // stored with its order.
        iciciUpi.setReferenceTime(iciciUpi.getReferenceTime() == null ? System.currentTimeMillis() : iciciUpi.getReferenceTime());
        // The order is stored as pending under the same slot that onCreateView reads back through
        // Data.getPlaceOrderResponse(6) when isUpiPending is set. handleIciciStatus clears that
        // slot on a terminal status.
        Data.savePlaceOrderResponse(getPlaceOrderResponse(), 6);
        showCheckoutRequestDialog(amount, statusTimeoutMs,
                iciciUpi.getReasonList(), iciciUpi.getReferenceTime() == null ? System.currentTimeMillis() : iciciUpi.getReferenceTime());
        // The first status poll comes one polling interval after the dialog opens; the runnable
        // then reschedules itself.
        activity.getHandler().postDelayed(statusCheckRunnable, retryDelayMs);
    }

    /**
     * Keeps the order in memory and under Paper's "db_place_order_resp" key; null deletes the key.
     */
    public void savePlaceOrderResponse(PlaceOrderResponse placeOrderResponse) {
        this.placeOrderResponse = placeOrderResponse;
        if (placeOrderResponse != null) {
            Paper.book().write("db_place_order_resp", placeOrderResponse);
        } else {
            Paper.book().delete("db_place_order_resp");
        }
    }

    /**
     * Falls back to Paper when the field is null and may still return null when nothing is stored.
     */
    public PlaceOrderResponse getPlaceOrderResponse() {
        if (placeOrderResponse == null) {
            placeOrderResponse = Paper.book().read("db_place_order_resp");
        }
        return placeOrderResponse;
    }

    /**
     * A failure, expiry or cancellation stops polling, closes the dialog, shows the message,
     * clears slot 6 and resets the slider. A success, completion or processed status does the same
     * without the message and closes the screen. Other statuses are only recorded.
     */
    private void handleIciciStatus(IciciPaymentOrderStatus rideEndPaymentStatus, String message) {


        if (iciciStatus == null || rideEndPaymentStatus != iciciStatus) {
            switch (rideEndPaymentStatus) {
                case FAILURE:
                case EXPIRED:
                case CANCELLED:
                    upiPending = false;
                    activity.getHandler().removeCallbacks(statusCheckRunnable);
                    if (checkoutDialog != null && checkoutDialog.isShowing()) {
                        checkoutDialog.dismiss();
                    }
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    Data.deletePlaceOrderResponse(6);
                    scheduleSliderReset();

                    break;

                case SUCCESSFUL:
                case COMPLETED:
                case PROCESSED:
                    upiPending = false;
                    activity.getHandler().removeCallbacks(statusCheckRunnable);
                    if (checkoutDialog != null && checkoutDialog.isShowing()) {
                        checkoutDialog.dismiss();
                    }
                    scheduleSliderReset();

                    closeScreen();
                    Data.deletePlaceOrderResponse(6);
                    break;
                default:
                    break;
            }
        }
        iciciStatus = rideEndPaymentStatus;
    }

    /**
     * Defaults only; startIciciUpiFlow replaces both with the server's polling and expiry times.
     */
    private long retryDelayMs = 30000;
    private long statusTimeoutMs = 4 * 60 * 1000;

    /**
     * Polls, then schedules itself again. The chain stops when a terminal status, the dialog
     * timer's end or onPause removes it.
     */
    private Runnable statusCheckRunnable = new Runnable() {

        @Override
        public void run() {
            fetchIciciStatus();
            activity.getHandler().postDelayed(this, retryDelayMs);
        }
    };

    /**
     * Asks for the stored order's UPI status under the client id that matches the flow. The
     * response is acted on only when its flag is ACTION_COMPLETE and handleApiErrors has not
     * consumed it. On failure or offline the dialog stops its refresh spinner and is marked as not
     * fetched.
     */
    private void fetchIciciStatus() {
        if (MyApplication.getInstance().isOnline()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("order_id", String.valueOf(getPlaceOrderResponse().getOrderId()));
            params.put("access_token", Data.userData.accessToken);
            new HomeUtil().putDefaultParams(params);
            if (isFatafatFlow) {
                params.put("client_id", Config.getFeedClientId());
            } else {
                params.put("client_id", Prefs.with(activity).getString("last_opened_client_id", Config.getAutosClientId()));
            }
            if (iciciStatusCallback == null) {
                iciciStatusCallback = new Callback<IciciPaymentRequestStatus>() {
                    @Override
                    public void success(IciciPaymentRequestStatus iciciPaymentRequestStatus, Response response) {
                        if (!SplashNewActivity.handleApiErrors(activity,
                                iciciPaymentRequestStatus.getFlag(), iciciPaymentRequestStatus.getError(), iciciPaymentRequestStatus.getMessage())) {
                            if (iciciPaymentRequestStatus.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                                handleIciciStatus(
                                iciciPaymentRequestStatus.getOrderStatus(),
                                iciciPaymentRequestStatus.getToastMessage());
                            }
                        }
                        if (checkoutDialog != null && checkoutDialog.isCheckingStatus()) {
                            checkoutDialog.stopCheckingStatus();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (checkoutDialog != null && checkoutDialog.isCheckingStatus()) {
                            checkoutDialog.stopCheckingStatus();
                            checkoutDialog.setStatusFetched(false);
                        }
                    }
                };
            }
            RestClient.getFatafatApiService().getIciciPaymentStatus(params, iciciStatusCallback);
        } else {
            if (checkoutDialog != null && checkoutDialog.isCheckingStatus()) {
                checkoutDialog.stopCheckingStatus();
                checkoutDialog.setStatusFetched(false);
            }
            Log.e("TAG", "No net tried to hit get status icici api");
        }


    }

    /**
     * Starts a fare payment for the engagement, using the in-ride or ride-end API. Every callback
     * except success clears the in-progress flag, restarts the countdown and schedules a slider
     * reset. On success, the selected option decides the next step.
     */
    public void initiatePayment() {
        HashMap<String, String> params = new HashMap<>();
        params.put("engagement_id", String.valueOf(engagementId));
        if (!clientId.isEmpty()) {
            params.put("client_id", clientId);
        }
        params.put("preferred_payment_mode", String.valueOf(getSelectedPaymentOption().getOrdinal()));
        new ApiCommon<PaymentResponse>(activity).showLoader(true).execute(params,
                isInRidePayment ? ApiName.INITIATE_IN_RIDE_PAYMENT : ApiName.INITIATE_RIDE_END_PAYMENT, new APICommonCallback<PaymentResponse>() {
                    @Override
                    public boolean onNotConnected() {
                        paymentInProgress = false;
                        startPaymentCountdown();
                        scheduleSliderReset();
                        return false;
                    }

                    @Override
                    public boolean onException(Exception exception) {
                        paymentInProgress = false;
                        startPaymentCountdown();
                        scheduleSliderReset();
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        paymentInProgress = false;
                        startPaymentCountdown();
                        scheduleSliderReset();
                    }

                    @Override
                    public boolean onFailure(Exception exception) {
                        paymentInProgress = false;
                        startPaymentCountdown();
                        scheduleSliderReset();
                        return false;
                    }

                    @Override
                    public boolean onError(PaymentResponse paymentResponse, String message, int flag) {
                        paymentInProgress = false;
                        startPaymentCountdown();
                        scheduleSliderReset();
                        return false;
                    }

                    @Override
                    public void onSuccess(PaymentResponse paymentResponse, String message, int flag) {
                        try {
                            razorWebView.setVisibility(View.GONE);
                            if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                                // Cash needs no online step, so the checkout closes at once with
                                // CASH.
                                if (getSelectedPaymentOption() == PaymentOption.CASH) {
                                    finishWithPaymentResult(PaymentOption.CASH.getOrdinal());
                                } else if (getSelectedPaymentOption() == PaymentOption.RAZOR_PAY) {
                                    // Razorpay - other and UPI
                                    activity.storeRazorpayOrderWithClient(engagementId, paymentResponse.getData().getRazorpayData().getAuthOrderId(), clientId);
                                    // The order is stored under the engagement id and client
                                    // before the web flow starts, and the result comes back
                                    // through razorPayReceiver.
                                    activity.startRazorpayPayment(paymentResponse.getData().getRazorpayData(), razorWebView, clientId);
                                } else if (getSelectedPaymentOption() == PaymentOption.PAYTM_ALL_IN_ONE) {
                                    // Paytm all in one
                                    if (activity instanceof HomeActivity) {
                                        // Handled only on the ride host, which stores the order id
                                        // and token and starts the Paytm SDK transaction.
                                        PaymentResponse.PaymentObject object = paymentResponse.getData().getPaymentObject();
                                        ((HomeActivity) activity).savePaytmOrderPrefs(object.getAuthOrderId(), object.getTxnToken());
                                        PaytmOrder paytmOrder = new PaytmOrder("" + object.getAuthOrderId(), Config.getPaytmMerchantId(), "" + object.getTxnToken(),
                                                "" + object.getAmount(), Config.getPaytmCallbackUrl() + object.getAuthOrderId());
                                        ((HomeActivity) activity).startPaytmTransaction(paytmOrder);
                                        paySlider.setSlideInitial();
                                    }
                                } else {
                                    PaymentResponse.PaymentData paymentData = paymentResponse.getData().getPaymentData();
                                    if (Data.userData != null && Data.autoData != null && Data.autoData.getEndRideData() != null) {
                                        Data.userData.setMivevexBalance(paymentData.getMivevexBalance());
                                        if (getSelectedPaymentOption() == PaymentOption.PAYTM) {
                                            // Balances are updated locally from the amount the
                                            // server reports as deducted. Example: 200 in the
                                            // wallet with 120 deducted leaves 80.
                                            Data.userData.setPaytmBalance(Data.userData.getPaytmBalance() - paymentData.getPaytmDeducted());
                                            Data.autoData.getEndRideData().paidUsingPaytm = paymentData.getPaytmDeducted();
                                        } else if (getSelectedPaymentOption() == PaymentOption.MOBIKWIK) {
                                            Data.userData.setMobikwikBalance(Data.userData.getMobikwikBalance() - paymentData.getMobikwikDeducted());
                                            Data.autoData.getEndRideData().paidUsingMobikwik = (paymentData.getMobikwikDeducted());
                                        } else if (getSelectedPaymentOption() == PaymentOption.FREECHARGE) {
                                            Data.userData.setFreechargeBalance(Data.userData.getFreechargeBalance() - paymentData.getFreechargeDeducted());
                                            Data.autoData.getEndRideData().paidUsingFreeCharge = (paymentData.getFreechargeDeducted());
                                        }
                                    }
                                    onPaymentSuccess(paymentData.getRemaining(), message);
                                }
                            } else {
                                paymentInProgress = false;
                                startPaymentCountdown();
                                DialogPopup.showSimpleAlert(activity, "", message);
                                scheduleSliderReset();
                            }
                        } catch (Exception e) {
                            paymentInProgress = false;
                            startPaymentCountdown();
                            e.printStackTrace();
                            DialogPopup.showSimpleAlert(activity, "", activity.getString(R.string.alert_connection_lost_please_try_again));
                            scheduleSliderReset();
                        }
                    }
                });
    }

    /**
     * Pays a chat order. The amount sent is the truncated getPayableAmount, and the VPA is sent
     * only for ICICI_UPI. Failure callbacks just schedule a slider reset.
     */
    public void payForOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        params.put("order_id", String.valueOf(orderId));
        params.put("payment_mode", String.valueOf(getSelectedPaymentOption().getOrdinal()));
        params.put("amount", String.valueOf(getPayableAmount()));
        if (getSelectedPaymentOption().getOrdinal() == PaymentOption.ICICI_UPI.getOrdinal()) {
            params.put("vpa", vpaInput.getText().toString().trim());
        }

        new ApiCommon<PaymentResponse>(activity).showLoader(true).execute(params, ApiName.FEED_PAY_FOR_ORDER, new APICommonCallback<PaymentResponse>() {
            @Override
            public boolean onNotConnected() {
                scheduleSliderReset();
                return false;
            }

            @Override
            public boolean onException(Exception exception) {
                scheduleSliderReset();
                return false;
            }

            @Override
            public void onFinish() {
                scheduleSliderReset();
            }

            @Override
            public boolean onFailure(Exception exception) {
                scheduleSliderReset();
                return false;
            }

            @Override
            public boolean onError(PaymentResponse paymentResponse, String message, int flag) {
                scheduleSliderReset();
                return false;
            }

            @Override
            public void onSuccess(PaymentResponse paymentResponse, String message, int flag) {
                try {
                    if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {

                        if (getSelectedPaymentOption() == PaymentOption.RAZOR_PAY) {
                            activity.startRazorpayPayment(paymentResponse.getData().getRazorpayData(), razorWebView, "");
                        } else {
                            PaymentResponse.PaymentData paymentData = paymentResponse.getData().getPaymentData();
                            if (Data.userData != null) {
                                Data.userData.setMivevexBalance(paymentData.getMivevexBalance());
                                if (getSelectedPaymentOption() == PaymentOption.PAYTM) {
                                    Data.userData.setPaytmBalance(Data.userData.getPaytmBalance() - paymentData.getPaytmDeducted());
                                    closeScreen();
                                } else if (getSelectedPaymentOption() == PaymentOption.MOBIKWIK) {
                                    Data.userData.setMobikwikBalance(Data.userData.getMobikwikBalance() - paymentData.getMobikwikDeducted());
                                    closeScreen();
                                } else if (getSelectedPaymentOption() == PaymentOption.FREECHARGE) {
                                    Data.userData.setFreechargeBalance(Data.userData.getFreechargeBalance() - paymentData.getFreechargeDeducted());
                                    closeScreen();
                                } else if (getSelectedPaymentOption() == PaymentOption.ICICI_UPI) {
                                    // The server's UPI request is wrapped into an order, stored in
                                    // memory and Paper, and polled. Without UPI data the payment
                                    // counts as done and the screen closes.
                                    if (paymentData.getIcici() != null) {
                                        PlaceOrderResponse placeOrderResponse = new PlaceOrderResponse();
                                        placeOrderResponse.setAmount(paymentData.getAmount());
                                        placeOrderResponse.setOrderId(orderId);
                                        placeOrderResponse.setIcici(paymentData.getIcici());
                                        placeOrderResponse.setPaymentMode(String.valueOf(PaymentOption.ICICI_UPI.getOrdinal()));
                                        placeOrderResponse.setIciciUpiOrder(true);
                                        savePlaceOrderResponse(placeOrderResponse);
                                        startIciciUpiFlow(paymentData.getIcici(), String.valueOf(paymentData.getAmount()));
                                    } else {
                                        closeScreen();
                                    }
                                }
                            }
                        }

                    } else {
                        DialogPopup.showSimpleAlert(activity, "", message);
                        scheduleSliderReset();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogPopup.showSimpleAlert(activity, "", activity.getString(R.string.alert_connection_lost_please_try_again));
                    scheduleSliderReset();
                }
            }
        });
    }

    /**
     * Closes the checkout with the pickup payment option only when isRetry is null and the
     * customer threshold after engagement has passed; without an engagement date it does nothing.
     */
    private void checkRideEndPaymentTimeout(Boolean isRetry) {
        if (Data.autoData.getEndRideData() != null &&
                !TextUtils.isEmpty(Data.autoData.getEndRideData().getEngagementDate())) {
            long engagementTime = DateOperations.getMillis(
                    DateOperations.parseDateTime(Data.autoData.getEndRideData().getEngagementDate()));
            // Engagement time + threshold time
            long restrictionThresholdTime = getCustomerThresholdMs() + engagementTime;
            if (restrictionThresholdTime > 0 && engagementTime > 0 && System.currentTimeMillis() > restrictionThresholdTime) {
                if (isRetry == null) {
                    finishWithPaymentResult(Data.autoData.getPickupPaymentOption());
                }
            }
        }
    }

    /**
     * Returns a whole number: star plans use the plan amount, chat orders truncate payableAmount,
     * and other hosts truncate fareToPay. Example: 99.9 becomes 99, which is the value the wallet
     * checks compare against.
     */
    private Integer getPayableAmount() {
        if (isStarSubscription) {
            return selectedSubscription.getAmount();
        }
        if (isFatafatFlow) {
            return (int) payableAmount;
        }
        return (int) fareToPay;
    }

    private Runnable getSliderResetRunnable() {
        if (paySliderResetTask == null) {
            paySliderResetTask = new Runnable() {
                @Override
                public void run() {
                    paySlider.setSlideInitial();
                }
            };

        }
        return paySliderResetTask;
    }

    /**
     * The 200 ms delay lets the slider reset after the current callback has returned.
     */
    private void scheduleSliderReset() {
        getMainHandler().postDelayed(getSliderResetRunnable(), 200);
    }

    /**
     * Common exit for timers, the delayed close after success, cash and error paths. It stops the
     * countdown, hides the ride's payment options and closes the checkout. On the ride host it
     * also gives the feedback screen the payment mode and returns to the ride-end screen.
     */
    public void finishWithPaymentResult(int paymentOptionOrdinal) {
        cancelCountdown();
        isFinished = true;
        if (Data.autoData != null && Data.autoData.getEndRideData() != null) {
            Data.autoData.getEndRideData().setShowPaymentOptions(0);
        }
        // the checkout closes once: after a payment on the ride home it is closed already, and a
        // second Back would close the ride home
        if (isAdded()) {
            activity.onBackPressed();
        }
        if (activity instanceof HomeActivity) {
            RideEndFeedbackFragment rateRideFragment = ((HomeActivity) activity).getRideEndFeedbackFragment();
            if (rateRideFragment != null) {
                rateRideFragment.updatePaymentStatus();
                rateRideFragment.setPaymentMode(paymentOptionOrdinal);
                dismissPaymentDialog();
                HomeActivity.passengerScreenMode = PassengerScreenMode.P_RIDE_END;
                ((HomeActivity) activity).switchPassengerScreen(HomeActivity.passengerScreenMode);
            }
            ((HomeActivity) activity).refreshAfterRideEndPayment();
        }
        paySlider.setSlideInitial();
    }

    /**
     * Clears the reference only when the dialog was showing.
     */
    public void dismissPaymentDialog() {
        try {
            if (paymentDialog != null && paymentDialog.isShowing()) {
                paymentDialog.dismiss();
                paymentDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPaymentDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(razorPayReceiver);
    }

    /**
     * Stops polling and the dialog timer while the fragment is in the background. onResume
     * restarts both.
     */
    @Override
    public void onPause() {
        super.onPause();
        activity.getHandler().removeCallbacks(statusCheckRunnable);
        if (checkoutDialog != null) {
            checkoutDialog.pauseTimer();
        }
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(orderStatusReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In-ride payment starts immediately in onCreateView, so it skips the wallet fetch and the
        // option list.
        if (!isInRidePayment) {
            fetchWalletBalance();
        }
        try {
            // Polling restarts one second after resuming so the status of a payment finished in a
            // UPI app shows quickly.
            if (upiPending) {
                activity.getHandler().postDelayed(statusCheckRunnable, 1000L);
            }
            if (checkoutDialog != null && checkoutDialog.isShowing()) {
                checkoutDialog.resumeTimer();
            }
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(orderStatusReceiver, orderStatusFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The handler is created on the first call, bound to the thread that makes it, and reused.
     */
    private Handler getMainHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    /**
     * The first response, success or failure, picks the starting option: the ride's chosen option
     * if there is end-ride data, otherwise the wallet core's default; a failure uses the default.
     * Later fetches keep the user's choice but still rebuild the rows and redraw.
     */
    private void fetchWalletBalance() {
        try {
            if (walletBalanceApi == null) {
                walletBalanceApi = new ApiFetchWalletBalance(activity, new ApiFetchWalletBalance.Callback() {
                    @Override
                    public void onSuccess() {
                        try {
                            if (!walletFetched) {
                                walletFetched = true;
                                if(Data.autoData.getEndRideData()!=null) {
                                    setPaymentOption(MyApplication.getInstance().getWalletCore().toPaymentOption(Data.autoData.getEndRideData().getPaymentOption()));
                                } else {
                                    setPaymentOption(MyApplication.getInstance().getWalletCore().getDefaultPaymentOption());
                                }
                            }
                            populatePaymentModes();
                            refreshPaymentViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        try {
                            if (!walletFetched) {
                                walletFetched = true;
                                setPaymentOption(MyApplication.getInstance().getWalletCore().getDefaultPaymentOption());
                            }
                            populatePaymentModes();
                            refreshPaymentViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFirstButton(View v) {

                    }

                    @Override
                    public void onSecondButton(View v) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
            // Chat orders fetch balances with the NORMAL service type; other hosts use the plain
            // fetch.
            if (isFatafatFlow) {
                walletBalanceApi.fetchBalanceWith(true, true, null, ServiceTypeValue.NORMAL.getType());
            } else {
                walletBalanceApi.fetchBalance(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the option rows in config order, skipping disabled modes and, for in-ride payment,
     * modes the ride does not allow. UPI appears only on the chat host, cash only with the
     * direct-payment resource and flag, and the two Razorpay rows only outside star subscriptions.
     * The card becomes visible whenever the list is non-empty, even if no row was added.
     */
    private void populatePaymentModes() {
        try {
            ArrayList<PaymentModeConfigData> paymentModes = MyApplication.getInstance().getWalletCore().getPaymentModeConfigs();
            if (paymentModes != null) {

                if (paymentModes.size() > 0) {
                    walletContainer.removeAllViews();
                    for (PaymentModeConfigData paymentMode: paymentModes) {
                        if (paymentMode.getEnabled() == 1) {
                            if (!isInRidePayment || isWalletAllowed(paymentMode)) {
                                if (paymentMode.getPaymentOption() == PaymentOption.PAYTM.getOrdinal()) {
                                    walletContainer.addView(paytmLayout);
                                } else if (paymentMode.getPaymentOption() == PaymentOption.MOBIKWIK.getOrdinal()) {
                                    walletContainer.addView(mobikwikLayout);
                                } else if (paymentMode.getPaymentOption() == PaymentOption.FREECHARGE.getOrdinal()) {
                                    walletContainer.addView(freeChargeLayout);
                                } else if (paymentMode.getPaymentOption() == PaymentOption.ICICI_UPI.getOrdinal() &&
                                        activity instanceof FatafatChatPayActivity) {
                                    walletContainer.addView(iciciLayout);
                                    // The watcher is detached while the saved VPA is written, so
                                    // filling the box does not select UPI.
                                    vpaInput.removeTextChangedListener(vpaWatcher);
                                    vpaInput.setText(paymentMode.getVpa());
                                    if(paymentMode.getVpa() != null && paymentMode.getVpa().length() > 0){
                                        vpaInput.setSelection(paymentMode.getVpa().length() - 1);
                                    }
                                    vpaInput.addTextChangedListener(vpaWatcher);
                                    virtualAddress = paymentMode.getMivevexVpa();
                                    String label = activity.getString(R.string.mivevex_star_screen_tv_below_icici_payment_edt,
                                            virtualAddress);
                                    iciciHintText.setText(label);
                                    cashbackText.setText(TextUtils.isEmpty(paymentMode.getCashbackText()) ? "" : paymentMode.getCashbackText());
                                } else if (paymentMode.getPaymentOption() == PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal()) {
                                    walletContainer.addView(paytmAllInOneLayout);
                                    paytmAllInOneText.setText(R.string.mivevex_star_screen_tv_upi_card_net_banking);
                                } else if (paymentMode.getPaymentOption() == PaymentOption.CASH.getOrdinal() &&
                                        activity.getResources().getBoolean(R.bool.ride_end_direct_show_online_payment_screen) &&
                                        Data.getDirectPaymentFlag() == 1) {
                                    walletContainer.addView(cashLayout);
                                    cashText.setText(R.string.payment_options_screen_tv_cash);
                                } else if (!isStarSubscription){
                                    if (paymentMode.getPaymentOption() == PaymentOption.RAZOR_PAY.getOrdinal()) {
                                        walletContainer.addView(otherModesLayout);
                                        otherModesText.setText(activity.getResources().getString(R.string.mivevex_star_screen_tv_google_pay));
                                    } else if (paymentMode.getPaymentOption() == PaymentOption.UPI_RAZOR_PAY.getOrdinal()) {
                                        walletContainer.addView(upiLayout);
                                        upiText.setText(paymentMode.getDisplayName());
                                    }
                                }
                            }
                        }
                    }
                    paymentMethodCard.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while the activity is finishing; otherwise the slider is reset and the screen
     * closed.
     */
    private void closeScreen() {
        if (activity != null && !activity.isFinishing()) {
            paySlider.setSlideInitial();
            activity.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any explicit selection ends the CASH override left by a cancelled cash dialog.
     */
    public void setPaymentOption(PaymentOption paymentOption) {
        this.paymentOption = paymentOption;
        paymentOptionCleared = false;
    }

    public PaymentOption getSelectedPaymentOption() {
        // Cancelling the cash dialog sets paymentOptionCleared. Until an option is set again,
        // every caller sees CASH regardless of the stored option, and the flag is never reset here.
        if (paymentOption == null || paymentOptionCleared) {
            return PaymentOption.CASH;
        }
        return this.paymentOption;
    }

    public PromoCoupon getSelectedCoupon() {
        return selectedCoupon;
    }

    @Override
    public PromoCoupon getSelectedPromoCoupon() {
        return getSelectedCoupon();
    }

    public void setSelectedCoupon(PromoCoupon selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
    }

    /**
     * Only star subscriptions show offers. The list is replaced by the user's coupons; if those
     * are null, the old list and its visibility stay as they were.
     */
    private void refreshOffers() {
        try {
            if (isStarSubscription) {
                promoCoupons = Data.userData.getPromoCoupons();
                if (promoCoupons != null) {
                    if (promoCoupons.size() > 0) {
                        offersLayout.setVisibility(View.VISIBLE);
                    } else {
                        offersLayout.setVisibility(View.GONE);
                    }
                    offersAdapter.setCoupons(promoCoupons);
                }
            } else {
                offersLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True for app types 4 and 8; it only decides between MENUS and FRESH when an order is
     * cancelled.
     */
    public boolean isFromSpecialScreen() {

        return activity.getAppType() == 4 || activity.getAppType() == 8;

    }

    /**
     * The positive button retries through startPayment with the current selection, and the
     * negative button does nothing.
     */
    private void showErrorDialog(DialogErrorType dialogErrorType) {
        DialogPopup.showErrorDialog(activity, dialogErrorType, new Utils.AlertCallBackWithButtonsInterface() {
            @Override
            public void positiveClick(View v) {
                startPayment();
            }

            @Override
            public void negativeClick(View v) {

            }
        });
    }
}
