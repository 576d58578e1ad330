/*
 * Carries one car-rental booking as seen by the customer, covering fare parts, times, vehicle,
 * pickup, payment and refund fields, and formats its rating for display. Every field except
 * vehicle_instructions has a default, so an instance can be built without supplying them.
 */
package product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer

import java.text.DecimalFormat

/**
 * Integer fields default to -1, doubles to 0.0 and strings to empty. The nullable fields also
 * accept null, which callers must handle. actual_fare_breakdown is the only var.
 */
data class BookingDetailsCustomerData(
    val actual_fare: Double = 0.0,
    val addons_cost: Double = 0.0,
    val brand: String = "",
    val calculated_fare: Double = 0.0,
    val duration_based_discount: Double = 0.0,
    val end_time: String = "",
    val engagement_id: Int = -1,
    val engagement_status: Int = -1,
    val fixed_deposit: Double = 0.0,
    val is_pickup_delivery_selected: Int = -1,
    val model_name: String = "",
    val payment_mode: Int = -1,
    val payment_status: Int = -1,
    val pickup_address: String = "",
    val pickup_delivery_charges: Double = 0.0,
    val pickup_latitude: Double = 0.0,
    val pickup_longitude: Double = 0.0,
    val pricing_model: Int = -1,
    val requested_end_time: String = "",
    val requested_start_time: String = "",
    val start_time: String = "",
    val user_id: Int = -1,
    val vehicle_base_fare: Double = 0.0,
    val vehicle_id: Int = -1,
    val vehicle_image: String = "",
    val vehicle_number: String = "",
    val multiple_vehicle_images: ArrayList<String>? = arrayListOf(),
    val rating: Double? = 0.0,
    val user_name: String? = "",
    val phone_no: String? = "",
    val vehicle_latitude: Double? = 0.0,
    val vehicle_longitude: Double? = 0.0,
    val vehicle_instructions: String,
    val tax:Double = 0.0,
    val vehicle_fare:Double = 0.0,

    var actual_fare_breakdown: FareBreakdown? = FareBreakdown(),
    val payment_deadline: String? = null,

    val fuel_type: String? = "",
    val transmission_type: String? = "",
    val no_of_seats: Int? = -1,
    val region_name: String? = "",

    val addons: ArrayList<Addon>? = arrayListOf(),
    val other_user_id: String? = "",
    val sos: ArrayList<Sos>? = arrayListOf(),
    val refund_status: Int? = -1,
    val dispute_id: Int? = -1,
    val refund_completion_date: String? = ""
)
{
    fun getFormattedRating(): String {
        return try {
            // The pattern shows at most two decimals and drops trailing zeros, so 4.567 gives
            // "4.57" and 4.0 gives "4". The separator follows the default locale.
            val df = DecimalFormat("#.##")
            // A null rating makes format throw, so the catch returns "0".
            df.format(rating)
        } catch (e: Exception) {
            "0"
        }
    }
}
