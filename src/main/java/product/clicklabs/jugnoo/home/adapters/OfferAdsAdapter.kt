/*
 * Shows a fixed three rows of offer ads. Each row holds a horizontal nested list drawn by
 * OfferAdsSubItemAdapter, and clicks on the nested items are forwarded to OfferAdsListener as a
 * position. The title and description fonts are set once per holder. Every bind attaches a new
 * layout manager and a new inner adapter to that row's nested RecyclerView.
 */
package product.clicklabs.jugnoo.home.adapters

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class OfferAdsAdapter(
	val activity: Activity,
	private val rv: RecyclerView,
	val listener: OfferAdsListener
) : RecyclerView.Adapter<OfferAdsAdapter.OfferAdsViewHolder>() {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferAdsViewHolder {
		return OfferAdsViewHolder(LayoutInflater.from(parent.context)
			.inflate(R.layout.item_view_ads, parent, false))
	}

	override fun onBindViewHolder(holder: OfferAdsViewHolder, position: Int) {
		// A new horizontal layout manager and inner adapter are attached on every bind, so a
		// recycled row starts its nested list from scratch.
		val manager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
		holder.subItemList.layoutManager = manager
		// Turning off nested scrolling stops the inner horizontal list from taking part in the
		// outer list's nested scrolling.
		holder.subItemList.isNestedScrollingEnabled = false
		holder.subItemList.adapter = OfferAdsSubItemAdapter(activity, holder.subItemList, object : OfferAdsSubItemAdapter.OfferSubAdsListener {
			// Only the inner item's position is passed on, so the listener cannot tell which of
			// the three outer rows the tap came from.
			override fun onSubAdClicked(itemPosition: Int) {
				listener.onAdClicked(itemPosition)
			}
		})
	}

	override fun getItemCount(): Int {
		return 3
	}

	inner class OfferAdsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val subItemList: RecyclerView = itemView.findViewById(R.id.rvAdsSubItem)
		private val titleView: TextView = itemView.findViewById(R.id.tvAdTitle)
		private val descriptionView: TextView = itemView.findViewById(R.id.tvAdDescription)

		init {
			titleView.setTypeface(Fonts.headingTypeface(activity), Typeface.BOLD)
			descriptionView.typeface = Fonts.bodyTypeface(activity)
		}
	}

	interface OfferAdsListener {
		fun onAdClicked(position: Int)
	}
}
