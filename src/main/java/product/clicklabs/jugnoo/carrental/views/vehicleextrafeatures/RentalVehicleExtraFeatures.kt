/*
 * Screen where a host edits the extras offered with a car. It binds RentalVehicleExtraFeaturesVM
 * to the layout and loads the saved extras once bound. Save sends them, then either stays with the
 * server's message on failure or goes back to the car's details on success.
 */
package product.clicklabs.jugnoo.carrental.views.vehicleextrafeatures

import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.databinding.RentalVehicleExtraFeaturesBinding
import product.clicklabs.jugnoo.white.R

/** The extras a host offers with a car; Save stores them and goes back to the car. */
class RentalVehicleExtraFeatures : RentalScreen<RentalVehicleExtraFeaturesBinding>(R.layout.rental_vehicle_extra_features) {

    override fun bind() {
        val vm = model(RentalVehicleExtraFeaturesVM::class.java)
        vm.vehicleId = requireArguments().getInt(ARG_VEHICLE)
        binding.setViewModel(vm)
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnAction.setOnClickListener {
            // Flag 0 pops every entry above the one named MyVehicleDetails but keeps that entry,
            // so the car's details end up on top.
            vm.saveAddons { message -> if (message != null) showMessage(message) else parentFragmentManager.popBackStack(MyVehicleDetailsTag, 0) }
        }
        vm.fetchAddons { message -> if (message != null) showMessage(message) }
    }

    companion object {
        private const val ARG_VEHICLE = "vehicle_id"
        private const val MyVehicleDetailsTag = "MyVehicleDetails"
        fun of(vehicleId: Int) = RentalVehicleExtraFeatures().apply { arguments = bundleOf(ARG_VEHICLE to vehicleId) }
    }
}
