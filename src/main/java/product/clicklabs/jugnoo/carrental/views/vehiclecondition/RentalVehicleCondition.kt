/*
 * Saves a car's condition picked from three spinners and the damage text held by the view model.
 * Submit reads each spinner's id, saves, and then either opens the photo step for a car being
 * added or goes back.
 */
package product.clicklabs.jugnoo.carrental.views.vehiclecondition

import android.widget.Spinner
import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.models.generic.SpinnerModel
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.uploadvehicleimage.UploadVehicleImage
import product.clicklabs.jugnoo.databinding.RentalVehicleConditionBinding
import product.clicklabs.jugnoo.white.R

/** A car's condition; Submit saves it and, while adding the car, goes on to its photos (rentalVehicleCondition_to_uploadVehicleImage). */
class RentalVehicleCondition : RentalScreen<RentalVehicleConditionBinding>(R.layout.rental_vehicle_condition) {

    override fun bind() {
        val vm = model(RentalVehicleConditionVM::class.java)
        vm.vehicleId = requireArguments().getInt(ARG_VEHICLE)
        binding.setViewModel(vm)
        binding.ivBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnSubmit.setOnClickListener {
            // The order must match saveCondition: fuel level, then transmission, then cleanliness.
            vm.saveCondition(chosen(binding.spinnerFuelLevel), chosen(binding.spinnerTransmission), chosen(binding.spinnerCleanliness)) { message ->
                when {
                    message != null -> showMessage(message)
                    // The adding flag is read from the arguments at the moment Submit succeeds.
                    requireArguments().getBoolean(ARG_ADDING) -> rental.show(UploadVehicleImage.forNewVehicle(vm.vehicleId))
                    else -> parentFragmentManager.popBackStack()
                }
            }
        }
    }

    /**
     * Gives 0 when nothing is selected or the item is not a SpinnerModel. Real ids start at 1, so
     * 0 never matches an option.
     */
    private fun chosen(spinner: Spinner) = (spinner.selectedItem as? SpinnerModel)?.id ?: 0

    companion object {
        private const val ARG_VEHICLE = "vehicle_id"
        private const val ARG_ADDING = "adding"
        /**
         * Both arguments are required, because bind() reads them with requireArguments().
         */
        fun of(vehicleId: Int, adding: Boolean) = RentalVehicleCondition().apply { arguments = bundleOf(ARG_VEHICLE to vehicleId, ARG_ADDING to adding) }
    }
}
