/*
 * Holds one charge line of a booking as an AbstractModel: its cost as text, its name, an id,
 * integer dispute and selection flags, and edit and dispute booleans.
 */
package product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel
import product.clicklabs.jugnoo.utils.Utils

data class ChargeItem(
        var cost: String = "",
        var name: String = "",
        val item_id: Int = -1,
        var is_disputed: Int = 0,
        var is_selected: Int = 0,
        var isEditable: Boolean = false,
        var isCustomerDispute: Boolean = false
) : AbstractModel()
{
    /*
     * Function to get the currency symbol of the current currency
     *
     * */
    fun getCurrency():String{
        // Reads the shared Data.autoData currency on every call, so all ChargeItem instances show
        // the same symbol.
        return Utils.getCurrencySymbol(Data.autoData.currency)

    }
}
