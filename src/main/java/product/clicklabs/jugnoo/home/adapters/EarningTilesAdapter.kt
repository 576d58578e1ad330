/*
 * Shows earnings tiles in a row, each with a label, an amount formatted as currency and a
 * separator between tiles. update supplies the width, the tile list and the currency code. It then
 * rebinds every row, so each tile's minimum width is recomputed for the new count. Tapping a tile
 * sends the tile and its container view to Callback.
 */
package product.clicklabs.jugnoo.home.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class EarningTilesAdapter(
	private var width: Int,
	private val callback: Callback
) : RecyclerView.Adapter<EarningTilesAdapter.TilesViewHolder>() {

	/**
	 * The list stays null until update is called, and getItemCount then reports 0, so
	 * onBindViewHolder never reaches the !! on an empty adapter.
	 */
	private var earningTiles: ArrayList<EarningTile>? = null
	private var currencyCode: String? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TilesViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_earnings_tiles, parent, false)
		return TilesViewHolder(view)
	}

	override fun onBindViewHolder(holder: TilesViewHolder, position: Int) {
		val tile = earningTiles!![position]
		holder.labelView.setText(tile.text)
		holder.valueView.text = Utils.formatCurrencyAmount(Data.getCurrencyOrDefault(currencyCode), tile.amount, false)
		// at most three tiles share the available width
		holder.container.minWidth = width / min(3, itemCount)
		// The last tile hides its separator so no divider trails the row.
		holder.separator.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
	}

	/**
	 * notifyDataSetChanged rebinds all rows, which is needed because a change in tile count
	 * changes every tile's minimum width, not just the new ones.
	 */
	fun update(width: Int, earningTiles: ArrayList<EarningTile>?, currencyCode: String?) {
		this.width = width
		this.earningTiles = earningTiles
		this.currencyCode = currencyCode
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int = earningTiles?.size ?: 0

	inner class TilesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val container: ConstraintLayout = view.findViewById(R.id.clTiles)
		val labelView: TextView = view.findViewById(R.id.tvTileText)
		val valueView: TextView = view.findViewById(R.id.tvTileValue)
		val separator: View = view.findViewById(R.id.vSep)

		init {
			labelView.typeface = Fonts.bodyTypeface(itemView.context)
			valueView.setTypeface(Fonts.headingTypeface(itemView.context), Typeface.BOLD)
			container.setOnClickListener {
				earningTiles?.run {
					// The position is read at tap time rather than at bind time, and a tap on a
					// row that no longer has a position is dropped.
					if (bindingAdapterPosition != RecyclerView.NO_POSITION) callback.onTileSelected(this[bindingAdapterPosition], it)
				}
			}
		}
	}

	interface Callback {
		fun onTileSelected(earningTile: EarningTile, view: View)
	}
}
