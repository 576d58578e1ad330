/*
 * Gson fills modelId from model_id and modelName from model_name; missing keys leave 0 and null.
 */
package product.clicklabs.jugnoo.p2prental.modules.myvehicle.addvehicle.models.response

import com.google.gson.annotations.SerializedName

/**
 * One make/model entry of VehicleMakeModelResponse's data map.
 */
class MakeModelModel {
    @SerializedName("model_id")
    var modelId: Int = 0

    @SerializedName("model_name")
    var modelName: String? = null
}
