/*
 * Holds the details of one vehicle as shown to a customer, from listing, location and owner data
 * to fares, discounts and policy links, as one immutable value. Flag-like fields are plain Ints,
 * and its only behaviour is turning the Double rating into display text.
 */
package product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer

import java.text.DecimalFormat

/**
 * Every property is non-null and has no default, so each must be given when an instance is built.
 */
data class VehicleDetailsCustomerData(
    val advance_notice_duration: String,
    val brand: String,
    val city_id: Int,
    val delivery_locations: List<DeliveryLocation>,
    val fare_settings: FareSettings,
    val features: List<Feature>,
    val have_all_seat_belts: Int,
    val is_agreement_policy_accepted: Int,
    val location_address: String,
    val location_latitude: Double,
    val location_longitude: Double,
    val max_acceptable_trip_duration: String,
    val min_acceptable_trip_duration: String,
    val model_id: Int,
    val model_name: String,
    val multiple_vehicle_images: List<String>,
    val odometer_reading_id: Int,
    val owner_details : OwnerDetails,
    val registration_step: Int,
    val seat_belt_type: String,
    val seat_belt_type_id: Int,
    val transmission_type: String,
    val transmission_type_id: Int,
    val user_id: Int,
    val vehicle_condition: String,
    val vehicle_condition_id: Int,
    val vehicle_detailed_description: String,
    val vehicle_details: String,
    val vehicle_id: Int,
    val vehicle_instructions: String,
    val vehicle_make_id: Int,
    val vehicle_number: String,
    val vehicle_status: Int,
    val vehicle_type: Int,
    val vehicle_year: Int,
    val vin_number: Any,
    val rating: Double,
    val cancellation_policy_link:String,
    val agreement_policy_link:String,
    val customer_distance_from_vehicle:Double,
    val distance_fare : DistanceFare,
    val duration_based_discount : DurationBasedDiscount,
    val fare_components : FareComponents
) {
    // Formats the rating with at most two decimals and no trailing zeros, using the default
    // locale's separator, so 4.567 gives "4.57" and 4.0 gives "4"; any exception yields "0".
    fun getFormattedRating(): String {
        return try {
            DecimalFormat("#.##").format(rating)
        } catch (e: Exception) {
            "0"
        }
    }
}
