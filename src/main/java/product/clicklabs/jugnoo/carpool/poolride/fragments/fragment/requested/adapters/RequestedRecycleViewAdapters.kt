/*
 * Shows pending ride requests in a RecyclerView. Each bind looks up the row's views by id and
 * fills in the rider's name, rating, pickup, destination, seat count, shuffle badge, fare,
 * accept-button state and avatar. The accept and cancel buttons reach the RequestedRides fragment
 * through the fragment managers of the host PoolRides activity. They then call its view model with
 * the user's access token and the request's engagement id. The currency and token are read from
 * the global Data object when the row is bound or clicked.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.carpool.poolride.activities.common.activities.PoolRides
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.fragment.RequestedRides
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.AcceptRequestedRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.CancelRequestedRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response.RequestInfo
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

/**
 * Keeps the caller's list, not a copy, so the item count always reflects that list's current size.
 */
class RequestedRecycleViewAdapters(private val requests: ArrayList<RequestInfo>):
    RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.foreground_requested_itemview,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = requests.size

    /**
     * Each view lookup is null-checked, so a layout without a given view simply skips that field.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tvDriverName: TextView? = holder.itemView.findViewById(id.tv_driver_name)
        tvDriverName?.let {
            it.text = requests[position].userInfo?.name
        }
        val tvRating: TextView? = holder.itemView.findViewById(id.tv_rating)
        tvRating?.let {
            it.text = requests[position].userInfo?.rating!!.toString()
        }
        val tvDestination: TextView? = holder.itemView.findViewById(id.tv_destination)
        tvDestination?.let {
            it.text = requests[position].destination.address
        }
        val tvPickup: TextView? = holder.itemView.findViewById(id.tv_pickup_location)
        tvPickup?.let {
            it.text = requests[position].pickup.address
        }
        val tvSeats: TextView? = holder.itemView.findViewById(id.tv_no_seats)
        tvSeats?.let {
            it.text = requests[position].seats.toString()
        }
        // The badge is hidden for 0 and shown for 1. For any other value, a recycled row keeps
        // whatever visibility it had before.
        when(requests[position].shuffleRide){
            0 -> {
                val tvShuffleRide : TextView? = holder.itemView.findViewById(id.tvShuffleRide)
                tvShuffleRide?.let {
                    it.visibility = View.GONE
                }
            }
            1 -> {
                val tvShuffleRide : TextView? = holder.itemView.findViewById(id.tvShuffleRide)
                tvShuffleRide?.let {
                    it.visibility = View.VISIBLE
                }
            }
        }
        // The fare is written only when a currency is known. Otherwise a recycled row keeps its
        // earlier fare text.
        if( Data.autoData?.currency!=null) {
            val tvFare: TextView? = holder.itemView.findViewById(id.tv_fare)
            tvFare?.let {
                it.text = Utils.formatCurrencyAmount(Data.autoData!!.currency,requests[position].fare, false)
            }
        }

        // Accept is enabled only when a positive number of seats is available
        if(requests[position].seatsAvailable != -1 && requests[position].seatsAvailable!! > 0){
            // The enabled state and the background change together. For example, seatsAvailable 2
            // gives an enabled themed button, while 0 or -1 gives a disabled grey one.
            holder.itemView.findViewById<Button>(id.bt_accept)?.let {
                it.isEnabled = true
                holder.itemView.findViewById<Button>(id.bt_accept)?.setBackgroundResource(R.drawable.button_theme_selector) }
        } else {
            holder.itemView.findViewById<Button>(id.bt_accept)?.let { it.isEnabled = false
                holder.itemView.findViewById<Button>(id.bt_accept)?.setBackgroundResource(R.drawable.button_grey) }
        }

        // An empty image URL loads the placeholder drawable instead. Both kinds of image are
        // cropped to a circle.
        if(requests[position].userInfo.userImage.isNotEmpty()){
            Picasso.with(holder.itemView.context).load(requests[position].userInfo.userImage).transform(CircleTransform()).into(holder.itemView.findViewById<ImageView>(id.iv_rider))
        } else {
            Picasso.with(holder.itemView.context).load(R.drawable.placeholder_img).transform(CircleTransform()).into(holder.itemView.findViewById<ImageView>(id.iv_rider))
        }

        // The listener is set again on every bind, replacing the old one. It uses the position
        // captured at bind time.
        holder.itemView.findViewById<Button>(id.bt_accept)?.setOnClickListener {
            try {
                // The accept path needs the row's context to be a PoolRides activity that is not
                // finishing. It takes the last top-level fragment and then the first of that
                // fragment's child fragments.
                if(!((holder.itemView.context as PoolRides).isFinishing) && (holder.itemView.context as PoolRides).supportFragmentManager?.fragments?.isNotEmpty()!! && (holder.itemView.context as PoolRides).supportFragmentManager?.fragments?.last()?.childFragmentManager?.fragments?.isNotEmpty()!!){
                    val fragment = (holder.itemView.context as PoolRides).supportFragmentManager.fragments.last().childFragmentManager.fragments.first()
                    // The request is sent only when that child fragment is RequestedRides. Any
                    // exception in this block, such as a failed cast or a null id, is caught, so
                    // the click does nothing.
                    if(fragment is RequestedRides) {
                        fragment.viewModel.acceptRequestedRide(
                            request = AcceptRequestedRideRequest(Data.userData?.accessToken!!.toString(),requests[position].engagementInfo?.engagementId!!),
                            showLoader = true
                        )
                    }
                }

            } catch (e: Exception) {
            }


        }
        // The cancel path starts from the first top-level fragment, not the last one. It also
        // requires the target fragment to be added before it calls cancelRide.
        holder.itemView.findViewById<Button>(id.bt_cancel)?.setOnClickListener {
            try {
                if(!((holder.itemView.context as PoolRides).isFinishing) &&  (holder.itemView.context as PoolRides).supportFragmentManager?.fragments?.isNotEmpty()!! && (holder.itemView.context as PoolRides).supportFragmentManager?.fragments?.first()?.childFragmentManager?.fragments?.isNotEmpty()!!){
                    val fragment = (holder.itemView.context as PoolRides).supportFragmentManager.fragments.first().childFragmentManager.fragments.first()
                    if(fragment.isAdded && fragment is RequestedRides) {
                        fragment.viewModel.cancelRide(
                            request = CancelRequestedRideRequest(Data.userData?.accessToken!!.toString(),requests[position].engagementInfo?.engagementId!!),
                            showLoader = true
                        )
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
