/*
 * Gson answer of the shuttle booking call: a flag, a message or error, and the booking itself in
 * data.
 */
package product.clicklabs.jugnoo.fixedRoute.model

import com.google.gson.annotations.SerializedName

class BookFixedRideResponse {
    @SerializedName("flag")
    var flag: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("error")
    var error: String? = null

    @SerializedName("data")
    val data: BookingData? = null
}
