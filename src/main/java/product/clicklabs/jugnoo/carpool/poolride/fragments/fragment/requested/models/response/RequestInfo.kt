/*
 * Gson model whose user, pickup, destination, seats and fare have non-null types. seatsAvailable,
 * shuffleRide and engagementInfo may be absent. setEngagementId is the only mutator, and it is the
 * sole source of the id that accept and cancel send when the reply left it out.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserInfo
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import java.io.Serializable

/**
 * One passenger's request on the driver's ride. The screen stamps the ride's engagement id onto
 * each request (setEngagementId) before listing it, and accept/cancel send that id.
 */
class RequestInfo(@Expose @SerializedName("user_info") val userInfo: UserInfo,
                  @Expose @SerializedName("pickup") val pickup: UserLocations,
                  @Expose @SerializedName("destination") val destination: UserLocations,
                  @Expose @SerializedName("seats") val seats: Int,
                  @Expose @SerializedName("seats_available") val seatsAvailable: Int?,
                  @Expose @SerializedName("fare") val fare: Double,
                  @Expose @SerializedName("shuffle_ride") val shuffleRide: Int?,
                  @Expose @SerializedName("engagement_info") var engagementInfo: RequestEngagementInfo?) : Serializable {

    /**
     * Replaces the whole engagementInfo object rather than editing it. A null argument still gives
     * a non-null engagementInfo whose engagementId is null.
     */
    fun setEngagementId(engagementId: String?) {
        engagementInfo = RequestEngagementInfo(engagementId)
    }

    /**
     * Holds only the id, so Gson ignores any other engagement fields in the reply.
     */
    class RequestEngagementInfo(@Expose @SerializedName("engagement_id") val engagementId: String?) : Serializable
}
