package com.mimevo.fragments;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.mimevo.analytics.GAUtils;
import com.mimevo.dialogs.CheckoutRequestPaymentDialog;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.PlaceOrderResponse;
import com.mimevo.retrofit.model.UserCheckoutResponse;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.CouponInfo;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.datastructure.PromotionInfo;
import product.clicklabs.jugnoo.datastructure.SubscriptionData;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.dialogs.FreshPromoCouponDialog;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.wallet.UserDebtDialog;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Checkout screen that builds and places the order, then routes the server's reply to payment,
 * retry or navigation. It also acts as the callback for the slot, cart item and promo coupon lists
 * shown on this screen.
 */
public class FreshCheckoutMergedFragment extends Fragment implements DeliverySlotsAdapter.Callback, FreshCartItemsAdapter.Callback, FreshPromoCouponDialog.Callback, MenusCartItemsAdapter.Callback {

    private final String TAG = FreshCheckoutMergedFragment.class.getSimpleName();
    private FreshActivity activity;
    private TextView cartTotalText, cartItemsText;
    private ImageView backImageView, cartImage;
    private NonScrollListView chargesListView;
    private CheckoutChargesAdapter chargesAdapter;
    private RelativeLayout bottomLayout, mobikwikLayout, rootLayout;
    private CardView couponCard;
    private CheckoutRequestPaymentDialog paymentDialog;
    private EditText etIciciUpiId;
    private int cartItemCount;
    private ImageView addStripeCardIcon;

