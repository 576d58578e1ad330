package product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer

import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel

/**
 * One feature of a vehicle as a guest sees it: its name and icon.
 */
data class Feature(
    @SerializedName("feature_id") val featureId: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image") val image: String? = null
) : AbstractModel()
