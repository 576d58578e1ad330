package com.mimevo.fragments;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.analytics.ecommerce.Product;
import com.mimevo.adapters.CheckoutChargesAdapter;
import com.mimevo.adapters.DeliverySlotsAdapter;
import com.mimevo.adapters.FreshCartItemsAdapter;
import com.mimevo.adapters.MenusCartItemsAdapter;
import com.mimevo.dialogs.CheckoutRequestPaymentDialog;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.DeliverySlot;
import com.mimevo.retrofit.model.PlaceOrderResponse;
import com.mimevo.retrofit.model.Slot;
import com.mimevo.retrofit.model.SlotViewType;
import com.mimevo.retrofit.model.SubItem;
import com.mimevo.retrofit.model.UserCheckoutResponse;
import com.mimevo.retrofit.model.common.IciciPaymentRequestStatus;
import com.mimevo.retrofit.model.menus.Category;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.Subcategory;
import com.mimevo.retrofit.model.menus.Tax;
import com.mimevo.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.apis.ApiFetchWalletBalance;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.CouponInfo;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.datastructure.PromotionInfo;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.datastructure.SubscriptionData;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.dialogs.FreshPromoCouponDialog;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FreshCheckoutMergedFragment extends Fragment implements DeliverySlotsAdapter.Callback, FreshCartItemsAdapter.Callback, FreshPromoCouponDialog.Callback, MenusCartItemsAdapter.Callback{

	private final String TAG = FreshCheckoutMergedFragment.class.getSimpleName();

	private RelativeLayout rootLayout;

	private FreshActivity activity;

	private CardView couponCard;

	private NonScrollListView chargesListView;
	private CheckoutChargesAdapter chargesAdapter;
	private ArrayList<Tax> taxes;

	private NonScrollListView cartListView;
	private FreshCartItemsAdapter cartItemsAdapter;
	private MenusCartItemsAdapter menusCartAdapter;


	private RelativeLayout bottomLayout;
	private TextView cartTotalText, cartItemsText;
	private ImageView cartImage, cartIcon;

	private TextView emptySlotsText;
	private DeliverySlotsAdapter deliverySlotsAdapter;
	private ArrayList<Slot> slots = new ArrayList<>();
	private ArrayList<PromoCoupon> promoCoupons = new ArrayList<>();

	public ArrayList<SubItem> subItems;
	private List<Product> analyticsProducts = new ArrayList<>();

	private SearchResult searchResult;
	private PromoCoupon selectedCoupon = new CouponInfo(-1, "");
	private SubscriptionData.Subscription subscription = null;

	private ArrayList<Item> cartItems = new ArrayList<>();
	private int orderType;

	private boolean isLoading = false;
	private long animationDuration = 150;

	private CheckoutRequestPaymentDialog paymentDialog;
	private Callback<IciciPaymentRequestStatus> iciciStatusCallback;
	private ApiFetchWalletBalance walletBalanceApi = null;
	ArrayList<HashMap<String, Object>> analyticsItemMaps = new ArrayList<>();
	private boolean orderPlaced = false;

	/**
	 * Appends every menu item with a positive total quantity to the given list, creating the list
	 * when null, and returns it. Items are not de-duplicated, so passing a list that already holds
	 * them adds them again.
	 */
	public static ArrayList<Item> collectInStockItems(FreshActivity activity, ArrayList<Item> cartItems) {
		if (cartItems == null) {
			cartItems = new ArrayList<>();
		}
		if (activity.getVendorMenuResponse().getCategories() != null) {
			for (Category category : activity.getVendorMenuResponse().getCategories()) {
				if (category.getSubcategories() != null) {
					for (Subcategory subcategory : category.getSubcategories()) {
						// When a category has subcategories, its direct items are ignored.
						for (Item item : subcategory.getItems()) {
							if (item.getTotalQuantity() > 0) {
								cartItems.add(item);
							}
						}
					}
				} else if (category.getItems() != null) {
					for (Item item : category.getItems()) {
						if (item.getTotalQuantity() > 0) {
							cartItems.add(item);
						}
					}
				}
			}
		}
		return cartItems;
	}

	/**
	 * Returns true and reapplies the current subscription only when the checkout response asks for
	 * a refresh on cart change.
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
	 * A promo id above 0 means a real coupon is applied. The placeholder uses -1, so it is never
	 * removed here.
	 */
	private void refreshCouponIfApplied() {
		if(getSelectedCoupon() != null && getSelectedCoupon().getPromoId() > 0) {
			removeCoupon();
		}
	}

	/**
	 * Slides the footer slider view horizontally by max - min pixels. When the animation ends, the
	 * margin is committed to max so the view stays in place, because fillAfter is false.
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
				getFreshActivity(FreshCheckoutMergedFragment.this).tvSlide.setEnabled(true);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		// The slider is disabled while animating and re-enabled only in onAnimationEnd, which
		// blocks a second drag mid-slide.
		activity.tvSlide.clearAnimation();
		activity.tvSlide.setEnabled(false);
		activity.tvSlide.startAnimation(anim);

	}

	/**
	 * Serialises the selected sub-items (quantity > 0) as sub_item_id and quantity pairs. It also
	 * appends analytics products and maps on every call, so calling it twice duplicates analytics
	 * entries.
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

				// Analytics building is in its own try block, so a failure there cannot drop an
				// item from the order JSON.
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
	 * The first button retries checkout with the current subscription and the same message.
	 */
	private void showErrorDialog(DialogErrorType errorType, final String message) {

		DialogPopup.showErrorDialogWithClose(activity, errorType, new product.clicklabs.jugnoo.utils.Utils.AlertCallBackWithButtonsInterface() {
			@Override
			public void onSecondButton(View view) {
			}

			@Override
			public void onFirstButton(View view) {
				submitCheckout(getSubscription(FreshCheckoutMergedFragment.this), false, message);
			}
		}, Data.getPlaceOrderResponse(activity.getAppType()) == null);
	}

	/**
	 * Builds the cart JSON from every menu category or subcategory. If there is no menu response
	 * or no categories, the result is an empty array "[]".
	 */
	private String buildCartItemsJson() {
		JSONArray orderedItems = new JSONArray();
		if (activity.getVendorMenuResponse() != null && activity.getVendorMenuResponse().getCategories() != null) {
			for (Category category : activity.getVendorMenuResponse().getCategories()) {
				if (category.getSubcategories() != null) {
					for (Subcategory subcategory : category.getSubcategories()) {
						appendItemsJson(subcategory.getItems(), orderedItems);
					}
				} else if (category.getItems() != null) {
					appendItemsJson(category.getItems(), orderedItems);
				}
			}
		}
		return orderedItems.toString();
	}

	/**
	 * Asks the server for the payment status of the placed order. The callback is created once and
	 * reused on later polls. If the device is offline, a running dialog check is stopped and
	 * marked as not fetched.
	 */
	private void fetchIciciPaymentStatus() {
		if (MyApplication.getInstance().isOnline()) {
			HashMap<String, String> params = new HashMap<>();
			params.put("order_id", String.valueOf(activity.getPlaceOrderResponse().getOrderId()));
			params.put("access_token", Data.userData.accessToken);
			params.put("client_id", Prefs.getInstance(activity).getString("last_opened_client_id", Config.getDefaultClientId()));
			HomeUtil.putDefaultParams(params);
			if (iciciStatusCallback == null) {
				iciciStatusCallback = new Callback<IciciPaymentRequestStatus>() {
					@Override
					public void success(IciciPaymentRequestStatus iciciPaymentRequestStatus, Response response) {
						boolean shouldStopChecking = SplashNewActivity.handleCommonApiErrors(getFreshActivity(FreshCheckoutMergedFragment.this), iciciPaymentRequestStatus.getFlag(), iciciPaymentRequestStatus.getError(), iciciPaymentRequestStatus.getServerMessage());
						if (!shouldStopChecking && iciciPaymentRequestStatus.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
							handleIciciStatus(FreshCheckoutMergedFragment.this, iciciPaymentRequestStatus.getOrderStatus(), iciciPaymentRequestStatus.getStatusMessage());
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

			// The status request goes to the menus service in online payment mode and to the fresh
			// service otherwise.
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
	 * Reapplies a coupon id saved in preferences for this client and returns true if a matching
	 * coupon was found, even when it could not be applied. The saved keys are always reset
	 * afterwards, so the restore runs at most once per save.
	 */
	private boolean restoreSavedCoupon(){
		boolean restoredCoupon = false;
		String clientId = Config.getClientId(activity);
		try {
			int couponId = Prefs.getInstance(activity).getInt("sp_use_coupon_" + clientId , -1);
			boolean isCoupon = Prefs.getInstance(activity).getBoolean("sp_use_coupon_is_coupon_" + clientId, false);

			if(couponId > 0) {
				//If coupon already present find it in list and apply it
				for (int i = 0; i < promoCoupons.size(); i++) {
					PromoCoupon coupon = promoCoupons.get(i);
					// Both the id and the kind must match, because a coupon and a promotion can
					// share the same promo id.
					if(((isCoupon && coupon instanceof CouponInfo) || (!isCoupon && coupon instanceof PromotionInfo))
							&& coupon.getPromoId() == couponId) {
						restoredCoupon = true;
						// Only valid coupons (getValid() == 1) are applied. The toast shows only
						// when onCouponClicked accepts the selection.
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

		Prefs.getInstance(activity).putInt("sp_use_coupon_" + clientId , -1);
		Prefs.getInstance(activity).putBoolean("sp_use_coupon_is_coupon_" + clientId, false);

		return restoredCoupon;
	}

	/**
	 * Picks the coupon to show as current and sets the activity's coupon from the latest promo
	 * list. Returns null when there is no checkout response, or when a refresh is flagged and the
	 * activity's coupon is not in the list.
	 */
	private PromoCoupon selectCouponForCheckout() {
		PromoCoupon currentCoupon = null;
		if(activity.getUserCheckoutResponse() != null
				&& activity.getUserCheckoutResponse().getRefreshOnCartChange() == 1) {
			PromoCoupon defaultCoupon = activity.getPromoCoupon();
			boolean defaultSelected = false;

			// The activity's coupon is reset to the placeholder first, so it only stays set if the
			// loop below finds a coupon marked selected.
			activity.setPromoCoupon(selectedCoupon);

			//First get default selected coupon
			for (PromoCoupon coupon : promoCoupons) {
				// Matching is by promo id only. The default is swapped for the list entry, so
				// later code sees the fresh server copy rather than the old object.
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
	 * Leaves checkout once the cart is empty. Menus mode checks cartItems, while the other mode
	 * checks subItems and also zeroes the cart summary first.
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
	 * Pops back from checkout through the vendor menu and merchant info screens when they are
	 * present, marking the slot reserved at each step when reserveSlot is set.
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
	 * Adapters are created once, using the first response's currency. Later responses reuse them,
	 * so a currency change is not picked up.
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
	 * Created once, bound to the taxes list object. Changes reach the adapter only if that same
	 * list is mutated, not replaced.
	 */
	private void setupChargesAdapter(String currencyCode, String sign){
		if(chargesAdapter == null){
			chargesAdapter = new CheckoutChargesAdapter(activity, taxes, currencyCode, sign);
			chargesListView.setAdapter(chargesAdapter);
		}
	}

	/**
	 * Resolves the amount to pay for the current order type, preferring server checkout values
	 * over locally calculated ones.
	 */
	private double getPayableAmount() {
		double payableAmount;
		// 2: meals
		if (orderType == 2) {
			// For meals (order type 2) the subscription final amount wins, then the delivery info
			// amount, and only then a local calculation from the cart total.
			if (activity.getUserCheckoutResponse() != null && activity.getUserCheckoutResponse().getSubscription().getFinalAmount() != null) {
				payableAmount = activity.getUserCheckoutResponse().getSubscription().getFinalAmount();
			} else if(activity.getUserCheckoutResponse() != null && activity.getUserCheckoutResponse().getDeliveryInfo() != null
					&& activity.getUserCheckoutResponse().getDeliveryInfo().getAmount() != null){
				payableAmount = activity.getUserCheckoutResponse().getDeliveryInfo().getAmount();
			} else {
				payableAmount = activity.getProductsResponse().getDeliveryInfo().calculateAmount(orderType, getTotalAmount(false));
			}
		} else {
			if (activity.getProductsResponse() != null && activity.getProductsResponse().getDeliveryInfo() != null){
				payableAmount = activity.getProductsResponse().getDeliveryInfo().calculateAmount(orderType, getTotalAmount(false));
			} else {
				// With no products delivery info, the amount is calculated from the super
				// categories data, but a subscription final amount in the checkout response still
				// overrides it.
				payableAmount = activity.getSuperCategoriesData().getDeliveryInfo().calculateAmount(orderType, getTotalAmount(false));
				if (activity.getUserCheckoutResponse() != null && activity.getUserCheckoutResponse().getSubscription().getFinalAmount() != null) {
					payableAmount = activity.getUserCheckoutResponse().getSubscription().getFinalAmount();
				}
			}
		}

		// When the user has no active subscription and the checkout response carries subscription
		// info with a status and an amount, that amount replaces everything above. It is truncated
		// to a whole number, so 149.75 becomes 149.0.
		if (!Data.userData.isSubscriptionActive() && activity.getUserCheckoutResponse() != null && activity.getUserCheckoutResponse().getSubscriptionInfo() != null
				&& activity.getUserCheckoutResponse().getSubscriptionInfo().getStatus() != null
				&& activity.getUserCheckoutResponse().getSubscriptionInfo().getAmount() != null) {
			payableAmount = activity.getUserCheckoutResponse().getSubscriptionInfo().getAmount().intValue();
		}

		return payableAmount;
	}

	/**
	 * Loading is flagged only when a saved search result exists for the current location.
	 */
	private void loadSearchResult(){
		searchResult = HomeUtil.findSavedSearchResult(activity, activity.getLatLng(), false);
		if(searchResult != null) {
			isLoading = true;
		}
	}

	/**
	 * Sends a purchase event with the given params, order id and amount. The product type is
	 * tagged from the order type: 4, 2, 8 and 1 map to named types, and other values get no tag.
	 * The currency falls back to the default string when none is set.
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
			MyApplication.getInstance().getAppEventsLogger().logPurchase(BigDecimal.valueOf(placeOrderResponse.getAmount()),
					Currency.getInstance(Data.autoData.getCurrencyCode()!=null?Data.autoData.getCurrencyCode():getString(R.string.default_currency)),
					bundle);
			Log.d("FreshCheckout>>>>>>>>", "fb logPurchase bundle>" + bundle.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The wallet API object is created once and reused. Success and failure both refresh the
	 * payment option, wallet and address, so the screen updates even when the fetch fails.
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
									refreshWalletState(FreshCheckoutMergedFragment.this);
									refreshAddressDisplay(FreshCheckoutMergedFragment.this);
									getFreshActivity(FreshCheckoutMergedFragment.this).closeMenuBar();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure() {
								try {
									getFreshActivity(FreshCheckoutMergedFragment.this).setPaymentOption(readPaymentOption(FreshCheckoutMergedFragment.this));
									refreshWalletState(FreshCheckoutMergedFragment.this);
									refreshAddressDisplay(FreshCheckoutMergedFragment.this);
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
			walletBalanceApi.fetchBalanceWith(false, false, activity.getLatLng(), ServiceTypeValue.NORMAL.getType());
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the slot list from the checkout response. It clears the selected slot when that
	 * slot is inactive or no longer offered, then auto-selects an active slot if none is selected.
	 */
	private void updateDeliverySlots(){
		if (activity.getUserCheckoutResponse() != null  && activity.getUserCheckoutResponse().getCheckoutData() != null
				&& activity.getUserCheckoutResponse().getCheckoutData().getDeliverySlots() != null) {
			slots.clear();
			if(activity.getSlot() != null && activity.getSlot().getIsActiveSlot() != 1){
				activity.setSelectedSlot(null);
			}

			if(activity.getSlot() != null) {
				boolean isSlotPresent = false;
				for (DeliverySlot deliverySlot : activity.getUserCheckoutResponse().getCheckoutData().getDeliverySlots()) {
					// This relies on Slot equality, so a slot from a previous response counts as
					// present only if it equals one in the new response.
					if(deliverySlot.getSlots().contains(activity.getSlot())){
						isSlotPresent = true;
						break;
					}
				}
				if(!isSlotPresent) {
					activity.setSelectedSlot(null);
				}
			}

			for(DeliverySlot deliverySlot : activity.getUserCheckoutResponse().getCheckoutData().getDeliverySlots()){
				for(Slot slot : deliverySlot.getSlots()){
					slot.setViewType(SlotViewType.SLOT_TIME);
					slot.setDisplayLabel(deliverySlot.getDayName());
					// When several slots are active and nothing valid was selected, the last
					// active slot in iteration order ends up selected, because each one overwrites
					// the previous.
					if(activity.getSlot() == null || activity.getSlot().getIsActiveSlot() != 1){
						if(slot.getIsActiveSlot() == 1){
							activity.setSelectedSlot(slot);
						}
					}
					slots.add(slot);
				}
			}
			if(slots.size() == 0){
				emptySlotsText.setVisibility(View.VISIBLE);
			} else {
				emptySlotsText.setVisibility(View.GONE);
			}

			deliverySlotsAdapter.notifyDataSetChanged();
		}
	}

}
