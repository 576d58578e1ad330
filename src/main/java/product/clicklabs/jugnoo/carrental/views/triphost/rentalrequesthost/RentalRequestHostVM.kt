/*
 * Fetches the host's requests that are not yet history into the adapter, and raises loading for
 * the layout while the call runs.
 */
package product.clicklabs.jugnoo.carrental.views.triphost.rentalrequesthost

import androidx.databinding.ObservableBoolean
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/** The booking requests for the host's cars still to be answered or driven (fetch_booking_requests). */
class RentalRequestHostVM : RentalVM() {

    val adapter = RentalRequestHostAdapter()
    val loading = ObservableBoolean(false)

    fun fetchBookingRequests(result: (String?) -> Unit) {
        // Set before the call so the layout shows progress right away.
        loading.set(true)
        // A history flag of 0 asks for current requests, the opposite of the history page.
        post(ApiService2::fetchBookingRequests, "history" to 0) {
            // Cleared on every response, success or failure.
            loading.set(false)
            if (it?.flag == OK) {
                adapter.addItems(it.data)
                result(null)
            } else result(it?.message)
        }
    }
}
