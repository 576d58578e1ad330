/*
 * Pairs a session id with the driver's location, keyed by session_id rather than by an engagement
 * id, for Gson to write as JSON.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.home.HomeUtil

/**
 * Java serialization of this object also serializes UserLocations, so that type must be
 * Serializable as well.
 */
data class DriverEndRideRequest (
        @SerializedName("session_id")private val pSessionId : String,
        @SerializedName("driver_location")private val pCurrentLocation : UserLocations
) : HomeUtil.DefaultParams(), Serializable {

    override fun toString(): String {
        return "DriverEndRideRequest(pSessionId=$pSessionId, pCurrentLocation=$pCurrentLocation)"
    }

}
