/*
 * Gson fills four private fields from the fare details JSON, and each final getter returns its
 * field as parsed; no setters exist, so the object is only read after parsing.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

import java.util.List;

/**
 * Fare details response. The JSON key "data" holds the list of regions.
 */
public final class FareDetailsResponse extends FeedCommonResponse {
    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("distance_unit")
    private String distanceUnit;

    @Expose
    @SerializedName("rate_card_info")
    private String rateCardInfo;

    /**
     * Stays null when the data key is missing, so callers must check before iterating.
     */
    @Expose
    @SerializedName("data")
    private List<Region> regions;

    public final String getCurrency() {
        return currency;
    }

    public final String getDistanceUnit() {
        return distanceUnit;
    }

    public final String getRateCardInfo() {
        return rateCardInfo;
    }

    public final List<Region> getRegions() {
        return regions;
    }
}
