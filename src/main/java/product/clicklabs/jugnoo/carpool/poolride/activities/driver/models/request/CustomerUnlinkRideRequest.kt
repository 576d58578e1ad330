/*
 * Pairs an engagement id with the driver's location. The fields are private and have no getters,
 * so only Gson's reflective access and toString read them.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.home.HomeUtil

data class CustomerUnlinkRideRequest(
    @SerializedName("engagement_id") private val pEngagementId : String,
    @SerializedName("driver_location") private val pCurrentLocation : UserLocations
    ) : HomeUtil.DefaultParams(), Serializable {
    override fun toString(): String {
        return "CustomerUnlinkRideRequest(pEngagementId=$pEngagementId, pCurrentLocation=$pCurrentLocation)"
    }

}
