/*
 * Carries an engagement id, an integer rating, free-text feedback and a feedback-reasons string,
 * which Gson writes as engagement_id, rating, feedback and feedback_reasons.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.home.HomeUtil

/**
 * No range is checked on the rating, and the reasons are one plain string, so any range or format
 * comes from the caller.
 */
data class DriverFeedbackRequest (
        @SerializedName("engagement_id") private val pEngagementId : String,
        @SerializedName("rating") private val pGivenRation : Int,
        @SerializedName("feedback") private val pFeedback : String,
        @SerializedName("feedback_reasons") private val pFeedBackReason : String
) : HomeUtil.DefaultParams() , Serializable {
    override fun toString(): String {
        return "DriverFeedbackRequest(pEngagementId=$pEngagementId, pGivenRation=$pGivenRation, pFeedback=$pFeedback, pFeedBackReason=$pFeedBackReason)"
    }
}
