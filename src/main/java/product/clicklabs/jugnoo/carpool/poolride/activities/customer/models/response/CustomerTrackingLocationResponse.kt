/*
 * Gson parses a tracking reply into this. driver_location and eta are nullable vars, so a reply
 * lacking either still parses and leaves that property null.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations

data class CustomerTrackingLocationResponse(
    @Expose @SerializedName("driver_location")
    var pDriverCurrentLocation: UserLocations?,
    @Expose @SerializedName("eta")
    var eta: Double?
) : FeedCommonResponse()
