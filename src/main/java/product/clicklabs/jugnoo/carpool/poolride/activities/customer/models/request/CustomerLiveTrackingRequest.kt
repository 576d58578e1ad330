/*
 * A request pairing a session id with the passenger's current location under the JSON keys
 * session_id and passenger_location. Equality and hashing cover only these two fields.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.home.HomeUtil

class CustomerLiveTrackingRequest(session_id: String,pCurrentLocation: UserLocations) :
    HomeUtil.DefaultParams(), Serializable {

    @SerializedName("session_id")
    private var sessionId: String = session_id

    /**
     * Java serialization of this request also needs UserLocations to be Serializable.
     */
    @SerializedName("passenger_location")
    private var passengerLocation: UserLocations = pCurrentLocation


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerLiveTrackingRequest) return false

        if (sessionId != other.sessionId) return false
        // Delegates to UserLocations.equals, so two requests match only as closely as that class
        // defines location equality.
        if (passengerLocation != other.passengerLocation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + passengerLocation.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomerLiveTrackingRequest(session_id=$sessionId, pCurrentLocation=$passengerLocation)"
    }


}
