/*
 * Backs the pending ride list with a ListAdapter, which uses PendingRideDiffCallback to compare
 * submitted lists. Each row binding shares the one presenter given to the adapter and receives its
 * ride through ViewHolder.bind.
 */
package product.clicklabs.jugnoo.home.pendingrides

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import product.clicklabs.jugnoo.databinding.ListItemPendingRideBinding
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class PendingRidesAdapter(private val context: Context, private val presenter: PendingRidesPresenter) : ListAdapter<PendingRide, PendingRidesAdapter.ViewHolder>(PendingRideDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Fonts and the presenter are set here once per created row, because recycled rows only
        // get a new ride in bind.
        val binding: ListItemPendingRideBinding = DataBindingUtil.inflate(inflater, R.layout.list_item_pending_ride, parent, false)

        binding.presenter = presenter
        binding.statusText.setTypeface(Fonts.appFont(context))
        binding.pickupAddress.setTypeface(Fonts.appFont(context))
        binding.dropAddress.setTypeface(Fonts.appFont(context))
        binding.dateText.setTypeface(Fonts.appFont(context))
        binding.timeText.setTypeface(Fonts.appFont(context))
        binding.fareText.setTypeface(Fonts.appFont(context))
        binding.vehicleText.setTypeface(Fonts.appFont(context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // The row's view keeps the ride it currently shows in its tag.
        holder.itemView.tag = item
        holder.bind(item)
    }


    class ViewHolder(private var binding: ListItemPendingRideBinding): RecyclerView.ViewHolder(binding.root){

        fun bind(pendingRide: PendingRide){
            binding.pendingRide = pendingRide
            // Applies the new ride at once rather than on the next frame, so a recycled row does
            // not show the previous ride's values.
            binding.executePendingBindings()
        }
    }


}
