/*
 * Screen where a host sets where a car is kept and where it is delivered. On first bind it seeds
 * the place with the device position and loads the saved data. The delivery switch shows or hides
 * the delivery fields, and hotspot rows are edited through a shared click callback.
 * RentalVehicleRadius returns each picked place as a fragment result, which becomes a new or
 * replaced hotspot. Done saves everything through saveLocation.
 */
package product.clicklabs.jugnoo.carrental.views.vehiclelocation

import android.view.View
import androidx.core.os.bundleOf
import com.google.android.gms.maps.model.LatLng
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.vehicleradius.RentalVehicleRadius
import product.clicklabs.jugnoo.databinding.RentalVehicleLocationBinding
import product.clicklabs.jugnoo.white.R

/**
 * Where a car is kept and where it is delivered; the delivery switch shows the delivery part, Add hotspots
 * (or a hotspot's place) sets a delivery place and radius on the map (rentalVehicleLocation_to_rentalVehicleRadius),
 * a hotspot's remove drops it, Done saves them.
 */
class RentalVehicleLocation : RentalScreen<RentalVehicleLocationBinding>(R.layout.rental_vehicle_location) {

    override fun bind() {
        val vm = model(RentalVehicleLocationVM::class.java)
        vm.vehicleId = requireArguments().getInt(ARG_VEHICLE)
        // Only a model with no place yet seeds the device position and fetches. fetchLocation
        // appends hotspots without clearing, so fetching again on a later bind would list each
        // saved hotspot twice.
        if (vm.userLocation.get() == null) {
            vm.userLocation.set(UserLocations(Data.latitude, Data.longitude, getString(R.string.car_rental_home_screen_current_location)))
            vm.fetchLocation { message -> if (message != null) showMessage(message) else binding.carDeliverySwitch.isChecked = vm.isDeliveryOn }
        }
        // The listener is attached before the switch is set, so a change made by setting it from
        // the model also shows or hides the delivery fields.
        binding.carDeliverySwitch.setOnCheckedChangeListener { _, on ->
            vm.isDeliveryOn = on
            binding.deliveryGroup.visibility = if (on) View.VISIBLE else View.GONE
        }
        binding.carDeliverySwitch.isChecked = vm.isDeliveryOn
        DeliveryHotspotAdapter.setItemClickCallback(object : DeliveryHotspotAdapter.OnItemClick {
            override fun onItemClicked(view: View, position: Int, type: String, checked: Boolean) {
                when (type) {
                    "remove" -> vm.hotspotAdapter.removeItem(position)
                    "selectLocation" -> { vm.pickedRow = position; rental.show(RentalVehicleRadius()) }
                    "freeDelivery" -> vm.hotspotAdapter.getItem(position).isFreeDeliveryEnabled = checked
                }
            }
        })
        binding.setViewModel(vm)
        binding.setLocation(this)
        // The listener is tied to the view's lifecycle, so it goes away with the view. addHotspot
        // reads pickedRow, and the returned radius then replaces the delivery radius field.
        parentFragmentManager.setFragmentResultListener(RentalVehicleRadius.RESULT, viewLifecycleOwner) { _, place ->
            vm.addHotspot(place.getString(RentalVehicleRadius.RESULT).orEmpty(),
                LatLng(place.getDouble(RentalVehicleRadius.LATITUDE), place.getDouble(RentalVehicleRadius.LONGITUDE)))
            vm.firstInput.set(place.getString(RentalVehicleRadius.RADIUS))
        }
        // Clearing pickedRow makes the returned place a new hotspot at the end of the list.
        binding.addHotspotsText.setOnClickListener { vm.pickedRow = null; rental.show(RentalVehicleRadius()) }
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.doneButton.setOnClickListener {
            vm.saveLocation { message -> if (message != null) showMessage(message) else parentFragmentManager.popBackStack() }
        }
    }

    /** The unit of the delivery radius. */
    fun getSuffixText(): String = getString(R.string.car_rental_vehicle_location_screen_tv_km)

    companion object {
        private const val ARG_VEHICLE = "vehicle_id"
        fun of(vehicleId: Int) = RentalVehicleLocation().apply { arguments = bundleOf(ARG_VEHICLE to vehicleId) }
    }
}
