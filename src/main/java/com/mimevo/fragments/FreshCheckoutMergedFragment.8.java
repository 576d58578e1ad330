package com.mimevo.fragments;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.mimevo.adapters.CheckoutChargesAdapter;
import com.mimevo.adapters.DeliverySlotsAdapter;
import com.mimevo.adapters.FreshCartItemsAdapter;
import com.mimevo.adapters.MenusCartItemsAdapter;
import com.mimevo.analytics.GAUtils;
import com.mimevo.dialogs.CheckoutRequestPaymentDialog;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.Category;
import com.mimevo.retrofit.model.SubItem;
import com.mimevo.retrofit.model.UserCheckoutResponse;
import com.mimevo.retrofit.model.menus.MenusResponse;
import com.mimevo.utils.Utils;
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
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.datastructure.SubscriptionData;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.dialogs.FreshPromoCouponDialog;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Checkout screen that sends the current cart to a checkout API and rebuilds the screen from the
 * reply. It is also the callback target for slot selection, cart item changes, promo coupon picks
 * and menu cart item changes.
 */
public class FreshCheckoutMergedFragment extends Fragment implements DeliverySlotsAdapter.Callback, FreshCartItemsAdapter.Callback, FreshPromoCouponDialog.Callback, MenusCartItemsAdapter.Callback {

    private final String TAG = FreshCheckoutMergedFragment.class.getSimpleName();

    private ImageView backImageView;

    private RelativeLayout rootLayout;

    private LinearLayout walletLayout;
    private TextView walletBalanceText;
    private TextView deliveryChargesText;
    private TextView orderCapText;
    private LinearLayout deliverySlotLayout;
    private CheckBox selfPickupCheckBox;
    private LinearLayout llVehicleType;
    private NonScrollListView chargesListView;
    private RelativeLayout bottomLayout, llActionProgress;
    private ImageView cartImage;
    private TextView addressNameText, addressText;
    private ImageView addressChevronView;
    private CardView couponCard;
    private EditText couponEditText;
    private ImageView couponRightActionImg;

    private CheckoutChargesAdapter chargesAdapter;

    private String couponTitle;
    private boolean cartModified = false;

    /**
     * -1 means nothing is selected. While it stays -1, no "user_selected_slot" is sent with
     * checkout.
     */
    private int selectedCouponIndex = -1;
    private SubscriptionData.Subscription subscription = null;

    private String couponCode = "";
    private FreshActivity activity;

    private List<UserCheckoutResponse.VehiclesList> vehiclesList;
    /**
     * -1 means no vehicle is chosen. No "vehicle_type" is sent while it stays -1.
     */
    private int selectedVehicleId = -1;
    private int vehicleType;
    private boolean isLoading = false;
    private int retryCount = 0;
    private int orderType;
    HashMap<String, Object> analyticsMap = new HashMap<>();
    private CheckoutRequestPaymentDialog paymentDialog;
    public ArrayList<SubItem> subItems;

    /**
     * Runs after a cart item's quantity drops. The first change in this screen's life logs a
     * "modified" event once; every drop logs a "decreased" event.
     */
    @Override
    public void onDecremented(int pos, SubItem subItem) {
        if (!cartModified) {
            GAUtils.logEvent(activity.getOrderPrefix(), "Checkout ", "Cart Item Modified ");
        }
        couponEditText.clearFocus();
        activity.setCouponApplied(true);
        cartModified = true;
        // An item at zero quantity leaves the local list before the activity hears about it. This
        // keeps pos valid for this list only, so callers must pass the index into subItems.
        if (subItem.getSubItemQuantitySelected() == 0) {
            subItems.remove(pos);
        }

        // The activity is updated even when the item was just removed, so its copy of the cart
        // also sees the zero quantity.
        activity.addSubItem(subItem);
        updateEmptyCartState();
        updateMinOrderState();
        // With an empty cart, no checkout or coupon refresh is attempted. The empty-cart state set
        // just above is left as it is.
        if (subItems.size() > 0 && orderType == 2 && activity.getProductsResponse().getSettings().getCheckoutFlag() == 1) {
            applySubscription(subscription, false);
        } else if (subItems.size() > 0 && !handleCompletedCheckout()) {
            refreshCouponIfApplied();
        }
        GAUtils.logEvent(activity.getOrderPrefix(), "Checkout ", "Cart Item Decreased ");
    }


