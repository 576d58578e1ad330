/*
 * Lets DiffUtil pair rides by getEngagementId(), so a ride keeps its row when the list is
 * reloaded. The row is rebound only when data class equality sees a changed field.
 */
package product.clicklabs.jugnoo.home.schedulerides

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same ride when their pickup ids match; their contents are the same when every
 * field matches (UpcomingRide is a data class).
 */
object UpcomingRideDiffCallback : DiffUtil.ItemCallback<UpcomingRide>() {
    override fun areItemsTheSame(oldItem: UpcomingRide, newItem: UpcomingRide): Boolean {
        return oldItem.getEngagementId() == newItem.getEngagementId()
    }

    override fun areContentsTheSame(oldItem: UpcomingRide, newItem: UpcomingRide): Boolean {
        return oldItem == newItem
    }
}
