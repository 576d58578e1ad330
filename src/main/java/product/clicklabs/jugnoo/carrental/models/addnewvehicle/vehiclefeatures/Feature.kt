package product.clicklabs.jugnoo.carrental.models.addnewvehicle.vehiclefeatures

import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel

/**
 * One feature a host can tick for a vehicle (fetch_vehicle_feature_list): id, name, icon and
 * whether it is chosen.
 */
data class Feature(
    @SerializedName("feature_id") var featureId: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("is_selected") var isSelected: Boolean = false
) : AbstractModel()
