package com.mimevo.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.gson.Gson;
import com.mimevo.adapters.BecomeStarAdapter;
import com.mimevo.adapters.CheckoutChargesAdapter;
import com.mimevo.adapters.DeliverySlotsAdapter;
import com.mimevo.adapters.FreshCartItemsAdapter;
import com.mimevo.adapters.MenusCartItemsAdapter;
import com.mimevo.analytics.GAUtils;
import com.mimevo.datastructure.ApplicablePaymentMode;
import com.mimevo.dialogs.OrderCompleteReferralDialog;
import com.mimevo.home.FreshActivity;
import com.mimevo.home.FreshOrderCompleteDialog;
import com.mimevo.home.OrderCompletDialog;
import com.mimevo.retrofit.model.PlaceOrderResponse;
import com.mimevo.retrofit.model.Slot;
import com.mimevo.retrofit.model.SubItem;
import com.mimevo.retrofit.model.UserCheckoutResponse;
import com.mimevo.retrofit.model.menus.Charges;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.Tax;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.adapters.StripeCardAdapter;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.datastructure.SubscriptionData;
import product.clicklabs.jugnoo.home.adapters.PromoCouponsRecyclerAdapter;
import product.clicklabs.jugnoo.home.dialogs.FreshPromoCouponDialog;
import product.clicklabs.jugnoo.utils.DateOperations;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.utils.UtilsKt;
import product.clicklabs.jugnoo.white.R;
import product.clicklabs.jugnoo.widgets.MySpinner;

