package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One engagement of the driver with the passengers' requests on it.
 */
class RequestedRideCore(@Expose @SerializedName("engagement_id") val engagementId: String?,
                        @Expose @SerializedName("request_infos") val requestInfos: ArrayList<RequestInfo>?) : Serializable
