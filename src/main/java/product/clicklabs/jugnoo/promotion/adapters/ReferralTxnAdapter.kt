/*
 * Holds a mixed list of referred users and referral credits and binds each row by its runtime type
 * into one shared layout. setList replaces everything and redraws every row. For both types all
 * four text views are set on each bind, so a recycled row shows nothing left over from the other
 * type. A tap hands the bound item itself to the callback, not its position.
 */
package product.clicklabs.jugnoo.promotion.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.promotion.models.ReferralTxnResponse
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

/**
 * Rows of the referral transactions screen: referred people (name, phone, date) or referral
 * credits (description, amount, date). A tap hands the row's item to the callback.
 */
class ReferralTxnAdapter(private val activity: Activity, private val currency: String?,
                         private val callback: (Any) -> Unit) : RecyclerView.Adapter<ReferralTxnAdapter.TxnViewHolder>() {

    /**
     * Owned copy: setList copies the given list in, so later changes to the caller's list do not
     * reach the adapter.
     */
    private val items = ArrayList<Any>()
    private var pageNumber = 0

    fun setList(list: List<Any>, pageNumber: Int) {
        items.clear()
        items.addAll(list)
        this.pageNumber = pageNumber
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TxnViewHolder {
        return TxnViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_referral_txn, parent, false))
    }

    override fun onBindViewHolder(holder: TxnViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is ReferralTxnResponse.ReferralUser -> {
                holder.tvTitle.text = item.userName ?: ""
                holder.tvSubtitle.text = item.phoneNo ?: ""
                holder.tvAmount.text = ""
                holder.tvDate.text = item.date ?: ""
            }
            is ReferralTxnResponse.ReferralTxn -> {
                holder.tvTitle.text = item.description ?: ""
                holder.tvSubtitle.text = ""
                // A missing amount is shown as zero in the adapter's currency.
                holder.tvAmount.text = Utils.formatCurrencyAmount(currency, item.amount ?: 0.0, false)
                holder.tvDate.text = item.date ?: ""
            }
        }
        // The lambda captures this bind's item, so the callback gets what the row showed when last
        // bound.
        holder.itemView.setOnClickListener { callback(item) }
    }

    override fun getItemCount(): Int = items.size

    inner class TxnViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvSubtitle: TextView = view.findViewById(R.id.tvSubtitle)
        val tvAmount: TextView = view.findViewById(R.id.tvAmount)
        val tvDate: TextView = view.findViewById(R.id.tvDate)

        init {
            tvTitle.typeface = Fonts.regular(activity)
        }
    }
}
