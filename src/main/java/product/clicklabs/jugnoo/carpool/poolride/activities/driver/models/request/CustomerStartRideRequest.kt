/*
 * Bundles an engagement id and the driver's location into a request object that Gson writes under
 * the engagement_id and driver_location keys rather than the Kotlin field names.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.home.HomeUtil

data class CustomerStartRideRequest (
        @SerializedName("engagement_id") private val pEngagementId : String,
        @SerializedName("driver_location") private val pCurrentLocation : UserLocations
) : HomeUtil.DefaultParams() , Serializable{
    /**
     * The output uses the Kotlin names, so logs do not match the JSON keys.
     */
    override fun toString(): String {
        return "CustomerStartRideRequest(pEngagementId=$pEngagementId, pCurrentLocation=$pCurrentLocation)"
    }

}
