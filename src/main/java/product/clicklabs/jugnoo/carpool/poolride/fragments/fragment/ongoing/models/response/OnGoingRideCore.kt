/*
 * Gson model of one search result, with the driver and the engagement nested as their own classes.
 * Every class here is Serializable, so a whole ride, nested parts included, can go through Java
 * serialization; a nested class without it would make that throw. fare is a non-null Double and
 * compiles to a primitive, so a reply without it leaves 0.0 rather than failing. Only
 * engagementInfo is a var, so it alone can be replaced after parsing.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import java.io.Serializable

/**
 * One offered carpool ride in the rider's search results. engagementInfo is set only when the
 * rider already has an engagement (a status) on it.
 */
class OnGoingRideCore(@Expose @SerializedName("route_id") val routeId: Int?,
                      @Expose @SerializedName("driver_info") val driverInfo: RideDriverInfo?,
                      @Expose @SerializedName("pickup") val pickupLocation: UserLocations?,
                      @Expose @SerializedName("destination") val destination: UserLocations?,
                      @Expose @SerializedName("ride_time") val rideTime: String?,
                      @Expose @SerializedName("fare") val fare: Double,
                      @Expose @SerializedName("shuffle_ride") val shuffleRide: Int?,
                      @Expose @SerializedName("wait_time") val waitTime: Int?,
                      @Expose @SerializedName("gender") val gender: Int?,
                      @Expose @SerializedName("vehicle_type") val vehicleType: Int?,
                      @Expose @SerializedName("engagement_info") var engagementInfo: RideEngagementInfo?) : Serializable {

    /**
     * Every driver field is nullable, so a partly filled driver_info still parses.
     */
    class RideDriverInfo(@Expose @SerializedName("name") val name: String?,
                         @Expose @SerializedName("rating") val rating: Double?,
                         @Expose @SerializedName("image") val image: String?) : Serializable

    /**
     * engagementId is a String here, while routeId above is an Int.
     */
    class RideEngagementInfo(@Expose @SerializedName("engagement_id") val engagementId: String?,
                             @Expose @SerializedName("status") val status: String?) : Serializable
}
