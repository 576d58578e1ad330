package product.clicklabs.jugnoo.carrental.models.addnewvehicle.upsertvehicle

import com.google.gson.annotations.SerializedName

/**
 * Answer of the rental server (ApiService2): the flag and message every answer carries.
 */
class UpsertVehicleResponse {
    @SerializedName("flag")
    var flag: Int = 0

    @SerializedName("message")
    var message: String? = null
}
