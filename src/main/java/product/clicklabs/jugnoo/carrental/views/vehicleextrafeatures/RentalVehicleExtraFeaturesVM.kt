/*
 * Moves a car's extras between the server and the adapter. fetchAddons turns each saved addon into
 * a row model. The rows are edited in the adapter, and saveAddons turns the named rows back into a
 * JSON array sent in one request. vehicleId must be set first.
 */
package product.clicklabs.jugnoo.carrental.views.vehicleextrafeatures

import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject
import product.clicklabs.jugnoo.carrental.models.extrafeatures.ExtraFeatureRentalModel
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/** The extras a host offers with a car (upsert_vehicle_addons); those without a name are left out. */
class RentalVehicleExtraFeaturesVM : RentalVM() {

    val adapter = RentalVehicleExtraFeaturesAdapter()
    var vehicleId = -1

    /** What the host saved before (show_vehicle_details): each extra is shown again as its row; none when never saved. */
    fun fetchAddons(result: (String?) -> Unit) {
        post(ApiService2::showVehicleDetails, "vehicle_id" to vehicleId) {
            val data = it?.data
            if (it?.flag == OK && data != null) {
                // An empty saved list leaves the current rows untouched. Otherwise the rows are
                // cleared first, so a second fetch replaces them instead of appending duplicates.
                if (data.addons.isNotEmpty()) {
                    adapter.items.clear()
                    data.addons.mapTo(adapter.items) { a ->
                        val cost = BigDecimal.valueOf(a.addon_cost).stripTrailingZeros().toPlainString()
                        // cost_type 1 clears isPerDay, and any other value sets it. The cost, with
                        // trailing zeros removed (250.0 becomes 250), fills only the amount field
                        // that its type uses.
                        ExtraFeatureRentalModel(a.addon_name, a.description.orEmpty(), if (a.cost_type == 1) "" else cost,
                            if (a.cost_type == 1) cost else "", a.cost_type != 1, a.is_mandatory == 1)
                    }
                    adapter.notifyDataSetChanged()
                }
                result(null)
            } else result(it?.message)
        }
    }

    fun saveAddons(result: (String?) -> Unit) {
        // Rows with a blank name are dropped. The amount comes from the field matching isPerDay,
        // and text that is not a number is sent as 0.0. cost_type is 2 for per day and 1
        // otherwise, the reverse of the mapping in fetchAddons.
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
