/*
 * Shows a list of `Booking` rows in a `RecyclerView`, in which the last entry may be a placeholder
 * flagged `isFooter` that is drawn as a "show more" row. Paging works by having `appendItems` drop
 * that last entry and add the next page after the remaining rows. Row taps and show-more taps go
 * to one listener held in the companion object, tagged "select" or "showMore".
 */
package product.clicklabs.jugnoo.carrental.views.rentalrequest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.carrental.models.rentalrequest.Booking
import product.clicklabs.jugnoo.databinding.ItemRentalRequestBinding
import product.clicklabs.jugnoo.databinding.ListItemShowMoreCarrentalBinding

class RentalRequestAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When a footer is present it is always the last entry.
     */
    private val items = ArrayList<Booking>()

    companion object {
        // This listener is shared by every adapter instance, so the last one assigned receives
        // clicks from all of them. While it is null, clicks are ignored.
        var clickListener: OnItemClick? = null
    }

    /**
     * Replaces the whole contents and redraws everything.
     */
    fun setItems(items: List<Booking>){
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addItem(item: Booking){
        items.add(item)
        // Reports the insert at the added item's index.
        notifyItemInserted(items.size - 1)
    }

    fun removeItem(position:Int?){
        if (position != null) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
        else {
            // With a null position the last entry is removed. The notified index is the new size,
            // which equals the old last index: with 5 items, index 4 is removed, the size becomes
            // 4 and 4 is reported.
            items.removeAt(items.size-1)
            notifyItemRemoved(items.size)
        }
    }


    fun appendItems(newItems: List<Booking>) {
        // Expects a non-empty list whose last entry is the footer. Example: 10 bookings plus a
        // footer gives 11 items, so index 10 is removed, `start` becomes 10 and the new page is
        // inserted from 10 on.
        val removedPos = this.items.size-1
        this.items.removeAt(removedPos)
        notifyItemRemoved(removedPos)

        val start = this.items.size
        this.items.addAll(newItems)
        notifyItemRangeInserted(start,newItems.size)
    }

    fun getItem(index:Int) = items[index]

    fun isEmpty() = items.isEmpty()

    fun getSize() = items.size

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than footer gets a booking row.
        return when (viewType) {
            ViewType.FOOTER.type -> {
                val itemBinding = ListItemShowMoreCarrentalBinding.inflate(inflater, parent, false)
                FooterVH(itemBinding)
            }
            else -> {
                val itemBinding = ItemRentalRequestBinding.inflate(inflater, parent, false)
                BookingVH(itemBinding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position can be a footer, and only when that entry is flagged.
        if( position == items.size-1 && items[items.size-1].isFooter)
            return ViewType.FOOTER.type
        return ViewType.BOOKING.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        when (holder) {
            is BookingVH -> holder.bind(model)
            is FooterVH -> holder.bind(model)
        }
    }

    class BookingVH(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root){

        fun bind(model: Booking) {
            // 5 is the generated binding variable id of the booking model
            binding.setVariable(5, model)
            binding.executePendingBindings()

            // `absoluteAdapterPosition` is read at tap time, so it reflects inserts and removals
            // made after binding.
            binding.root.setOnClickListener {
                clickListener?.onItemClick(it, absoluteAdapterPosition, "select")
            }
        }
    }

    class FooterVH(private val binding: ListItemShowMoreCarrentalBinding) : RecyclerView.ViewHolder(binding.root){

        fun bind(model: Booking) {
            // 5 is the generated binding variable id of the booking model
            binding.setVariable(5, model)
            binding.executePendingBindings()
            // Holders are recycled, so each bind resets the footer to its show-more state.
            binding.groupShowMore.visibility = View.VISIBLE
            binding.progressLoading.visibility = View.GONE

            binding.textViewShowMore.setOnClickListener {
                // The row keeps showing progress until the footer is bound again or removed.
                binding.groupShowMore.visibility = View.GONE
                binding.progressLoading.visibility = View.VISIBLE
                clickListener?.onItemClick(it, absoluteAdapterPosition, "showMore")
            }
        }
    }

    interface OnItemClick {
        fun onItemClick(view: View, position: Int, type: String)
    }
}
