/*
 * Seeds the end-trip view model with the engagement id and end readings from its arguments and
 * loads the booking once. End trip then ends the ride and returns to the tab screen; failures show
 * the server's message.
 */
package product.clicklabs.jugnoo.carrental.views.endtrip

import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.dashboarddetails.EndRideDC
import product.clicklabs.jugnoo.databinding.EndTripRentalBinding
import product.clicklabs.jugnoo.white.R

/** Where the car is left; End trip ends it and goes back home (endTripRental_to_homeCarRental). */
class EndTripRental : RentalScreen<EndTripRentalBinding>(R.layout.end_trip_rental) {

    override fun bind() {
        val vm = model(EndTripRentalVM::class.java)
        // The view model keeps endRide across rebuilt views, so the seeding and the booking fetch
        // happen only on the first bind.
        if (vm.endRide.get() == null) {
            val args = requireArguments()
            vm.endRide.set(EndRideDC(args.getInt(ARG_ENGAGEMENT), rideEndOdometerReading = args.getString(ARG_ODOMETER).orEmpty(),
                rideEndFuelStatus = args.getString(ARG_FUEL).orEmpty()))
            // A null message means the booking loaded, and nothing is shown.
            vm.fetchBookingDetails { message -> if (message != null) showMessage(message) }
        }
        binding.setViewModel(vm)
        binding.ivBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnRequest.setOnClickListener {
            // Only a null result counts as success and leads back to the tab.
            vm.endRide { message -> if (message == null) rental.backToTab() else showMessage(message) }
        }
    }

    companion object {
        private const val ARG_ENGAGEMENT = "engagement_id"
        private const val ARG_ODOMETER = "odometer"
        private const val ARG_FUEL = "fuel"
        fun of(engagementId: Int, odometer: String, fuel: String) = EndTripRental().apply {
            arguments = bundleOf(ARG_ENGAGEMENT to engagementId, ARG_ODOMETER to odometer, ARG_FUEL to fuel)
        }
    }
}
