/*
 * Models one person's entry in a split-fare request list, as Gson reads it from JSON. It is
 * Serializable, so it can travel in a Bundle or Intent. equals, hashCode and toString are written
 * by hand over all five fields, so two items with the same values count as equal.
 */
package product.clicklabs.jugnoo.splitfare.dao.apis

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SplitFareRequestedDataItem : Serializable {
    @SerializedName("phone_no")
    var phoneNo: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("shared_engagement_id")
    var sharedEngagementId: String? = null

    @SerializedName("engagement_id")
    var engagementId: String? = null

    /**
     * Stays 0 when the JSON has no status key; SplitFareFragment compares it with the
     * accepted-status code to decide whether a number was already invited.
     */
    @SerializedName("status")
    var status: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SplitFareRequestedDataItem) return false
        if (phoneNo != other.phoneNo) return false
        if (userId != other.userId) return false
        if (sharedEngagementId != other.sharedEngagementId) return false
        if (engagementId != other.engagementId) return false
        if (status != other.status) return false
        return true
    }

    /**
     * Hashes the same five fields that equals compares, with the multiply-by-31 scheme, so equal
     * items hash alike; a null string field adds 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = phoneNo.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + sharedEngagementId.hashCode()
        result = 31 * result + engagementId.hashCode()
        result = 31 * result + status
        return result
    }

    override fun toString(): String {
        return "SplitFareRequestedDataItem(phoneNo=$phoneNo, userId=$userId, sharedEngagementId=$sharedEngagementId, engagementId=$engagementId, status=$status)"
    }
}
