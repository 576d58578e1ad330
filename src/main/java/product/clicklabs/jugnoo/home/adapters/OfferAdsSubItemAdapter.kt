/*
 * Supplies three sub-ad cards for one row of OfferAdsAdapter, each sized from the screen width and
 * holding an action button. A button tap goes from the holder to this adapter's onClickItem, which
 * reports the tap through OfferSubAdsListener. The card width is set once in each holder's
 * constructor from the display metrics.
 */
package product.clicklabs.jugnoo.home.adapters

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.mimevo.adapters.ItemListener
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class OfferAdsSubItemAdapter(
    val activity: Activity,
    private val rv: RecyclerView,
    private val listener: OfferSubAdsListener
) : RecyclerView.Adapter<OfferAdsSubItemAdapter.OfferAdsSubItemViewHolder>(), ItemListener {
    /**
     * The holder passes itemView as parent and the button as child, so dispatch is on the child's
     * id. The listener always receives 1, whatever card was tapped.
     */
    override fun onClickItem(parent: View?, child: View?) {
        when (child!!.id) {
            R.id.btnAction -> listener.onSubAdClicked(1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferAdsSubItemViewHolder {
        return OfferAdsSubItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_view_sub_ads, parent, false),
            this
        )
    }

    override fun getItemCount(): Int {
        return 3
    }

    override fun onBindViewHolder(holder: OfferAdsSubItemViewHolder, position: Int) {

    }

    inner class OfferAdsSubItemViewHolder(itemView: View, itemListener: ItemListener) :
        RecyclerView.ViewHolder(itemView) {
        private val actionButton: Button = itemView.findViewById(R.id.btnAction)
        private val subAdsContainer: ConstraintLayout = itemView.findViewById(R.id.clSubAdds)

        init {
            actionButton.setOnClickListener {
                itemListener.onClickItem(itemView, actionButton)
            }
            val dm = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(dm)
            val width = dm.widthPixels
            // Each card is the screen width minus 120 dp. For example, a 1080 px wide screen at
            // density 3 gives 1080 − 360 = 720 px, which leaves part of the next card visible.
            subAdsContainer.layoutParams.width = width - Utils.dpToPx(activity, 120)
        }
    }

    interface OfferSubAdsListener {
        fun onSubAdClicked(itemPosition: Int)
    }
}
