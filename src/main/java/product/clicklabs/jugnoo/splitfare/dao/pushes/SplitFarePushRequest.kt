/*
 * Immutable holder for four optional string fields that Gson maps to the JSON keys flag,
 * shared_engagement_id, engagement_id and message. Every constructor parameter defaults to null,
 * so an instance can be built from any subset. Like a data class, it compares, hashes and prints
 * by all four values.
 */
package product.clicklabs.jugnoo.splitfare.dao.pushes

import com.google.gson.annotations.SerializedName

class SplitFarePushRequest constructor(
    @SerializedName("flag")
    val flag: String? = null,
    @SerializedName("shared_engagement_id")
    val sharedEngagementId: String? = null,
    @SerializedName("engagement_id")
    val engagementId: String? = null,
    @SerializedName("message")
    val message: String? = null
) {
    /**
     * Two requests are equal only when all four strings match; two nulls in the same field count
     * as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SplitFarePushRequest) return false
        if (flag != other.flag) return false
        if (sharedEngagementId != other.sharedEngagementId) return false
        if (engagementId != other.engagementId) return false
        if (message != other.message) return false
        return true
    }

    /**
     * Nullable hashCode gives 0 for a null field, so an instance with every field null hashes to
     * 0.
     */
    override fun hashCode(): Int {
        var result = flag.hashCode()
        result = 31 * result + sharedEngagementId.hashCode()
        result = 31 * result + engagementId.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "SplitFarePushRequest(flag=$flag, sharedEngagementId=$sharedEngagementId, engagementId=$engagementId, message=$message)"
    }
}
