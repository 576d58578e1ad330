/*
 * Binds each received request's message and sends Accept and Reject taps to the fragment's view
 * model, marking the answer as coming from the invited user. The adapter keeps the list it was
 * given, so that list and this adapter must change together.
 */
package product.clicklabs.jugnoo.splitfare.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.splitfare.common.SplitFareCommons
import product.clicklabs.jugnoo.splitfare.dao.pushes.SplitFarePushRequest
import product.clicklabs.jugnoo.splitfare.fragments.SplitFareRequestListFragment
import product.clicklabs.jugnoo.white.R

/** Requests from others to share their fare: each can be accepted or rejected. */
class SplitFareRequestAdapter(private val items: ArrayList<SplitFarePushRequest>, private val fragment: SplitFareRequestListFragment) :
    RecyclerView.Adapter<SplitFareRequestAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_split_fare_request, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvMessage.text = item.message
        // The listeners are set on every bind and replace the ones left from the holder's previous
        // row.
        holder.tvAccept.setOnClickListener { answer(holder, SplitFareCommons.splitFareSharedStatus.ACCEPTED) }
        holder.tvReject.setOnClickListener { answer(holder, SplitFareCommons.splitFareSharedStatus.REJECTED) }
    }

    private fun answer(holder: ViewHolder, status: SplitFareCommons.splitFareSharedStatus) {
        // The position is read at tap time rather than captured at bind, so the answer goes to the
        // row the holder shows now. That position is passed on with the answer. NO_POSITION means
        // the holder is no longer laid out, and the tap is then dropped.
        val pos = holder.adapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        val item = items[pos]
        fragment.viewModel.sendRideShareStatus(item.engagementId ?: "", item.sharedEngagementId ?: "",
            SplitFareCommons.spitFareUserType.INVITED, status, pos)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvMessage: TextView = view.findViewById(R.id.tvSplitFareRequestMessage)
        val tvAccept: TextView = view.findViewById(R.id.tvSplitFareAccept)
        val tvReject: TextView = view.findViewById(R.id.tvSplitFareReject)
    }
}
