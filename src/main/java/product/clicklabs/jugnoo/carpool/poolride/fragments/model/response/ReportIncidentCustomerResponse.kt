package product.clicklabs.jugnoo.carpool.poolride.fragments.model.response

import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse

/**
 * The one field is the answer's "data"; the shared response fields come from
 * FeedCommonResponse.
 */
data class ReportIncidentCustomerResponse(@SerializedName("data") private var pData: String) : FeedCommonResponse() {
}
