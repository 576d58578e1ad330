/*
 * Holds one vehicle add-on with its cost; only description is nullable.
 */
package product.clicklabs.jugnoo.carrental.models.myvehicledetails

data class Addon(
    val addon_id: Int,
    val addon_name: String,
    val addon_cost: Double,
    val cost_type: Int,
    val is_mandatory: Int,
    val description: String?
)
