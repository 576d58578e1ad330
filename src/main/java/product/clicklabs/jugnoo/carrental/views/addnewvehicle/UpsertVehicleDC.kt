package product.clicklabs.jugnoo.carrental.views.addnewvehicle

/** What a host enters about a car: its make and model (typed or chosen) and the condition noted. */
data class UpsertVehicleDC(
    var make: String = "",
    var model: String = "",
    var description: String = ""
)
