/*
 * Distance pricing values, all read-only, nested in FareSettings as distance_fare.
 */
package product.clicklabs.jugnoo.carrental.models.myvehicledetails

data class DistanceFare(
    val threshold_distance: Float,
    val per_unit_distance_charges: Double,
    val fare_type: Int,
    val distance_unit: Int
)