    private double amount = 0;
    private List<Product> analyticsProducts = new ArrayList<>();
    private int orderType;
    private SubscriptionData.Subscription subscription;
    private CheckBox selfPickupCheckBox;
    private String couponCode2 = "";
    private int vehicleType;
    private int selectedVehicleId = -1;
    private List<UserCheckoutResponse.VehiclesList> vehiclesList;
    private int retryCount = 0;
    HashMap<String, Object> analyticsMap = new HashMap<>();
    ArrayList<HashMap<String, Object>> analyticsItemMaps = new ArrayList<>();
    private boolean isOrderPending = false;
    private boolean couponApplied = false;
    /**
     * Builds the place-order request from the activity's current selections and sends it. The
     * analytics map and product list are cleared first, so each attempt starts from empty.
     * Offline, no request is sent: the slider is reset and a no-network retry dialog is shown.
     */
    public void placeOrder() {

        try {
            if (MyApplication.getInstance().isOnline()) {
                analyticsProducts.clear();
                DialogPopup.showLoadingDialog(activity, activity.getResources().getString(R.string.progress_wheel_loading));

                analyticsMap.clear();
                analyticsItemMaps.clear();
                analyticsMap.put("Payment mode", "" + activity.getPaymentOption());
                analyticsMap.put("Total Amount", "" + getTotalAmount(false));
                analyticsMap.put("Discount Amount", "" + getTotalDiscount());
                // Online payment mode has no delivery slot, so slot times are read only otherwise.
                // In that branch getSlot() is dereferenced directly and must not be null.
                if(!isOnlinePaymentMode()) {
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
                // With self pickup, the store location from getSelectedLocation() is sent as the
                // delivery point instead of the user's location.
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

                // vehicle_type is sent only when vehicles were offered, one was picked (id not
                // -1), and the type is not 2217. Otherwise the key is absent.
                if (vehiclesList != null && !vehiclesList.isEmpty()
                        && (selectedVehicleId != -1 && vehicleType != 2217)) {

                    params.put("vehicle_type", "" + vehicleType);
                }

                if (selfPickupCheckBox.isChecked()) {
                    params.put("self_pickup", String.valueOf(1));
                }
                // UPI through Razorpay is sent with the RAZOR_PAY ordinal, so the server sees a
                // plain Razorpay order. Only ICICI UPI adds the typed VPA, trimmed.
                if (activity.getPaymentOption().getOrdinal() == PaymentOption.UPI_RAZOR_PAY.getOrdinal()) {
                    params.put("payment_mode", String.valueOf(PaymentOption.RAZOR_PAY.getOrdinal()));
                } else {
                    params.put("payment_mode", String.valueOf(activity.getPaymentOption().getOrdinal()));
                    if (activity.getPaymentOption().getOrdinal() == PaymentOption.ICICI_UPI.getOrdinal()) {
                        params.put("vpa", etIciciUpiId.getText().toString().trim());
                    }
                }

                // Same rule as the analytics step: a delivery slot id is sent only when not in
                // online payment mode.
                if(!isOnlinePaymentMode()) {
                    params.put("delivery_slot_id", String.valueOf(activity.getSlot().getDeliverySlotId()));
                }
                // This runs after the self-pickup branch, so this value is the delivery_address
                // that is finally sent in both cases.
                params.put("delivery_address", String.valueOf(activity.getSearchQuery()));
                // An address id and type are attached only for a saved address, which is a
                // sub-category index above 0.
                if (activity.getSubCategoryIndex() > 0) {
                    params.put("delivery_address_id", String.valueOf(activity.getSubCategoryIndex()));
                    params.put("delivery_address_type", String.valueOf(activity.getFeedSortText()));
                }

                params.put("delivery_notes", String.valueOf(activity.getSearchQuery2()));
                params.put("driver_notes", String.valueOf(activity.getSearchQuery2()));

                params.put("client_id", Config.getClientId(activity));

                // Online payment mode sends the cart in the shape built by buildCartItemsJson().
                // Other modes send the order-items shape.
                if (isOnlinePaymentMode()) {
                    params.put("cart", buildCartItemsJson());
                } else {
                    params.put("cart", buildOrderItemsJson());
                }

                // "0" is the default when no card was stored for the selected_stripe_card key.
                // card_id is then left out and the server works without a saved card.
                if (activity.getPaymentOption().getOrdinal() == PaymentOption.STRIPE_CARDS.getOrdinal()) {
                    String stripeCardId = Prefs.with(activity).getString("selected_stripe_card", "0");
                    if (!stripeCardId.equalsIgnoreCase("0")) {
                        params.put("card_id", stripeCardId);
                    }
                }
                // Paystack cards use the same preference key and the same "0" sentinel as Stripe.
                if (activity.getPaymentOption().getOrdinal() == PaymentOption.PAY_STACK_CARD.getOrdinal()) {
                    String stripeCardId = Prefs.with(activity).getString("selected_stripe_card", "0");
                    if (!stripeCardId.equalsIgnoreCase("0")) {
                        params.put("card_id", stripeCardId);
                    }
                }

                // A coupon id of -1 or below means none was chosen. A CouponInfo id goes out as
                // account_id and a PromotionInfo id as order_offer_id. Other subtypes send only
                // master_coupon and the referral code.
                if (activity.getPromoCoupon() != null) {
                    if (activity.getPromoCoupon().getId() > -1) {
                        if (activity.getPromoCoupon() instanceof CouponInfo) {
                            params.put("account_id", String.valueOf(activity.getPromoCoupon().getId()));
                        } else if (activity.getPromoCoupon() instanceof PromotionInfo) {
                            params.put("order_offer_id", String.valueOf(activity.getPromoCoupon().getId()));
                        }
                        if(activity.getPromoCoupon().isReferralCode()) {
                            params.put("refferal_code", activity.getPromoCoupon().getReferralCode());
                        }
                        params.put("master_coupon", String.valueOf(activity.getPromoCoupon().getMasterCoupon()));
                        GAUtils.eventWithValue(activity.getOrderPrefix(), "Checkout Offer ", "Select ", "promo_title", activity.getPromoCoupon().getTitle());
                    }
                }

                // getPromoCoupon() may be null here. The exception is caught, so the only effect
                // is that "Coupons Used" is left out of analytics.
                try {
                    analyticsMap.put("Coupons Used", activity.getPromoCoupon().getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // orderType picks the analytics label. Type 2 also sends fixed store and group
                // ids.
                if (orderType == 2) {
                    params.put("is_early_bird_discount", activity.isFilterApplied() ? "1" : "0");
                    params.put("store_id", "2");
                    // The group id comes from the first sub-item of the first category. If either
                    // list is empty, this throws into the outer catch, which resets the slider and
                    // sends nothing.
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

                // The log gets a copy with the access token removed. The request itself still
                // carries it.
                HashMap<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("access_token");
                Log.i(TAG, "getAllProducts params=" + loggedParams.toString());

                if (activity.getSlot() != null) {
                    GAUtils.eventWithValue(activity.getOrderPrefix(), "Checkout Delivery Slot ", "Select ", "Delivery Slot ", activity.getSlot().getDayName() + " " + activity.getSlot().getTimeText());
                }
                GAUtils.eventWithValue(activity.getOrderPrefix(), "Checkout Wallet ", "Select ", "Wallet ", String.valueOf(activity.getPaymentOption()));
                if (!TextUtils.isEmpty(activity.getSearchQuery2())) {
                    GAUtils.event(activity.getOrderPrefix(), "Checkout ", "Notes Add ");
                }
                // vendor_id is sent only for orderType 1.
                if(orderType == 1){
                    params.put("vendor_id",String.valueOf(activity.getVendorId()));
                }


                if (isOnlinePaymentMode()) {
                    // The reorder id is read under a key chosen by app type: 4 uses one key and
                    // every other type uses the other. A value of -1 means no previous order, and
                    // prev_order_id is then omitted.
                    int orderId = Prefs.with(activity).getInt((activity.getAppType() == 4)?"cart_status_reorder_id":"cart_status_reorder_id_customer_delivery", -1);
                    if(orderId != -1) {
                        params.put("prev_order_id", String.valueOf(orderId));
                    }
                }

                // Handles the place-order reply. Success means an HTTP reply arrived; the JSON
                // flag decides the outcome.
                Callback<PlaceOrderResponse> callback = new Callback<PlaceOrderResponse>() {

                    @Override
                    public void success(PlaceOrderResponse placeOrderResponse, Response response) {
                        // The raw body is parsed again because the branches test keys such as
                        // payment_object that the typed response is not asked for.
                        String responseString = new String(((TypedByteArray) response.getBody()).getBytes());
                        Log.i(getTag(FreshCheckoutMergedFragment.this), "getAllProducts response = " + responseString);
                        // After most outcomes, pricing is refreshed 200 ms after this handler
                        // finishes. The Razorpay and normal placement paths turn this off because
                        // they continue the flow themselves.
                        boolean refreshPricings = true;
                        try {
                            final JSONObject jObj = new JSONObject(responseString);

                            String message = JSONParser.getServerMessage(jObj);
                            if (!SplashNewActivity.handleCommonFlags(getFreshActivity(FreshCheckoutMergedFragment.this), jObj)) {

                                // getInt throws if "flag" is missing. The catch below then shows a
                                // server-error retry dialog.
                                int flag = jObj.getInt("flag");
                                if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag) {
                                    if (jObj.has("payment_object")) {

                                        // The response is stored on the activity first, because
                                        // the delayed runnable reads the payment object back from
                                        // there.
                                        getFreshActivity(FreshCheckoutMergedFragment.this).setPlaceOrderResponse(placeOrderResponse);
                                        final ProgressDialog loadingDialog = DialogPopup.createLoadingDialog(getFreshActivity(FreshCheckoutMergedFragment.this), getFreshActivity(FreshCheckoutMergedFragment.this).getString(R.string.progress_wheel_loading));
                                        // Payment starts 3000 ms later, behind a fresh loading
                                        // dialog that is dismissed just before starting.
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
                                        refreshPricings = false;
                                    } else if (Integer.parseInt(placeOrderResponse.getPaymentMode()) == PaymentOption.ICICI_UPI.getOrdinal()
                                            && placeOrderResponse.getIcici() != null) {
                                        getFreshActivity(FreshCheckoutMergedFragment.this).setPlaceOrderResponse(placeOrderResponse);
                                        handleIciciUpi(FreshCheckoutMergedFragment.this, placeOrderResponse.getIcici(), String.valueOf(placeOrderResponse.getAmount()));
                                    } else {
                                        // Plain success: the sent params are handed over together
                                        // with the response to finish the order.
                                        setExtraParams(FreshCheckoutMergedFragment.this, params);
                                        handlePlaceOrderResponse(FreshCheckoutMergedFragment.this, placeOrderResponse);
                                        refreshPricings = false;
                                    }

                                } else if (ApiResponseFlags.MEALS_PRICE_MISMATCH.getOrdinal() == flag) {
                                    // A meals price mismatch reapplies the current subscription
                                    // with true. An invalid slot, after the dialog, reapplies it
                                    // with false.
                                    applySubscription(getSubscription(FreshCheckoutMergedFragment.this), true);
                                } else if (ApiResponseFlags.USER_IN_DEBT.getOrdinal() == flag) {
                                    // Missing message or debt values fall back to "" and 0.
                                    String message1 = jObj.optString("message", "");
                                    double userDebt = jObj.optDouble("user_debt", 0);
                                    Log.e("USER_IN_DEBT message", "=" + message1);
                                    new UserDebtDialog(getFreshActivity(FreshCheckoutMergedFragment.this), Data.userData, new UserDebtDialog.Callback() {
                                        @Override
                                        public void userDebtCleared(double wAmountToPay) {
                                            // Once the debt is cleared, the payment option is read
                                            // again and the address display is refreshed before
                                            // the menu closes.
                                            getFreshActivity(FreshCheckoutMergedFragment.this).setPaymentOption(readPaymentOption(FreshCheckoutMergedFragment.this));
                                            refreshAddressDisplay(FreshCheckoutMergedFragment.this);
                                            getFreshActivity(FreshCheckoutMergedFragment.this).closeMenuBar();
                                        }
                                    }).showUserDebtDialog(userDebt, message1);
                                } else if (ApiResponseFlags.INSUFFICIENT_BALANCE.getOrdinal() == flag) {
                                    DialogPopup.showSimpleDialog(getFreshActivity(FreshCheckoutMergedFragment.this), "", message, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            refreshDeliverySlots(FreshCheckoutMergedFragment.this);
                                        }
                                    });
                                } else if (ApiResponseFlags.INVALID_DELIVERY_SLOT.getOrdinal() == flag) {
                                    DialogPopup.showSimpleDialog(getFreshActivity(FreshCheckoutMergedFragment.this), "", message, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            applySubscription(getSubscription(FreshCheckoutMergedFragment.this), false);
                                        }
                                    });
                                } else {
                                    // valid_stock_count defaults to -1, which means no stock
                                    // issue, so any value of 0 or more means a stock problem. Both
                                    // branches below pick the same back-stack target.
                                    final int validStockCount = jObj.optInt("valid_stock_count", -1);
                                    if (validStockCount > -1) {
                                        DialogPopup.showSimpleDialog(getFreshActivity(FreshCheckoutMergedFragment.this), "", message, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    String backStackToGo;
                                                    if(validStockCount == 0){
                                                        backStackToGo = (getCheckoutMode(FreshCheckoutMergedFragment.this) == 2 &&
                                                                getFreshActivity(FreshCheckoutMergedFragment.this).hasSubCategories()) ?
                                                                MealAddonItemsFragment.class.getName() : FreshCheckoutMergedFragment.class.getName();
                                                    } else{
                                                        backStackToGo = (getCheckoutMode(FreshCheckoutMergedFragment.this) == 2 &&
                                                                getFreshActivity(FreshCheckoutMergedFragment.this).hasSubCategories()) ?
                                                                MealAddonItemsFragment.class.getName() : FreshCheckoutMergedFragment.class.getName();
                                                    }
                                                    // The slot is marked reserved before leaving this
                                                    // screen.
                                                    getFreshActivity(FreshCheckoutMergedFragment.this).setSlotReserved(true);
                                                    getFreshActivity(FreshCheckoutMergedFragment.this).getSupportFragmentManager().b1(backStackToGo, 1);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } else {
                                        // These flags default to 0 when absent, so they act only
                                        // when the server sends 1.
                                        final int redirect = jObj.optInt("redirect", 0);
                                        final int isEmpty = jObj.optInt("is_empty", 0);
                                        final int emptyCart = jObj.optInt("empty_cart", 0);
                                        final int outOfRange = jObj.optInt("out_of_range", 0);

                                        // In online payment mode, an out-of-range address shows an
                                        // info message instead of a dialog.
                                        if(isOnlinePaymentMode() && outOfRange == 1) {
                                            showInfoMessage(FreshCheckoutMergedFragment.this, message);
                                        } else {
                                            DialogPopup.showSimpleDialog(getFreshActivity(FreshCheckoutMergedFragment.this), "", message, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // empty_cart only re-enables the payment button and
                                                    // stays on this screen.
                                                    if (emptyCart == 1) {
                                                        setPaymentButtonEnabled(FreshCheckoutMergedFragment.this, true);
                                                    } else {
                                                        // For an empty reorder cart in online mode, the
                                                        // reorder cart for this app type is cleared before
                                                        // going back.
                                                        if (isOnlinePaymentMode() && ApiResponseFlags.ACTION_FAILED.getOrdinal() == flag && isEmpty == 1) {
                                                            getFreshActivity(FreshCheckoutMergedFragment.this).clearReorderCart(getFreshActivity(FreshCheckoutMergedFragment.this).getAppType());
                                                            if(getFreshActivity(FreshCheckoutMergedFragment.this).getVendorMenuFragment() != null){
                                                                getFreshActivity(FreshCheckoutMergedFragment.this).setSlotReserved(true);
                                                                getFreshActivity(FreshCheckoutMergedFragment.this).handleBack(false);
                                                            }
                                                            getFreshActivity(FreshCheckoutMergedFragment.this).setSlotReserved(true);
                                                            getFreshActivity(FreshCheckoutMergedFragment.this).handleBack(false);
                                                        } else {
                                                            // redirect == 1 goes back twice, marking the slot
                                                            // reserved before each step.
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
                            showRetryDialog(FreshCheckoutMergedFragment.this, DialogErrorType.SERVER_ERROR, 1);
                        }
                        // Runs after every branch, including the error catch, so the loading
                        // dialog is always dismissed.
                        DialogPopup.dismissProgressDialog();
                        if (refreshPricings) {
                            getFreshActivity(FreshCheckoutMergedFragment.this).getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshPricing(FreshCheckoutMergedFragment.this);
                                }
                            }, 200);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On a network failure, pricing is refreshed right away, then the
                        // connection-lost retry dialog is shown.
                        refreshPricing(FreshCheckoutMergedFragment.this);
                        Log.e(getTag(FreshCheckoutMergedFragment.this), "paytmAuthenticateRecharge error " + error.toString());
                        DialogPopup.dismissProgressDialog();
                        showRetryDialog(FreshCheckoutMergedFragment.this, DialogErrorType.CONNECTION_LOST, 1);
                    }
                };
                // Default params are added last, right before sending, so they are not in the
                // logged copy.
                new HomeUtil().putDefaultParams(params);
                // Online payment mode posts to the menus API and other modes to the fresh API,
                // using the same params and callback.
                if (isOnlinePaymentMode()) {
                    RestClient.getMenusApiService().placeOrder(params, callback);
                } else {
                    RestClient.getFreshApiService().placeOrder(params, callback);
                }
            } else {
                resetSliderUi();
                showRetryErrorDialog(DialogErrorType.NO_NET, 1);
            }
        } catch (Exception e) {
            resetSliderUi();
            e.printStackTrace();
        }
        // This runs as soon as the request is queued, or after any failure above, not when the
        // reply arrives.
        activity.buttonPlaceOrder.setEnabled(true);

    }

}
