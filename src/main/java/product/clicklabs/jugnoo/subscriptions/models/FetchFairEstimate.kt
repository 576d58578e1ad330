/*
 * Gson fills flag, message and the nested fare block, and callers read the fare through
 * fareDetails, which never returns null.
 */
package product.clicklabs.jugnoo.subscriptions.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer of fetch_fair_estimate (ApiName.FETCH_FAIR_ESTIMATE): the fare of the chosen shuttle route,
 * slot and number of tickets. Passed on to the booking review as a Serializable argument.
 */
class FetchFairEstimate : Serializable {
    @Expose @SerializedName("flag") var flag: Int = 0
    @Expose @SerializedName("message") var message: String? = null
    @Expose @SerializedName("data") var data: FareDetails? = null

    /** The fare of the answer (an empty one when the answer had none). */
    val fareDetails: FareDetails
        get() = data ?: FareDetails()

    class FareDetails : Serializable {
        // Both amounts stay 0.0 when the JSON leaves them out.
        @Expose @SerializedName("amount") var amount: Double = 0.0
        @Expose @SerializedName("base_fare") var baseFare: Double = 0.0
        @Expose @SerializedName("fare_info_text") var fareInfoText: String? = null
    }
}
