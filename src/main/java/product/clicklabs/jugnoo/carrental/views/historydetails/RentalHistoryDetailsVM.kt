/*
 * Holds one past booking fetched by engagement id and sends a rating with feedback for it. Both
 * calls report null on success and a message otherwise.
 */
package product.clicklabs.jugnoo.carrental.views.historydetails

import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.BookingDetailsCustomerData
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/** A past trip of the guest (show_booking_details_for_customer), and rating the car (rate_vehicle). */
class RentalHistoryDetailsVM : RentalVM() {

    val booking = ObservableField<BookingDetailsCustomerData>()
    /**
     * Stays -1 until the screen copies in its argument, so both calls must come after bind.
     */
    var engagementId = -1

    fun fetchBooking(result: (String?) -> Unit) {
        post(ApiService2::showBookingDetailsCustomer, "engagement_id" to engagementId) {
            // A success flag without data counts as failure and reports the message, which may be
            // null.
            if (it?.flag == OK && it.data != null) {
                booking.set(it.data)
                result(null)
            } else result(it?.message)
        }
    }

    fun rateVehicle(rating: Int, feedback: String, result: (String?) -> Unit) {
        post(ApiService2::rateVehicle, "engagement_id" to engagementId, "rating" to rating, "feedback" to feedback) {
            // An empty string replaces a missing message, so a failure never reads as success.
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }
}
