/*
 * Pairs a session id with the driver's location for Gson, using the same keys as
 * DriverTrackingRequest. toString prints the Kotlin names, so log lines show sessionId rather than
 * session_id.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.home.HomeUtil

data class DriverTrackingCancelRequest(
        @SerializedName("session_id")private val sessionId : String,
        @SerializedName("driver_location")private val pCurrentLocation : UserLocations) :
        HomeUtil.DefaultParams() , Serializable {
    override fun toString(): String {
        return "DriverTrackingCancelRequest(sessionId=$sessionId, pCurrentLocation=$pCurrentLocation)"
    }


}
