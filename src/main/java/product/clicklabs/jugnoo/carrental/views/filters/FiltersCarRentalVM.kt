/*
 * Holds the filter groups, each with its own value adapter. A tap in any group toggles that value.
 * After every change the clear flag is recomputed from all groups, so the screen knows whether
 * clearing has anything to do.
 */
package product.clicklabs.jugnoo.carrental.views.filters

import android.view.View
import androidx.databinding.ObservableBoolean
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.filter.FilterCarRentalDC
import product.clicklabs.jugnoo.carrental.models.filter.FilterGroupCarRentalDC
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.white.R

/** The filter groups of the cars found (fuel, transmission); a tap toggles a value. */
class FiltersCarRentalVM : RentalVM() {

    val filterAdapter = RecyclerAdapter<FilterGroupCarRentalDC>(R.layout.item_filter_group_carrental)
    /** True while a value is chosen: the clear button then clears instead of cancelling. */
    val isClearAll = ObservableBoolean(false)

    fun setGroups(groups: List<FilterGroupCarRentalDC>) {
        // Each group gets its own listener that captures that group, so a position is always
        // looked up in the adapter it came from.
        groups.forEach { group ->
            group.filterAdapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClick {
                override fun onItemClick(view: View, position: Int, action: String) {
                    val value = group.filterAdapter.getItem(position)
                    value.isSelected = !value.isSelected
                    // Only the tapped row is redrawn; the value object itself holds the selected
                    // state.
                    group.filterAdapter.notifyItemChanged(position)
                    isClearAll.set(selected().isNotEmpty())
                }
            })
        }
        filterAdapter.addItems(groups)
        // Set once after adding, so values preselected from the arguments enable clearing straight
        // away.
        isClearAll.set(selected().isNotEmpty())
    }

    fun selected(): List<String> = filterAdapter.getItems().flatMap { it.filterAdapter.getItems() }.filter { it.isSelected }.map { it.filterName }

    fun clear() {
        // Every value is reset, then each group's list is redrawn whole, since any of its rows may
        // have changed.
        filterAdapter.getItems().forEach { group -> group.filterAdapter.getItems().forEach { it.isSelected = false }; group.filterAdapter.notifyDataSetChanged() }
        isClearAll.set(false)
    }
}
