/*
 * Gson model whose data holds a BookingRequest; fields missing from the JSON keep flag 0 and
 * message and data null.
 */
package product.clicklabs.jugnoo.carrental.models.hostbookingdetails

import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.carrental.models.bookingrequests.BookingRequest

/**
 * Answer of the rental server (ApiService2): the flag and message every answer carries, and its data.
 */
class HostBookingDetailsResponse {
    @SerializedName("flag")
    var flag: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: BookingRequest? = null
}
