/*
 * Lists saved Stripe cards as radio-style rows, keeping the selection in each StripeCardData's
 * selected flag. A tap reaches onClickItem through the holder's click listener. onClickItem clears
 * every flag, sets the tapped card's flag, reports the card and its position to OnSelectedCallback
 * and redraws all rows. restoreSelection rebuilds the flags from the card id stored in Prefs under
 * "selected_stripe_card", and clearSelection unselects every card.
 */
package product.clicklabs.jugnoo.adapters

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mimevo.adapters.ItemListener
import java.util.ArrayList
import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.stripe.model.StripeCardData
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.wallet.WalletCore
import product.clicklabs.jugnoo.white.R

class StripeCardAdapter(
    private var stripeData: ArrayList<StripeCardData>?,
    private val recyclerView: RecyclerView,
    private val typeface: Typeface?,
    private val onSelectedCallback: OnSelectedCallback,
    private val activity: Activity
) : RecyclerView.Adapter<StripeCardAdapter.ViewHolderStripeCards>(), ItemListener {

    override fun onClickItem(v: View?, view: View?) {
        // The holder passes its itemView, so the layout position indexes stripeData. Clearing all
        // flags before setting one keeps at most one card selected.
        val position = recyclerView.getChildLayoutPosition(view!!)
        if (position != RecyclerView.NO_POSITION) {
            for (stripeCardData in stripeData!!) {
                stripeCardData.selected = false
            }
            stripeData!![position].selected = true
            onSelectedCallback.onCardSelected(stripeData!![position], position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return stripeData?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolderStripeCards, position: Int) {
        holder.bind(
            stripeData!![position].last4,
            stripeData!![position].selected, position
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderStripeCards {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_stripe_card, parent, false)
        return ViewHolderStripeCards(view, this)
    }

    interface OnSelectedCallback {
        fun onCardSelected(stripeCardData: StripeCardData, position: Int)
    }

    inner class ViewHolderStripeCards(view: View, listener: ItemListener) :
        RecyclerView.ViewHolder(view) {
        fun bind(lastFour: String, isSelected: Boolean, position: Int) {
            itemView.findViewById<TextView>(id.tvStripeCardName)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (isSelected) R.drawable.ic_radio_tick_green else R.drawable.ic_radio_empty_grey,
                    0,
                    0,
                    0
                )
            // The brand icon is read from stripeData at the bound position, while the masked
            // number comes from the lastFour argument. Both come from the same list entry.
            itemView.findViewById<TextView>(id.tvStripeCardNumber)
                .setCompoundDrawablesWithIntrinsicBounds(
                    WalletCore.getCardBrandIcon(stripeData!![position].brand),
                    0,
                    0,
                    0
                )
            itemView.findViewById<TextView>(id.tvStripeCardNumber).setText(
                WalletCore.maskCardNumber(
                    activity, lastFour
                )
            )
        }

        /**
         * The typeface and click listener are set once per holder. Reporting itemView lets
         * onClickItem find the row's position.
         */
        init {
            if (typeface != null) {
                itemView.findViewById<TextView>(id.tvStripeCardName)
                    .setTypeface(typeface)
            }
            itemView.findViewById<LinearLayout>(id.linearStripe)
                .setOnClickListener { v: View? -> listener.onClickItem(v, itemView) }
        }
    }

    fun restoreSelection() {
        if (stripeData != null) {
            // A card is marked selected only if its id equals the stored id. When no card matches,
            // every card ends up unselected.
            val selectedCardId = Prefs.with(activity).getString("selected_stripe_card", "0")
            for (i in stripeData!!.indices) {
                stripeData!![i].selected = stripeData!![i].id == selectedCardId
            }
            notifyDataSetChanged()
        }
    }

    fun clearSelection() {
        // Only the in-memory flags change and the stored id in Prefs is left as it is, so a later
        // restoreSelection selects that saved card again.
        for (i in stripeData!!) i.selected = false
        notifyDataSetChanged()
    }


}
