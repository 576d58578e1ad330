/*
 * Loads one booking for the screen before a ride, and asks the server whether the ride may start.
 * Both calls send engagementId, so it must be set before either runs. A successful details fetch
 * stores the data for the layout and turns the host's instructions into rule rows.
 */
package product.clicklabs.jugnoo.carrental.views.startride

import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.BookingDetailsCustomerData
import product.clicklabs.jugnoo.carrental.models.generic.DummyModel
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import product.clicklabs.jugnoo.white.R

/** A paid booking about to start: its details and the host's rules for the car, and whether the ride may start (can_start_ride). */
class RentalStartRideVM : RentalVM() {

    /**
     * Empty until a fetch succeeds.
     */
    val bookingDetails = ObservableField<BookingDetailsCustomerData>()
    /**
     * One row per non-blank line of the car's instructions.
     */
    val adapter = RecyclerAdapter<DummyModel>(R.layout.item_rental_start_ride_rules)
    /**
     * -1 until the screen sets it from its arguments.
     */
    var engagementId = -1

    fun fetchBookingDetails(result: (String?) -> Unit) {
        post(ApiService2::showBookingDetailsCustomer, "engagement_id" to engagementId) {
            val data = it?.data
            if (it?.flag == OK && data != null) {
                bookingDetails.set(data)
                // Splits the instructions on line breaks and drops blank lines. For example, "No
                // smoking\n\nReturn full" gives two rows.
                adapter.addItems(data.vehicle_instructions.lines().filter { line -> line.isNotBlank() }.map { line -> DummyModel(line) })
                result(null)
            } else result(it?.message)
        }
    }

    /** [result] gets null when the ride may start, else the reason. */
    fun canStartRide(result: (String?) -> Unit) {
        post(ApiService2::canStartRentalRide, "engagement_id" to engagementId) {
            // A refusal with no message becomes "", so the caller never reads a failed check as
            // null, which means the ride may start.
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }
}
