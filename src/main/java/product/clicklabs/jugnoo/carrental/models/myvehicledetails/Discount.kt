/*
 * Mutable discount record; every field has a default, so Discount() needs no arguments.
 */
package product.clicklabs.jugnoo.carrental.models.myvehicledetails

data class Discount(
    var discount_id: Int = -1,
    var duration_id: Int = -1,
    var ride_duration: String = "",
    var discount: Double = 0.0,
    var discount_type: Int = -1
)
