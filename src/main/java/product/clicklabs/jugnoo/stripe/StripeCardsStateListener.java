/*
 * Declares the callback that receives the updated list of saved cards along with an access code,
 * an add flag and a payment option.
 */
package product.clicklabs.jugnoo.stripe;

import java.util.ArrayList;

import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.stripe.model.StripeCardData;

/**
 * Interface to receive stripe cards state updates
 */
public interface StripeCardsStateListener {
    void onCardsUpdated(ArrayList<StripeCardData> cardData, String paystackAccessCode, boolean isAdd, PaymentOption paymentOption);
}
