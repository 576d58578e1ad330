/*
 * Holds one rider review as Gson parses it from JSON: rating, creation time, id, text, author, and
 * a list of image badges whose element type is left open as Any. Only the formatted creation time
 * and the review text can be read; a missing time becomes an empty string. equals and hashCode use
 * all six fields, which lets DriverData compare feedback lists by content.
 */
package product.clicklabs.jugnoo.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.utils.DateOperations

class FeedbackList : Serializable {
    @Expose
    @SerializedName("rating")
    private var rating: Int = 0

    @Expose
    @SerializedName("created_at")
    private var createdAt: String? = null

    @Expose
    @SerializedName("feedback_id")
    private var feedbackId: Int = 0

    @Expose
    @SerializedName("review_desc")
    private var reviewDesc: String? = null

    @Expose
    @SerializedName("user_name")
    private var userName: String? = null

    /**
     * Typed as List<Any>, so Gson builds the elements as generic JSON values, and equality depends
     * on those values' own equals.
     */
    @Expose
    @SerializedName("image_badges")
    private var imageBadges: List<Any>? = null

    fun getCreatedAt(): String {
        return createdAt?.let { DateOperations.formatDate(it) } ?: ""
    }

    fun getReviewDesc(): String? {
        return reviewDesc
    }

    override fun toString(): String {
        return "FeedbackList(feedBackId=$feedbackId, rating=$rating, reviewDesc=$reviewDesc, createdAt=$createdAt, userName=$userName, imageBadges=$imageBadges)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackList) return false
        if (feedbackId != other.feedbackId) return false
        if (rating != other.rating) return false
        if (reviewDesc != other.reviewDesc) return false
        if (createdAt != other.createdAt) return false
        if (userName != other.userName) return false
        if (imageBadges != other.imageBadges) return false
        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash with feedbackId, then multiplies by 31 for each field; for example, id 7
        // and rating 5 give 31*7+5 = 222 before the text fields join.
        var result = feedbackId
        result = 31 * result + rating
        result = 31 * result + (reviewDesc?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (imageBadges?.hashCode() ?: 0)
        return result
    }


}
