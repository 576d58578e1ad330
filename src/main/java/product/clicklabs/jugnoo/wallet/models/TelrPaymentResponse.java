/*
 * Gson maps the nested JSON by the @SerializedName keys. When data or payment_obj is absent, the
 * matching getter returns null, so a caller walking getData().getPaymentObj().getPaymentUrl() must
 * check each level.
 */
package product.clicklabs.jugnoo.wallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

/**
 * Answer of the Telr calls (end payment, pay for order, initiate): data.payment_obj holds the payment page URL and
 * the gateway's order id.
 */
public class TelrPaymentResponse extends FeedCommonResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("payment_obj")
        private PaymentObj paymentObj;

        public PaymentObj getPaymentObj() {
            return paymentObj;
        }
    }

    public static class PaymentObj {
        @Expose
        @SerializedName("payment_url")
        private String paymentUrl;

        @Expose
        @SerializedName("order_id")
        private String orderId;

        /**
         * Both values stay as the strings the server sent; nothing is parsed or checked here.
         */
        public String getPaymentUrl() {
            return paymentUrl;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
