/*
 * The annotated constructor fields are what Gson sends. The three alias properties below have no
 * backing field, so they never appear in the JSON. Every write through them lands in
 * seats_required, pickup or destination.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import java.io.Serializable

/**
 * Body of cp/fetch_active_rides: the rider's search for carpool rides going towards destination.
 * The booking sheet edits the same request under its own names (noOfSeats, pickupLocation,
 * dropLocation), which read and write the fields below.
 */
class OnGoingRidesRequest(@Expose @SerializedName("access_token") val accessToken: String?,
                          @Expose @SerializedName("pickup") var pickup: UserLocations? = null,
                          @Expose @SerializedName("destination") var destination: UserLocations? = null,
                          @Expose @SerializedName("seats_required") var seatRequired: Int? = 1,
                          @Expose @SerializedName("wait_time") var waitTime: Int? = null,
                          @Expose @SerializedName("gender") var gender: Int? = null,
                          @Expose @SerializedName("vehicle_type") var vehicleType: Int? = null) : Serializable {

    /**
     * Nullable like seatRequired, so setting null replaces the default of 1 with null.
     */
    var noOfSeats: Int?
        get() = seatRequired
        set(value) {
            seatRequired = value
        }

    /**
     * The same object as pickup, not a copy.
     */
    var pickupLocation: UserLocations?
        get() = pickup
        set(value) {
            pickup = value
        }

    var dropLocation: UserLocations?
        get() = destination
        set(value) {
            destination = value
        }
}
