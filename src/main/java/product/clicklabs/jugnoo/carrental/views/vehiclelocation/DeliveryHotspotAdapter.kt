/*
 * Shows an editable list of delivery hotspot rows in a RecyclerView, one DeliveryHotspotDC per
 * row. insertItem and removeItem change the backing list and send the matching RecyclerView
 * notifications. Each HotspotVH binds its model and forwards remove, location and free delivery
 * switch events to the single callback held in the companion object, along with the row's current
 * adapter position. If no callback has been set, these events are dropped, because every call goes
 * through a null-safe lookup.
 */
package product.clicklabs.jugnoo.carrental.views.vehiclelocation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.databinding.ItemDeliveryHotspotBinding

class DeliveryHotspotAdapter : RecyclerView.Adapter<DeliveryHotspotAdapter.HotspotVH>() {

    /**
     * Backing list for every row; its indexes are the adapter positions used by the notify calls
     * and passed to the callback.
     */
    var items: ArrayList<DeliveryHotspotDC> = arrayListOf()
        private set

    fun insertItem(item: DeliveryHotspotDC, index: Int = 0) {
        items.add(index, item)
        notifyItemInserted(index)
        // the row that was first moves down and is bound again, to show its remove button
        if (index == 0 && items.size > 1) notifyItemChanged(1)
    }

    // A null position removes the last item
    fun removeItem(position: Int?) {
        // Example: with three items and a null position, index 2 is removed; the list then has
        // size 2, so notifyItemRemoved also receives 2, the index that was removed.
        items.removeAt(position ?: items.size - 1)
        notifyItemRemoved(position ?: items.size)
    }

    override fun onBindViewHolder(holder: HotspotVH, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotspotVH {
        val binding = ItemDeliveryHotspotBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        );
        return HotspotVH(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        /**
         * Kept in the companion object, so it is shared by every adapter instance, and the last
         * value set receives events from all of them.
         */
        private var itemClickCallback: OnItemClick? = null

        fun getItemClickCallback(): OnItemClick? {
            return itemClickCallback
        }

        fun setItemClickCallback(itemClickCallback: OnItemClick?) {
            this.itemClickCallback = itemClickCallback
        }
    }

    fun getItem(index: Int): DeliveryHotspotDC {
        return items[index]
    }

    class HotspotVH(private val binding: ItemDeliveryHotspotBinding) : RecyclerView.ViewHolder(binding.root) {
        private fun onFreeDeliveryCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
            updateFreeDeliveryViews(isChecked)
        }

        /**
         * absoluteAdapterPosition is read at click time, so the callback gets the row's position
         * after any earlier inserts or removals.
         */
        private fun onRemoveClicked(view: View) {
            getItemClickCallback()?.onItemClicked(binding.root, absoluteAdapterPosition, "remove", false)
        }

        private fun onLocationClicked(view: View) {
            getItemClickCallback()?.onItemClicked(binding.root, absoluteAdapterPosition, "selectLocation", false)
        }

        /**
         * Called from bind as well as from the switch, so binding a row also reports its stored
         * free delivery state through the callback; the extra text and nested list are visible
         * only while the switch is on.
         */
        private fun updateFreeDeliveryViews(isChecked: Boolean) {
            getItemClickCallback()?.onItemClicked(
                binding.root,
                absoluteAdapterPosition,
                "freeDelivery",
                isChecked
            )
            binding.addAfterText.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        fun bind(model: DeliveryHotspotDC) {
            // The first row never shows a remove button, so it cannot be removed from the screen.
            binding.removeIcon.visibility = if (absoluteAdapterPosition == 0) View.GONE else View.VISIBLE
            binding.freeDeliverySwitch.isChecked = model.isFreeDeliveryEnabled
            updateFreeDeliveryViews(binding.freeDeliverySwitch.isChecked)
            binding.freeDeliverySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                this.onFreeDeliveryCheckChanged(
                    buttonView,
                    isChecked
                )
            }
            binding.removeIcon.setOnClickListener {
                this.onRemoveClicked(it)
            }
            binding.locationLayout.editText?.setOnClickListener {
                this.onLocationClicked(it)
            }
            // Passes the model to the layout's binding variable; executePendingBindings applies it
            // at once rather than on the next frame.
            binding.setVariable(5, model)
            binding.executePendingBindings()
        }

    }

    /**
     * type is remove, selectLocation or freeDelivery; checked carries the switch state and is
     * false for the other two types.
     */
    interface OnItemClick {
        fun onItemClicked(view: View, position: Int, type: String, checked: Boolean)
    }
}
