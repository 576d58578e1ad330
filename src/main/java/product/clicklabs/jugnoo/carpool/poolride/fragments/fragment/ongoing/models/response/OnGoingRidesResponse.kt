package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse

/**
 * Reply of cp/fetch_active_rides.
 */
class OnGoingRidesResponse(@Expose @SerializedName("rides") val rides: ArrayList<OnGoingRideCore>) : FeedCommonResponse()
