/*
 * Gson-mapped result of placing an order: flag, message, order id, amount and payment mode,
 * payment details for several payment routes, and the subscription, referral and confirmation
 * content shown afterwards. Some fields are only set by the client. slot and slotLabel carry no
 * annotations and iciciUpiOrder is transient, so Gson does not fill iciciUpiOrder and callers set
 * these through setters after parsing. The inner classes map nested JSON objects. IciciUpi also
 * keeps a reference time and a payment status that the client fills in.
 */
package com.mimevo.retrofit.model;

import android.text.format.DateUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mivevex.pay.models.SendMoneyResponse;
import com.mimevo.enums.IciciPaymentOrderStatus;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.datastructure.SubscriptionData;

public class PlaceOrderResponse {

	@Expose
	@SerializedName("flag")
	private Integer flag;
	@Expose
	@SerializedName("message")
	private String message;
	@Expose
	@SerializedName("order_id")
	private Integer orderId;
	/**
	 * These two fields have no annotations. Callers fill them through setSlot and setSlotLabel
	 * after the response is parsed.
	 */
	private Slot slot;
	private String slotLabel;

	@Expose
	@SerializedName("payment_mode")
	private String paymentMode;
	@Expose
	@SerializedName("amount")
	private Double amount;

	@Expose
	@SerializedName("status")
	private Integer status;

	@Expose
	@SerializedName("payment_object")
	private SendMoneyResponse.TxnDetails paymentObject;

	@Expose
	@SerializedName("razorpay_payment_object")
	private RazorPaymentObject razorpayPaymentObject;

    @Expose
    @SerializedName("icici")
    private IciciUpi icici;

    @SerializedName("is_pay_via_fatafat_chat")
    private boolean isPayViaFatafatChat;

    @Expose
    @SerializedName("subscription_message")
    private SubscriptionMessage subscriptionMessage;

    @Expose
    @SerializedName("subscription_data")
    private SubscriptionDataPlaceOrder subscriptionData;

	@Expose
	@SerializedName("referral_popup_content")
	private ReferralPopupContent referralPopupContent;

	@Expose
	@SerializedName("order_placed_message")
	private String orderPlacedMessage;

	public String getSlotLabel() {
		// Returns an empty string instead of null, so callers can show or join the label without a
		// null check.
		return slotLabel != null? slotLabel: "";
	}

	public Slot getSlot() {
		return slot;
	}

	public SubscriptionDataPlaceOrder getSubscriptionData() {
		return subscriptionData;
	}

	public void setSlotLabel(String slotLabel) {
		this.slotLabel = slotLabel;
	}

	public void setSlot(Slot slot) {
		this.slot = slot;
	}

	public Double getAmount() {
		return amount;
	}

    public IciciUpi getIcici() {
        return icici;
    }

    public Integer getOrderId() {
		return orderId;
	}

