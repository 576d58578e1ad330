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

public class FreshCheckoutMergedFragment extends Fragment implements DeliverySlotsAdapter.Callback, FreshCartItemsAdapter.Callback, FreshPromoCouponDialog.Callback, MenusCartItemsAdapter.Callback {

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
	private HashMap<String, String> eventParams;
	private LinearLayout linearLayoutDeliverySlots;
	private TextView textViewStripeCardNumber;
	private String couponTitle;
	private CheckoutRequestPaymentDialog paymentDialog;
	private RelativeLayout relativeLayoutRazorPayUpi;
	private ApiCancelOrder cancelOrderApi;
	private RelativeLayout relativeLayoutIciciUpi;
	private DisplayMetrics displayMetrics;
	private boolean isPaymentDialogShown;
	private RelativeLayout relativeLayoutTelr;
	private RelativeLayout.LayoutParams sliderLayoutParams;
	private IciciPaymentOrderStatus iciciOrderStatus;
	private ImageView imageViewRadioIciciUpi;
	private TextView textViewDeliveryFrom;
	private DeliverySlotsAdapter deliverySlotsAdapter;
	private ImageView imageViewRadioTelr;
	public ArrayList<SubItem> subItems;
	private ImageView imageViewRadioOtherModes;
	private ArrayList<Tax> taxList;
	private Callback<IciciPaymentRequestStatus> iciciStatusCallback;
	private RecyclerView recyclerViewDeliverySlots;
	private TextView textViewPayStackCardNumber;
	private ArrayList<Tax> chargesList;
	private RecyclerView recyclerViewCartItems;
	private TextView textViewTelr;
	private Tax selectedTax;
	private RecyclerView recyclerViewMenusCartItems;
	private TextView iciciHintLabel;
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
	private ArrayList<Slot> slots = new ArrayList<>();
	private ArrayList<PromoCoupon> promoCoupons = new ArrayList<>();
	private double subtotal = 0.0;
	private double chargesTotal = 0.0;
	private int deliveryType = 1;
	private boolean orderPlaced = false;
	private boolean cartChanged = false;
	boolean isPriceChanged = false;
	private List<Product> analyticsProducts = new ArrayList<>();
	/**
	 * The coupon placeholder with id -1 stands for "no coupon chosen".
	 */
	private PromoCoupon selectedCoupon = new CouponInfo(-1, "");
	/**
	 * An index of -1 means no coupon row is selected.
	 */
	private int selectedCouponIndex = -1;
	float discountRate = 0.0F;
	private SubscriptionData.Subscription subscription = null;
	private ArrayList<Item> menusItems = new ArrayList<>();
	private double deliveryCharges = 0.0;
	private String couponCode = "";
	private String specialInstructions = "";
	/**
	 * An id of -1 means no vehicle is selected.
	 */
	private int selectedVehicleId = -1;
	private boolean iciciPaymentRequested = false;
	private int retryCount = 0;
	TextWatcher upiTextWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable editable) {
			// typing a UPI address switches the payment option to ICICI UPI
			if (getFreshActivity(FreshCheckoutMergedFragment.this).getPaymentOption() == null
					|| getFreshActivity(FreshCheckoutMergedFragment.this).getPaymentOption() != PaymentOption.ICICI_UPI) {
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

	private View.OnClickListener paymentOptionClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The wallet flag is cleared on every click. Only the UPI row sets it back to true.
			setWalletEnabled(FreshCheckoutMergedFragment.this, false);
			try {
				switch (v.getId()) {
					case R.id.relativeLayoutCash:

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

						// This case has no break. After selecting Razorpay with the wallet flag
						// on, execution continues into the other-modes case, which selects
						// Razorpay again.
						setWalletEnabled(FreshCheckoutMergedFragment.this, true);
						getPaymentOptionSelector(FreshCheckoutMergedFragment.this).onPaymentOptionSelected(PaymentOption.RAZOR_PAY);
					case R.id.rlOtherModesToPay:
						getPaymentOptionSelector(FreshCheckoutMergedFragment.this).onPaymentOptionSelected(PaymentOption.RAZOR_PAY);
						break;
					case R.id.rlIciciUpi:
						getPaymentOptionSelector(FreshCheckoutMergedFragment.this).onPaymentOptionSelected(PaymentOption.ICICI_UPI);
						break;
					case R.id.rlTelr:
							MyApplication.getInstance().getWalletCore().selectPaymentOption(getFreshActivity(FreshCheckoutMergedFragment.this), PaymentOption.TELR, getPaymentOptionSelector(FreshCheckoutMergedFragment.this));
						break;
					default:
						break;

				}
				// This logs the option held after the switch, which is the newly selected one. A
				// click on an unknown id logs the option that was already set.
				GAUtils.logEventWithParams(getFreshActivity(FreshCheckoutMergedFragment.this).getOrderPrefix(), "Checkout Wallet ", "Modified ", "Wallet ", String.valueOf(getFreshActivity(FreshCheckoutMergedFragment.this).getPaymentOption()));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private CallbackPaymentOptionSelector paymentOptionSelector = new CallbackPaymentOptionSelector() {
		@Override
		public void onPaymentOptionSelected(PaymentOption paymentOption) {
			getFreshActivity(FreshCheckoutMergedFragment.this).setPaymentOption(paymentOption);
			refreshAddressDisplay(FreshCheckoutMergedFragment.this);
		}

		@Override
		public int getSelectedOptionOrdinal() {
			// This assumes a payment option is already set. A null option would fail here.
			return getFreshActivity(FreshCheckoutMergedFragment.this).getPaymentOption().getOrdinal();
		}

		@Override
		public void onPaymentSelectionReset() {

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
		public void onPaymentOptionIndexSelected(int index) {
			getFreshActivity(FreshCheckoutMergedFragment.this).setPaymentOption(MyApplication.getInstance().getWalletCore().getPaymentOptionFromInt(index));
		}

		@Override
		public String getPayableAmountText() {
			// The due amount is rounded up before formatting with the "#" pattern. For example,
			// 249.2 shows as "250".
			return getDecimalFormat(FreshCheckoutMergedFragment.this).format(Math.ceil(getDueAmount(FreshCheckoutMergedFragment.this)));
		}

		@Override
		public void onPaymentOptionPicked(PaymentOption paymentOption) {
			getFreshActivity(FreshCheckoutMergedFragment.this).setPaymentOption(paymentOption);
		}

		@Override
		public boolean canSelectPaymentOption() {
			return true;
		}
	};

	private BroadcastReceiver walletUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The payment option is re-read after a wallet update, then onResume is called
			// directly to redraw the screen with it.
			getFreshActivity(FreshCheckoutMergedFragment.this).setPaymentOption(readPaymentOption(FreshCheckoutMergedFragment.this));
			FreshCheckoutMergedFragment.this.onResume();
		}
	};
	private ApiFetchWalletBalance apiFetchWalletBalance = null;
	HashMap<String, Object> analyticsMap = new HashMap<>();
	ArrayList<HashMap<String, Object>> analyticsItemMaps = new ArrayList<>();
	/**
	 * The "#" pattern prints whole numbers only, with no decimal places.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("#");
	private boolean eventFired = false;
	private boolean paymentRequestShown = false;
	/**
	 * Polling every 30 seconds for a timeout of 240 seconds gives at most 8 polls.
	 */
	private long pollIntervalMs = 30000L;
	private long pollTimeoutMs = 240000L;
	/**
	 * Each run posts itself again on the activity handler. It keeps repeating until it is removed
	 * from that handler.
	 */
	private Runnable statusPollRunnable = new Runnable() {
		public void run() {
			refreshCartView(FreshCheckoutMergedFragment.this);
			getFreshActivity(FreshCheckoutMergedFragment.this).getHandler().postDelayed(this, getPollIntervalMs(FreshCheckoutMergedFragment.this));
		}
	};

	// Applies an ICICI payment status broadcast only when it belongs to the current order
	private BroadcastReceiver iciciStatusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// -1001 is the fallback used when no status extra is present. That value means there
			// is nothing to apply.
			Integer orderStatus = intent.getIntExtra("order_status", -1001);
			// A status counts only when an order has been placed and its id equals the broadcast's
			// order_id, so updates for other orders are ignored. A missing order_id reads as 0.
			if (orderStatus.intValue() != -1001
					&& getFreshActivity(FreshCheckoutMergedFragment.this).getPlaceOrderResponse() != null
					&& getFreshActivity(FreshCheckoutMergedFragment.this).getPlaceOrderResponse().getOrderId().intValue()
					== intent.getIntExtra("order_id", 0)) {
				updateIciciPaymentStatus(FreshCheckoutMergedFragment.this,
						IciciPaymentRequestStatus.parseOrderStatus(intent.getBooleanExtra("is_menus", false), orderStatus, false),
						intent.hasExtra("message") ? intent.getStringExtra("message") : "");
			}
		}
	};


	/**
	 * Checks the selected payment option against the vendor and wallet state, then either places
	 * the order or resets the slider. Any exception is printed and swallowed, so a failure here
	 * leaves the screen as it was, with no alert shown.
	 */
	private void validateAndPlaceOrder() {
		try {
			boolean canPlaceOrder;
			// Cash is refused when the vendor's applicable payment mode equals the online-only
			// ordinal. The alert is shown and the order stops here before any wallet checks run.
			if ((activity.getPaymentOption() == PaymentOption.CASH) && activity.getSelectedVendor().getApplicablePaymentMode().intValue() == (ApplicablePaymentMode.ONLINE.getOrdinal())) {
				DialogPopup.showSimpleAlert(activity, "",
						getString(R.string.checkout_screen_alert_store_accepts_online_payment_only));
				canPlaceOrder = false;
			} else {
				canPlaceOrder = true;
				if (activity.getPaymentOption() == PaymentOption.PAYTM) {
					// The wallet balance is compared with the remaining amount rounded to the
					// nearest whole unit. For example, 99.4 rounds to 99, so a balance of 99
					// passes, while 99.5 rounds to 100 and fails.
					if (Data.userData.getPaytmBalance() < Math.round(getRemainingAmount())) {
						// An enabled flag of 0 means the wallet is not linked. Clicking its layout
						// sends the user through the normal selection flow instead of placing the
						// order.
						if (Data.userData.getPaytmEnabled() == 0) {
							paytmLayout.performClick();
						} else if (Data.userData.getPaytmBalance() < 0) {
							DialogPopup.showSimpleAlert(activity, "",
									activity.getResources().getString(R.string.checkout_screen_alert_paytm_error_cash_select_cash));
						} else {
							// The wallet is linked but short of funds, so a balance check is
							// started. The order is not placed in this pass whatever that check
							// returns.
							checkWalletBalance(PaymentOption.PAYTM);
						}
						canPlaceOrder = false;
					}
				} else if (activity.getPaymentOption() == PaymentOption.MOBIKWIK) {
					// This follows the same rule as the Paytm branch: the rounded remaining amount
					// against the balance, then a link, alert or balance check.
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
					// This follows the same rule as the Paytm branch, for FreeCharge.
					if (Data.userData.getFreeChargeBalance() < Math.round(getRemainingAmount())) {
						if (Data.userData.getFreeChargeEnabled() == 0) {
							freeChargeLayout.performClick();
						} else if (Data.userData.getFreeChargeBalance() < 0) {
							DialogPopup.showSimpleAlert(activity, "",
									activity.getResources().getString(R.string.checkout_screen_alert_freecharge_error_case_select_cash));
						} else {
							checkWalletBalance(PaymentOption.FREECHARGE);
						}
						canPlaceOrder = false;
					}
				} else if (activity.getPaymentOption() == PaymentOption.MIVEVEX_PAY) {
					// The pay option counts as usable only when pay data exists and its enabled
					// flag is exactly 1. Any other value reopens the selection.
					if (Data.getPayData() == null || Data.getPayData().getPay().getPayEnabled().intValue() != 1) {
						mivevexPayLayout.performClick();
						canPlaceOrder = false;
					}
				} else if (activity.getPaymentOption() == PaymentOption.STRIPE_CARDS) {
					// The stored card id defaults to "0" when nothing is saved. "0" is treated as
					// "no card chosen", so the card layout is clicked to pick one.
					if (Prefs.getInstance(activity).getString("selected_stripe_card", "0").equalsIgnoreCase("0")) {
						stripeCardLayout.performClick();
						canPlaceOrder = false;
					}
				} else if (activity.getPaymentOption() == PaymentOption.PAY_STACK_CARD
						&& Prefs.getInstance(activity).getString("selected_stripe_card", "0").equalsIgnoreCase("0")) {
					addPayStackCardLayout.performClick();
					canPlaceOrder = false;
				}
			}


			if (canPlaceOrder) {
				// ICICI UPI needs a non-blank virtual payment address. Whitespace alone counts as
				// empty, and the slider is reset so the user can try again.
				if (activity.getPaymentOption() == PaymentOption.ICICI_UPI && TextUtils.isEmpty(etIciciUpiId.getText().toString().trim())) {
					Utils.showShortToast(activity, activity.getString(R.string.checkout_screen_alert_error_enter_virtual_payment_address));
					resetSliderUi();
					return;
				}

				// The place-order button is disabled before the reload or confirmation to block a
				// second submit. The cancel path below enables it again.
				activity.buttonPlaceOrder.setEnabled(false);

				// When the slider container is visible, the slide itself acts as confirmation, so
				// the checkout reloads straight away. Otherwise a two-button dialog asks first.
				if (activity.rlSliderContainer.getVisibility() == View.VISIBLE) {
					reloadCheckout();
				} else {
					DialogPopup.showTwoButtonMessage(
							activity,
							"",
							activity.getResources().getString(R.string.checkout_screen_alert_place_order_confirmation),
							activity.getResources().getString(R.string.dialog_ok),
							activity.getResources().getString(R.string.dialog_cancel),
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									triggerReload(FreshCheckoutMergedFragment.this);
								}
							},
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Cancelling must enable the button again and refresh pricing,
									// or the user is left with a disabled button.
									getFreshActivity(FreshCheckoutMergedFragment.this).buttonPlaceOrder.setEnabled(true);
									refreshPricing(FreshCheckoutMergedFragment.this);
								}
							},
							false, false);
				}
			} else {
				// Any check that blocked the order resets the slider so it can be used again.
				resetSliderUi();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
