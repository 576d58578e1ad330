/*
 * Gson model; data holds one MyVehicleDetailsData, and fields missing from the JSON leave flag at
 * 0 and the others null.
 */
package product.clicklabs.jugnoo.carrental.models.myvehicledetails

import com.google.gson.annotations.SerializedName

/**
 * Answer of show_vehicle_details: the flag and message every answer carries, and the host's vehicle.
 */
class MyVehicleDetailsResponse {
    @SerializedName("flag")
    var flag: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: MyVehicleDetailsData? = null
}
