/*
 * Gson model that reuses the guest-side DeliveryLocation for data, which stays null when the
 * answer lacks it; flag stays 0 and message null when missing.
 */
package product.clicklabs.jugnoo.carrental.models.vehicledelivery

import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.DeliveryLocation

/**
 * Answer of get_nearest_delivery_location: the flag and message, and the hotspot nearest to the
 * asked delivery point when the vehicle can be delivered there.
 */
class VehicleDeliveryResponse {
    @SerializedName("flag")
    var flag: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: DeliveryLocation? = null
}
