/*
 * Carries a booking's fare figures as doubles that default to 0.0, with pricing_model defaulting
 * to -1, plus the chosen addon ids and the ChargeItem lines.
 */
package product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer

data class FareBreakdown(
    val total_fare: Double = 0.0,
    val vehicle_fare: Double = 0.0,
    val pricing_model: Int = -1,
    val vehicle_base_fare: Double = 0.0,
    val ride_duration: Double = 0.0,
    val delivery_charges: Double = 0.0,
    val duration_based_discount: Double = 0.0,
    val addons_cost: Double = 0.0,
    val security_deposit: Double = 0.0,
    val booking_charges: Double = 0.0,
    val tax: Double = 0.0,
    val duration_based_discount_info: Any? = null,
    val sub_total: Double = 0.0,
    val addon_ids: ArrayList<Int> = arrayListOf(),
    val charge_items: ArrayList<ChargeItem>? = arrayListOf(),
    val refund_amount: Double = 0.0
)
