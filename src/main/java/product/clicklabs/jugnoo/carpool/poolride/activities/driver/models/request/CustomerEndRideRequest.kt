/*
 * Bundles an engagement id, the driver's location and an online-payment flag into one request
 * object, which Gson writes under its SerializedName keys.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.home.HomeUtil

/**
 * When a caller leaves out the payment flag, defaultOnlinePaymentEnabled() supplies it, and that
 * call is made again at each construction.
 */
data class CustomerEndRideRequest(
        @SerializedName("engagement_id") private val pEngagementId : String,
        @SerializedName("driver_location") private val pCurrentLocation : UserLocations,
        @SerializedName("online_payment_enabled") private val pOnlinePaymentEnabled : Boolean = defaultOnlinePaymentEnabled()
) : HomeUtil.DefaultParams() , Serializable {
    override fun toString(): String {
        return "CustomerEndRideRequest(pEngagementId=$pEngagementId, pCurrentLocation=$pCurrentLocation, pOnlinePaymentEnabled=$pOnlinePaymentEnabled)"
    }


}
