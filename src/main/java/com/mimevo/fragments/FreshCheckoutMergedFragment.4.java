package com.mimevo.fragments;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.mivevex.pay.activities.MainActivity;
import com.mimevo.adapters.CheckoutChargesAdapter;
import com.mimevo.adapters.DeliverySlotsAdapter;
import com.mimevo.adapters.FreshCartItemsAdapter;
import com.mimevo.adapters.MenusCartItemsAdapter;
import com.mimevo.commoncalls.ApiCancelOrder;
import com.mimevo.dialogs.CheckoutRequestPaymentDialog;
import com.mimevo.enums.IciciPaymentOrderStatus;
import com.mimevo.home.FreshActivity;
import com.mimevo.home.FreshWalletBalanceLowDialog;
import com.mimevo.home.OrderCompletDialog;
import com.mimevo.retrofit.model.SubItem;
import com.mimevo.retrofit.model.UserCheckoutResponse;
import com.mimevo.retrofit.model.menus.Charges;
import com.mimevo.retrofit.model.menus.Tax;
import com.mimevo.utils.Utils;
import java.text.DecimalFormat;
import java.util.ArrayList;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.CouponInfo;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.home.adapters.PromoCouponsRecyclerAdapter;
import product.clicklabs.jugnoo.home.dialogs.FreshPromoCouponDialog;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.wallet.PaymentActivity;
import product.clicklabs.jugnoo.wallet.models.PaymentActivityPath;
import product.clicklabs.jugnoo.white.R;

public class FreshCheckoutMergedFragment extends Fragment implements DeliverySlotsAdapter.Callback, FreshCartItemsAdapter.Callback, FreshPromoCouponDialog.Callback, MenusCartItemsAdapter.Callback {
    private final String TAG = FreshCheckoutMergedFragment.class.getSimpleName();

    public ArrayList<SubItem> subItems;
    private ImageView cartImage;
    private ImageView paymentIcon;
    private TextView cartItemsText;
    private NonScrollListView chargesListView;
    private RecyclerView cartRecycler;
    private RelativeLayout rootLayout;

    private LinearLayout balanceLayout;

    private TextView totalText;
    private TextView subtotalText;
    private TextView savingsText;
    private RelativeLayout paytmLayout, freeChargeLayout;

    private ArrayList<Tax> taxes;
    private Tax deliveryTax;
    private Tax selectedTax;
    private ArrayList<PromoCoupon> promoCoupons = new ArrayList<>();
    private LinearLayout couponsLayout;
    private RecyclerView couponsRecycler;
    private PromoCouponsRecyclerAdapter promoCouponsAdapter;
    private TextView noCouponsText;
    private EditText couponEditText;
    private RelativeLayout bottomLayout, paymentLayout;

    private View divider;
    private View rootView;
    private TextView deliveryChargeText;
    private double subtotal = 0, amount = 0;
    private PromoCoupon selectedCoupon = new CouponInfo(-1, "");
    private TextView minOrderLabel;

    private String couponTitle;
    private double chargesTotal = 0;

    private FreshActivity activity;

    private String couponCode = "", couponCode2 = "";
    private ArrayList<Tax> chargeTaxes;
    private CheckoutChargesAdapter chargesAdapter;

    private DecimalFormat amountFormat = new DecimalFormat("#");
    private RelativeLayout paynowLayout;
    private LinearLayout minOrderLayout;
    private ImageView checkIcon;

    private boolean couponApplied = false;

    private FreshCartItemsAdapter cartItemsAdapter;
    private int orderType;
    private int cartItemCount;
    private boolean autoApplyCoupon;
    double extraTotal;

    private OrderCompletDialog orderCompleteDialog;

    private CheckoutRequestPaymentDialog paymentDialog;

