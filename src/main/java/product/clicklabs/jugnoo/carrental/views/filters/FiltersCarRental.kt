/*
 * Builds fuel and transmission filter groups from the values present in the cars list, marking
 * those already chosen. When applied, it returns the chosen names as a string list fragment result
 * under RESULT. The groups are built only while the view model has none, so toggles survive a
 * rebuilt view. Close pops without a result.
 */
package product.clicklabs.jugnoo.carrental.views.filters

import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.models.filter.FilterCarRentalDC
import product.clicklabs.jugnoo.carrental.models.filter.FilterGroupCarRentalDC
import product.clicklabs.jugnoo.carrental.models.myvehicle.VehicleListItem
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.databinding.FiltersCarRentalBinding
import product.clicklabs.jugnoo.white.R

/** Filters for the cars list: Apply hands the chosen values back to it. */
class FiltersCarRental : RentalScreen<FiltersCarRentalBinding>(R.layout.filters_car_rental) {

    override fun bind() {
        val vm = model(FiltersCarRentalVM::class.java)
        if (vm.filterAdapter.itemCount == 0) {
            val args = requireArguments()
            val chosen = args.getStringArrayList(ARG_CHOSEN).orEmpty()
            // Each group keeps its values in the order they arrived. A value is preselected only
            // when its exact text is in chosen: chosen Diesel marks Diesel but not diesel.
            fun group(title: Int, key: String) = FilterGroupCarRentalDC(getString(title),
                args.getStringArrayList(key).orEmpty().map { FilterCarRentalDC(it, it in chosen) })
            vm.setGroups(listOf(group(R.string.car_rental_filters_screen_tv_fuel, ARG_FUEL),
                group(R.string.car_rental_filters_screen_tv_transmission, ARG_TRANSMISSION)))
        }
        binding.setViewModel(vm)
        binding.ivClose.setOnClickListener { parentFragmentManager.popBackStack() }
        // With something chosen, the button clears every choice and stays. With nothing chosen, it
        // simply closes.
        binding.btnClear.setOnClickListener { if (vm.isClearAll.get()) vm.clear() else parentFragmentManager.popBackStack() }
        binding.btnSubmit.setOnClickListener {
            // The result is one flat list of selected names across both groups, with no record of
            // which group each name came from.
            parentFragmentManager.setFragmentResult(RESULT, bundleOf(RESULT to ArrayList(vm.selected())))
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        const val RESULT = "rental_filters"
        private const val ARG_FUEL = "fuel"
        private const val ARG_TRANSMISSION = "transmission"
        private const val ARG_CHOSEN = "chosen"

        fun of(cars: List<VehicleListItem>, chosen: Set<String>) = FiltersCarRental().apply {
            arguments = bundleOf(
                ARG_FUEL to ArrayList(cars.mapNotNull { it.fuelType }.distinct()),
                ARG_TRANSMISSION to ArrayList(cars.mapNotNull { it.transmissionType }.distinct()),
                ARG_CHOSEN to ArrayList(chosen))
        }
    }
}
