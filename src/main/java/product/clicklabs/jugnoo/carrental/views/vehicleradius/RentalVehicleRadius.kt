/*
 * Map screen for picking a delivery place and radius. The map fragment is attached, and once it is
 * ready every camera move stores the centre in RentalVehicleRadiusVM and asks the server for the
 * nearest place. Add hands the place, radius and coordinates back to the opening screen under the
 * RESULT key, then closes.
 */
package product.clicklabs.jugnoo.carrental.views.vehicleradius

import androidx.core.os.bundleOf
import com.google.android.gms.maps.SupportMapFragment
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.databinding.RentalVehicleRadiusBinding
import product.clicklabs.jugnoo.white.R

/** Picks a delivery place (the map's centre, or the host's own position) and its radius; Add hands them back to the location screen. */
class RentalVehicleRadius : RentalScreen<RentalVehicleRadiusBinding>(R.layout.rental_vehicle_radius) {

    override fun bind() {
        val vm = model(RentalVehicleRadiusVM::class.java)
        binding.setViewModel(vm)
        binding.bottomSheet.setVm(vm)
        val map = SupportMapFragment()
        // commitNow attaches the map fragment immediately, so it is in place before getMapAsync is
        // called on it.
        childFragmentManager.beginTransaction().replace(binding.mapFragment.id, map).commitNow()
        map.getMapAsync { googleMap ->
            googleMap.setOnCameraChangeListener { camera ->
                vm.latitude = camera.target.latitude
                vm.longitude = camera.target.longitude
                vm.findPlace { answer -> if (answer?.flag != product.clicklabs.jugnoo.carrental.networkcalls.RentalVM.OK) showMessage(answer?.message) }
            }
        }
        binding.currentLocationButton.setOnClickListener {
            // The app's stored position replaces the map centre until the camera next moves.
            vm.latitude = Data.latitude
            vm.longitude = Data.longitude
            vm.findPlace { answer -> if (answer?.flag != product.clicklabs.jugnoo.carrental.networkcalls.RentalVM.OK) showMessage(answer?.message) }
        }
        binding.bottomSheet.btnAdd.setOnClickListener {
            // RESULT names both the result and the address inside it. The radius is sent as text
            // because the location screen reads it with getString.
            parentFragmentManager.setFragmentResult(RESULT, bundleOf(RESULT to vm.location.get(), RADIUS to vm.radius.get(),
                LATITUDE to vm.latitude, LONGITUDE to vm.longitude))
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        const val RESULT = "delivery_place"
        const val RADIUS = "radius"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
    }
}
