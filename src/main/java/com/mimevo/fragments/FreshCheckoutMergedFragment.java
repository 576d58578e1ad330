/*
 * Runs the checkout screen for two cart kinds, chosen by activity.isMenusMode(): a restaurant
 * menus cart of menu item selections, and a fresh cart of sub-items with delivery slots. The first
 * onResume calls applySubscription, which posts the cart, location, offer and vehicle to the
 * checkout API. The reply is stored on FreshActivity and rebuilds the cart rows, bill, offers,
 * payment rows, slots and address card. FreshActivity holds most shared state, including the
 * payment option, applied offer, slot and place-order response, and updateMinOrderState must run
 * after any change to them, since totals are recomputed from subtotal, discount, taxes, charges
 * and wallet cash. Placing an order goes from the button or slider through validateAndPlaceOrder
 * to placeOrder, whose reply either completes through onOrderPlaced or hands off to a payment SDK,
 * the activity's razorpay handling, UPI status polling or a card gateway activity.
 */
package com.mimevo.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.analytics.ecommerce.Product;
import com.mimevo.adapters.BecomeStarAdapter;
import com.mimevo.adapters.CheckoutChargesAdapter;
import com.mimevo.adapters.DeliverySlotsAdapter;
import com.mimevo.adapters.FreshCartItemsAdapter;
import com.mimevo.adapters.MenusCartItemsAdapter;
import com.mimevo.adapters.VehicleTypeAdapterMenus;
import com.mimevo.analytics.GAUtils;
import com.mimevo.commoncalls.ApiCancelOrder;
import com.mimevo.datastructure.ApplicablePaymentMode;
import com.mimevo.datastructure.CheckoutSaveData;
import com.mimevo.dialogs.CheckoutPriceMismatchDialog;
import com.mimevo.dialogs.CheckoutRequestPaymentDialog;
import com.mimevo.enums.IciciPaymentOrderStatus;
import com.mimevo.home.CallbackPaymentOptionSelector;
import com.mimevo.home.FreshActivity;
import com.mimevo.home.OrderCompletDialog;
import com.mimevo.retrofit.model.Slot;
import com.mimevo.retrofit.model.SubItem;
import com.mimevo.retrofit.model.UserCheckoutResponse;
import com.mimevo.retrofit.model.common.IciciPaymentRequestStatus;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.Tax;
import com.mimevo.utils.Utils;
import com.squareup.otto.Bus;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.adapters.StripeCardAdapter;
import product.clicklabs.jugnoo.apis.ApiFetchWalletBalance;
import product.clicklabs.jugnoo.datastructure.CouponInfo;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.datastructure.SubscriptionData;
import product.clicklabs.jugnoo.home.adapters.PromoCouponsRecyclerAdapter;
import product.clicklabs.jugnoo.home.dialogs.FreshPromoCouponDialog;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;
import product.clicklabs.jugnoo.widgets.MySpinner;
import retrofit.Callback;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import com.mimevo.retrofit.model.DeliverySlot;
import com.mimevo.retrofit.model.PlaceOrderResponse;
import com.mimevo.retrofit.model.SlotViewType;
import java.math.BigDecimal;
import java.util.Currency;
import org.json.JSONArray;
import org.json.JSONObject;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.datastructure.PromotionInfo;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue;
import product.clicklabs.jugnoo.utils.Log;
import retrofit.RetrofitError;
import retrofit.client.Response;
import android.widget.AdapterView;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.gson.Gson;
import com.mimevo.dialogs.OrderCompleteReferralDialog;
import com.mimevo.home.FreshOrderCompleteDialog;
import com.mimevo.retrofit.model.menus.Charges;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.utils.DateOperations;
import product.clicklabs.jugnoo.utils.UtilsKt;
import android.util.Pair;
import com.mivevex.pay.activities.MainActivity;
import com.mimevo.home.FreshWalletBalanceLowDialog;
import product.clicklabs.jugnoo.wallet.PaymentActivity;
import product.clicklabs.jugnoo.wallet.TelrPaymentGateway;
import product.clicklabs.jugnoo.wallet.models.PaymentActivityPath;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.mimevo.retrofit.model.menus.CustomizeItemSelected;
import com.mimevo.retrofit.model.menus.ItemSelected;
import product.clicklabs.jugnoo.stripe.model.StripeCardData;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.wallet.models.PaymentModeConfigData;
import android.app.ProgressDialog;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.wallet.UserDebtDialog;
import retrofit.mime.TypedByteArray;
import com.mivevex.pay.models.MessageRequest;
import com.mivevex.pay.models.SendMoneyCallbackResponse;
import com.mimevo.home.OrderCheckoutFailureDialog;
import android.view.ViewGroup;
import com.mimevo.retrofit.model.menus.MenusResponse;
import android.graphics.PorterDuff;
import androidx.core.content.ContextCompat;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.gms.maps.model.LatLng;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.LinearLayoutManagerForResizableRecyclerView;

public class FreshCheckoutMergedFragment extends Fragment implements DeliverySlotsAdapter.Callback, FreshCartItemsAdapter.Callback, FreshPromoCouponDialog.Callback, MenusCartItemsAdapter.Callback {


