package product.clicklabs.jugnoo.carrental.models.generic

import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel

/**
 * A plain selectable row (checklist, doors, feedback choices): its text and whether it is chosen.
 */
data class DummyModel(
    var text: String? = null,
    var isSelected: Boolean = false
) : AbstractModel()
