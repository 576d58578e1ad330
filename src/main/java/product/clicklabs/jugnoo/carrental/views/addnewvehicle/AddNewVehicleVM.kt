/*
 * Holds the state of the add-vehicle form. The make and model sit in [data], and each spinner has
 * its own adapter. The fixed lists (category, colour, fuel, seats, transmission, year) are filled
 * once at construction. The make list waits for fetchMakes, whose answer is kept in makes so that
 * chooseMake can fill the model list without another call. chooseMake and chooseModel only work
 * after fetchMakes, and saveVehicle sends the texts passed to it together with data's make and
 * model.
 */
package product.clicklabs.jugnoo.carrental.views.addnewvehicle

import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.carrental.genericadapters.SpinnerGenericAdapter
import product.clicklabs.jugnoo.carrental.models.generic.SpinnerModel
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.p2prental.modules.myvehicle.addvehicle.models.response.MakeModelModel
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import product.clicklabs.jugnoo.white.R

/**
 * The first step of adding a car: its make and model (get_vehicle_make_details lists them) and
 * its kind, colour, fuel, seats, transmission and year; Save makes the vehicle
 * (upsert_vehicle_with_extras, registration step 1).
 */
class AddNewVehicleVM : RentalVM() {

    val data = ObservableField(UpsertVehicleDC())
    /**
     * Each call builds a separate adapter, so every spinner keeps its own list; all use the
     * application context and the same item layout.
     */
    private fun adapter() = SpinnerGenericAdapter<SpinnerModel>(MyApplication.getInstance(), R.layout.item_spinner_carrental)
    val brandAdapter = adapter()
    val modelAdapter = adapter()
    val categoryAdapter = adapter()
    val colorAdapter = adapter()
    val fuelAdapter = adapter()
    val seatsAdapter = adapter()
    val transmissionAdapter = adapter()
    val yearAdapter = adapter()
    private var makes: Map<String, List<MakeModelModel>> = emptyMap()

    init {
        val res = MyApplication.getInstance().resources
        // Ids count from 1 in array order, so the first entry of each resource array gets id 1 and
        // its text is the entry itself.
        fun fill(adapter: SpinnerGenericAdapter<SpinnerModel>, array: Int) =
            adapter.addItems(res.getStringArray(array).mapIndexed { i, text -> SpinnerModel(i + 1, text) })
        fill(categoryAdapter, R.array.car_rental_add_vehicle_categories)
        fill(colorAdapter, R.array.car_rental_add_vehicle_colors)
        fill(fuelAdapter, R.array.car_rental_add_vehicle_fuels)
        fill(seatsAdapter, R.array.car_rental_add_vehicle_seats)
        fill(transmissionAdapter, R.array.car_rental_add_vehicle_transmissions)
        // The year list starts at the current year and goes back through the 14 before it, each
        // entry using the year as both its id and its text.
        val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        yearAdapter.addItems((0 until 15).map { SpinnerModel(year - it, (year - it).toString()) })
    }

    fun fetchMakes(result: (String?) -> Unit) {
        post(ApiService2::getVehicleMakeDetails) {
            if (it?.flag == OK) {
                // A null map is kept as empty, so chooseMake then finds no models for any make.
                makes = it.data.orEmpty()
                // The map's keys are the make names; they are listed alphabetically with ids from
                // 0 in that sorted order.
                brandAdapter.addItems(makes.keys.sorted().mapIndexed { i, make -> SpinnerModel(i, make) })
                result(null)
            } else result(it?.message)
        }
    }

    /** The make chosen: its models fill the model list, and it is the make sent. */
    fun chooseMake(make: String) {
        // If data holds null the make is not stored, but the model list is still filled.
        data.get()?.make = make
        // A make missing from the map gives an empty model list.
        modelAdapter.addItems(makes[make].orEmpty().map { SpinnerModel(it.modelId, it.modelName) })
        // The object inside the field is changed in place, not replaced, so notifyChange is what
        // tells the bindings to redraw.
        data.notifyChange()
    }

    fun chooseModel(model: String) {
        data.get()?.model = model
        data.notifyChange()
    }

    /** [result] gets the new vehicle's id, or null and the server's message. */
    fun saveVehicle(category: String, color: String, fuel: String, seats: String, transmission: String, year: String,
                    result: (Int?, String?) -> Unit) {
        // Without form data nothing is sent and result is never called.
        val car = data.get() ?: return
        post(ApiService2::upsertVehicleInformation, "registration_step" to 1, "brand" to car.make, "model_name" to car.model,
            "vehicle_category" to category, "color" to color, "fuel_type" to fuel, "no_of_seats" to seats,
            "transmission_type" to transmission, "vehicle_year" to year) {
            // A success flag without a vehicle id counts as a failure, so result gets null and the
            // server's message.
            if (it?.flag == OK && it.data?.vehicleId != null) result(it.data?.vehicleId, null) else result(null, it?.message)
        }
    }
}
