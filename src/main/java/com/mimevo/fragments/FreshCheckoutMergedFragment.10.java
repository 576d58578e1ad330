package com.mimevo.fragments;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.mimevo.adapters.CheckoutChargesAdapter;
import com.mimevo.adapters.DeliverySlotsAdapter;
import com.mimevo.adapters.FreshCartItemsAdapter;
import com.mimevo.adapters.MenusCartItemsAdapter;
import com.mimevo.adapters.VehicleTypeAdapterMenus;
import com.mimevo.analytics.GAUtils;
import com.mimevo.datastructure.CheckoutSaveData;
import com.mimevo.dialogs.CheckoutRequestPaymentDialog;
import com.mimevo.enums.IciciPaymentOrderStatus;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.Slot;
import com.mimevo.retrofit.model.SubItem;
import com.mimevo.retrofit.model.UserCheckoutResponse;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.Tax;
import com.mimevo.utils.Utils;
import com.squareup.otto.Bus;
import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.adapters.StripeCardAdapter;
import product.clicklabs.jugnoo.datastructure.CouponInfo;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.datastructure.SubscriptionData;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.adapters.PromoCouponsRecyclerAdapter;
import product.clicklabs.jugnoo.home.dialogs.FreshPromoCouponDialog;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.LinearLayoutManagerForResizableRecyclerView;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;
import product.clicklabs.jugnoo.widgets.MySpinner;

/**
 * Checkout screen that serves two flows picked by isOnlinePaymentMode(): a vendor-menu flow with
 * vehicle choice and no delivery slots, and a slot-based cart flow. It is the callback target for
 * slot, cart item, coupon dialog and menu cart adapters.
 */
