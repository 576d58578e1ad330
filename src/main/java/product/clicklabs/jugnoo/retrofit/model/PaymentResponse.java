/*
 * Gson model of a payment response: beyond FeedCommonResponse it holds one data object, and Data
 * in turn carries a payment object, a second order object without a txn token, and a PaymentData
 * block of balances and deductions. Three nested order classes map the same keys (order_id,
 * phone_no, user_email, description, auth_order_id, amount, currency, name), two of them adding
 * txn_token, and all three expose getters only. PaymentObject alone is static and Parcelable, so
 * it can be built directly, or written to a Parcel and rebuilt from one.
 */
package product.clicklabs.jugnoo.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;
import com.mimevo.retrofit.model.PlaceOrderResponse;

public class PaymentResponse extends FeedCommonResponse{
    /**
     * Null when the response has no data key, so callers must check getData before reading deeper.
     */
    @Expose
	@SerializedName("data")
    private Data data;

	public Data getData() {
		return data;
	}

	public class CarRentalPaymentObject {

		@Expose
		@SerializedName("order_id")
		private String orderId;

		@Expose
		@SerializedName("phone_no")
		private String phoneNo;

		@Expose
		@SerializedName("user_email")
		private String userEmail;

		@Expose
		@SerializedName("description")
		private String description;


		/**
		 * Boxed Integer, so a missing auth_order_id stays null, while the primitive amount below
		 * falls back to 0.0 and cannot tell an absent value from zero.
		 */
		@Expose
		@SerializedName("auth_order_id")
		private Integer authOrderId;

		@Expose
		@SerializedName("amount")
		private double amount;

		@Expose
		@SerializedName("currency")
		private String currency;

		@Expose
		@SerializedName("name")
		private String name;

		@Expose
		@SerializedName("txn_token")
		private String txnToken;


		public double getAmount() {
			return amount;
		}

		public Integer getAuthOrderId() {
			return authOrderId;
		}

		public String getCurrency() {
			return currency;
		}

		public String getOrderId() {
			return orderId;
		}

		public String getPhoneNo() {
			return phoneNo;
		}

		public String getTxnToken() {
			return txnToken;
		}

		public String getUserEmail() {
			return userEmail;
		}

	}

	/**
	 * Maps the same JSON keys, field for field, as CarRentalPaymentObject.
	 */
	public class ShuttlePaymentObject {


		@Expose
		@SerializedName("order_id")
		private String orderId;

		@Expose
		@SerializedName("phone_no")
		private String phoneNo;

		@Expose
		@SerializedName("user_email")
		private String userEmail;

		@Expose
		@SerializedName("description")
		private String description;


		@Expose
		@SerializedName("auth_order_id")
		private Integer authOrderId;

		@Expose
		@SerializedName("amount")
		private double amount;

		@Expose
		@SerializedName("currency")
		private String currency;

		@Expose
		@SerializedName("name")
		private String name;

		@Expose
		@SerializedName("txn_token")
		private String txnToken;


		public double getAmount() {
			return amount;
		}

		public Integer getAuthOrderId() {
			return authOrderId;
		}

		public String getCurrency() {
			return currency;
		}

		public String getOrderId() {
			return orderId;
		}

		public String getPhoneNo() {
			return phoneNo;
		}

		public String getTxnToken() {
			return txnToken;
		}

		public String getUserEmail() {
			return userEmail;
		}

	}


	/**
	 * Same keys as the two classes above minus txn_token, so it has no token getter.
	 */
	public class RazorpayData {


		@Expose
		@SerializedName("order_id")
		private String orderId;

		@Expose
		@SerializedName("phone_no")
		private String phoneNo;

		@Expose
		@SerializedName("user_email")
		private String userEmail;

		@Expose
		@SerializedName("description")
		private String description;


		@Expose
		@SerializedName("auth_order_id")
		private Integer authOrderId;

		@Expose
		@SerializedName("amount")
		private double amount;

		@Expose
		@SerializedName("currency")
		private String currency;

		@Expose
		@SerializedName("name")
		private String name;


		public double getAmount() {
			return amount;
		}

		public Integer getAuthOrderId() {
			return authOrderId;
		}

		public String getCurrency() {
			return currency;
		}

		public String getOrderId() {
			return orderId;
		}

		public String getPhoneNo() {
			return phoneNo;
		}


		public String getUserEmail() {
			return userEmail;
		}

	}

	 /**
	  * Each of the three nested objects is optional, and its getter returns null when that key was
	  * absent.
	  */
	 public class Data {

		 @Expose
		 @SerializedName("payment_object")
		 private PaymentObject paymentObject;


		 @Expose
		 @SerializedName("razorpay_payment_object")
		 private RazorpayData razorpayPaymentObject;

		 @Expose
		 @SerializedName("payment_data")
		 private PaymentData paymentData;

