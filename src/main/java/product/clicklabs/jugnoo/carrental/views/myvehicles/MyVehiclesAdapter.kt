/*
 * Shows the host's vehicles as data-bound rows and reports taps through two callbacks that the
 * screen sets. The list lives only here, and setItems replaces it whole.
 */
package product.clicklabs.jugnoo.carrental.views.myvehicles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.BR
import product.clicklabs.jugnoo.carrental.models.myvehicle.ListingItemResponse
import product.clicklabs.jugnoo.databinding.ItemMyVehiclesBinding

/** The host's vehicles: a row opens the vehicle, its button lists or unlists it. */
class MyVehiclesAdapter : RecyclerView.Adapter<MyVehiclesAdapter.VehicleVH>() {

    /**
     * Holds a copy of the list passed to setItems, so later changes to the caller's list aren't
     * seen.
     */
    private val items = ArrayList<ListingItemResponse>()
    /**
     * Read at tap time, so a callback set or replaced after rows are bound still applies; null
     * means taps do nothing.
     */
    var onOpen: ((ListingItemResponse) -> Unit)? = null
    var onToggleListing: ((ListingItemResponse) -> Unit)? = null

    fun setItems(list: List<ListingItemResponse>) {
        items.clear()
        items.addAll(list)
        // Every row is rebound because the whole list was replaced.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VehicleVH(ItemMyVehiclesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VehicleVH, position: Int) {
        val item = items[position]
        holder.binding.setVariable(BR.model, item)
        // Binds now rather than on the next frame, so a recycled row never shows the previous
        // vehicle.
        holder.binding.executePendingBindings()
        // The listeners capture this position's vehicle, and rebinding replaces them when the
        // holder is reused.
        holder.binding.root.setOnClickListener { onOpen?.invoke(item) }
        holder.binding.button.setOnClickListener { onToggleListing?.invoke(item) }
    }

    class VehicleVH(val binding: ItemMyVehiclesBinding) : RecyclerView.ViewHolder(binding.root)
}
