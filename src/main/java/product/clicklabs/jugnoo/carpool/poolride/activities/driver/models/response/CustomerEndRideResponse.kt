/*
 * Gson model for an end-ride reply that adds a raw "data" string and nested PaymentDetails to the
 * FeedCommonResponse base, and compares instances by those two fields.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response

import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse

class CustomerEndRideResponse : FeedCommonResponse() {

    @SerializedName("data")
    private val data: String? = null
    @SerializedName("payment_details")
    val paymentDetails: PaymentDetails? = null


    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CustomerEndRideResponse) return false
        // The is-check above already rules out null, so the !! on that cannot throw. Fields
        // inherited from FeedCommonResponse are not compared.
        val that = o as CustomerEndRideResponse?
        if (if (data != null) data != that!!.data else that!!.data != null) return false
        return if (paymentDetails != null) paymentDetails == that.paymentDetails else that.paymentDetails == null

    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        // Mixes the two compared fields with the 31 multiplier, so it agrees with equals. With
        // data and paymentDetails both null the result is 0.
        result = 31 * result + if (paymentDetails != null) paymentDetails.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "CustomerEndRideResponse(pAccessToken=$data, paymentDetails=$paymentDetails)"
    }


}
