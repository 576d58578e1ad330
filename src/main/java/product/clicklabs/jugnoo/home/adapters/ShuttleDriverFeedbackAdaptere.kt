/*
 * Lists driver feedback, with each row showing the review text and an "N days ago" label. The list
 * may be null, and setFeedbackList replaces it and redraws every row. The age is the gap between
 * now and the entry's createdAt, converted to seconds and then to whole days.
 */
package product.clicklabs.jugnoo.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.concurrent.TimeUnit

import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.home.models.FeedbackList
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class ShuttleDriverFeedbackAdaptere(private var feedbackList: List<FeedbackList>?) : RecyclerView.Adapter<ShuttleDriverFeedbackAdaptere.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View  = LayoutInflater.from(parent.context).inflate(R.layout.list_item_driver_feedback, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = feedbackList
        // With a null list or an out-of-range position, nothing is bound, so the recycled row
        // keeps its previous text.
        if (list != null && position < list.size) {
            holder.bindFeedback(position, list[position])
        }
    }

    fun setFeedbackList(feedbackList: List<FeedbackList>?) {
        this.feedbackList = feedbackList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return feedbackList?.size ?: 0
    }


    /**
     * Input is elapsed seconds. Example: 400 days = 34,560,000 s, giving "400", so anything a
     * year or older shows its full count of days.
     */
    private fun getDaysAgo(previousTimeStamp :Long):String {
        // All elapsed seconds, including complete years
        val remainingSeconds = previousTimeStamp
        // Integer division drops partial days: 86,399 s gives "0" and 172,800 s gives "2".
        val days = remainingSeconds / (60 * 60 * 24)
        return days.toString()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        init {
            itemView.findViewById<TextView>(id.tvFeedbacktext).typeface = Fonts.primaryTypeface(itemView.context)
            itemView.findViewById<TextView>(id.tvDaysAgo).typeface = Fonts.primaryTypeface(itemView.context)
        }

        fun bindFeedback(position: Int, feedbacklist: FeedbackList)
        {
            itemView.findViewById<TextView>(id.tvFeedbacktext).text = feedbacklist.getReviewDesc()
            // The time difference is treated as milliseconds, converted to seconds, and then
            // passed to getDaysAgo.
            itemView.findViewById<TextView>(id.tvDaysAgo).text = getDaysAgo(TimeUnit.MILLISECONDS.toSeconds(DateOperations.getTimeDifference(DateOperations.getCurrentTime(), feedbacklist.getCreatedAt() ))) +" days ago"
        }
    }

}
