package com.mimevo.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.mimevo.adapters.CheckoutChargesAdapter;
import com.mimevo.adapters.DeliverySlotsAdapter;
import com.mimevo.adapters.FreshCartItemsAdapter;
import com.mimevo.adapters.MenusCartItemsAdapter;
import com.mimevo.datastructure.ApplicablePaymentMode;
import com.mimevo.dialogs.CheckoutRequestPaymentDialog;
import com.mimevo.dialogs.OrderCompleteReferralDialog;
import com.mimevo.enums.IciciPaymentOrderStatus;
import com.mimevo.home.FreshActivity;
import com.mimevo.home.FreshOrderCompleteDialog;
import com.mimevo.home.OrderCompletDialog;
import com.mimevo.retrofit.model.DeliverySlot;
import com.mimevo.retrofit.model.PlaceOrderResponse;
import com.mimevo.retrofit.model.Slot;
import com.mimevo.retrofit.model.SubItem;
import com.mimevo.retrofit.model.UserCheckoutResponse;
import com.mimevo.retrofit.model.menus.CustomizeItemSelected;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.ItemSelected;
import com.mimevo.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.adapters.StripeCardAdapter;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.CouponInfo;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.home.dialogs.FreshPromoCouponDialog;
import product.clicklabs.jugnoo.stripe.model.StripeCardData;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.UtilsKt;
import product.clicklabs.jugnoo.wallet.models.PaymentModeConfigData;
import product.clicklabs.jugnoo.white.R;

