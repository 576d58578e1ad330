/*
 * Shows a list of cancellation reasons, each with a green tick or a grey empty box depending on
 * its selected flag. Each row's holder routes a tap on the reason text back through the adapter's
 * onClickItem. That method resolves the row position from the RecyclerView and hands the matching
 * CancelOption to the Callback. The adapter never changes isSelected itself, so the tick only
 * changes after the caller updates the option and the row is rebound.
 */
package product.clicklabs.jugnoo.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mimevo.adapters.ItemListener
import product.clicklabs.jugnoo.datastructure.CancelOption
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class CancelOptionsListAdapter(private val recyclerView: RecyclerView,
							   private var cancelOptions : ArrayList<CancelOption> = ArrayList(),
							   private val callback: Callback
) : RecyclerView.Adapter<CancelOptionsListAdapter.ViewHolderOffer>(), ItemListener {
	/**
	 * The holder passes the tapped TextView as parent and the row's itemView as child, so child
	 * must be non-null. getChildLayoutPosition returns NO_POSITION for a row that is not laid out,
	 * such as one being removed, and that tap is ignored. The when on parent's id means only taps
	 * on the reason text reach the callback.
	 */
	override fun onClickItem(parent: View?, child: View?) {
		val position = recyclerView.getChildLayoutPosition(child!!)
		if (position != RecyclerView.NO_POSITION) {
			when(parent?.id) {
				R.id.textViewCancelOption -> callback.onCancelOptionSelected(cancelOptions[position])
			}
		}
	}

	override fun onCreateViewHolder(
		viewGroup: ViewGroup,
		viewType: Int
	): ViewHolderOffer {
		val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_cancel_option, viewGroup, false)
		return ViewHolderOffer(v, this)
	}

	override fun onBindViewHolder(holder: ViewHolderOffer, position: Int) {
		holder.bind(cancelOptions[position])
	}

	override fun getItemCount(): Int {
		return cancelOptions.size
	}

	inner class ViewHolderOffer internal constructor(view: View, listener: ItemListener) : RecyclerView.ViewHolder(view) {
		init {
			// The typeface and click listener are set once per holder here, so bind only has to
			// refresh the label and the checkbox drawable when the holder is reused.
			itemView.findViewById<TextView>(R.id.textViewCancelOption).typeface = Fonts.bodyTypeface(itemView.findViewById<TextView>(R.id.textViewCancelOption).context)
			itemView.findViewById<TextView>(R.id.textViewCancelOption).setOnClickListener { listener.onClickItem(it, itemView) }
		}

		fun bind(cancelOption: CancelOption) {
			itemView.findViewById<TextView>(R.id.textViewCancelOption).text = cancelOption.name
			// The checkbox image goes in the start slot (the left side in left-to-right layouts),
			// and the top, end and bottom slots are cleared with 0.
			itemView.findViewById<TextView>(R.id.textViewCancelOption).setCompoundDrawablesRelativeWithIntrinsicBounds(if (cancelOption.isSelected) R.drawable.ic_tick_green_square else R.drawable.ic_untick_grey_square, 0, 0, 0)
		}

	}

	interface Callback {
		fun onCancelOptionSelected(cancelOption: CancelOption)
	}
}
