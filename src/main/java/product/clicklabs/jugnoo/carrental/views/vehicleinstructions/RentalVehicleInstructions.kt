/*
 * Screen for the texts a guest reads about a car. It binds RentalVehicleInstructionsVM and fills
 * it from the saved details once bound. Save sends the three texts and goes back only when the
 * save succeeds; otherwise it shows the server's message.
 */
package product.clicklabs.jugnoo.carrental.views.vehicleinstructions

import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.databinding.RentalVehicleInstructionsBinding
import product.clicklabs.jugnoo.white.R

/** A car's description, details and instructions for guests; Save stores them. */
class RentalVehicleInstructions : RentalScreen<RentalVehicleInstructionsBinding>(R.layout.rental_vehicle_instructions) {

    override fun bind() {
        val vm = model(RentalVehicleInstructionsVM::class.java)
        vm.vehicleId = requireArguments().getInt(ARG_VEHICLE)
        binding.setViewModel(vm)
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnNext.setOnClickListener {
            vm.saveInstructions { message -> if (message != null) showMessage(message) else parentFragmentManager.popBackStack() }
        }
        // This loads after binding, so the fields the layout observes update when the answer
        // arrives. A failure only shows its message.
        vm.fetchVehicle { message -> if (message != null) showMessage(message) }
    }

    companion object {
        private const val ARG_VEHICLE = "vehicle_id"
        fun of(vehicleId: Int) = RentalVehicleInstructions().apply { arguments = bundleOf(ARG_VEHICLE to vehicleId) }
    }
}