    /**
     * Subscription discount is added on top of the coupon amount and is computed from the current
     * subtotal, so subtotal must be refreshed before this is called.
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

    private void checkWalletBalance(final PaymentOption paymentOption) {
        try {
            FreshWalletBalanceLowDialog.Callback managePaymentDialog = new FreshWalletBalanceLowDialog.Callback() {
                @Override
                public void onPositiveClick() {
                    applyPaymentOption(paymentOption);
                }

                @Override
                public void onNegativeClick() {
                }
            };
            // The low balance dialog is shown only when the chosen wallet is already enabled; a
            // wallet that is not enabled goes straight to the wallet screen.
            if (paymentOption == PaymentOption.PAYTM && Data.userData.getPaytmEnabled() == 1) {
                // Shown value is the balance minus the rounded up remaining amount, itself rounded
                // up; for a balance of 40.5 and 55.2 remaining that gives ceil(40.5 - 56) = -15.
                String minPaytmWalletValue = Utils.getTwoDigitFormat().format(Math.ceil(Data.userData.getPaytmBalance()
                        - Math.ceil(getRemainingAmount())));
                new FreshWalletBalanceLowDialog(activity, managePaymentDialog).show(R.string.checkout_screen_dialog_tv_dont_have_enough_paytm_balance,
                        minPaytmWalletValue, couponCode, couponCode2,
                        R.drawable.ic_paytm_big);
            } else if (paymentOption == PaymentOption.MOBIKWIK && Data.userData.getMobikwikEnabled() == 1) {
                String minMobikwikWalletValue = Utils.getTwoDigitFormat().format(Math.ceil(Data.userData.getMobikwikBalance()
                        - Math.ceil(getRemainingAmount())));
                new FreshWalletBalanceLowDialog(activity, managePaymentDialog).show(R.string.checkout_screen_alert_dont_have_enough_mobikwik_balance,
                        minMobikwikWalletValue, couponCode, couponCode2,
                        R.drawable.ic_mobikwik_big);
            } else if (paymentOption == PaymentOption.FREECHARGE && Data.userData.getFreeChargeEnabled() == 1) {
                String minFreeChargeWalletValue = Utils.getTwoDigitFormat().format(Math.ceil(Data.userData.getFreeChargeBalance()
                        - Math.ceil(getRemainingAmount())));
                new FreshWalletBalanceLowDialog(activity, managePaymentDialog).show(R.string.mivevex_star_screen_alert_dont_have_enough_freecharge_balance,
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
     * Only items with an old price count; for an old price of "120", a price of 100 and a quantity
     * of 3 the saving is 60.
     */
    private double getTotalSavings() {
        double totalSavings = 0;
        try {
            for (SubItem subItem : subItems) {
                if(!TextUtils.isEmpty(subItem.getOldPrice())) {
                    // A non-numeric old price throws here, and the catch then returns whatever was
                    // summed before that item.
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

    private void updateMinOrderLabel(boolean isMinOrderApplicable) {
        if (activity.isSearchVisible() && isMinOrderApplicable && activity.getAppType() == 8) {
            minOrderLabel.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.labelOrMinOrder).setVisibility(View.VISIBLE);
        } else {
            minOrderLabel.setVisibility(View.GONE);
            rootView.findViewById(R.id.labelOrMinOrder).setVisibility(View.GONE);
        }
    }

    private double getOfferDiscount(){
        if(activity.getUserCheckoutResponse() != null) {
            return activity.getUserCheckoutResponse().calculateTaxes(subtotal, getTotalDiscount());
        } else {
            return 0;
        }
    }

    /**
     * Online mode adds the menu charges total, while the other mode adds the delivery amount from
     * getPayableAmount; both add the tax from getOfferDiscount.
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

    /**
     * Any view passed here is set to VISIBLE or GONE, never INVISIBLE, so it gives up its layout
     * space when hidden.
     */
    private synchronized void setViewVisibility(boolean b, View view) {
        if (b) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    private void openWalletActivity(PaymentOption selectedOption) {
        try {
            Intent intent = new Intent(activity, PaymentActivity.class);
            intent.putExtra("wallet_type", selectedOption.getOrdinal());
            if (selectedOption == PaymentOption.PAYTM) {
                intent.putExtra("paymentActivityPath", (Data.userData.getPaytmEnabled() == 1) ? PaymentActivityPath.WALLET_ADD_MONEY.getOrdinal() : PaymentActivityPath.ADD_WALLET.getOrdinal());
                // Recharge value is the remaining amount less the wallet balance, rounded up and
                // printed with no decimals; 75.2 due with 20 in the wallet gives "56".
                intent.putExtra("payment_recharge_value", amountFormat.format(Math.ceil(getRemainingAmount() - Data.userData.getPaytmBalance())));
            } else if (selectedOption == PaymentOption.MOBIKWIK) {
                intent.putExtra("paymentActivityPath", (Data.userData.getMobikwikEnabled() == 1) ? PaymentActivityPath.WALLET_ADD_MONEY.getOrdinal() : PaymentActivityPath.ADD_WALLET.getOrdinal());
                intent.putExtra("payment_recharge_value", amountFormat.format(Math.ceil(getRemainingAmount() - Data.userData.getMobikwikBalance())));
            } else if (selectedOption == PaymentOption.FREECHARGE) {
                intent.putExtra("paymentActivityPath", (Data.userData.getFreeChargeEnabled() == 1) ? PaymentActivityPath.WALLET_ADD_MONEY.getOrdinal() : PaymentActivityPath.ADD_WALLET.getOrdinal());
                intent.putExtra("payment_recharge_value", amountFormat.format(Math.ceil(getRemainingAmount() - Data.userData.getFreeChargeBalance())));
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

    private void showPaymentDialog(String shortOrderId, long merchantId, ArrayList<String> tabPosArrayList, Long orderId) {
        // One dialog instance is reused across calls and only its values are reset each time.
        if(paymentDialog == null){
            paymentDialog = CheckoutRequestPaymentDialog.newInstance(activity);
        }
        paymentDialog.setValues(shortOrderId, orderId, merchantId, tabPosArrayList, new CheckoutRequestPaymentDialog.CheckoutRequestPaymentListener() {
            @Override
            public void onStopPolling() {
                // Polling is cleared before the pending runnable is removed and the cart redrawn.
                isPollingActive = false;
                activity.getHandler().removeCallbacks(pollRunnable);
                refreshCartView();
            }

            @Override
            public void onCancelOrder(String details) {
                if (activity.getPlaceOrderResponse() != null) {
                    // The cancel call object is built once and kept for later cancels.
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
                                handleIciciStatus(IciciPaymentOrderStatus.CANCELLED, message);
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }
                    // Product type follows the payment mode: online mode cancels as MENUS,
                    // otherwise as FRESH.
                    cancelOrderApi.cancelOrder(activity.getPlaceOrderResponse().getOrderId(),
                            Prefs.getInstance(activity).
                                    getString("last_opened_client_id", Config.getDefaultClientId()),
                            -1, (isOnlinePaymentMode() ? ProductType.MENUS : ProductType.FRESH).getOrdinal(),
                            details, "");
                }
            }

            @Override
            public void onDismiss() {
                refreshCartView();
            }
        }, couponTitle).show();

    }

    private void updateMinOrderState() {
        try {
            Pair<Double, Integer> doubleIntegerPair;
            if(isOnlinePaymentMode()){
                doubleIntegerPair = activity.getMenusCartSummary();
            } else {
                doubleIntegerPair = activity.getCartSummary();
            }

            // Subtotal must be set before the summary and bill are rebuilt, since discounts and
            // taxes there read it.
            subtotal = doubleIntegerPair.first;
            updateCartSummary(doubleIntegerPair);
            updateBillDetails();
            if (isOnlinePaymentMode() && activity.getSelectedVendor() != null) {
                // A positive gap between the vendor minimum and the subtotal shows the minimum
                // order notice and turns the overlay off.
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
                // This branch measures the gap against the delivery store minimum but prints the
                // vendor minimum in the message.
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
        if (userCheckoutResponse.getCartItems() != null) {
            boolean cartItemsDifferent = false;
            // Walks the list by index because items are removed in place; i-- after each removal
            // keeps the next item from being skipped.
            for (int i = 0; i < subItems.size(); i++) {
                SubItem subItemInner = subItems.get(i);
                UserCheckoutResponse.CartItem cartItem = userCheckoutResponse.new CartItem(subItemInner.getSubItemId());
                int index = userCheckoutResponse.getCartItems().indexOf(cartItem);
                if (index > -1) {
                    // Each match is removed from the server list, so a duplicate sub item id in
                    // the local cart finds no second match and is dropped below.
                    cartItem = userCheckoutResponse.getCartItems().remove(index);
                    // An item is kept only when the server reports stock of zero or more and a
                    // positive quantity; anything else removes it from the local cart.
                    if (cartItem.getStock() >= 0 && cartItem.getQuantity() > 0) {

                        // Once one difference is found the remaining items skip the comparison,
                        // but their fields are still overwritten from the server copy.
                        if (!cartItemsDifferent) {
                            if (subItemInner.getPrice().equals(cartItem.getPrice())
                                    && subItemInner.getSubItemQuantitySelected().equals(cartItem.getQuantity())
                                    && subItemInner.getSubItemName().equalsIgnoreCase(cartItem.getName())
                                    && subItemInner.getSubItemImage().equalsIgnoreCase(cartItem.getImage())) {

                            } else {
                                cartItemsDifferent = true;
                            }
                        }

                        subItemInner.setSubItemQuantitySelected(cartItem.getQuantity());
                        subItemInner.setSubItemName(cartItem.getName());
                        subItemInner.setSubItemImage(cartItem.getImage());
                        subItemInner.setPrice(cartItem.getPrice());
                    } else {
                        subItems.remove(i--);
                        cartItemsDifferent = true;
                    }
                } else {
                    subItems.remove(i--);
                    cartItemsDifferent = true;
                }
            }

            // The activity, the adapter and the coupon flag are touched only when the server
            // changed or dropped at least one item.
            if (cartItemsDifferent) {
                activity.setCartItems(subItems);
                cartItemsAdapter.notifyDataSetChanged();
                activity.setCouponApplied(true);
            }
        }
        // Runs whether or not the response carried cart items.
        updateBecomeStarVisibility(userCheckoutResponse);
    }

    /**
     * The selected tax takes the total amount and the delivery tax is first set to the cart
     * subtotal; updateBillDetails later replaces the delivery tax value.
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
     * Both lists are rebuilt from scratch on each call, with the selected tax first and the
     * delivery tax always last.
     */
    private void updateBillDetails() {
        couponEditText.setText(activity.getSearchQuery2());

        taxes.clear();
        taxes.add(selectedTax);
        chargeTaxes.clear();
        chargeTaxes.add(selectedTax);
        extraTotal = 0;

        double discountValue = getTotalDiscount();
        // A discount is added to extraTotal while every shown tax or charge is subtracted, so
        // extraTotal ends as discounts minus charges.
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
                // Entries whose key contains "delivery charges" appear in the full list but are
                // left out of extraTotal and chargeTaxes.
                if (!dummyTax.getKey().toLowerCase().contains("delivery charges")) {
                    extraTotal -= dummyTax.getValue();
                    chargeTaxes.add(dummyTax);
                }
            }
        }

        if (isOnlinePaymentMode()) {
            chargesTotal = 0;
            for (Charges charges : activity.getMenuProductsResponse().getCharges()) {
                Tax charge = new Tax(charges.getName(), calculateChargeAmount(charges, activity.getMenuProductsResponse().getCharges()));
                // A charge of zero is listed only when forceShow is 1, but every charge is added
                // to chargesTotal.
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

        // Wallet cash is listed only when something is payable and some wallet amount would be
        // used.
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

        // The last row holds the remaining amount rounded to a whole number; 149.5 shows as 150.
        deliveryTax.setValue((double) Math.round(getRemainingAmount()));

        taxes.add(deliveryTax);
        chargeTaxes.add(deliveryTax);

        if (chargesAdapter != null) {
            chargesAdapter.notifyDataSetChanged();
        }

        // The pay button text is left as it is while the order complete dialog is showing
        if (orderCompleteDialog == null || orderCompleteDialog.getDialog() == null || !orderCompleteDialog.getDialog().isShowing()) {
            // With nothing left to pay the buttons read place order rather than a pay amount.
            if(getRemainingAmount() > 0) {
                String currencyCode, currencySymbol;
                if (activity.getUserCheckoutResponse() != null) {
                    currencyCode = activity.getUserCheckoutResponse().getCurrencyCode();
                    currencySymbol = activity.getUserCheckoutResponse().getCurrency();
                } else {
                    // Without a checkout response the default currency string serves as both the
                    // code and the symbol.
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

    private void loadCoupons() {
        try {
            // Order types 2 and 3 take coupons straight from user data; 4, 8 and the rest load
            // them through loadPromoCoupons.
            if (orderType == 2)
                promoCoupons = Data.userData.getCoupons(ProductType.MEALS, activity, false);
            else if (orderType == 3) {
                promoCoupons = Data.userData.getCoupons(ProductType.GROCERY, activity, false);
            } else if (orderType == 4)
                loadPromoCoupons(activity.getSelectedVendor().getId(), ProductType.MENUS);
            else if (orderType == 8)
                loadPromoCoupons(activity.getSelectedVendor().getId(), ProductType.DELIVERY_CUSTOMER);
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
            // Server coupon replaces the activity coupon only when auto apply is on, the response
            // asks for refresh on cart change, the server coupon is valid with a positive id, and
            // the current coupon is still the one previously selected.
            if (autoApplyCoupon && activity.getUserCheckoutResponse() != null
                    && activity.getUserCheckoutResponse().getRefreshOnCartChange() == 1) {
                if (serverCoupon != null && serverCoupon.getPromoId() > 0) {
                    if (selectedCoupon.matches(activity.getPromoCoupon())) {
                        if (serverCoupon.getValid() == 1) {
                            activity.setPromoCoupon(serverCoupon);
                        }
                    }
                }
            }

            updateWalletBalance();
            promoCouponsAdapter.setCoupons(promoCoupons);


            // Toasts about offers are shown only when no saved coupon was restored and the server
            // coupon differs from the activity coupon.
            if(!restoreSavedCoupon()) {

                if (serverCoupon != null
                        && activity.getPromoCoupon() != null
                        && !serverCoupon.matches(activity.getPromoCoupon())) {
                    if (serverCoupon.matches(selectedCoupon)
                            && !activity.getPromoCoupon().matches(selectedCoupon)) {
                        // offer applied
                        Utils.showShortToast(activity, activity.getString(R.string.checkout_screen_alert_offer_applied) + ": " + activity.getPromoCoupon().getTitle());
                    } else if (!serverCoupon.matches(selectedCoupon)
                            && activity.getPromoCoupon().matches(selectedCoupon)) {
                        // offer removed
                        Utils.showShortToast(activity, activity.getString(R.string.checkout_screen_alert_offer_removed));
                    } else if (!serverCoupon.matches(selectedCoupon)
                            && !activity.getPromoCoupon().matches(selectedCoupon)) {
                        Utils.showShortToast(activity, activity.getString(R.string.checkout_screen_alert_offer_applied) + ": " + activity.getPromoCoupon().getTitle());
                    }
                }
            }
        } else {
            // A null coupon list hides the whole coupons section.
            couponsLayout.setVisibility(View.GONE);
        }
    }

}
