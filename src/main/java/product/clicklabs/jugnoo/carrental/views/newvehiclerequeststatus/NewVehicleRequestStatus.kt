/*
 * Shows whether a newly added car is listed, loading it by the id that of put in the arguments.
 * bind sets the id on the view model before fetching, and the action button returns through
 * rental.backToTab.
 */
package product.clicklabs.jugnoo.carrental.views.newvehiclerequeststatus

import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.databinding.NewVehicleRequestStatusBinding
import product.clicklabs.jugnoo.white.R

/** The added car's status; the button goes back to the host's vehicles. */
class NewVehicleRequestStatus : RentalScreen<NewVehicleRequestStatusBinding>(R.layout.new_vehicle_request_status) {

    override fun bind() {
        val vm = model(NewVehicleRequestStatusVM::class.java)
        // requireArguments throws when the screen was made without of; a missing key reads as 0.
        vm.vehicleId = requireArguments().getInt(ARG_VEHICLE)
        binding.setVm(vm)
        binding.actionButton.setOnClickListener { rental.backToTab() }
        vm.fetchStatus { message -> if (message != null) showMessage(message) }
    }

    companion object {
        private const val ARG_VEHICLE = "vehicle_id"
        fun of(vehicleId: Int) = NewVehicleRequestStatus().apply { arguments = bundleOf(ARG_VEHICLE to vehicleId) }
    }
}
