/*
 * Gson model of a checkout response: cart lines, subscription terms, promotions and coupons,
 * delivery, payment and vendor payment modes, taxes and charges, vehicle choices and currency.
 * Several getters repair absent values on read: refreshOnCartChange and showStarSubscriptions
 * become 0, subscription becomes an empty Subscription, and cart quantity and status become 0,
 * each written back into its field. calculateTaxes sums every Tax over a subtotal and shipping
 * amount, and Subscription turns its discount and cashback into amounts from a total, each either
 * flat or a percentage. VendorInfo falls back to the BOTH payment mode when the server sends none.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.datastructure.ApplicablePaymentMode;
import com.mimevo.retrofit.model.menus.Charges;
import com.mimevo.retrofit.model.menus.Tax;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.datastructure.CouponInfo;
import product.clicklabs.jugnoo.datastructure.PromotionInfo;

public class UserCheckoutResponse {

    @SerializedName("text_early_bird_discount_enabled")
    private String textEarlyBirdDiscountEnabled;
    @SerializedName("text_early_bird_discount_disabled")
    private String textEarlyBirdDiscountDisabled;
    @Expose
    @SerializedName("flag")
    private Integer flag;
    @Expose
    @SerializedName("cityId")
    private Integer cityId;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("cart")
    private List<CartItem> cart;
    @Expose
    @SerializedName("subscription")
    private Subscription subscription;
    /**
     * promotions and coupons start as empty lists, whereas cart, taxes, charges and vehiclesList
     * start null, so only the latter need null checks when their keys are absent.
     */
    @Expose
    @SerializedName("promotions")
    private List<PromotionInfo> promotions = new ArrayList<>();
    @Expose
    @SerializedName("coupons")
    private List<CouponInfo> coupons = new ArrayList<>();
    @Expose
    @SerializedName("delivery_info")
    private DeliveryInfo deliveryInfo;
    /**
     * Primitive, so a missing key leaves 0.
     */
    @Expose
    @SerializedName("chat_available")
    private int chatAvailable;
    @Expose
    @SerializedName("payment_info")
    private PaymentInfo paymentInfo;
    @Expose
    @SerializedName("subscription_info")
    private SubscriptionInfo subscriptionInfo;
    @Expose
    @SerializedName("checkout_data")
    private CheckoutData checkoutData;

    @Expose
    @SerializedName("show_star_subscriptions")
    private Integer showStarSubscriptions;

    @Expose
    @SerializedName("star_subscription_title")
    private String starSubscriptionTitle;

    @Expose
    @SerializedName("star_subscription_text")
    private String starSubscriptionText;

    @Expose
    @SerializedName("restaurant_info")
    private RestaurantInfo restaurantInfo;

    @Expose
    @SerializedName("vehicles_list")
    private List<VehiclesList> vehiclesList = null;

    @Expose
    @SerializedName("refresh_on_cart_change")
    private Integer refreshOnCartChange;

    @Expose
    @SerializedName("charges")
    private List<Charges> charges = null;

    @Expose
    @SerializedName("taxes")
    private List<Tax> taxes;

    @Expose
    @SerializedName("vendor_info")
    private VendorInfo vendorInfo;


    @SerializedName("discount_info")
    private DiscountInfo discountInfo;

    @SerializedName("currency_code")
    private String currencyCode;

    @SerializedName("currency")
    private String currency;



    /**
     * Stores 0 in place of null on first read, so later reads and any re-serialization see 0.
     */
    public Integer getRefreshOnCartChange() {
        if(refreshOnCartChange == null){
            refreshOnCartChange = 0;
        }
        return refreshOnCartChange;
    }

    public Integer getShowStarSubscriptions() {
        if(showStarSubscriptions == null){
            showStarSubscriptions = 0;
        }
        return showStarSubscriptions;
    }

    /**
     * Creates an empty Subscription on first call and keeps it, so callers never get null; for it
     * both calculateDiscount and calculateCashback return 0.0, e.g. for a total of 500.0.
     */
    public Subscription getSubscription() {
        if(subscription == null){
            subscription = new Subscription();
        }
        return subscription;
    }

    /**
     * Adds Tax.computeTax for each entry, passing both arguments unchanged; a null or empty list
     * gives 0.0, and two taxes computing 5.0 and 2.5 give 7.5.
     */
    public double calculateTaxes(double subTotal, double shippingFow){
        double taxes = 0d;
        if(this.taxes != null){
            for(Tax tax : this.taxes){
                taxes += tax.computeTax(subTotal, shippingFow);
            }
        }
        return taxes;
    }


    public List<CartItem> getCart() {
        return cart;
    }

    public List<Charges> getCharges() {
        return charges;
    }

    public int getChatAvailable() {
        return chatAvailable;
    }

    public CheckoutData getCheckoutData() {
        return checkoutData;
    }

    public Integer getCityId() {
        return cityId;
    }

    public List<CouponInfo> getCoupons() {
        return coupons;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    /**
     * Chooses between the two server texts; the result is null when the chosen key was absent.
     */
    public String getEarlyBirdDiscountText(boolean earlyBirdDiscountEnabled) {
        return earlyBirdDiscountEnabled ? textEarlyBirdDiscountEnabled : textEarlyBirdDiscountDisabled;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public List<PromotionInfo> getPromotions() {
        return promotions;
    }

    public RestaurantInfo getRestaurantInfo() {
        return restaurantInfo;
    }

    public String getStarSubscriptionText() {
        return starSubscriptionText;
    }

    public String getStarSubscriptionTitle() {
        return starSubscriptionTitle;
    }

    public SubscriptionInfo getSubscriptionInfo() {
        return subscriptionInfo;
    }

    public List<Tax> getTaxes() {
        return taxes;
    }

    public List<VehiclesList> getVehiclesList() {
        return vehiclesList;
    }

    public VendorInfo getVendorInfo() {
        return vendorInfo;
    }

    /**
     * One cart line as the server reports it; identity rests on subItemId alone.
     */
    public class CartItem {

        @Expose
        @SerializedName("sub_item_name")
        private String subItemName;
        @Expose
        @SerializedName("status")
        private Integer status;
        @Expose
        @SerializedName("price")
        private Double price;
        @Expose
        @SerializedName("quantity")
        private Integer quantity;
        @Expose
        @SerializedName("sub_item_image")
        private String subItemImage;
        @Expose
        @SerializedName("sub_item_id")
        private Integer subItemId;
        @Expose
        @SerializedName("super_category_id")
        private Integer superCategoryId;
        @Expose
        @SerializedName("category_id")
        private Integer categoryId;

        /**
         * Sets only subItemId, so such an instance equals any deserialized line with the same id
         * and can serve as a probe for List.contains or indexOf.
         */
        public CartItem(Integer subItemId){
            this.subItemId = subItemId;
        }

        /**
         * Writes 0 into quantity when null, as getStatus does for status, so later reads never see
         * null.
         */
        public Integer getQuantity() {
            if (quantity == null) {
                quantity = 0;
            }
            return quantity;
        }

        public Integer getStatus() {
            if (status == null) {
                status = 0;
            }
            return status;
        }

        public Double getPrice() {
            return price;
        }

        public Integer getSubItemId() {
            return subItemId;
        }

        public String getSubItemImage() {
            return subItemImage;
        }

        /**
         * Two lines are equal when their subItemId values are equal, whatever price, quantity or
         * status they hold; the other line's id is dereferenced and must be non-null, while a null
         * id on this line simply yields false.
         */
        @Override
        public boolean equals(Object obj) {
            return (obj instanceof CartItem)
                    && ((CartItem) obj).getSubItemId().equals(subItemId);
        }

        public String getSubItemName() {
            return subItemName;
        }
    }

    /**
     * Turns discount and cashback settings into amounts, each flat or a percentage; the two
     * percent flags default differently when absent.
     */
    public class Subscription {

        @Expose
        @SerializedName("discount")
        private Double discount;
        @Expose
        @SerializedName("discount_is_percent")
        private Integer discountIsPercent;
        @Expose
        @SerializedName("minimum_order_amount")
        private Double minimumOrderAmount;
        @Expose
        @SerializedName("delivery_charges")
        private Double deliveryCharges;
        @Expose
        @SerializedName("cashback")
        private Double cashback;
        @Expose
        @SerializedName("cashback_is_percent")
        private Integer cashbackIsPercent;
        @Expose
        @SerializedName("cashback_text")
        private String cashbackText;

        /**
         * A null cashback is stored as 0. With cashbackIsPercent absent it is a percentage:
         * cashback 10 on total 200 gives 20.0; with the flag 0 it gives 10.0 and total is not
         * read. total must be non-null whenever the percent branch runs.
         */
        public Double calculateCashback(Double total) {
            if (cashback == null) {
                cashback = 0d;
            }
            return (getCashbackIsPercent().equals(0) ? cashback : total * (cashback / 100d));
        }

        /**
         * Defaults to 1, so a missing flag treats cashback as a percentage.
         */
        public Integer getCashbackIsPercent() {
            if (cashbackIsPercent != null) {
                return cashbackIsPercent;
            } else return 1;
        }

        /**
         * A null discount is stored as 0. The test is equals(0), so any nonzero flag, not just 1,
         * means percent: discount 15 on total 300 gives 15.0 when the flag is absent or 0, and
         * 45.0 when it is 1.
         */
        public Double calculateDiscount(Double total) {
            if (discount == null) {
                discount = 0d;
            }
            return (getDiscountIsPercent().equals(0) ? discount : total * (discount / 100d));
        }

        /**
         * Defaults to 0, the opposite of getCashbackIsPercent, so a missing flag treats the
         * discount as a flat amount.
         */
        public Integer getDiscountIsPercent() {
            if (discountIsPercent != null) {
                return discountIsPercent;
            } else return 0;
        }

        public String getCashbackText() {
            return cashbackText;
        }

        public Double getDeliveryCharges() {
            return deliveryCharges;
        }
    }

    /**
     * The deliveryInfo field refers to this nested type, which carries only delivery charges and
     * the selected slot.
     */
    public class DeliveryInfo {

        @Expose
        @SerializedName("delivery_charges")
        private Double deliveryCharges;
        @Expose
        @SerializedName("selected_slot")
        private Integer selectedSlot;

        public Double getDeliveryCharges() {
            return deliveryCharges;
        }

        public Integer getSelectedSlot() {
            return selectedSlot;
        }

    }

    /**
     * Plan details whose amounts are all typed Integer, unlike the Double amounts in Subscription,
     * and which offer no calculation methods.
     */
    public class SubscriptionInfo {
        @Expose
        @SerializedName("subscription_id")
        private Integer subscriptionId;
        @Expose
        @SerializedName("discount")
        private Integer discount;
        @Expose
        @SerializedName("discount_is_percent")
        private Integer discountIsPercent;
        @Expose
        @SerializedName("minimum_order_amount")
        private Integer minimumOrderAmount;
        @Expose
        @SerializedName("delivery_charges")
        private Integer deliveryCharges;
        @Expose
        @SerializedName("cashback")
        private Integer cashback;
        @Expose
        @SerializedName("cashback_is_percent")
        private Integer cashbackIsPercent;
        @Expose
        @SerializedName("cashback_text")
        private String cashbackText;
        @Expose
        @SerializedName("price")
        private Integer price;
        @Expose
        @SerializedName("plan_string")
        private String planString;
        @Expose
        @SerializedName("description")
        private String description;

        public Integer getDeliveryCharges() {
            return deliveryCharges;
        }

        public String getDescription() {
            return description;
        }

        public Integer getPrice() {
            return price;
        }

        public Integer getSubscriptionId() {
            return subscriptionId;
        }
    }

    public class PaymentInfo {

        @Expose
        @SerializedName("applicable_payment_mode")
        private Integer applicablePaymentMode;

        /**
         * Returns the raw Integer, which is null when absent, whereas VendorInfo substitutes a
         * default for the same key.
         */
        public Integer getApplicablePaymentMode() {
            return applicablePaymentMode;
        }
    }

    public class RestaurantInfo {

        @Expose
        @SerializedName("address")
        private String address;
        @Expose
        @SerializedName("message")
        private String message;

        public String getAddress() {
            return address;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Image strings for a vehicle type; only the two tab images have getters.
     */
    public class Images {

        @Expose
        @SerializedName("tab_normal")
        private String tabNormal;
        @Expose
        @SerializedName("tab_highlighted")
        private String tabHighlighted;
        @Expose
        @SerializedName("ride_now_normal")
        private String rideNowNormal;
        @Expose
        @SerializedName("ride_now_highlighted")
        private String rideNowHighlighted;
        @Expose
        @SerializedName("driver_icon")
        private String driverIcon;
        @Expose
        @SerializedName("invoice_icon")
        private String invoiceIcon;
        @Expose
        @SerializedName("marker_icon")
        private String markerIcon;
        @Expose
        @SerializedName("history_icon")
        private String historyIcon;

        public String getTabHighlighted() {
            return tabHighlighted;
        }

        public String getTabNormal() {
            return tabNormal;
        }
    }

    /**
     * One entry of vehiclesList; isSelected is a raw Integer flag and stays null when absent.
     */
    public class VehiclesList {

        @Expose
        @SerializedName("type")
        private Integer type;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("images")
        private Images images;
        @Expose
        @SerializedName("is_selected")
        private Integer isSelected;

        public Images getImages() {
            return images;
        }

        public Integer getIsSelected() {
            return isSelected;
        }

        public String getName() {
            return name;
        }

        public Integer getType() {
            return type;
        }
    }

    public class VendorInfo {

        @Expose
        @SerializedName("applicable_payment_mode")
        private Integer applicablePaymentMode;

        /**
         * Unboxes the server value when present; otherwise returns the ordinal that
         * ApplicablePaymentMode.BOTH reports through getOrdinal.
         */
        public int getApplicablePaymentMode() {
            if(applicablePaymentMode != null){
                return applicablePaymentMode;
            }
            return ApplicablePaymentMode.BOTH.getOrdinal();
        }
    }

}
