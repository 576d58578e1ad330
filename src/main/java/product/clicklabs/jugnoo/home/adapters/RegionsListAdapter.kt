/*
 * Holds only the Region rows of a mixed list and binds name, ETA, an optional fare and the icon,
 * highlighting the region equal to callback.selectedRegion. The selection lives in the callback: a
 * tap calls onRegionSelected, and when that returns true every row is rebound and the list scrolls
 * to the tapped row. recyclerView is used only for that scroll.
 */
package product.clicklabs.jugnoo.home.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import product.clicklabs.jugnoo.home.models.Region
import product.clicklabs.jugnoo.white.R

/**
 * The vehicles (regions) of the booking sheet: icon, name, ETA and, once estimated, the fare.
 * Tapping a row asks the callback to select that region; the selected one is highlighted.
 */
class RegionsListAdapter(private val recyclerView: RecyclerView, private val callback: Callback) :
    RecyclerView.Adapter<RegionsListAdapter.ViewHolder>() {

    private val items = ArrayList<Region>()

    /** Keeps only the regions of the list (the filtered list may hold other rows). */
    fun setItems(list: ArrayList<Any>?) {
        items.clear()
        // Non-Region items are dropped, and a null list leaves the adapter empty.
        list?.forEach { if (it is Region) items.add(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_region, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val region = items[position]
        holder.tvRegionName.text = region.regionName
        // An ETA beginning with "-" shows a plain dash; any other value is placed into the minutes
        // format, for example "5" into region_list_tv_eta_min_format.
        holder.tvRegionEta.text = if (region.eta.startsWith("-")) "-" else
            holder.itemView.context.getString(R.string.region_list_tv_eta_min_format, region.eta)
        val fare = region.regionFare
        // Without a fare the text is cleared and the view hidden; with one, the region's display
        // type and the region itself go to the fare's formatter.
        holder.tvRegionFare.text = fare?.getEstimatedFareText(region.fareDisplayType, region, false) ?: ""
        holder.tvRegionFare.visibility = if (fare == null) View.GONE else View.VISIBLE
        // With a URL the remote icon loads over the local placeholder; without one the local icon
        // is set directly.
        if (!TextUtils.isEmpty(region.images.iconUrl)) {
            Picasso.with(holder.itemView.context).load(region.images.iconUrl).placeholder(region.placeholderIcon).into(holder.ivRegionIcon)
        } else {
            holder.ivRegionIcon.setImageResource(region.placeholderIcon)
        }
        // Kotlin's == calls equals, so the match follows Region's equals, and a null selection
        // matches nothing. Background 0 clears the highlight, which reused holders need.
        val selected = region == callback.selectedRegion
        holder.itemView.isSelected = selected
        holder.itemView.setBackgroundResource(if (selected) R.drawable.bg_region_selected else 0)
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            // Rebinds all rows so both the old and the new selection redraw, then scrolls the
            // tapped row into view.
            if (pos != RecyclerView.NO_POSITION && callback.onRegionSelected(items[pos])) {
                notifyDataSetChanged()
                recyclerView.smoothScrollToPosition(pos)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivRegionIcon: ImageView = itemView.findViewById(R.id.ivRegionIcon)
        val tvRegionName: TextView = itemView.findViewById(R.id.tvRegionName)
        val tvRegionEta: TextView = itemView.findViewById(R.id.tvRegionEta)
        val tvRegionFare: TextView = itemView.findViewById(R.id.tvRegionFare)
    }

    interface Callback {
        val selectedRegion: Region?
        fun onRegionSelected(region: Region): Boolean
    }
}
