/*
 * Models one rental add-on that can be picked in a list, and builds its price text from the
 * currency-formatted cost and the basis it is charged on. isSelected and is_mandatory are mutable,
 * so the selection state changes in place.
 */
package product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer

import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel
import product.clicklabs.jugnoo.utils.UtilsKt
import product.clicklabs.jugnoo.white.R

data class Addon(
    val addon_cost: Double,
    val addon_id: Int,
    val addon_name: String,
    val cost_type: Int,
    var is_mandatory: Int,
    var isSelected: Boolean = false,
    var description: String?
):AbstractModel() {
    /**
     * Reads strings through the application context, so it needs no view or activity.
     */
    fun getFareToDisplay():String{
        val context = MyApplication.getInstance().getApplicationContext()

        // cost_type 1 adds the per-trip text, and any other value adds per-day.
        return "${UtilsKt.formatCurrency(addon_cost.toString(),context)}${context.getString(
            if(cost_type==1){
                R.string.per_trip
            } else {
                R.string.per_day
            }
        )}"
    }
}
