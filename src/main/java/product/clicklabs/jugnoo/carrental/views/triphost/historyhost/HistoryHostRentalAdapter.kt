/*
 * A row list of the host's past trips that reports each tap through the base adapter's
 * clickListener.
 */
package product.clicklabs.jugnoo.carrental.views.triphost.historyhost

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.bookingrequests.BookingRequest
import product.clicklabs.jugnoo.white.R

/** The host's past trips, one row each; a tap on a row reports it as select. */
class HistoryHostRentalAdapter : RecyclerAdapter<BookingRequest>(R.layout.item_history_host_rental) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row's data is bound by the base class first, and then the tap handler is added.
        super.onBindViewHolder(holder, position)
        // The position is read when the tap happens, not when the row was bound, so it stays right
        // if rows move. The action is always "select".
        holder.binding.root.setOnClickListener { clickListener?.onItemClick(it, holder.bindingAdapterPosition, "select") }
    }
}
