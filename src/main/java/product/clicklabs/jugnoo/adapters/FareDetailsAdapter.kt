/*
 * Shows the fare card from one mixed list whose entries are told apart by their class. Vehicle
 * headings get type 0, fares type 1, and everything else type 2 with the shared recent-text
 * layout. One holder class serves all three layouts and keeps every lookup nullable.
 */
package product.clicklabs.jugnoo.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.white.R

/** A vehicle heading of the fare card. */
data class FareVehicle(val name: String)

/** One fare of a vehicle: what it is and its amount. */
data class FareItem(val name: String, val value: String)

/** The closing note of the fare card. */
data class FareExtra(val text: String)

/** The fare card: vehicle headings, their fares and a closing note, in one list. */
class FareDetailsAdapter(private val items: ArrayList<Any>) : RecyclerView.Adapter<FareDetailsAdapter.ViewHolder>() {

    /**
     * The list order is the card order. Any entry that is neither a vehicle nor a fare gets type
     * 2, but binding fills in text only for FareExtra.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is FareVehicle -> 0
        is FareItem -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = when (viewType) {
            0 -> R.layout.list_item_fare_vehicle
            1 -> R.layout.list_item_fare_item
            else -> R.layout.list_item_recent_text
        }
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The ?. calls skip any view the inflated layout lacks.
        when (val item = items[position]) {
            is FareVehicle -> holder.name?.text = item.name
            is FareItem -> {
                holder.name?.text = item.name
                holder.value?.text = item.value
            }
            is FareExtra -> holder.text?.text = item.text
        }
    }

    /**
     * findViewById returns null for an id missing from the inflated layout, which is why all three
     * fields are nullable.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView? = view.findViewById(R.id.tvFareName)
        val value: TextView? = view.findViewById(R.id.tvFareValue)
        val text: TextView? = view.findViewById(R.id.textViewRecentText)
    }
}
