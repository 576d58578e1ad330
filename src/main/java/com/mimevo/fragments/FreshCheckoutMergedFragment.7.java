package com.mimevo.fragments;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.mivevex.pay.models.MessageRequest;
import com.mivevex.pay.models.SendMoneyCallbackResponse;
import com.mimevo.adapters.DeliverySlotsAdapter;
import com.mimevo.adapters.FreshCartItemsAdapter;
import com.mimevo.adapters.MenusCartItemsAdapter;
import com.mimevo.analytics.GAUtils;
import com.mimevo.home.FreshActivity;
import com.mimevo.home.OrderCheckoutFailureDialog;
import com.mimevo.retrofit.model.SubItem;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.CouponInfo;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.datastructure.SubscriptionData;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.adapters.PromoCouponsRecyclerAdapter;
import product.clicklabs.jugnoo.home.dialogs.FreshPromoCouponDialog;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Checkout screen that serves two cart kinds: menu items (cartItems with menusCartAdapter) when
 * isOnlinePaymentMode() is true, and fresh sub-items (subItems with cartItemsAdapter) otherwise.
 * Each callback interface it implements is driven by the matching adapter or dialog.
 */
public class FreshCheckoutMergedFragment extends Fragment implements DeliverySlotsAdapter.Callback,
        FreshCartItemsAdapter.Callback, FreshPromoCouponDialog.Callback, MenusCartItemsAdapter.Callback {
    private ImageView cartImage;
    private FreshCartItemsAdapter cartItemsAdapter;
    private int orderType;
    public ArrayList<SubItem> subItems;
    private RelativeLayout rootLayout;
    private MenusCartItemsAdapter menusCartAdapter;
    private RelativeLayout cartItemsLayout;
    private PromoCouponsRecyclerAdapter promoCouponsAdapter;
    private EditText couponEditText;
    private boolean autoApplyCoupon;
    private NonScrollListView cartItemsListView;
    private TextView totalText;
    private TextView walletText;
    private RelativeLayout offerLayout;
    private FreshActivity activity;
    private final String TAG = FreshCheckoutMergedFragment.class.getSimpleName();
    private ArrayList<PromoCoupon> promoCoupons = new ArrayList<>();
    private boolean cartModified = false;
    // Placeholder coupon meaning "no coupon selected"
    private PromoCoupon selectedCoupon = new CouponInfo(-1, "");
    private SubscriptionData.Subscription subscription = null;
    private ArrayList<Item> cartItems = new ArrayList<>();
    private boolean couponApplied = false;

    @Override
    public boolean onCouponClicked(int position) {
        boolean changed = false;
        PromoCoupon coupon = selectedCoupon;
        // An index outside promoCoupons, or a null list, falls back to the current placeholder,
        // and that placeholder is pushed to the activity, which clears any selected coupon.
        if (promoCoupons != null && position > -1 && position < promoCoupons.size()) {
            coupon = promoCoupons.get(position);
        } else {
            activity.setPromoCoupon(coupon);
        }

        // An invalid coupon only shows an alert, so changed stays false and the bill is not
        // recomputed.
        if (coupon.getIsValid() == 0) {
            String s = activity.getString(R.string.checkout_screen_alert_please_check_tnc);
            if (!TextUtils.isEmpty(coupon.getInvalidMessage())) {
                s = coupon.getInvalidMessage();
            }
            DialogPopup.alertPopup(activity, "", s);
        } else {
            // The coupon is kept only if the wallet accepts it for the current payment option; the
            // wallet balance and bill are refreshed either way so the screen matches whatever
            // coupon the activity now holds.
            if (MyApplication.getInstance().getWalletCore().validateCouponForPayment(activity, activity.getPaymentOption().getOrdinal(), coupon)) {
                activity.setPromoCoupon(coupon);
                changed = true;
            }
            updateWalletBalance();
            updateBillDetails();
            // The event is logged even when validation rejected the coupon, carrying whatever
            // coupon the activity already had selected.
            if (activity.getSelectedPromoCoupon() != null) {
                GAUtils.trackEventWithLabel(activity.getGaCategory(), "Checkout Offer ", "Modified ", "promo_title", activity.getSelectedPromoCoupon().getTitle());
            }
        }
        // True only when the tapped coupon passed validation and was set on the activity.
        return changed;
    }

    public void handlePlaceOrderResult(JSONObject jObj) {
        int flag;
        try {
            // A missing "flag" key throws and is reported as a lost connection. A flag other than
            // complete or failed is ignored, leaving the slider as it was.
            flag = jObj.getInt("flag");
            String errorMessage = JSONParser.getServerMessage(jObj);
            if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                // onOrderPlaced runs before the slider is shown as confirmed.
                onOrderPlaced(activity.getPlaceOrderResponse());
                setSliderConfirmedUi();
            } else if (flag == ApiResponseFlags.ACTION_FAILED.getOrdinal()) {
                DialogPopup.alertPopup(activity, "", errorMessage);
                resetSliderUi();
            }

        } catch (Exception e) {
            e.printStackTrace();
            DialogPopup.alertPopup(activity, "", activity.getString(R.string.alert_connection_lost_please_try_again));
        }
    }

    public void removeCoupon() {
        // Removing a coupon means selecting the "no coupon" placeholder rather than clearing it to
        // null.
        activity.setPromoCoupon(selectedCoupon);
        updateWalletBalance();
        updateBillDetails();
        promoCouponsAdapter.notifyDataSetChanged();
        Utils.showToast(activity, activity.getString(R.string.checkout_screen_alert_offer_removed));
    }

    public void sendOrderMessage(MessageRequest message) {
        try {
            if (MyApplication.getInstance().isOnline()) {
                DialogPopup.showLoadingDialog(activity, "");
                final HashMap<String, String> params = new HashMap<>();
                // Reads both the order id and the payment order id from the last place-order
                // response, so this must only be called after an order has been placed. A null
                // response throws and is swallowed by the outer catch after the loading dialog is
                // already showing.
                params.put("order_id", String.valueOf(activity.getPlaceOrderResponse().getOrderId()));
                params.put("pay_order_id", String.valueOf(activity.getPlaceOrderResponse().getPaymentInfo().getOrderId()));
                params.put("access_token", Data.userData.accessToken);
                params.put("client_id", Prefs.with(activity).getString("last_opened_client_id", Config.getDefaultClientId()));
                // The message param is sent only when a message exists; a null message still
                // triggers the callback request.
                if (message != null) {
                    params.put("message", message.toString());
                }

                Callback<SendMoneyCallbackResponse> callback = new Callback<SendMoneyCallbackResponse>() {
                    @Override
                    public void success(SendMoneyCallbackResponse model, Response response) {
                        DialogPopup.dismissLoadingDialog();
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
                                        // Retrying from the failure dialog places the order again
                                        // rather than resending this message.
                                        placeOrder();
                                    }
                                }).showDialog(model.getMessage());

                            } else {
                                // Any flag other than complete or failed, or an exception while
                                // reading the response, shows a server-error dialog. The dialog is
                                // given the same message so it can be retried.
                                showMessageRequestDialog(DialogErrorType.SERVER_ERROR, message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessageRequestDialog(DialogErrorType.SERVER_ERROR, message);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        DialogPopup.dismissLoadingDialog();
                        showMessageRequestDialog(DialogErrorType.CONNECTION_LOST, message);
                    }
                };
                new HomeUtil().putDefaultParams(params);
                // Menu orders go to the menus API and fresh orders to the fresh API, mirroring the
                // two cart kinds.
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

    public void clearCartItems() {
        if (isOnlinePaymentMode()) {
            // Selections are cleared on each item before the list itself is emptied.
            // updateMinOrderState runs while the list still holds the items.
            for (Item item : cartItems) {
                item.getItemSelectedList().clear();
            }
            updateMinOrderState();
            cartItems.clear();
            menusCartAdapter.notifyDataSetChanged();
            updateEmptyCartState();
        } else {
            for (SubItem subItem : subItems) {
                // Each sub-item is set to quantity zero and passed back to the activity so its own
                // cart drops it. Only then is the local list cleared.
                subItem.setSubItemQuantitySelected(0);
                activity.addSubItem(subItem);
            }
            updateMinOrderState();
            subItems.clear();
            cartItemsAdapter.notifyDataSetChanged();
            updateEmptyCartState();
        }
    }

    @Override
    public void onSlotSelected(int position, int deliverySlotId) {
        couponEditText.clearFocus();
        cartModified = true;

        updateMinOrderState();
        // The coupon is refreshed only when handleCompletedCheckout returns false.
        if (!handleCompletedCheckout()) {
            refreshCouponIfApplied();
        }
    }

    @Override
    public void onOffersClosed() {
        // Subscription pricing is reapplied after the offers dialog closes only if the cart or
        // slot changed while it was open.
        if (cartModified) {
            applySubscription(subscription, false);
        }
        // Re-enabled after the offers dialog closes.
        autoApplyCoupon = true;
    }

    @Override
    public void onIncremented(int position, SubItem subItem) {
        // The "modified" event is sent only for the first change, because cartModified is set
        // further down.
        if (!cartModified) {
            GAUtils.trackEvent(activity.getGaCategory(), "Checkout ", "Cart Item Modified ");
        }
        activity.addSubItem(subItem);
        activity.setCouponApplied(true);
        couponEditText.clearFocus();
        cartModified = true;
        updateMinOrderState();
        // Order type 2 with an active subscription recomputes through applySubscription instead of
        // the coupon refresh. This reads the products response's subscription info without null
        // checks.
        if (orderType == 2 && activity.getProductsResponse().getSubscriptionInfo().getIsSubscribed() == 1) {
            applySubscription(subscription, false);
        } else {
            if (!handleCompletedCheckout()) {
                refreshCouponIfApplied();
            }
        }
        GAUtils.trackEvent(activity.getGaCategory(), "Checkout ", "Cart Item Increased ");
    }

}
