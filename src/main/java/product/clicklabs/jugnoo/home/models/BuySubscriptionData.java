/*
 * Gson fills the outer response, whose data block holds the payment id, the partner id and two
 * possible order objects; absent objects read as null, so callers check which one arrived.
 */
package product.clicklabs.jugnoo.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

import product.clicklabs.jugnoo.retrofit.model.PaymentResponse;

/**
 * Answer of make_partner_payment: the payment started for the full-time partner subscription
 * (Paytm order or Razorpay order), or, for a completed payment, the new partner id.
 */
public class BuySubscriptionData extends FeedCommonResponse {

	@SerializedName("data")
	@Expose
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		@SerializedName("payment_id")
		@Expose
		private int paymentId;

		@SerializedName("partner_id")
		@Expose
		private Integer partnerId;

		@SerializedName("payment_object")
		@Expose
		private PaymentObject paymentObject;

		@SerializedName("razorpay_payment_object")
		@Expose
		private PaymentResponse.RazorpayData razorpayPaymentObject;

		public int getPaymentId() {
			return paymentId;
		}

		public Integer getPartnerId() {
			return partnerId;
		}

		public PaymentObject getPaymentObject() {
			return paymentObject;
		}

		public PaymentResponse.RazorpayData getRazorpayPaymentObject() {
			return razorpayPaymentObject;
		}
	}

	/** The Paytm order of the payment. */
	public static class PaymentObject {
		@SerializedName("auth_order_id")
		@Expose
		private int authOrderId;

		@SerializedName("txn_token")
		@Expose
		private String txnToken;

		@SerializedName("amount")
		@Expose
		private double amount;

		public int getAuthOrderId() {
			return authOrderId;
		}

		public String getTxnToken() {
			return txnToken;
		}

		public double getAmount() {
			return amount;
		}
	}
}
