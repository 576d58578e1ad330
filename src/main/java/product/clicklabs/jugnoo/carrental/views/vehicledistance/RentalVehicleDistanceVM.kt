package product.clicklabs.jugnoo.carrental.views.vehicledistance

import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/** How far a car may be driven per trip for its price, and the charge per extra unit when the limit is on (upsert_vehicle_distance_fare). */
class RentalVehicleDistanceVM : RentalVM() {

    val etDistance = ObservableField("")
    val etPrice = ObservableFloat(0f)
    /** The distance limit is on. */
    var isSwitchChecked = true
    var vehicleId = -1

    fun saveDistanceFare(result: (String?) -> Unit) {
        post(ApiService2::upsertVehicleDistanceFare, "vehicle_id" to vehicleId,
            "threshold_distance" to if (isSwitchChecked) etDistance.get()?.toDoubleOrNull() else null,
            "per_unit_distance_charges" to if (isSwitchChecked) etPrice.get() else null, "distance_unit" to 1) {
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }
}
