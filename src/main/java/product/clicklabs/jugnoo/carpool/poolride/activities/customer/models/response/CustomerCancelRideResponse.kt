/*
 * Holds a cancel-ride reply as Gson parses it: JSON keys access_token, engagement_id and
 * driver_location fill the three properties, and FeedCommonResponse adds the shared flag and
 * message.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response

import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations

data class CustomerCancelRideResponse(
    @SerializedName("access_token")
    val pAccessToken: String,
    @SerializedName("engagement_id")
    val pEngagementId: String,
    @SerializedName("driver_location")
    val pCurrentLocation: UserLocations
) : FeedCommonResponse()
