/*
 * Gson fills every field by reflection, and a key missing from the answer leaves its field null.
 * Readers must therefore handle null for each field, the ticket count and amount included.
 */
package product.clicklabs.jugnoo.fixedRoute.model

import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.retrofit.model.PaymentResponse
import java.io.Serializable

/**
 * The "data" of the book_fixed_ride answer: the shuttle booking made (route, booking id, journey
 * date in UTC, tickets, amount) and, while it is unpaid (payment_status 0), the order and the
 * payment object the online payment is started with. Shown by BookingSuccessDialog once paid.
 */
class BookingData : Serializable {
    @SerializedName("booking_id")
    var bookingId: String? = null

    @SerializedName("route_name")
    var routeName: String? = null

    @SerializedName("journey_date")
    var journeyDate: String? = null

    @SerializedName("no_of_tickets")
    var noOfTickets: Int? = null

    @SerializedName("amount")
    var amount: Double? = null

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("order_id")
    var orderId: Int? = null

    /**
     * This is a nullable Int and 0 means unpaid, so a missing status is null and reads as neither
     * unpaid nor paid.
     */
    @SerializedName("payment_status")
    var paymentStatus: Int? = null

    @SerializedName("payment_object")
    var paymentObject: PaymentResponse.ShuttlePaymentObject? = null
}
