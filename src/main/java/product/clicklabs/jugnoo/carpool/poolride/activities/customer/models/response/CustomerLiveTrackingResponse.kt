/*
 * Gson reads a live-tracking reply into this; the JSON key data fills pAccessToken, beside the
 * inherited flag and message.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response

import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse

data class CustomerLiveTrackingResponse(
    @SerializedName("data")
    val pAccessToken: String
) : FeedCommonResponse()
