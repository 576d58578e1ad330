/*
 * Gson model for a ride-list response that adds two ride lists to the common response fields. They
 * are read from the JSON keys data and ongoing_shuttle_rides, and either getter returns null when
 * its key is absent.
 */
package product.clicklabs.jugnoo.home.schedulerides;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

import java.util.List;

public final class UpcomingRideResponse extends FeedCommonResponse {

    @Expose
    @SerializedName("data")
    private List<UpcomingRide> rides;

    @Expose
    @SerializedName("ongoing_shuttle_rides")
    private List<UpcomingRide> ongoingShuttleRides;

    public final List<UpcomingRide> getRides() {
        return rides;
    }

    public final List<UpcomingRide> getOngoingShuttleRides() {
        return ongoingShuttleRides;
    }

}
