/*
 * Gson fills this from the fetch_configuration reply. Keys the reply lacks keep their defaults, so
 * flag stays 0 and the rest stay null.
 */
package product.clicklabs.jugnoo.carrental.models.addnewvehicle

import com.google.gson.annotations.SerializedName

/**
 * Answer of fetch_configuration: the flag and message every answer carries, and the operator's
 * rental configuration (the city and vehicle type a host lists in).
 */
class RentalConfigurationResponse {
    @SerializedName("flag")
    var flag: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("operator_configuration")
        var operator_configuration: OperatorConfiguration? = null
    }

    class OperatorConfiguration {
        /**
         * Both ids are nullable and stay null when the configuration gives none.
         */
        @SerializedName("city_id")
        var cityId: Int? = null

        @SerializedName("vehicle_type")
        var vehicleType: Int? = null
    }
}
