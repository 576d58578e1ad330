/*
 * Shows the stops of a ride from the caller's list, held by reference. A null entry is a stop not
 * set yet. The last row is labelled as the drop and the others as numbered stops. A row tap always
 * reports its position. An address tap asks for the search only when multiple destinations are
 * enabled.
 */
package product.clicklabs.jugnoo.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.datastructure.MultiDestDatum
import product.clicklabs.jugnoo.white.R

/**
 * The stops of a ride, the drop last. A tap on a stop's address opens the search for it (when
 * multiple destinations are enabled); a tap on the row reports the stop.
 */
class MultipleDestAdapter(
    private val context: Context,
    private val listener: MultiDestClickListener,
    private val stops: ArrayList<MultiDestDatum?>,
    private val multipleDestinationsEnabled: Boolean
) : RecyclerView.Adapter<MultipleDestAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_search_result, parent, false))

    override fun getItemCount() = stops.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val stop = stops[position]
        // Numbers are 1-based and only the last row is the drop. Three entries read Stop 1, Stop
        // 2, Drop; a single entry reads Drop.
        holder.label.text = if (position == stops.size - 1) context.getString(R.string.multi_stops_tv_drop)
            else context.getString(R.string.multi_stops_tv_stop_format, (position + 1).toString())
        // A null stop, or a stop with a null address, shows the add-stop prompt.
        holder.address.text = stop?.dropAddress ?: context.getString(R.string.multi_stops_tv_add_stop)
        // Position read at tap time, so it matches the list even after rows move.
        holder.itemView.setOnClickListener { listener.onStopClick(holder.adapterPosition) }
        // The address has its own listener, so a tap on it calls only onStopSearchClick, and only
        // while multiple destinations are enabled.
        holder.address.setOnClickListener {
            if (multipleDestinationsEnabled) listener.onStopSearchClick(holder.adapterPosition)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.textViewSearchName)
        val address: TextView = view.findViewById(R.id.textViewSearchAddress)
    }

    interface MultiDestClickListener {
        fun onStopClick(pos: Int)
        fun onStopSearchClick(pos: Int)
    }
}
