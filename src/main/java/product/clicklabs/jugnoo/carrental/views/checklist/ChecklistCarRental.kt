/*
 * Shows the return checklist from a string resource. Submit works only when every row is ticked:
 * it passes the engagement id and the end readings it was given straight on to the end-trip
 * screen. Otherwise it asks the guest to tick them all.
 */
package product.clicklabs.jugnoo.carrental.views.checklist

import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.endtrip.EndTripRental
import product.clicklabs.jugnoo.databinding.ChecklistCarRentalBinding
import product.clicklabs.jugnoo.white.R

/** The checks before the car goes back; Submit, once all are ticked, goes to ending the trip. */
class ChecklistCarRental : RentalScreen<ChecklistCarRentalBinding>(R.layout.checklist_car_rental) {

    /**
     * Every bind loads the same checklist strings, but setChecks ignores them once rows exist, so
     * ticks survive a rebuilt view.
     */
    override fun bind() {
        val vm = model(ChecklistCarRentalVM::class.java)
        vm.setChecks(resources.getStringArray(R.array.car_rental_checklist_items).toList())
        binding.setVm(vm)
        binding.ivNavigation.setOnClickListener { parentFragmentManager.popBackStack() }
        // The odometer and fuel arguments are read with !!, relying on of having set them. They
        // are forwarded unchanged and are never edited here.
        binding.submitButton.setOnClickListener {
            if (!vm.allChecked()) showMessage(getString(R.string.car_rental_checklist_screen_tv_tick_all))
            else requireArguments().let { rental.show(EndTripRental.of(it.getInt(ARG_ENGAGEMENT), it.getString(ARG_ODOMETER)!!, it.getString(ARG_FUEL)!!)) }
        }
    }

    companion object {
        private const val ARG_ENGAGEMENT = "engagement_id"
        private const val ARG_ODOMETER = "odometer"
        private const val ARG_FUEL = "fuel"
        /**
         * The values go in the arguments Bundle, so a fragment the system recreates gets the same
         * engagement and readings.
         */
        fun of(engagementId: Int, odometer: String, fuel: String) = ChecklistCarRental().apply {
            arguments = bundleOf(ARG_ENGAGEMENT to engagementId, ARG_ODOMETER to odometer, ARG_FUEL to fuel)
        }
    }
}
