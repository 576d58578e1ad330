/*
 * Shows a region's packages as RecyclerView rows, each with the package name in the given distance
 * unit and its fixed fare in the given currency. The adapter keeps no selection of its own. Each
 * bind asks the callback's getSelectedPackage and compares package ids, so a row is highlighted
 * only when the ids match. A tap reports the package to the callback and then rebinds every row,
 * which moves the highlight from the old row to the new one.
 */
package product.clicklabs.jugnoo.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.retrofit.model.Package
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

/** The packages of a rental / outstation region with their fixed fare; a tap selects one. */
class RegionPackagesAdapter(
    private val context: Context,
    private val packages: ArrayList<Package>,
    private val currency: String?,
    private val distanceUnit: String?,
    private val recyclerView: RecyclerView,
    private val typeface: Typeface?,
    private val callback: OnSelectedCallback
) : RecyclerView.Adapter<RegionPackagesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_region_package, parent, false))

    override fun getItemCount() = packages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pkg = packages[position]
        holder.tvName.text = pkg.getDisplayName(distanceUnit)
        // A package with no fixed fare shows a zero amount instead of failing.
        holder.tvFare.text = Utils.formatCurrencyAmount(currency, pkg.fareFixed ?: 0.0, false)
        if (typeface != null) holder.tvName.typeface = typeface
        val selected = callback.getSelectedPackage()?.packageId == pkg.packageId
        holder.itemView.isSelected = selected
        // Resource 0 clears the background. This is needed because a recycled row may still carry
        // the highlight from an earlier bind.
        holder.itemView.setBackgroundResource(if (selected) R.drawable.bg_region_selected else 0)
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not at bind time, because rows can move.
            // NO_POSITION means the holder is no longer tied to an item, so the tap is ignored.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                callback.onPackageSelected(packages[pos])
                // The whole list is rebound, not just this row, because the previously selected
                // row must also lose its highlight.
                notifyDataSetChanged()
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvPackageName)
        val tvFare: TextView = view.findViewById(R.id.tvPackageFare)
    }

    interface OnSelectedCallback {
        fun onPackageSelected(selectedPackage: Package)
        fun getSelectedPackage(): Package?
    }
}
