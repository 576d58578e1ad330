/*
 * Carries one vehicle listing's details, among them location, delivery settings, fare settings,
 * discounts, add-ons and sessions, and turns its rating into display text. Only listing_status and
 * rating are var, so they can change after the object is built.
 */
package product.clicklabs.jugnoo.carrental.models.myvehicledetails

import java.text.DecimalFormat
import product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.DeliveryLocation

data class MyVehicleDetailsData(
    val addons: List<Addon>,
    val advance_notice_duration: String?,
    val brand: String,
    val delivery_locations: List<DeliveryLocation>,
    val duration_based_discounts: List<Discount>,
    val features: List<Any>,
    val have_all_seat_belts: Int,
    val is_agreement_policy_accepted: Int,
    val location_address: String,
    val location_latitude: Double,
    val location_longitude: Double,
    val max_acceptable_trip_duration: String?,
    val min_acceptable_trip_duration: String?,
    val model_id: Int,
    val model_name: String,
    val odometer_reading_id: Int,
    val registration_step: Int,
    val seat_belt_type_id: Int,
    val transmission_type_id: Int,
    val vehicle_condition_id: Int,
    val vehicle_detailed_description: String,
    val vehicle_id: Int,
    val vehicle_make_id: Int,
    val vehicle_number: String,
    val vehicle_type: Int,
    val vehicle_year: Int,
    val vin_number: Any,
    val multiple_vehicle_images : List<String>?,
    val fare_settings: FareSettings,
    val vehicle_instructions: String,
    val vehicle_details: String,
    val city_id : Int,
    val sessions : List<Session>,
    var listing_status: Int,
    var rating: Double? = 0.0,
    /** The delivery radius and its base and per-km price, as the host saved them (upsert_vehicle_delivery_locations). */
    val delivery_radius: String? = null,
    val base_delivery_charges: String? = null,
    val per_km_delivery_charges: String? = null,
) {

    /**
     * The "#.##" pattern rounds to at most two decimals and drops trailing zeros, using the
     * default locale's separator: 4.567 gives "4.57", 4.50 gives "4.5" and 4.0 gives "4".
     */
    fun getFormattedRating(): String {
        // A null rating makes DecimalFormat throw IllegalArgumentException, so this falls back to
        // "0".
        return try {
            val decimalFormat = DecimalFormat("#.##")
            decimalFormat.format(rating)
        } catch (e: Exception) {
            "0"
        }
    }
}
