/*
 * Builds three spinner lists from string arrays with 1-based ids and saves the chosen ids and the
 * damage text as step 2 of the vehicle record. The callback gets null on success or a message.
 */
package product.clicklabs.jugnoo.carrental.views.vehiclecondition

import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.carrental.genericadapters.SpinnerGenericAdapter
import product.clicklabs.jugnoo.carrental.models.generic.SpinnerModel
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.carrental.views.addnewvehicle.UpsertVehicleDC
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import product.clicklabs.jugnoo.white.R

/** A car's condition: fuel level, transmission, cleanliness and any damage noted (upsert_vehicle_with_extras, registration step 2). */
class RentalVehicleConditionVM : RentalVM() {

    /**
     * The damage text sent on save is read from this object's description.
     */
    val vehicleData = UpsertVehicleDC()
    /**
     * Built with the application instance, not a screen's context. Ids are 1-based, so an array of
     * three entries gives ids 1, 2 and 3.
     */
    private fun adapter(array: Int) = SpinnerGenericAdapter<SpinnerModel>(MyApplication.getInstance(), R.layout.item_spinner_carrental).apply {
        addItems(MyApplication.getInstance().resources.getStringArray(array).mapIndexed { i, text -> SpinnerModel(i + 1, text) })
    }
    val fuelLevelAdapter = adapter(R.array.car_rental_vehicle_condition_fuel_levels)
    val transmissionAdapter = adapter(R.array.car_rental_add_vehicle_transmissions)
    val cleanlinessAdapter = adapter(R.array.car_rental_vehicle_condition_cleanliness)
    /**
     * -1 until the screen sets it.
     */
    var vehicleId = -1

    fun saveCondition(fuelLevel: Int, transmission: Int, cleanliness: Int, result: (String?) -> Unit) {
        post(ApiService2::upsertVehicleInformation, "vehicle_id" to vehicleId, "registration_step" to 2,
            "fuel_level_id" to fuelLevel, "transmission_type_id" to transmission, "vehicle_condition_id" to cleanliness,
            "damage_description" to vehicleData.description) {
            // A refusal with no message becomes "".
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }
}
