package product.clicklabs.jugnoo.carrental.models.filter

import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel

/** One value a guest can filter the cars by (a fuel type, a transmission). */
data class FilterCarRentalDC(
    val filterName: String,
    var isSelected: Boolean = false
) : AbstractModel()
