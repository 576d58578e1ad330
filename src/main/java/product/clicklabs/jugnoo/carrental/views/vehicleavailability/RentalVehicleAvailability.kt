/*
 * Sets how short, how long and how early a car may be booked. It builds three option lists from
 * fixed hour values and matching string arrays, and saves the choice. The adding argument decides
 * both the mode shown by the view model and the step after a save: the features screen while
 * adding, or back otherwise.
 */
package product.clicklabs.jugnoo.carrental.views.vehicleavailability

import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.uploadvehicleimage.UploadVehicleImageVM
import product.clicklabs.jugnoo.carrental.views.vehiclefeatures.RentalVehicleFeatures
import product.clicklabs.jugnoo.databinding.RentalVehicleAvailabilityBinding
import product.clicklabs.jugnoo.white.R

/** How long and how early a car may be rented; Next saves it and, adding a car, goes on to its features (rentalVehicleAvailability_to_rentalVehicleFeatures). */
class RentalVehicleAvailability : RentalScreen<RentalVehicleAvailabilityBinding>(R.layout.rental_vehicle_availability) {

    override fun bind() {
        val vm = model(RentalVehicleAvailabilityVM::class.java)
        // Read once and kept for the Next handler.
        val adding = requireArguments().getBoolean(ARG_ADDING)
        vm.vehicleId = requireArguments().getInt(ARG_VEHICLE)
        vm.fromScreen.set(if (adding) UploadVehicleImageVM.ADDING else UploadVehicleImageVM.MY_VEHICLE_DETAILS)
        // zip stops at the shorter list. The name array must have at least as many names as hour
        // values, or the extra hours are dropped. For example, hours 1, 4, 24 with three names
        // give three options.
        fun durations(hours: IntArray, names: Int) = hours.zip(resources.getStringArray(names)).map { (h, name) -> Duration(h, name) }
        // Built on every bind. The view model ignores later calls once it is filled, so a rebind
        // keeps the user's choice.
        vm.setDurations(durations(intArrayOf(1, 4, 24), R.array.car_rental_availability_min_durations),
            durations(intArrayOf(24, 72, 168), R.array.car_rental_availability_max_durations),
            durations(intArrayOf(1, 12, 24), R.array.car_rental_availability_advance_durations))
        binding.setViewModel(vm)
        binding.btnNext.setOnClickListener {
            // Null means saved. Otherwise the message is shown and the screen stays.
            vm.saveAvailability { message ->
                when {
                    message != null -> showMessage(message)
                    adding -> rental.show(RentalVehicleFeatures.of(vm.vehicleId, true))
                    else -> parentFragmentManager.popBackStack()
                }
            }
        }
    }

    companion object {
        private const val ARG_VEHICLE = "vehicle_id"
        private const val ARG_ADDING = "adding"
        /**
         * Only vehicleId and the adding flag are passed. The option lists come from resources in
         * bind().
         */
        fun of(vehicleId: Int, adding: Boolean) = RentalVehicleAvailability().apply { arguments = bundleOf(ARG_VEHICLE to vehicleId, ARG_ADDING to adding) }
    }
}
