/*
 * Lists the host's vehicles through MyVehiclesVM and its adapter. bind sets the adapter's
 * callbacks, the add button and pull-to-refresh, then loads once; every later reload goes through
 * load.
 */
package product.clicklabs.jugnoo.carrental.views.myvehicles

import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.addnewvehicle.AddNewVehicle
import product.clicklabs.jugnoo.carrental.views.myvehicledetails.MyVehicleDetails
import product.clicklabs.jugnoo.databinding.MyVehiclesBinding
import product.clicklabs.jugnoo.white.R

/** The host's vehicles tab: a vehicle opens its details, + adds a car (addNewVehicle). */
class MyVehicles : RentalScreen<MyVehiclesBinding>(R.layout.my_vehicles) {

    override fun bind() {
        val vm = model(MyVehiclesVM::class.java)
        binding.setVm(vm)
        vm.adapter.onOpen = { rental.show(MyVehicleDetails.of(it.mVehicleId)) }
        // After a successful change the whole list reloads, so the row shows the server's status.
        vm.adapter.onToggleListing = { vehicle -> vm.toggleListing(vehicle) { message -> if (message != null) showMessage(message) else load(vm) } }
        binding.addButton.setOnClickListener { rental.show(AddNewVehicle()) }
        binding.swipeRefresh.setOnRefreshListener { load(vm) }
        load(vm)
    }

    private fun load(vm: MyVehiclesVM) {
        vm.fetchMyVehicles { message ->
            binding.swipeRefresh.isRefreshing = false
            if (message != null) showMessage(message)
        }
    }
}
