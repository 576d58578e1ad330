/*
 * Lists the shuttle passes on sale: each row shows the name and the price after the currency
 * symbol for Data.autoData's currency. Tapping a row fills this adapter's own private detail sheet
 * with the pass, marked with the false flag. The sheet is shown under the activity's
 * localClassName, so the activity's confirm handler finds it by tag. onPaymentModeUpdated does not
 * reach it, because that call follows only the active tab's adapter.
 */
package product.clicklabs.jugnoo.subscriptions.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.subscriptions.fragment.SubscriptionDetailFragment
import product.clicklabs.jugnoo.subscriptions.models.ShuttleSubscriptionsModel
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class PurchaseShuttleSubscriptionAdapters(
    private val mShuttleSubscription: ArrayList<ShuttleSubscriptionsModel>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Private and reused for every row, so it is filled again on each tap.
     */
    private val detailFragment = SubscriptionDetailFragment.newInstance()

    class SubscriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootView = itemView

        fun getItemView() = rootView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SubscriptionViewHolder) {
            holder.getItemView().findViewById<TextView>(R.id.tv_subscription_name).text =
                mShuttleSubscription[position].getName()
            // The symbol, a space and then getPrice's value.
            holder.getItemView().findViewById<TextView>(R.id.tv_subscription_price).text =
                "${Utils.getCurrencySymbol(Data.autoData.getCurrency())} ${mShuttleSubscription[position].getPrice()}"
            holder.getItemView().setOnClickListener {
                // Taps while the sheet is showing do nothing.
                if (!detailFragment.isAdded) {
                    // False marks the pass as not yet owned; the active list passes true.
                    detailFragment.setSubscription(mShuttleSubscription[position], false)
                    // The tag matches what ShuttleSubscriptions searches for when payment is
                    // confirmed.
                    detailFragment.show(
                        (holder.getItemView().context as AppCompatActivity).supportFragmentManager,
                        (holder.getItemView().context as Activity).localClassName
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_purchase_subscriptions, parent, false)
        return SubscriptionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mShuttleSubscription.size
    }
}
