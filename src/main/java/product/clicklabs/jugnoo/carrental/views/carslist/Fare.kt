package product.clicklabs.jugnoo.carrental.views.carslist

import com.google.gson.annotations.SerializedName

/** The fare of a booking request, as create_booking_request answers it. */
data class Fare(
    @SerializedName("total_fare") val totalFare: Double = 0.0,
    @SerializedName("vehicle_fare") val vehicleFare: Double = 0.0
)
