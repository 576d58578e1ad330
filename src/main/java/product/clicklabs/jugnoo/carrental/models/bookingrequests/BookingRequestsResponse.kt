/*
 * Gson fills data with BookingRequest items. Without a data key the list stays null, not empty.
 */
package product.clicklabs.jugnoo.carrental.models.bookingrequests

import com.google.gson.annotations.SerializedName

/**
 * Answer of the rental server (ApiService2): the flag and message every answer carries, and its data.
 */
class BookingRequestsResponse {
    @SerializedName("flag")
    var flag: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: List<BookingRequest>? = null
}
