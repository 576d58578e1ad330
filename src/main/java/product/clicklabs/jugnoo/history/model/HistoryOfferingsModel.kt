/*
 * Carries one offering parsed by Gson from service_id and service_type, plus a mutable selection
 * flag.
 */
package product.clicklabs.jugnoo.history.model

import com.google.gson.annotations.SerializedName

data class HistoryOfferingsModel(
    @SerializedName("service_id") val serviceId: Int,
    @SerializedName("service_type") val serviceType: String,
    var isSelected: Boolean,
)
