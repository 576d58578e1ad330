/*
 * Gson model; data is null when the answer lacks it and may be empty, with each entry one Booking.
 */
package product.clicklabs.jugnoo.carrental.models.rentalrequest

import com.google.gson.annotations.SerializedName

/**
 * Answer of fetch_customer_bookings: the flag and message every answer carries, and the guest's
 * bookings.
 */
class RentalRequestResponse {
    @SerializedName("flag")
    var flag: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: List<Booking>? = null
}
