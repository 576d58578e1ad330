/*
 * Loads and saves a car's distance limit and the charge for each unit driven beyond it.
 * fetchDistanceFare fills etDistance, etPrice and isSwitchChecked from the car's saved details.
 * The screen's fields edit those values, and saveDistanceFare sends them back. vehicleId must be
 * set before either call.
 */
package product.clicklabs.jugnoo.carrental.views.vehicledistance

import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import java.math.BigDecimal
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/** How far a car may be driven per trip for its price, and the charge per extra unit when the limit is on (upsert_vehicle_distance_fare). */
class RentalVehicleDistanceVM : RentalVM() {

    val etDistance = ObservableField("")
    val etPrice = ObservableFloat(0f)
    /** The distance limit is on. */
    var isSwitchChecked = true
    var vehicleId = -1

    /**
     * What the host saved before (show_vehicle_details): the limit switch, the distance and the price per extra unit are
     * shown again; a saved fare with no distance is no limit; none (the switch stays on) when never set.
     */
    fun fetchDistanceFare(result: (String?) -> Unit) {
        post(ApiService2::showVehicleDetails, "vehicle_id" to vehicleId) {
            val fare = it?.data?.fare_settings?.distance_fare
            if (it?.flag == OK) {
                if (fare != null) {
                    isSwitchChecked = fare.threshold_distance > 0
                    // The distance is shown without a trailing fraction, so a saved 150.0 becomes
                    // 150 and 12.5 stays 12.5.
                    if (fare.threshold_distance > 0) etDistance.set(BigDecimal.valueOf(fare.threshold_distance.toDouble()).stripTrailingZeros().toPlainString())
                    // A zero or negative charge leaves etPrice as it was, which is 0 on a fresh
                    // model.
                    if (fare.per_unit_distance_charges > 0) etPrice.set(fare.per_unit_distance_charges.toFloat())
                }
                result(null)
            } else result(it?.message)
        }
    }

    fun saveDistanceFare(result: (String?) -> Unit) {
        // With the switch off, both the limit and the charge are sent as null, and distance text
        // that is not a number is also sent as null. A failure with no message still returns "",
        // so callers can tell it apart from success, which is null.
        post(ApiService2::upsertVehicleDistanceFare, "vehicle_id" to vehicleId,
            "threshold_distance" to if (isSwitchChecked) etDistance.get()?.toDoubleOrNull() else null,
            "per_unit_distance_charges" to if (isSwitchChecked) etPrice.get() else null, "distance_unit" to 1) {
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }
}
