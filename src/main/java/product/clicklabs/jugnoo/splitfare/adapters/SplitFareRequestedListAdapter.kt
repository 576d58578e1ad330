/*
 * Binds each person's phone number and a status label. The mapping from status to label lives in
 * statusText, which the owner's status list also uses, so changing it changes both screens.
 */
package product.clicklabs.jugnoo.splitfare.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.splitfare.common.SplitFareCommons
import product.clicklabs.jugnoo.splitfare.dao.apis.SplitFareRequestedDataItem
import product.clicklabs.jugnoo.splitfare.fragments.SplitFareListFragment
import product.clicklabs.jugnoo.white.R

/** The people a ride's fare is split with, each with the state of their share. */
class SplitFareRequestedListAdapter(private val items: List<SplitFareRequestedDataItem>, private val fragment: SplitFareListFragment) :
    RecyclerView.Adapter<SplitFareRequestedListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_split_fare_person, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvPhone.text = item.phoneNo
        holder.tvStatus.text = statusText(holder.itemView, item.status)
    }

    /**
     * Shared with SplitFareStatusRequestedListAdapter, which builds it from the same layout. These
     * view ids must exist in that layout for both adapters to work.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvPhone: TextView = view.findViewById(R.id.tvSplitFarePhone)
        val tvStatus: TextView = view.findViewById(R.id.tvSplitFareStatus)
    }

    companion object {
        /** The label of a share's status: pending, accepted or rejected. */
        @JvmStatic
        fun statusText(view: View, status: Int): String {
            return view.context.getString(
                when (status) {
                    SplitFareCommons.splitFareSharedStatus.ACCEPTED.pSplitFareSharedStatus -> R.string.split_fare_status_accepted
                    SplitFareCommons.splitFareSharedStatus.REJECTED.pSplitFareSharedStatus -> R.string.split_fare_status_rejected
                    else -> R.string.split_fare_status_pending
                }
            )
        }
    }
}
