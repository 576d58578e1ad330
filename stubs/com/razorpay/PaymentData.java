// Stand-in for Razorpay Checkout (com.razorpay:checkout, not served): com.razorpay.PaymentData.
package com.razorpay;

import org.json.JSONObject;

public class PaymentData {
    private final String paymentId;
    private final String orderId;
    private final String signature;
    private final JSONObject data;

    PaymentData(String paymentId, String orderId, String signature) {
        this.paymentId = paymentId;
        this.orderId = orderId;
        this.signature = signature;
        this.data = new JSONObject();
        try {
            if (paymentId != null) data.put("razorpay_payment_id", paymentId);
            if (orderId != null) data.put("razorpay_order_id", orderId);
            if (signature != null) data.put("razorpay_signature", signature);
        } catch (Exception ignored) {
        }
    }

    public String getPaymentId() { return paymentId; }
    public String getOrderId() { return orderId; }
    public String getSignature() { return signature; }
    public JSONObject getData() { return data; }
}
