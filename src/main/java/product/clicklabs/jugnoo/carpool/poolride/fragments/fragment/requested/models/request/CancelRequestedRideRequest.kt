/*
 * Request body for cancelling a requested ride. Gson writes it as an access_token and
 * engagement_id pair, and it is Serializable for passing between components. Equality compares the
 * token first and returns false on a mismatch, then the engagement id. hashCode mixes the same two
 * fields with a multiplier of 31.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CancelRequestedRideRequest(@field:SerializedName("access_token")
                                 private val pAccessToken: String,
                                 @field:SerializedName("engagement_id")
                                 private val pEngagementId: String) : Serializable {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CancelRequestedRideRequest) return false

        val request = o as CancelRequestedRideRequest?

        if (if (pAccessToken != null) pAccessToken != request!!.pAccessToken else request!!.pAccessToken != null)
            return false
        return if (pEngagementId != null) pEngagementId == request.pEngagementId else request.pEngagementId == null
    }

    override fun hashCode(): Int {
        var result = pAccessToken?.hashCode() ?: 0
        result = 31 * result + (pEngagementId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ("CancelRequestedRideRequest(pAccessToken="
                + this.pAccessToken
                + ", pEngagementId="
                + this.pEngagementId
                + ")")
    }
}