	/**
	 * Action the ICICI status receiver listens for. onResume registers iciciStatusReceiver with it
	 * through LocalBroadcastManager, and onPause and onOrderPlaced unregister it, so status
	 * broadcasts are handled only while this screen is in front and before the order completes. It
	 * is static, so every instance registers against the same filter object.
	 */
	private static final IntentFilter iciciStatusFilter = new IntentFilter("INTENT_ICICI_PAYMENT_STATUS_UPDATE");
	private ImageView imageViewCartArrow;
	private ImageView imageViewFreeChargeIcon;
	private RelativeLayout relativeLayoutBecomeStar;
	private CheckBox selfPickupCheckBox;
	private LinearLayout cartExpansionLayout;
	private ImageView imageViewMivevexPayIcon;
	private ImageView imageViewStarIcon;
	private TextView textViewCartItemsCount;
	private ImageView imageViewStripeCardIcon;
	private TextView textViewStarTitle;
	private ImageView imageViewPayStackCardIcon;
	private TextView textViewStarSubtitle;
	/**
	 * Rebuilt from zero on each updateBillDetails call. The discount is added, then the reply
	 * taxes and shown menus charges whose key lacks "delivery charges" are subtracted, and in
	 * fresh mode the delivery charge is subtracted too.
	 */
	double extraTotal;
	private ImageView imageViewRadioCash;
	private LinearLayout linearLayoutStarBenefits;
	private ImageView imageViewRadioPaytm;
	private TextView textViewStarPrice;
	private ImageView imageViewRadioMobikwik;
	private TextView textViewStarDuration;
	private TextView textViewCartTotal;
	private ImageView imageViewRadioFreeCharge;
	private StripeCardAdapter stripeCardAdapter;
	private ImageView imageViewRadioMivevexPay;
	private StripeCardAdapter payStackCardAdapter;
	private ImageView imageViewRadioStripeCard;
	private ImageView imageViewRadioPayStackCard;
	private NonScrollListView listViewCartItems;
	private ImageView imageViewRadioRazorPay;
	/**
	 * Starts as an empty CheckoutSaveData and is replaced near the end of onCreateView by the
	 * activity's copy, whose special instructions become the activity's delivery note.
	 */
	private CheckoutSaveData checkoutSaveData;
	private boolean iciciStatusChecked;
	private FreshCartItemsAdapter cartItemsAdapter;
	private TextView textViewPaytmValue;
	private int appType;
	private TextView textViewMobikwikValue;
	private int iciciStatusCheckCount;
	private TextView textViewFreeChargeValue;
	private BecomeStarAdapter becomeStarAdapter;
	private TextView textViewMivevexPayValue;
	private Button addStarButton;
	/**
	 * Request parameters of the order that completed through the plain success branch of
	 * placeOrder; onOrderPlaced copies them into the purchase event bundle through
	 * logPurchaseEvent.
	 */
	private HashMap<String, String> eventParams;
	private LinearLayout linearLayoutDeliverySlots;
	private TextView textViewStripeCardNumber;
	/**
	 * VPA handle of the ICICI_UPI payment config, captured while setupPaymentOptions builds the
	 * UPI row and later handed to the payment request dialog.
	 */
	private String couponTitle;
	/**
	 * Created once by showPaymentDialog and reused for later UPI payments. The status callbacks
	 * read it through getPaymentDialog, and onDestroy dismisses it if it is still showing.
	 */
	private CheckoutRequestPaymentDialog paymentDialog;
	private RelativeLayout relativeLayoutRazorPayUpi;
	/**
	 * Built on the first cancel from the payment dialog and reused afterwards; its success
	 * callback treats the order as CANCELLED through handleIciciPaymentStatus.
	 */
	private ApiCancelOrder cancelOrderApi;
	private RelativeLayout relativeLayoutIciciUpi;
	private DisplayMetrics displayMetrics;
	private boolean isPaymentDialogShown;
	private RelativeLayout relativeLayoutTelr;
	private RelativeLayout.LayoutParams sliderLayoutParams;
	/**
	 * Last UPI status handleIciciPaymentStatus has seen. startUpiPayment sets it back to null, so
	 * the first status of a new payment is always acted on.
	 */
	private IciciPaymentOrderStatus iciciOrderStatus;
	private ImageView imageViewRadioIciciUpi;
	private TextView textViewDeliveryFrom;
	private DeliverySlotsAdapter deliverySlotsAdapter;
	private ImageView imageViewRadioTelr;
	/**
	 * Fresh cart rows, taken from activity.getReversedCartItems in onCreateView.
	 * syncCartWithResponse rewrites and prunes them to match each checkout reply, and
	 * onDecremented drops a row whose quantity reaches 0. FreshCartItemsAdapter is built with this
	 * same list.
	 */
	public ArrayList<SubItem> subItems;
	private ImageView imageViewRadioOtherModes;
	private ArrayList<Tax> taxList;
	/**
	 * Built on the first status fetch and reused for every later poll, so all polls share one
	 * success and failure path.
	 */
	private Callback<IciciPaymentRequestStatus> iciciStatusCallback;
	private RecyclerView recyclerViewDeliverySlots;
	private TextView textViewPayStackCardNumber;
	private ArrayList<Tax> chargesList;
	private RecyclerView recyclerViewCartItems;
	private TextView textViewTelr;
	/**
	 * The sub-total row, always the first entry of taxes and chargeTaxes. updateCartSummary sets
	 * it to getTotalAmount(true), so a plan already added to the cart is counted in it.
	 */
	private Tax selectedTax;
	private RecyclerView recyclerViewMenusCartItems;
	private TextView iciciHintLabel;
	/**
	 * The total row, always the last entry of taxes and chargeTaxes. updateBillDetails sets it to
	 * the remaining amount rounded to a whole unit, for example 149.6 becomes 150.
	 */
	private Tax deliveryTax;
	private CheckoutPriceMismatchDialog priceMismatchDialog;
	private LinearLayout linearLayoutPromoCoupons;
	private RelativeLayout rootLayout;
	private RecyclerView recyclerViewPromoCoupons;
	private MenusCartItemsAdapter menusCartItemsAdapter;
	private RelativeLayout relativeLayoutCart;
	private PromoCouponsRecyclerAdapter promoCouponsAdapter;
	private CardView cardViewCart;
	private EditText editTextNotes;
	private LinearLayout linearLayoutSubscription;
	private ScrollView scrollView;
	private RelativeLayout relativeLayoutStarSubscription;
	private LinearLayout linearLayoutCouponsContainer;
	private TextView textViewSubscriptionTitle;
	private TextView textViewNoCoupons;
	private TextView textViewSubscriptionSaving;
	private TextView textViewCouponCount;
	private boolean slotsLoaded;
	private NonScrollListView listViewCharges;
	private RelativeLayout relativeLayoutOtherModes;
	private TextView textViewDeliveryInstructionsLabel;
	/**
	 * Cleared on every payment-row tap and set only by the rlUPI row. placeOrder passes it to
	 * handleRazorpayResponse when the reply carries razorpay_payment_object.
	 */
	private boolean walletEnabled;
	private CheckoutChargesAdapter checkoutChargesAdapter;
	private LinearLayout linearLayoutAddress;
	private CardView cardViewPaymentOptions;
	private EditText etIciciUpiId;
	private TextView textViewSubtotalValue;
	private ImageView imageViewAddressType;
	private CardView cardViewPromoCoupons;
	private String upiVpa;
	private ImageView imageViewDeliveryAddressEdit;
	private TextView textViewPromoCouponsTitle;
	private TextView textViewUpiError;
	private TextView textViewAddressName;
	private View viewPromoDivider;
	private TextView textViewAddress;
	private TextView textViewAddressEmpty;
	private LinearLayout linearLayoutVehicles;
	private RelativeLayout paytmLayout;
	private View rootView;
	private TextView chooseVehicleText;
	private TextView textViewTotalValue;
	private RelativeLayout stripeCardLayout;
	private FreshActivity activity;
	private CardView cardViewVehicles;
	private RelativeLayout addPayStackCardLayout;
	private RecyclerView recyclerViewVehicles;
	private RelativeLayout mobikwikLayout;
	private SearchResult searchResult;
	private RelativeLayout freeChargeLayout;
	private Bus bus;
	private RelativeLayout mivevexPayLayout;
	private VehicleTypeAdapterMenus vehicleTypeAdapter;
	private RelativeLayout cashLayout;
	private List<UserCheckoutResponse.VehiclesList> vehicleList;
	private LinearLayout linearLayoutWallets;
	private int vehicleType;
	private ImageView imageViewCouponArrow;
	private ImageView imageViewCashIcon;
	private MySpinner spinnerDeliverySlots;
	private ImageView imageViewDeliveryArrow;
	private ImageView imageViewPaytmIcon;
	private ImageView imageViewMobikwikIcon;
	private OrderCompletDialog orderCompleteDialog;
	private View viewUpiContainer;
	private final String TAG = FreshCheckoutMergedFragment.class.getSimpleName();
	/**
	 * Flattened slot list the DeliverySlotsAdapter was built with. updateDeliverySlots clears and
	 * refills this same instance, so the adapter sees the change after notifyDataSetChanged.
	 */
	private ArrayList<Slot> slots = new ArrayList<>();
	/**
	 * Offers listed in the coupon card. loadPromoCoupons refills it in place, while loadCoupons
	 * replaces the reference for orderType 2 and 3 and then passes the current list to
	 * promoCouponsAdapter.setCoupons.
	 */
	private ArrayList<PromoCoupon> promoCoupons = new ArrayList<>();
	/**
	 * Cart subtotal as the activity's cart summary reports it. updateMinOrderState refreshes it
	 * before every bill rebuild, and most amount getters start from it.
	 */
	private double subtotal = 0.0;
	/**
	 * Sum of every menus charge, shown or not, computed in updateBillDetails. getPayableAmount2
	 * adds it in menus mode in place of the fresh delivery charge.
	 */
	private double chargesTotal = 0.0;
	private int deliveryType = 1;
	private boolean orderPlaced = false;
	private boolean cartChanged = false;
	boolean isPriceChanged = false;
	private List<Product> analyticsProducts = new ArrayList<>();
	/**
	 * No-offer coupon with promo id -1. Setting the activity's offer to it means no offer is
	 * applied, which is why the checks test getPromoId() > -1 or > 0. onCreateView replaces it
	 * with one carrying the localized title.
	 */
	private PromoCoupon selectedCoupon = new CouponInfo(-1, "");
	private int selectedCouponIndex = -1;
	float discountRate = 0.0F;
	private SubscriptionData.Subscription subscription = null;
	private ArrayList<Item> menusItems = new ArrayList<>();
	private double deliveryCharges = 0.0;
	private String couponCode = "";
	private String specialInstructions = "";
	private int selectedVehicleId = -1;
	private boolean iciciPaymentRequested = false;
	private int retryCount = 0;
	/**
	 * Typing a UPI address selects ICICI_UPI. setupPaymentOptions detaches this watcher while it
	 * fills the field from config, so a prefilled address does not change the selected option.
	 */
	TextWatcher upiTextWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable editable) {
			// typing a UPI address switches the payment option to ICICI UPI
			if (getFreshActivity(FreshCheckoutMergedFragment.this).getPaymentOption() == null
					|| getFreshActivity(FreshCheckoutMergedFragment.this).getPaymentOption() != PaymentOption.ICICI_UPI) {
				// Going through the selector stores the option on the activity and redraws the
				// radios, which also shows the VPA field and its offer line.
				getPaymentOptionSelector(FreshCheckoutMergedFragment.this).onPaymentOptionSelected(PaymentOption.ICICI_UPI);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence sequence, int start, int before, int count) {
		}
	};
	private long scrollDelayMs = 150L;

	/**
	 * Shared by every payment row wired in onCreateView; the clicked view's id picks the option.
	 */
	private View.OnClickListener paymentOptionClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The wallet flag is cleared first so that only the rlUPI case leaves it set for the
			// next placeOrder.
			setWalletEnabled(FreshCheckoutMergedFragment.this, false);
			try {
				switch (v.getId()) {
					case R.id.relativeLayoutCash:

							// Wallet-backed and card options go through the wallet core, which
							// receives paymentOptionSelector to report the choice back; they are
							// not written to the activity here.
							MyApplication.getInstance().getWalletCore().selectPaymentOption(getFreshActivity(FreshCheckoutMergedFragment.this), PaymentOption.CASH, getPaymentOptionSelector(FreshCheckoutMergedFragment.this));

						break;

					case R.id.relativeLayoutPaytm:

							MyApplication.getInstance().getWalletCore().selectPaymentOption(getFreshActivity(FreshCheckoutMergedFragment.this), PaymentOption.PAYTM, getPaymentOptionSelector(FreshCheckoutMergedFragment.this));

						break;

					case R.id.relativeLayoutMobikwik:

							MyApplication.getInstance().getWalletCore().selectPaymentOption(getFreshActivity(FreshCheckoutMergedFragment.this), PaymentOption.MOBIKWIK, getPaymentOptionSelector(FreshCheckoutMergedFragment.this));

						break;

					case R.id.relativeLayoutFreeCharge:
							MyApplication.getInstance().getWalletCore().selectPaymentOption(getFreshActivity(FreshCheckoutMergedFragment.this), PaymentOption.FREECHARGE, getPaymentOptionSelector(FreshCheckoutMergedFragment.this));
						break;

					case R.id.relativeLayoutMivevexPay:
							MyApplication.getInstance().getWalletCore().selectPaymentOption(getFreshActivity(FreshCheckoutMergedFragment.this), PaymentOption.MIVEVEX_PAY, getPaymentOptionSelector(FreshCheckoutMergedFragment.this));
						break;


					case R.id.relativeLayoutStripeCard:
							MyApplication.getInstance().getWalletCore().selectPaymentOption(getFreshActivity(FreshCheckoutMergedFragment.this), PaymentOption.STRIPE_CARDS, getPaymentOptionSelector(FreshCheckoutMergedFragment.this));
						break;

					case R.id.relativeAddPayStackCard:
						MyApplication.getInstance().getWalletCore().selectPaymentOption(getFreshActivity(FreshCheckoutMergedFragment.this), PaymentOption.PAY_STACK_CARD, getPaymentOptionSelector(FreshCheckoutMergedFragment.this));
						break;

					case R.id.rlUPI:

						setWalletEnabled(FreshCheckoutMergedFragment.this, true);
						getPaymentOptionSelector(FreshCheckoutMergedFragment.this).onPaymentOptionSelected(PaymentOption.RAZOR_PAY);
					case R.id.rlOtherModesToPay:
						getPaymentOptionSelector(FreshCheckoutMergedFragment.this).onPaymentOptionSelected(PaymentOption.RAZOR_PAY);
						break;
					// ICICI_UPI is set directly through the selector; updatePaymentOptions then
					// shows the VPA field and its hint.
					case R.id.rlIciciUpi:
						getPaymentOptionSelector(FreshCheckoutMergedFragment.this).onPaymentOptionSelected(PaymentOption.ICICI_UPI);
						break;
					case R.id.rlTelr:
							MyApplication.getInstance().getWalletCore().selectPaymentOption(getFreshActivity(FreshCheckoutMergedFragment.this), PaymentOption.TELR, getPaymentOptionSelector(FreshCheckoutMergedFragment.this));
						break;
					default:
						break;

				}
				// Logs whatever option the activity holds once the switch has run.
				GAUtils.logEventWithParams(getFreshActivity(FreshCheckoutMergedFragment.this).getOrderPrefix(), "Checkout Wallet ", "Modified ", "Wallet ", String.valueOf(getFreshActivity(FreshCheckoutMergedFragment.this).getPaymentOption()));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Bridge between the wallet core, the payment rows and the activity. The one-argument
	 * onPaymentOptionSelected stores the option on the activity and redraws the radios through
	 * updatePaymentOptions; onWalletAdd and setSelectedPaymentOption store without redrawing.
	 */
	private CallbackPaymentOptionSelector paymentOptionSelector = new CallbackPaymentOptionSelector() {
		@Override
		public void onPaymentOptionSelected(PaymentOption paymentOption) {
			getFreshActivity(FreshCheckoutMergedFragment.this).setPaymentOption(paymentOption);
			updatePaymentOptions();
		}

		@Override
		public int getSelectedPaymentOption() {
			// Ordinal of the activity's current option, the index form the wallet core works with.
			return getFreshActivity(FreshCheckoutMergedFragment.this).getPaymentOption().getOrdinal();
		}

		@Override
		public void onPaymentOptionSelected() {

		}

		@Override
		public void onPaymentDialogDismiss() {

		}

		@Override
		public void onPaymentModeConfirmationClicked() {

		}

		@Override
		public void onPaymentModeUpdated() {

		}

		@Override
		public void setSelectedPaymentOption(int index) {
			// Converts the wallet core's index back to a PaymentOption before storing it on the
			// activity.
			getFreshActivity(FreshCheckoutMergedFragment.this).setPaymentOption(MyApplication.getInstance().getWalletCore().toPaymentOption(index));
		}

		@Override
		public String getRechargeAmount() {
			// Amount to top up, rounded up to a whole unit and formatted with the "#" pattern; a
			// remaining amount of 149.2 gives "150".
			return getDecimalFormat(FreshCheckoutMergedFragment.this).format(Math.ceil(getRemainingAmount()));
		}

		@Override
		public void onWalletAdd(PaymentOption paymentOption) {
			getFreshActivity(FreshCheckoutMergedFragment.this).setPaymentOption(paymentOption);
		}

		@Override
		public boolean isPaymentEnabled() {
			return true;
		}
	};

	/**
	 * Re-reads the wallet core's default option after a wallet change, then runs this fragment's
	 * onResume, which registers the status receiver again and loads the checkout only if it has
	 * not been loaded for this view.
	 */
	private BroadcastReceiver walletUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			getFreshActivity(FreshCheckoutMergedFragment.this).setPaymentOption(readPaymentOption(FreshCheckoutMergedFragment.this));
			FreshCheckoutMergedFragment.this.onResume();
		}
	};
	private ApiFetchWalletBalance apiFetchWalletBalance = null;
	HashMap<String, Object> analyticsMap = new HashMap<>();
	ArrayList<HashMap<String, Object>> analyticsItemMaps = new ArrayList<>();
	private DecimalFormat decimalFormat = new DecimalFormat("#");
	private boolean eventFired = false;
	private boolean paymentRequestShown = false;
	/**
	 * Poll interval and expiry for UPI status checks. These are defaults; startUpiPayment
	 * overwrites both from the ICICI object in the place-order reply.
	 */
	private long pollIntervalMs = 30000L;
	private long pollTimeoutMs = 240000L;
	/**
	 * Fetches the UPI status, then schedules itself again after the current poll interval. It
	 * keeps running until removeCallbacks is called, which happens on a final status in
	 * handleIciciPaymentStatus, when the dialog's timer ends and in onDestroy.
	 */
	private Runnable statusPollRunnable = new Runnable() {
		public void run() {
			fetchIciciPaymentStatus();
			getFreshActivity(FreshCheckoutMergedFragment.this).getHandler().postDelayed(this, getPollIntervalMs(FreshCheckoutMergedFragment.this));
		}
	};

	// Applies an ICICI payment status broadcast only when it belongs to the current order
	private BroadcastReceiver iciciStatusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// -1001 is only the default for a missing order_status extra and marks the broadcast
			// as unusable.
			Integer orderStatus = intent.getIntExtra("order_status", -1001);
			// The broadcast must name the same order id as the activity's current place-order
			// response; with no response, or for another order, nothing happens.
			if (orderStatus.intValue() != -1001
					&& getFreshActivity(FreshCheckoutMergedFragment.this).getPlaceOrderResponse() != null
					&& getFreshActivity(FreshCheckoutMergedFragment.this).getPlaceOrderResponse().getOrderId().intValue()
					== intent.getIntExtra("order_id", 0)) {
				// The is_menus extra and the raw status go to parseOrderStatus; a missing message
				// extra becomes an empty string for the toast.
				handleIciciPaymentStatus(IciciPaymentRequestStatus.parseOrderStatus(intent.getBooleanExtra("is_menus", false), orderStatus, false),
						intent.hasExtra("message") ? intent.getStringExtra("message") : "");
			}
		}
	};


	/**
	 * Payment-specific checks that run after the button handler's general ones. Each failing check
	 * leaves canPlaceOrder false and ends in resetSliderUi; a pass places the order straight away
	 * in slider mode or after a confirmation dialog otherwise.
	 */
	private void validateAndPlaceOrder() {
		try {
			boolean canPlaceOrder;
			// A cash choice is refused when the selected vendor accepts only online payment.
			if ((activity.getPaymentOption() == PaymentOption.CASH) && activity.getSelectedVendor().getApplicablePaymentMode().intValue() == (ApplicablePaymentMode.ONLINE.getOrdinal())) {
				DialogPopup.showSimpleAlert(activity, "",
						getString(R.string.checkout_screen_alert_store_accepts_online_payment_only));
				canPlaceOrder = false;
			} else {
				canPlaceOrder = true;
				if (activity.getPaymentOption() == PaymentOption.PAYTM) {
					// The remaining amount is rounded before comparing: a balance of 99.6 against
					// 100.4 due compares 99.6 with 100 and counts as short, while a balance of 100
					// against 100.4 passes.
					if (Data.userData.getPaytmBalance() < Math.round(getRemainingAmount())) {
						// A wallet that is not linked yet is routed through its row's click, which
						// sends the choice to the wallet core; a negative balance only alerts; any
						// other shortfall opens the low-balance dialog.
						if (Data.userData.getPaytmEnabled() == 0) {
							paytmLayout.performClick();
						} else if (Data.userData.getPaytmBalance() < 0) {
							DialogPopup.showSimpleAlert(activity, "",
									activity.getResources().getString(R.string.checkout_screen_alert_paytm_error_cash_select_cash));
						} else {
							checkWalletBalance(PaymentOption.PAYTM);
						}
						canPlaceOrder = false;
					}
				} else if (activity.getPaymentOption() == PaymentOption.MOBIKWIK) {
					// Same three-way handling as the PAYTM branch, with the MOBIKWIK balance, flag
					// and row.
					if (Data.userData.getMobikwikBalance() < Math.round(getRemainingAmount())) {
						if (Data.userData.getMobikwikEnabled() == 0) {
							mobikwikLayout.performClick();
						} else if (Data.userData.getMobikwikBalance() < 0) {
							DialogPopup.showSimpleAlert(activity, "",
									activity.getResources().getString(R.string.checkout_screen_alert_mobikwik_error_select_cash));
						} else {
							checkWalletBalance(PaymentOption.MOBIKWIK);
						}
						canPlaceOrder = false;
					}
				} else if (activity.getPaymentOption() == PaymentOption.FREECHARGE) {
					// Same three-way handling as the PAYTM branch, with the FREECHARGE balance,
					// flag and row.
					if (Data.userData.getFreechargeBalance() < Math.round(getRemainingAmount())) {
						if (Data.userData.getFreechargeEnabled() == 0) {
							freeChargeLayout.performClick();
						} else if (Data.userData.getFreechargeBalance() < 0) {
							DialogPopup.showSimpleAlert(activity, "",
									activity.getResources().getString(R.string.checkout_screen_alert_freecharge_error_case_select_cash));
						} else {
							checkWalletBalance(PaymentOption.FREECHARGE);
						}
						canPlaceOrder = false;
					}
				} else if (activity.getPaymentOption() == PaymentOption.MIVEVEX_PAY) {
					// MIVEVEX_PAY needs pay data whose enabled flag is 1; otherwise its row's
					// click sends the choice through the wallet core.
					if (Data.getPayData() == null || Data.getPayData().getPay().getEnabled() != 1) {
						mivevexPayLayout.performClick();
						canPlaceOrder = false;
					}
				} else if (activity.getPaymentOption() == PaymentOption.STRIPE_CARDS) {
					// "0" in the selected_stripe_card preference means no card is chosen, so the
					// add-card row is clicked instead. PAY_STACK_CARD below reads the same
					// preference key.
					if (Prefs.with(activity).getString("selected_stripe_card", "0").equalsIgnoreCase("0")) {
						stripeCardLayout.performClick();
						canPlaceOrder = false;
					}
				} else if (activity.getPaymentOption() == PaymentOption.PAY_STACK_CARD
						&& Prefs.with(activity).getString("selected_stripe_card", "0").equalsIgnoreCase("0")) {
					addPayStackCardLayout.performClick();
					canPlaceOrder = false;
				}
			}


			if (canPlaceOrder) {
				// ICICI_UPI cannot go ahead without a typed address; the slider is reset and the
				// method returns before the button is disabled.
				if (activity.getPaymentOption() == PaymentOption.ICICI_UPI && TextUtils.isEmpty(etIciciUpiId.getText().toString().trim())) {
					Utils.showShortToast(activity, activity.getString(R.string.checkout_screen_alert_error_enter_virtual_payment_address));
					resetSliderUi();
					return;
				}

				// The place-order button is disabled before placing or confirming to block a
				// second submit. The cancel path below enables it again.
				activity.buttonPlaceOrder.setEnabled(false);

				// When the slider container is visible, the slide itself acts as confirmation, so
				// the order is placed straight away. Otherwise a two-button dialog asks first.
				if (activity.rlSliderContainer.getVisibility() == View.VISIBLE) {
					placeOrder();
				} else {
					DialogPopup.showTwoButtonAlert(
							activity,
							"",
							activity.getResources().getString(R.string.checkout_screen_alert_place_order_confirmation),
							activity.getResources().getString(R.string.dialog_ok),
							activity.getResources().getString(R.string.dialog_cancel),
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// placeOrder enables the button again when it returns.
									placeOrder();
								}
							},
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Cancelling must enable the button again and reset the slider,
									// or the user is left with a disabled button.
									getFreshActivity(FreshCheckoutMergedFragment.this).buttonPlaceOrder.setEnabled(true);
									resetSliderUi();
								}
							},
							false, false);
				}
			} else {
				// Every failed payment check ends here, so the slider thumb is back at the start
				// for another try.
				resetSliderUi();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private CardView couponCard;

	private NonScrollListView chargesListView;
	private CheckoutChargesAdapter chargesAdapter;
	private ArrayList<Tax> taxes;

	private NonScrollListView cartListView;
	private MenusCartItemsAdapter menusCartAdapter;


	private RelativeLayout bottomLayout;
	private TextView cartTotalText, cartItemsText;
	private ImageView cartImage, cartIcon;

	private TextView emptySlotsText;

	private ArrayList<Item> cartItems = new ArrayList<>();
	private int orderType;

	/**
	 * Set when a saved address matches the activity's location; setVehicleList binds the vehicle
	 * adapter only while it is true.
	 */
	private boolean isLoading = false;
	private long animationDuration = 150;
	private ApiFetchWalletBalance walletBalanceApi = null;

	/**
	 * Appends to cartItems every item of the vendor menu whose total quantity is above 0 and
	 * returns the same list, creating one when null. Nothing is cleared first, so onCreateView
	 * clears the list before calling it.
	 */
	public static ArrayList<Item> collectInStockItems(FreshActivity activity, ArrayList<Item> cartItems) {
		if (cartItems == null) {
			cartItems = new ArrayList<>();
		}
		for (Item item : FreshActivity.getMenuItems(activity.getVendorMenuResponse())) {
			if (item.getTotalQuantity() > 0) {
				cartItems.add(item);
			}
		}
		return cartItems;
	}

	/**
	 * When the last checkout reply has refreshOnCartChange 1, the checkout is re-run with the
	 * current subscription and true is returned. Otherwise false comes back, and the cart
	 * callbacks fall back to refreshCouponIfApplied.
	 */
	private boolean handleCompletedCheckout() {
		if(activity.getUserCheckoutResponse() != null
				&& activity.getUserCheckoutResponse().getRefreshOnCartChange() == 1){
			applySubscription(subscription, false);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A cart or slot change without a server refresh drops an applied offer (promo id above 0)
	 * through removeCoupon, which also toasts that the offer was removed. Ids of 0 or below are
	 * left alone.
	 */
	private void refreshCouponIfApplied() {
		if(getSelectedCoupon() != null && getSelectedCoupon().getPromoId() > 0) {
			removeCoupon();
		}
	}

	/**
	 * Moves the thumb from margin min to margin max. The animation only translates by max - min,
	 * and because fillAfter is false the view would jump back, so the end listener writes max into
	 * the layout margins to make the move stick. From 300 to 0, it translates by -300 px and then
	 * sets the margin to 0.
	 */
	private void animateSliderTo(final int min, final float max){
		TranslateAnimation anim = new TranslateAnimation(Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, max - min,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		anim.setDuration(animationDuration);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.setFillAfter(false);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				getFreshActivity(FreshCheckoutMergedFragment.this).tvSlide.clearAnimation();
				getFooterLayoutParams(FreshCheckoutMergedFragment.this).leftMargin = (int) max;
				getFooterLayoutParams(FreshCheckoutMergedFragment.this).setMarginStart((int) max);
				getFreshActivity(FreshCheckoutMergedFragment.this).relativeLayoutSlider.updateViewLayout(getFreshActivity(FreshCheckoutMergedFragment.this).tvSlide,
						getFooterLayoutParams(FreshCheckoutMergedFragment.this));
				// The thumb is enabled again only here, so touches are ignored while it is moving.
				getFreshActivity(FreshCheckoutMergedFragment.this).tvSlide.setEnabled(true);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		// Any running animation is cleared and the thumb disabled before the new one starts, so
		// two slides do not overlap.
		activity.tvSlide.clearAnimation();
		activity.tvSlide.setEnabled(false);
		activity.tvSlide.startAnimation(anim);

	}

	/**
	 * Builds the fresh cart JSON from subItems: one {sub_item_id, quantity} entry for each row
	 * with quantity above 0, plus a matching analytics Product and map. placeOrder clears
	 * analyticsProducts and analyticsItemMaps first, so after a place-order they hold that order's
	 * rows. Rows with quantities 2 and 0 give one entry.
	 */
	private String buildOrderItemsJson() {
		JSONArray orderedItems = new JSONArray();
		for (SubItem item : subItems) {
			if (item.getSubItemQuantitySelected() > 0) {
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("sub_item_id", item.getSubItemId());
					jsonObject.put("quantity", item.getSubItemQuantitySelected());
					orderedItems.put(jsonObject);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Analytics for the row are built in a separate try, so a failure here does not
				// remove the row's JSON entry, and a JSON failure above does not stop its
				// analytics.
				try {
					String category = item.getSubItemName();
					int itemId = item.getSubItemId();
					String productName = item.getSubItemName();
					double price = item.getPrice();
					int quantity = item.getSubItemQuantitySelected();
					Product currentFBProduct = new Product().setCategory(category)
							.setId(itemId + "")
							.setName(productName)
							.setPrice(price)
							.setQuantity(quantity);

					analyticsProducts.add(currentFBProduct);

					HashMap<String, Object> map = new HashMap<>();
					map.put("Product Name", productName);
					map.put("Product ID", itemId);
					map.put("Quantity", quantity);
					analyticsItemMaps.add(map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return orderedItems.toString();
	}

	/**
	 * Retry re-sends the checkout with the same coupon text and the current subscription. The last
	 * argument is true only when no place-order response is saved for this app type.
	 */
	private void showErrorDialog(DialogErrorType errorType, final String message) {

		DialogPopup.showErrorDialogWithClose(activity, errorType, new product.clicklabs.jugnoo.utils.Utils.AlertCallBackWithButtonsInterface() {
			@Override
			public void negativeClick(View view) {
			}

			@Override
			public void positiveClick(View view) {
				submitCheckout(getSubscription(FreshCheckoutMergedFragment.this), false, message);
			}
		}, Data.getPlaceOrderResponse(activity.getAppType()) == null);
	}

	/**
	 * Menus cart JSON, built from the selections of every item in the vendor menu response rather
	 * than from cartItems.
	 */
	private String buildCartItemsJson() {
		JSONArray orderedItems = new JSONArray();
		addMenuItemsToJson(FreshActivity.getMenuItems(activity.getVendorMenuResponse()), orderedItems);
		return orderedItems.toString();
	}

	/**
	 * Asks the server for the UPI status of the activity's current order, so a place-order
	 * response must already be set. Success applies the status only when handleApiErrors did not
	 * take the reply and the flag is ACTION_COMPLETE, and either way ends a status check the
	 * dialog has running. Offline, the dialog's check is stopped and marked unfetched with no
	 * request.
	 */
	private void fetchIciciPaymentStatus() {
		if (MyApplication.getInstance().isOnline()) {
			HashMap<String, String> params = new HashMap<>();
			params.put("order_id", String.valueOf(activity.getPlaceOrderResponse().getOrderId()));
			params.put("access_token", Data.userData.accessToken);
			params.put("client_id", Prefs.with(activity).getString("last_opened_client_id", Config.getDefaultClientId()));
			new HomeUtil().putDefaultParams(params);
			// The callback is created on the first call and reused by every later poll.
			if (iciciStatusCallback == null) {
				iciciStatusCallback = new Callback<IciciPaymentRequestStatus>() {
					@Override
					public void success(IciciPaymentRequestStatus iciciPaymentRequestStatus, Response response) {
						boolean shouldStopChecking = SplashNewActivity.handleApiErrors(getFreshActivity(FreshCheckoutMergedFragment.this), iciciPaymentRequestStatus.getFlag(), iciciPaymentRequestStatus.getError(), iciciPaymentRequestStatus.getMessage());
						if (!shouldStopChecking && iciciPaymentRequestStatus.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
							handleIciciPaymentStatus(iciciPaymentRequestStatus.getOrderStatus(), iciciPaymentRequestStatus.getToastMessage());
						}

						//inform the dialog, in case it is currently checking the order status
						if (getPaymentDialog(FreshCheckoutMergedFragment.this) != null && getPaymentDialog(FreshCheckoutMergedFragment.this).isCheckingStatus()) {
							getPaymentDialog(FreshCheckoutMergedFragment.this).stopCheckingStatus();
						}

					}

					@Override
					public void failure(RetrofitError error) {
						//if the dialog is currently checking the order status, stop it and mark the check as failed
						if (getPaymentDialog(FreshCheckoutMergedFragment.this) != null && getPaymentDialog(FreshCheckoutMergedFragment.this).isCheckingStatus()) {
							getPaymentDialog(FreshCheckoutMergedFragment.this).stopCheckingStatus();
							getPaymentDialog(FreshCheckoutMergedFragment.this).setStatusFetched(false);
						}
					}
				};
			}

			// Menus orders use the menus service; all others use the fresh service.
			if(isOnlinePaymentMode()){
				RestClient.getMenusApiService().getIciciPaymentStatus(params, iciciStatusCallback);
			} else {
				RestClient.getFreshApiService().getIciciPaymentStatus(params, iciciStatusCallback);
			}
		} else {
			if (paymentDialog != null && paymentDialog.isCheckingStatus()) {
				paymentDialog.stopCheckingStatus();
				paymentDialog.setStatusFetched(false);
			}
			Log.d("TAG", "No net tried to hit get status icici api");
		}
	}

	/**
	 * Re-applies an offer saved in preferences for this client. The saved id must match an offer
	 * of the same kind: a CouponInfo when the flag says coupon, a PromotionInfo otherwise, so id
	 * 12 saved as a coupon skips a promotion with id 12. It returns true once a match is found,
	 * even when that offer is invalid or the wallet alert declines it.
	 */
	private boolean restoreSavedCoupon(){
		boolean restoredCoupon = false;
		String clientId = Config.getClientId(activity);
		try {
			int couponId = Prefs.with(activity).getInt("sp_use_coupon_" + clientId , -1);
			boolean isCoupon = Prefs.with(activity).getBoolean("sp_use_coupon_is_coupon_" + clientId, false);

			if(couponId > 0) {
				//If coupon already present find it in list and apply it
				for (int i = 0; i < promoCoupons.size(); i++) {
					PromoCoupon coupon = promoCoupons.get(i);
					if(((isCoupon && coupon instanceof CouponInfo) || (!isCoupon && coupon instanceof PromotionInfo))
							&& coupon.getPromoId() == couponId) {
						restoredCoupon = true;
						if(coupon.getValid() == 1 && onCouponClicked(i)) {
							Utils.showToast(activity, activity.getString(R.string.checkout_screen_alert_offer_applied), 1);
						}
						break;
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
			restoredCoupon = false;
		}

		// The saved offer is cleared whatever happened above, so it is restored at most once.
		Prefs.with(activity).save("sp_use_coupon_" + clientId , -1);
		Prefs.with(activity).save("sp_use_coupon_is_coupon_" + clientId, false);

		return restoredCoupon;
	}

	/**
	 * Decides which offer ends up on the activity after a checkout reply and returns the one to
	 * compare against. In refresh mode the previous offer is looked up by promo id in the new list
	 * and returned only if present; the activity is reset to no offer, then given the first offer
	 * the server marks selected. Otherwise the activity's offer is returned and reset only when
	 * the list is empty. With no reply, null comes back and nothing changes.
	 */
	private PromoCoupon selectCouponForCheckout() {
		PromoCoupon currentCoupon = null;
		if(activity.getUserCheckoutResponse() != null
				&& activity.getUserCheckoutResponse().getRefreshOnCartChange() == 1) {
			PromoCoupon defaultCoupon = activity.getPromoCoupon();
			boolean defaultSelected = false;

			activity.setPromoCoupon(selectedCoupon);

			//First get default selected coupon
			for (PromoCoupon coupon : promoCoupons) {
				if(defaultCoupon.getPromoId() == coupon.getPromoId()){
					defaultCoupon = coupon;
					defaultSelected = true;
					break;
				}
			}

			if(defaultSelected){
				currentCoupon = defaultCoupon;
			}

			//Apply the first coupon marked as selected
			for (PromoCoupon coupon : promoCoupons) {
				// Only the first offer with selected 1 is applied; if none is marked, the activity
				// keeps the no-offer coupon.
				if (coupon.getSelected() == 1) {
					activity.setPromoCoupon(coupon);
					break;
				}
			}
		} else if(activity.getUserCheckoutResponse() != null){
			currentCoupon = activity.getPromoCoupon();
			if(promoCoupons.size() == 0){
				activity.setPromoCoupon(selectedCoupon);
			}
		}

		return currentCoupon;
	}

	/**
	 * An empty cart leaves the checkout: menus mode checks cartItems, fresh mode checks subItems
	 * and zeroes the activity's cart summary first.
	 */
	private void updateEmptyCartState(){
		if(isOnlinePaymentMode()){
			if(cartItems.size() == 0){
				activity.handleBack(false);
			}
		} else {
			if (subItems.size() == 0) {
				activity.updateCartSummary(0, 0);
				if (activity.hasSubCategories()) {
					activity.handleBack(false);
				}
				activity.handleBack(false);
			}
		}
	}

	/**
	 * With reserveSlot, the reorder cart is cleared and the slot marked reserved before each back
	 * step. handleBack(false) runs once if the vendor menu fragment exists, once if the merchant
	 * info fragment exists, and once more at the end.
	 */
	private void updateCheckoutButtons(boolean reserveSlot) {
		if(reserveSlot) {
			activity.clearReorderCart(activity.getAppType());
		}
		if (activity.getVendorMenuFragment() != null) {
			if (reserveSlot) {
				activity.setSlotReserved(true);
			}
			activity.handleBack(false);
		}

		if (activity.findMerchantInfoFragment() != null) {
			if (reserveSlot) {
				activity.setSlotReserved(true);
			}
			activity.handleBack(false);
		}
		if (reserveSlot) {
			activity.setSlotReserved(true);
		}
		activity.handleBack(false);
	}

	/**
	 * The cart adapter is created on the first checkout reply with that reply's currency; later
	 * replies reach it through updateData or notifyDataSetChanged.
	 */
	private void setupCartAdapter(UserCheckoutResponse response){
		if(isOnlinePaymentMode()){
			if(menusCartAdapter == null){
				menusCartAdapter = new MenusCartItemsAdapter(activity, cartItems, true, this, response.getCurrencyCode(), response.getCurrency());
				cartListView.setAdapter(menusCartAdapter);
			}
		} else {
			if(cartItemsAdapter == null){
				cartItemsAdapter = new FreshCartItemsAdapter(activity, subItems, true, this, this, response.getCurrencyCode(), response.getCurrency());
				cartListView.setAdapter(cartItemsAdapter);
			}
		}
	}

	/**
	 * Binds the shared taxes list once. updateBillDetails edits that list in place, so
	 * notifyDataSetChanged is enough after each rebuild.
	 */
	private void setupChargesAdapter(String currencyCode, String sign){
		if(chargesAdapter == null){
			chargesAdapter = new CheckoutChargesAdapter(activity, taxes, currencyCode, sign);
			chargesListView.setAdapter(chargesAdapter);
		}
	}

	/**
	 * Delivery charge for the fresh and meals flows. For orderType 2 the reply's subscription
	 * charge wins, then the reply's delivery info, then the products response rule for the
	 * subtotal. Other types use the products response rule when it has delivery info, else the
	 * super categories rule, which a subscription charge overrides.
	 */
	private double getPayableAmount() {
		double payableAmount;
		// 2: meals
		if (orderType == 2) {
			if (activity.getUserCheckoutResponse() != null && activity.getUserCheckoutResponse().getSubscription() != null
					&& activity.getUserCheckoutResponse().getSubscription().getDeliveryCharges() != null) {
				payableAmount = activity.getUserCheckoutResponse().getSubscription().getDeliveryCharges();
			} else if(activity.getUserCheckoutResponse() != null && activity.getUserCheckoutResponse().getDeliveryInfo() != null
					&& activity.getUserCheckoutResponse().getDeliveryInfo().getDeliveryCharges() != null){
				payableAmount = activity.getUserCheckoutResponse().getDeliveryInfo().getDeliveryCharges();
			} else {
				payableAmount = activity.getProductsResponse().getDeliveryInfo().deliveryChargeFor(orderType, getTotalAmount(false));
			}
		} else {
			if (activity.getProductsResponse() != null && activity.getProductsResponse().getDeliveryInfo() != null){
				payableAmount = activity.getProductsResponse().getDeliveryInfo().deliveryChargeFor(orderType, getTotalAmount(false));
			} else {
				payableAmount = activity.getSuperCategoriesData().getDeliveryInfo().deliveryChargeFor(orderType, getTotalAmount(false));
				if (activity.getUserCheckoutResponse() != null && activity.getUserCheckoutResponse().getSubscription() != null
						&& activity.getUserCheckoutResponse().getSubscription().getDeliveryCharges() != null) {
					payableAmount = activity.getUserCheckoutResponse().getSubscription().getDeliveryCharges();
				}
			}
		}

		// A plan offered in the reply overrides every case above while the user has no active
		// subscription; any fraction of its charge is dropped by intValue.
		if (!Data.userData.isSubscriptionActive() && activity.getUserCheckoutResponse() != null && activity.getUserCheckoutResponse().getSubscriptionInfo() != null
				&& activity.getUserCheckoutResponse().getSubscriptionInfo().getSubscriptionId() != null
				&& activity.getUserCheckoutResponse().getSubscriptionInfo().getDeliveryCharges() != null) {
			payableAmount = activity.getUserCheckoutResponse().getSubscriptionInfo().getDeliveryCharges().intValue();
		}

		return payableAmount;
	}

	/**
	 * Looks up a saved address for the activity's location; a match sets isLoading, which
	 * setVehicleList needs before it binds the vehicle list.
	 */
	private void loadSearchResult(){
		searchResult = HomeUtil.findSearchResult(activity, activity.getLatLng(), false);
		if(searchResult != null) {
			isLoading = true;
		}
	}

	/**
	 * Copies each request parameter into the event bundle, then adds order id, amount and a
	 * product_type: Menus for orderType 4, Meals for 2, Delivery Customer for 8, Fresh for 1, none
	 * otherwise. Currency.getInstance throws for a code it does not know, and the catch then drops
	 * the whole event.
	 */
	private void logPurchaseEvent(HashMap<String, String> params, PlaceOrderResponse placeOrderResponse) {
		try {
			Bundle bundle = new Bundle();
			if(params != null) {
				for (String key : params.keySet()) {
					bundle.putString(key, params.get(key));
				}
			}
			bundle.putString("order_id", String.valueOf(placeOrderResponse.getOrderId()));
			bundle.putString("amount", String.valueOf(placeOrderResponse.getAmount()));
			if(orderType == 4) {
				bundle.putString("product_type", "Menus");
			} else if (orderType == 2) {
				bundle.putString("product_type", "Meals");
			} else if (orderType == 8) {
				bundle.putString("product_type", "Delivery Customer");
			} else if (orderType == 1) {
				bundle.putString("product_type", "Fresh");
			}
			AppEventsLogger.newLogger(MyApplication.getInstance()).logPurchase(BigDecimal.valueOf(placeOrderResponse.getAmount()),
					Currency.getInstance(Data.autoData.getCurrency()!=null?Data.autoData.getCurrency():getString(R.string.default_currency)),
					bundle);
			Log.d("FreshCheckout>>>>>>>>", "fb logPurchase bundle>" + bundle.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both success and failure re-read the default option, rebuild the payment rows and redraw the
	 * radios, so the rows are refreshed even when the balance fetch fails.
	 */
	private void fetchWalletBalance() {
		try {
			if(walletBalanceApi == null) {
				walletBalanceApi = new ApiFetchWalletBalance(activity,
						new ApiFetchWalletBalance.Callback() {
							@Override
							public void onSuccess() {
								try {
									getFreshActivity(FreshCheckoutMergedFragment.this).setPaymentOption(readPaymentOption(FreshCheckoutMergedFragment.this));
									setupPaymentOptions();
									updatePaymentOptions();
									getFreshActivity(FreshCheckoutMergedFragment.this).closeMenuBar();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure() {
								try {
									getFreshActivity(FreshCheckoutMergedFragment.this).setPaymentOption(readPaymentOption(FreshCheckoutMergedFragment.this));
									setupPaymentOptions();
									updatePaymentOptions();
									getFreshActivity(FreshCheckoutMergedFragment.this).closeMenuBar();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFinish() {

							}

							@Override
							public void onFirstButton(View v) {

							}

							@Override
							public void onSecondButton(View v) {

							}
						});

			}
			// The API object is built once and reused; each call fetches for the activity's
			// current location.
			walletBalanceApi.fetchBalanceWith(false, false, activity.getLatLng(), ServiceTypeValue.NORMAL.getType());
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the flat slot list from the reply. The activity's slot is dropped if inactive or no
	 * longer in any day's list. Each slot is tagged as a time row with its day's name, and while
	 * no active slot is held the first active one met becomes the activity's slot: with days
	 * holding [inactive, s2 active, s3 active], s2 is chosen and s3 is skipped, since s2 now
	 * passes the check.
	 */
	private void updateDeliverySlots(){
		if (activity.getUserCheckoutResponse() != null  && activity.getUserCheckoutResponse().getCheckoutData() != null
				&& activity.getUserCheckoutResponse().getCheckoutData().getDeliverySlots() != null) {
			slots.clear();
			if(activity.getSlot() != null && activity.getSlot().getIsActiveSlot() != 1){
				activity.setSlot(null);
			}

			if(activity.getSlot() != null) {
				boolean isSlotPresent = false;
				for (DeliverySlot deliverySlot : activity.getUserCheckoutResponse().getCheckoutData().getDeliverySlots()) {
					// contains relies on Slot equality to find the held slot in the new lists.
					if(deliverySlot.getSlots().contains(activity.getSlot())){
						isSlotPresent = true;
						break;
					}
				}
				if(!isSlotPresent) {
					activity.setSlot(null);
				}
			}

			for(DeliverySlot deliverySlot : activity.getUserCheckoutResponse().getCheckoutData().getDeliverySlots()){
				for(Slot slot : deliverySlot.getSlots()){
					slot.setViewType(SlotViewType.SLOT_TIME);
					slot.setDisplayLabel(deliverySlot.getDayName());
					if(activity.getSlot() == null || activity.getSlot().getIsActiveSlot() != 1){
						if(slot.getIsActiveSlot() == 1){
							activity.setSlot(slot);
						}
					}
					slots.add(slot);
				}
			}
			// With no slots at all, the no-slot label is shown instead of an empty row.
			if(slots.size() == 0){
				emptySlotsText.setVisibility(View.VISIBLE);
			} else {
				emptySlotsText.setVisibility(View.GONE);
			}

			deliverySlotsAdapter.notifyDataSetChanged();
		}
	}

	private RelativeLayout telrLayout,
			iciciUpiLayout, razorPayLayout, rlTaxCharges;
	private CardView becomeStarCard;
	private RelativeLayout.LayoutParams footerLayoutParams;
	private ImageView editIcon, freeChargeIcon, ivWalletRadio, ivMobikwikRadio, iciciIcon, deliveryIcon,
			cashIcon, cashRadio, ivRazorPayRadio,ivRazorPayUpiRadio, addPaytmIcon, addMivevexPayIcon, addFreeChargeIcon, ivPayStackRadio;

	private TextView becomeStarText, couponText, paytmValueText, mobikwikValueText, freeChargeValueText, iciciUpiInfoText;
	private MySpinner spinner;

	private RecyclerView rvCheckoutItems;
	private String cardId = "";
	private String paymentReference;
	private double amount = 0;
	private TextView addressNameText;

	private boolean isRazorPayUpiSelected;


	/**
	 * Fills promoCoupons in place for the given applicable payment mode. The first offer flagged
	 * showPromoBox is removed from the fetched list, and the loop stops right after the removal,
	 * which keeps the iterator from touching the changed list. In cash-only mode only offers whose
	 * wallet payment option is CASH are kept; any other mode keeps all of them.
	 */
	private void loadPromoCoupons(int paymentOption, ProductType productType) {
		if (promoCoupons == null) {
			promoCoupons = new ArrayList<>();
		}
		promoCoupons.clear();

		ArrayList<PromoCoupon> promoCouponArrayList = Data.userData.getAvailableCoupons(productType, activity, false);
		if (promoCouponArrayList != null) {
			for (PromoCoupon coupon : promoCouponArrayList) {
				if (coupon.isShowPromoBox()) {
					promoCouponArrayList.remove(coupon);
					break;
				}
			}
		}

		if (paymentOption == ApplicablePaymentMode.CASH.getOrdinal()) {
			for (PromoCoupon coupon : promoCouponArrayList) {
				if (MyApplication.getInstance().getWalletCore().getCouponPaymentOption(coupon) == PaymentOption.CASH.getOrdinal()) {
					promoCoupons.add(coupon);
				}
			}
		} else {
			promoCoupons.addAll(promoCouponArrayList);
		}
	}

		/**
		 * Brings the radios in line with the activity's option. The option is re-validated by the
		 * wallet core, then forced to CASH when the vendor (menus) or the default mode (other
		 * orders) is cash-only. A saved offer is restored, wallet balances and add icons
		 * refreshed, every radio cleared and one set. Last, updateMinOrderState recomputes the
		 * bill, since the wallet share depends on the option.
		 */
		private void updatePaymentOptions() {
		try {
			// Re-validate the selected payment option before drawing the radios
			PaymentOption currentPaymentOption = activity.getPaymentOption();
			activity.setPaymentOption(MyApplication.getInstance().getWalletCore().toPaymentOption(
					MyApplication.getInstance().getWalletCore().validateSelectedOption(currentPaymentOption.getOrdinal())));
			// Card rows are cleared too; restoreSelection marks the chosen card again when a card
			// option stays selected.
			if (stripeCardAdapter != null) {
				stripeCardAdapter.clearSelection();
			}
			if (payStackCardAdapter != null) {
				payStackCardAdapter.clearSelection();
			}
			try {
				if (isOnlinePaymentMode()) {
					if (activity.getSelectedVendor().getApplicablePaymentMode() == ApplicablePaymentMode.CASH.getOrdinal()) {
						activity.setPaymentOption(PaymentOption.CASH);
					}
				} else {
					if (getDefaultPaymentMode() == ApplicablePaymentMode.CASH.getOrdinal()) {
						activity.setPaymentOption(PaymentOption.CASH);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// restoreSavedCoupon clears its preference, so only the first redraw after an offer is
			// saved re-applies it.
			if (promoCouponsAdapter != null && promoCoupons != null) {
				if (promoCoupons.size() > 0) {
					if (restoreSavedCoupon()) {
						promoCouponsAdapter.notifyDataSetChanged();
					}
				}
			}


			paytmValueText.setText(UtilsKt.INSTANCE.formatCurrency(String.valueOf(Data.userData.getPaytmBalance()), requireActivity()));
			paytmValueText.setTextColor(Data.userData.getPaytmBalanceColor(activity));
			mobikwikValueText.setText(UtilsKt.INSTANCE.formatCurrency(String.valueOf(Data.userData.getMobikwikBalance()), requireActivity()));
			mobikwikValueText.setTextColor(Data.userData.getMobikwikBalanceColor(activity));
			freeChargeValueText.setText(UtilsKt.INSTANCE.formatCurrency(String.valueOf(Data.userData.getFreechargeBalance()), requireActivity()));
			freeChargeValueText.setTextColor(Data.userData.getFreechargeBalanceColor(activity));

			// A linked wallet shows its balance; an unlinked one shows the add icon instead.
			if (Data.userData.getPaytmEnabled() == 1) {
				paytmValueText.setVisibility(View.VISIBLE);
				addPaytmIcon.setVisibility(View.GONE);
			} else {
				paytmValueText.setVisibility(View.GONE);
				addPaytmIcon.setVisibility(View.VISIBLE);
			}

			// ivWalletRadio is bound to imageViewAddMobikwik, so here it acts as the MOBIKWIK add
			// icon.
			if (Data.userData.getMobikwikEnabled() == 1) {
				mobikwikValueText.setVisibility(View.VISIBLE);
				ivWalletRadio.setVisibility(View.GONE);
			} else {
				mobikwikValueText.setVisibility(View.GONE);
				ivWalletRadio.setVisibility(View.VISIBLE);
			}

			if (Data.userData.getFreechargeEnabled() == 1) {
				freeChargeValueText.setVisibility(View.VISIBLE);
				addFreeChargeIcon.setVisibility(View.GONE);
			} else {
				freeChargeValueText.setVisibility(View.GONE);
				addFreeChargeIcon.setVisibility(View.VISIBLE);
			}

			// The MIVEVEX_PAY add icon hides only when pay data exists and has a VPA.
			if (Data.getPayData() != null) {
				if (Data.getPayData().getPay().getHasVpa() == 1) {
					addMivevexPayIcon.setVisibility(View.GONE);
				} else {
					addMivevexPayIcon.setVisibility(View.VISIBLE);
				}
			} else {
				addMivevexPayIcon.setVisibility(View.VISIBLE);
			}


			// Radios are bound by view id in onCreateView, not by field name: editIcon is the
			// PAYTM radio, cartIcon STRIPE_CARDS, cashIcon FREECHARGE, iciciIcon MIVEVEX_PAY,
			// deliveryIcon TELR, freeChargeIcon ICICI_UPI and cashRadio CASH.
			editIcon.setImageResource(R.drawable.ic_radio_button_normal);
			cartIcon.setImageResource(R.drawable.ic_radio_button_normal);
			ivMobikwikRadio.setImageResource(R.drawable.ic_radio_button_normal);
			cashIcon.setImageResource(R.drawable.ic_radio_button_normal);
			iciciIcon.setImageResource(R.drawable.ic_radio_button_normal);
			cashRadio.setImageResource(R.drawable.ic_radio_button_normal);
			ivRazorPayRadio.setImageResource(R.drawable.ic_radio_button_normal);
			deliveryIcon.setImageResource(R.drawable.ic_radio_button_normal);
			ivRazorPayUpiRadio.setImageResource(R.drawable.ic_radio_button_normal);
			freeChargeIcon.setImageResource(R.drawable.ic_radio_button_normal);
			if (activity.getPaymentOption() == PaymentOption.PAYTM) {
				editIcon.setImageResource(R.drawable.ic_radio_button_selected);
			} else if (activity.getPaymentOption() == PaymentOption.STRIPE_CARDS) {
				if (stripeCardAdapter != null) {
					stripeCardAdapter.restoreSelection();
				} else {
					cartIcon.setImageResource(R.drawable.ic_radio_button_selected);
				}
			} else if (activity.getPaymentOption() == PaymentOption.PAY_STACK_CARD) {
				if (payStackCardAdapter != null) {
					payStackCardAdapter.restoreSelection();
				} else {
					ivPayStackRadio.setImageResource(R.drawable.ic_radio_button_selected);
				}
			} else if (activity.getPaymentOption() == PaymentOption.MOBIKWIK) {
				ivMobikwikRadio.setImageResource(R.drawable.ic_radio_button_selected);
			} else if (activity.getPaymentOption() == PaymentOption.FREECHARGE) {
				cashIcon.setImageResource(R.drawable.ic_radio_button_selected);
			} else if (activity.getPaymentOption() == PaymentOption.MIVEVEX_PAY) {
				iciciIcon.setImageResource(R.drawable.ic_radio_button_selected);
			} else if (activity.getPaymentOption() == PaymentOption.TELR) {
				deliveryIcon.setImageResource(R.drawable.ic_radio_button_selected);
			} else if (activity.getPaymentOption() == PaymentOption.RAZOR_PAY) {
				// RAZOR_PAY lights the UPI row instead of the other-modes row once
				// isRazorPayUpiSelected is set, which happens when UPI_RAZOR_PAY is drawn.
				if (isRazorPayUpiSelected) {
					ivRazorPayUpiRadio.setImageResource(R.drawable.ic_radio_button_selected);
				} else {
					ivRazorPayRadio.setImageResource(R.drawable.ic_radio_button_selected);
				}
			} else if (activity.getPaymentOption() == PaymentOption.UPI_RAZOR_PAY) {
				isRazorPayUpiSelected = true;
				ivRazorPayUpiRadio.setImageResource(R.drawable.ic_radio_button_selected);
			} else if (activity.getPaymentOption() == PaymentOption.ICICI_UPI) {
				freeChargeIcon.setImageResource(R.drawable.ic_radio_button_selected);
			} else {
				// CASH and any option without a row of its own light the cash radio.
				cashRadio.setImageResource(R.drawable.ic_radio_button_selected);
			}
			// The VPA field and its offer line appear only with ICICI_UPI selected.
			etIciciUpiId.setVisibility(activity.getPaymentOption() == PaymentOption.ICICI_UPI ? View.VISIBLE : View.GONE);
			iciciHintLabel.setVisibility(activity.getPaymentOption() == PaymentOption.ICICI_UPI ? View.VISIBLE : View.GONE);
			updateMinOrderState();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Logs the purchase to Google Analytics as a product action with the order's revenue and zero
	 * tax and shipping, and to AppEventsLogger as a purchased event. Products come from
	 * analyticsProducts, which only buildOrderItemsJson fills, so menus orders log an empty
	 * product list. The inner catch keeps an AppEventsLogger failure from skipping the Analytics
	 * calls.
	 */
	private void logPurchaseEvents(PlaceOrderResponse placeOrderResponse) {
		try {

			analyticsMap.put("Charged ID", placeOrderResponse.getOrderId());

			ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
					.setTransactionId(String.valueOf(placeOrderResponse.getOrderId()))
					.setTransactionAffiliation("Fresh Store")
					.setTransactionRevenue(placeOrderResponse.getAmount())
					.setTransactionTax(0.0)
					.setTransactionShipping(0.0);

			try {
				AppEventsLogger logger = AppEventsLogger.newLogger(this.getActivity());
				Bundle params = new Bundle();
				params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Data.autoData.getCurrency() != null ? Data.autoData.getCurrency() : getString(R.string.default_currency));
				params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
				params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, String.valueOf(placeOrderResponse.getOrderId()));
				logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, placeOrderResponse.getAmount(), params);
			} catch (Exception e) {

			}
			GAUtils.logProductsAtStep(4, analyticsProducts);
			GAUtils.logProductAction(analyticsProducts, productAction);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies the row hiding for the vendor's mode in menus mode, or the default mode for other
	 * orders.
	 */
	private void updateSlotVisibility() {
		try {
			if (isOnlinePaymentMode()) {
				setCheckoutVisibility(activity.getSelectedVendor().getApplicablePaymentMode());
			} else {
				setCheckoutVisibility(getDefaultPaymentMode());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




	/**
	 * Amount of one menus charge, computed recursively. Charges listed in includedValues are found
	 * by indexOf of a Charges built from the id and computed first; a miss makes get(-1) throw,
	 * the catch skips it and it adds nothing. Subtotal-level: percent gives (base + included) x
	 * value / 100, flat gives value + included. Item-level: each cart item whose taxes hold the
	 * charge value as key adds totalPrice x tax / 100 or quantity x tax.
	 */
	private Double calculateChargeAmount(Charges charges, List<Charges> delChargesList) {
		double chargeAmount = 0;

		// Discount comes off the base only for charges with subtractDiscount 1: subtotal 200 and
		// discount 20 give 180.
		double subTotal = subtotal - (charges.getSubtractDiscount() == 1 ? getTotalDiscount() : 0);

		double includedCharges = 0;
		for (Integer childCharges : charges.getIncludedValues()) {
			try {
				Charges currentChild = new Charges(childCharges);
				includedCharges += calculateChargeAmount(delChargesList.get(delChargesList.indexOf(currentChild)), delChargesList);
			} catch (Exception e) {

			}
		}

		if (charges.getType() == Charges.ChargeType.SUBTOTAL_LEVEL.getOrdinal()) {

			if (charges.getIsPercent() == 1) {
				// Example: base 180, included 10 and value "5" give 190 x 0.05 = 9.5.
				chargeAmount += (subTotal + includedCharges) * (Double.parseDouble(charges.getValue()) / 100.0);
			} else {
				// Example: value "30" with included 10 gives 40.
				chargeAmount += Double.parseDouble(charges.getValue()) + includedCharges;
			}

		} else if (charges.getType() == Charges.ChargeType.ITEM_LEVEL.getOrdinal()) {

			double itemsCharges = 0;
			// Percent example: item A totalling 100 with a matching 5 tax adds 5, item B without
			// the key adds 0; included 20 at defaultValue 10 then adds 2, for 7. Flat charges add
			// quantity x tax per item and the included amount as is.
			for (Item currentItem : cartItems) {
				Tax itemTax = null;
				for (Tax tax : currentItem.getTaxes()) {
					if (tax.getKey().equalsIgnoreCase(charges.getValue())) {
						itemTax = tax;
						break;
					}
				}
				if (itemTax != null) {
					if (charges.getIsPercent() == 1) {
						itemsCharges += currentItem.getTotalPrice() * (itemTax.getValue() / 100.0);
					} else {
						itemsCharges += currentItem.getTotalQuantity() * itemTax.getValue();
					}
				}
			}

			chargeAmount = itemsCharges;
			if (charges.getIsPercent() == 1) {
				chargeAmount += includedCharges * (charges.getDefaultValue() / 100.0);
			} else {
				chargeAmount += includedCharges;
			}

		}  else {
			// charge types not handled above contribute nothing
			chargeAmount = 0;
		}

		return chargeAmount;
	}

	/**
	 * Shows every row, then hides by mode. Cash-only hides all online rows, the card list and
	 * rlTaxCharges (bound to the rlUPI row); online-only hides cash; any other value keeps all
	 * rows.
	 */
	private void setCheckoutVisibility(int isPaymentMode) {
		cashLayout.setVisibility(View.VISIBLE);
		paytmLayout.setVisibility(View.VISIBLE);
		stripeCardLayout.setVisibility(View.VISIBLE);
		mobikwikLayout.setVisibility(View.VISIBLE);
		freeChargeLayout.setVisibility(View.VISIBLE);
		mivevexPayLayout.setVisibility(View.VISIBLE);
		razorPayLayout.setVisibility(View.VISIBLE);
		telrLayout.setVisibility(View.VISIBLE);
		rlTaxCharges.setVisibility(View.VISIBLE);
		iciciUpiLayout.setVisibility(View.VISIBLE);
		rvCheckoutItems.setVisibility(View.VISIBLE);
		if (isPaymentMode == ApplicablePaymentMode.CASH.getOrdinal()) {
			paytmLayout.setVisibility(View.GONE);
			mobikwikLayout.setVisibility(View.GONE);
			freeChargeLayout.setVisibility(View.GONE);
			mivevexPayLayout.setVisibility(View.GONE);
			razorPayLayout.setVisibility(View.GONE);
			telrLayout.setVisibility(View.GONE);
			rlTaxCharges.setVisibility(View.GONE);
			iciciUpiLayout.setVisibility(View.GONE);
			stripeCardLayout.setVisibility(View.GONE);
			rvCheckoutItems.setVisibility(View.GONE);
		} else if (isPaymentMode == ApplicablePaymentMode.ONLINE.getOrdinal()) {
			cashLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets amount, the offer part of getTotalDiscount: the applied offer's discount when its id is
	 * above -1 and the discount is positive, otherwise 0. An offer with id 7 and discount 50 gives
	 * 50; a null discount gives 0.
	 */
	private void updateWalletBalance() {
		try {
			if (activity.getPromoCoupon() != null) {
				if (activity.getPromoCoupon().getPromoId() > -1) {
					amount = activity.getPromoCoupon().getDiscount() != null && activity.getPromoCoupon().getDiscount() > 0 ? activity.getPromoCoupon().getDiscount() : 0;
				} else {
					amount = 0;
				}
			} else {
				amount = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			amount = 0;
		}


	}

	/**
	 * Animates the thumb from its current margin back to 0 and restores the unconfirmed
	 * backgrounds and hint. The overlay stays opaque when tagged "Disabled" and clears otherwise.
	 */
	private void resetSliderUi() {
		animateSliderTo(footerLayoutParams.getMarginStart(), 0.0f);
		activity.rlSliderContainer.setBackgroundResource(R.drawable.bg_rectangle_gradient_normal);
		activity.relativeLayoutSlider.setBackgroundResource(R.drawable.capsule_slider_color_bg);
		activity.sliderText.setVisibility(View.VISIBLE);
		activity.viewAlpha.setAlpha((activity.viewAlpha.getTag() != null && activity.viewAlpha.getTag().equals("Disabled")) ? 1 : 0);
	}

	/**
	 * Applicable payment mode for non-menus orders: orderType 1 takes the reply's payment info
	 * mode when set, orderType 2 the reply's vendor mode unless -1, and anything else, or no
	 * reply, falls back to BOTH.
	 */
	private int getDefaultPaymentMode() {
		if (orderType == 1 && activity.getUserCheckoutResponse() != null && activity.getUserCheckoutResponse().getPaymentInfo().getApplicablePaymentMode() != null) {
			return activity.getUserCheckoutResponse().getPaymentInfo().getApplicablePaymentMode();
		} else if (orderType == 2 && activity.getUserCheckoutResponse() != null && activity.getUserCheckoutResponse().getVendorInfo().getApplicablePaymentMode() != -1) {
			return activity.getUserCheckoutResponse().getVendorInfo().getApplicablePaymentMode();
		}
		return ApplicablePaymentMode.BOTH.getOrdinal();
	}

	/**
	 * Confirmed look after a full slide: confirm backgrounds, no hint text, opaque overlay.
	 */
	private void setSliderConfirmedUi() {
		activity.relativeLayoutSlider.setBackgroundResource(R.drawable.capsule_slider_confirm_color_bg);
		activity.rlSliderContainer.setBackgroundResource(R.color.slider_green);
		activity.sliderText.setVisibility(View.GONE);
		activity.viewAlpha.setAlpha(1);
	}

	private float getSliderMarginStart() {
		return ((RelativeLayout.LayoutParams) activity.relativeLayoutSlider.getLayoutParams()).getMarginStart();
	}


	/**
	 * Shows the plan card when subscriptions are enabled, the user has none active and the reply
	 * asks for it. Titles come from the reply, or default strings when empty. paymentReference
	 * starts as the first plan's JSON so Add works without a spinner pick, and every pick, even of
	 * the same item, replaces it.
	 */
	private void setupBecomeStarUi() {
		if (Data.userData.getSubscriptionEnabled() == 1 && !Data.userData.isSubscriptionActive()
				&& activity.getUserCheckoutResponse().getShowStarSubscriptions() == 1) {
			if (activity.getUserCheckoutResponse().getStarSubscriptionText() != null
					&& !activity.getUserCheckoutResponse().getStarSubscriptionText().equalsIgnoreCase("")) {
				becomeStarText.setText(activity.getUserCheckoutResponse().getStarSubscriptionText());
			} else {
				becomeStarText.setText(activity.getString(R.string.checkout_screen_tv_become_a_mivevex_star, activity.getString(com.razorpay.R.string.app_name)));
			}
			if (activity.getUserCheckoutResponse().getStarSubscriptionTitle() != null
					&& !activity.getUserCheckoutResponse().getStarSubscriptionTitle().equalsIgnoreCase("")) {
				couponText.setText(activity.getUserCheckoutResponse().getStarSubscriptionTitle());
			} else {
				couponText.setText(activity.getResources().getString(R.string.checkout_screen_tv_add_to_avail_unlimited_free_deliveries));
			}
			becomeStarCard.setVisibility(View.VISIBLE);

			becomeStarAdapter = new BecomeStarAdapter(getActivity(), Data.userData.getSubscriptionData().getSubscriptions());
			spinner.setAdapter(becomeStarAdapter);
			// The plan is kept as JSON; the Add button deserializes it, so each add gets its own
			// Subscription object.
			paymentReference = new Gson().toJson(Data.userData.getSubscriptionData().getSubscriptions().get(0));
			spinner.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
					SubscriptionData.Subscription subscription = Data.userData.getSubscriptionData().getSubscriptions().get(i);
					paymentReference = new Gson().toJson(subscription);
					GAUtils.logEventWithParams(activity.getOrderPrefix(),
							"Checkout Subscription ", "Modified ", "subscription_title", subscription.getPlanString());
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});
		} else {
			becomeStarCard.setVisibility(View.GONE);
		}
	}

	/**
	 * Subtotal, plus the offered plan's price when checkBecomeStar is true, the user has no active
	 * subscription and the reply carries a plan id. Subtotal 300 and price 99 give 399, or 300
	 * with false.
	 */
	private double getTotalAmount(boolean checkBecomeStar) {
		double amount = subtotal;
		if(checkBecomeStar) {
			if (!Data.userData.isSubscriptionActive() && activity.getUserCheckoutResponse() != null && activity.getUserCheckoutResponse().getSubscriptionInfo() != null
					&& activity.getUserCheckoutResponse().getSubscriptionInfo().getSubscriptionId() != null) {
				amount += activity.getUserCheckoutResponse().getSubscriptionInfo().getPrice();
			}
		}
		return amount;
	}

	/**
	 * When a plan can be offered, a reply whose subscription info has an id means the plan is
	 * already in the cart: the adapter draws it as a row and the card hides. Otherwise the card
	 * shows, the fresh adapter gets null and the menus adapter the reply's info.
	 * processCheckoutResponse creates the adapter before this runs.
	 */
	private void updateBecomeStarVisibility(UserCheckoutResponse userCheckoutResponse) {
			if(Data.userData.getSubscriptionEnabled() == 1 && !Data.userData.isSubscriptionActive() && userCheckoutResponse.getShowStarSubscriptions() == 1)
			{
				if(userCheckoutResponse.getSubscriptionInfo() != null && userCheckoutResponse.getSubscriptionInfo().getSubscriptionId() != null ){
					if (isOnlinePaymentMode()) {
						menusCartAdapter.updateData(cartItems, userCheckoutResponse.getSubscriptionInfo(), userCheckoutResponse.getCurrencyCode(), userCheckoutResponse.getCurrency());
					} else {
						cartItemsAdapter.updateData(subItems, userCheckoutResponse.getSubscriptionInfo(), userCheckoutResponse.getCurrencyCode(), userCheckoutResponse.getCurrency());
					}
					becomeStarCard.setVisibility(View.GONE);
				} else {
					if (isOnlinePaymentMode()) {
						menusCartAdapter.updateData(cartItems, userCheckoutResponse.getSubscriptionInfo(), userCheckoutResponse.getCurrencyCode(), userCheckoutResponse.getCurrency());
					} else {
						cartItemsAdapter.updateData(subItems, null, userCheckoutResponse.getCurrencyCode(), userCheckoutResponse.getCurrency());
					}
					becomeStarCard.setVisibility(View.VISIBLE);
				}
			} else {
				becomeStarCard.setVisibility(View.GONE);
			}

	}

	/**
	 * keyDeliveryCode picks the product type for tracking: 2 MEALS, 4 MENUS, 8 DELIVERY_CUSTOMER,
	 * else FRESH. Slot text is built only for codes other than 4 and 8, which need a slot on the
	 * response. No referral content needs a FreshOrderCompleteDialog, otherwise an
	 * OrderCompleteReferralDialog; with a mismatched type nothing is shown, though the screen is
	 * still tracked.
	 */
	public static void showOrderCompleteDialog(PlaceOrderResponse response, Integer keyDeliveryCode, FreshActivity activity, OrderCompletDialog mDialog) {
		String slotString = "";
		String startTimeString = "";
		boolean isLabersTimeOperational = false;
		Slot slot = response.getSlot();
		String slotLabel = response.getSlotLabel();
		int productType;

		if (keyDeliveryCode == 2) {
			productType = ProductType.MEALS.getOrdinal();
		} else if (keyDeliveryCode == 4) {
			productType = ProductType.MENUS.getOrdinal();
		} else if (keyDeliveryCode == 8) {
			productType = ProductType.DELIVERY_CUSTOMER.getOrdinal();
		} else {
			productType = ProductType.FRESH.getOrdinal();
		}

		if(keyDeliveryCode != 4 && keyDeliveryCode != 8) {
			isLabersTimeOperational = true;
			slotString = DateOperations.formatTime(slot.getStartTime(), false) + " - " + DateOperations.formatTime(slot.getEndTime(), false);
			startTimeString = slot.getDisplayLabel();
		}

		if (response.getReferralPopupContent() == null) {
			if (mDialog instanceof FreshOrderCompleteDialog) {
				((FreshOrderCompleteDialog) mDialog).showDialog(String.valueOf(response.getOrderId()), slotString, startTimeString, isLabersTimeOperational, slotLabel, response,keyDeliveryCode, "");
			}
			GAUtils.trackScreen(productType + "Order Place ");
		} else {
			if (mDialog instanceof OrderCompleteReferralDialog) {
				((OrderCompleteReferralDialog) mDialog).showDialog(true, slotString,
						startTimeString,
						activity.getResources().getString(R.string.checkout_screen_dialog_tv_thank_you_for_placing_order_menus_format, slotLabel),
						response.getReferralPopupContent(),
						-1,
						response.getOrderId(),
						productType);
			}
			GAUtils.trackScreen(productType + "Order Place Referral ");
		}

	}
    private ImageView paymentIcon;
    private RecyclerView cartRecycler;

    private LinearLayout balanceLayout;

    private TextView totalText;
    private TextView subtotalText;
    private TextView savingsText;
    private LinearLayout couponsLayout;
    private RecyclerView couponsRecycler;
    private TextView noCouponsText;
    private EditText couponEditText;
    private RelativeLayout paymentLayout;

    private View divider;
    private TextView deliveryChargeText;
    private TextView minOrderLabel;

    private String couponCode2 = "";
    private ArrayList<Tax> chargeTaxes;

    /**
     * Whole-number format used for the recharge values sent to the wallet screen.
     */
    private DecimalFormat amountFormat = new DecimalFormat("#");
    private RelativeLayout paynowLayout;
    private LinearLayout minOrderLayout;
    private ImageView checkIcon;

    /**
     * Set by the clear-cart dialog; submitCheckout then sends the delivery location rather than
     * the selected location.
     */
    private boolean couponApplied = false;
    private int cartItemCount;
    /**
     * Set once the offers sheet has closed; loadCoupons then may put a previous offer back.
     */
    private boolean autoApplyCoupon;

    /**
     * Offer discount (amount) plus the reply subscription's discount on the subtotal, when the
     * reply has a subscription.
     */
    private double getTotalDiscount() {
        if (activity.getUserCheckoutResponse()  == null
                || activity.getUserCheckoutResponse().getSubscription() == null) {
            return amount;
        } else {
            return amount + activity.getUserCheckoutResponse().getSubscription()
                    .calculateDiscount(subtotal);
        }
    }

    /**
     * For a linked PAYTM, MOBIKWIK or FREECHARGE wallet, shows the low-balance dialog whose
     * recharge button opens the wallet screen; otherwise opens the wallet screen at once. The
     * shown value is ceil(balance - ceil(remaining)), a negative shortfall: balance 40.5 and 99.2
     * due give 40.5 - 100 = -59.5, rounded up to -59.
     */
    private void checkWalletBalance(final PaymentOption paymentOption) {
        try {
            FreshWalletBalanceLowDialog.Callback managePaymentDialog = new FreshWalletBalanceLowDialog.Callback() {
                @Override
                public void onRechargeNowClicked() {
                    openWalletActivity(paymentOption);
                }

                @Override
                public void onPayByOtherModesClicked() {
                }
            };
            if (paymentOption == PaymentOption.PAYTM && Data.userData.getPaytmEnabled() == 1) {
                String minPaytmWalletValue = Utils.getTwoDigitFormat().format(Math.ceil(Data.userData.getPaytmBalance()
                        - Math.ceil(getRemainingAmount())));
                new FreshWalletBalanceLowDialog(activity, managePaymentDialog).showDialog(R.string.checkout_screen_dialog_tv_dont_have_enough_paytm_balance,
                        minPaytmWalletValue, couponCode, couponCode2,
                        R.drawable.ic_paytm_big);
            } else if (paymentOption == PaymentOption.MOBIKWIK && Data.userData.getMobikwikEnabled() == 1) {
                String minMobikwikWalletValue = Utils.getTwoDigitFormat().format(Math.ceil(Data.userData.getMobikwikBalance()
                        - Math.ceil(getRemainingAmount())));
                new FreshWalletBalanceLowDialog(activity, managePaymentDialog).showDialog(R.string.checkout_screen_alert_dont_have_enough_mobikwik_balance,
                        minMobikwikWalletValue, couponCode, couponCode2,
                        R.drawable.ic_mobikwik_big);
            } else if (paymentOption == PaymentOption.FREECHARGE && Data.userData.getFreechargeEnabled() == 1) {
                String minFreeChargeWalletValue = Utils.getTwoDigitFormat().format(Math.ceil(Data.userData.getFreechargeBalance()
                        - Math.ceil(getRemainingAmount())));
                new FreshWalletBalanceLowDialog(activity, managePaymentDialog).showDialog(R.string.mivevex_star_screen_alert_dont_have_enough_freecharge_balance,
                        minFreeChargeWalletValue, couponCode, couponCode2,
                        R.drawable.ic_freecharge_big);
            } else {
                openWalletActivity(paymentOption);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Old price minus price, times quantity, over rows that have an old price: old "60", price 50
     * and quantity 2 add 20. A non-numeric old price ends the loop, and what was summed so far is
     * returned.
     */
    private double getTotalSavings() {
        double totalSavings = 0;
        try {
            for (SubItem subItem : subItems) {
                if(!TextUtils.isEmpty(subItem.getOldPrice())) {
                    double oldPrice = Double.parseDouble(subItem.getOldPrice());
                    totalSavings += (oldPrice - subItem.getPrice()) * subItem.getSubItemQuantitySelected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalSavings;
    }

    private float getSlideWidth() {
        RelativeLayout.LayoutParams btnPlaceOrderParams = (RelativeLayout.LayoutParams) activity.tvSlide.getLayoutParams();
        return btnPlaceOrderParams.width;
    }

    /**
     * The order-via-chat link and its label appear only when search is visible, the reply offers
     * chat and the app type is 8.
     */
    private void updateMinOrderLabel(boolean isMinOrderApplicable) {
        if (activity.isSearchVisible() && isMinOrderApplicable && activity.getAppType() == 8) {
            minOrderLabel.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.labelOrMinOrder).setVisibility(View.VISIBLE);
        } else {
            minOrderLabel.setVisibility(View.GONE);
            rootView.findViewById(R.id.labelOrMinOrder).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the reply's calculateTaxes(subtotal, discount), or 0 before any reply;
     * getPayableAmount2 adds it to the amount.
     */
    private double getOfferDiscount(){
        if(activity.getUserCheckoutResponse() != null) {
            return activity.getUserCheckoutResponse().calculateTaxes(subtotal, getTotalDiscount());
        } else {
            return 0;
        }
    }

    /**
     * Amount before discount and wallet: total with plan price, plus menus charges in menus mode
     * or the delivery charge otherwise, plus taxes. Subtotal 300, plan 99, charges 25 and taxes 18
     * give 442.
     */
    private double getPayableAmount2(){
        double payableAmount;
        if(isOnlinePaymentMode()){
            payableAmount =  getTotalAmount(true) + chargesTotal + getOfferDiscount();
        } else {
            payableAmount = getTotalAmount(true) + getPayableAmount() + getOfferDiscount();
        }
        return payableAmount;
    }

    private synchronized void setViewVisibility(boolean b, View view) {
        if (b) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the wallet screen for the option. For the three wallets, a linked one opens add-money
     * and an unlinked one add-wallet, with recharge value ceil(remaining - balance) in the "#"
     * pattern: 150.4 due and 100 held give "51". Other options open the general wallet path.
     */
    private void openWalletActivity(PaymentOption selectedOption) {
        try {
            Intent intent = new Intent(activity, PaymentActivity.class);
            intent.putExtra("wallet_type", selectedOption.getOrdinal());
            if (selectedOption == PaymentOption.PAYTM) {
                intent.putExtra("paymentActivityPath", (Data.userData.getPaytmEnabled() == 1) ? PaymentActivityPath.WALLET_ADD_MONEY.getOrdinal() : PaymentActivityPath.ADD_WALLET.getOrdinal());
                intent.putExtra("payment_recharge_value", amountFormat.format(Math.ceil(getRemainingAmount() - Data.userData.getPaytmBalance())));
            } else if (selectedOption == PaymentOption.MOBIKWIK) {
                intent.putExtra("paymentActivityPath", (Data.userData.getMobikwikEnabled() == 1) ? PaymentActivityPath.WALLET_ADD_MONEY.getOrdinal() : PaymentActivityPath.ADD_WALLET.getOrdinal());
                intent.putExtra("payment_recharge_value", amountFormat.format(Math.ceil(getRemainingAmount() - Data.userData.getMobikwikBalance())));
            } else if (selectedOption == PaymentOption.FREECHARGE) {
                intent.putExtra("paymentActivityPath", (Data.userData.getFreechargeEnabled() == 1) ? PaymentActivityPath.WALLET_ADD_MONEY.getOrdinal() : PaymentActivityPath.ADD_WALLET.getOrdinal());
                intent.putExtra("payment_recharge_value", amountFormat.format(Math.ceil(getRemainingAmount() - Data.userData.getFreechargeBalance())));
            } else if (selectedOption == PaymentOption.MIVEVEX_PAY) {
                // Mivevex Pay swaps the target to a different activity, so the wallet type extra
                // set above goes along with it too.
                intent.setClass(activity, MainActivity.class);
                intent.putExtra("go_back", 1);
            } else {
                intent.putExtra("paymentActivityPath", PaymentActivityPath.WALLET.getOrdinal());
            }
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is made once and given fresh data and a new listener on each call.
     * startUpiPayment fills the slots with the amount text, the expiry, the cancel reasons and the
     * reference time, in that order.
     */
    private void showPaymentDialog(String shortOrderId, long merchantId, ArrayList<String> tabPosArrayList, Long orderId) {
        if(paymentDialog == null){
            paymentDialog = CheckoutRequestPaymentDialog.init(activity);
        }
        paymentDialog.setData(shortOrderId, orderId, merchantId, tabPosArrayList, new CheckoutRequestPaymentDialog.CheckoutRequestPaymentListener() {
            @Override
            public void onTimerComplete() {
                // Polling is cleared and the pending runnable removed before the status is asked once more.
                cashEnabled = false;
                activity.getHandler().removeCallbacks(statusPollRunnable);
                fetchIciciPaymentStatus();
            }

            @Override
            public void onCancelClick(String details) {
                // Cancel needs a current place-order response; the order is cancelled as MENUS or
                // FRESH by mode, and success is handled as a CANCELLED status.
                if (activity.getPlaceOrderResponse() != null) {
                    if (cancelOrderApi == null) {
                        cancelOrderApi = new ApiCancelOrder(getActivity(), new ApiCancelOrder.Callback() {
                            @Override
                            public void onPositiveButton(View view) {
                            }

                            @Override
                            public void onNegativeButton(View view) {

                            }

                            @Override
                            public void onSuccess(String message) {
                                handleIciciPaymentStatus(IciciPaymentOrderStatus.CANCELLED, message);
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }
                    cancelOrderApi.cancelOrderWithReasons(activity.getPlaceOrderResponse().getOrderId(),
                            Prefs.with(activity).
                                    getString("last_opened_client_id", Config.getDefaultClientId()),
                            -1, (isOnlinePaymentMode() ? ProductType.MENUS : ProductType.FRESH).getOrdinal(),
                            details, "");
                }
            }

            @Override
            public void onRefreshClick() {
                fetchIciciPaymentStatus();
            }
        }, couponTitle).show();

    }

    /**
     * Central refresh after any change. subtotal and count come from the activity's cart summary,
     * the summary and bill rows are rebuilt, then the minimum-order gate runs: menus use the
     * vendor's minimum and app type 1 the delivery store's. A positive shortfall shows the label
     * and disables the overlay; otherwise both are cleared. Minimum 200 and subtotal 150 give a
     * shortfall of 50.
     */
    private void updateMinOrderState() {
        try {
            Pair<Double, Integer> doubleIntegerPair;
            if(isOnlinePaymentMode()){
                doubleIntegerPair = activity.getMenusCartSummary();
            } else {
                doubleIntegerPair = activity.getCartSummary();
            }

            subtotal = doubleIntegerPair.first;
            updateCartSummary(doubleIntegerPair);
            updateBillDetails();
            if (isOnlinePaymentMode() && activity.getSelectedVendor() != null) {
                // Here deliveryCharges holds the shortfall below the minimum, not a charge.
                double deliveryCharges = activity.getSelectedVendor().getMinimumOrderAmount() - subtotal;
                if (deliveryCharges > 0) {
                    String remainingPriceFormatted = activity.getString(R.string.checkout_screen_tv_min_order_checkout,
                            product.clicklabs.jugnoo.utils.Utils.getCurrencySymbol(Data.autoData.getCurrency()),
                            Utils.getTwoDigitFormat().format(activity.getSelectedVendor().getMinimumOrderAmount()));
                    deliveryChargeText.setText(remainingPriceFormatted);
                    minOrderLayout.setVisibility(View.VISIBLE);
                    deliveryChargeText.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    activity.setOverlayEnabled(false);
                } else {

                    activity.setOverlayEnabled(true);
                    deliveryChargeText.setVisibility(View.GONE);
                    minOrderLayout.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            } else if (activity.getAppType() == 1 && activity.getSelectedVendor() != null) {
                double deliveryCharges = activity.getDeliveryStore().getMinOrderAmount() - subtotal;
                if (deliveryCharges > 0) {
                    String remainingPriceFormatted = activity.getString(R.string.checkout_screen_tv_min_order_checkout,
                            product.clicklabs.jugnoo.utils.Utils.getCurrencySymbol(Data.autoData.getCurrency()),
                            Utils.getTwoDigitFormat().format(activity.getSelectedVendor().getMinimumOrderAmount()));
                    deliveryChargeText.setText(remainingPriceFormatted);
                    deliveryChargeText.setVisibility(View.VISIBLE);
                    minOrderLayout.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    activity.setOverlayEnabled(false);
                } else {

                    activity.setOverlayEnabled(true);
                    deliveryChargeText.setVisibility(View.GONE);
                    minOrderLayout.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            } else {
                activity.setOverlayEnabled(true);
                deliveryChargeText.setVisibility(View.GONE);
                minOrderLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Updates local cart items with the server's prices, names and quantities; drops items no longer available
    private void syncCartWithResponse(UserCheckoutResponse userCheckoutResponse) {
        // For each local row, finds the reply's cart entry with the same sub-item id and removes
        // it from the reply's list. An entry with status of 0 or more and quantity above 0
        // overwrites the row's quantity, name, image and price; otherwise, or when missing, the
        // row is dropped. Any difference is pushed to the activity and the adapter.
        if (userCheckoutResponse.getCart() != null) {
            boolean cartItemsDifferent = false;
            for (int i = 0; i < subItems.size(); i++) {
                SubItem subItemInner = subItems.get(i);
                UserCheckoutResponse.CartItem cartItem = userCheckoutResponse.new CartItem(subItemInner.getSubItemId());
                int index = userCheckoutResponse.getCart().indexOf(cartItem);
                if (index > -1) {
                    cartItem = userCheckoutResponse.getCart().remove(index);
                    if (cartItem.getStatus() >= 0 && cartItem.getQuantity() > 0) {

                        if (!cartItemsDifferent) {
                            if (subItemInner.getPrice().equals(cartItem.getPrice())
                                    && subItemInner.getSubItemQuantitySelected().equals(cartItem.getQuantity())
                                    && subItemInner.getSubItemName().equalsIgnoreCase(cartItem.getSubItemName())
                                    && subItemInner.getSubItemImage().equalsIgnoreCase(cartItem.getSubItemImage())) {

                            } else {
                                cartItemsDifferent = true;
                            }
                        }

                        subItemInner.setSubItemQuantitySelected(cartItem.getQuantity());
                        subItemInner.setSubItemName(cartItem.getSubItemName());
                        subItemInner.setSubItemImage(cartItem.getSubItemImage());
                        subItemInner.setPrice(cartItem.getPrice());
                    } else {
                        // i-- keeps the index on the row that slid into this place: with [A, B, C]
                        // and B dropped at i 1, i becomes 0 and the loop moves on to C, now at
                        // index 1.
                        subItems.remove(i--);
                        cartItemsDifferent = true;
                    }
                } else {
                    subItems.remove(i--);
                    cartItemsDifferent = true;
                }
            }

            if (cartItemsDifferent) {
                activity.setCartItems(subItems);
                cartItemsAdapter.notifyDataSetChanged();
                activity.setCouponApplied(true);
            }
        }
        updateBecomeStarVisibility(userCheckoutResponse);
    }

    /**
     * Sets the sub-total row to getTotalAmount(true) and the item count; the total row briefly
     * holds the subtotal until updateBillDetails writes the rounded remaining amount.
     */
    private void updateCartSummary(Pair<Double, Integer> doubleIntegerPair) {
        selectedTax.setValue(getTotalAmount(true));

        cartItemCount = doubleIntegerPair.second;
        cartItemsText.setText(activity.getString(R.string.checkout_screen_tv_cart_items_format, String.valueOf(doubleIntegerPair.second)));

        deliveryTax.setValue(doubleIntegerPair.first);
        if (chargesAdapter != null) {
            chargesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the bill rows in place, in display order: sub-total, discount if positive, reply
     * taxes, menus charges or the fresh delivery charge, wallet cash, pickup savings and the
     * total. chargeTaxes gets the sub-total, the taxes and charges whose key lacks "delivery
     * charges", and the total. The menus loop runs before getPayableTotal is read, since
     * chargesTotal feeds it.
     */
    private void updateBillDetails() {
        // couponEditText is bound to the delivery-instructions field; it is refilled from the
        // activity's search query 2 on each rebuild.
        couponEditText.setText(activity.getSearchQuery2());

        taxes.clear();
        taxes.add(selectedTax);
        chargeTaxes.clear();
        chargeTaxes.add(selectedTax);
        extraTotal = 0;

        double discountValue = getTotalDiscount();
        if (discountValue > 0) {
            extraTotal += discountValue;
            taxes.add(new Tax(activity.getString(R.string.checkout_screen_tv_discount), discountValue));
        }

        if (activity.getUserCheckoutResponse() != null
                && activity.getUserCheckoutResponse().getTaxes() != null) {
            for (Tax tax : activity.getUserCheckoutResponse().getTaxes()) {
                Tax dummyTax = new Tax(tax.getKey(),
                        tax.computeTax(subtotal, getTotalDiscount()));
                taxes.add(dummyTax);
                // Keys are lowercased before matching, so a tax named "Delivery Charges" is listed
                // but left out of chargeTaxes and extraTotal.
                if (!dummyTax.getKey().toLowerCase().contains("delivery charges")) {
                    extraTotal -= dummyTax.getValue();
                    chargeTaxes.add(dummyTax);
                }
            }
        }

        if (isOnlinePaymentMode()) {
            chargesTotal = 0;
            for (Charges charges : activity.getVendorMenuResponse().getCharges()) {
                Tax charge = new Tax(charges.getText(), calculateChargeAmount(charges, activity.getVendorMenuResponse().getCharges()));
                // A zero charge is listed only with forceShow 1, but every charge is summed into
                // chargesTotal.
                if (charge.getValue() > 0 || charges.getForceShow() == 1) {
                    taxes.add(charge);
                    if (!charge.getKey().toLowerCase().contains("delivery charges")) {
                        extraTotal -= charge.getValue();
                        chargeTaxes.add(charge);
                    }
                }
                chargesTotal += charge.getValue();
            }

        } else {
            extraTotal -= getPayableAmount();
            taxes.add(new Tax(activity.getString(R.string.marketplace_screen_tv_delivery_charges), getPayableAmount()));
        }

        // Wallet cash is listed only when something is payable and some wallet cash is used.
        if(getPayableTotal() > 0){
            if(getWalletAmountToUse() > 0) {
                taxes.add(new Tax(getString(R.string.checkout_screen_tv_mivevex_cash, getString(R.string.app_name_short)), getWalletAmountToUse()));
            }
        }

        if (isPickupMode()) {
            double totalSavings = getTotalSavings();
            if (totalSavings > 0) {
                taxes.add(new Tax(activity.getString(R.string.checkout_screen_tv_total_savings), totalSavings));
            }
        }

        deliveryTax.setValue((double) Math.round(getRemainingAmount()));

        taxes.add(deliveryTax);
        chargeTaxes.add(deliveryTax);

        if (chargesAdapter != null) {
            chargesAdapter.notifyDataSetChanged();
        }

        // The pay button text is left as it is while the order complete dialog is showing
        if (orderCompleteDialog == null || orderCompleteDialog.getDialog() == null || !orderCompleteDialog.getDialog().isShowing()) {
            // A positive remaining amount shows the pay text with currency; nothing left to pay
            // shows the place-order text.
            if(getRemainingAmount() > 0) {
                String currencyCode, currencySymbol;
                // Before any reply, the default currency string serves as both code and symbol.
                if (activity.getUserCheckoutResponse() != null) {
                    currencyCode = activity.getUserCheckoutResponse().getCurrencyCode();
                    currencySymbol = activity.getUserCheckoutResponse().getCurrency();
                } else {
                    currencyCode = activity.getResources().getString(R.string.default_currency);
                    currencySymbol = activity.getResources().getString(R.string.default_currency);
                }
                activity.buttonPlaceOrder.setText(getString(R.string.checkout_screen_tv_pay_format,
                        Utils.formatCurrency(getRemainingAmount(), currencyCode, currencySymbol)));
                activity.tvSlide.setText(getString(R.string.checkout_screen_tv_pay_format,
                        Utils.formatCurrency(getRemainingAmount(), currencyCode, currencySymbol)));
            } else {
                activity.buttonPlaceOrder.setText(activity.getResources().getString(R.string.marketplace_screen_btn_place_order));
                activity.tvSlide.setText(activity.getResources().getString(R.string.marketplace_screen_btn_place_order));
            }
        }

        updateCashbackView();
    }

    /**
     * Loads offers for the order type: MEALS for 2, GROCERY for 3, MENUS or DELIVERY_CUSTOMER
     * filtered by the vendor mode for 4 and 8, FRESH by the default mode otherwise. It then
     * settles the applied offer, recomputes the offer discount, hands the list to the adapter and,
     * unless a saved offer was restored, toasts how the applied offer changed.
     */
    private void loadCoupons() {
        try {
            if (orderType == 2)
                promoCoupons = Data.userData.getAvailableCoupons(ProductType.MEALS, activity, false);
            else if (orderType == 3) {
                promoCoupons = Data.userData.getAvailableCoupons(ProductType.GROCERY, activity, false);
            } else if (orderType == 4)
                loadPromoCoupons(activity.getSelectedVendor().getApplicablePaymentMode(), ProductType.MENUS);
            else if (orderType == 8)
                loadPromoCoupons(activity.getSelectedVendor().getApplicablePaymentMode(), ProductType.DELIVERY_CUSTOMER);
            else {
                loadPromoCoupons(getDefaultPaymentMode(), ProductType.FRESH);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (promoCoupons != null) {
            if (promoCoupons.size() > 0) {
                couponsRecycler.setVisibility(View.VISIBLE);
                noCouponsText.setVisibility(View.GONE);
            } else {
                couponsRecycler.setVisibility(View.GONE);
                noCouponsText.setVisibility(View.VISIBLE);
            }

            PromoCoupon serverCoupon = selectCouponForCheckout();
            // After the offers sheet has closed once (autoApplyCoupon), in refresh mode, a valid
            // previous offer is put back when the activity ended up with no offer.
            if (autoApplyCoupon && activity.getUserCheckoutResponse() != null
                    && activity.getUserCheckoutResponse().getRefreshOnCartChange() == 1) {
                if (serverCoupon != null && serverCoupon.getPromoId() > 0) {
                    if (selectedCoupon.isSameCoupon(activity.getPromoCoupon())) {
                        if (serverCoupon.getValid() == 1) {
                            activity.setPromoCoupon(serverCoupon);
                        }
                    }
                }
            }

            updateWalletBalance();
            promoCouponsAdapter.setCoupons(promoCoupons);


            // The toasts compare serverCoupon, what selectCouponForCheckout returned, with the
            // offer now on the activity: none to an offer says applied, an offer to none says
            // removed, and one offer to another says applied with the new title.
            if(!restoreSavedCoupon()) {

                if (serverCoupon != null
                        && activity.getPromoCoupon() != null
                        && !serverCoupon.isSameCoupon(activity.getPromoCoupon())) {
                    if (serverCoupon.isSameCoupon(selectedCoupon)
                            && !activity.getPromoCoupon().isSameCoupon(selectedCoupon)) {
                        // offer applied
                        Utils.showShortToast(activity, activity.getString(R.string.checkout_screen_alert_offer_applied) + ": " + activity.getPromoCoupon().getTitle());
                    } else if (!serverCoupon.isSameCoupon(selectedCoupon)
                            && activity.getPromoCoupon().isSameCoupon(selectedCoupon)) {
                        // offer removed
                        Utils.showShortToast(activity, activity.getString(R.string.checkout_screen_alert_offer_removed));
                    } else if (!serverCoupon.isSameCoupon(selectedCoupon)
                            && !activity.getPromoCoupon().isSameCoupon(selectedCoupon)) {
                        Utils.showShortToast(activity, activity.getString(R.string.checkout_screen_alert_offer_applied) + ": " + activity.getPromoCoupon().getTitle());
                    }
                }
            }
        } else {
            // A null list hides the whole offers section.
            couponsLayout.setVisibility(View.GONE);
        }
    }

    private ImageView backIcon;
    private ImageView stripeCardIcon;
    private TextView cartTotalText2, discountText, otherModesText;
    private TextView couponCountText;
    private LinearLayout paymentOptionsContainer;
    private ImageView payStackCardIcon, addStripeCardIcon;
    private TextView stripeCardNumberText;

    /**
     * One JSON entry per selection of every item: item_id, quantity, notes and, when any were
     * chosen, customisations as [{id, options: [{id}]}]. An item with two selections gives two
     * entries; an entry that fails is skipped on its own.
     */
    private void addMenuItemsToJson(List<Item> items, JSONArray itemsArray) {
        for (Item item : items) {
            if (item.getItemSelectedList().size() > 0) {
                for (ItemSelected itemSelected : item.getItemSelectedList()) {
                    try {
                        JSONObject itemJson = new JSONObject();
                        itemJson.put("item_id", itemSelected.getRestaurantItemId());
                        itemJson.put("quantity", itemSelected.getQuantity());
                        itemJson.put("notes", itemSelected.getItemNotes());
                        JSONArray customisations = new JSONArray();
                        for (CustomizeItemSelected customizeItem : itemSelected.getCustomizeItems()) {
                            JSONObject customizeJson = new JSONObject();
                            customizeJson.put("id", customizeItem.getCustomizeId());
                            JSONArray options = new JSONArray();
                            for (Integer optionId : customizeItem.getCustomizeOptions()) {
                                JSONObject optionJson = new JSONObject();
                                optionJson.put("id", optionId);
                                options.put(optionJson);
                            }
                            customizeJson.put("options", options);
                            customisations.put(customizeJson);
                        }
                        // customisations are sent only when any were chosen
                        if (customisations.length() > 0) {
                            itemJson.put("customisations", customisations);
                        }
                        itemsArray.put(itemJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * In menus mode with a vendor, shows the delivery-from row with the vendor name and deliverTo,
     * or the vendor address when deliverTo is empty; otherwise hides it.
     */
    private void updateDeliveryInfo(final String deliverTo) {
        if (isOnlinePaymentMode() && activity.getSelectedVendor() != null) {
            deliveryFromLayout.setVisibility(View.VISIBLE);
            deliveryNameLabel.setText(activity.getSelectedVendor().getName());
            if (TextUtils.isEmpty(deliverTo)) {
                addressText.setText(activity.getSelectedVendor().getAddress());
            } else {
                addressText.setText(deliverTo);
            }
        } else {
            deliveryFromLayout.setVisibility(View.GONE);
        }
    }

    private LinearLayout deliveryFromLayout;
    private TextView deliveryNameLabel;
    private TextView cashbackLabel;

    /**
     * Wallet cash to use: none for a cash menus order, else the smaller of payable total and
     * wallet balance. 120 payable and 50 held use 50, leaving 70.
     */
    private double getWalletAmountToUse() {
        if (isOnlinePaymentMode() && activity.getPaymentOption() == PaymentOption.CASH) {
            return 0;
        } else {
            return Math.min(getPayableTotal(), Data.userData.getMivevexBalance());
        }
    }

    /**
     * Bound to cvStarSavings; updateCashbackView shows it only when a cashback above 0 is due.
     */
    private CardView addressCard;
    private TextView addressText;

    /**
     * Selects the first slot whose id equals the reply's selected slot; a null delivery info or no
     * match leaves the activity's slot as it was.
     */
    private void selectDeliverySlot(final UserCheckoutResponse.DeliveryInfo deliveryInfo) {
        if (deliveryInfo != null) {
            for (DeliverySlot deliverySlot : activity.getUserCheckoutResponse().getCheckoutData().getDeliverySlots()) {
                for (Slot slot : deliverySlot.getSlots()) {
                    if (slot.getDeliverySlotId().equals(deliveryInfo.getSelectedSlot())) {
                        activity.setSlot(slot);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Cashback card for meals or menus orders of a user with subscription items, when the reply
     * has a subscription. The base is getTotalAmount(false) for menus and getPayableAmount2
     * otherwise.
     */
    private void updateCashbackView() {
        if (orderType == 2 || isOnlinePaymentMode()) {
            if (Data.userData != null && Data.userData.hasSubscriptionItems()) {
                if (activity.getUserCheckoutResponse() != null && activity.getUserCheckoutResponse().getSubscription() != null) {
                    double amount = isOnlinePaymentMode() ? getTotalAmount(false) : getPayableAmount2();
                    double cashBack = activity.getUserCheckoutResponse().getSubscription().calculateCashback(amount);
                    // Menus rounds the cashback itself; others round what is left to pay and take
                    // the difference: amount 250.4 and cashback 25.3 give 250.4 - round(225.1) =
                    // 25.4, rounded to 25.
                    cashBack = isOnlinePaymentMode() ? Math.round(cashBack) : Math.round(amount - Math.round(amount - cashBack));
                    if (cashBack > 0) {
                        addressCard.setVisibility(View.VISIBLE);
                        // The reply's text has {{{cashback_value}}} replaced by the formatted
                        // amount; with no text, a default string with the currency symbol is used.
                        String str = !TextUtils.isEmpty(activity.getUserCheckoutResponse().getSubscription().getCashbackText()) ? activity
                                .getUserCheckoutResponse().getSubscription().getCashbackText()
                                .replace("{{{cashback_value}}}", UtilsKt.INSTANCE.formatCurrency(Utils.getWholeNumberFormat().format(cashBack), requireActivity())) :
                                activity.getString(R.string.checkout_screen_tv_you_will_receive_cashback_on_order,
                                        (product.clicklabs.jugnoo.utils.Utils.getCurrencySymbol(Data.autoData.getCurrency()) + "" + Utils.getWholeNumberFormat().format(cashBack)));
                        cashbackLabel.setText(str);
                    } else {
                        addressCard.setVisibility(View.GONE);
                    }
                } else {
                    addressCard.setVisibility(View.GONE);
                }
            } else {
                addressCard.setVisibility(View.GONE);
            }
        } else {
            addressCard.setVisibility(View.GONE);
        }
    }
    private ImageView addLocationIcon;

    /**
     * Builds the chat message for order-via-chat and hands it to the activity with the vendor's
     * chat id, address, name and restaurant id, then switches to the chat client. Menus lines read
     * quantity, " X ", name, the category in brackets, customisations and notes; fresh lines read
     * quantity X name for every row. An approximate amount line ends the text.
     */
    public static void shareOrderViaChat(Context context, ArrayList<Item> menuItems, ArrayList<SubItem> subItems,
                                         FreshActivity activity, Double totalAmount,
                                         String currency, String currencyCode) {
        activity.cartCountOffset = activity.getAppType();
        int counter = 0;
        StringBuilder initialTextBuild = new StringBuilder();
        if (activity.isMenusMode()) {
            for (Item menuItem : menuItems) {
                for (ItemSelected itemSelected : menuItem.getItemSelectedList()) {
                    if (itemSelected.getQuantity() > 0) {
                        initialTextBuild.append(itemSelected.getQuantity());
                        initialTextBuild.append(" X ").append(menuItem.getItemName() + "\n" + "(" + menuItem.getCategoryName() + ")");
                        menuItem.buildCustomizeText(itemSelected);
                        if (!TextUtils.isEmpty(itemSelected.getCustomizeText())) {
                            initialTextBuild.append("\n").append(itemSelected.getCustomizeText());
                        }
                        if (!TextUtils.isEmpty(itemSelected.getItemNotes())) {
                            initialTextBuild.append("\n").append(context.getString(R.string.checkout_screen_tv_special_instructions)).append(": ").append("\n").append(itemSelected.getItemNotes());
                        }
                        initialTextBuild.append("\n").append("\n");
                        counter++;
                    }
                }
            }
            // One trailing character of the last block's blank lines is cut; the trim below
            // removes the rest.
            if (counter > 0) {
                initialTextBuild.setLength(initialTextBuild.length() - 1);
            }
        }
        else {
            for (SubItem subItem : subItems) {
                initialTextBuild.append(subItem.getSubItemQuantitySelected());
                initialTextBuild.append(" X ").append(subItem.getSubItemName()).append("\n");
            }
        }

        initialTextBuild.append("\n");
        // The onCreateView caller passes currencyCode as currency and currencySymbol as
        // currencyCode, so formatCurrency receives code then symbol, the same order
        // updateBillDetails uses.
        initialTextBuild.append(context.getString(R.string.checkout_screen_tv_approx_order_amount)).append(": ").append(Utils.formatCurrency(totalAmount, currency, currencyCode));
        activity.setOrderViaChatData(new FreshActivity.OrderViaChatData(activity.getSelectedVendor().getChatId(),
                activity.getSelectedVendor().getAddress(),
                activity.getSelectedVendor().getName(), initialTextBuild.length() > 0 ?
                initialTextBuild.toString().trim() : null,
                activity.getSelectedVendor().getRestaurantId().intValue()));
        activity.selectClient(Config.getChatClientId());
    }

    /**
     * Two-button dialog: "change" re-enables pay and toasts that the cart was cleared; "back"
     * refreshes the address and, when that returns true, re-runs checkout with couponApplied set,
     * else keeps pay disabled.
     */
    private void showClearCartDialog(String message) {
        DialogPopup.showTwoButtonAlert(activity, "", message, activity
                        .getString(R.string.dialog_change),
                activity.getString(R.string.checkout_screen_dialog_tv_back), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPaymentButtonEnabled(FreshCheckoutMergedFragment.this, true);
                        Utils.showShortToast(getFreshActivity(FreshCheckoutMergedFragment.this),
                                getFreshActivity(FreshCheckoutMergedFragment.this)
                                        .getString(R.string.checkout_screen_alert_your_cart_has_been_cleared));

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getFreshActivity(FreshCheckoutMergedFragment.this).refreshDeliveryAddress(true, true)) {
                            setCouponApplied(FreshCheckoutMergedFragment.this, true);
                            applySubscription(getSubscription(FreshCheckoutMergedFragment.this), false);
                        } else {
                            setPaymentButtonEnabled(FreshCheckoutMergedFragment.this, false);
                        }
                    }
                }, false, false
        );
    }

    /**
     * Success statuses stop polling, close the dialog, complete the order and delete the saved
     * response; failure, cancel and expiry stop, close, toast the message and delete it. Any other
     * status changes nothing but is still recorded below.
     */
    private void handleIciciPaymentStatus(IciciPaymentOrderStatus orderStatus, String pendingMessage) {
        // a repeated status is handled only once
        if (iciciOrderStatus == null || orderStatus != iciciOrderStatus) {
            switch (orderStatus) {
                case PROCESSED:
                case SUCCESSFUL:
                case COMPLETED:
                    cashEnabled = false;
                    activity.getHandler().removeCallbacks(statusPollRunnable);
                    if (paymentDialog != null && paymentDialog.isShowing()) {
                        paymentDialog.dismiss();
                    }
                    onOrderPlaced(activity.getPlaceOrderResponse());
                    Data.deletePlaceOrderResponse(activity.getAppType());
                    break;
                case FAILURE:
                case CANCELLED:
                case EXPIRED:
                    cashEnabled = false;
                    activity.getHandler().removeCallbacks(statusPollRunnable);
                    if (paymentDialog != null && paymentDialog.isShowing()) {
                        paymentDialog.dismiss();
                    }
                    Toast.makeText(activity, pendingMessage, Toast.LENGTH_SHORT).show();
                    Data.deletePlaceOrderResponse(activity.getAppType());


                    break;
            }
        }
        // Recorded for every status, so the same status arriving again is skipped.
        iciciOrderStatus = orderStatus;
    }

    /**
     * Starts or resumes a UPI payment. Status is reset, expiry and interval come from the reply,
     * and the reference time is kept if set, else now, so a resumed payment counts from its first
     * start. The response is stamped with slot and label and saved per app type; submitCheckout
     * reads it back and resumes through showIciciUpiStatus. Then the dialog opens and the first
     * poll is scheduled.
     */
    private void startUpiPayment(PlaceOrderResponse.IciciUpi upi, String message) {

        iciciOrderStatus = null;
        cashEnabled = true;

        pollTimeoutMs = upi.getExpirationTimeMillis();

        pollIntervalMs = upi.getPollingTimeMillis();
        upi.setReferenceTime(upi.getReferenceTime() == null ? System.currentTimeMillis() : upi.getReferenceTime());
        if (activity.getPlaceOrderResponse() != null) {
            activity.getPlaceOrderResponse().setSlot(activity.getSlot());
            String slotLabel = isOnlinePaymentMode() &&
                    activity.getSelectedVendor() != null ?
                    activity.getSelectedVendor().getName() : "";
            activity.getPlaceOrderResponse().setSlotLabel(slotLabel);
        }
        Data.savePlaceOrderResponse(activity.getPlaceOrderResponse(), activity.getAppType());
        showPaymentDialog(message, pollTimeoutMs, upi.getReasonList(), upi.getReferenceTime() == null ? System.currentTimeMillis() :
                upi.getReferenceTime());
        // payment status is polled after the first interval
        activity.getHandler().postDelayed(statusPollRunnable, pollIntervalMs);
    }

    /**
     * Set true when a UPI payment starts and false when it ends with a final status or the
     * dialog's timer runs out.
     */
    private boolean cashEnabled;

    /**
     * Rebuilds the payment container in config order, adding rows only for enabled configs. Card
     * configs add their card list and add-card row only when the vendor allows online payment, and
     * make that card type the wallet default. In non-menus mode the MIVEVEX_PAY row is appended
     * when pay data exists and active rides is 1. Row hiding by mode always runs last, even after
     * an exception.
     */
    private void setupPaymentOptions() {
        try {
            ArrayList<PaymentModeConfigData> activeConfigDataArrayList =
                    MyApplication.getInstance().getWalletCore().getActivePaymentModes();
            if (activeConfigDataArrayList != null && activeConfigDataArrayList.size() > 0) {
                paymentOptionsContainer.setVisibility(View.VISIBLE);
                paymentOptionsContainer.removeAllViews();
                for (PaymentModeConfigData config : activeConfigDataArrayList) {
                    if (config.getEnabled() == 1) {
                        if (config.getPaymentOption() == PaymentOption.PAYTM.getOrdinal()) {
                            paymentOptionsContainer.addView(paytmLayout);
                        } else if (config.getPaymentOption() == PaymentOption.MOBIKWIK.getOrdinal()) {
                            paymentOptionsContainer.addView(mobikwikLayout);
                        } else if (config.getPaymentOption() == PaymentOption.FREECHARGE.getOrdinal()) {
                            paymentOptionsContainer.addView(freeChargeLayout);
                        } else if (config.getPaymentOption() == PaymentOption.CASH.getOrdinal()) {
                            paymentOptionsContainer.addView(cashLayout);
                        } else if (config.getPaymentOption() == PaymentOption.RAZOR_PAY.getOrdinal()) {
                            paymentOptionsContainer.addView(razorPayLayout);
                            otherModesText.setText(config.getDisplayName());
                        } else if (config.getPaymentOption() == PaymentOption.TELR.getOrdinal()) {
                            paymentOptionsContainer.addView(telrLayout);
                        } else if (config.getPaymentOption() == PaymentOption.UPI_RAZOR_PAY.getOrdinal()) {
                            paymentOptionsContainer.addView(rlTaxCharges);
                            couponCountText.setText(config.getDisplayName());
                        } else if (config.getPaymentOption() == PaymentOption.ICICI_UPI.getOrdinal()) {
                            paymentOptionsContainer.addView(iciciUpiLayout);
                            // setText would fire upiTextWatcher and select ICICI_UPI, so the
                            // watcher is off while the config address is filled in.
                            etIciciUpiId.removeTextChangedListener(upiTextWatcher);
                            etIciciUpiId.setText(config.getUpiId());
                            if (config.getUpiId() != null && config.getUpiId().length() > 0) {
                                // setSelection(length - 1) puts the cursor before the last
                                // character: "ab@x" puts it at 3.
                                etIciciUpiId.setSelection(config.getUpiId().length() - 1);
                            }
                            etIciciUpiId.addTextChangedListener(upiTextWatcher);
                            couponText.setText(activity.getString(R.string.checkout_screen_tv_below_icici_payment_edt, couponTitle = config.getVpaHandle()));

                            iciciHintLabel.setText(!TextUtils.isEmpty(config.getOffer()) ? config.getOffer() : "");
                        } else if (config.getPaymentOption() == PaymentOption.STRIPE_CARDS.getOrdinal() && (activity.getSelectedVendor().getApplicablePaymentMode() == ApplicablePaymentMode.BOTH.getOrdinal() || activity.getSelectedVendor().getApplicablePaymentMode() == ApplicablePaymentMode.ONLINE.getOrdinal())) {
                            if (config.getCardsData() != null) {
                                paymentOptionsContainer.addView(rvCheckoutItems);
                                stripeCardAdapter = new StripeCardAdapter(config.getCardsData(),
                                        rvCheckoutItems, Fonts.getRegularTypeface(activity), new StripeCardAdapter.OnSelectedCallback() {
                                            @Override
                                            public void onCardSelected(StripeCardData card, int position) {
                                                Prefs.with(getFreshActivity(FreshCheckoutMergedFragment.this)).save("selected_stripe_card", card.getId());
                                                getPaymentOptionSelector(FreshCheckoutMergedFragment.this).onPaymentOptionSelected(PaymentOption.STRIPE_CARDS);
                                                Log.d("check", card.getId());

                                            }
                                        }, activity);
                                rvCheckoutItems.setAdapter(stripeCardAdapter);
                                stripeCardAdapter.restoreSelection();

                            }
                            paymentOptionsContainer.addView(stripeCardLayout);
                            // The stripe card type becomes the wallet core's default option when
                            // its config is present and the vendor allows online payment.
                            MyApplication.getInstance().getWalletCore().setDefaultPaymentOption(PaymentOption.STRIPE_CARDS.getOrdinal());
                            stripeCardNumberText.setText(getString(R.string.checkout_screen_tv_add_card_payments));
                            stripeCardIcon.setImageResource(R.drawable.ic_card_default);
                            addStripeCardIcon.setVisibility(View.VISIBLE);
                        } else if (config.getPaymentOption() == PaymentOption.PAY_STACK_CARD.getOrdinal() && (activity.getSelectedVendor().getApplicablePaymentMode() == ApplicablePaymentMode.BOTH.getOrdinal() || activity.getSelectedVendor().getApplicablePaymentMode() == ApplicablePaymentMode.ONLINE.getOrdinal())) {
                            if (config.getCardsData() != null) {
                                paymentOptionsContainer.addView(cartRecycler);
                                payStackCardAdapter = new StripeCardAdapter(config.getCardsData(),
                                        cartRecycler, Fonts.getRegularTypeface(activity), new StripeCardAdapter.OnSelectedCallback() {
                                            @Override
                                            public void onCardSelected(StripeCardData card, int position) {
                                                Prefs.with(getFreshActivity(FreshCheckoutMergedFragment.this)).save("selected_stripe_card", card.getId());
                                                getPaymentOptionSelector(FreshCheckoutMergedFragment.this).onPaymentOptionSelected(PaymentOption.PAY_STACK_CARD);
                                                Log.d("check", card.getId());

                                            }
                                        }, activity);
                                cartRecycler.setAdapter(payStackCardAdapter);
                                payStackCardAdapter.restoreSelection();

                            }
                            paymentOptionsContainer.addView(addPayStackCardLayout);
                            MyApplication.getInstance().getWalletCore().setDefaultPaymentOption(PaymentOption.PAY_STACK_CARD.getOrdinal());
                            couponCountText.setText(getString(R.string.checkout_screen_tv_add_card_payments));
                            payStackCardIcon.setImageResource(R.drawable.ic_card_default);
                            addStripeCardIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (!isOnlinePaymentMode()) {
                    if (Data.getPayData() != null) {
                        if (Data.userData.getActiveRides() == 1) {
                            paymentOptionsContainer.addView(mivevexPayLayout);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateSlotVisibility();
    }

    /**
     * Called after order successfully placed.
     */
    private static final int REQUEST_CODE_TELR = 1015;

    /** A Telr card payment's end: paid places the order, not paid shows why. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TELR && data != null) {
            // Only result code 1001 completes the order; any other result with data shows the
            // gateway's status message, and a null data intent is ignored.
            if (resultCode == 1001) {
                onOrderPlaced(activity.getPlaceOrderResponse());
            } else {
                DialogPopup.showSimpleAlert(activity, "", data.getStringExtra("TelrPaymentGatewaypayment_status_message"));
            }
        }
    }

    /**
     * Completes a placed order: stops status broadcasts, flags the order placed and the cart for
     * refresh, resets the balance-check time, copies any new subscriptions, stamps slot and label,
     * shows the completion dialog and logs the purchase. The dialog type follows the reply's
     * referral content, matching what showOrderCompleteDialog checks, and closing it resets the
     * session.
     */
    private void onOrderPlaced(PlaceOrderResponse response) {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(iciciStatusReceiver);
        orderPlaced = true;
        activity.setRefreshCart(true);
        activity.setSelectedCategory(null);
        Prefs.with(activity).save("checkBalanceLastTime", 0L);

        activity.closeMenuAndHideCart();
        if (response.getSubscriptionData() != null &&
                response.getSubscriptionData().getUserSubscriptions() != null && response.getSubscriptionData().getUserSubscriptions().size() > 0) {
            Data.userData.getSubscriptionData().setUserSubscriptions(response.getSubscriptionData().getUserSubscriptions());
            Data.autoData.setCancellationChargesPopupText(response.getSubscriptionData().getCancellationChargesLine1(),
                    response.getSubscriptionData().getCancellationChargesLine2());
        }

        String slotLabel;
        if (isOnlinePaymentMode() &&
                activity.getSelectedVendor() != null) {
            slotLabel = activity.getSelectedVendor().getName();
        } else {
            slotLabel = "";
        }
        response.setSlot(activity.getSlot());
        response.setSlotLabel(slotLabel);

        if (response.getReferralPopupContent() == null) {
            orderCompleteDialog = new FreshOrderCompleteDialog(activity, new FreshOrderCompleteDialog.Callback() {
                @Override
                public void onDismiss() {
                    getFreshActivity(FreshCheckoutMergedFragment.this).resetSession();
                }
            });
        } else {
            orderCompleteDialog = new OrderCompleteReferralDialog(activity,
                    new OrderCompleteReferralDialog.Callback() {
                        @Override
                        public void onDismiss() {
                            getFreshActivity(FreshCheckoutMergedFragment.this).resetSession();

                        }

                        @Override
                        public void onCancel() {
                            getFreshActivity(FreshCheckoutMergedFragment.this).resetSession();

                        }
                    });
        }
        showOrderCompleteDialog(response, orderType, activity, orderCompleteDialog);


        activity.refreshCategoryByType(activity.getAppType());
        // The no-offer coupon goes back on the activity once the order is done.
        activity.setPromoCoupon(selectedCoupon);
        // Events logging
        logPurchaseEvents(response);
        logPurchaseEvent(eventParams, response);
    }
    private ImageView backImageView;
    private List<UserCheckoutResponse.VehiclesList> vehiclesList;
    private boolean isOrderPending = false;
    /**
     * Builds the place-order request from the activity's state and sends it to the menus or fresh
     * service. The reply branches on its flag and payment objects; any path that does not hand off
     * to a payment flow or completion resets the slider 200 ms later.
     */
    public void placeOrder() {

        try {
            if (MyApplication.getInstance().isOnline()) {
                // The analytics lists are cleared here because buildOrderItemsJson, called below,
                // appends to them.
                analyticsProducts.clear();
                DialogPopup.showLoadingDialog(activity, activity.getResources().getString(R.string.progress_wheel_loading));

                analyticsMap.clear();
                analyticsItemMaps.clear();
                analyticsMap.put("Payment mode", "" + activity.getPaymentOption());
                analyticsMap.put("Total Amount", "" + getTotalAmount(false));
                analyticsMap.put("Discount Amount", "" + getTotalDiscount());
                if(!isOnlinePaymentMode()) {
                    // Non-menus orders need a slot here; the button handler refuses to go on
                    // without one.
                    analyticsMap.put("Start Time", "" + activity.getSlot().getStartTime());
                    analyticsMap.put("End Time", "" + activity.getSlot().getEndTime());
                }
                analyticsMap.put("City", Data.userData.getCity());

                final HashMap<String, String> params = new HashMap<>();
                params.put("access_token", Data.userData.accessToken);
                params.put("latitude", String.valueOf(Data.previousLatitude));
                params.put("longitude", String.valueOf(Data.previousLongitude));
                params.put("menu_latitude", String.valueOf(activity.getSelectedLocation().latitude));
                params.put("menu_longitude", String.valueOf(activity.getSelectedLocation().longitude));
                // Delivery coordinates are the delivery location, or the selected location for
                // self pickup.
                if (!selfPickupCheckBox.isChecked()) {
                    params.put("delivery_latitude", String.valueOf(activity.getLatLng().latitude));
                    params.put("delivery_longitude", String.valueOf(activity.getLatLng().longitude));
                    params.put("delivery_address", String.valueOf(activity.getSearchQuery()));
                } else {
                    // self pickup: the store's own location is sent as the delivery location
                    params.put("delivery_latitude", String.valueOf(activity.getSelectedLocation().latitude));
                    params.put("delivery_longitude", String.valueOf(activity.getSelectedLocation().longitude));
                    params.put("delivery_address", "");
                }

                // vehicle_type is sent only with a non-empty vehicle list, a chosen index and a
                // type other than 2217, the value onCreateView sets when menus state is reset.
                if (vehiclesList != null && !vehiclesList.isEmpty()
                        && (selectedVehicleId != -1 && vehicleType != 2217)) {

                    params.put("vehicle_type", "" + vehicleType);
                }

                if (selfPickupCheckBox.isChecked()) {
                    params.put("self_pickup", String.valueOf(1));
                }
                // UPI_RAZOR_PAY is sent as RAZOR_PAY's ordinal; ICICI_UPI also sends the typed
                // VPA.
                if (activity.getPaymentOption().getOrdinal() == PaymentOption.UPI_RAZOR_PAY.getOrdinal()) {
                    params.put("payment_mode", String.valueOf(PaymentOption.RAZOR_PAY.getOrdinal()));
                } else {
                    params.put("payment_mode", String.valueOf(activity.getPaymentOption().getOrdinal()));
                    if (activity.getPaymentOption().getOrdinal() == PaymentOption.ICICI_UPI.getOrdinal()) {
                        params.put("vpa", etIciciUpiId.getText().toString().trim());
                    }
                }

                if(!isOnlinePaymentMode()) {
                    params.put("delivery_slot_id", String.valueOf(activity.getSlot().getDeliverySlotId()));
                }
                params.put("delivery_address", String.valueOf(activity.getSearchQuery()));
                if (activity.getSubCategoryIndex() > 0) {
                    // subCategoryIndex is set from the last history entry's address id in
                    // onCreateView; only a positive index sends the address id and type.
                    params.put("delivery_address_id", String.valueOf(activity.getSubCategoryIndex()));
                    params.put("delivery_address_type", String.valueOf(activity.getFeedSortText()));
                }

                // Delivery and driver notes both take the activity's search query 2.
                params.put("delivery_notes", String.valueOf(activity.getSearchQuery2()));
                params.put("driver_notes", String.valueOf(activity.getSearchQuery2()));

                params.put("client_id", Config.getClientId(activity));

                if (isOnlinePaymentMode()) {
                    params.put("cart", buildCartItemsJson());
                } else {
                    params.put("cart", buildOrderItemsJson());
                }

                // Both card types send the card from the shared selected_stripe_card preference,
                // unless it is "0".
                if (activity.getPaymentOption().getOrdinal() == PaymentOption.STRIPE_CARDS.getOrdinal()) {
                    String stripeCardId = Prefs.with(activity).getString("selected_stripe_card", "0");
                    if (!stripeCardId.equalsIgnoreCase("0")) {
                        params.put("card_id", stripeCardId);
                    }
                }
                if (activity.getPaymentOption().getOrdinal() == PaymentOption.PAY_STACK_CARD.getOrdinal()) {
                    String stripeCardId = Prefs.with(activity).getString("selected_stripe_card", "0");
                    if (!stripeCardId.equalsIgnoreCase("0")) {
                        params.put("card_id", stripeCardId);
                    }
                }

                // A CouponInfo is sent as account_id and a PromotionInfo as order_offer_id; the
                // no-offer coupon (-1) sends neither.
                if (activity.getPromoCoupon() != null) {
                    if (activity.getPromoCoupon().getPromoId() > -1) {
                        if (activity.getPromoCoupon() instanceof CouponInfo) {
                            params.put("account_id", String.valueOf(activity.getPromoCoupon().getPromoId()));
                        } else if (activity.getPromoCoupon() instanceof PromotionInfo) {
                            params.put("order_offer_id", String.valueOf(activity.getPromoCoupon().getPromoId()));
                        }
                        if(activity.getPromoCoupon().isReferralCode()) {
                            params.put("refferal_code", activity.getPromoCoupon().getReferralCode());
                        }
                        params.put("master_coupon", String.valueOf(activity.getPromoCoupon().getMasterCoupon()));
                        GAUtils.logEventWithParams(activity.getOrderPrefix(), "Checkout Offer ", "Select ", "promo_title", activity.getPromoCoupon().getTitle());
                    }
                }

                // With no offer on the activity, getTitle throws and the analytics map simply
                // lacks the coupon.
                try {
                    analyticsMap.put("Coupons Used", activity.getPromoCoupon().getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Meals orders also send the early-bird flag from isFilterApplied, store 2 and the
                // group id of the first sub-item of the first category.
                if (orderType == 2) {
                    params.put("is_early_bird_discount", activity.isFilterApplied() ? "1" : "0");
                    params.put("store_id", "2");
                    params.put("group_id", "" + activity.getProductsResponse().getCategories().get(0).getSubItems().get(0).getGroupId());
                    analyticsMap.put("Type", "Meals");
                } else if (orderType == 3) {
                    analyticsMap.put("Type", "Grocery");
                } else if (orderType == 4) {
                    analyticsMap.put("Type", "Menus");
                } else if (orderType == 8) {
                    analyticsMap.put("Type", "Delivery Customer");
                } else {
                    analyticsMap.put("Type", "Fresh");
                }

                params.put("integrated", "1");
                if (isOnlinePaymentMode()) {
                    params.put("restaurant_id", String.valueOf(activity.getSelectedVendor().getRestaurantId()));
                }

                if (subscription != null) {
                    JSONObject subscriptionJson = new JSONObject();
                    subscriptionJson.put("subscription_id", subscription.getId());
                    params.put("subscription_info", subscriptionJson.toString());
                }

                HashMap<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("access_token");
                Log.i(TAG, "getAllProducts params=" + loggedParams.toString());

                if (activity.getSlot() != null) {
                    GAUtils.logEventWithParams(activity.getOrderPrefix(), "Checkout Delivery Slot ", "Select ", "Delivery Slot ", activity.getSlot().getDisplayLabel() + " " + activity.getSlot().getTimeRange());
                }
                GAUtils.logEventWithParams(activity.getOrderPrefix(), "Checkout Wallet ", "Select ", "Wallet ", String.valueOf(activity.getPaymentOption()));
                if (!TextUtils.isEmpty(activity.getSearchQuery2())) {
                    GAUtils.logEvent(activity.getOrderPrefix(), "Checkout ", "Notes Add ");
                }
                if(orderType == 1){
                    params.put("vendor_id",String.valueOf(activity.getVendorId()));
                }


                if (isOnlinePaymentMode()) {
                    // A pending reorder id, read from the key for app type 4 or the
                    // delivery-customer key, is sent as prev_order_id.
                    int orderId = Prefs.with(activity).getInt((activity.getAppType() == 4)?"cart_status_reorder_id":"cart_status_reorder_id_customer_delivery", -1);
                    if(orderId != -1) {
                        params.put("prev_order_id", String.valueOf(orderId));
                    }
                }

                Callback<PlaceOrderResponse> callback = new Callback<PlaceOrderResponse>() {

                    @Override
                    public void success(PlaceOrderResponse placeOrderResponse, Response response) {
                        // The raw body is parsed again as JSON; flags and payment keys are read
                        // from it rather than from the model.
                        String responseString = new String(((TypedByteArray) response.getBody()).getBytes());
                        Log.i(getTag(FreshCheckoutMergedFragment.this), "getAllProducts response = " + responseString);
                        // After most outcomes, the pay slider is reset 200 ms after this handler
                        // finishes. The Razorpay and normal placement paths turn this off because
                        // they continue the flow themselves.
                        boolean resetSlider = true;
                        try {
                            final JSONObject jObj = new JSONObject(responseString);

                            String message = JSONParser.getServerMessage(jObj);
                            if (!SplashNewActivity.handleApiErrors(getFreshActivity(FreshCheckoutMergedFragment.this), jObj)) {

                                int flag = jObj.getInt("flag");
                                if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag) {
                                    // Success branches, first match wins: payment_object starts
                                    // the pay SDK after a 3000 ms loading dialog;
                                    // razorpay_payment_object goes to the activity with the wallet
                                    // flag; an ICICI_UPI reply with its object starts polling;
                                    // TELR opens the card page; anything else completes at once.
                                    if (jObj.has("payment_object")) {

                                        getFreshActivity(FreshCheckoutMergedFragment.this).setPlaceOrderResponse(placeOrderResponse);
                                        final ProgressDialog loadingDialog = DialogPopup.createLoadingDialog(getFreshActivity(FreshCheckoutMergedFragment.this), getFreshActivity(FreshCheckoutMergedFragment.this).getString(R.string.progress_wheel_loading));
                                        getFreshActivity(FreshCheckoutMergedFragment.this).getHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (loadingDialog != null) {
                                                    loadingDialog.dismiss();
                                                }
                                                getFreshActivity(FreshCheckoutMergedFragment.this).getPaySdkUtils().startPayment(getFreshActivity(FreshCheckoutMergedFragment.this), getFreshActivity(FreshCheckoutMergedFragment.this).getPlaceOrderResponse().getPaymentObject());
                                            }
                                        }, 3000);


                                    } else if (jObj.has("razorpay_payment_object")) {
                                        getFreshActivity(FreshCheckoutMergedFragment.this).setPlaceOrderResponse(placeOrderResponse);

                                        getFreshActivity(FreshCheckoutMergedFragment.this).handleRazorpayResponse(jObj.getJSONObject("razorpay_payment_object"), isWalletEnabled(FreshCheckoutMergedFragment.this));
                                        resetSlider = false;
                                    } else if (Integer.parseInt(placeOrderResponse.getPaymentMode()) == PaymentOption.ICICI_UPI.getOrdinal()
                                            && placeOrderResponse.getIcici() != null) {
                                        getFreshActivity(FreshCheckoutMergedFragment.this).setPlaceOrderResponse(placeOrderResponse);
                                        startUpiPayment(placeOrderResponse.getIcici(), String.valueOf(placeOrderResponse.getAmount()));
                                    } else if (activity.getPaymentOption() == PaymentOption.TELR) {
                                        // Telr: the order is paid on the card page first (onActivityResult)
                                        activity.setPlaceOrderResponse(placeOrderResponse);
                                        startActivityForResult(new Intent(activity, TelrPaymentGateway.class)
                                                .putExtra("TelrPaymentGatewayproduct", TelrPaymentGateway.ProductType.MENUS)
                                                .putExtra("TelrPaymentGatewayengagementId", String.valueOf(placeOrderResponse.getOrderId()))
                                                .putExtra("TelrPaymentGatewayfeedbackClientId", Config.getClientId(activity))
                                                .putExtra("TelrPaymentGatewayamount", placeOrderResponse.getAmount()), REQUEST_CODE_TELR);
                                        resetSlider = false;
                                    } else {
                                        eventParams = params;
                                        onOrderPlaced(placeOrderResponse);
                                        resetSlider = false;
                                    }

                                } else if (ApiResponseFlags.MEALS_PRICE_MISMATCH.getOrdinal() == flag) {
                                    // Price mismatch re-runs checkout with
                                    // proceedWithoutCityChange true; for orderType 2 the reply
                                    // then opens the price mismatch dialog, whose positive button
                                    // runs validateAndPlaceOrder.
                                    applySubscription(getSubscription(FreshCheckoutMergedFragment.this), true);
                                } else if (ApiResponseFlags.USER_IN_DEBT.getOrdinal() == flag) {
                                    String message1 = jObj.optString("message", "");
                                    double userDebt = jObj.optDouble("user_debt", 0);
                                    Log.e("USER_IN_DEBT message", "=" + message1);
                                    // Once the debt is cleared, the default option is re-read and
                                    // the radios redrawn.
                                    new UserDebtDialog(getFreshActivity(FreshCheckoutMergedFragment.this), Data.userData, new UserDebtDialog.Callback() {
                                        @Override
                                        public void userDebtCleared(double wAmountToPay) {
                                            getFreshActivity(FreshCheckoutMergedFragment.this).setPaymentOption(readPaymentOption(FreshCheckoutMergedFragment.this));
                                            updatePaymentOptions();
                                            getFreshActivity(FreshCheckoutMergedFragment.this).closeMenuBar();
                                        }
                                    }).showUserDebtDialog(userDebt, message1);
                                } else if (ApiResponseFlags.INSUFFICIENT_BALANCE.getOrdinal() == flag) {
                                    DialogPopup.showSimpleDialog(getFreshActivity(FreshCheckoutMergedFragment.this), "", message, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Dismissing the insufficient-balance dialog fetches
                                            // the wallet balance again.
                                            fetchWalletBalance();
                                        }
                                    });
                                } else if (ApiResponseFlags.INVALID_DELIVERY_SLOT.getOrdinal() == flag) {
                                    DialogPopup.showSimpleDialog(getFreshActivity(FreshCheckoutMergedFragment.this), "", message, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // An invalid slot re-runs checkout, which reloads the
                                            // slot list from the new reply.
                                            applySubscription(getSubscription(FreshCheckoutMergedFragment.this), false);
                                        }
                                    });
                                } else {
                                    // valid_stock_count of 0 or more: dismissal marks the slot
                                    // reserved and pops back to the meal add-on screen (meals with
                                    // sub-categories) or to this screen, flag 1 popping that entry
                                    // too.
                                    final int validStockCount = jObj.optInt("valid_stock_count", -1);
                                    if (validStockCount > -1) {
                                        DialogPopup.showSimpleDialog(getFreshActivity(FreshCheckoutMergedFragment.this), "", message, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    String backStackToGo;
                                                    if(validStockCount == 0){
                                                        backStackToGo = (getCheckoutMode() == 2 &&
                                                                getFreshActivity(FreshCheckoutMergedFragment.this).hasSubCategories()) ?
                                                                MealAddonItemsFragment.class.getName() : FreshCheckoutMergedFragment.class.getName();
                                                    } else{
                                                        backStackToGo = (getCheckoutMode() == 2 &&
                                                                getFreshActivity(FreshCheckoutMergedFragment.this).hasSubCategories()) ?
                                                                MealAddonItemsFragment.class.getName() : FreshCheckoutMergedFragment.class.getName();
                                                    }
                                                    getFreshActivity(FreshCheckoutMergedFragment.this).setSlotReserved(true);
                                                    getFreshActivity(FreshCheckoutMergedFragment.this).getSupportFragmentManager().popBackStack(backStackToGo, 1);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } else {
                                        // Other failures: out_of_range in menus mode only toasts;
                                        // otherwise a dialog whose dismissal re-enables pay for
                                        // empty_cart, clears the reorder cart and leaves for a
                                        // menus is_empty failure, or goes back twice for redirect.
                                        final int redirect = jObj.optInt("redirect", 0);
                                        final int isEmpty = jObj.optInt("is_empty", 0);
                                        final int emptyCart = jObj.optInt("empty_cart", 0);
                                        final int outOfRange = jObj.optInt("out_of_range", 0);

                                        if(isOnlinePaymentMode() && outOfRange == 1) {
                                            showInfoMessage(message);
                                        } else {
                                            DialogPopup.showSimpleDialog(getFreshActivity(FreshCheckoutMergedFragment.this), "", message, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (emptyCart == 1) {
                                                        setPaymentButtonEnabled(FreshCheckoutMergedFragment.this, true);
                                                    } else {
                                                        if (isOnlinePaymentMode() && ApiResponseFlags.ACTION_FAILED.getOrdinal() == flag && isEmpty == 1) {
                                                            getFreshActivity(FreshCheckoutMergedFragment.this).clearReorderCart(getFreshActivity(FreshCheckoutMergedFragment.this).getAppType());
                                                            if(getFreshActivity(FreshCheckoutMergedFragment.this).getVendorMenuFragment() != null){
                                                                getFreshActivity(FreshCheckoutMergedFragment.this).setSlotReserved(true);
                                                                getFreshActivity(FreshCheckoutMergedFragment.this).handleBack(false);
                                                            }
                                                            getFreshActivity(FreshCheckoutMergedFragment.this).setSlotReserved(true);
                                                            getFreshActivity(FreshCheckoutMergedFragment.this).handleBack(false);
                                                        } else {
                                                            if (redirect == 1) {
                                                                getFreshActivity(FreshCheckoutMergedFragment.this).setSlotReserved(true);
                                                                getFreshActivity(FreshCheckoutMergedFragment.this).handleBack(false);
                                                                getFreshActivity(FreshCheckoutMergedFragment.this).setSlotReserved(true);
                                                                getFreshActivity(FreshCheckoutMergedFragment.this).handleBack(false);
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                    }
                                }

                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            // A reply that cannot be parsed shows a server-error dialog whose
                            // retry runs placeOrder.
                            showRetryErrorDialog(DialogErrorType.SERVER_ERROR, 1);
                        }
                        DialogPopup.dismissProgressDialog();
                        if (resetSlider) {
                            getFreshActivity(FreshCheckoutMergedFragment.this).getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    resetSliderUi();
                                }
                            }, 200);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On a network failure, the pay slider is reset right away, then the
                        // connection-lost retry dialog is shown.
                        resetSliderUi();
                        Log.e(getTag(FreshCheckoutMergedFragment.this), "paytmAuthenticateRecharge error " + error.toString());
                        DialogPopup.dismissProgressDialog();
                        showRetryErrorDialog(DialogErrorType.CONNECTION_LOST, 1);
                    }
                };
                new HomeUtil().putDefaultParams(params);
                if (isOnlinePaymentMode()) {
                    RestClient.getMenusApiService().placeOrder(params, callback);
                } else {
                    RestClient.getFreshApiService().placeOrder(params, callback);
                }
            } else {
                resetSliderUi();
                // Offline, the slider resets and a no-network dialog offers a retry.
                showRetryErrorDialog(DialogErrorType.NO_NET, 1);
            }
        } catch (Exception e) {
            resetSliderUi();
            e.printStackTrace();
        }
        // The request runs asynchronously, so the button is enabled again as soon as it is sent,
        // before the reply arrives.
        activity.buttonPlaceOrder.setEnabled(true);

    }
    private RelativeLayout cartItemsLayout;
    private NonScrollListView cartItemsListView;
    private TextView walletText;
    private RelativeLayout offerLayout;
    /**
     * Marks any cart or slot change on this visit; it limits the Cart Item Modified event to the
     * first change and makes closing the offers sheet re-run checkout.
     */
    private boolean cartModified = false;

    /**
     * Applies the offer at position, or resets to the no-offer coupon when position is out of
     * range (an indexOf miss gives -1). An invalid offer only alerts with its own message or the
     * terms text. A valid one is set when the wallet core's alert allows it, and the offer
     * discount and bill are recomputed either way. Returns true when the wallet alert let it be
     * set.
     */
    @Override
    public boolean onCouponClicked(int position) {
        boolean changed = false;
        PromoCoupon coupon = selectedCoupon;
        if (promoCoupons != null && position > -1 && position < promoCoupons.size()) {
            coupon = promoCoupons.get(position);
        } else {
            activity.setPromoCoupon(coupon);
        }

        if (coupon.getValid() == 0) {
            String s = activity.getString(R.string.checkout_screen_alert_please_check_tnc);
            if (!TextUtils.isEmpty(coupon.getInvalidMessage())) {
                s = coupon.getInvalidMessage();
            }
            DialogPopup.showSimpleAlert(activity, "", s);
        } else {
            if (MyApplication.getInstance().getWalletCore().showCouponWalletAlert(activity, activity.getPaymentOption().getOrdinal(), coupon)) {
                activity.setPromoCoupon(coupon);
                changed = true;
            }
            updateWalletBalance();
            updateBillDetails();
            if (activity.getPromoCoupon() != null) {
                GAUtils.logEventWithParams(activity.getOrderPrefix(), "Checkout Offer ", "Modified ", "promo_title", activity.getPromoCoupon().getTitle());
            }
        }
        return changed;
    }

    /**
     * Completes or rejects an order from a payment flow's JSON result: ACTION_COMPLETE completes
     * and shows the confirmed slider, ACTION_FAILED alerts the server message and resets the
     * slider, other flags do nothing, and unparsable JSON shows a connection-lost alert.
     */
    public void handlePlaceOrderResult(JSONObject jObj) {
        int flag;
        try {
            flag = jObj.getInt("flag");
            String errorMessage = JSONParser.getServerMessage(jObj);
            if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                onOrderPlaced(activity.getPlaceOrderResponse());
                setSliderConfirmedUi();
            } else if (flag == ApiResponseFlags.ACTION_FAILED.getOrdinal()) {
                DialogPopup.showSimpleAlert(activity, "", errorMessage);
                resetSliderUi();
            }

        } catch (Exception e) {
            e.printStackTrace();
            DialogPopup.showSimpleAlert(activity, "", activity.getString(R.string.alert_connection_lost_please_try_again));
        }
    }

    /**
     * Puts the no-offer coupon back, recomputes the offer discount and bill, redraws the offers
     * and toasts the removal.
     */
    public void removeCoupon() {
        activity.setPromoCoupon(selectedCoupon);
        updateWalletBalance();
        updateBillDetails();
        promoCouponsAdapter.notifyDataSetChanged();
        Utils.showToast(activity, activity.getString(R.string.checkout_screen_alert_offer_removed));
    }

    /**
     * Reports the pay SDK's message to the server for the current order, sending both the order id
     * and the payment object's order id, so both must be set. ACTION_COMPLETE completes the order,
     * ACTION_FAILED offers to place it again, and other flags or errors show a dialog whose retry
     * resends the same message.
     */
    public void sendOrderMessage(MessageRequest message) {
        try {
            if (MyApplication.getInstance().isOnline()) {
                DialogPopup.showLoadingDialog(activity, "");
                final HashMap<String, String> params = new HashMap<>();
                params.put("order_id", String.valueOf(activity.getPlaceOrderResponse().getOrderId()));
                params.put("pay_order_id", String.valueOf(activity.getPlaceOrderResponse().getPaymentObject().getOrderId()));
                params.put("access_token", Data.userData.accessToken);
                params.put("client_id", Prefs.with(activity).getString("last_opened_client_id", Config.getDefaultClientId()));
                if (message != null) {
                    params.put("message", message.toString());
                }

                Callback<SendMoneyCallbackResponse> callback = new Callback<SendMoneyCallbackResponse>() {
                    @Override
                    public void success(SendMoneyCallbackResponse model, Response response) {
                        DialogPopup.dismissProgressDialog();
                        try {
                            int flag = model.getFlag();
                            if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                                onOrderPlaced(activity.getPlaceOrderResponse());
                            } else if (flag == ApiResponseFlags.ACTION_FAILED.getOrdinal()) {
                                new OrderCheckoutFailureDialog(getActivity(), new OrderCheckoutFailureDialog.Callback() {
                                    @Override
                                    public void onPayViaOther() {

                                    }

                                    @Override
                                    public void onRechargeNow() {
                                        placeOrder();
                                    }
                                }).showDialog(model.getMessage());

                            } else {
                                showMessageRequestDialog(DialogErrorType.SERVER_ERROR, message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessageRequestDialog(DialogErrorType.SERVER_ERROR, message);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        DialogPopup.dismissProgressDialog();
                        showMessageRequestDialog(DialogErrorType.CONNECTION_LOST, message);
                    }
                };
                new HomeUtil().putDefaultParams(params);
                if (isOnlinePaymentMode()) {
                    RestClient.getMenusApiService().orderPaymentCallback(params, callback);
                } else {
                    RestClient.getFreshApiService().orderPaymentCallback(params, callback);
                }
            } else {
                showMessageRequestDialog(DialogErrorType.NO_NET, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the cart. Menus mode clears each item's selections; fresh mode zeroes each row and
     * pushes it to the activity. The bill is recomputed from the activity's summary, which already
     * sees the zeroes, then the list is cleared, the adapter notified and the empty cart leaves
     * the screen.
     */
    public void clearCartItems() {
        if (isOnlinePaymentMode()) {
            for (Item item : cartItems) {
                item.getItemSelectedList().clear();
            }
            updateMinOrderState();
            cartItems.clear();
            menusCartAdapter.notifyDataSetChanged();
            updateEmptyCartState();
        } else {
            for (SubItem subItem : subItems) {
                subItem.setSubItemQuantitySelected(0);
                activity.addSubItem(subItem);
            }
            updateMinOrderState();
            subItems.clear();
            cartItemsAdapter.notifyDataSetChanged();
            updateEmptyCartState();
        }
    }

    /**
     * The new slot is stored, focus leaves the notes field, the bill is recomputed and the server
     * asked to refresh, or the offer dropped when it does not refresh on cart change.
     */
    @Override
    public void onSlotSelected(int position, Slot slot) {
        activity.setSlot(slot);
        couponEditText.clearFocus();
        cartModified = true;

        updateMinOrderState();
        if (!handleCompletedCheckout()) {
            refreshCouponIfApplied();
        }
    }

    /**
     * A changed cart or slot re-runs checkout when the offers sheet closes; from then on
     * loadCoupons may put a previous offer back.
     */
    @Override
    public void onOffersClosed() {
        if (cartModified) {
            applySubscription(subscription, false);
        }
        autoApplyCoupon = true;
    }

    /**
     * The first change of a visit logs Cart Item Modified. Meals users already subscribed re-run
     * checkout; others refresh or drop the offer.
     */
    @Override
    public void onIncremented(int position, SubItem subItem) {
        if (!cartModified) {
            GAUtils.logEvent(activity.getOrderPrefix(), "Checkout ", "Cart Item Modified ");
        }
        activity.addSubItem(subItem);
        activity.setCouponApplied(true);
        couponEditText.clearFocus();
        cartModified = true;
        updateMinOrderState();
        if (orderType == 2 && activity.getProductsResponse().getSubscriptionInfo().getIsSubscribed() == 1) {
            applySubscription(subscription, false);
        } else {
            if (!handleCompletedCheckout()) {
                refreshCouponIfApplied();
            }
        }
        GAUtils.logEvent(activity.getOrderPrefix(), "Checkout ", "Cart Item Increased ");
    }

    private LinearLayout walletLayout;
    private TextView walletBalanceText;
    private TextView deliveryChargesText;
    private TextView orderCapText;
    private LinearLayout deliverySlotLayout;
    private LinearLayout llVehicleType;
    private RelativeLayout llActionProgress;
    private ImageView addressChevronView;
    private ImageView couponRightActionImg;

    /**
     * A row reaching 0 is removed before the change reaches the activity, and an empty cart
     * leaves. With rows left, meals orders whose checkout flag is 1 re-run checkout; others
     * refresh or drop the offer.
     */
    @Override
    public void onDecremented(int pos, SubItem subItem) {
        if (!cartModified) {
            GAUtils.logEvent(activity.getOrderPrefix(), "Checkout ", "Cart Item Modified ");
        }
        couponEditText.clearFocus();
        activity.setCouponApplied(true);
        cartModified = true;
        if (subItem.getSubItemQuantitySelected() == 0) {
            subItems.remove(pos);
        }

        activity.addSubItem(subItem);
        updateEmptyCartState();
        updateMinOrderState();
        if (subItems.size() > 0 && orderType == 2 && activity.getProductsResponse().getSettings().getCheckoutFlag() == 1) {
            applySubscription(subscription, false);
        } else if (subItems.size() > 0 && !handleCompletedCheckout()) {
            refreshCouponIfApplied();
        }
        GAUtils.logEvent(activity.getOrderPrefix(), "Checkout ", "Cart Item Decreased ");
    }


    /**
     * Posts the cart to the checkout API and rebuilds the screen from the reply. A loading dialog
     * is opened only when none is showing and then only that call dismisses it, so a call made
     * under another dialog leaves that dialog up. couponString is sent as refferal_code; when
     * null, the code of a code-based applied offer is sent instead.
     */
    public void submitCheckout(final SubscriptionData.Subscription subscription, final boolean proceedWithoutCityChange, String couponString) {
        try {

            if (MyApplication.getInstance().isOnline()) {

                boolean showLoading = false;
                if (!DialogPopup.isProgressDialogShowing()) {
                    showLoading = true;
                    DialogPopup.showLoadingDialog(activity, activity.getResources().getString(R.string.progress_wheel_loading));
                }

                final HashMap<String, String> params = new HashMap<>();
                params.put("access_token", Data.userData.accessToken);
                if (!selfPickupCheckBox.isChecked()) {
                    // Delivery coordinates are sent only when not self pickup and couponApplied is
                    // set; otherwise the selected location is used.
                    if (couponApplied) {
                        params.put("latitude", String.valueOf(activity.getLatLng().latitude));
                        params.put("longitude", String.valueOf(activity.getLatLng().longitude));
                    } else {
                        params.put("latitude", String.valueOf(activity.getSelectedLocation().latitude));
                        params.put("longitude", String.valueOf(activity.getSelectedLocation().longitude));
                    }
                } else {
                    params.put("latitude", String.valueOf(activity.getSelectedLocation().latitude));
                    params.put("longitude", String.valueOf(activity.getSelectedLocation().longitude));
                }
                params.put("current_latitude", String.valueOf(Data.previousLatitude));
                params.put("current_longitude", String.valueOf(Data.previousLongitude));

                if (selfPickupCheckBox.isChecked()) {
                    params.put("self_pickup", String.valueOf(1));
                }

                if (couponString == null && getSelectedCoupon() != null && getSelectedCoupon().isCodeBased()) {
                    couponString = getSelectedCoupon().getCode();
                }
                if (couponString != null) {
                    params.put("refferal_code", couponString);
                }

                if (vehiclesList != null && !vehiclesList.isEmpty() && selectedVehicleId != -1 && vehicleType != 2217) {
                    params.put("vehicle_type", vehicleType + "");
                }

                if (isOnlinePaymentMode()) {
                    params.put("cart", buildCartItemsJson());
                } else {
                    params.put("cart", buildOrderItemsJson());
                }
                // order_amount is the subtotal without any plan price, in the two-digit format.
                params.put("order_amount", Utils.getTwoDigitFormat().format(getTotalAmount(false)));

                if (orderType == 2) {
                    params.put("store_id", "2");
                    params.put("group_id", "" + activity.getProductsResponse().getCategories().get(0).getCategoryPosition());
                } else if (isOnlinePaymentMode()) {
                    params.put("restaurant_id", String.valueOf(activity.getSelectedVendor().getRestaurantId()));
                    params.put("restaurant_data", new Gson().toJson(activity.getSelectedVendor(), MenusResponse.Vendor.class));
                }
                params.put("integrated", "1");
                params.put("client_id", Config.getClientId(activity));
                if (activity.getSlot() != null) {
                    params.put("user_selected_slot", String.valueOf(activity.getSlot().getDeliverySlotId()));
                }

                if (subscription != null) {
                    JSONObject subObj = new JSONObject();
                    // The id comes from the field; applySubscription assigns the field before
                    // calling, so it matches the argument.
                    subObj.put("subscription_id", this.subscription.getSubscriptionId());
                    params.put("subscription_info", subObj.toString());
                }
                if (orderType == 1) {
                    params.put("vendor_id", String.valueOf(activity.getVendorId()));
                }
                // the access token is kept out of the log
                HashMap<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("access_token");
                Log.i(TAG, "getAllProducts params=" + loggedParams.toString());

                final String finalCouponString = couponString;
                final boolean finalShowLoading = showLoading;
                Callback<UserCheckoutResponse> callback = new Callback<UserCheckoutResponse>() {
                    @Override
                    public void success(UserCheckoutResponse userCheckoutResponse, Response response) {
                        String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
                        try {
                            JSONObject jObj = new JSONObject(responseStr);
                            String message = JSONParser.getServerMessage(jObj);
                            if (!SplashNewActivity.handleApiErrors(getFreshActivity(FreshCheckoutMergedFragment.this), jObj)) {
                                int flag = jObj.getInt("flag");
                                if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag) {

                                    // The currency code and symbol are set from the reply before
                                    // any other processing reads them.
                                    currencyCode = userCheckoutResponse.getCurrencyCode();
                                    currencySymbol = userCheckoutResponse.getCurrency();

                                    // Cart rows and their adapter are settled first, so the steps
                                    // below work on the synced cart.
                                    processCheckoutResponse(userCheckoutResponse);
                                    setupChargesAdapter(userCheckoutResponse.getCurrencyCode(), userCheckoutResponse.getCurrency());

                                    // the screen is refreshed unless the activity takes over to change the city
                                    if (getCheckoutMode() != 1 || userCheckoutResponse.getCityId() == null || !getFreshActivity(FreshCheckoutMergedFragment.this).confirmCityChange(userCheckoutResponse.getCityId(), new FreshActivity.CityChangeCallback() {
                                        @Override
                                        public void onCityChangeConfirmed() {
                                            getFreshActivity(FreshCheckoutMergedFragment.this).isLoading = true;
                                            if (getFreshActivity(FreshCheckoutMergedFragment.this).getFreshFragment() != null) {
                                                getFreshActivity(FreshCheckoutMergedFragment.this).getSupportFragmentManager().popBackStack(FreshFragment.class.getName(), 1);
                                            } else {
                                                getFreshActivity(FreshCheckoutMergedFragment.this).getSupportFragmentManager().popBackStack(FreshCheckoutMergedFragment.class.getName(), 1);
                                            }
                                        }

                                        @Override
                                        public void onCityChangeCancelled() {
                                            applySubscription(getSubscription(FreshCheckoutMergedFragment.this), false);
                                        }
                                    })) {

                                        // The reply is stored before the refresh steps below,
                                        // which read it from the activity.
                                        getFreshActivity(FreshCheckoutMergedFragment.this).setCheckoutResponse(userCheckoutResponse);

                                        if(getFreshActivity(FreshCheckoutMergedFragment.this).getUserCheckoutResponse() != null
                                                && getFreshActivity(FreshCheckoutMergedFragment.this).getUserCheckoutResponse().getSubscriptionInfo() != null
                                                && getFreshActivity(FreshCheckoutMergedFragment.this).getUserCheckoutResponse().getSubscriptionInfo().getSubscriptionId() == null) {
                                            // A plan offer with no id means the plan could not be
                                            // added; a toast says so.
                                            Utils.showShortToast(getFreshActivity(FreshCheckoutMergedFragment.this), getFreshActivity(FreshCheckoutMergedFragment.this).getString(R.string.checkout_screen_alert_star_could_not_be_added, getString(com.razorpay.R.string.app_name)));
                                        }

                                        refreshDeliveryInfo();
                                        if (isOnlinePaymentMode()) {
                                            loadCoupons();
                                            // Menus charges from the reply replace the vendor's,
                                            // and updateMinOrderState below computes them.
                                            if (userCheckoutResponse.getCharges() != null) {
                                                getFreshActivity(FreshCheckoutMergedFragment.this).getVendorMenuResponse().setCharges(userCheckoutResponse.getCharges());
                                            }
                                        } else {
                                            applyCheckoutResponse(userCheckoutResponse);
                                        }
                                        getFreshActivity(FreshCheckoutMergedFragment.this).buttonPlaceOrder.setText(getActivity().getResources().getString(R.string.marketplace_screen_btn_place_order));
                                        Log.d(TAG,"" + userCheckoutResponse.getCheckoutData());
                                        setupBecomeStarUi();
                                        setupPaymentOptions();
                                        selectDeliverySlot(userCheckoutResponse.getDeliveryInfo());
                                        updateMinOrderState();
                                        updateAddressView();
                                        updateMinOrderLabel(userCheckoutResponse.getChatAvailable() == 1);

                                        if (isOnlinePaymentMode() && userCheckoutResponse.getRestaurantInfo() != null && !TextUtils.isEmpty(userCheckoutResponse.getRestaurantInfo().getMessage())) {
                                            DialogPopup.showSimpleAlert(activity, "", userCheckoutResponse.getRestaurantInfo().getMessage());
                                        }

                                        // Meals: the reply's early-bird discount state is compared
                                        // with the activity's filter; a change alerts unless
                                        // proceedWithoutCityChange, stores the new state and marks
                                        // the slot reserved. proceedWithoutCityChange, set after a
                                        // price mismatch, opens the mismatch dialog.
                                        if (getCheckoutMode() == 2) {
                                            if (Data.getMeals().getPromoCoupons() == null) {
                                                Data.getMeals().setPromoCoupons(new ArrayList<>());
                                            }
                                            Data.getMeals().getPromoCoupons().clear();
                                            if (userCheckoutResponse.getPromotions() != null) {
                                                Data.getMeals().getPromoCoupons().addAll(userCheckoutResponse.getPromotions());
                                            }
                                            if (userCheckoutResponse.getCoupons() != null) {
                                                Data.getMeals().getPromoCoupons().addAll(userCheckoutResponse.getCoupons());
                                            }

                                            boolean isDiscount = userCheckoutResponse.getDiscountInfo() != null && userCheckoutResponse.getDiscountInfo().isActive();
                                            if (isDiscount != getFreshActivity(FreshCheckoutMergedFragment.this).isFilterApplied()) {
                                                if (!proceedWithoutCityChange) {
                                                    DialogPopup.showSimpleAlert(getFreshActivity(FreshCheckoutMergedFragment.this), "", userCheckoutResponse.getEarlyBirdDiscountText(isDiscount));
                                                }
                                                getFreshActivity(FreshCheckoutMergedFragment.this).setFiltersChanged(isDiscount);
                                                getFreshActivity(FreshCheckoutMergedFragment.this).setSlotReserved(true);
                                            }
                                            if (proceedWithoutCityChange) {
                                                showPriceMismatchDialog();
                                            }
                                        } else if (getCheckoutMode() == 3) {
                                            if (Data.getMenusCheckout().getPromoCoupons() == null) {
                                                Data.getMenusCheckout().setPromoCoupons(new ArrayList<>());
                                            }
                                            Data.getMenusCheckout().getPromoCoupons().clear();
                                            if (userCheckoutResponse.getPromotions() != null) {
                                                Data.getMenusCheckout().getPromoCoupons().addAll(userCheckoutResponse.getPromotions());
                                            }
                                            if (userCheckoutResponse.getCoupons() != null) {
                                                Data.getMenusCheckout().getPromoCoupons().addAll(userCheckoutResponse.getCoupons());
                                            }
                                        }else if ((checkPrepaidMode())) {
                                            if (Data.getMenusCart().getPromoCoupons() == null) {
                                                Data.getMenusCart().setPromoCoupons(new ArrayList<>());
                                            }
                                            Data.getMenusCart().getPromoCoupons().clear();
                                            if (userCheckoutResponse.getPromotions() != null) {
                                                Data.getMenusCart().getPromoCoupons().addAll(userCheckoutResponse.getPromotions());
                                            }
                                            if (userCheckoutResponse.getCoupons() != null) {
                                                Data.getMenusCart().getPromoCoupons().addAll(userCheckoutResponse.getCoupons());
                                            }
                                        } else if (getCheckoutMode() == 8) {
                                            if (Data.getDeliveryCustomer() != null) {
                                                if (Data.getDeliveryCustomer().getPromoCoupons() == null) {
                                                    Data.getDeliveryCustomer().setPromoCoupons(new ArrayList<>());
                                                }
                                                Data.getDeliveryCustomer().getPromoCoupons().clear();
                                                if (userCheckoutResponse.getPromotions() != null) {
                                                    Data.getDeliveryCustomer().getPromoCoupons().addAll(userCheckoutResponse.getPromotions());
                                                }
                                                if (userCheckoutResponse.getCoupons() != null) {
                                                    Data.getDeliveryCustomer().getPromoCoupons().addAll(userCheckoutResponse.getCoupons());
                                                }
                                            } else {
                                                if (Data.getMenusCart().getPromoCoupons() == null) {
                                                    Data.getMenusCart().setPromoCoupons(new ArrayList<>());
                                                }
                                                Data.getMenusCart().getPromoCoupons().clear();
                                                if (userCheckoutResponse.getPromotions() != null) {
                                                    Data.getMenusCart().getPromoCoupons().addAll(userCheckoutResponse.getPromotions());
                                                }
                                                if (userCheckoutResponse.getCoupons() != null) {
                                                    Data.getMenusCart().getPromoCoupons().addAll(userCheckoutResponse.getCoupons());
                                                }
                                            }
                                        } else {
                                            if (Data.getMenus().getPromoCoupons() == null) {
                                                Data.getMenus().setPromoCoupons(new ArrayList<>());
                                            }
                                            Data.getMenus().getPromoCoupons().clear();
                                            if (userCheckoutResponse.getPromotions() != null) {
                                                Data.getMenus().getPromoCoupons().addAll(userCheckoutResponse.getPromotions());
                                            }
                                            if (userCheckoutResponse.getCoupons() != null) {
                                                Data.getMenus().getPromoCoupons().addAll(userCheckoutResponse.getCoupons());
                                            }
                                        }

                                        updateAddressView();
                                        // the offers of this reply, stored just above, are listed
                                        loadCoupons();
                                        updatePaymentOptions();
                                        refreshSlotsView();

                                        try {
                                            // When a payment was in progress, the activity's offer
                                            // is applied again by its index in the new list; the
                                            // flag is then cleared.
                                            if ((isPaymentInProgress())) {
                                                onCouponClicked(getPromoCoupons().indexOf(getFreshActivity(FreshCheckoutMergedFragment.this).getPromoCoupon()));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        setPaymentInProgress(false);
                                    }

                                    // A place-order response saved for this app type resumes its
                                    // UPI payment after the reply.
                                    if (Data.getPlaceOrderResponse(getFreshActivity(FreshCheckoutMergedFragment.this).getAppType()) != null) {
                                        getFreshActivity(FreshCheckoutMergedFragment.this).setPlaceOrderResponse(Data.getPlaceOrderResponse(getFreshActivity(FreshCheckoutMergedFragment.this).getAppType()));
                                        showIciciUpiStatus(Data.getPlaceOrderResponse(getFreshActivity(FreshCheckoutMergedFragment.this).getAppType()).getIcici(),
                                                String.valueOf(Data.getPlaceOrderResponse(getFreshActivity(FreshCheckoutMergedFragment.this).getAppType()).getOrderId()));
                                    }

                                } else {
                                    // Non-success reply: the pay slider is reset and the button
                                    // switches to "try again". With online payment and
                                    // out_of_range set, only an info message is shown. Otherwise a
                                    // dialog is shown whose dismissal re-enables payment for an
                                    // empty cart or goes back for a redirect.
                                    resetSliderUi();

                                    final int redirect = jObj.optInt("redirect", 0);
                                    final int emptyCart = jObj.optInt("empty_cart", 0);
                                    final int outOfRangeCheck = jObj.optInt("out_of_range", 0);

                                    if (isOnlinePaymentMode() && outOfRangeCheck == 1) {
                                        showInfoMessage(message);

                                    } else {
                                        DialogPopup.showSimpleDialog(getFreshActivity(FreshCheckoutMergedFragment.this), "", message, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                if (emptyCart == 1) {
                                                    setPaymentButtonEnabled(FreshCheckoutMergedFragment.this, true);

                                                } else if (redirect == 1) {
                                                    if (getFreshActivity(FreshCheckoutMergedFragment.this).getFreshSearchFragment() != null) {
                                                        getFreshActivity(FreshCheckoutMergedFragment.this).handleBack(false);
                                                    }
                                                    getFreshActivity(FreshCheckoutMergedFragment.this).handleBack(false);
                                                }
                                            }
                                        });
                                    }

                                    // The try-again text is what the pay button handler looks for
                                    // to re-run checkout instead of placing an order.
                                    getFreshActivity(FreshCheckoutMergedFragment.this).buttonPlaceOrder.setText(getFreshActivity(FreshCheckoutMergedFragment.this).getString(R.string.marketplace_screen_tv_try_again));

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure shows the server-error dialog; retry resends with
                            // the same coupon text.
                            showErrorDialog(DialogErrorType.SERVER_ERROR, finalCouponString);
                        }
                        if (finalShowLoading) {
                            // Only the call that opened the loading dialog dismisses it.
                            DialogPopup.dismissProgressDialog();
                        }

                        paymentOptionsContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

                        // Vehicle choices come from the reply; without them the vehicle section
                        // hides.
                        if (userCheckoutResponse.getVehiclesList() != null) {
                            setVehicleList(userCheckoutResponse.getVehiclesList());
                        } else {
                            cardsContainer.setVisibility(View.GONE);
                            chooseVehicleText.setVisibility(View.GONE);
                            cartItemsRecyclerView.setVisibility(View.GONE);
                        }

                        // Self pickup hides the delivery address row (paymentLayout is bound to
                        // relativeLayoutDeliveryAddress).
                        if (selfPickupCheckBox.isChecked()) {
                            paymentLayout.setVisibility(View.GONE);
                        } else {
                            paymentLayout.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.e(TAG, "paytmAuthenticateRecharge error" + error.toString());
                        if (finalShowLoading) {
                            DialogPopup.dismissProgressDialog();
                        }
                        showErrorDialog(DialogErrorType.CONNECTION_LOST, finalCouponString);
                    }
                };
                new HomeUtil().putDefaultParams(params);
                if (isOnlinePaymentMode()) {
                    RestClient.getMenusApiService().checkout(params, callback);

                } else {
                    RestClient.getFreshApiService().checkout(params, callback);

                }
            } else {
                showErrorDialog(DialogErrorType.NO_NET, couponString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LinearLayout cardsContainer;
    private RecyclerView cartItemsRecyclerView;
	/**
	 * Created once; its positive button runs the payment checks and places the order again. It
	 * gets the fresh cart adapter, charges adapter and item count.
	 */
	public void showPriceMismatchDialog() {
		if (priceMismatchDialog == null) {
			priceMismatchDialog = CheckoutPriceMismatchDialog.newInstance(activity);
		}
		priceMismatchDialog.setData(new CheckoutPriceMismatchDialog.CheckoutPriceMismatchDialogListener() {
			@Override
			public void onNegativeClick() {
				//do nothing
			}

			@Override
			public void onPositiveClick() {
			    validateAndPlaceOrder();
			}

		}, cartItemsAdapter, chargesAdapter, cartItemCount).show();
	}
	private TextView addressTextView;

	/**
	 * Add more drops the plan and re-runs checkout without it.
	 */
	@Override
	public void onAddMoreClicked() {
        subscription = null;
        applySubscription(null, false);
	}
	/**
	 * Type 0 removes the row and leaves the screen if the cart is empty; with items left, the
	 * server refreshes or the offer is dropped.
	 */
	@Override
	public void onItemDecremented(int position, int type) {
		couponEditText.clearFocus();
		cartModified = true;
        updateMinOrderState();
        if (type == 0) {
            cartItems.remove(position);
            updateEmptyCartState();
        }
        if (cartItems.size() > 0) {
            if (!handleCompletedCheckout()) {
                refreshCouponIfApplied();
            }
        }
	}

	/** A menu item's quantity went up by one: same refresh as a decrement, nothing leaves the cart. */
	@Override
	public void onItemIncremented(int position, int newQuantity) {
		couponEditText.clearFocus();
		cartModified = true;
		updateMinOrderState();
		if (!handleCompletedCheckout()) {
			refreshCouponIfApplied();
		}
	}

	/** Minus on the menus cart's subscription row takes the subscription off, as on the fresh cart. */
	@Override
	public void onSubscriptionTapped() {
		applySubscription(null, false);
	}

	@Override
	public boolean canDecrement(int position, SubItem subItem) {
		// The activity decides whether a row may go lower.
		return activity.canDecrementItem(position, subItem);
	}

	/** An item that cannot go lower leaves the cart through the decrement path (quantity 0 drops it). */
	@Override
	public void onRemoveRequested(int position, SubItem subItem) {
		subItem.setSubItemQuantitySelected(0);
		onDecremented(position, subItem);
	}

	/** A code typed in the coupon dialog is sent with the next checkout call. */
	@Override
	public void onCouponApplied(String applyCouponName) {
		submitCheckout(subscription, false, applyCouponName);
	}

	/**
	 * Stores the reply's vehicles and picks the first flagged as selected, else index 0: flags [0,
	 * 1, 0] give 1. The adapter is made once, and a pick re-runs checkout. It is attached only
	 * when a saved address matched (isLoading), on the first pass, and updated on later ones. More
	 * than one vehicle plus the vehicle_list_menus flag show the section.
	 */
	public void setVehicleList(List<UserCheckoutResponse.VehiclesList> vehiclesList) {
        this.vehiclesList = vehiclesList;

        // pick the vehicle flagged as selected, else the first one
        for (int i = 0; i < vehiclesList.size(); i++) {
            if (vehiclesList.get(i).getIsSelected() != null &&
                    vehiclesList.get(i).getIsSelected() == 1) {
                selectedVehicleId = i;
                break;
            } else {
                selectedVehicleId = 0;
            }
        }

        // An empty list leaves selectedVehicleId as it was, and the else branch hides the section.
        if (this.vehiclesList != null && !this.vehiclesList.isEmpty()) {

            vehicleType = vehiclesList.get(selectedVehicleId).getType();
		    if (vehicleTypeAdapter == null) {
                vehicleTypeAdapter = new VehicleTypeAdapterMenus(activity, vehiclesList, selectedVehicleId,
                        new VehicleTypeAdapterMenus.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(UserCheckoutResponse.VehiclesList vehiclesList, int pos) {
                                selectedVehicleId = pos;
                                vehicleType = getVehiclesList(FreshCheckoutMergedFragment.this)
                                                .get(selectedVehicleId).getType();
                                applySubscription(getSubscription(FreshCheckoutMergedFragment.this), false);
                            }
                        });
            }
            if (isLoading) {
                if(retryCount == 0) {
                    cardsContainer.setVisibility(View.VISIBLE);
                    cartItemsRecyclerView.setVisibility(View.VISIBLE);
                    cartItemsRecyclerView.setAdapter(vehicleTypeAdapter);
                    retryCount++;
                }
                else{
                    cartItemsRecyclerView.setVisibility(View.VISIBLE);
                    vehicleTypeAdapter.updateList(vehiclesList);
                }
            }
            if (this.vehiclesList.size() > 1 && getResources().getBoolean(R.bool.vehicle_list_menus)) {
                cardsContainer.setVisibility(View.VISIBLE);
                cartItemsRecyclerView.setVisibility(View.VISIBLE);
                chooseVehicleText.setVisibility(View.VISIBLE);
            }
            else {
                cardsContainer.setVisibility(View.GONE);
                cartItemsRecyclerView.setVisibility(View.GONE);
                chooseVehicleText.setVisibility(View.GONE);
            }
            // Posted so the scroll runs after the list has laid out.
            cartItemsRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    cartItemsRecyclerView.smoothScrollToPosition(
                            selectedVehicleId);
                }
            });
        } else {
            chooseVehicleText.setVisibility(View.GONE);
            cardsContainer.setVisibility(View.GONE);
            cartItemsRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Refreshes the address card. Without address text and with a reply,
     * refreshDeliveryAddress(true, false) is asked first. With a reply and an address, the text
     * shows with a home, work or other icon and label by a case-insensitive match against the
     * localized names; otherwise an add-address prompt shows with an exclamation icon and a red
     * chevron.
     */
    public  void updateAddressView(){
        try{
            // with no address typed, the checkout's last used address is taken
            if(TextUtils.isEmpty(activity.getSearchQuery()) && activity.getUserCheckoutResponse() != null) {
                activity.refreshDeliveryAddress(true, false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //change address
        checkIcon.setImageResource(R.drawable.ic_loc_other);
        int iconPadding = 0;
        checkIcon.setPaddingRelative(iconPadding, iconPadding, iconPadding, iconPadding);
        addressNameText.setVisibility(View.GONE);
        addressTextView.setTextColor(activity.getResources().getColor(R.color.text_color));
        if (!isCheckoutEmpty() && !TextUtils.isEmpty(activity.getSearchQuery())) {
            addressTextView.setVisibility(View.VISIBLE);
            totalText.setVisibility(View.GONE);
            addressChevronView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_back_pay_selector));
            addressChevronView.setVisibility(View.VISIBLE);
            addressTextView.setText(activity.getSearchQuery());
            loadSearchResult();
            checkIcon.setImageResource(R.drawable.ic_loc_other);
            if(!TextUtils.isEmpty(activity.getFeedSortText())) {
                addressNameText.setVisibility(View.VISIBLE);
                addressTextView.setTextColor(activity.getResources().getColor(R.color.text_color_light));
                if (activity.getFeedSortText().equalsIgnoreCase(activity.getString(R.string.checkout_screen_tv_home))) {
                    checkIcon.setImageResource(R.drawable.ic_home);
                    addressNameText.setText(activity.getString(R.string.checkout_screen_tv_home));
                } else if (activity.getFeedSortText().equalsIgnoreCase(activity.getString(R.string.checkout_screen_tv_work))) {
                    checkIcon.setImageResource(R.drawable.ic_work);
                    addressNameText.setText(activity.getString(R.string.checkout_screen_tv_work));
                } else {
                    checkIcon.setImageResource(R.drawable.ic_loc_other);
                    addressNameText.setText(activity.getFeedSortText());
                }
            }

        } else {
            addressTextView.setText(activity.getResources().getString(R.string.checkout_screen_tv_add_address));
            checkIcon.setImageResource(R.drawable.ic_exclamation_address);
            // mutate gives this view its own drawable state, so the red tint does not reach other
            // users of the same drawable.
            addressChevronView.getDrawable().mutate().setColorFilter(ContextCompat.getColor(activity, R.color.red_alert_no_address), PorterDuff.Mode.SRC_ATOP);
            int padding = activity.getResources().getDimensionPixelSize(R.dimen.dp_2);
            checkIcon.setPaddingRelative(padding, padding, padding, padding);
            addressTextView.setVisibility(View.GONE);
            totalText.setVisibility(View.VISIBLE);
        }
    }




	private int pageIndex = 1;
	private RecyclerView cartItemsRecycler;
	private ImageView addPayStackCardIcon;
	private LinearLayout mainLayout;
	private TextView upiText;
	private TextView telrText;
	private RelativeLayout deliveryFromRow;
	private TextView deliveryTimeText;
	private TextView labelOrMinOrder;
	private View loaderView;
	private CardView couponCard2;
	/**
	 * Reset here for each new view, so onResume loads the checkout once per view.
	 */
	private boolean dataLoaded = false;
	private TextView deliveryInstructionsLabel;
	private boolean lastHistoryApplied = false;

	/**
	 * Inflates and binds the checkout view, resets per-visit state, applies the last history
	 * address once, and wires the payment rows, place-order button, slider and cart toggles.
	 * Loading the checkout waits for onResume.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_fresh_checkout_merged, container, false);

		// The no-offer coupon gets its localized title before the activity's offer is set to it
		// further down.
		selectedCoupon = new CouponInfo(-1, getString(R.string.checkout_screen_tv_dont_apply_coupon_on_this_ride));
		cartModified = false;

		activity = (FreshActivity) getActivity();
		activity.setTopBarForFragment(this);
		activity.setCouponApplied(false);
		// orderType comes from the sp_apptype preference, or Data.maxRecentItems when unset.
		orderType = Prefs.with(activity).getInt("sp_apptype", Data.maxRecentItems);

		GAUtils.trackScreen(activity.getOrderPrefix()+"Checkout ");
		GAUtils.trackScreen(activity.getOrderPrefix()+"Checkout V2 ");

		labelOrMinOrder = (TextView) rootView.findViewById(R.id.labelOrMinOrder);
		labelOrMinOrder.setTypeface(labelOrMinOrder.getTypeface(), Typeface.BOLD);

		rootLayout= (RelativeLayout)rootView.findViewById(R.id.linearLayoutRoot);
		loaderView = rootView.findViewById(R.id.lySelfPickup);

		selfPickupCheckBox = (CheckBox) rootView.findViewById(R.id.cbSelfPickup);
		// Toggling self pickup re-runs checkout, which sends self_pickup and the matching
		// coordinates.
		selfPickupCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				applySubscription(getSubscription(FreshCheckoutMergedFragment.this),false);
			}
		});

		deliveryChargeText=(TextView) rootView.findViewById(R.id.tv_min_order_label);
		minOrderLayout=(LinearLayout) rootView.findViewById(R.id.layout_min_order);

		minOrderLabel = (TextView) rootView.findViewById(R.id.tv_order_via_fatafaat);
		minOrderLabel.setTypeface(minOrderLabel.getTypeface(), Typeface.BOLD);
		minOrderLabel.setText(getString(R.string.checkout_screen_tv_action_order_via_fatafat, getString(R.string.fatafat_text)));
		minOrderLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					GAUtils.logEvent("F ", "Min Order ", "Order Via Fatafat ");
					shareOrderViaChat(getFreshActivity(FreshCheckoutMergedFragment.this),
							cartItems, subItems,
							getFreshActivity(FreshCheckoutMergedFragment.this),
							getSubtotal(FreshCheckoutMergedFragment.this),
							currencyCode,
							currencySymbol);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		try {
			if (this.rootLayout != null) {
				new ASSL(activity, rootLayout, 1134, 720, Boolean.FALSE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		lastHistoryApplied = false;
		bus = activity.getBus();
		dataLoaded = false;

		checkoutSaveData = new CheckoutSaveData();

		// Menus mode resets vehicle state, rebuilds cartItems from the vendor menu and shows the
		// self-pickup row by the vendor's delivery flag.
		if(isOnlinePaymentMode()) {
			try {
				if (cartItems == null) {
					cartItems = new ArrayList<>();
				}
				cartItems.clear();
				vehicleTypeAdapter=null;
				vehicleType=2217;
				selectedVehicleId=-1;
				this.vehiclesList = null;
				isLoading = false;
				retryCount = 0;

				loadSearchResult();
				cartItems = collectInStockItems(activity, cartItems);
				setViewVisibility(this.activity.getVendorMenuResponse().getVendorInfo().getDeliveryInfo().getFlag(), loaderView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Fresh mode takes the activity's reversed cart; meals orders also note the first
			// category's position.
			subItems = this.activity.getReversedCartItems();
			try {
				if(orderType==2 && activity.getProductsResponse()!=null && activity.getProductsResponse().getCategories()!=null) {
					pageIndex = activity.getProductsResponse().getCategories().get(0).getCategoryPosition();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		try {
			// A last history entry whose address id matches a saved address sets the activity's
			// address index and sort order; the entry is cleared afterwards, so it applies once.
			if (Data.getLastHistoryDatum() != null) {
				HomeUtil homeUtil = new HomeUtil();
				ArrayList<SearchResult> searchResults = homeUtil.getSearchResults(activity);
				for (SearchResult searchResult : searchResults) {
					if (Data.getLastHistoryDatum().getAddressId().equals(searchResult.getServerId())) {
						activity.setSubCategoryIndex(String.valueOf(Data.getLastHistoryDatum().getAddressId()));
						activity.setSortOrder(searchResult.getTypeCode());
						break;
					}
				}
				activity.setSlotReserved(true);
				lastHistoryApplied = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Data.setLastHistoryDatum(null);


		// The location is stored as a new LatLng with the same coordinates.
		activity.setLocation(new LatLng(activity.getLatLng().latitude, activity.getLatLng().longitude));

		((TextView) rootView.findViewById(R.id.textViewDeliverySlot)).setTypeface(Fonts.getRegular(activity));
		((TextView) rootView.findViewById(R.id.textViewDeliveryAddress)).setTypeface(Fonts.getRegular(activity));
		((TextView) rootView.findViewById(R.id.textViewPaymentVia)).setTypeface(Fonts.getRegular(activity));
		((TextView) rootView.findViewById(R.id.textViewOffers)).setTypeface(Fonts.getRegular(activity));

		bottomLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutCartTop);
		cartItemsText = (TextView) rootView.findViewById(R.id.textViewCartItems);
		cartItemsText.setTypeface(Fonts.getRegular(activity));
		cartTotalText2 = (TextView) rootView.findViewById(R.id.textViewCartTotalUndiscount);
		cartTotalText2.setTypeface(Fonts.getRegular(activity));
		cartTotalText2.setText(product.clicklabs.jugnoo.utils.Utils.getCurrencySymbol(Data.autoData.getCurrency()) + "0");

		backIcon = (ImageView) rootView.findViewById(R.id.imageViewCartArrow);
		backImageView = (ImageView) rootView.findViewById(R.id.imageViewDeleteCart);
		cartImage = (ImageView) rootView.findViewById(R.id.imageViewCartSep);
		cartExpansionLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutCartExpansion);

		becomeStarText = (TextView) rootView.findViewById(R.id.tvBecomeStar);
		becomeStarText.setTypeface(Fonts.getRegular(activity));
		becomeStarText.setText(getString(R.string.checkout_screen_tv_become_a_mivevex_star, getString(com.razorpay.R.string.app_name)));

		cartTotalText = (TextView) rootView.findViewById(R.id.tvStarOffer);
		cartTotalText.setTypeface(Fonts.getRegular(activity));

		cartListView = (NonScrollListView) rootView.findViewById(R.id.listViewCart);
		rvCheckoutItems = (RecyclerView) rootView.findViewById(R.id.rvStripeCards);
		rvCheckoutItems.setLayoutManager(new LinearLayoutManager(activity));
		rvCheckoutItems.setHasFixedSize(false);

		cartRecycler = (RecyclerView) rootView.findViewById(R.id.rvPayStackCards);
		cartRecycler.setLayoutManager(new LinearLayoutManager(activity));
		cartRecycler.setHasFixedSize(false);
		chargesListView=(NonScrollListView)rootView.findViewById(R.id.listViewCharges);
		// The bill starts with the sub-total and total rows, both at the wallet balance until the
		// first updateMinOrderState.
		taxes = new ArrayList<>();
		chargeTaxes = new ArrayList<>();
		selectedTax = new Tax(activity.getString(R.string.checkout_screen_tv_sub_total), activity.getWalletBalance());
		deliveryTax = new Tax(activity.getString(R.string.checkout_screen_tv_total).toUpperCase(), activity.getWalletBalance());
		taxes.add(selectedTax);
		taxes.add(deliveryTax);

		deliverySlotLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutDeliverySlot);
		cartItemsRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerViewDeliverySlots);
		cartItemsRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
		cartItemsRecycler.setItemAnimator(new DefaultItemAnimator());
		cartItemsRecycler.setHasFixedSize(false);


		// The adapter shares the slots list that updateDeliverySlots refills.
		deliverySlotsAdapter = new DeliverySlotsAdapter(activity, slots, this);
		cartItemsRecycler.setAdapter(deliverySlotsAdapter);

		emptySlotsText = (TextView) rootView.findViewById(R.id.textViewNoDeliverySlot);
		emptySlotsText.setTypeface(Fonts.getRegular(activity));
		emptySlotsText.setVisibility(View.GONE);

		// Menus orders have no delivery slots, so the section is hidden.
		if(isOnlinePaymentMode()){
			deliverySlotLayout.setVisibility(View.GONE);
		}

		deliveryInstructionsLabel = (TextView) rootView.findViewById(R.id.textViewDeliveryInstructions);
		deliveryInstructionsLabel.setTypeface(Fonts.getRegular(activity));
		// couponEditText is the delivery-instructions field; its label and hint depend on the
		// mode.
		couponEditText = (EditText) rootView.findViewById(R.id.editTextDeliveryInstructions);
		couponEditText.setTypeface(Fonts.getMedium(activity));
		if(isOnlinePaymentMode()){
			deliveryInstructionsLabel.setText(R.string.checkout_screen_tv_delivery_instructions_for_menus);
			couponEditText.setHint(R.string.checkout_screen_et_add_special_notes_for_menus);
		} else {
			deliveryInstructionsLabel.setText(R.string.checkout_screen_tv_delivery_instructions);
			couponEditText.setHint(R.string.checkout_screen_et_add_special_notes);
		}

		paymentLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutDeliveryAddress);
		balanceLayout=(LinearLayout) rootView.findViewById(R.id.lyDeluveryAddress);
		checkIcon=(ImageView)rootView.findViewById(R.id.imageViewAddressType);
		addressChevronView = (ImageView) rootView.findViewById(R.id.imageViewDeliveryAddressForward);
		addressNameText = (TextView) rootView.findViewById(R.id.textViewAddressName);
		addressNameText.setTypeface(Fonts.getRegular(activity));
		addressTextView = (TextView) rootView.findViewById(R.id.textViewAddressValue);
		addressTextView.setTypeface(Fonts.getMedium(activity));
		totalText = (TextView) rootView.findViewById(R.id.tv_no_address_alert);
		deliveryFromLayout = (LinearLayout) rootView.findViewById(R.id.llDeliveryFrom);
		deliveryFromRow = (RelativeLayout) rootView.findViewById(R.id.rlDeliveryFrom);
		deliveryNameLabel = (TextView) rootView.findViewById(R.id.tvRestName);
		addressText = (TextView) rootView.findViewById(R.id.tvRestAddress);
		divider = rootView.findViewById(R.id.shadow_top_min_order);
		paymentOptionsContainer = (LinearLayout) rootView.findViewById(R.id.linearLayoutWalletContainer);
		// Payment rows stay hidden until setupPaymentOptions runs on a reply.
		paymentOptionsContainer.setVisibility(View.GONE);
		paytmLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutPaytm);
		stripeCardLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutStripeCard);
		addPayStackCardLayout = (RelativeLayout) rootView.findViewById(R.id.relativeAddPayStackCard);
		iciciUpiLayout = (RelativeLayout) rootView.findViewById(R.id.rlIciciUpi);
		mobikwikLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutMobikwik);
		freeChargeLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutFreeCharge);
		mivevexPayLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutMivevexPay);
		cashLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutCash);
		etIciciUpiId= (EditText) rootView.findViewById(R.id.edtIciciVpa);
		couponText=(TextView) rootView.findViewById(R.id.tv_label_below_edt_icici);
		editIcon = (ImageView) rootView.findViewById(R.id.imageViewPaytmRadio);
		ivPayStackRadio = (ImageView) rootView.findViewById(R.id.imageViewPayStackRadio);
		cartIcon = (ImageView) rootView.findViewById(R.id.imageViewStripeRadio);
		addStripeCardIcon = (ImageView) rootView.findViewById(R.id.imageViewAddStripeCard);
		addPayStackCardIcon = (ImageView) rootView.findViewById(R.id.imageViewAddPayStackCard);
		addPaytmIcon = (ImageView) rootView.findViewById(R.id.imageViewAddPaytm);
		ivMobikwikRadio = (ImageView) rootView.findViewById(R.id.imageViewRadioMobikwik);
		freeChargeIcon = (ImageView) rootView.findViewById(R.id.ivRadioIciciUpi);
		ivWalletRadio = (ImageView) rootView.findViewById(R.id.imageViewAddMobikwik);
		cashIcon = (ImageView) rootView.findViewById(R.id.imageViewRadioFreeCharge);
		addFreeChargeIcon = (ImageView) rootView.findViewById(R.id.imageViewAddFreeCharge);
		iciciIcon = (ImageView) rootView.findViewById(R.id.imageViewRadioMivevexPay);
		addMivevexPayIcon = (ImageView) rootView.findViewById(R.id.imageViewAddMivevexPay);
		cashRadio = (ImageView) rootView.findViewById(R.id.imageViewCashRadio);
		paytmValueText = (TextView) rootView.findViewById(R.id.textViewPaytmValue);
		stripeCardNumberText = (TextView) rootView.findViewById(R.id.tvStripeCardNumber);
		couponCountText = (TextView) rootView.findViewById(R.id.tvPayStackCardNumber);
		stripeCardIcon = (ImageView) rootView.findViewById(R.id.ivStripeCardIcon);
		payStackCardIcon = (ImageView) rootView.findViewById(R.id.ivPayStackIcon);



		paytmValueText.setTypeface(Fonts.getRegular(activity));
		stripeCardNumberText.setTypeface(Fonts.getRegular(activity));
		couponCountText.setTypeface(Fonts.getRegular(activity));

		mobikwikValueText = (TextView) rootView.findViewById(R.id.textViewMobikwikValue);
		mobikwikValueText.setTypeface(Fonts.getRegular(activity));
		freeChargeValueText = (TextView) rootView.findViewById(R.id.textViewFreeChargeValue);
		freeChargeValueText.setTypeface(Fonts.getRegular(activity));


		((TextView) rootView.findViewById(R.id.textViewCash)).setTypeface(Fonts.getRegular(activity));
		((TextView) rootView.findViewById(R.id.textViewMivevexPay)).setTypeface(Fonts.getRegular(activity));
		razorPayLayout = (RelativeLayout)rootView.findViewById(R.id.rlOtherModesToPay);
		telrLayout = (RelativeLayout)rootView.findViewById(R.id.rlTelr);
		ivRazorPayRadio = (ImageView)rootView.findViewById(R.id.ivOtherModesToPay);
		deliveryIcon = (ImageView)rootView.findViewById(R.id.ivTelr);
		otherModesText  = (TextView) rootView.findViewById(R.id.tvOtherModesToPay);
		telrText  = (TextView) rootView.findViewById(R.id.tvTelr);

		rlTaxCharges = (RelativeLayout)rootView.findViewById(R.id.rlUPI);
		ivRazorPayUpiRadio =(ImageView)rootView.findViewById(R.id.ivUPI);
		upiText = (TextView) rootView.findViewById(R.id.tvUPI);

		noCouponsText = (TextView) rootView.findViewById(R.id.tvNoAvailableOffers);
		noCouponsText.setTypeface(Fonts.getRegular(activity));
		telrText.setTypeface(Fonts.getRegular(activity));

		couponCard = (CardView) rootView.findViewById(R.id.cvOffersAvailable);
		couponsLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutOffers);
		couponsRecycler = (RecyclerView) rootView.findViewById(R.id.listViewOffers);
		couponsRecycler.setNestedScrollingEnabled(false);
		couponsRecycler.setLayoutManager(new LinearLayoutManager(activity));
		// The offers adapter starts with promoCoupons; loadCoupons later gives it the current
		// list.
		promoCouponsAdapter = new PromoCouponsRecyclerAdapter(activity, R.layout.list_item_fresh_promo_coupon,
				promoCoupons, this, couponsRecycler);
		couponsRecycler.setAdapter(promoCouponsAdapter);
		scrollView = (ScrollView) rootView.findViewById(com.razorpay.R.id.scrollView);
		mainLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutMain);
		deliveryTimeText = (TextView) rootView.findViewById(R.id.textViewScroll);

		addressCard = (CardView) rootView.findViewById(R.id.cvStarSavings);
		addressCard.setVisibility(View.GONE);
		((TextView) rootView.findViewById(R.id.tvStarSavings)).setTypeface(Fonts.getRegular(activity));
		cashbackLabel = (TextView) rootView.findViewById(R.id.tvStarSavingsValue);
		cashbackLabel.setTypeface(Fonts.getRegular(activity));

		becomeStarCard = (CardView) rootView.findViewById(R.id.cvBecomeStar);
		becomeStarCard.setVisibility(View.GONE);

		spinner = (MySpinner) rootView.findViewById(R.id.simpleSpinner);

		addStarButton = (Button) rootView.findViewById(R.id.btnAddStar);

		cardsContainer = (LinearLayout) rootView.findViewById(R.id.linearLayoutDeliveryVehicles);
		chooseVehicleText = (TextView) rootView.findViewById(R.id.textViewChooseVehicle);
		couponCard2 = (CardView) rootView.findViewById(R.id.cvVehicles);
		cartItemsRecyclerView = (RecyclerView) rootView.findViewById(R.id.rvVehicles);
		cartItemsRecyclerView.setVisibility(View.GONE);
		cartItemsRecyclerView.setLayoutManager(new LinearLayoutManagerForResizableRecyclerView(activity, LinearLayoutManager.HORIZONTAL, false));
		cartItemsRecyclerView.setItemAnimator(new DefaultItemAnimator());
		try {
			activity.sliderText.setText(getString(R.string.marketplace_screen_tv_swipe_to_confirm));
		} catch (Exception e) {
		}


		displayMetrics = new DisplayMetrics();
	 	activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// footerLayoutParams is the thumb's own layout params object, so margin changes followed
		// by updateViewLayout move the thumb.
		footerLayoutParams = (RelativeLayout.LayoutParams) activity.tvSlide.getLayoutParams();


		iciciHintLabel= (TextView) rootView.findViewById(R.id.tvUPICashback);
		iciciHintLabel.setTypeface(iciciHintLabel.getTypeface(), Typeface.ITALIC);

		// Add star turns the chosen plan JSON into a subscription and re-runs checkout with it.
		addStarButton.setOnClickListener(new View.OnClickListener() {
			@Override
			    public void onClick(View view) {
				setSubscription(FreshCheckoutMergedFragment.this,
						new Gson().fromJson(paymentReference, SubscriptionData.Subscription.class));
				applySubscription(getSubscription(FreshCheckoutMergedFragment.this),false);
				GAUtils.logEventWithParams(getFreshActivity(FreshCheckoutMergedFragment.this).getOrderPrefix(),
						"Checkout Subscription ", "Add ", "subscription_title",
						getSubscription(FreshCheckoutMergedFragment.this).getPlanString());
			}
		});


		// An empty listener still makes the container clickable, so taps on it are consumed there.
		activity.rlSliderContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});



		// Delivery-from goes back to the menu; with neither menus nor merchant info fragment
		// present, the activity's isMenuAddonShown is set first.
		deliveryFromRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(getActivity() instanceof FreshActivity){
					if(isOnlinePaymentMode()){
						GAUtils.logEvent(getFreshActivity(FreshCheckoutMergedFragment.this).getOrderPrefix(), "Checkout ", "Delivery From Click ");
					}
				}
				if(getFreshActivity(FreshCheckoutMergedFragment.this).getMenusFragment()==null
						&& getFreshActivity(FreshCheckoutMergedFragment.this).findMerchantInfoFragment()==null)
					getFreshActivity(FreshCheckoutMergedFragment.this).isMenuAddonShown = true;
				getFreshActivity(FreshCheckoutMergedFragment.this).handleBack(false);
			}
		});

		deliveryFromRow.setMinimumHeight((int) (116 * ASSL.minRatio()));
		// Every row shares one listener that switches on the view id.
		cashLayout.setOnClickListener(paymentOptionClickListener);
		paytmLayout.setOnClickListener(paymentOptionClickListener);
		stripeCardLayout.setOnClickListener(paymentOptionClickListener);
		addPayStackCardLayout.setOnClickListener(paymentOptionClickListener);
		mobikwikLayout.setOnClickListener(paymentOptionClickListener);
		freeChargeLayout.setOnClickListener(paymentOptionClickListener);
		mivevexPayLayout.setOnClickListener(paymentOptionClickListener);
		rlTaxCharges.setOnClickListener(paymentOptionClickListener);
		razorPayLayout.setOnClickListener(paymentOptionClickListener);
		telrLayout.setOnClickListener(paymentOptionClickListener);
		iciciUpiLayout.setOnClickListener(paymentOptionClickListener);
		// Checkout starts with no offer applied.
		activity.setPromoCoupon(selectedCoupon);

		// The address row opens the activity's delivery address list over the root layout.
		paymentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFreshActivity(FreshCheckoutMergedFragment.this).getTransactionUtils().showDeliveryAddresses(
						getFreshActivity(FreshCheckoutMergedFragment.this),
						getFreshActivity(FreshCheckoutMergedFragment.this).getRootLayout(), false);
			}
		});

		// Place-order checks run in a fixed order and the first failure wins: menu minimum order,
		// the try-again label, missing slot in the slot flow, missing address unless the wallet
		// box is checked, then the payment SDK's own check. Every failure path calls
		// resetSliderUi; only a pass saves the note and goes on to validateAndPlaceOrder.
		activity.buttonPlaceOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isOnlinePaymentMode() && getTotalAmount(false)
						< getFreshActivity(FreshCheckoutMergedFragment.this).getSelectedVendor().getMinimumOrderAmount()) {
					Utils.showShortToast(getFreshActivity(FreshCheckoutMergedFragment.this), getResources().getString(R.string.checkout_screen_tv_minimum_order_amount_is_format,
							product.clicklabs.jugnoo.utils.Utils.getCurrencySymbol(Data.autoData.getCurrency()),
							Utils.getWholeNumberFormat().format(getFreshActivity(FreshCheckoutMergedFragment.this).getSelectedVendor().getMinimumOrderAmount())));
					resetSliderUi();
				} else if (getFreshActivity(FreshCheckoutMergedFragment.this).buttonPlaceOrder.getText().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.marketplace_screen_tv_try_again))) {
					applySubscription(getSubscription(FreshCheckoutMergedFragment.this), false);
				} else if (!isOnlinePaymentMode() && getFreshActivity(FreshCheckoutMergedFragment.this).getSlot() == null) {
					product.clicklabs.jugnoo.utils.Utils.showAlert(getFreshActivity(FreshCheckoutMergedFragment.this),
							getFreshActivity(FreshCheckoutMergedFragment.this).getResources().getString(R.string.checkout_screen_alert_please_select_a_delivery_slot));
					resetSliderUi();
				} else if (!selfPickupCheckBox.isChecked() && (isCheckoutEmpty() || TextUtils.isEmpty(
						getFreshActivity(FreshCheckoutMergedFragment.this).getSearchQuery()))) {
					product.clicklabs.jugnoo.utils.Utils.showAlert(getFreshActivity(FreshCheckoutMergedFragment.this),
							getFreshActivity(FreshCheckoutMergedFragment.this).getResources().getString(R.string.checkout_screen_alert_please_select_a_delivery_address));
					resetSliderUi();

				} else if (MyApplication.getInstance().getWalletCore().showCouponWalletAlert(getFreshActivity(FreshCheckoutMergedFragment.this),
						getFreshActivity(FreshCheckoutMergedFragment.this).getPaymentOption().getOrdinal(),
						getFreshActivity(FreshCheckoutMergedFragment.this).getPromoCoupon())) {
					// The note is saved only when the checks pass, just before
					// validateAndPlaceOrder.
					getFreshActivity(FreshCheckoutMergedFragment.this).setDeliveryNote(getCouponEditText(FreshCheckoutMergedFragment.this).getText().toString().trim());
					validateAndPlaceOrder();
					isOrderPending = false;
				} else {
					resetSliderUi();
				}
			}
		});

		backImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFreshActivity(FreshCheckoutMergedFragment.this).showDeleteCartDialog();
			}
		});



		// Tapping the cart header toggles the item list, the delete icon and the arrow's rotation.
		bottomLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(cartListView.getVisibility()==View.VISIBLE) {
					backImageView.setVisibility(View.GONE);
					cartListView.setVisibility(View.GONE);
					cartImage.setVisibility(View.GONE);
					backIcon.setRotation(180);
				} else {
					backImageView.setVisibility(View.VISIBLE);
					cartListView.setVisibility(View.VISIBLE);
					cartImage.setVisibility(View.GONE);
					backIcon.setRotation(0);
				}
			}
		});


		// Each edit of the notes field is written to the activity at once.
		couponEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				getFreshActivity(FreshCheckoutMergedFragment.this).setDeliveryNote(""+s);
			}
		});

		checkoutSaveData=activity.getCheckoutSaveData();
		// The saved special instructions become the activity's delivery note.
		activity.setDeliveryNote(checkoutSaveData.getSpecialInstructions());
			cartExpansionLayout.setVisibility(View.VISIBLE);
			backImageView.setVisibility(View.GONE);

			isOrderPending = false;
		activity.setOverlayEnabled(true);
		activity.tvSlide.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The slider tracks the finger in raw screen x minus an offset from
				// sliderTouchStartX. Releasing before 60% of the travel span (slider width minus
				// half the thumb) snaps back through resetSliderUi; otherwise the thumb is pushed
				// to the end and a place-order click is fired.
				switch (event.getAction()) {

					case MotionEvent.ACTION_DOWN:
						sliderTouchStartX = event.getRawX();
						GAUtils.logEvent(getFreshActivity(FreshCheckoutMergedFragment.this).getOrderPrefix(), "Checkout ", "Pay Slider Started ");

						break;

					case MotionEvent.ACTION_UP:
						// Example with a 600 px slider and a 100 px thumb: the bar is (600 - 50) x
						// 0.6 = 330 px, so releasing after 300 px snaps back, while releasing
						// after 340 px moves the thumb to margin 500 and clicks the button.
						if((event.getRawX() -sliderTouchStartX) < ((getFreshActivity(FreshCheckoutMergedFragment.this).relativeLayoutSlider.getWidth()
								- getFreshActivity(FreshCheckoutMergedFragment.this).tvSlide.getWidth()/2) * 0.6F)){
							resetSliderUi();
						}else {
							animateSliderTo(getFooterLayoutParams(FreshCheckoutMergedFragment.this).getMarginStart(),
									getFreshActivity(FreshCheckoutMergedFragment.this).relativeLayoutSlider.getWidth()
									- getFreshActivity(FreshCheckoutMergedFragment.this).tvSlide.getWidth());
							setSliderConfirmedUi();
							// The slide ends with a click, so the button's checks decide whether
							// the order goes ahead.
							getFreshActivity(FreshCheckoutMergedFragment.this).buttonPlaceOrder.performClick();
							GAUtils.logEvent(getFreshActivity(FreshCheckoutMergedFragment.this).getOrderPrefix(), "Checkout ", "Pay Slider Ended ");


						}
						break;

					case MotionEvent.ACTION_MOVE:
						// The thumb follows only while the offset lies between half a thumb and
						// the width minus half a thumb (50 to 550 px in the example), centred
						// under the finger by adjustOffset.
						if((event.getRawX() -sliderTouchStartX) >getFreshActivity(FreshCheckoutMergedFragment.this).tvSlide.getWidth()/2
								&& (event.getRawX() -sliderTouchStartX)< getFreshActivity(FreshCheckoutMergedFragment.this).relativeLayoutSlider.getWidth()
								- getFreshActivity(FreshCheckoutMergedFragment.this).tvSlide.getWidth()/2) {
							getFooterLayoutParams(FreshCheckoutMergedFragment.this).leftMargin = (int) adjustOffset(FreshCheckoutMergedFragment.this,
									event.getRawX() -sliderTouchStartX);
							getFooterLayoutParams(FreshCheckoutMergedFragment.this).setMarginStart((int) adjustOffset(FreshCheckoutMergedFragment.this,
									event.getRawX() -sliderTouchStartX));

							getFreshActivity(FreshCheckoutMergedFragment.this).relativeLayoutSlider.updateViewLayout(
									getFreshActivity(FreshCheckoutMergedFragment.this).tvSlide, getFooterLayoutParams(FreshCheckoutMergedFragment.this));
							getFreshActivity(FreshCheckoutMergedFragment.this).sliderText.setVisibility(View.VISIBLE);
							// The overlay fades in as offset / (width - thumb): 300 px of 500
							// gives 0.6, past which the hint hides.
							float alphaAmt = (event.getRawX() -sliderTouchStartX)
									/ ((getFreshActivity(FreshCheckoutMergedFragment.this).relativeLayoutSlider.getWidth()
									- getFreshActivity(FreshCheckoutMergedFragment.this).tvSlide.getWidth()));
							getFreshActivity(FreshCheckoutMergedFragment.this).viewAlpha.setAlpha(alphaAmt);
							if (alphaAmt > 0.6F) {
								getFreshActivity(FreshCheckoutMergedFragment.this).sliderText.setVisibility(View.GONE);
							} else {
								getFreshActivity(FreshCheckoutMergedFragment.this).sliderText.setVisibility(View.VISIBLE);
							}
						}
						break;
				}
				// Every event is consumed here, so the thumb gets no click of its own.
				return true;
			}
		});

		try{
			// Slider mode 1 shows the slider and hides the button; otherwise the reverse. Both
			// paths end in the button's click handler.
			if(Data.userData.getSliderMode() == 1){
				activity.rlSliderContainer.setVisibility(View.VISIBLE);
				activity.buttonPlaceOrder.setVisibility(View.GONE);
			}else{
				activity.buttonPlaceOrder.setVisibility(View.VISIBLE);
				activity.rlSliderContainer.setVisibility(View.GONE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		// The slider starts reset and the chat link hidden until a reply arrives.
		resetSliderUi();
		updateMinOrderLabel(false);


		return rootView;
	}

	// ---- members the pieces call that none of them held: state, accessors and the steps they
	// ---- name, each doing what its call sites expect

	private String currencyCode;
	private String currencySymbol;
	private boolean paymentInProgress = false;
	/**
	 * Raw screen x at ACTION_DOWN; every drag offset is measured from it.
	 */
	private float sliderTouchStartX;

	@Override
	public void onResume() {
		super.onResume();
		// The UPI status broadcast and wallet updates are listened to only while this screen is in
		// front; the first resume loads the checkout from the server.
		LocalBroadcastManager.getInstance(activity).registerReceiver(iciciStatusReceiver, iciciStatusFilter);
		// dataLoaded is reset in onCreateView, so each new view loads the checkout once.
		if (!dataLoaded) {
			dataLoaded = true;
			applySubscription(subscription, false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(iciciStatusReceiver);
	}

	/** Back from the address picker the checkout shows its bars again and the address picked. */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			activity.setTopBarForFragment(this);
			updateAddressView();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Polling stops and the payment dialog closes with the fragment.
		if (activity != null) {
			activity.getHandler().removeCallbacks(statusPollRunnable);
		}
		if (paymentDialog != null && paymentDialog.isShowing()) {
			paymentDialog.dismiss();
		}
	}

	/** Online (menus) mode: a restaurant cart of menu items, with no delivery slots. */
	private boolean isOnlinePaymentMode() {
		return activity != null && activity.isMenusMode();
	}

	/**
	 * A menus order paid by any option other than CASH.
	 */
	private boolean checkPrepaidMode() {
		return isOnlinePaymentMode() && activity.getPaymentOption() != null && activity.getPaymentOption() != PaymentOption.CASH;
	}

	private int getCheckoutMode() {
		// orderType under another name; the checkout modes use the same values.
		return orderType;
	}

	private boolean isPickupMode() {
		// True only when the self-pickup box exists and is checked.
		return selfPickupCheckBox != null && selfPickupCheckBox.isChecked();
	}

	/** No checkout reply has been loaded yet. */
	private boolean isCheckoutEmpty() {
		return activity.getUserCheckoutResponse() == null;
	}

	public PromoCoupon getSelectedCoupon() {
		// The applied offer lives on the activity, not here.
		return activity.getPromoCoupon();
	}

	private ArrayList<PromoCoupon> getPromoCoupons() {
		return promoCoupons;
	}

	/** Total to pay before the wallet: the amount with charges and taxes, less the discount. */
	private double getPayableTotal() {
		// Clamped at 0: 442 payable and 50 discount give 392.
		return Math.max(0, getPayableAmount2() - getTotalDiscount());
	}

	/** What is left to pay after the wallet cash used. */
	private double getRemainingAmount() {
		// Clamped at 0: 392 with 100 of wallet cash leaves 292.
		return Math.max(0, getPayableTotal() - getWalletAmountToUse());
	}

	/** Re-runs the checkout with this subscription (null for none). */
	private void applySubscription(SubscriptionData.Subscription subscription, boolean proceedWithoutCityChange) {
		// The field is set first, since submitCheckout reads it for subscription_info.
		this.subscription = subscription;
		submitCheckout(subscription, proceedWithoutCityChange, null);
	}

	private boolean isPaymentInProgress() {
		return paymentInProgress;
	}

	private void setPaymentInProgress(boolean paymentInProgress) {
		this.paymentInProgress = paymentInProgress;
	}

	/** Cart rows (and the server's changes to them) from a checkout reply. */
	private void processCheckoutResponse(UserCheckoutResponse userCheckoutResponse) {
		// The adapter is created before the fresh cart sync, which notifies it.
		setupCartAdapter(userCheckoutResponse);
		if (isOnlinePaymentMode()) {
			updateBecomeStarVisibility(userCheckoutResponse);
		} else {
			syncCartWithResponse(userCheckoutResponse);
		}
	}

	private void refreshDeliveryInfo() {
		// The delivery-from row shows the typed address, or the vendor address when none.
		updateDeliveryInfo(activity.getSearchQuery());
	}

	private void applyCheckoutResponse(UserCheckoutResponse userCheckoutResponse) {
		// Fresh and meals replies refresh slots before offers.
		updateDeliverySlots();
		loadCoupons();
	}

	private void refreshSlotsView() {
		deliverySlotsAdapter.notifyDataSetChanged();
	}

	private void showInfoMessage(String message) {
		Utils.showShortToast(activity, message);
	}

	private void showIciciUpiStatus(PlaceOrderResponse.IciciUpi upi, String message) {
		// Only a reply with ICICI data resumes a payment.
		if (upi != null) {
			startUpiPayment(upi, message);
		}
	}

	private void showRetryErrorDialog(DialogErrorType errorType, int retries) {
		DialogPopup.showErrorDialogWithClose(activity, errorType, new product.clicklabs.jugnoo.utils.Utils.AlertCallBackWithButtonsInterface() {
			@Override
			public void negativeClick(View view) {
			}

			@Override
			public void positiveClick(View view) {
				// Retry places the order again with the current state.
				placeOrder();
			}
		}, true);
	}

	private void showMessageRequestDialog(DialogErrorType errorType, final MessageRequest message) {
		DialogPopup.showErrorDialogWithClose(activity, errorType, new product.clicklabs.jugnoo.utils.Utils.AlertCallBackWithButtonsInterface() {
			@Override
			public void negativeClick(View view) {
			}

			@Override
			public void positiveClick(View view) {
				// Retry resends the same message.
				sendOrderMessage(message);
			}
		}, true);
	}

	// accessors the listeners use

	private static FreshActivity getFreshActivity(FreshCheckoutMergedFragment f) {
		return f.activity;
	}

	private static CallbackPaymentOptionSelector getPaymentOptionSelector(FreshCheckoutMergedFragment f) {
		return f.paymentOptionSelector;
	}

	private static void setWalletEnabled(FreshCheckoutMergedFragment f, boolean walletEnabled) {
		f.walletEnabled = walletEnabled;
	}

	private static boolean isWalletEnabled(FreshCheckoutMergedFragment f) {
		return f.walletEnabled;
	}

	/** The payment option the wallet has as default, re-read after a wallet change. */
	private static PaymentOption readPaymentOption(FreshCheckoutMergedFragment f) {
		// Returns the wallet core's default option.
		return MyApplication.getInstance().getWalletCore().getDefaultPaymentOption();
	}

	private static DecimalFormat getDecimalFormat(FreshCheckoutMergedFragment f) {
		return f.decimalFormat;
	}

	private static long getPollIntervalMs(FreshCheckoutMergedFragment f) {
		return f.pollIntervalMs;
	}

	private static RelativeLayout.LayoutParams getFooterLayoutParams(FreshCheckoutMergedFragment f) {
		return f.footerLayoutParams;
	}

	private static CheckoutRequestPaymentDialog getPaymentDialog(FreshCheckoutMergedFragment f) {
		return f.paymentDialog;
	}

	/** The cart rows disable their plus/minus buttons while the payment request dialog is on screen. */
	public boolean isPaymentDialogShowing() {
		return paymentDialog != null && paymentDialog.isShowing();
	}

	private static SubscriptionData.Subscription getSubscription(FreshCheckoutMergedFragment f) {
		return f.subscription;
	}

	private static void setSubscription(FreshCheckoutMergedFragment f, SubscriptionData.Subscription subscription) {
		f.subscription = subscription;
	}

	private static String getTag(FreshCheckoutMergedFragment f) {
		return f.TAG;
	}

	private static void setPaymentButtonEnabled(FreshCheckoutMergedFragment f, boolean enabled) {
		// Enables or disables the activity's place-order button.
		f.activity.buttonPlaceOrder.setEnabled(enabled);
	}

	private static void setCouponApplied(FreshCheckoutMergedFragment f, boolean couponApplied) {
		f.couponApplied = couponApplied;
	}

	private static EditText getCouponEditText(FreshCheckoutMergedFragment f) {
		return f.couponEditText;
	}

	private static Double getSubtotal(FreshCheckoutMergedFragment f) {
		return f.subtotal;
	}

	/** The slider thumb's left margin for a finger at x: the thumb is centred under the finger. */
	private static float adjustOffset(FreshCheckoutMergedFragment f, float x) {
		// Example: a finger offset of 340 with a 100 px thumb gives a margin of 290.
		return x - f.activity.tvSlide.getWidth() / 2f;
	}

	private static List<UserCheckoutResponse.VehiclesList> getVehiclesList(FreshCheckoutMergedFragment f) {
		return f.vehiclesList;
	}
}
