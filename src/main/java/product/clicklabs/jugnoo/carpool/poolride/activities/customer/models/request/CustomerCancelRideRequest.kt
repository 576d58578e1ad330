package product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.home.HomeUtil
import java.io.Serializable

/**
 * Body of cp/cancel_request: the passenger withdraws the engagement, with the default params.
 */
data class CustomerCancelRideRequest(@Expose @SerializedName("engagement_id") private val engagementId: Int) :
    HomeUtil.DefaultParams(), Serializable
