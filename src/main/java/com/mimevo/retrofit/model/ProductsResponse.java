/*
 * Holds a product listing reply as Gson reads it: categories with their items, delivery info and
 * stores, settings, subscription state, a banner, recent orders and a discount. Settings,
 * SubscriptionInfo and MealsBulkBanner are inner classes whose fields are only read through
 * getters. The two recent-order lists start as empty lists, so leaving those keys out gives an
 * empty list rather than null. Every other object or list field is null when its key is absent.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the grocery or meals product listing of one store: categories with their items, delivery terms, stores, settings and banners.
 */
public class ProductsResponse {

    /**
     * A primitive, so a missing flag reads as 0.
     */
    @SerializedName("flag")
    @Expose
    private int flag;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("categories")
    @Expose
    private List<Category> categories;
    @SerializedName("delivery_info")
    @Expose
    private DeliveryInfo deliveryInfo;
    /**
     * The stores the listing can come from; one can be marked through DeliveryStore.setSelected.
     */
    @SerializedName("delivery_stores")
    @Expose
    private List<DeliveryStore> deliveryStores;
    @SerializedName("settings")
    @Expose
    private Settings settings;
    @SerializedName("subscription_info")
    @Expose
    private SubscriptionInfo subscriptionInfo;
    /**
     * Boxed, so null when the key is absent.
     */
    @SerializedName("show_dialog")
    @Expose
    private Integer showDialog;
    @SerializedName("meals_bulk_banner")
    @Expose
    private MealsBulkBanner mealsBulkBanner;
    /**
     * Set here so an absent key leaves an empty list; a key sent as an explicit null still sets
     * the field to null.
     */
    @SerializedName("recent_orders")
    @Expose
    private List<RecentOrder> recentOrders = new ArrayList<>();
    @SerializedName("recent_orders_possible_status")
    @Expose
    private List<String> recentOrdersPossibleStatus = new ArrayList<>();
    @SerializedName("discount_info")
    @Expose
    private DiscountInfo discountInfo;

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public List<DeliveryStore> getDeliveryStores() {
        return deliveryStores;
    }

    public Settings getSettings() {
        return settings;
    }

    public SubscriptionInfo getSubscriptionInfo() {
        return subscriptionInfo;
    }

    public Integer getShowDialog() {
        return showDialog;
    }

    public MealsBulkBanner getMealsBulkBanner() {
        return mealsBulkBanner;
    }

    /** The user's meal orders still under way; shown above the meals. */
    public List<RecentOrder> getRecentOrders() {
        return recentOrders;
    }

    /** The names of an order's steps, in order; a recent order's status is an index into it. */
    public List<String> getRecentOrdersPossibleStatus() {
        return recentOrdersPossibleStatus;
    }

    /** The time-limited discount on the meals, if one runs. */
    public DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    /**
     * Meals settings; checkoutFlag 1 makes cart changes on the checkout screen re-run the checkout.
     */
    public class Settings {
        /**
         * Boxed, so a missing flag is null, not 0.
         */
        @SerializedName("checkout_flag")
        @Expose
        private Integer checkoutFlag;

        public Integer getCheckoutFlag() {
            return checkoutFlag;
        }
    }

    /**
     * Whether the user holds the meals subscription (isSubscribed 1).
     */
    public class SubscriptionInfo {
        /**
         * Null when the key is absent.
         */
        @SerializedName("is_subscribed")
        @Expose
        private Integer isSubscribed;

        public Integer getIsSubscribed() {
            return isSubscribed;
        }
    }

    /**
     * Banner offering bulk meal orders; show is 1 when it is shown, the action opens its target.
     */
    public class MealsBulkBanner {
        /**
         * A primitive, so a banner without show reads as 0.
         */
        @SerializedName("show")
        @Expose
        private int show;
        @SerializedName("image_url")
        @Expose
        private String imageUrl;
        @SerializedName("action_type")
        @Expose
        private Integer actionType;
        @SerializedName("action_data")
        @Expose
        private String actionData;

        public int getShow() {
            return show;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Integer getActionType() {
            return actionType;
        }

        public String getActionData() {
            return actionData;
        }
    }
}
