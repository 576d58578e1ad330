/*
 * Loads the guest's bookings from the start of the list into its adapter and raises loading for
 * the length of the request. The callback gets null on success and the server's message otherwise;
 * on failure the rows already shown stay.
 */
package product.clicklabs.jugnoo.carrental.views.rentalrequest

import androidx.databinding.ObservableBoolean
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/** The guest's booking requests and trips (fetch_customer_bookings). */
class RentalRequestVM : RentalVM() {

    val adapter = RentalRequestAdapter()
    val loading = ObservableBoolean(false)

    fun fetchCustomerBookings(result: (String?) -> Unit) {
        loading.set(true)
        // start_from 0 asks for the list from its first entry.
        post(ApiService2::fetchCustomerBookings, "start_from" to 0) {
            // Cleared before the outcome is checked, so it also drops on failure.
            loading.set(false)
            if (it?.flag == OK) {
                adapter.setItems(it.data.orEmpty())
                result(null)
            } else result(it?.message)
        }
    }
}
