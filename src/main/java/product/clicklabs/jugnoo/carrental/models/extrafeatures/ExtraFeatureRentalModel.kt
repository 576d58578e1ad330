/*
 * A list item for the rental adapters. Its amounts stay as the strings typed, and isPerDay decides
 * which amount counts.
 */
package product.clicklabs.jugnoo.carrental.models.extrafeatures

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel
import product.clicklabs.jugnoo.utils.Utils

/** An extra a host offers with a car (a child seat, a roof box): priced per day or per trip, and optional or not. */
data class ExtraFeatureRentalModel(
    var featureName: String = "",
    var featureDescription: String = "",
    var perDayAmount: String = "",
    var perTripAmount: String = "",
    var isPerDay: Boolean = true,
    var isMandatory: Boolean = false
) : AbstractModel() {
    val isPerTrip get() = !isPerDay
    /**
     * Read afresh on every access from the app's current auto data, so it follows any change of
     * currency.
     */
    val currency: String get() = Utils.getCurrencySymbol(Data.autoData.currency)
}
