/*
 * Shows the cars for the search passed in its arguments. Tapping a car opens its details with a
 * copy of the search that carries that car. The filters screen receives every car found and the
 * filters in force, and the set it returns replaces them and refilters without a new fetch. The
 * fetch runs only while the view model has no search yet.
 */
package product.clicklabs.jugnoo.carrental.views.carslist

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.cardetails.CarDetails
import product.clicklabs.jugnoo.carrental.views.filters.FiltersCarRental
import product.clicklabs.jugnoo.databinding.CarsListBinding
import product.clicklabs.jugnoo.white.R

/** The cars free for the guest's search; a car opens its details (carDetails), the button the filters. */
class CarsList : RentalScreen<CarsListBinding>(R.layout.cars_list) {

    override fun bind() {
        val vm = model(CarsListVM::class.java)
        val search = requireArguments().getSerializable(ARG_SEARCH) as FindVehiclesDC
        binding.setVm(vm)
        vm.adapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClick {
            override fun onItemClick(view: View, position: Int, action: String) {
                val car = vm.adapter.getItem(position)
                // copy leaves the search in the arguments unchanged, so each tap starts from the
                // bare search.
                rental.show(CarDetails.of(search.copy(selectedVehicle = SelectedVehicle.of(car))))
            }
        })
        parentFragmentManager.setFragmentResultListener(FiltersCarRental.RESULT, viewLifecycleOwner) { _, result ->
            vm.filters = result.getStringArrayList(FiltersCarRental.RESULT).orEmpty().toSet()
            vm.applyFilters()
        }
        binding.fab.setOnClickListener {
            rental.show(FiltersCarRental.of(vm.found, vm.filters))
        }
        if (vm.findVehicles.get() == null) {
            vm.findVehicles.set(search)
            vm.fetchVehicles { message -> if (message != null) showMessage(message) }
        }
    }

    companion object {
        private const val ARG_SEARCH = "search"
        fun of(search: FindVehiclesDC) = CarsList().apply { arguments = bundleOf(ARG_SEARCH to search) }
    }
}
