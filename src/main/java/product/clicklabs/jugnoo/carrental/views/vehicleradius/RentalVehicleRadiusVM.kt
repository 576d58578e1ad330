/*
 * Holds the picked delivery point. The screen writes latitude and longitude, and findPlace asks
 * the server about them and puts the returned address in location. radius starts at 5 until
 * edited.
 */
package product.clicklabs.jugnoo.carrental.views.vehicleradius

import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.carrental.models.vehicledelivery.VehicleDeliveryResponse
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/** A delivery place on the map and the radius around it a host delivers to; the server names the nearest delivery point (get_nearest_delivery_location). */
class RentalVehicleRadiusVM : RentalVM() {

    val location = ObservableField("")
    val radius = ObservableField("5")
    var latitude = 0.0
    var longitude = 0.0

    fun findPlace(result: (VehicleDeliveryResponse?) -> Unit) {
        post(ApiService2::isVehicleDeliveryPossible, "requested_delivery_latitude" to latitude, "requested_delivery_longitude" to longitude) {
            // location changes only on success; result receives the answer in every case, null
            // included.
            if (it?.flag == OK) location.set(it.data?.address)
            result(it)
        }
    }
}
