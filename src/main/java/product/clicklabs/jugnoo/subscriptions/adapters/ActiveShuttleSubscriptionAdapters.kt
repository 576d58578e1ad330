/*
 * Lists the user's active shuttle passes: each row shows the name, the price after the currency
 * symbol for Data.autoData's currency, and the used count when there is one. Tapping a row fills
 * one shared SubscriptionDetailFragment with that pass, marked with the true flag. The sheet is
 * shown under the hosting activity's localClassName, the tag ShuttleSubscriptions searches when
 * payment is confirmed. The sheet is public so ShuttleSubscriptions can refresh its payment mode.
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

class ActiveShuttleSubscriptionAdapters(
    private val mShuttleSubscription: ArrayList<ShuttleSubscriptionsModel>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One sheet serves every row and is filled again on each tap, so all taps share its state.
     */
    val detailFragment = SubscriptionDetailFragment.newInstance()

    /**
     * Keeps only the row root; its child views are looked up again on every bind.
     */
    class SubscriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootView = itemView
        fun getItemView() = rootView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only this holder type is ever created, so other holders are left as they are.
        if (holder is SubscriptionViewHolder) {
            holder.getItemView().findViewById<TextView>(R.id.tv_subscription_name).text =
                mShuttleSubscription[position].getName()
            // The symbol, a space and then getPrice's value, so a price of "499" shows as the
            // symbol, a space and 499.
            holder.getItemView()
                .findViewById<TextView>(R.id.tv_subscription_price).text =
                "${Utils.getCurrencySymbol(Data.autoData.getCurrency())} ${mShuttleSubscription[position].getPrice()}"
            // Rows with a null or empty used count hide tv_subscription_used; rows that do have
            // a count are made visible.
            if (!mShuttleSubscription[position].getUsedCount().isNullOrEmpty()) {

                holder.getItemView()
                    .findViewById<TextView>(R.id.tv_subscription_used).text =
                    holder.itemView.context.getString(
                        R.string.shuttle_subscription_screen_tv_no_of_used_format,
                        mShuttleSubscription[position].getUsedCount()
                    )
                holder.getItemView()
                    .findViewById<TextView>(R.id.tv_subscription_used).visibility = View.VISIBLE
            } else {
                holder.getItemView()
                    .findViewById<TextView>(R.id.tv_subscription_used).visibility = View.GONE
            }
            holder.getItemView().setOnClickListener {
                // While the sheet is on screen further taps are ignored, so a double tap cannot
                // show it twice.
                if (!detailFragment.isAdded) {
                    // True marks the pass as one the user already owns; the purchase list passes
                    // false.
                    detailFragment.setSubscription(mShuttleSubscription[position], true)
                    // The tag must match the one
                    // ShuttleSubscriptions.onPaymentModeConfirmationClicked searches for, or its
                    // cast fails.
                    detailFragment.show(
                        (holder.getItemView().context as AppCompatActivity).supportFragmentManager,
                        (holder.getItemView().context as Activity).localClassName
                    )
                }
            }
        }
    }

    /**
     * There is a single view type, so viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_active_subscriptions, parent, false)
        return SubscriptionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mShuttleSubscription.size
    }
}
