/*
 * Carries four strings for a referral gift claim (title, text, button label and referee image)
 * read by Gson from their JSON keys, alongside the fields of FeedCommonResponse.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

public final class ReferralClaimGift extends FeedCommonResponse{

    /**
     * Each field stays null when its key is missing from the response.
     */
    @Expose
    @SerializedName("claim_gift_button_text")
    private String claimGiftButtonText;

    @Expose
    @SerializedName("referee_user_image")
    private String refereeUserImage;

    @Expose
    @SerializedName("claim_gift_text")
    private String claimGiftText;

    @Expose
    @SerializedName("claim_gift_title")
    private String claimGiftTitle;

    public final String getClaimGiftButtonText() {
        return claimGiftButtonText;
    }

    public final String getClaimGiftText() {
        return claimGiftText;
    }

    public final String getClaimGiftTitle() {
        return claimGiftTitle;
    }

    public final String getRefereeUserImage() {
        return refereeUserImage;
    }

}
