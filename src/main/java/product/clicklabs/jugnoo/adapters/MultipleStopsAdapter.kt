/*
 * Shows an editable list of trip stops and turns taps on a stop into calls on a
 * MultipleStopsListener. Each row's drop text and remove icon send their clicks back to the
 * adapter through ItemListener.onClickItem, passing the row view. The adapter turns that row view
 * into a layout position and looks up the stop in multiDestData. Binding reads each stop's reached
 * flag and asks the listener whether the stop is highlighted and whether the trip is a round trip.
 * Replacing multiDestData redraws every row.
 */
package product.clicklabs.jugnoo.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mimevo.adapters.ItemListener
import kotlinx.android.synthetic.main.list_item_multiple_stop.view.*
import product.clicklabs.jugnoo.datastructure.MultiDestDatum
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class MultipleStopsAdapter(private val recyclerView: RecyclerView, val listener: MultipleStopsListener) : RecyclerView.Adapter<MultipleStopsAdapter.ViewHolderStop>(), ItemListener {

    /**
     * Null means an empty list. Only assigning a new list triggers notifyDataSetChanged, so
     * changing the list in place leaves rows stale until the caller notifies.
     */
    var multiDestData: ArrayList<MultiDestDatum>? = null
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    /**
     * Receives the stop clicks and decides how each stop is shown.
     *
     */
    interface MultipleStopsListener {
        fun onDropStop(position: Int, item: MultiDestDatum)
        fun onRemoveStop(position: Int, item: MultiDestDatum)
        fun isRoundTrip(): Boolean
        fun isHighlighted(item: MultiDestDatum): Boolean
    }

    override fun onClickItem(v: View?, dhView: View?) {
        val position: Int
        if (dhView != null && v != null && multiDestData != null) {
            // The position comes from the row view passed by the holder, not from the tapped
            // child. It is NO_POSITION while the row is detached or waiting for layout, so the tap
            // is dropped.
            position = recyclerView.getChildLayoutPosition(dhView)
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            when (v.id) {
                R.id.ivRemoveStop -> {
                    val item = multiDestData!![position]
                    listener.onRemoveStop(position, item)
                }
                R.id.tvDrop -> {
                    // Taps on the drop text of a reached stop are ignored. The remove icon needs
                    // no such check because bind hides it for reached stops.
                    if (!multiDestData!![position].isReached) {
                        val item = multiDestData!![position]
                        listener.onDropStop(position, item)
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolderStop {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_multiple_stop, parent, false)
        return ViewHolderStop(itemView, this)
    }

    override fun onBindViewHolder(holder: ViewHolderStop, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return if (multiDestData == null) 0 else multiDestData!!.size
    }


    inner class ViewHolderStop(view: View, listener: ItemListener) : RecyclerView.ViewHolder(view) {

        /**
         * Here listener is the constructor's ItemListener, which is the adapter itself as passed
         * from onCreateViewHolder. Both views forward their own view plus itemView, so onClickItem
         * can tell the button apart from the row.
         */
        init {
            itemView.tvDrop.let {
                it.typeface = Fonts.regularFont(itemView.tvDrop.context)
                it.setOnClickListener { v ->
                    listener.onClickItem(v, this.itemView)
                }
            }
            itemView.ivRemoveStop.let {
                it.setOnClickListener { v ->
                    listener.onClickItem(v, this.itemView)
                }
            }
        }

        fun bind(position: Int) {
            if (multiDestData != null) {
                val multipleDest = multiDestData!![position]

                multipleDest.run {
                    itemView.tvDrop.text = dropAddress
                    itemView.tvDrop.hint =
                        itemView.tvDrop.context.getString(R.string.multi_stops_screen_tv_add_a_stop)

                    // A reached stop is drawn with the plain background at 0.8 alpha and cannot be
                    // removed. Pending stops are fully opaque and keep the remove icon.
                    if (isReached) {
                        itemView.tvDrop.setBackgroundResource(R.drawable.bg_white_r_b_new)
                        itemView.tvDrop.alpha = 0.8F
                        itemView.ivRemoveStop.visibility = View.GONE
                    } else {
                        // The adapter's listener is named explicitly here to choose the
                        // blue-bordered background for highlighted stops.
                        val bgType:Int =
                            if (this@MultipleStopsAdapter.listener.isHighlighted(multipleDest))
                                R.drawable.bg_white_rblue_b_new else R.drawable.bg_white_r_b_new
                        itemView.tvDrop.setBackgroundResource(bgType)
                        itemView.tvDrop.alpha = 1f
                        itemView.ivRemoveStop.visibility = View.VISIBLE
                    }

                    // The dash above a stop is hidden only for the first row of a round trip;
                    // every other row shows it.
                    itemView.viewDashDropTop.visibility =
                        if (listener.isRoundTrip() && position == 0) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
