/*
 * Gson builds each Feature in data from the reply. A missing data key leaves the list null rather
 * than empty.
 */
package product.clicklabs.jugnoo.carrental.models.addnewvehicle.vehiclefeatures

import com.google.gson.annotations.SerializedName

/**
 * Answer of fetch_vehicle_feature_list: the flag and message every answer carries, and the features.
 */
class VehicleFeaturesResponse {
    @SerializedName("flag")
    var flag: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: List<Feature>? = null
}
