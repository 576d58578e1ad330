/*
 * Shows referred users' credit transactions in a RecyclerView, one row per transaction with name,
 * phone, ride count, earned amount and a circular avatar. The adapter holds a nullable list that
 * setTransactions replaces whole before redrawing every row. Row clicks go from each view holder
 * back to the adapter through ItemListener, which resolves the adapter position before branching
 * on the clicked view's id.
 */
package product.clicklabs.jugnoo.promotion.adapters

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mimevo.adapters.ItemListener
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.list_item_referred_users.view.*
import product.clicklabs.jugnoo.home.models.CustomerCreditDetailsResponse.CreditTransaction
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class ReferredUsersAdapter(
    private var transactions: List<CreditTransaction>?,
    private val recyclerView: RecyclerView
) :
    RecyclerView.Adapter<ReferredUsersAdapter.ReferredUserViewHolder>(), ItemListener {
    override fun onClickItem(parentView: View, childView: View) {
        val position = recyclerView.getChildAdapterPosition(childView)
        val holder = recyclerView.getChildViewHolder(parentView) as ReferredUserViewHolder
        // NO_POSITION comes back when the row has no current adapter position, such as after a
        // data change but before the next layout.
        if (position != RecyclerView.NO_POSITION) {
            // No item view has a click action yet
            when (childView.id) {
                else -> {}
            }
        }
    }


    override fun onBindViewHolder(holder: ReferredUserViewHolder, position: Int) {
        val view = holder.itemView

        // getItemCount returns 0 for a null list, so binding only runs when transactions is
        // non-null.
        val response: CreditTransaction = transactions!![position]
        view.tvUserName.text = response.getUserName()
        view.tvUserPhoneNo.text = response.getPhoneNo()
        // A ride count of 3 shows as "3 " followed by the localized rides label.
        view.tvRidesCount.text = "${response.getRidesCount()} " + view.context.getString(R.string.referrals_screen_tv_rides)
        view.tvEarnedAmount.text =
            Utils.formatCurrencyAmount(response.getCurrency(), response.getAmount())


        if (!TextUtils.isEmpty(response.getUserImage())) {
            // Picasso resizes in pixels, so 65dp is converted for the screen density. The
            // placeholder and error images are both the default user icon.
            val size = Utils.dpToPx(view.context, 65.0f)
            Picasso.with(view.context).load(response.getUserImage()).transform(CircleTransform()).resize(size, size)
                .placeholder(R.drawable.icon_user).error(R.drawable.icon_user).into(view.ivUserImage)
        } else {
            // Rows are recycled, so the icon is set explicitly here to clear any image left from
            // an earlier binding.
            view.ivUserImage.setImageResource(R.drawable.icon_user)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ReferredUserViewHolder {

        val v: View =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_referred_users, viewGroup, false)
        return ReferredUserViewHolder(v, this)
    }

    /**
     * Passing null empties the list. notifyDataSetChanged rebinds every visible row because no
     * diff is computed.
     */
    fun setTransactions(transactions: List<CreditTransaction>?) {
        this.transactions = transactions
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return transactions?.size ?: 0
    }

    inner class ReferredUserViewHolder(v: View, itemListener: ItemListener) : RecyclerView.ViewHolder(v) {
        init {
            val view = itemView
            // Typefaces are set once per holder at creation rather than on every bind.
            view.tvUserName.setTypeface(Fonts.appTypeface(itemView.context), Typeface.BOLD)
            view.tvUserPhoneNo.setTypeface(Fonts.appTypeface(itemView.context))
            view.tvRidesCount.setTypeface(Fonts.appTypeface(itemView.context))
            view.tvEarnedAmount.setTypeface(Fonts.appTypeface(itemView.context), Typeface.BOLD)

            // The listener sits on the row view itself, so both views passed on to onClickItem are
            // that same row.
            view.setOnClickListener { v -> dispatchItemClick(itemListener, view, v) }
        }

        private fun dispatchItemClick(itemListener: ItemListener, itemView: View, view: View) {
            itemListener.onClickItem(view, itemView)
        }

    }
}
