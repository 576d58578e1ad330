/*
 * Carries a rider's rating and feedback for one engagement as a Gson-mapped request body, on top
 * of whatever HomeUtil.DefaultParams supplies. The fields are private and set at construction.
 * equals, hashCode and toString cover only these four fields, not any inherited from
 * DefaultParams.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.home.HomeUtil

class CustomerFeedbackRequest(
    pEngagementId: String,
    pGivenRating: Int,
    pFeedback: String,
    pFeedBackReason: String,
) :
    HomeUtil.DefaultParams(), Serializable {
    @SerializedName("engagement_id")
    private var engagementId: String = pEngagementId

    @SerializedName("rating")
    private var rating: Int = pGivenRating

    @SerializedName("feedback")
    private var feedback: String = pFeedback

    @SerializedName("feedback_reasons")
    private var feedbackReasons: String = pFeedBackReason

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerFeedbackRequest) return false

        if (engagementId != other.engagementId) return false
        if (rating != other.rating) return false
        if (feedback != other.feedback) return false
        if (feedbackReasons != other.feedbackReasons) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier mix in field order and wraps silently on Int overflow; with
        // rating 5, the second step gives 31 * engagementId.hashCode() + 5.
        var result = engagementId.hashCode()
        result = 31 * result + rating
        result = 31 * result + feedback.hashCode()
        result = 31 * result + feedbackReasons.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomerFeedbackRequest(pEngagementId=$engagementId, pGivenRating=$rating, pFeedback=$feedback, pFeedBackReason=$feedbackReasons)"
    }


}
