/*
 * Carries the ride being ended in endRide. fetchBookingDetails fills in its booking, and endRide
 * sends the typed location with the stored end readings. Both return without calling result while
 * endRide is unset.
 */
package product.clicklabs.jugnoo.carrental.views.endtrip

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.carrental.views.dashboarddetails.EndRideDC
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/** Ending a trip: where the car is left (typed in [location]) and the end readings (end_ride). */
class EndTripRentalVM : RentalVM() {

    val endRide = ObservableField<EndRideDC>()
    val location = ObservableField("")
    /** True once the booking is loaded and no end call is under way: End trip shows only then. */
    val isLoading = ObservableBoolean(false)

    fun fetchBookingDetails(result: (String?) -> Unit) {
        val ride = endRide.get() ?: return
        post(ApiService2::showBookingDetailsCustomer, "engagement_id" to ride.engagementId) {
            if (it?.flag == OK && it.data != null) {
                // The booking is added by copying the data class, so the ObservableField receives
                // a new value and bound views refresh.
                endRide.set(ride.copy(bookingDetails = it.data))
                isLoading.set(true)
                result(null)
            } else result(it?.message)
        }
    }

    fun endRide(result: (String?) -> Unit) {
        val ride = endRide.get() ?: return
        // End trip is hidden for the length of the call. It shows again once any answer arrives,
        // success or not.
        isLoading.set(false)
        post(ApiService2::endRentalRide, "engagement_id" to ride.engagementId, "ride_end_address" to location.get(),
            "ride_end_odometer_reading" to ride.rideEndOdometerReading, "ride_end_fuel_status" to ride.rideEndFuelStatus) {
            isLoading.set(true)
            // A failure with no message gives an empty string rather than null, so it still reads
            // as a failure.
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }
}
