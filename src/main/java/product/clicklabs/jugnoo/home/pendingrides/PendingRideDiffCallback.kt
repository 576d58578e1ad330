/*
 * Lets DiffUtil pair old and new pending rides by id, so a ride keeps its row across list updates.
 * The row is rebound only when data class equality finds a changed field.
 */
package product.clicklabs.jugnoo.home.pendingrides

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same request when their ids match; their contents are the same when every field
 * matches (PendingRide is a data class).
 */
object PendingRideDiffCallback : DiffUtil.ItemCallback<PendingRide>() {
    override fun areItemsTheSame(oldItem: PendingRide, newItem: PendingRide): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PendingRide, newItem: PendingRide): Boolean {
        return oldItem == newItem
    }
}