		 @Expose
		 @SerializedName("engagement_id")
		 private Integer engagementId;

		 @Expose
		 @SerializedName("user_id")
		 private Integer userId;

		 @Expose
		 @SerializedName("phone_no")
		 private String phoneNo;


		 public PaymentData getPaymentData() {
			 return paymentData;
		 }

		 public PaymentObject getPaymentObject() {
			 return paymentObject;
		 }

		 public RazorpayData getRazorpayData() {
			 return razorpayPaymentObject;
		 }
	 }


	/**
	 * Every double here reads as 0.0 when its key is missing; icici reuses a type nested in
	 * PlaceOrderResponse and stays null when absent.
	 */
	public class PaymentData {

		@Expose
		@SerializedName("flag")
		private int flag;

		@Expose
		@SerializedName("mivevex_balance")
		private double mivevexBalance;

		@Expose
		@SerializedName("amount")
		private double amount;

		@Expose
		@SerializedName("remaining")
		private double remaining;

		@Expose
		@SerializedName("engagement_id")
		private Integer engagementId;

		@Expose
		@SerializedName("real_money_ratio")
		private double realMoneyRatio;

		@Expose
		@SerializedName("mivevex_deducted")
		private double mivevexDeducted;

		@Expose
		@SerializedName("paytm_deducted")
		private double paytmDeducted;

		@Expose
		@SerializedName("mobikwik_deducted")
		private double mobikwikDeducted;

		@Expose
		@SerializedName("freecharge_deducted")
		private double freechargeDeducted;

		@Expose
		@SerializedName("debt_added")
		private double debtAdded;

		@Expose
		@SerializedName("message")
		private String message;

		@Expose
		@SerializedName("icici")
		private PlaceOrderResponse.IciciUpi icici;

		public double getAmount() {
			return amount;
		}

		public double getFreechargeDeducted() {
			return freechargeDeducted;
		}

		public PlaceOrderResponse.IciciUpi getIcici() {
			return icici;
		}

		public double getMivevexBalance() {
			return mivevexBalance;
		}

		public double getMobikwikDeducted() {
			return mobikwikDeducted;
		}

		public double getPaytmDeducted() {
			return paytmDeducted;
		}

		public double getRemaining() {
			return remaining;
		}
	}




	/**
	 * Static nesting lets CREATOR and the Parcel constructor create instances without an enclosing
	 * PaymentResponse.
	 */
	public static class PaymentObject implements Parcelable {


		/**
		 * Boxed Float so a missing amount can be null; the parcel format records that case with a
		 * marker byte.
		 */
		@Expose
		@SerializedName("amount")
		private Float amount;

		@Expose
		@SerializedName("auth_order_id")
		private int authOrderId;

		@Expose
		@SerializedName("txn_token")
		private String txnToken;


		/**
		 * The float argument is autoboxed, so an instance built here always has a non-null amount,
		 * for example (99.5f, 12, token).
		 */
		public PaymentObject(float amount, int authOrderId, String txnToken) {
			this.amount = amount;
			this.authOrderId = authOrderId;
			this.txnToken = txnToken;
		}

		@Override
		public int describeContents() {
			// No file descriptors are written, so no CONTENTS_FILE_DESCRIPTOR bit is set.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// a leading byte marks whether the nullable amount follows
			if (this.amount == null) {
				dest.writeByte((byte) 0);
			} else {
				dest.writeByte((byte) 1);
				dest.writeFloat(this.amount);
			}
			// The sequence of marker byte, optional float, int and string must match the reads in
			// the Parcel constructor exactly, or every later field shifts.
			dest.writeInt(this.authOrderId);
			dest.writeString(this.txnToken);
		}

		/**
		 * Reads back in write order: a marker of 0 skips the float and leaves amount null, and a
		 * marker of 1 reads it, so the sequence 1, 99.5f, 12, token restores all three fields.
		 */
		protected PaymentObject(Parcel in) {
			if (in.readByte() == 0) {
				this.amount = null;
			} else {
				this.amount = in.readFloat();
			}
			this.authOrderId = in.readInt();
			this.txnToken = in.readString();
		}

		/**
		 * Android uses CREATOR to rebuild instances from a Parcel and newArray to allocate typed
		 * arrays of them.
		 */
		public static final Parcelable.Creator<PaymentObject> CREATOR = new Parcelable.Creator<PaymentObject>() {
			@Override
			public PaymentObject createFromParcel(Parcel source) {
				return new PaymentObject(source);
			}

			@Override
			public PaymentObject[] newArray(int size) {
				return new PaymentObject[size];
			}
		};

		/**
		 * Can return null for Gson-built or unparceled instances that lack an amount, so check it
		 * before unboxing.
		 */
		public Float getAmount() {
			return amount;
		}

		public int getAuthOrderId() {
			return authOrderId;
		}

		public String getTxnToken() {
			return txnToken;
		}

	}

}
