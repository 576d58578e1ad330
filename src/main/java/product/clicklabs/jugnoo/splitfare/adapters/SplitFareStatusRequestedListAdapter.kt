/*
 * Shows the same rows as SplitFareRequestedListAdapter, built from its ViewHolder and layout and
 * labelled through its statusText, so both lists look alike; only the type of the host fragment
 * differs.
 */
package product.clicklabs.jugnoo.splitfare.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.splitfare.dao.apis.SplitFareRequestedDataItem
import product.clicklabs.jugnoo.splitfare.fragments.SplitFareStatusListFragment
import product.clicklabs.jugnoo.white.R

/** Each share of a split fare with its status, as the ride's owner sees them. */
class SplitFareStatusRequestedListAdapter(private val items: List<SplitFareRequestedDataItem>, private val fragment: SplitFareStatusListFragment) :
    RecyclerView.Adapter<SplitFareRequestedListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SplitFareRequestedListAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_split_fare_person, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SplitFareRequestedListAdapter.ViewHolder, position: Int) {
        val item = items[position]
        holder.tvPhone.text = item.phoneNo
        // The status labels come from the shared mapping, so an unknown status shows as pending
        // here as well.
        holder.tvStatus.text = SplitFareRequestedListAdapter.statusText(holder.itemView, item.status)
    }
}
