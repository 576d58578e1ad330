package product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse

/**
 * Reply of cp/fetch_estimated_fare: the fare of the seats asked for between pickup and drop.
 */
class FetchEstimatedFareResponse(@Expose @SerializedName("fare") val fare: Double?,
                                 @Expose @SerializedName("currency") val currency: String?) : FeedCommonResponse()
