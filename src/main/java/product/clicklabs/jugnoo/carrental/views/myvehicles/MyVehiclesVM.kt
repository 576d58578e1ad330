/*
 * Loads the host's vehicles into its adapter and flips one vehicle's listing status. Both calls
 * report through a callback that gets null on success and the server's message otherwise.
 */
package product.clicklabs.jugnoo.carrental.views.myvehicles

import androidx.databinding.ObservableBoolean
import product.clicklabs.jugnoo.carrental.models.myvehicle.ListingItemResponse
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/** The host's vehicles (fetch_user_vehicle_list) and listing one for guests or not (update_vehicle_listing_status). */
class MyVehiclesVM : RentalVM() {

    val adapter = MyVehiclesAdapter()
    /**
     * On the JVM the getter is named getIsEmpty instead of Kotlin's default isEmpty.
     */
    @get:JvmName("getIsEmpty")
    val isEmpty = ObservableBoolean(false)

    fun fetchMyVehicles(result: (String?) -> Unit) {
        post(ApiService2::fetchMyVehicles) {
            if (it?.flag == OK) {
                // A reply with an OK flag and no data shows an empty list and sets isEmpty; on
                // failure the rows already shown stay.
                adapter.setItems(it.data.orEmpty())
                isEmpty.set(it.data.isNullOrEmpty())
                result(null)
            } else result(it?.message)
        }
    }

    fun toggleListing(vehicle: ListingItemResponse, result: (String?) -> Unit) {
        post(ApiService2::updateVehicleListingStatus, "vehicle_id" to vehicle.mVehicleId,
            "listing_status" to if (vehicle.listingStatus == 1) 0 else 1) {
            // Only sends the change; the caller reloads to see it. A failure with no message gives
            // an empty string, so it still reads as a failure.
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }
}
