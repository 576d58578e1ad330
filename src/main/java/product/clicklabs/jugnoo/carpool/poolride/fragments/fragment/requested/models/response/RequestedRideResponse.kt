/*
 * Gson reply whose rides list is reached only through a getter that never returns null.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse

/**
 * Reply of cp/fetch_scheduled_rides with show_requested=1: the driver's rides that have requests.
 */
class RequestedRideResponse(@Expose @SerializedName("requested_rides") private val requestedRides: ArrayList<RequestedRideCore>?) :
    FeedCommonResponse() {

    /**
     * A missing list yields a new empty list on each call, so items added to it are not kept.
     */
    fun getRequestedRides(): ArrayList<RequestedRideCore> = requestedRides ?: ArrayList()
}
