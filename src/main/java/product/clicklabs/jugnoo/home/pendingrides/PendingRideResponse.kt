/*
 * Adds the pending_rides list to the common feed answer. The list starts empty, so an answer
 * without the key yields no rides rather than null.
 */
package product.clicklabs.jugnoo.home.pendingrides

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse

/**
 * Answer of get_pending_rides: the user's ride requests that wait without a driver being
 * dispatched.
 */
class PendingRideResponse : FeedCommonResponse() {
    @SerializedName("pending_rides")
    @Expose
    var pendingRides: List<PendingRide> = ArrayList()
}
