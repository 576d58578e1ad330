package product.clicklabs.jugnoo.carpool.poolride.fragments.model.response

import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse

/**
 * The one field is keyed by an empty JSON name; the shared response fields come from
 * FeedCommonResponse.
 */
data class ReportIncidentDriverResponse(@SerializedName("") private var pData: String) : FeedCommonResponse() {
}
