/*
 * Binds past-trip rows and reports a tap on a row to the adapter's click listener with the action
 * select.
 */
package product.clicklabs.jugnoo.carrental.views.history

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.rentalrequest.Booking
import product.clicklabs.jugnoo.white.R

/** The guest's past trips, one row each; a tap on a row reports it as select. */
class HistoryCarRentalAdapter : RecyclerAdapter<Booking>(R.layout.item_history_car_rental) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The position is read at tap time, so the report matches the row's current item. Nothing
        // is reported while no listener is set.
        holder.binding.root.setOnClickListener { clickListener?.onItemClick(it, holder.bindingAdapterPosition, "select") }
    }
}
