/*
 * Shows a list of outstation rule strings, one TextView per rule. setRules swaps in a new list and
 * rebinds everything, and the list is empty until then. The holder is a nested class rather than
 * an inner one, so it keeps no reference to the adapter and sets its body font once at creation.
 */
package product.clicklabs.jugnoo.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class OutstationRulesAdapter(
	private val recyclerView: RecyclerView,
	private val callback: Callback
) : RecyclerView.Adapter<OutstationRulesAdapter.ViewHolderOutstationRule>() {
	/**
	 * Declares no methods, so nothing is ever called back through callback.
	 */
	interface Callback
	private var rules : ArrayList<String> = ArrayList()

	override fun onCreateViewHolder(
		viewGroup: ViewGroup,
		viewType: Int
	): ViewHolderOutstationRule {
		val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_outstation_rule, viewGroup, false)
		return ViewHolderOutstationRule(v)
	}

	override fun onBindViewHolder(holder: ViewHolderOutstationRule, position: Int) {
		// If the position is beyond the current list, the row is left showing whatever text it
		// held before.
		if (position >= rules.size) return
		holder.itemView.findViewById<TextView>(R.id.tvRule).text = rules[position]

	}

	/**
	 * The adapter stores the caller's list reference instead of copying it, so later changes to
	 * that list show up on the next bind.
	 */
	fun setRules(rules: ArrayList<String>) {
		this.rules = rules
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int {
		return rules.size
	}

	class ViewHolderOutstationRule internal constructor(view: View) : RecyclerView.ViewHolder(view) {
		init {
			itemView.findViewById<TextView>(R.id.tvRule).typeface = Fonts.bodyTypeface(itemView.context)
		}

	}

}
