package product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer

import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel

/**
 * One delivery hotspot of a vehicle: where the host delivers it and for what charge.
 */
data class DeliveryLocation(
    @SerializedName("delivery_location_id") var deliveryLocationId: Int? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("latitude") var latitude: Double? = null,
    @SerializedName("longitude") var longitude: Double? = null,
    @SerializedName("base_delivery_charges") var baseDeliveryCharges: Double? = null
) : AbstractModel()
