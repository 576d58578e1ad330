/*
 * Shows one row per trip length with an editable percentage and writes each edit straight into
 * that row's Discount. The view model reads the same items list when saving, so there is no
 * separate save step here. A watcher kept per holder keeps edits tied to the right row when
 * holders are recycled.
 */
package product.clicklabs.jugnoo.carrental.views.pricediscount

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.carrental.models.myvehicledetails.Discount
import product.clicklabs.jugnoo.white.R

/** The discounts a host gives by trip length: each row a length and the percentage typed for it. */
class RentalPriceDiscountAdapter : RecyclerView.Adapter<RentalPriceDiscountAdapter.DiscountVH>() {

    /**
     * Shared with RentalPriceDiscountVM, which fills the percentages from the server and reads
     * them back when saving.
     */
    val items = ArrayList<Discount>()

    fun setItems(list: List<Discount>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DiscountVH(LayoutInflater.from(parent.context).inflate(R.layout.item_rental_discount, parent, false))

    override fun onBindViewHolder(holder: DiscountVH, position: Int) {
        val discount = items[position]
        holder.duration.text = discount.ride_duration
        // The old watcher must be removed before setText; otherwise filling this row would write
        // its text into the Discount the holder showed before.
        holder.watcher?.let { holder.percent.removeTextChangedListener(it) }
        // Zero shows as an empty box, and a saved 10 shows as 10.0 because the value is a Double.
        holder.percent.setText(if (discount.discount > 0) discount.discount.toString() else "")
        // Text that isn't a number, an empty box included, stores 0.0, and saving then leaves that
        // row out.
        holder.watcher = holder.percent.doAfterTextChanged { discount.discount = it?.toString()?.toDoubleOrNull() ?: 0.0 }
    }

    class DiscountVH(view: View) : RecyclerView.ViewHolder(view) {
        val duration: TextView = view.findViewById(R.id.tvDiscountDuration)
        val percent: EditText = view.findViewById(R.id.etDiscountPercent)
        /**
         * The watcher now attached, kept so the next bind can remove it.
         */
        var watcher: TextWatcher? = null
    }
}