public class FreshCheckoutMergedFragment extends Fragment implements DeliverySlotsAdapter.Callback,
		FreshCartItemsAdapter.Callback, FreshPromoCouponDialog.Callback, MenusCartItemsAdapter.Callback {

	private final String TAG = FreshCheckoutMergedFragment.class.getSimpleName();




	/**
	 * pageIndex starts at 1 and is replaced only in the slot flow when orderType is 2 and
	 * categories exist; retryCount is reset to 0 each time the menu flow builds the view.
	 */
	private int pageIndex = 1, retryCount = 0;


	private CheckoutRequestPaymentDialog paymentDialog;
	private View rootView;
	public ArrayList<SubItem> subItems;

	private boolean isLoading = false;

	private ArrayList<Slot> slots = new ArrayList<>();

	private ArrayList<Tax> taxes,chargeTaxes;

	private EditText couponEditText;

	private ImageView cartImage;
	private RecyclerView cartItemsRecycler;
	private ImageView backImageView;
	private TextView cartItemsText;

	private TextView cartTotalText, emptySlotsText;
	private DeliverySlotsAdapter deliverySlotsAdapter;
	private NonScrollListView cartListView;
	private RecyclerView rvCheckoutItems,cartRecycler;
	private RelativeLayout paymentLayout;


	private FreshActivity activity;
	private ImageView ivMobikwikRadio;
	private RecyclerView couponsRecycler;
	private LinearLayout couponsLayout;
	private ScrollView scrollView;
	private RelativeLayout paytmLayout;
	private LinearLayout balanceLayout;
	private RelativeLayout stripeCardLayout;
	private RelativeLayout addPayStackCardLayout;
	private RelativeLayout mobikwikLayout;
	private RelativeLayout freeChargeLayout;
	private RelativeLayout mivevexPayLayout;
	private RelativeLayout cashLayout;
	private TextView addressNameText, addressTextView;
	private ArrayList<PromoCoupon> promoCoupons = new ArrayList<>();
	private PromoCouponsRecyclerAdapter promoCouponsAdapter;
	private DisplayMetrics displayMetrics;
	private String couponCode2 = "";

	private ImageView  cartIcon, addStripeCardIcon;
	private ImageView addPayStackCardIcon,addPaytmIcon;
	private ImageView  ivPayStackRadio, editIcon;

	private TextView paytmValueText, stripeCardNumberText, couponCountText;
	private TextView totalText;
	private CheckoutSaveData checkoutSaveData;
	private LinearLayout mainLayout;
	private TextView mobikwikValueText, freeChargeValueText;
	private TextView becomeStarText;

	private RelativeLayout telrLayout;
	private RelativeLayout iciciUpiLayout;
	private RelativeLayout razorPayLayout;
	private RelativeLayout rlTaxCharges;
	private ImageView ivRazorPayRadio;
	private ImageView freeChargeIcon;
	private ImageView ivWalletRadio;
	private ImageView cashIcon;
	private ImageView iciciIcon;
	private ImageView cashRadio;
	private ImageView deliveryIcon;
	private ImageView checkIcon;
	private ImageView payStackCardIcon;
	private ImageView stripeCardIcon;
	private ImageView addFreeChargeIcon;
	private ImageView addMivevexPayIcon;
	private ImageView addressChevronView;
	private TextView otherModesText;
	private ImageView ivRazorPayUpiRadio;
	private TextView upiText;
	private TextView telrText;
	private RelativeLayout deliveryFromRow;
	private LinearLayout deliveryFromLayout;
	private TextView deliveryNameLabel, addressText;
	private View divider;
	private CardView becomeStarCard, couponCard, addressCard;
	private TextView cashbackLabel;
	private MySpinner spinner;
	private LinearLayout deliverySlotLayout;
	private TextView deliveryTimeText;
	private TextView labelOrMinOrder;
	private TextView minOrderLabel;
	private TextView deliveryChargeText;
	private LinearLayout minOrderLayout;
	private TextView couponText;
	private CheckBox selfPickupCheckBox;
	private LinearLayout cartExpansionLayout;
	private RelativeLayout rootLayout;
	private View loaderView;
	private RelativeLayout.LayoutParams footerLayoutParams;
	private TextView iciciHintLabel;
	private IciciPaymentOrderStatus iciciOrderStatus;
	private EditText etIciciUpiId;
	private ArrayList<Item> cartItems = new ArrayList<>();

	private Bus bus;

	private LinearLayout cardsContainer;
	private CardView couponCard2;
	private RecyclerView cartItemsRecyclerView;
	private VehicleTypeAdapterMenus vehicleTypeAdapter;
	private TextView chooseVehicleText;
	private List<UserCheckoutResponse.VehiclesList> vehiclesList;
	private StripeCardAdapter stripeCardAdapter;
	private int vehicleType;
	/**
	 * -1 means no vehicle chosen; the menu flow resets it on every view creation.
	 */
	private int selectedVehicleId = -1;
	/**
	 * Placeholder coupon with id -1; onCreateView replaces it with one whose text is the "don't
	 * apply coupon" string, so selectedCoupon is never null once the view exists.
	 */
	private PromoCoupon selectedCoupon = new CouponInfo(-1, "");
	/**
	 * -1 means no coupon row picked.
	 */
	private int selectedCouponIndex = -1;
	private boolean cartModified = false;
	private boolean dataLoaded = false;
	private Tax selectedTax;
	private Tax deliveryTax;

	private LinearLayout paymentOptionsContainer;

	private RelativeLayout bottomLayout;
	private TextView cartTotalText2;
	private ImageView backIcon;
	private NonScrollListView chargesListView;
	private CheckoutChargesAdapter chargesAdapter;
	private TextView deliveryInstructionsLabel;
	private TextView noCouponsText;
	private Button addStarButton;

	private int cartItemCount;
	private int orderType;

	private boolean isOrderPending = false;
	private boolean lastHistoryApplied = false;

	/**
	 * Builds the whole checkout view. Order matters: the activity, bus and flow-specific cart data
	 * are set before any view that reads them, and the slider touch handling is wired last, after
	 * tvSlide's layout params are captured in footerLayoutParams.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_fresh_checkout_merged, container, false);

		// Set here rather than only at field init because getString needs the fragment attached;
		// the id -1 marks "no coupon" throughout.
		selectedCoupon = new CouponInfo(-1, getString(R.string.checkout_screen_tv_dont_apply_coupon_on_this_ride));
		cartModified = false;

		activity = (FreshActivity) getActivity();
		activity.setTopBarForFragment(this);
		// Every new checkout starts with no coupon applied, even if an earlier screen left one
		// set.
		activity.setCouponApplied(false);
		// Falls back to Data.maxRecentItems when the preference is absent; orderType 2 is the only
		// value this method checks.
		orderType = Prefs.getInstance(activity).getInt("sp_apptype", Data.maxRecentItems);

		// Both screen names are logged on every open so either report series keeps counting.
		GAUtils.trackScreen(activity.getOrderPrefix()+"Checkout ");
		GAUtils.trackScreen(activity.getOrderPrefix()+"Checkout V2 ");

		labelOrMinOrder = (TextView) rootView.findViewById(R.id.labelOrMinOrder);
		labelOrMinOrder.setTypeface(labelOrMinOrder.getTypeface(), Typeface.BOLD);

		rootLayout= (RelativeLayout)rootView.findViewById(R.id.linearLayoutRoot);
		loaderView = rootView.findViewById(R.id.lySelfPickup);

		selfPickupCheckBox = (CheckBox) rootView.findViewById(R.id.cbSelfPickup);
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
				// Sharing the order through chat can fail on missing menu or vendor data; the
				// exception is only logged so the tap never crashes the screen.
				try {
					GAUtils.logEvent("F ", "Min Order ", "Order Via Fatafat ");
					shareOrderViaChat(getFreshActivity(FreshCheckoutMergedFragment.this),
							getMenuItems(FreshCheckoutMergedFragment.this), subItems,
							getFreshActivity(FreshCheckoutMergedFragment.this),
							getSubtotal(FreshCheckoutMergedFragment.this),
							getPaymentMode(FreshCheckoutMergedFragment.this),
							getOrderId2(FreshCheckoutMergedFragment.this));
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// Scales the root layout against a 1134 x 720 reference design; a failure leaves the
		// unscaled layout in place.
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

		// Menu flow: clear the cart list, reset vehicle state to the defaults used here
		// (vehicleType 2217, no selection, no vehicle list), then reload search results before
		// filtering to in-stock items, so the filter runs over fresh data.
		if(isOnlinePaymentMode()) {
			try {
				// cartItems is initialised at the field, but a null check guards against it being
				// replaced by null elsewhere.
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
				// The returned list replaces cartItems, so collectInStockItems may hand back a new
				// list rather than edit the cleared one.
				cartItems = collectInStockItems(activity, cartItems);
				// Any missing vendor, vendor info or delivery info throws here and is caught
				// below, leaving loaderView as it was.
				setViewVisibility(this.activity.getVendorMenuResponse().getVendorInfo().getDeliveryInfo().getFlag(), loaderView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Slot flow uses the activity's reversed cart items instead of cartItems.
			subItems = this.activity.getReversedCartItems();
			try {
				// Only orderType 2 positions the page at the first category's position; an empty
				// category list throws and is caught, keeping pageIndex at 1.
				if(orderType==2 && activity.getProductsResponse()!=null && activity.getProductsResponse().getCategories()!=null) {
					pageIndex = activity.getProductsResponse().getCategories().get(0).getCategoryPosition();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		// If a last-history entry exists, restore its sub-category and sort order only when its
		// server id matches a search result; the slot is marked reserved whenever the entry
		// exists, even with no match.
		try {
			if (Data.getLastHistoryDatum() != null) {
				HomeUtil homeUtil = new HomeUtil();
				ArrayList<SearchResult> searchResults = homeUtil.getSearchResults(activity);
				for (SearchResult searchResult : searchResults) {
					if (Data.getLastHistoryDatum().getServerId().equals(searchResult.getServerId())) {
						activity.setSubCategoryIndex(Data.getLastHistoryDatum().getServerId());
						activity.setSortOrder(Data.getLastHistoryDatum().getSortOrder());
						break;
					}
				}
				activity.setSlotReserved(true);
				lastHistoryApplied = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The history entry is cleared unconditionally, also after an exception, so it is applied
		// at most once.
		Data.setLastHistoryDatum(null);


		// Stores a fresh LatLng built from the current coordinates instead of passing the
		// activity's own object back to it.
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
		// Shows a zero amount with the currency symbol until pricing arrives.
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
		// taxes always starts with two rows in this order: subtotal at index 0, then the
		// upper-cased total at index 1, both seeded with the wallet balance until real values are
		// set.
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


		deliverySlotsAdapter = new DeliverySlotsAdapter(activity, slots, this);
		cartItemsRecycler.setAdapter(deliverySlotsAdapter);

		emptySlotsText = (TextView) rootView.findViewById(R.id.textViewNoDeliverySlot);
		emptySlotsText.setTypeface(Fonts.getRegular(activity));
		emptySlotsText.setVisibility(View.GONE);

		// Delivery slots exist only in the slot flow, so the section is hidden for the menu flow.
		if(isOnlinePaymentMode()){
			deliverySlotLayout.setVisibility(View.GONE);
		}

		deliveryInstructionsLabel = (TextView) rootView.findViewById(R.id.textViewDeliveryInstructions);
		deliveryInstructionsLabel.setTypeface(Fonts.getRegular(activity));
		couponEditText = (EditText) rootView.findViewById(R.id.editTextDeliveryInstructions);
		couponEditText.setTypeface(Fonts.getMedium(activity));
		// The note field's label and hint differ per flow; afterTextChanged below copies every
		// edit into the activity's delivery note.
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
		// Payment options start hidden and are shown only once data is loaded.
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
		// Nested scrolling is off so the coupon list scrolls with the outer ScrollView rather than
		// on its own.
		couponsRecycler.setNestedScrollingEnabled(false);
		couponsRecycler.setLayoutManager(new LinearLayoutManager(activity));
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
		// sliderText may not exist for every activity layout; a failure is ignored.
		try {
			activity.sliderText.setText(getString(R.string.marketplace_screen_tv_swipe_to_confirm));
		} catch (Exception e) {
		}


		displayMetrics = new DisplayMetrics();
	 	activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// The same LayoutParams object is edited during drags and passed back to updateViewLayout,
		// so the slider moves without allocating new params.
		footerLayoutParams = (RelativeLayout.LayoutParams) activity.tvSlide.getLayoutParams();


		iciciHintLabel= (TextView) rootView.findViewById(R.id.tvUPICashback);
		iciciHintLabel.setTypeface(iciciHintLabel.getTypeface(), Typeface.ITALIC);

		addStarButton.setOnClickListener(new View.OnClickListener() {
			@Override
			    public void onClick(View view) {
				// The address id is parsed with Gson into a Subscription, then applied and logged;
				// getSubscription must return non-null after setSubscription or the log call
				// throws.
				setSubscription(FreshCheckoutMergedFragment.this,
						new Gson().m(getSelectedAddressId(FreshCheckoutMergedFragment.this), SubscriptionData.Subscription.class));
				applySubscription(getSubscription(FreshCheckoutMergedFragment.this),false);
				GAUtils.logEventWithParams(getFreshActivity(FreshCheckoutMergedFragment.this).getOrderPrefix(),
						"Checkout Subscription ", "Add ", "subscription_title",
						getSubscription(FreshCheckoutMergedFragment.this).getPlanString());
			}
		});


		// Empty listener so taps on the slider container are consumed and not passed to views
		// below it.
		activity.rlSliderContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});



		deliveryFromRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The Delivery From tap is logged only for the menu flow; in both flows it goes
				// back.
				if(getActivity() instanceof FreshActivity){
					if(isOnlinePaymentMode()){
						GAUtils.logEvent(getFreshActivity(FreshCheckoutMergedFragment.this).getOrderPrefix(), "Checkout ", "Delivery From Click ");
					}
				}
				// When neither the menus fragment nor the merchant info fragment is on the stack,
				// isMenuAddonShown is set before going back.
				if(getFreshActivity(FreshCheckoutMergedFragment.this).getMenusFragment()==null
						&& getFreshActivity(FreshCheckoutMergedFragment.this).findMerchantInfoFragment()==null)
					getFreshActivity(FreshCheckoutMergedFragment.this).isMenuAddonShown = true;
				getFreshActivity(FreshCheckoutMergedFragment.this).handleBack(false);
			}
		});

		// 116 is in reference-design units, scaled by ASSL to the screen.
		deliveryFromRow.setMinimumHeight((int) (116 * ASSL.getScale()));
		// All payment rows share one listener, which tells them apart by the clicked view.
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
		activity.setPromoCoupon(selectedCoupon);

		paymentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFreshActivity(FreshCheckoutMergedFragment.this).getTransactionUtils().addFragment(
						getFreshActivity(FreshCheckoutMergedFragment.this),
						getFreshActivity(FreshCheckoutMergedFragment.this).getRootLayout(), false);
			}
		});

		// Place-order checks run in a fixed order and the first failure wins: menu minimum order,
		// the try-again label, missing slot in the slot flow, missing address unless the wallet
		// box is checked, then the payment SDK's own check. Every failure path calls
		// refreshPricing; only a pass saves the note and goes on to refreshPayments.
		activity.buttonPlaceOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: with a minimum of 200 and a cart total of 150, a toast shows the
				// minimum formatted as a whole number and nothing is placed.
				if (isOnlinePaymentMode() && getCartTotal(FreshCheckoutMergedFragment.this, false)
						< getFreshActivity(FreshCheckoutMergedFragment.this).getSelectedVendor().getMinOrderAmount()) {
					Utils.showShortToast(getFreshActivity(FreshCheckoutMergedFragment.this), getResources().getString(R.string.checkout_screen_tv_minimum_order_amount_is_format,
							product.clicklabs.jugnoo.utils.Utils.getCurrencySymbol(Data.autoData.getCurrency()),
							Utils.getWholeNumberFormat().format(getFreshActivity(FreshCheckoutMergedFragment.this).getSelectedVendor().getMinOrderAmount())));
					refreshPricing(FreshCheckoutMergedFragment.this);
				} else if (getFreshActivity(FreshCheckoutMergedFragment.this).buttonPlaceOrder.getText().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.marketplace_screen_tv_try_again))) {
					applySubscription(getSubscription(FreshCheckoutMergedFragment.this), false);
				} else if (!isOnlinePaymentMode() && getFreshActivity(FreshCheckoutMergedFragment.this).getSlot() == null) {
					product.clicklabs.jugnoo.utils.Utils.showAlertDialog(getFreshActivity(FreshCheckoutMergedFragment.this),
							getFreshActivity(FreshCheckoutMergedFragment.this).getResources().getString(R.string.checkout_screen_alert_please_select_a_delivery_slot));
					refreshPricing(FreshCheckoutMergedFragment.this);
				} else if (!getWalletCheckBox(FreshCheckoutMergedFragment.this).isChecked() && (isCheckoutEmpty() || TextUtils.isEmpty(
						getFreshActivity(FreshCheckoutMergedFragment.this).getSearchQuery()))) {
					product.clicklabs.jugnoo.utils.Utils.showAlertDialog(getFreshActivity(FreshCheckoutMergedFragment.this),
							getFreshActivity(FreshCheckoutMergedFragment.this).getResources().getString(R.string.checkout_screen_alert_please_select_a_delivery_address));
					refreshPricing(FreshCheckoutMergedFragment.this);

				} else if (MyApplication.getInstance().getPaySdkUtils().canPlaceOrder(getFreshActivity(FreshCheckoutMergedFragment.this),
						getFreshActivity(FreshCheckoutMergedFragment.this).getPaymentOption().getOrdinal(),
						getFreshActivity(FreshCheckoutMergedFragment.this).getPromoCoupon())) {
					// The note is trimmed only here, at placing time; the text watcher stores it
					// untrimmed.
					getFreshActivity(FreshCheckoutMergedFragment.this).setDeliveryNote(getCouponEditText(FreshCheckoutMergedFragment.this).getText().toString().trim());
					refreshPayments(FreshCheckoutMergedFragment.this);
					clearPendingPlaceholder(FreshCheckoutMergedFragment.this);
				} else {
					refreshPricing(FreshCheckoutMergedFragment.this);
				}
			}
		});

		backImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFreshActivity(FreshCheckoutMergedFragment.this).showDeleteCartDialog();
			}
		});



		bottomLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the expanded cart list; the arrow points down (180) when collapsed and
				// up (0) when open, and the info icon stays hidden in both states.
				if(getItemsListView(FreshCheckoutMergedFragment.this).getVisibility()==View.VISIBLE) {
					getCloseIcon(FreshCheckoutMergedFragment.this).setVisibility(View.GONE);
					getItemsListView(FreshCheckoutMergedFragment.this).setVisibility(View.GONE);
					getInfoIcon(FreshCheckoutMergedFragment.this).setVisibility(View.GONE);
					getLeftArrowIcon(FreshCheckoutMergedFragment.this).setRotation(180);
				} else {
					getCloseIcon(FreshCheckoutMergedFragment.this).setVisibility(View.VISIBLE);
					getItemsListView(FreshCheckoutMergedFragment.this).setVisibility(View.VISIBLE);
					getInfoIcon(FreshCheckoutMergedFragment.this).setVisibility(View.GONE);
					getLeftArrowIcon(FreshCheckoutMergedFragment.this).setRotation(0);
				}
			}
		});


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

		// Replaces the local CheckoutSaveData made earlier with the activity's copy, so saved
		// special instructions survive leaving and reopening the screen.
		checkoutSaveData=activity.getCheckoutSaveData();
		activity.setDeliveryNote(checkoutSaveData.getSpecialInstructions());
			cartExpansionLayout.setVisibility(View.VISIBLE);
			backImageView.setVisibility(View.GONE);

			isOrderPending = false;
		activity.setOverlayEnabled(true);
		activity.tvSlide.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The slider tracks the finger in raw screen x minus an offset from
				// getWalletDiscount. Releasing before 60% of the travel span (slider width minus
				// half the thumb) snaps back through refreshPricing; otherwise the thumb is pushed
				// to the end and a place-order click is fired.
				switch (event.getAction()) {

					case MotionEvent.ACTION_DOWN:
						// Records where the drag began so later moves are measured from it.
						setWalletAmountUsed(FreshCheckoutMergedFragment.this, event.getRawX());
						GAUtils.logEvent(getFreshActivity(FreshCheckoutMergedFragment.this).getOrderPrefix(), "Checkout ", "Pay Slider Started ");

						break;

					case MotionEvent.ACTION_UP:
						if((event.getRawX() -getWalletDiscount(FreshCheckoutMergedFragment.this)) < ((getFreshActivity(FreshCheckoutMergedFragment.this).relativeLayoutSlider.getWidth()
								- getFreshActivity(FreshCheckoutMergedFragment.this).tvSlide.getWidth()/2) * 0.6F)){
							refreshPricing(FreshCheckoutMergedFragment.this);
						}else {
							updateItemPrice(FreshCheckoutMergedFragment.this, getFooterLayoutParams(FreshCheckoutMergedFragment.this).getMarginStart(),
									getFreshActivity(FreshCheckoutMergedFragment.this).relativeLayoutSlider.getWidth()
									- getFreshActivity(FreshCheckoutMergedFragment.this).tvSlide.getWidth());
							refreshCartTotals(FreshCheckoutMergedFragment.this);
							getFreshActivity(FreshCheckoutMergedFragment.this).buttonPlaceOrder.performClick();
							GAUtils.logEvent(getFreshActivity(FreshCheckoutMergedFragment.this).getOrderPrefix(), "Checkout ", "Pay Slider Ended ");


						}
						break;

					case MotionEvent.ACTION_MOVE:
						// Moves are applied only while the point stays between half a thumb from
						// each edge, so the thumb never leaves the track.
						if((event.getRawX() -getWalletDiscount(FreshCheckoutMergedFragment.this)) >getFreshActivity(FreshCheckoutMergedFragment.this).tvSlide.getWidth()/2
								&& (event.getRawX() -getWalletDiscount(FreshCheckoutMergedFragment.this))< getFreshActivity(FreshCheckoutMergedFragment.this).relativeLayoutSlider.getWidth()
								- getFreshActivity(FreshCheckoutMergedFragment.this).tvSlide.getWidth()/2) {
							// Both leftMargin and marginStart are set so the position holds in
							// left-to-right and right-to-left layouts.
							getFooterLayoutParams(FreshCheckoutMergedFragment.this).leftMargin = (int) adjustOffset(FreshCheckoutMergedFragment.this,
									event.getRawX() -getWalletDiscount(FreshCheckoutMergedFragment.this));
							getFooterLayoutParams(FreshCheckoutMergedFragment.this).setMarginStart((int) adjustOffset(FreshCheckoutMergedFragment.this,
									event.getRawX() -getWalletDiscount(FreshCheckoutMergedFragment.this)));

							getFreshActivity(FreshCheckoutMergedFragment.this).relativeLayoutSlider.updateViewLayout(
									getFreshActivity(FreshCheckoutMergedFragment.this).tvSlide, getFooterLayoutParams(FreshCheckoutMergedFragment.this));
							getFreshActivity(FreshCheckoutMergedFragment.this).sliderText.setVisibility(View.VISIBLE);
							// Alpha is position over (slider width minus thumb width); above 0.6
							// the hint text hides, matching the release threshold.
							float alphaAmt = (event.getRawX() -getWalletDiscount(FreshCheckoutMergedFragment.this))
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
				// Always true so this view receives the whole gesture, ACTION_MOVE and ACTION_UP
				// included.
				return true;
			}
		});

		try{
			// Slider mode 1 shows the swipe slider and hides the button; any other value, or a
			// failure reading user data, leaves the button.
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

		// Resets the slider after the mode is chosen so it opens at its start position.
		resetSliderUi();
		updateMinOrderLabel(false);


		return rootView;
	}
}
