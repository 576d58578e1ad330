package product.clicklabs.jugnoo.carrental.models.generic

import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel

/**
 * One choice of a rental drop-down: the id sent to the server and the name shown.
 */
data class SpinnerModel(
    var id: Int = 0,
    var text: String? = null
) : AbstractModel()
