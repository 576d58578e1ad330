package product.clicklabs.jugnoo.carrental.models.generic

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel

/**
 * One vehicle or document picture: its link, and whether the owner may still replace it.
 */
data class ImageModel(
    @SerializedName("link") var link: String? = null,
    var isEditable: Boolean = false
) : AbstractModel(), Serializable
