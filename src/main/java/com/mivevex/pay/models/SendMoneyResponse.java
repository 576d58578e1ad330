/*
 * Gson model of the send_money answer: the inherited flag and texts, plus the details of the order
 * to pay.
 */
package com.mivevex.pay.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

/**
 * Answer of a send-money request; txn_details describe the payment to be made through the pay SDK.
 */
public class SendMoneyResponse extends FeedCommonResponse {

    /**
     * Null when the answer has no txn_details; MainActivity then shows the error or message
     * instead of starting the SDK.
     */
    @Expose
    @SerializedName("txn_details")
    private TxnDetails txnDetails;

    public TxnDetails getTxnDetails() {
        return txnDetails;
    }

    /**
     * Order id and amount arrive as strings. MainActivity posts order_id back unchanged and parses
     * both into numbers only when it builds the transaction entry.
     */
    public static class TxnDetails {
        @Expose
        @SerializedName("order_id")
        private String orderId;

        @Expose
        @SerializedName("amount")
        private String amount;

        @Expose
        @SerializedName("payee_vpa")
        private String payeeVpa;

        @Expose
        @SerializedName("remarks")
        private String remarks;

        public String getOrderId() {
            return orderId;
        }

        public String getAmount() {
            return amount;
        }

        public String getPayeeVpa() {
            return payeeVpa;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
