/*
 * Loads the guest's past bookings into its adapter and flags loading around the call.
 */
package product.clicklabs.jugnoo.carrental.views.history

import androidx.databinding.ObservableBoolean
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/** The guest's past trips: ended, rejected, cancelled or expired (fetch_customer_bookings). */
class HistoryCarRentalVM : RentalVM() {

    val adapter = HistoryCarRentalAdapter()
    val loading = ObservableBoolean(false)

    fun fetchHistory(result: (String?) -> Unit) {
        loading.set(true)
        // loading is cleared on any answer. On success the returned bookings go to the adapter and
        // null is reported; otherwise the server's message is reported, which may itself be null.
        post(ApiService2::fetchCustomerBookings, "history" to 1) {
            loading.set(false)
            if (it?.flag == OK) {
                adapter.addItems(it.data)
                result(null)
            } else result(it?.message)
        }
    }
}
