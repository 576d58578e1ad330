/*
 * Adds a cashback message and an integer zilch to FeedCommonResponse; because these fields lack
 * @Expose, a Gson built to require it skips them.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

public final class ScratchCard extends FeedCommonResponse{

    @SerializedName("cashback_success_message")
    private String cashbackSuccessMessage;

    @SerializedName("zilch")
    private int zilch;

    public final String getCashbackSuccessMessage() {
        return cashbackSuccessMessage;
    }

    public final int getZilch() {
        return zilch;
    }
}
