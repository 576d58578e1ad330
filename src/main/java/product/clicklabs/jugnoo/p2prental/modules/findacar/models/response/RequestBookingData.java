/*
 * Gson response model that carries the fare and engagement id returned for a booking request.
 */
package product.clicklabs.jugnoo.p2prental.modules.findacar.models.response;

import com.google.gson.annotations.SerializedName;

import product.clicklabs.jugnoo.carrental.views.carslist.Fare;

public final class RequestBookingData {

    @SerializedName("fare")
    private Fare fare;

    /**
     * Boxed Integer, so it stays null when the JSON response has no engagement_id key.
     */
    @SerializedName("engagement_id")
    private Integer engagementId;

    public Fare getFare() {
        return fare;
    }

    public Integer getEngagementId() {
        return engagementId;
    }
}
