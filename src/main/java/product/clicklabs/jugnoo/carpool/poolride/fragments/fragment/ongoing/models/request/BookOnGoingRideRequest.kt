package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import java.io.Serializable

/**
 * Body of cp/book_ride: books seats on the offered ride routeId between pickup and destination.
 */
class BookOnGoingRideRequest(@Expose @SerializedName("access_token") val accessToken: String?,
                             @Expose @SerializedName("pickup") var pickup: UserLocations? = null,
                             @Expose @SerializedName("destination") var destination: UserLocations? = null,
                             @Expose @SerializedName("seats_required") var seatRequired: Int = 1,
                             @Expose @SerializedName("wait_time") var waitTime: Int? = null,
                             @Expose @SerializedName("gender") var gender: Int? = null,
                             @Expose @SerializedName("vehicle_type") var vehicleType: Int? = null,
                             @Expose @SerializedName("route_id") val routeId: Int? = null) : Serializable
