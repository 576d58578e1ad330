package product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.home.HomeUtil
import java.io.Serializable

/**
 * Body of cp/fetch_tracking_data: asks where the driver of the passenger's engagement is.
 */
data class CustomerTrackingLocationRequest(@Expose @SerializedName("engagement_id") private val engagementId: Int) :
    HomeUtil.DefaultParams(), Serializable
