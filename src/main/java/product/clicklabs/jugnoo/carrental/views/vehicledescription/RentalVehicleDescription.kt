/*
 * Saves a car's description once the host agrees to the policy. Without the box checked, Submit
 * shows a prompt and sends nothing. After a successful save, a car being added goes to its request
 * status, and otherwise the screen goes back.
 */
package product.clicklabs.jugnoo.carrental.views.vehicledescription

import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.newvehiclerequeststatus.NewVehicleRequestStatus
import product.clicklabs.jugnoo.databinding.RentalVehicleDescriptionBinding
import product.clicklabs.jugnoo.white.R

/** A car's description; Submit, with the policy agreed, saves it and, adding a car, shows the request's status (rentalVehicleDescription_to_newVehicleRequestStatus). */
class RentalVehicleDescription : RentalScreen<RentalVehicleDescriptionBinding>(R.layout.rental_vehicle_description) {

    override fun bind() {
        val vm = model(RentalVehicleDescriptionVM::class.java)
        vm.vehicleId = requireArguments().getInt(ARG_VEHICLE)
        binding.setViewModel(vm)
        binding.ivBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnSubmit.setOnClickListener {
            // Checked before any request, so the policy flag sent later is always agreed.
            if (!binding.cbAgreement.isChecked) {
                showMessage(getString(R.string.car_rental_vehicle_description_screen_tv_accept_agreement))
                return@setOnClickListener
            }
            // Passes true because the check above already required the box.
            vm.saveDescription(true) { message ->
                when {
                    message != null -> showMessage(message)
                    // The adding flag decides the step after a save, and the vehicle id goes
                    // along.
                    requireArguments().getBoolean(ARG_ADDING) -> rental.show(NewVehicleRequestStatus.of(vm.vehicleId))
                    else -> parentFragmentManager.popBackStack()
                }
            }
        }
    }

    companion object {
        private const val ARG_VEHICLE = "vehicle_id"
        private const val ARG_ADDING = "adding"
        /**
         * bind() reads both arguments, so the screen must be built through this factory.
         */
        fun of(vehicleId: Int, adding: Boolean) = RentalVehicleDescription().apply { arguments = bundleOf(ARG_VEHICLE to vehicleId, ARG_ADDING to adding) }
    }
}
