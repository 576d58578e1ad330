package product.clicklabs.jugnoo.carrental.views.vehicleavailability

import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel

/**
 * One selectable day or period of a vehicle's availability and free-delivery days: the value
 * sent to the server, the name shown and whether it is chosen.
 */
data class Duration(
    var value: Int = 0,
    var displayName: String? = null,
    var isSelected: Boolean = false
) : AbstractModel()