public class FreshCheckoutMergedFragment extends Fragment implements DeliverySlotsAdapter.Callback,
		FreshCartItemsAdapter.Callback, FreshPromoCouponDialog.Callback, MenusCartItemsAdapter.Callback {

	private FreshActivity activity;

	private RelativeLayout mainLayout, paytmLayout, mobikwikLayout, freeChargeLayout, mivevexPayLayout, telrLayout,
			iciciUpiLayout, cashLayout, razorPayLayout, stripeCardLayout, rlTaxCharges;
	HashMap<String, Object> analyticsMap = new HashMap<>();

	private PromoCouponsRecyclerAdapter promoCouponsAdapter;
	private CardView becomeStarCard;
	private RelativeLayout.LayoutParams footerLayoutParams;
	private ImageView cartIcon, editIcon, freeChargeIcon, ivWalletRadio, ivMobikwikRadio, iciciIcon, deliveryIcon,
			cashIcon, cashRadio, ivRazorPayRadio,ivRazorPayUpiRadio, addPaytmIcon, addMivevexPayIcon, addFreeChargeIcon, ivPayStackRadio;

	private TextView becomeStarText, couponText, paytmValueText, mobikwikValueText, freeChargeValueText, cartTotalText, iciciUpiInfoText;
	private MySpinner spinner;
	private BecomeStarAdapter becomeStarAdapter;

	private RecyclerView rvCheckoutItems;
	private String cardId = "";
	private StripeCardAdapter stripeCardAdapter;
	private StripeCardAdapter payStackCardAdapter;
	private String paymentReference;

	private FreshCartItemsAdapter cartItemsAdapter;



	private ArrayList<PromoCoupon> promoCoupons = new ArrayList<>();

	public ArrayList<SubItem> subItems;
	private double subtotal = 0, amount = 0;
	private NonScrollListView chargesListView;
	private CheckoutChargesAdapter chargesAdapter;
	private TextView addressNameText;

	private MenusCartItemsAdapter menusCartAdapter;

	private EditText etIciciUpiId;

	private List<Product> analyticsProducts = new ArrayList<>();

	private boolean isRazorPayUpiSelected;

	private ArrayList<Item> cartItems = new ArrayList<>();

	private int orderType;

	private final String TAG = FreshCheckoutMergedFragment.class.getSimpleName();


	/**
	 * Rebuilds promoCoupons from the user's coupons for the product type. When the option is cash,
	 * only coupons whose payment option maps to cash are kept; for any other option, every coupon
	 * except the promo box entry is kept.
	 */
	private void loadPromoCoupons(int paymentOption, ProductType productType) {
		if (promoCoupons == null) {
			promoCoupons = new ArrayList<>();
		}
		promoCoupons.clear();

		// The coupon list from user data is edited in place below, so anything else holding the
		// same list loses the promo box coupon too.
		ArrayList<PromoCoupon> promoCouponArrayList = Data.userData.getCoupons(productType, activity, false);
		if (promoCouponArrayList != null) {
			for (PromoCoupon coupon : promoCouponArrayList) {
				if (coupon.isShowPromoBox()) {
					// Only the first coupon with the promo box flag is dropped; the loop must
					// break right after remove, because removing from the list while a for-each
					// iteration continues would throw ConcurrentModificationException.
					promoCouponArrayList.remove(coupon);
					break;
				}
			}
		}

		// If getCoupons returned null, both branches below throw NullPointerException, because
		// only the removal loop is guarded against null.
		if (paymentOption == ApplicablePaymentMode.CASH.getOrdinal()) {
			for (PromoCoupon coupon : promoCouponArrayList) {
				if (MyApplication.getInstance().getPaymentHelper().getCouponPaymentOption(coupon) == PaymentOption.CASH.getOrdinal()) {
					promoCoupons.add(coupon);
				}
			}
		} else {
			promoCoupons.addAll(promoCouponArrayList);
		}
	}

		/**
		 * Redraws the payment section. Any exception, including views that have not been bound
		 * yet, is caught and printed, which can leave the section partly updated.
		 */
		private void updatePaymentOptions() {
		try {
			// Re-validate the selected payment option before drawing the radios
			PaymentOption currentPaymentOption = activity.getPaymentOption();
			// The stored option is replaced by the active option the payment helper maps it to, so
			// any option that has been turned off falls back before the radios are drawn.
			activity.setPaymentOption(MyApplication.getInstance().getPaymentHelper().getPaymentOptionFromInt(
					MyApplication.getInstance().getPaymentHelper().getActivePaymentOptionValue(currentPaymentOption.getOrdinal())));
			if (stripeCardAdapter != null) {
				stripeCardAdapter.clearSelection();
			}
			if (payStackCardAdapter != null) {
				payStackCardAdapter.clearSelection();
			}
			try {
				// A vendor or checkout response restricted to cash overrides whatever option was
				// chosen, so the cash radio becomes the selected one.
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

			if (promoCouponsAdapter != null && promoCoupons != null) {
				if (promoCoupons.size() > 0) {
					if (restoreSavedCoupon()) {
						promoCouponsAdapter.notifyDataSetChanged();
					}
				}
			}


			paytmValueText.setText(UtilsKt.INSTANCE.formatCurrency(Data.userData.getPaytmBalance(), requireActivity()));
			paytmValueText.setTextColor(Data.userData.getPaytmBalanceColor(activity));
			mobikwikValueText.setText(UtilsKt.INSTANCE.formatCurrency(Data.userData.getMobikwikBalance(), requireActivity()));
			mobikwikValueText.setTextColor(Data.userData.getMobikwikBalanceColor(activity));
			freeChargeValueText.setText(UtilsKt.INSTANCE.formatCurrency(Data.userData.getFreechargeBalance(), requireActivity()));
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

			if (Data.getPayData() != null) {
				if (Data.getPayData().getWalletInfo().getStatus() == 1) {
					addMivevexPayIcon.setVisibility(View.GONE);
				} else {
					addMivevexPayIcon.setVisibility(View.VISIBLE);
				}
			} else {
				addMivevexPayIcon.setVisibility(View.VISIBLE);
			}


			// Every radio is reset first, so exactly one ends up selected after the chain below.
			// Card options defer to their adapter's own selection when the adapter exists.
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
				if (isRazorPayUpiSelected) {
					ivRazorPayUpiRadio.setImageResource(R.drawable.ic_radio_button_selected);
				} else {
					ivRazorPayRadio.setImageResource(R.drawable.ic_radio_button_selected);
				}
			} else if (activity.getPaymentOption() == PaymentOption.UPI_RAZOR_PAY) {
				// An option of UPI_RAZOR_PAY also sets the UPI flag, so a later redraw under
				// RAZOR_PAY still shows the UPI radio.
				isRazorPayUpiSelected = true;
				ivRazorPayUpiRadio.setImageResource(R.drawable.ic_radio_button_selected);
			} else if (activity.getPaymentOption() == PaymentOption.ICICI_UPI) {
				freeChargeIcon.setImageResource(R.drawable.ic_radio_button_selected);
			} else {
				cashRadio.setImageResource(R.drawable.ic_radio_button_selected);
			}
			// The UPI id field and its hint are shown only while ICICI UPI is selected.
			etIciciUpiId.setVisibility(activity.getPaymentOption() == PaymentOption.ICICI_UPI ? View.VISIBLE : View.GONE);
			iciciUpiInfoText.setVisibility(activity.getPaymentOption() == PaymentOption.ICICI_UPI ? View.VISIBLE : View.GONE);
			updateMinOrderState();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void logPurchaseEvents(PlaceOrderResponse placeOrderResponse) {
		try {

			analyticsMap.put("Charged ID", placeOrderResponse.getOrderId());

			// Tax and shipping are reported as zero; revenue is the amount the server charged.
			ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
					.setTransactionId(String.valueOf(placeOrderResponse.getOrderId()))
					.setTransactionAffiliation("Fresh Store")
					.setTransactionRevenue(placeOrderResponse.getAmount())
					.setTransactionTax(0.0)
					.setTransactionShipping(0.0);

			// A failure in the app events logging is ignored, so the analytics calls after it
			// still run.
			try {
				AppEventsLogger logger = AppEventsLogger.newLogger(this.getActivity());
				Bundle params = new Bundle();
				params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Data.appData.getCurrency() != null ? Data.appData.getCurrency() : getString(R.string.default_currency));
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
	 * Works out one charge from the current subtotal and cart items, recursively adding the
	 * charges listed in its included values.
	 */
	private Double calculateChargeAmount(Charges charges, List<Charges> delChargesList) {
		double chargeAmount = 0;

		// The discount is taken off the base only for charges that ask for it. For example, a
		// subtotal of 500 with a discount of 50 gives a base of 450.
		double subTotal = subtotal - (charges.getSubtractDiscount() == 1 ? getTotalDiscount() : 0);

		double includedCharges = 0;
		for (Integer childCharges : charges.getIncludedValues()) {
			try {
				Charges currentChild = new Charges(childCharges);
				// The child charge is found through indexOf on a Charges built from its id, so it
				// depends on Charges equality matching on that id. A missing id gives index -1,
				// get throws, and the catch leaves that child out at zero. A charge that includes
				// itself, directly or through a cycle, recurses until the stack overflows, and
				// that error is not caught here.
				includedCharges += calculateChargeAmount(delChargesList.get(delChargesList.indexOf(currentChild)), delChargesList);
			} catch (Exception e) {

			}
		}

		if (charges.getType() == Charges.ChargeType.SUBTOTAL_LEVEL.getOrdinal()) {

			if (charges.getIsPercent() == 1) {
				// Percent subtotal charges apply to the base plus any included charges. For
				// example, a base of 450, included charges of 50 and a value of "5" give (450 +
				// 50) * 0.05 = 25. The value is parsed from a string, and text that is not a
				// number throws NumberFormatException to the caller.
				chargeAmount += (subTotal + includedCharges) * (Double.parseDouble(charges.getValue()) / 100.0);
			} else {
				chargeAmount += Double.parseDouble(charges.getValue()) + includedCharges;
			}

		} else if (charges.getType() == Charges.ChargeType.ITEM_LEVEL.getOrdinal()) {

			double itemsCharges = 0;
			for (Item currentItem : cartItems) {
				Tax itemTax = null;
				for (Tax tax : currentItem.getTaxes()) {
					// Item level charges match an item's tax by key, ignoring case, against the
					// charge value. Items with no matching tax add nothing.
					if (tax.getKey().equalsIgnoreCase(charges.getValue())) {
						itemTax = tax;
						break;
					}
				}
				if (itemTax != null) {
					if (charges.getIsPercent() == 1) {
						// In percent mode the charge is based on the item's total price; in flat
						// mode it is based on quantity. For example, a 5 percent tax on an item
						// totalling 200 adds 10, and a flat tax of 2 on 3 units adds 6.
						itemsCharges += currentItem.getTotalPrice() * (itemTax.getValue() / 100.0);
					} else {
						itemsCharges += currentItem.getTotalQuantity() * itemTax.getValue();
					}
				}
			}

			chargeAmount = itemsCharges;
			if (charges.getIsPercent() == 1) {
				// Included charges here are scaled by the charge's default value, not by the per
				// item tax value.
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
	 * The parameter is an applicable payment mode ordinal, not a flag.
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
		// All options are made visible first and then hidden by mode. A mode of cash hides every
		// online option, the taxes row and the item list. A mode of online hides only cash. Any
		// other value, such as both, leaves everything visible.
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

	private void updateWalletBalance() {
		try {
			if (activity.getPromoCoupon() != null) {
				if (activity.getPromoCoupon().getId() > -1) {
					// The amount is the coupon's positive discount only when a coupon with a
					// non-negative id is set; otherwise it is 0. Any failure also resets it to 0.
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

	private void resetSliderUi() {
		animateSliderTo(footerLayoutParams.getMarginStart(), 0.0f);
		activity.rlSliderContainer.setBackgroundResource(R.drawable.bg_rectangle_gradient_normal);
		activity.relativeLayoutSlider.setBackgroundResource(R.drawable.capsule_slider_color_bg);
		activity.sliderText.setVisibility(View.VISIBLE);
		// The overlay stays opaque only when it is tagged "Disabled"; otherwise it is cleared.
		activity.viewAlpha.setAlpha((activity.viewAlpha.getTag() != null && activity.viewAlpha.getTag().equals("Disabled")) ? 1 : 0);
	}

	private int getDefaultPaymentMode() {
		// An order type of 1 reads the payment info mode and 2 reads the vendor info mode, where
		// -1 means unset. Any other case falls back to both.
		if (orderType == 1 && activity.getUserCheckoutResponse() != null && activity.getUserCheckoutResponse().getPaymentInfo().getApplicablePaymentMode() != null) {
			return activity.getUserCheckoutResponse().getPaymentInfo().getApplicablePaymentMode();
		} else if (orderType == 2 && activity.getUserCheckoutResponse() != null && activity.getUserCheckoutResponse().getVendorInfo().getApplicablePaymentMode() != -1) {
			return activity.getUserCheckoutResponse().getVendorInfo().getApplicablePaymentMode();
		}
		return ApplicablePaymentMode.BOTH.getOrdinal();
	}

	private void setSliderConfirmedUi() {
		activity.relativeLayoutSlider.setBackgroundResource(R.drawable.capsule_slider_confirm_color_bg);
		activity.rlSliderContainer.setBackgroundResource(R.color.slider_green);
		activity.sliderText.setVisibility(View.GONE);
		activity.viewAlpha.setAlpha(1);
	}

	private float getSliderMarginStart() {
		return ((RelativeLayout.LayoutParams) activity.relativeLayoutSlider.getLayoutParams()).getMarginStart();
	}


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
			// The first plan is preselected as the payment reference, so this throws if the
			// subscription list is empty. The listener also fires when the same item is picked
			// again, and updates the reference as JSON.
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
	 * Adds the subscription price to the subtotal only when asked, when no subscription is active
	 * and the checkout response carries a subscription id.
	 */
	private double getTotalAmount(boolean checkBecomeStar) {
		double amount = subtotal;
		if(checkBecomeStar) {
			if (!Data.userData.isSubscriptionActive() && activity.getUserCheckoutResponse() != null && activity.getUserCheckoutResponse().getSubscriptionInfo() != null
					&& activity.getUserCheckoutResponse().getSubscriptionInfo().getSubscriptionId() != null) {
				amount += activity.getUserCheckoutResponse().getSubscriptionInfo().getAmount();
			}
		}
		return amount;
	}

	private void updateBecomeStarVisibility(UserCheckoutResponse userCheckoutResponse) {
			if(Data.userData.getSubscriptionEnabled() == 1 && !Data.userData.isSubscriptionActive() && userCheckoutResponse.getShowStarSubscriptions() == 1)
			{
				// When a subscription was already added, it is shown as a cart line and the promo
				// card is hidden. Otherwise the card stays visible so the user can add one.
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

	public static void showOrderCompleteDialog(PlaceOrderResponse response, Integer keyDeliveryCode, FreshActivity activity, OrderCompletDialog mDialog) {
		String slotString = "";
		String startTimeString = "";
		boolean isLabersTimeOperational = false;
		Slot slot = response.getSlot();
		String slotLabel = response.getSlotLabel();
		int productType;

		// Delivery codes map to product types as 2 for meals, 4 for menus and 8 for delivery
		// customer; anything else is treated as fresh. A null code throws on unboxing.
		if (keyDeliveryCode == 2) {
			productType = ProductType.MEALS.getOrdinal();
		} else if (keyDeliveryCode == 4) {
			productType = ProductType.MENUS.getOrdinal();
		} else if (keyDeliveryCode == 8) {
			productType = ProductType.DELIVERY_CUSTOMER.getOrdinal();
		} else {
			productType = ProductType.FRESH.getOrdinal();
		}

		// Only slot based product types read the slot. For those, a null slot in the response
		// throws here.
		if(keyDeliveryCode != 4 && keyDeliveryCode != 8) {
			isLabersTimeOperational = true;
			slotString = DateOperations.formatTime(slot.getStartTime(), false) + " - " + DateOperations.formatTime(slot.getEndTime(), false);
			startTimeString = slot.getDisplayLabel();
		}

		// A response carrying referral content needs an OrderCompleteReferralDialog, and one
		// without it needs a FreshOrderCompleteDialog. Passing the other dialog type shows
		// nothing, but the screen is still tracked.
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

}
