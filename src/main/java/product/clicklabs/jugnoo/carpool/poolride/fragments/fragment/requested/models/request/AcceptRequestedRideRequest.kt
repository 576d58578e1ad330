/*
 * Request body for accepting a requested ride, carrying the access token and engagement id as
 * access_token and engagement_id in JSON. Being Serializable, it can travel in Intent or Bundle
 * extras. Two requests are equal when both strings match. hashCode is 31 * hash(token) + hash(id),
 * so equal requests hash alike.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AcceptRequestedRideRequest(@field:SerializedName("access_token")
                                 private val pAccessToken: String,
                                 @field:SerializedName("engagement_id")
                                 private val pEngagementId: String) : Serializable {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AcceptRequestedRideRequest) return false

        val request = o as AcceptRequestedRideRequest?

        if (if (pAccessToken != null) pAccessToken != request!!.pAccessToken else request!!.pAccessToken != null)
            return false
        // Reached only when the tokens matched, so the engagement id alone decides the result.
        return if (pEngagementId != null) pEngagementId == request.pEngagementId else request.pEngagementId == null
    }

    override fun hashCode(): Int {
        var result = pAccessToken?.hashCode() ?: 0
        result = 31 * result + (pEngagementId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ("AcceptRequestedRideRequest(pAccessToken="
                + this.pAccessToken
                + ", pEngagementId="
                + this.pEngagementId
                + ")")
    }
}
