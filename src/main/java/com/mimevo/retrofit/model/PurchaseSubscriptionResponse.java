/*
 * Holds a membership purchase reply as Gson reads it: the order id, the gateway order, the
 * resulting subscriptions, and the title and text shown for them.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import product.clicklabs.jugnoo.datastructure.SubscriptionData;

/**
 * Answer of a star membership purchase, renewal or upgrade: the order to pay and, once paid, the
 * user's subscriptions and the texts shown for them.
 */
public class PurchaseSubscriptionResponse {

    /**
     * A primitive, so a reply without order_id reads as 0.
     */
    @SerializedName("order_id")
    @Expose
    private int orderId;
    /**
     * Null when the reply has no payment object.
     */
    @SerializedName("razorpay_payment_object")
    @Expose
    private RazorpayInfo razorpayInfo;
    @SerializedName("user_subscriptions")
    @Expose
    private List<SubscriptionData.UserSubscription> userSubscriptions;
    @SerializedName("star_subscription_text")
    @Expose
    private String starSubscriptionText;
    @SerializedName("star_subscription_title")
    @Expose
    private String starSubscriptionTitle;

    public int getOrderId() {
        return orderId;
    }

    public RazorpayInfo getRazorpayInfo() {
        return razorpayInfo;
    }

    public List<SubscriptionData.UserSubscription> getUserSubscriptions() {
        return userSubscriptions;
    }

    public String getStarSubscriptionText() {
        return starSubscriptionText;
    }

    public String getStarSubscriptionTitle() {
        return starSubscriptionTitle;
    }

    /** The payment order opened with the gateway for this purchase. */
    public static class RazorpayInfo {

        /**
         * The key auth_order_id is read into this field; like orderId it is 0 when the key is
         * missing.
         */
        @SerializedName("auth_order_id")
        @Expose
        private int razorpayOrderId;

        public int getRazorpayOrderId() {
            return razorpayOrderId;
        }
    }
}
