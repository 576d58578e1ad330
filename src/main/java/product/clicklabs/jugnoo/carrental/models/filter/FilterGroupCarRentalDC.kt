/*
 * Each group owns a RecyclerAdapter of item_filter_item_carrental rows, filled with its values at
 * construction. Later changes need addItems on filterAdapter.
 */
package product.clicklabs.jugnoo.carrental.models.filter

import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.white.R

/** A titled group of filter values, listed by its own adapter. */
class FilterGroupCarRentalDC(
    val title: String,
    values: List<FilterCarRentalDC>
) : AbstractModel() {
    val filterAdapter = RecyclerAdapter<FilterCarRentalDC>(R.layout.item_filter_item_carrental).apply { addItems(values) }
}
