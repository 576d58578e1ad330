/*
 * Adapter for the extras list: items holds the editable models, and one extra row after them adds
 * a blank model. Each bind re-attaches the row's listeners, which write straight into that row's
 * model. So items itself is what RentalVehicleExtraFeaturesVM later saves.
 */
package product.clicklabs.jugnoo.carrental.views.vehicleextrafeatures

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.BR
import product.clicklabs.jugnoo.carrental.models.extrafeatures.ExtraFeatureRentalModel
import product.clicklabs.jugnoo.databinding.ItemAddMoreCarrentalBinding
import product.clicklabs.jugnoo.databinding.ItemRentalExtraFeatureBinding

/** The extras a host offers, and after them an Add more row that adds a blank one. */
class RentalVehicleExtraFeaturesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<ExtraFeatureRentalModel>()

    /**
     * The count is one more than the extras, for the Add more row. With two extras there are three
     * rows and position 2 is Add more; with none, only Add more shows.
     */
    override fun getItemCount() = items.size + 1

    override fun getItemViewType(position: Int) = if (position == items.size) ADD_MORE else EXTRA

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ADD_MORE) AddMoreVH(ItemAddMoreCarrentalBinding.inflate(inflater, parent, false))
        else ExtraVH(ItemRentalExtraFeatureBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ExtraVH -> {
                val extra = items[position]
                holder.binding.setVariable(BR.model, extra)
                // Listeners are set on every bind because holders are recycled, and redrawing the
                // row lets the layout reflect the new isPerDay.
                holder.binding.perDayRadioButton.setOnClickListener { extra.isPerDay = true; notifyItemChanged(position) }
                holder.binding.perTripRadioButton.setOnClickListener { extra.isPerDay = false; notifyItemChanged(position) }
                holder.binding.mandatorySwitch.setOnCheckedChangeListener { _, checked -> extra.isMandatory = checked }
                holder.binding.removeImage.setOnClickListener {
                    // This reads the holder's current position, not the one captured at bind,
                    // which earlier inserts or removals may have shifted. Redrawing every row then
                    // rebinds each captured position.
                    items.removeAt(holder.bindingAdapterPosition)
                    notifyDataSetChanged()
                }
                // Applies the model to the views now, so a recycled row does not keep showing the
                // previous extra's values.
                holder.binding.executePendingBindings()
            }
            is AddMoreVH -> holder.binding.root.setOnClickListener {
                items.add(ExtraFeatureRentalModel())
                // The new extra takes the Add more row's old position, and Add more moves down by
                // one.
                notifyItemInserted(items.size - 1)
            }
        }
    }

    class ExtraVH(val binding: ItemRentalExtraFeatureBinding) : RecyclerView.ViewHolder(binding.root)
    class AddMoreVH(val binding: ItemAddMoreCarrentalBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val EXTRA = 0
        private const val ADD_MORE = 1
    }
}
