/*
 * Loads one booking by engagement id and exposes it for binding. The callback gets null on success
 * and the server's message when the flag isn't OK or data is missing; in that case bookingDetails
 * keeps its last value.
 */
package product.clicklabs.jugnoo.carrental.views.ongoingtrip

import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.BookingDetailsCustomerData
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/** A trip under way: its booking (show_booking_details_for_customer). */
class OngoingTripRentalVM : RentalVM() {

    val bookingDetails = ObservableField<BookingDetailsCustomerData>()
    var engagementId = -1

    fun fetchBookingDetails(result: (String?) -> Unit) {
        post(ApiService2::showBookingDetailsCustomer, "engagement_id" to engagementId) {
            if (it?.flag == OK && it.data != null) {
                bookingDetails.set(it.data)
                result(null)
            } else result(it?.message)
        }
    }
}
