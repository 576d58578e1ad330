/*
 * A request for one rider to rate another within a session and engagement. It names the rated user
 * in rated_to alongside the rating, feedback text and reasons. All six values are set at
 * construction in private Gson-mapped fields. equals and hashCode use every one of them in the
 * same order and ignore anything inherited from DefaultParams.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.home.HomeUtil

class CustomerP2PFeedbackRequest(
    sessionId: String,
    pEngagementId: String,
    ratedTo: String,
    pGivenRating: Int,
    pFeedback: String,
    pFeedBackReason: String,
) :
    HomeUtil.DefaultParams(), Serializable {

    /**
     * The property reuses the constructor parameter's name. Inside the initializer, sessionId
     * refers to the parameter, because constructor parameters shadow properties there.
     */
    @SerializedName("session_id")
    private var sessionId: String = sessionId

    @SerializedName("engagement_id")
    private var engagementId: String = pEngagementId

    @SerializedName("rated_to")
    private var ratedTo: String = ratedTo

    @SerializedName("rating")
    private var rating: Int = pGivenRating

    @SerializedName("feedback")
    private var feedback: String = pFeedback

    @SerializedName("feedback_reasons")
    private var feedbackReasons: String = pFeedBackReason


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerP2PFeedbackRequest) return false

        if (sessionId != other.sessionId) return false
        if (engagementId != other.engagementId) return false
        if (ratedTo != other.ratedTo) return false
        if (rating != other.rating) return false
        if (feedback != other.feedback) return false
        if (feedbackReasons != other.feedbackReasons) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + engagementId.hashCode()
        result = 31 * result + ratedTo.hashCode()
        // rating joins as its raw Int and is then multiplied by 31 twice more, so ratings 4 and 5
        // with everything else equal give hashes that differ by 31 * 31 = 961.
        result = 31 * result + rating
        result = 31 * result + feedback.hashCode()
        result = 31 * result + feedbackReasons.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomerP2PFeedbackRequest(sessionId=$sessionId, pEngagementId=$engagementId, ratedTo=$ratedTo, pGivenRating=$rating, pFeedback=$feedback, pFeedBackReason=$feedbackReasons)"
    }


}
