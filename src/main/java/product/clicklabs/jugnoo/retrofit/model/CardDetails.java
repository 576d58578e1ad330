/*
 * A read-only payment part that Gson fills from "payment_option", "amount" and "card_info". The
 * fields are primitives, so any field the answer leaves out reads as 0.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.SerializedName;

/**
 * One payment of a history entry: the payment option it went through, its amount and the card
 * info code.
 */
public class CardDetails {

    @SerializedName("payment_option")
    private int paymentOption;
    @SerializedName("amount")
    private double amount;
    @SerializedName("card_info")
    private int cardInfo;

    public int getPaymentOption() {
        return paymentOption;
    }

    public double getAmount() {
        return amount;
    }

    public int getCardInfo() {
        return cardInfo;
    }
}
