/*
 * Keeps a car's description, details and instructions in observable fields. fetchVehicle copies
 * them from the saved details, and saveInstructions sends their current values in one request.
 * vehicleId must be set first.
 */
package product.clicklabs.jugnoo.carrental.views.vehicleinstructions

import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/** What a guest should know about a car: its description, details and instructions (show_vehicle_details, upsert_vehicle_with_extras). */
class RentalVehicleInstructionsVM : RentalVM() {

    val description = ObservableField("")
    val details = ObservableField("")
    val instructions = ObservableField("")
    var vehicleId = -1

    fun fetchVehicle(result: (String?) -> Unit) {
        post(ApiService2::showVehicleDetails, "vehicle_id" to vehicleId) {
            val data = it?.data
            // A null answer, missing data or a failed flag reports the message and leaves the
            // fields as they were.
            if (it?.flag == OK && data != null) {
                description.set(data.vehicle_detailed_description)
                details.set(data.vehicle_details)
                instructions.set(data.vehicle_instructions)
                result(null)
            } else result(it?.message)
        }
    }

    /**
     * Sends whatever the fields hold at that moment, whether edited or not. A failure with no
     * message still yields "", so only success returns null.
     */
    fun saveInstructions(result: (String?) -> Unit) {
        post(ApiService2::upsertVehicleInformation, "vehicle_id" to vehicleId, "vehicle_detailed_description" to description.get(),
            "vehicle_details" to details.get(), "vehicle_instructions" to instructions.get()) {
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }
}