public class FreshCheckoutMergedFragment extends Fragment implements DeliverySlotsAdapter.Callback,
        FreshCartItemsAdapter.Callback, FreshPromoCouponDialog.Callback, MenusCartItemsAdapter.Callback {

    private final String TAG = FreshCheckoutMergedFragment.class.getSimpleName();
    private FreshActivity activity;

    private boolean orderPlaced = false;

    private OrderCompletDialog orderCompleteDialog;

    private PromoCoupon selectedCoupon = new CouponInfo(-1, "");

    private ImageView backIcon;
    private LinearLayout balanceLayout;
    private RelativeLayout mivevexPayLayout;
    private RecyclerView cartRecycler;
    private ImageView stripeCardIcon;
    private RelativeLayout paytmLayout, mobikwikLayout, freeChargeLayout, cashLayout, razorPayLayout,
            telrLayout, rlTaxCharges, iciciUpiLayout, stripeCardLayout, addPayStackCardLayout;
    private TextView cartTotalText2, discountText, otherModesText, couponText;
    private TextView couponCountText;
    private LinearLayout paymentOptionsContainer;
    private ImageView payStackCardIcon, addStripeCardIcon;
    private TextView stripeCardNumberText;
    private RecyclerView rvCheckoutItems;
    private StripeCardAdapter payStackCardAdapter, stripeCardAdapter;
    private TextView cartItemsText;

    private int orderType;

    /**
     * Adds one JSON object per selected variant of each menu item, with its id, quantity, notes
     * and any chosen customisation options. A variant that fails to serialise is skipped, and the
     * rest are still added.
     */
    private void addMenuItemsToJson(List<Item> items, JSONArray itemsArray) {
        for (Item item : items) {
            if (item.getItemSelectedList().size() > 0) {
                for (ItemSelected itemSelected : item.getItemSelectedList()) {
                    try {
                        JSONObject itemJson = new JSONObject();
                        itemJson.put("item_id", itemSelected.getItemId());
                        itemJson.put("quantity", itemSelected.getQuantity());
                        itemJson.put("notes", itemSelected.getNotes());
                        JSONArray customisations = new JSONArray();
                        for (CustomizeItemSelected customizeItem : itemSelected.getCustomizeItemSelectedList()) {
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
     * The vendor block is shown only in online payment mode with a selected vendor. An empty
     * deliverTo falls back to the vendor address.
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
    private RelativeLayout rootLayout;
    private RelativeLayout bottomLayout;
    private TextView cashbackLabel;

    /**
     * Wallet use is zero when online mode has cash selected. Otherwise it is capped at the payable
     * total, so a balance of 500 against a total of 320 uses 320.
     */
    private double getWalletAmountToUse() {
        if (isOnlinePaymentMode() && activity.getPaymentOption() == PaymentOption.CASH) {
            return 0;
        } else {
            return Math.min(getPayableTotal(), Data.userData.getMivevexBalance());
        }
    }

    private CardView addressCard;
    private CardView couponCard;
    private TextView addressText;
    private CheckoutChargesAdapter chargesAdapter;
    private NonScrollListView chargesListView;

    private String couponTitle;

    /**
     * Picks the first slot whose id matches the delivery info's id across all delivery slots. If
     * nothing matches, or deliveryInfo is null, the current slot is kept.
     */
    private void selectDeliverySlot(final UserCheckoutResponse.DeliveryInfo deliveryInfo) {
        if (deliveryInfo != null) {
            for (DeliverySlot deliverySlot : activity.getUserCheckoutResponse().getCheckoutData().getDeliverySlots()) {
                for (Slot slot : deliverySlot.getSlots()) {
                    if (slot.getSlotId().equals(deliveryInfo.getSlotId())) {
                        activity.setSlot(slot);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Cashback is shown only for order type 2 or online mode, for users with subscription items,
     * and when the checkout response carries cashback data. Online mode bases it on
     * getTotalAmount(false); otherwise it uses getPayableAmount2.
     */
    private void updateCashbackView() {
        if (orderType == 2 || isOnlinePaymentMode()) {
            if (Data.userData != null && Data.userData.hasSubscriptionItems()) {
                if (activity.getUserCheckoutResponse() != null && activity.getUserCheckoutResponse().getCashback() != null) {
                    double amount = isOnlinePaymentMode() ? getTotalAmount(false) : getPayableAmount2();
                    double cashBack = activity.getUserCheckoutResponse().getCashback().getCashbackAmount(amount);
                    // Online mode rounds the cashback itself; otherwise it is the rounded amount
                    // minus the rounded discounted amount, so the shown value matches whole-number
                    // totals. Example: amount 99.6, cashBack 10.3 gives round(99.6 - round(89.3))
                    // = round(99.6 - 89) = round(10.6) = 11, not 10.
                    cashBack = isOnlinePaymentMode() ? Math.round(cashBack) : Math.round(amount - Math.round(amount - cashBack));
                    if (cashBack > 0) {
                        addressCard.setVisibility(View.VISIBLE);
                        // A server cashback text has its placeholder replaced with the formatted
                        // amount. Without that text, the built-in string with the currency symbol
                        // is used instead.
                        String str = !TextUtils.isEmpty(activity.getUserCheckoutResponse().getCashback().getCashbackText()) ? activity
                                .getUserCheckoutResponse().getCashback().getCashbackText()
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

    private EditText etIciciUpiId;
    private ImageView addLocationIcon;
    private TextView iciciHintLabel;

    private HashMap<String, String> eventParams;

    /**
     * Builds a plain-text order summary from the cart: menu items in menus mode, sub-items
     * otherwise, followed by the approximate total. It stores the summary as chat data and opens
     * the chat client.
     */
    public static void shareOrderViaChat(Context context, ArrayList<Item> menuItems, ArrayList<SubItem> subItems,
                                         FreshActivity activity, Double totalAmount,
                                         String currency, String currencyCode) {
        // cartCountOffset is set to the current app type before switching to the chat client.
        activity.cartCountOffset = activity.getAppType();
        int counter = 0;
        StringBuilder initialTextBuild = new StringBuilder();
        if (activity.isMenusMode()) {
            for (Item menuItem : menuItems) {
                for (ItemSelected itemSelected : menuItem.getItemSelectedList()) {
                    if (itemSelected.getQuantity() > 0) {
                        initialTextBuild.append(itemSelected.getQuantity());
                        initialTextBuild.append(" X ").append(menuItem.getItemName() + "\n" + "(" + menuItem.getCategoryName() + ")");
                        // updateItemSelected is called for each item that has a positive quantity
                        // while the text is being built.
                        menuItem.updateItemSelected(itemSelected);
                        if (!TextUtils.isEmpty(itemSelected.getCustomizeText())) {
                            initialTextBuild.append("\n").append(itemSelected.getCustomizeText());
                        }
                        if (!TextUtils.isEmpty(itemSelected.getNotes())) {
                            initialTextBuild.append("\n").append(context.getString(R.string.checkout_screen_tv_special_instructions)).append(": ").append("\n").append(itemSelected.getNotes());
                        }
                        initialTextBuild.append("\n").append("\n");
                        counter++;
                    }
                }
            }
            if (counter > 0) {
                // Each menu entry ends with two newlines; removing one leaves a single trailing
                // newline before the blank line added below. Only done when at least one entry was
                // written, so an empty builder is never shortened.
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
        initialTextBuild.append(context.getString(R.string.checkout_screen_tv_approx_order_amount)).append(": ").append(Utils.formatCurrency(totalAmount, currency, currencyCode));
        // The message is trimmed, or passed as null when nothing was written. The vendor chat id,
        // address, name and id come from the selected vendor, which must be non-null here.
        activity.setOrderViaChatData(new FreshActivity.OrderViaChatData(activity.getSelectedVendor().getChatId(),
                activity.getSelectedVendor().getAddress(),
                activity.getSelectedVendor().getName(), initialTextBuild.length() > 0 ?
                initialTextBuild.toString().trim() : null,
                activity.getSelectedVendor().getVendorId().intValue()));
        activity.selectClient(Config.getChatClientId());
    }

    /**
     * Two-button dialog: the first button re-enables payment and tells the user the cart was
     * cleared. The second re-applies the coupon and subscription only if the delivery address
     * refresh succeeds, and disables payment otherwise.
     */
    private void showClearCartDialog(String message) {
        DialogPopup.showTwoButtonMessage(activity, "", message, activity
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

    private long pollIntervalMs = 30000L;
    private long pollTimeoutMs = 240000L;


    private IciciPaymentOrderStatus iciciOrderStatus;

    private void handleIciciPaymentStatus(IciciPaymentOrderStatus orderStatus, String pendingMessage) {
        // a repeated status is handled only once
        if (iciciOrderStatus == null || orderStatus != iciciOrderStatus) {
            switch (orderStatus) {
                case PROCESSED:
                case SUCCESSFUL:
                case COMPLETED:
                    // Clearing cashEnabled and removing the poll callback both stop further status
                    // polling once a final status arrives.
                    cashEnabled = false;
                    activity.getHandler().removeCallbacks(statusPollRunnable);
                    if (paymentDialog != null && paymentDialog.isShowing()) {
                        paymentDialog.dismiss();
                    }
                    onOrderPlaced(activity.getPlaceOrderResponse());
                    // The saved place-order response is deleted only after onOrderPlaced has used
                    // it, because onOrderPlaced reads activity.getPlaceOrderResponse().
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
                    // On failure, cancel or expiry the saved response is dropped as well, so no
                    // pending UPI order remains stored for this app type.
                    Data.deletePlaceOrderResponse(activity.getAppType());


                    break;
            }
        }
        // The status is recorded after the switch even when it was a repeat, so the next call
        // compares against the latest value. startUpiPayment resets it to null so the first status
        // of a new payment is always handled.
        iciciOrderStatus = orderStatus;
    }

    private void startUpiPayment(PlaceOrderResponse.IciciUpi upi, String message) {

        // A new UPI payment starts with no known status and with polling allowed.
        iciciOrderStatus = null;
        cashEnabled = true;

        // The server-supplied expiry and polling interval replace the 240000 ms and 30000 ms
        // defaults for this payment.
        pollTimeoutMs = upi.getExpirationTimeMillis();

        pollIntervalMs = upi.getPollingTimeMillis();
        // The reference time is set only when absent, so a payment that is resumed keeps its
        // original start and its countdown is not reset.
        upi.setReferenceTime(upi.getReferenceTime() == null ? System.currentTimeMillis() : upi.getReferenceTime());
        if (activity.getPlaceOrderResponse() != null) {
            activity.getPlaceOrderResponse().setSlot(activity.getSlot());
            String slotLabel = isOnlinePaymentMode() &&
                    activity.getSelectedVendor() != null ?
                    activity.getSelectedVendor().getName() : "";
            activity.getPlaceOrderResponse().setSlotLabel(slotLabel);
        }
        // The response is saved together with its slot and label, so a pending payment can be
        // restored with the same delivery details.
        Data.savePlaceOrderResponse(activity.getPlaceOrderResponse(), activity.getAppType());
        showPaymentDialog(message, pollTimeoutMs, upi.getReasonList(), upi.getReferenceTime() == null ? System.currentTimeMillis() :
                upi.getReferenceTime());
        // payment status is polled after the first interval
        activity.getHandler().postDelayed(statusPollRunnable, pollIntervalMs);
    }

    private CheckoutRequestPaymentDialog paymentDialog;

    private boolean cashEnabled;

    /**
     * Rebuilds the payment option list from the active wallet modes, adding each enabled mode's
     * view in server order. Any exception leaves the list partly built, but slot visibility is
     * still updated afterwards.
     */
    private void setupPaymentOptions() {
        try {
            ArrayList<PaymentModeConfigData> activeConfigDataArrayList =
                    MyApplication.getInstance().getWalletCore().getActivePaymentModes();
            if (activeConfigDataArrayList != null && activeConfigDataArrayList.size() > 0) {
                paymentOptionsContainer.setVisibility(View.VISIBLE);
                // All views are removed first because each option view can have only one parent,
                // and this method may run more than once.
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
                            // The watcher is detached while the saved UPI id is filled in, so
                            // setting the text programmatically does not trigger it.
                            etIciciUpiId.removeTextChangedListener(upiAddressWatcher);
                            etIciciUpiId.setText(config.getUpiId());
                            if (config.getUpiId() != null && config.getUpiId().length() > 0) {
                                // This places the cursor before the last character of a non-empty
                                // id. An empty or null id skips the call.
                                etIciciUpiId.setSelection(config.getUpiId().length() - 1);
                            }
                            etIciciUpiId.addTextChangedListener(upiAddressWatcher);
                            couponText.setText(activity.getString(R.string.checkout_screen_tv_below_icici_payment_edt, couponTitle = config.getVpaHandle()));

                            iciciHintLabel.setText(!TextUtils.isEmpty(config.getDescription()) ? config.getDescription() : "");
                        } else if (config.getPaymentOption() == PaymentOption.STRIPE_CARDS.getOrdinal() && (activity.getSelectedVendor().getApplicablePaymentMode() == ApplicablePaymentMode.BOTH.getOrdinal() || activity.getSelectedVendor().getApplicablePaymentMode() == ApplicablePaymentMode.ONLINE.getOrdinal())) {
                            if (config.getCardsData() != null) {
                                paymentOptionsContainer.addView(rvCheckoutItems);
                                stripeCardAdapter = new StripeCardAdapter(config.getCardsData(),
                                        rvCheckoutItems, Fonts.getRegularTypeface(activity), new StripeCardAdapter.OnSelectedCallback() {
                                            @Override
                                            public void onCardSelected(StripeCardData card, int position) {
                                                // Both card lists save the chosen card under the
                                                // same preference key, so only the last selection is
                                                // kept.
                                                Prefs.getInstance(getFreshActivity(FreshCheckoutMergedFragment.this)).putString("selected_stripe_card", card.getCardId());
                                                getPaymentOptionSelector(FreshCheckoutMergedFragment.this).onPaymentOptionSelected(PaymentOption.STRIPE_CARDS);
                                                Log.d("check", card.getCardId());

                                            }
                                        }, activity);
                                rvCheckoutItems.setAdapter(stripeCardAdapter);
                                stripeCardAdapter.refreshCards();

                            }
                            paymentOptionsContainer.addView(stripeCardLayout);
                            // Adding a card mode also makes it the wallet's default option. If
                            // several card modes are present, the last one added wins.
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
                                                Prefs.getInstance(getFreshActivity(FreshCheckoutMergedFragment.this)).putString("selected_stripe_card", card.getCardId());
                                                getPaymentOptionSelector(FreshCheckoutMergedFragment.this).onPaymentOptionSelected(PaymentOption.PAY_STACK_CARD);
                                                Log.d("check", card.getCardId());

                                            }
                                        }, activity);
                                cartRecycler.setAdapter(payStackCardAdapter);
                                payStackCardAdapter.refreshCards();

                            }
                            paymentOptionsContainer.addView(addPayStackCardLayout);
                            MyApplication.getInstance().getWalletCore().setDefaultPaymentOption(PaymentOption.PAY_STACK_CARD.getOrdinal());
                            discountText.setText(getString(R.string.checkout_screen_tv_add_card_payments));
                            payStackCardIcon.setImageResource(R.drawable.ic_card_default);
                            addStripeCardIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The pay layout is added after the configured modes, only outside online mode,
                // when pay data exists and the user has exactly one active ride.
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
    private void onOrderPlaced(PlaceOrderResponse response) {
        // The status receiver is removed first so that a late payment broadcast cannot reach this
        // flow again.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(paymentStatusReceiver);
        orderPlaced = true;
        activity.setRefreshCart(true);
        activity.setSelectedCategory(null);
        // Resetting the stored time to 0 makes the next balance check run immediately.
        Prefs.getInstance(activity).putLong("checkBalanceLastTime", 0L);

        activity.closeMenuAndHideCart();
        // Subscription data is replaced only when the response carries a non-empty subscription
        // list.
        if (response.getSubscriptionData() != null &&
                response.getSubscriptionData().getSubscriptions() != null && response.getSubscriptionData().getSubscriptions().size() > 0) {
            Data.userData.getSubscriptionData().setSubscriptions(response.getSubscriptionData().getSubscriptions());
            Data.autoData.setPendingOrders(response.getSubscriptionData().getPendingOrders());
            Data.autoData.setAuthKey(response.getSubscriptionData().getAuthKey());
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

        // The referral dialog is used only when the response has referral content. Every dismiss
        // or cancel path resets the session.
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
        // The coupon chosen for this order is passed back to the activity after the cart and
        // category are refreshed.
        activity.setPromoCoupon(selectedCoupon);
        // Events logging
        logPurchaseEvents(response);
        logPurchaseEvent(eventParams, response);
    }

}
