/*
 * Shows one of the host's vehicles from MyVehicleDetailsVM and routes the host onward. bind reads
 * the vehicle id from the arguments set by of and hands it to the view model before any request.
 * It then wires the step list, the listing button and the back arrow, and loads the details.
 * Tapping a step maps its StepId to that vehicle's screen and shows it through rental; failures
 * from loading or toggling appear as messages.
 */
package product.clicklabs.jugnoo.carrental.views.myvehicledetails

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.myvehicledetails.StepId
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.pricediscount.RentalPriceDiscount
import product.clicklabs.jugnoo.carrental.views.rentalcalendar.RentalCalendar
import product.clicklabs.jugnoo.carrental.views.uploadvehicleimage.UploadVehicleImage
import product.clicklabs.jugnoo.carrental.views.vehiclecondition.RentalVehicleCondition
import product.clicklabs.jugnoo.carrental.views.vehiclefeatures.RentalVehicleFeatures
import product.clicklabs.jugnoo.carrental.views.vehicleinstructions.RentalVehicleInstructions
import product.clicklabs.jugnoo.carrental.views.vehiclelocation.RentalVehicleLocation
import product.clicklabs.jugnoo.databinding.MyVehicleDetailsBinding
import product.clicklabs.jugnoo.white.R

/** One of the host's vehicles: its photos, rating and the steps that set it up (each opens its screen); the listing switch lists it for guests or not. */
class MyVehicleDetails : RentalScreen<MyVehicleDetailsBinding>(R.layout.my_vehicle_details) {

    override fun bind() {
        val vm = model(MyVehicleDetailsVM::class.java)
        // Must be set before fetchVehicleDetails and toggleListing, since both send it; getInt
        // gives 0 when the key is missing.
        vm.vehicleId = requireArguments().getInt(ARG_VEHICLE)
        binding.setViewModel(vm)
        vm.stepsAdapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClick {
            override fun onItemClick(view: View, position: Int, action: String) {
                // The step is looked up by position at tap time, so the order the adapter holds
                // decides which screen opens.
                rental.show(screenOf(vm.stepsAdapter.getItem(position).id, vm.vehicleId))
            }
        })
        // A null message means success, and toggleListing reloads the details itself, so the view
        // updates with no more work here.
        binding.tvEnableCar.setOnClickListener { vm.toggleListing { message -> if (message != null) showMessage(message) } }
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        vm.fetchVehicleDetails { message -> if (message != null) showMessage(message) }
    }

    /**
     * The when covers every StepId, so a new StepId value needs a branch here before this
     * compiles.
     */
    private fun screenOf(step: StepId, vehicleId: Int): Fragment = when (step) {
        StepId.VEHICLE_DETAILS -> RentalVehicleCondition.of(vehicleId, false)
        StepId.IMAGES -> UploadVehicleImage.forVehicle(vehicleId)
        StepId.DOCUMENTS -> RentalVehicleInstructions.of(vehicleId)
        StepId.FEATURES -> RentalVehicleFeatures.of(vehicleId, false)
        StepId.LOCATION -> RentalVehicleLocation.of(vehicleId)
        StepId.AVAILABILITY -> RentalCalendar.of(vehicleId)
        StepId.PRICE -> RentalPriceDiscount.of(vehicleId)
        StepId.DELIVERY -> RentalVehicleLocation.of(vehicleId)
    }

    companion object {
        private const val ARG_VEHICLE = "vehicle_id"
        /**
         * Use this to make the screen: bind reads the id through requireArguments, which throws
         * when no arguments were set.
         */
        fun of(vehicleId: Int) = MyVehicleDetails().apply { arguments = bundleOf(ARG_VEHICLE to vehicleId) }
    }
}
