/*
 * Binds a nullable list of leaderboard details, held by reference, into rows of the caller's
 * layout, turning each UTC creation time into local date text. updateItems swaps in the grown list
 * and reports only its tail as inserted, so existing rows are not rebound. Taps reach the Callback
 * with the row's position as read at click time.
 */
package product.clicklabs.jugnoo.promotion.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.datastructure.LeaderboardItemDetail
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

/**
 * Rows of one leaderboard item's details: who (name, phone), when, and the score it brought; a tap
 * reports the row's position.
 */
class LeaderboardItemDetailsAdapter(private var details: ArrayList<LeaderboardItemDetail>?, private val activity: Activity,
                                    private val rowLayout: Int, private val callback: Callback)
    : RecyclerView.Adapter<LeaderboardItemDetailsAdapter.DetailViewHolder>() {

    interface Callback {
        fun onItemSelected(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        return DetailViewHolder(LayoutInflater.from(parent.context).inflate(rowLayout, parent, false))
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        // No row is bound while details is null, because getItemCount then returns 0.
        val detail = details!![position]
        holder.tvName.text = detail.userName
        holder.tvPhone.text = detail.phoneNo
        // A null or empty createdAt shows a blank date and skips the UTC-to-local conversion.
        holder.tvDate.text = if (detail.createdAt.isNullOrEmpty()) "" else DateOperations.formatDate(DateOperations.utcToLocal(detail.createdAt))
        holder.tvScore.text = detail.score.toString()
        holder.itemView.setOnClickListener {
            // Read on click rather than captured at bind, so rows inserted above do not skew it;
            // NO_POSITION, for a row being removed, is ignored.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) callback.onItemSelected(adapterPosition)
        }
    }

    override fun getItemCount(): Int = details?.size ?: 0

    /** The list now holds addedCount more rows at its end (a further page). */
    fun updateItems(details: ArrayList<LeaderboardItemDetail>?, addedCount: Int) {
        this.details = details
        // Example: a list grown from 20 to 30 rows with addedCount 10 reports positions 20 to 29
        // as new.
        notifyItemRangeInserted((details?.size ?: 0) - addedCount, addedCount)
    }

    inner class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvPhone: TextView = view.findViewById(R.id.tvPhone)
        val tvDate: TextView = view.findViewById(R.id.tvDate)
        val tvScore: TextView = view.findViewById(R.id.tvScore)

        init {
            tvName.typeface = Fonts.regular(activity)
        }
    }
}
