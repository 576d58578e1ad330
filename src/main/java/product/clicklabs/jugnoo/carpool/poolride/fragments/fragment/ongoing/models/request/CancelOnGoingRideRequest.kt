package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Body of cp/cancel_ride: cancels the rider's booking on the ride routeId.
 */
class CancelOnGoingRideRequest(@Expose @SerializedName("access_token") val accessToken: String?,
                               @Expose @SerializedName("route_id") val routeId: Int?) : Serializable
