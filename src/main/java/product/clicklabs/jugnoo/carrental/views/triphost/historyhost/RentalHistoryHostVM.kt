/*
 * Fetches the host's past trips into the adapter and sets whether the empty state shows. The
 * result callback gets null on success or the server's message.
 */
package product.clicklabs.jugnoo.carrental.views.triphost.historyhost

import androidx.databinding.ObservableBoolean
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/** The host's past trips: requests ended, rejected, cancelled or expired (fetch_booking_requests). */
class RentalHistoryHostVM : RentalVM() {

    val adapter = HistoryHostRentalAdapter()
    val showEmpty = ObservableBoolean(false)

    fun fetchHistory(result: (String?) -> Unit) {
        // A history flag of 1 asks for past trips.
        post(ApiService2::fetchBookingRequests, "history" to 1) {
            if (it?.flag == OK) {
                adapter.addItems(it.data)
                // True when the list is null or empty, for the layout's empty state. A failed
                // fetch leaves it as it was.
                showEmpty.set(it.data.isNullOrEmpty())
                result(null)
            } else result(it?.message)
        }
    }
}
