/*
 * Confirms a sent booking request for the car passed in through its arguments. That car is read
 * once per bind into the view model for the layout, and the action button leaves the flow through
 * rental.backToTab().
 */
package product.clicklabs.jugnoo.carrental.views.requeststatus

import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.carslist.FindVehiclesDC
import product.clicklabs.jugnoo.databinding.RentalRequestStatusBinding
import product.clicklabs.jugnoo.white.R

/** Tells the guest the request went to the host; the button goes back home (requestStatus_to_homeCarRental). */
class RentalRequestStatus : RentalScreen<RentalRequestStatusBinding>(R.layout.rental_request_status) {

    override fun bind() {
        val vm = model(RentalRequestStatusVM::class.java)
        // requireArguments() throws when the screen was made without arguments, and the cast fails
        // when the value is missing, so the screen must be built with of().
        vm.selectedVehicle.set(requireArguments().getSerializable(ARG_SEARCH) as FindVehiclesDC)
        binding.setVm(vm)
        binding.actionButton.setOnClickListener { rental.backToTab() }
    }

    companion object {
        /**
         * The same key is used to write the car in of() and to read it in bind().
         */
        private const val ARG_SEARCH = "search"
        /**
         * The car goes into the bundle as a Serializable, which is what getSerializable reads back
         * in bind().
         */
        fun of(search: FindVehiclesDC) = RentalRequestStatus().apply { arguments = bundleOf(ARG_SEARCH to search) }
    }
}
