/*
 * Gson fills both classes from the upsert reply. Absent keys leave flag at 0 and message, data and
 * vehicleId null.
 */
package product.clicklabs.jugnoo.carrental.models.addnewvehicle.upsertvehicle

import com.google.gson.annotations.SerializedName

/**
 * Answer of the rental server (ApiService2): the flag and message every answer carries, and its data.
 */
class UpsertVehicleResponse {
    @SerializedName("flag")
    var flag: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: UpsertVehicleData? = null
}

/** The vehicle an upsert made or changed. */
class UpsertVehicleData {
    /**
     * Null when the reply has no vehicle_id.
     */
    @SerializedName("vehicle_id")
    var vehicleId: Int? = null
}
