/*
 * Shows ongoing pool rides as cards with driver name, rating, pickup, destination, local ride
 * time, fare and a round driver photo, each read from the response list by position. Tapping a
 * card looks up the last child fragment of the PoolRides activity's first fragment and, if that is
 * an OnGoingRidesFragment, hands it the position. The holder keeps no views, so every field is
 * found by id on each bind.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydedex.utils.DateUtils
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.carpool.poolride.activities.common.activities.PoolRides
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.fragment.OnGoingRidesFragment
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.response.OnGoingRideCore
import product.clicklabs.jugnoo.utils.Utils

class OnGoingRecycleViewAdapters(private val response: ArrayList<OnGoingRideCore>?) :
    RecyclerView.Adapter<ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each lookup is null-checked, so a layout missing one of these ids just skips that field.
        holder.itemView.findViewById<TextView>(R.id.tv_driver_name)?.text =
            response?.get(position)?.driverInfo?.name
        holder.itemView.findViewById<TextView>(R.id.tv_rating)?.text =
            response?.get(position)?.driverInfo?.rating.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_destination)?.text =
            response?.get(position)?.destination?.address
        holder.itemView.findViewById<TextView>(R.id.tv_pickup_location)?.text =
            response?.get(position)?.pickupLocation?.address
        // shuffleRide 1 shows the shuffle label and 0 hides it; null or any other value leaves the
        // label's visibility as the recycled view last had it.
        val checkShuffle = response?.get(position)?.shuffleRide
        when (checkShuffle) {
            0 -> {
                holder.itemView.findViewById<TextView>(R.id.tvShuffleRide)?.visibility =
                    View.GONE
            }
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.tvShuffleRide)?.visibility =
                    View.VISIBLE
            }
        }
        // Only a non-empty rideTime is converted to local time with the pattern dd MMM, h:mm aa;
        // otherwise the text view keeps whatever it held.
        if (!response?.get(position)?.rideTime.isNullOrEmpty()) holder.itemView.findViewById<TextView>(
            R.id.tv_timing
        )?.text =
            DateUtils.getInstance()
                .convertToLocal(response?.get(position)?.rideTime, "dd MMM, h:mm aa")

        // The fare is formatted with the app-wide currency and is set only when autoData and its
        // currency are present.
        Data.autoData?.apply {
            if (this.currency != null) holder.itemView.findViewById<TextView>(R.id.tv_fare)?.text =
                Utils.formatCurrencyAmount(Data.autoData.currency, response!![position].fare)
        }

        val url = response?.get(position)?.driverInfo?.image
        // With no url the placeholder drawable is loaded instead, with the same circle crop, so
        // the image view is given a new picture in both branches.
        if (!url.isNullOrEmpty()) {
            Picasso.with(holder.itemView.context)
                .load(url)
                .transform(CircleTransform())
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_rider))
        } else {
            Picasso.with(holder.itemView.context)
                .load(product.clicklabs.jugnoo.white.R.drawable.placeholder_img)
                .transform(CircleTransform())
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_rider))
        }

        // The position captured at bind time is the one passed on to the fragment when the card is
        // tapped.
        holder.itemView.setOnClickListener {
            onRideClick(holder, position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(product.clicklabs.jugnoo.white.R.layout.foreground_layout_ongoing, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return this.response!!.size
    }

    private fun onRideClick(holder: ViewHolder, position: Int, v: View) {
        try {
            // A host that is not PoolRides, or any exception during the lookup, lands in the catch
            // below and the tap is ignored.
            val activity =
                holder.itemView.context as PoolRides
            // Proceed only when the top fragment of the activity has child fragments
            val b = when {
                // b is false when the activity is finishing or has no fragments, true or false by
                // whether the first fragment has children, and null if its child list is missing.
                !activity.isFinishing -> {
                    activity.supportFragmentManager.fragments?.let { list ->
                        when {
                            list.isNotEmpty() -> {
                                activity.supportFragmentManager.fragments
                                    ?.let { fragments ->
                                        fragments.firstOrNull()
                                            ?.childFragmentManager?.fragments
                                            ?.let { childFragments -> childFragments.isNotEmpty() }
                                    }
                            }
                            else -> {
                                false
                            }
                        }
                    }
                }
                else -> {
                    false
                }
            }
            // Comparing with true makes a null b behave like false.
            if (b == true) {
                // For example, children [A, OnGoingRidesFragment] route the click, while
                // [OnGoingRidesFragment, A] do nothing, because only the last child is checked.
                val f =
                    activity.supportFragmentManager.fragments?.firstOrNull()
                        ?.childFragmentManager?.fragments?.lastOrNull()

                when (f) {
                    is OnGoingRidesFragment -> f.handleRideClick(
                        position = position
                    )
                }
            }
        } catch (e: Exception) {

        }
    }
}
