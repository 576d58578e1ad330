/*
 * Holds the fare breakdown figures for a rental quote, with helpers that turn the distance from
 * the customer into display text.
 */
package product.clicklabs.jugnoo.carrental.models.billbreakdown

data class BillBreakdownData(
    val delivery_charges: Double,
    val duration_based_discount: Double,
    val total_fare: Double,
    val vehicle_fare: Double,
    val addons_cost: Double,
    val security_deposit: Double,
    val duration_based_discount_info: DiscountInfo,
    val distance_from_customer_location: Double,
){
    /**
     * Rounds to two decimals using the default locale, so 3.456 becomes "3.46".
     */
    fun getDistanceAway(): String {
        return "%.2f".format(distance_from_customer_location)
    }

    fun getDistanceUnit(): String {
        return "Kms Away"
    }
}
