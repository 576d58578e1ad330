/*
 * Holds the car a guest picked as plain values that can travel between screens as a Serializable
 * extra; of builds one from a list row, using blanks and zeros for missing fields.
 */
package product.clicklabs.jugnoo.carrental.views.carslist

import product.clicklabs.jugnoo.carrental.models.myvehicle.VehicleListItem
import java.io.Serializable

/** The car a guest picked from the list, as the details and request screens show it. */
data class SelectedVehicle(
    val vehicleId: Int,
    val vehicleModel: String,
    var vehicleLicense: String = "",
    val carType: String = "",
    val fuelType: String = "",
    val seatCount: Int = 0,
    val transmissionType: String = ""
) : Serializable {
    companion object {
        /**
         * The model text joins brand and model name and then trims, so a missing brand with model
         * Swift gives Swift with no leading space. A missing id becomes -1.
         */
        fun of(item: VehicleListItem) = SelectedVehicle(
            item.vehicleId ?: -1, "${item.brand.orEmpty()} ${item.modelName.orEmpty()}".trim(), "",
            item.regionName.orEmpty(), item.fuelType.orEmpty(), item.noOfSeats ?: 0, item.transmissionType.orEmpty()
        )
    }
}
