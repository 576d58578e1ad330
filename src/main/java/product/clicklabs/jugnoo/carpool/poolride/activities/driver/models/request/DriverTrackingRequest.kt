/*
 * Pairs a session id with the driver's location, which Gson writes under session_id and
 * driver_location. Java serialization also writes UserLocations, so that type must be
 * Serializable.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.home.HomeUtil

data class DriverTrackingRequest(
        @SerializedName("session_id") private val sessionId : String,
        @SerializedName("driver_location")private val pCurrentLocation : UserLocations) : HomeUtil.DefaultParams() , Serializable {
    override fun toString(): String {
        return "DriverTrackingRequest(sessionId=$sessionId, pCurrentLocation=$pCurrentLocation)"
    }

}
