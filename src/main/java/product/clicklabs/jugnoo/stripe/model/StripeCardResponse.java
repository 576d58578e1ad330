/*
 * Gson response that adds the card_data list to the fields inherited from FeedCommonResponse.
 */
package product.clicklabs.jugnoo.stripe.model;

import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

import java.util.ArrayList;

public class StripeCardResponse extends FeedCommonResponse {
    @SerializedName("card_data")
    private ArrayList<StripeCardData> cardData;

    /**
     * Null when the response had no card_data key.
     */
    public ArrayList<StripeCardData> getCardData() {
        return cardData;
    }
}
