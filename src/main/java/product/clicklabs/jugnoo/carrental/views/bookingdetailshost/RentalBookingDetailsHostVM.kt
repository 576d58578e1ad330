/*
 * Holds one booking request for the host, loaded by engagementId, which has to be set first.
 * answerRequest and setForceStart each send one change. answerRequest then reloads the request so
 * the status-dependent buttons update, while setForceStart only updates enabledState once the
 * server accepts.
 */
package product.clicklabs.jugnoo.carrental.views.bookingdetailshost

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.carrental.models.bookingrequests.BookingRequest
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.carrental.utils.P2PStatuses.EngagementStatus
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/**
 * A guest's request for one of the host's cars (show_booking_request_details): the host accepts
 * or rejects it (update_booking_request_status) and may let the guest start the ride early
 * ([enabledState], enable_disable_force_start).
 */
class RentalBookingDetailsHostVM : RentalVM() {

    val request = ObservableField<BookingRequest>()
    val enabledState = ObservableBoolean(false)
    var engagementId = -1

    fun fetchRequest(result: (String?) -> Unit) {
        post(ApiService2::showBookingRequestDetails, "engagement_id" to engagementId) {
            val data = it?.data
            if (it?.flag == OK && data != null) {
                request.set(data)
                // Only force_start_trip 1 turns the switch on; any other value leaves it off.
                enabledState.set(data.force_start_trip == 1)
                result(null)
            } else result(it?.message)
        }
    }

    /** Accepts ([accept] true) or rejects the request, then shows it as it now stands. */
    fun answerRequest(accept: Boolean, result: (String?) -> Unit) {
        val status = if (accept) EngagementStatus.ACCEPTED_BY_RENTAL else EngagementStatus.REJECT
        post(ApiService2::updateBookingRequestStatus, "engagement_id" to engagementId, "status" to status.pEngagementStatus) {
            // On success fetchRequest delivers result, so a failed reload reports its message too.
            // A failed update without a message gives an empty string, which is still not null.
            if (it?.flag == OK) fetchRequest(result) else result(it?.message ?: "")
        }
    }

    fun setForceStart(enabled: Boolean, result: (String?) -> Unit) {
        post(ApiService2::updateCanForceStartRentalRide, "engagement_id" to engagementId, "force_start_trip" to if (enabled) 1 else 0) {
            // enabledState changes only on success, so it keeps the value the server holds.
            if (it?.flag == OK) enabledState.set(enabled)
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }
}
