/*
 * Shows a copy of the coupon list and ticks the row whose coupon the callback reports as selected,
 * compared with isSameCoupon. The adapter keeps no selection of its own: a tap passes the position
 * and coupon to the callback, and only when it returns true are all rows rebound so the tick
 * moves. setCoupons replaces the copy and rebinds every row.
 */
package product.clicklabs.jugnoo.home.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.datastructure.PromoCoupon
import product.clicklabs.jugnoo.white.R

/** The offers of the coupon sheet; the selected one is ticked, a tap asks the callback to select it. */
class PromoCouponsAdapter(
    private val activity: Activity,
    private val recyclerView: RecyclerView,
    coupons: ArrayList<PromoCoupon>,
    private val callback: Callback
) : RecyclerView.Adapter<PromoCouponsAdapter.ViewHolder>() {

    /**
     * A copy, so later changes to the caller's list do not alter the rows behind the adapter's
     * back.
     */
    private val coupons = ArrayList<PromoCoupon>(coupons)

    fun setCoupons(list: ArrayList<PromoCoupon>) {
        coupons.clear()
        coupons.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_promo_coupon_offer, parent, false))

    override fun getItemCount() = coupons.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val coupon = coupons[position]
        holder.tvTitle.text = coupon.getTitle()
        holder.tvDescription.text = coupon.getDescription(activity)
        // Asked on every bind, so the tick always follows the callback's current selection.
        val selected = callback.getSelectedCoupon()
        holder.ivTick.visibility = if (selected != null && selected.isSameCoupon(coupon)) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // The position is read at click time, not bind time; NO_POSITION, as during a removal,
            // ignores the tap.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION && callback.onCouponClicked(pos, coupons[pos])) {
                notifyDataSetChanged()
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvCouponTitle)
        val tvDescription: TextView = view.findViewById(R.id.tvCouponDescription)
        val ivTick: View = view.findViewById(R.id.ivCouponTick)
    }

    interface Callback {
        /**
         * Returns true when the selection changed and the list should be redrawn.
         */
        fun onCouponClicked(position: Int, coupon: PromoCoupon?): Boolean
        fun getSelectedCoupon(): PromoCoupon?
        /** The same as getSelectedCoupon, for the star checkout. */
        fun getSelectedPromoCoupon(): PromoCoupon? = getSelectedCoupon()
    }
}
