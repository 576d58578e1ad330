/*
 * Groups fare values; only security_deposit and pre_advance_booking_charges can be reassigned
 * later.
 */
package product.clicklabs.jugnoo.carrental.models.myvehicledetails

data class FareSettings(
    val pricing_model: Int,
    val base_fare: Double,
    val distance_fare: DistanceFare,
    var security_deposit: Double,
    var pre_advance_booking_charges: Double
)
