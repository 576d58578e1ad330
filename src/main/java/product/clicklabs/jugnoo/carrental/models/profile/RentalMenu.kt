/*
 * Each group owns one adapter, built with its item layout and filled once with the given rows. A
 * tap on a row reports the row's tag to the adapter's click listener.
 */
package product.clicklabs.jugnoo.carrental.models.profile

import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.home.models.MenuInfo
import product.clicklabs.jugnoo.white.R

/** A titled group of rows on the rental profile, each a menu entry (its tag says what it opens). */
class RentalMenu(val title: String, rows: List<MenuInfo>) : AbstractModel() {

    val internalAdapter = object : RecyclerAdapter<MenuInfo>(R.layout.item_profile_rental_menu_item) {
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val row = getItem(position)
            // The position is read at click time through bindingAdapterPosition. With no click
            // listener set, the tap does nothing.
            holder.binding.root.setOnClickListener { clickListener?.onItemClick(it, holder.bindingAdapterPosition, row.tag) }
        }
    }.apply { addItems(rows) }
}
