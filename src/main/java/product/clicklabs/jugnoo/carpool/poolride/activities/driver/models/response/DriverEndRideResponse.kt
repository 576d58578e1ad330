/*
 * Gson model for a driver end-ride reply: FeedCommonResponse plus a private "data" string that
 * defines equality.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response

import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse

class DriverEndRideResponse : FeedCommonResponse() {

    @SerializedName("data")
    private val data: String? = null


    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DriverEndRideResponse) return false

        // Null was ruled out by the is-check, so that!! cannot throw. Base-class fields are
        // ignored in the comparison.
        val that = o as DriverEndRideResponse?

        return if (data != null) data == that!!.data else that!!.data == null

    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DriverEndRideResponse(pAccessToken=$data)"
    }

}
