/*
 * Describes a duration-based discount: its ids, duration, amount and type.
 */
package product.clicklabs.jugnoo.carrental.models.billbreakdown

data class DiscountInfo(
    val discount_id: Int,
    val duration_id: Int,
    val ride_duration: String,
    val discount: Double,
    val discount_type: Int,
)
