/*
 * Carries a fare estimate reply read from JSON: the old fare, the new fare and a pool fare id. All
 * three are boxed, so each getter returns null when that key is absent.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

public final class FareEstimateResponse extends FeedCommonResponse {

    @SerializedName("oldFare")
    private Double oldFare;

    @SerializedName("newFare")
    private Double newFare;

    @SerializedName("pool_fare_id")
    private Integer poolFareId;

    public final Double getNewFare() {
        return newFare;
    }

    public final Double getOldFare() {
        return oldFare;
    }

    public final Integer getPoolFareId() {
        return poolFareId;
    }

}
