/*
 * Holds one booking request fetched by engagement id and rates its guest. Each call reports null
 * on success and a message otherwise.
 */
package product.clicklabs.jugnoo.carrental.views.historydetailshost

import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.carrental.models.bookingrequests.BookingRequest
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/** A past trip on the host's car (show_booking_request_details), and rating the guest (rate_customer). */
class RentalHistoryDetailsHostVM : RentalVM() {

    val request = ObservableField<BookingRequest>()
    /**
     * Stays -1 until the screen copies in its argument.
     */
    var engagementId = -1

    fun fetchRequest(result: (String?) -> Unit) {
        post(ApiService2::showBookingRequestDetails, "engagement_id" to engagementId) {
            // A success flag without data counts as failure.
            if (it?.flag == OK && it.data != null) {
                request.set(it.data)
                result(null)
            } else result(it?.message)
        }
    }

    fun rateCustomer(rating: Int, result: (String?) -> Unit) {
        post(ApiService2::rateCustomer, "engagement_id" to engagementId, "rating" to rating) {
            // A missing message becomes an empty string, so only success yields null.
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }
}
