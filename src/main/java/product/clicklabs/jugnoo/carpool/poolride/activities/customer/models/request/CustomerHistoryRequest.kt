/*
 * A request naming one engagement for the customer history call, sent under the key engagement_id
 * along with whatever DefaultParams adds.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.home.HomeUtil

class CustomerHistoryRequest(pEngagementId: String) : HomeUtil.DefaultParams(), Serializable {
    @SerializedName("engagement_id")
    private var engagementId: String = pEngagementId


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerHistoryRequest) return false

        if (engagementId != other.engagementId) return false

        return true
    }

    /**
     * Equals the id's own hash, so "12" gives 49 * 31 + 50 = 1569; this matches equals, which also
     * compares only the id.
     */
    override fun hashCode(): Int {
        return engagementId.hashCode()
    }

    override fun toString(): String {
        return "CustomerHistoryRequest(pEngagementId=$engagementId)"
    }


}
