/*
 * Sets the distance a car may be driven and the charge for each extra unit. It loads the current
 * values, reads the typed price back on Save, saves, and then opens the extras screen. The switch
 * and the view model's flag are kept in step both ways.
 */
package product.clicklabs.jugnoo.carrental.views.vehicledistance

import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.vehicleextrafeatures.RentalVehicleExtraFeatures
import product.clicklabs.jugnoo.databinding.RentalVehicleDistanceBinding
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

/** The distance a car may be driven per trip; Save stores it and goes on to the extras the host offers. */
class RentalVehicleDistance : RentalScreen<RentalVehicleDistanceBinding>(R.layout.rental_vehicle_distance) {

    override fun bind() {
        val vm = model(RentalVehicleDistanceVM::class.java)
        vm.vehicleId = requireArguments().getInt(ARG_VEHICLE)
        binding.setViewModel(vm)
        // Gives the layout this fragment, so it can call getPrefixText and getSuffixText.
        binding.setDistance(this)
        // Each flip of the switch is copied into the view model, and that value is what gets
        // saved.
        binding.switchToggle.setOnCheckedChangeListener { _, checked -> vm.isSwitchChecked = checked }
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.button.setOnClickListener {
            // The binding only shows vm.etPrice in the price field; the price typed is read back here.
            vm.etPrice.set(binding.minDistanceLayout.editText?.text.toString().toFloatOrNull() ?: 0f)
            // Saving always continues to the extras screen with the same vehicle id.
            vm.saveDistanceFare { message -> if (message != null) showMessage(message) else rental.show(RentalVehicleExtraFeatures.of(vm.vehicleId)) }
        }
        // Once the fetch succeeds, the switch is set from the loaded flag. This also fires the
        // change listener, which writes the same value back.
        vm.fetchDistanceFare { message -> if (message != null) showMessage(message) else binding.switchToggle.isChecked = vm.isSwitchChecked }
    }

    /** The charge per extra unit is in the user's currency. */
    fun getPrefixText(): String = Utils.getCurrencySymbol(Data.autoData.currency)

    /**
     * The unit label shown after the distance field.
     */
    fun getSuffixText(): String = getString(R.string.car_rental_vehicle_location_screen_tv_km)

    companion object {
        private const val ARG_VEHICLE = "vehicle_id"
        // bind() reads this id with requireArguments(), so the screen must be built here.
        fun of(vehicleId: Int) = RentalVehicleDistance().apply { arguments = bundleOf(ARG_VEHICLE to vehicleId) }
    }
}