    /**
     * Sends the cart to the checkout API and applies the reply to the screen, the activity and the
     * shared coupon lists in Data. A null couponString means "use the selected code-based coupon,
     * if any". proceedWithoutCityChange suppresses the early-bird alert and instead shows the
     * price-mismatch dialog.
     */
    public void submitCheckout(final SubscriptionData.Subscription subscription, final boolean proceedWithoutCityChange, String couponString) {
        try {

            if (MyApplication.getInstance().isOnline()) {

                // The loading dialog is shown only when none is already up. The callbacks dismiss
                // it only if this call opened it, so a dialog owned by an outer caller stays open.
                boolean showLoading = false;
                if (!DialogPopup.isProgressDialogShowing()) {
                    showLoading = true;
                    DialogPopup.showLoadingDialog(activity, activity.getResources().getString(R.string.progress_wheel_loading));
                }

                final HashMap<String, String> params = new HashMap<>();
                params.put("access_token", Data.userData.accessToken);
                // For delivery, the latitude/longitude come from activity.getLatLng() when
                // couponApplied is set, and from the selected location otherwise. Self-pickup
                // always uses the selected location.
                if (!selfPickupCheckBox.isChecked()) {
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

                // An explicit couponString wins. A selected coupon that is not code based adds no
                // "refferal_code".
                if (couponString == null && getSelectedCoupon() != null && getSelectedCoupon().isCodeBased()) {
                    couponString = getSelectedCoupon().getCode();
                }
                if (couponString != null) {
                    params.put("refferal_code", couponString);
                }

                // Vehicle type 2217 is never sent, even when a vehicle is selected.
                if (vehiclesList != null && !vehiclesList.isEmpty() && selectedVehicleId != -1 && vehicleType != 2217) {
                    params.put("vehicle_type", vehicleType + "");
                }

                // The online-payment path and the other path send differently built cart JSON.
                // They also go to different API services further down, so both choices must agree.
                if (isOnlinePaymentMode()) {
                    params.put("cart", buildCartItemsJson());
                } else {
                    params.put("cart", buildOrderItemsJson());
                }
                // The amount is sent with exactly two decimals via the shared formatter; for
                // example, a total of 150.5 is sent as "150.50".
                params.put("order_amount", Utils.getTwoDigitFormat().format(getTotalAmount(false)));

                if (orderType == 2) {
                    params.put("store_id", "2");
                    // The group id comes from the first category only. This call throws if the
                    // categories list is empty, and the outer catch then swallows it.
                    params.put("group_id", "" + ((Category) activity.getProductsResponse().getCategories().get(0)).getCategoryPosition());
                } else if (isOnlinePaymentMode()) {
                    params.put("restaurant_id", String.valueOf(activity.getSelectedVendor().getRestaurantId()));
                    params.put("restaurant_data", new Gson().toJson(activity.getSelectedVendor(), MenusResponse.Vendor.class));
                }
                params.put("integrated", "1");
                params.put("client_id", Config.getClientId(activity));
                if (selectedCouponIndex != -1) {
                    params.put("user_selected_slot", String.valueOf(selectedCouponIndex));
                }

                // The check is on the parameter, but the id is read from the field
                // this.subscription. Both must be set for subscription_info to be sent.
                if (subscription != null) {
                    JSONObject subObj = new JSONObject();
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

                // Copies are needed because the anonymous callback may only capture effectively
                // final locals; couponString may have been reassigned above.
                final String finalCouponString = couponString;
                final boolean finalShowLoading = showLoading;
                Callback<UserCheckoutResponse> callback = new Callback<UserCheckoutResponse>() {
                    @Override
                    public void success(UserCheckoutResponse userCheckoutResponse, Response response) {
                        // The raw body is parsed again as JSON to read flag, message and the
                        // redirect/empty_cart/out_of_range hints that the typed model does not
                        // carry.
                        String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
                        try {
                            JSONObject jObj = new JSONObject(responseStr);
                            String message = JSONParser.getServerMessage(jObj);
                            // A logged-out reply skips all handling except the dialog dismissal
                            // and the view updates after the try.
                            if (!SplashNewActivity.checkIfLoggedOut(getFreshActivity(FreshCheckoutMergedFragment.this), jObj)) {
                                int flag = jObj.getInt("flag");
                                if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag) {

                                    // Payment mode and order id are set from the currency fields
                                    // of the reply before any other processing reads them.
                                    setPaymentMode(userCheckoutResponse.getCurrencyCode());
                                    setOrderId(userCheckoutResponse.getCurrency());

                                    processCheckoutResponse(userCheckoutResponse);
                                    applyPaymentStatus(userCheckoutResponse.getCurrencyCode(), userCheckoutResponse.getCurrency());

                                    // the screen is refreshed unless the activity takes over to change the city
                                    if (getCheckoutMode() != 1 || userCheckoutResponse.getCityId() == null || !getFreshActivity(FreshCheckoutMergedFragment.this).confirmCityChange(userCheckoutResponse.getCityId(), new FreshActivity.CityChangeCallback() {
                                        @Override
                                        public void onCityChangeConfirmed() {
                                            // Marking the activity as loading before popping the
                                            // back stack up to the fragment marks the screen that
                                            // will reload for the new city.
                                            getFreshActivity(FreshCheckoutMergedFragment.this).isLoading = true;
                                            if (getFreshActivity(FreshCheckoutMergedFragment.this).getFreshFragment() != null) {
                                                getFreshActivity(FreshCheckoutMergedFragment.this).getSupportFragmentManager().b1(FreshFragment.class.getName(), 1);
                                            } else {
                                                getFreshActivity(FreshCheckoutMergedFragment.this).getSupportFragmentManager().b1(FreshCheckoutMergedFragment.class.getName(), 1);
                                            }
                                        }

                                        @Override
                                        public void onCityChangeCancelled() {
                                            // Cancelling the city change re-runs the subscription
                                            // checkout with proceedWithoutCityChange false.
                                            applySubscription(getSubscription(), false);
                                        }
                                    })) {

                                        getFreshActivity(FreshCheckoutMergedFragment.this).setCheckoutResponse(userCheckoutResponse);

                                        // A subscription block without details in the reply means
                                        // the subscription could not be added, so a toast is
                                        // shown.
                                        if(getFreshActivity(FreshCheckoutMergedFragment.this).getUserCheckoutResponse() != null
                                                && getFreshActivity(FreshCheckoutMergedFragment.this).getUserCheckoutResponse().getSubscriptionInfo() != null
                                                && getFreshActivity(FreshCheckoutMergedFragment.this).getUserCheckoutResponse().getSubscriptionInfo().getSubscriptionDetails() == null) {
                                            Utils.showShortToast(getFreshActivity(FreshCheckoutMergedFragment.this), getFreshActivity(FreshCheckoutMergedFragment.this).getString(R.string.checkout_screen_alert_star_could_not_be_added, getString(com.razorpay.R.string.app_name)));
                                        }

                                        refreshDeliveryInfo();
                                        if (isOnlinePaymentMode()) {
                                            applyCheckoutPricing(userCheckoutResponse);
                                            if (userCheckoutResponse.getCharges() != null) {
                                                getFreshActivity(FreshCheckoutMergedFragment.this).getVendorMenuResponse().setCharges(userCheckoutResponse.getCharges());
                                            }
                                        } else {
                                            applyCheckoutResponse(userCheckoutResponse);
                                        }
                                        getFreshActivity(FreshCheckoutMergedFragment.this).buttonPlaceOrder.setText(getActivity().getResources().getString(R.string.marketplace_screen_btn_place_order));
                                        Log.d(TAG,"" + userCheckoutResponse.getCheckoutData().getStatus());
                                        ignoreCheckoutPlaceholder(userCheckoutResponse);
                                        showDeliveryInfo(userCheckoutResponse.getDeliveryInfo());
                                        refreshSummary();
                                        updateAddressView();
                                        setPaymentLayoutVisible(userCheckoutResponse.getChatAvailable() == 1);

                                        if (isOnlinePaymentMode() && userCheckoutResponse.getRestaurantInfo() != null && !TextUtils.isEmpty(userCheckoutResponse.getRestaurantInfo().getMessage())) {
                                            FreshCheckoutMergedFragment.this.showCouponMessage(userCheckoutResponse.getRestaurantInfo().getMessage());
                                        }

                                        // Each checkout mode owns a different shared coupon list
                                        // in Data. The list is cleared and refilled with
                                        // promotions first, then coupons, so order and index
                                        // positions follow that sequence.
                                        if (getCheckoutMode() == 2) {
                                            if (Data.getMeals().getCoupons() == null) {
                                                Data.getMeals().setCoupons(new ArrayList<>());
                                            }
                                            Data.getMeals().getCoupons().clear();
                                            if (userCheckoutResponse.getPromotions() != null) {
                                                Data.getMeals().getCoupons().addAll(userCheckoutResponse.getPromotions());
                                            }
                                            if (userCheckoutResponse.getCoupons() != null) {
                                                Data.getMeals().getCoupons().addAll(userCheckoutResponse.getCoupons());
                                            }

                                            // The alert and the filter/slot flags change only when
                                            // the reply's discount state differs from the
                                            // activity's current filter state.
                                            boolean isDiscount = userCheckoutResponse.getDiscountInfo() != null && userCheckoutResponse.getDiscountInfo().isEnabled();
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
                                            if (Data.getMenusCheckout().getCoupons() == null) {
                                                Data.getMenusCheckout().setCoupons(new ArrayList<>());
                                            }
                                            Data.getMenusCheckout().getCoupons().clear();
                                            if (userCheckoutResponse.getPromotions() != null) {
                                                Data.getMenusCheckout().getCoupons().addAll(userCheckoutResponse.getPromotions());
                                            }
                                            if (userCheckoutResponse.getCoupons() != null) {
                                                Data.getMenusCheckout().getCoupons().addAll(userCheckoutResponse.getCoupons());
                                            }
                                        }else if ((checkPrepaidMode())) {
                                            if (Data.getMenusCart().getCoupons() == null) {
                                                Data.getMenusCart().setCoupons(new ArrayList<>());
                                            }
                                            Data.getMenusCart().getCoupons().clear();
                                            if (userCheckoutResponse.getPromotions() != null) {
                                                Data.getMenusCart().getCoupons().addAll(userCheckoutResponse.getPromotions());
                                            }
                                            if (userCheckoutResponse.getCoupons() != null) {
                                                Data.getMenusCart().getCoupons().addAll(userCheckoutResponse.getCoupons());
                                            }
                                        } else if (getCheckoutMode() == 8) {
                                            if (Data.getDeliveryCustomer() != null) {
                                                if (Data.getDeliveryCustomer().getCoupons() == null) {
                                                    Data.getDeliveryCustomer().setCoupons(new ArrayList<>());
                                                }
                                                Data.getDeliveryCustomer().getCoupons().clear();
                                                if (userCheckoutResponse.getPromotions() != null) {
                                                    Data.getDeliveryCustomer().getCoupons().addAll(userCheckoutResponse.getPromotions());
                                                }
                                                if (userCheckoutResponse.getCoupons() != null) {
                                                    Data.getDeliveryCustomer().getCoupons().addAll(userCheckoutResponse.getCoupons());
                                                }
                                            } else {
                                                if (Data.getMenusCart().getCoupons() == null) {
                                                    Data.getMenusCart().setCoupons(new ArrayList<>());
                                                }
                                                Data.getMenusCart().getCoupons().clear();
                                                if (userCheckoutResponse.getPromotions() != null) {
                                                    Data.getMenusCart().getCoupons().addAll(userCheckoutResponse.getPromotions());
                                                }
                                                if (userCheckoutResponse.getCoupons() != null) {
                                                    Data.getMenusCart().getCoupons().addAll(userCheckoutResponse.getCoupons());
                                                }
                                            }
                                        } else {
                                            if (Data.getMenus().getCoupons() == null) {
                                                Data.getMenus().setCoupons(new ArrayList<>());
                                            }
                                            Data.getMenus().getCoupons().clear();
                                            if (userCheckoutResponse.getPromotions() != null) {
                                                Data.getMenus().getCoupons().addAll(userCheckoutResponse.getPromotions());
                                            }
                                            if (userCheckoutResponse.getCoupons() != null) {
                                                Data.getMenus().getCoupons().addAll(userCheckoutResponse.getCoupons());
                                            }
                                        }

                                        refreshAddressView();
                                        updateDeliveryCharges();
                                        refreshAddressDisplay();
                                        refreshSlotsView();

                                        // After a payment in progress, the coupon the activity
                                        // holds is reselected by its index in the refreshed list.
                                        // A -1 index or a failure only prints the stack trace. The
                                        // flag is then cleared either way.
                                        try {
                                            if ((isPaymentInProgress())) {
                                                applyCoupon(getPromoCoupons().indexOf(getFreshActivity(FreshCheckoutMergedFragment.this).getPromoCoupon()));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        setPaymentInProgress(false);
                                    }

                                    // This check runs whether or not the city change took over,
                                    // and shows UPI status for any pending place-order response of
                                    // this app type.
                                    if (Data.getPlaceOrderResponse(getFreshActivity(FreshCheckoutMergedFragment.this).getAppType()) != null) {
                                        getFreshActivity(FreshCheckoutMergedFragment.this).setPlaceOrderResponse(Data.getPlaceOrderResponse(getFreshActivity(FreshCheckoutMergedFragment.this).getAppType()));
                                        showIciciUpiStatus(Data.getPlaceOrderResponse(getFreshActivity(FreshCheckoutMergedFragment.this).getAppType()).getIciciUpi(),
                                                String.valueOf(Data.getPlaceOrderResponse(getFreshActivity(FreshCheckoutMergedFragment.this).getAppType()).getOrderId()));
                                    }

                                } else {
                                    // Non-success reply: pricing is refreshed and the button
                                    // switches to "try again". With online payment and
                                    // out_of_range set, only an info message is shown. Otherwise a
                                    // dialog is shown whose dismissal re-enables payment for an
                                    // empty cart or goes back for a redirect.
                                    refreshPricing();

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
                                                    setPaymentButtonEnabled(true);

                                                } else if (redirect == 1) {
                                                    // When a search fragment is open, back is handled
                                                    // twice, so both it and this screen are left.
                                                    if (getFreshActivity(FreshCheckoutMergedFragment.this).getFreshSearchFragment() != null) {
                                                        getFreshActivity(FreshCheckoutMergedFragment.this).handleBack(false);
                                                    }
                                                    getFreshActivity(FreshCheckoutMergedFragment.this).handleBack(false);
                                                }
                                            }
                                        });
                                    }

                                    getFreshActivity(FreshCheckoutMergedFragment.this).buttonPlaceOrder.setText(getFreshActivity(FreshCheckoutMergedFragment.this).getString(R.string.marketplace_screen_tv_try_again));

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorDialog(DialogErrorType.SERVER_ERROR, finalCouponString);
                        }
                        if (finalShowLoading) {
                            DialogPopup.dismissProgressDialog();
                        }

                        getWalletLayout().setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

                        // These view updates run after every success callback, including
                        // logged-out and failure-flag replies. Without a vehicles list, the
                        // wallet, payment options and cart list are hidden.
                        if (userCheckoutResponse.getVehiclesList() != null) {
                            setVehicleList(userCheckoutResponse.getVehiclesList());
                        } else {
                            getWalletBalanceView().setVisibility(View.GONE);
                            getPaymentOptionsLayout().setVisibility(View.GONE);
                            getCartItemsRecyclerView().setVisibility(View.GONE);
                        }

                        if (getWalletCheckBox().isChecked()) {
                            getBottomBarLayout().setVisibility(View.GONE);
                        } else {
                            getBottomBarLayout().setVisibility(View.VISIBLE);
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
                // The default params are added after the log line, so they never appear in it.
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


    /**
     * Chooses which location submitCheckout sends for delivery orders.
     */
    private boolean couponApplied = false;


}
