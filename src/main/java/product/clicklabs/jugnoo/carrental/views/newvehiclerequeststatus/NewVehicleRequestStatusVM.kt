/*
 * Fetches one vehicle's details and reduces them to a single status line taken from string
 * resources. The callback gets null once the status is set and the server's message otherwise.
 */
package product.clicklabs.jugnoo.carrental.views.newvehiclerequeststatus

import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.carrental.utils.P2PStatuses
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import product.clicklabs.jugnoo.white.R

/** Where a newly added car stands: listed for guests or waiting for approval (show_vehicle_details). */
class NewVehicleRequestStatusVM : RentalVM() {

    val status = ObservableField<String>()
    var vehicleId = -1

    fun fetchStatus(result: (String?) -> Unit) {
        post(ApiService2::showVehicleDetails, "vehicle_id" to vehicleId) {
            val data = it?.data
            // Needs both an OK flag and data; otherwise status keeps its last value.
            if (it?.flag == OK && data != null) {
                // Only listing_status 1 reads as listed; 0 or any other value reads as pending.
                status.set(MyApplication.getInstance().getString(if (data.listing_status == 1)
                    R.string.car_rental_new_vehicle_request_status_screen_tv_listed
                else R.string.car_rental_new_vehicle_request_status_screen_tv_pending))
                result(null)
            } else result(it?.message)
        }
    }
}
