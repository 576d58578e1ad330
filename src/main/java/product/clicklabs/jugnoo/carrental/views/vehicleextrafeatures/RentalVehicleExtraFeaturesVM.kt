package product.clicklabs.jugnoo.carrental.views.vehicleextrafeatures

import org.json.JSONArray
import org.json.JSONObject
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/** The extras a host offers with a car (upsert_vehicle_addons); those without a name are left out. */
class RentalVehicleExtraFeaturesVM : RentalVM() {

    val adapter = RentalVehicleExtraFeaturesAdapter()
    var vehicleId = -1

    fun saveAddons(result: (String?) -> Unit) {
        val addons = JSONArray(adapter.items.filter { it.featureName.isNotBlank() }.map {
            JSONObject().put("addon_name", it.featureName).put("description", it.featureDescription)
                .put("addon_cost", (if (it.isPerDay) it.perDayAmount else it.perTripAmount).toDoubleOrNull() ?: 0.0)
                .put("cost_type", if (it.isPerDay) 2 else 1).put("is_mandatory", if (it.isMandatory) 1 else 0)
        })
        post(ApiService2::upsertVehicleAddons, "vehicle_id" to vehicleId, "addons" to addons) {
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }
}
