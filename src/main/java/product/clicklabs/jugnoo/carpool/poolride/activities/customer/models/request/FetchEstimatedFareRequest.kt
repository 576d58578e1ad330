/*
 * A request body for a fare estimate, holding an access token, an Int session id, optional pickup
 * and drop locations and a seat count. Unlike the other requests it does not extend DefaultParams,
 * so the token travels in its own access_token field.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations

class FetchEstimatedFareRequest(
    pAccessToken: String,
    sessionId: Int,
    pickup: UserLocations?,
    drop: UserLocations?,
    seatsBooked: Int
) : Serializable {
    @SerializedName("access_token")
    private var accessToken = pAccessToken


    @SerializedName("session_id")
    private var sessionId = sessionId


    /**
     * pickup, drop and seatsBooked are public and mutable, so changing them after the object is
     * placed in a hash set or map changes its hash.
     */
    @SerializedName("pickup")
    var pickup: UserLocations? = pickup

    @SerializedName("drop")
    var drop: UserLocations? = drop

    @SerializedName("seats_booked")
    var seatsBooked = seatsBooked


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchEstimatedFareRequest) return false

        if (accessToken != other.accessToken) return false
        if (sessionId != other.sessionId) return false
        if (pickup != other.pickup) return false
        if (drop != other.drop) return false
        if (seatsBooked != other.seatsBooked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        result = 31 * result + sessionId
        // A null location contributes 0, so a request with no pickup and no drop hashes as (h * 31
        // + sessionId) * 29791 + seatsBooked, where h is the token's hash.
        result = 31 * result + (pickup?.hashCode() ?: 0)
        result = 31 * result + (drop?.hashCode() ?: 0)
        result = 31 * result + seatsBooked
        return result
    }

    override fun toString(): String {
        return "FetchEstimatedFareRequest(pAccessToken=$accessToken, pSessionId=$sessionId, pPickup=$pickup, pDrop=$drop, pSeatBooked=$seatsBooked)"
    }


}