	public String getOrderPlacedMessage() {
		return orderPlacedMessage;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public SendMoneyResponse.TxnDetails getPaymentObject() {
		return paymentObject;
	}

	public ReferralPopupContent getReferralPopupContent() {
		return referralPopupContent;
	}

    public SubscriptionMessage getSubscriptionMessage() {
        return subscriptionMessage;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /** Set when the order is being paid by an ICICI UPI request. */
    private transient boolean iciciUpiOrder;

    /**
     * The backing field is transient, so Gson neither reads nor writes it. It is false after
     * parsing until setIciciUpiOrder is called.
     */
    public boolean isIciciUpiOrder() {
        return iciciUpiOrder;
    }

    public void setIciciUpiOrder(boolean iciciUpiOrder) {
        this.iciciUpiOrder = iciciUpiOrder;
    }

    public void setIcici(IciciUpi icici) {
        this.icici = icici;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setPayViaFatafatChat(boolean payViaFatafatChat) {
        isPayViaFatafatChat = payViaFatafatChat;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * Heading, body text and link text of the subscription notice returned with the order.
     */
    public class SubscriptionMessage {

        @SerializedName("heading")
        @Expose
        private String heading;
        @SerializedName("content")
        @Expose
        private String content;
        @SerializedName("link_text")
        @Expose
        private String linkText;

        public String getContent() {
            return content;
        }

        public String getHeading() {
            return heading;
        }

        public String getLinkText() {
            return linkText;
        }
    }

    /**
     * Popup data for the referral offer. The getters turn a missing button id or display count
     * into 0 and store that 0 back in the field.
     */
    public class ReferralPopupContent {

		@Expose
		@SerializedName("heading")
		private String heading;
		@Expose
		@SerializedName("text")
		private String text;
		@Expose
		@SerializedName("image_url")
		private String imageUrl;
		@Expose
		@SerializedName("button_id")
		private Integer buttonId;
		@Expose
		@SerializedName("button_text")
		private String buttonText;
        /**
         * Has no annotation and is set only through setDisplayCount. Until then the getter reports
         * 0.
         */
        private Integer displayCount;

		public Integer getButtonId() {
			if(buttonId == null){
				buttonId = 0;
			}
			return buttonId;
		}

		public Integer getDisplayCount() {
			if(displayCount == null){
				displayCount = 0;
			}
			return displayCount;
		}

		public String getButtonText() {
			return buttonText;
		}

		public String getHeading() {
			return heading;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getText() {
			return text;
		}

		public void setDisplayCount(Integer displayCount) {
			this.displayCount = displayCount;
		}
	}

    /**
     * ICICI UPI payment details from the server: expiry and polling intervals in seconds, the VPA
     * to pay, and a list of reason strings. referenceTime and paymentStatus have no serialized
     * names and are set by callers through the setters.
     */
    public class IciciUpi {

        @SerializedName("expiration_time")
        private long expirationTime;
        @SerializedName("polling_time")
        private long pollingTime;
        @SerializedName("mivevex_vpa")
        private String mivevexVpa;
        @SerializedName("reason_list")
        private ArrayList<String> reasonList;
        /**
         * Boxed so it stays null until a caller sets it through setReferenceTime.
         */
        private Long referenceTime;
        private IciciPaymentOrderStatus paymentStatus;

        /**
         * The server sends seconds, and DateUtils.SECOND_IN_MILLIS is 1000, so 300 becomes 300000
         * ms. A missing key leaves the primitive at 0, which gives 0 ms.
         */
        public long getExpirationTimeMillis() {
            return expirationTime * DateUtils.SECOND_IN_MILLIS;
        }

        public String getMivevexVpa() {
            return mivevexVpa;
        }

        /**
         * Same conversion as the expiry time, so a polling_time of 5 gives 5000 ms between polls.
         */
        public long getPollingTimeMillis() {
            return pollingTime * DateUtils.SECOND_IN_MILLIS;
        }

        public ArrayList<String> getReasonList() {
            return reasonList;
        }

        public Long getReferenceTime() {
            return referenceTime;
        }

        public void setPaymentStatus(IciciPaymentOrderStatus paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public void setReferenceTime(Long referenceTime) {
            this.referenceTime = referenceTime;
        }
    }


	/**
	 * Nested razorpay_payment_object. All five fields are parsed, but only authOrderId has a
	 * getter in this class.
	 */
	public class RazorPaymentObject {
		@Expose
		@SerializedName("order_id")
		private String orderId;
		@Expose
		@SerializedName("user_email")
		private String userEmail;
		@Expose
		@SerializedName("phone_no")
		private String phoneNo;
		@Expose
		@SerializedName("description")
		private String description;
		@Expose
		@SerializedName("auth_order_id")
		private Integer authOrderId;


		public Integer getAuthOrderId() {
			return authOrderId;
		}
	}

	/**
	 * The two lines of cancellation-charge popup text and the user's subscriptions, as returned
	 * after the order is placed.
	 */
	public class SubscriptionDataPlaceOrder {

    	@Expose
		@SerializedName("cancellation_charges_popup_text_line1")
		private String cancellationChargesLine1;

		@Expose
		@SerializedName("cancellation_charges_popup_text_line2")
		private String cancellationChargesLine2;

		@Expose
		@SerializedName("user_subscriptions")
		private List<SubscriptionData.UserSubscription> userSubscriptions = null;

		public String getCancellationChargesLine1() {
			return cancellationChargesLine1;
		}

		public String getCancellationChargesLine2() {
			return cancellationChargesLine2;
		}

		public List<SubscriptionData.UserSubscription> getUserSubscriptions() {
			return userSubscriptions;
		}
	}

}
