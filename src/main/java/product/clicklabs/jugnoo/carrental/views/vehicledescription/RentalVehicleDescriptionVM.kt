/*
 * Saves the car's description text and the policy agreement as step 6 of the vehicle record,
 * reporting null on success or a message.
 */
package product.clicklabs.jugnoo.carrental.views.vehicledescription

import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2

/** A car's description for guests, with the host's agreement to the policy (upsert_vehicle_with_extras, registration step 6). */
class RentalVehicleDescriptionVM : RentalVM() {

    /**
     * Starts as "", so an untouched field sends an empty description.
     */
    val descriptionField = ObservableField("")
    var vehicleId = -1

    fun saveDescription(agreed: Boolean, result: (String?) -> Unit) {
        post(ApiService2::upsertVehicleInformation, "vehicle_id" to vehicleId, "registration_step" to 6,
            "vehicle_detailed_description" to descriptionField.get(), "is_agreement_policy_accepted" to if (agreed) 1 else 0) {
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }
}
