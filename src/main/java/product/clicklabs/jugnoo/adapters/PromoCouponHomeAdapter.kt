/*
 * Shows promo and coupon cards and lets the user pick one, with the chosen coupon held by the
 * Callback rather than the adapter. Taps on a card or its description reach onClickItem through
 * ItemListener. onClickItem maps the row view to a position and looks up the PromoCoupon. A card
 * tap asks the callback for the current selection, then either clears it or selects the tapped
 * offer, and finally redraws every card. Binding asks getSelectedCoupon again to decide which card
 * gets the selected background and tick. A description tap opens a styled dialog with the coupon's
 * description or the promotion's terms.
 */
package product.clicklabs.jugnoo.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mimevo.adapters.ItemListener
import com.mimevo.utils.applyTextStyle
import kotlinx.android.synthetic.main.list_item_promo_home.view.*
import product.clicklabs.jugnoo.datastructure.CouponInfo
import product.clicklabs.jugnoo.datastructure.PromoCoupon
import product.clicklabs.jugnoo.datastructure.PromotionInfo
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class PromoCouponHomeAdapter(private val activity: Activity, private val rv: RecyclerView,
                             offerList : ArrayList<PromoCoupon>,
                             private val callback: Callback) : RecyclerView.Adapter<PromoCouponHomeAdapter.ViewHolderOffer>(),
    ItemListener {

    /**
     * Assigning a new list redraws all cards; changes made in place need a separate notify.
     */
    var offerList = offerList
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private val inflater: LayoutInflater

    interface Callback {
        fun onCouponSelected(position: Int, offer: PromoCoupon?) : Boolean
        fun getSelectedCoupon(): PromoCoupon?
    }

    init {
        inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onClickItem(v: View?, dhView: View?) {
        // The row view, not the tapped child, gives the position, so clicks on clRoot and on
        // tvPromoDescription map to the same item.
        val position = rv.getChildLayoutPosition(dhView!!)
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        when (v?.id) {
            R.id.clRoot -> {
                val offer = offerList[position]
                // tapping the already selected coupon clears the selection
                if (callback.getSelectedCoupon() != null) {
                    // isSameCoupon decides the match, not object identity. A tap on the selected
                    // card sends (-1, null), and a tap on any other card replaces the selection.
                    if (callback.getSelectedCoupon()!!.isSameCoupon(offer)) {
                        callback.onCouponSelected(-1, null)
                    } else {
                        callback.onCouponSelected(position, offer)
                    }
                } else {
                    callback.onCouponSelected(position, offer)
                }
                // Every card is rebound because both the previously selected and the newly
                // selected card must change background. bind reads the new selection from the
                // callback.
                notifyDataSetChanged()
            }
            R.id.tvPromoDescription -> {
                val offer = offerList[position]
                // CouponInfo shows its description and PromotionInfo its termsAndConds, with the
                // last dialog flag set differently. Any other PromoCoupon type opens nothing.
                if (offer is CouponInfo) {
                    DialogPopup.showStyledMessage(activity, "", offer.description,
                        true, true, false)
                } else if (offer is PromotionInfo) {
                    DialogPopup.showStyledMessage(activity, "", offer.termsAndConds,
                        true, true, true)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolderOffer {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_promo_home, parent, false)
        return ViewHolderOffer(itemView, this)
    }

    override fun onBindViewHolder(holder: ViewHolderOffer, position: Int) {
        val offer = offerList[position]
        holder.bind(offer)
    }

    override fun getItemCount(): Int {
        return offerList.size
    }


    inner class ViewHolderOffer(view: View, listener: ItemListener) :
        RecyclerView.ViewHolder(view) {

        init {

            itemView.tvPromoTitle.let {
                // The title typeface is applied here and again in bind, so every rebind resets it
                // to the bold title font.
                it.setTypeface(Fonts.titleFont(activity), Typeface.BOLD)
                it.applyTextStyle()
            }

            itemView.tvPromoDescription.let {
                it.typeface = Fonts.descriptionFont(activity)
                it.setOnClickListener { v ->
                    listener.onClickItem(v, this.itemView)
                }
            }
            itemView.clRoot.let {
                it.setOnClickListener { v ->
                    listener.onClickItem(v, this.itemView)
                }
            }

        }

        fun bind(promoCoupon: PromoCoupon) {
            itemView.apply {
                // Cards other than the first get an 8dp left margin converted to pixels. The check
                // uses the holder's adapterPosition at bind time.
                if (adapterPosition != 0) {
                    val marginLayoutParams = clRoot.layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.setMargins(Utils.dpToPx(itemView.context,
                        8f), 0, 0, 0)
                    clRoot.layoutParams = marginLayoutParams
                }

                tvPromoTitle.text = promoCoupon.title
                // A benefitType of 3 shows the cashback icon; any other value shows the generic
                // offer icon.
                if(3 == promoCoupon.benefitType) {
                    ivPromoSelected.setImageResource(R.drawable.ic_cashback)
                } else {
                    ivPromoSelected.setImageResource(R.drawable.ic_offer_new_home)
                }
                tvPromoTitle.setTypeface(Fonts.titleFont(activity), Typeface.BOLD)

                // Selection is matched against the callback on each bind. For example, after the
                // user picks the second card, only that card has the themed 7dp stroke background
                // and a visible tick.
                if (callback.getSelectedCoupon() != null && callback.getSelectedCoupon()!!.isSameCoupon(promoCoupon)) {
                        clRoot.setBackgroundResource(R.drawable.background_cornered_theme_stroke_white_in_7dp_radius)
                        ivSelected.visibility = View.VISIBLE
                } else {
                    clRoot.setBackgroundResource(R.drawable.background_white_rounded_bordered_7dp)
                    ivSelected.visibility = View.GONE
                }
            }
        }
    }
}
