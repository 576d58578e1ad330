/*
 * Gson fills flag, message and data by their JSON keys. A missing key leaves flag at 0 and message
 * and data at null, so data can be null as well as empty.
 */
package product.clicklabs.jugnoo.p2prental.modules.findacar.models.response

import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.carrental.models.myvehicle.VehicleListItem

/**
 * Answer of the rental server (ApiService2): the flag and message every answer carries, and the cars found.
 */
class OfferVehicleListingResponse {
    @SerializedName("flag")
    var flag: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: List<VehicleListItem>? = null
}
