/*
 * RecyclerView adapter that shows shuttle routes as cards. Each card holds the stops, the date,
 * walking times, the fare, a seat counter and a nested horizontal list of time slots. Whatever the
 * card cannot compute itself is asked from the Callback on each bind: the user's pickup and drop,
 * the date, the currency and the slot callback. Taps on the card, on book and on select-seats
 * report the row's current position and route through the same Callback, with the seat count
 * passed for booking.
 */
package product.clicklabs.jugnoo.fixedRoute.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import product.clicklabs.jugnoo.fixedRoute.model.RouteData
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.utils.UtilsKt
import product.clicklabs.jugnoo.white.R

/**
 * Routes of fetch_fixed_routes between the user's pickup and drop: stops, walking time to and from
 * the stops, fare, the route's time slots (RouteTimingsAdapter) and the book / select-seats actions.
 */
class ShuttleRoutesListAdapter(
    private var routes: ArrayList<RouteData>,
    private val callback: Callback
) : RecyclerView.Adapter<ShuttleRoutesListAdapter.ViewHolder>() {

    interface Callback {
        fun onRouteTapped(position: Int, liveRoute: RouteData)
        fun onBookClicked(position: Int, liveRoute: RouteData, seatCount: Int)
        fun onSeatsRequested(position: Int, liveRoute: RouteData)
        fun getPickupAddress(): String
        fun getDropAddress(): String
        fun getPickupLatLng(): LatLng?
        fun getDropLatLng(): LatLng?
        fun getDisplayDate(): String
        fun getCurrency(): String
        fun getTimingsCallback(): RouteTimingsAdapter.Callback?
    }

    /**
     * This only swaps the list reference and makes no notify call, so the rows shown change when
     * the caller notifies the adapter.
     */
    fun updateRoutes(routes: ArrayList<RouteData>) {
        this.routes = routes
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvRouteStops: TextView = itemView.findViewById(R.id.tvRouteStops)
        private val tvRouteDate: TextView = itemView.findViewById(R.id.tvRouteDate)
        private val tvWalkFrom: TextView = itemView.findViewById(R.id.tvWalkFrom)
        private val tvWalkTo: TextView = itemView.findViewById(R.id.tvWalkTo)
        private val tvRouteFare: TextView = itemView.findViewById(R.id.tvRouteFare)
        private val tvSeatCount: TextView = itemView.findViewById(R.id.tvSeatCount)
        private val rvRouteTimings: RecyclerView = itemView.findViewById(R.id.rvRouteTimings)
        private val tvBook: TextView = itemView.findViewById(R.id.tvBook)
        private val tvSelectSeats: TextView = itemView.findViewById(R.id.tvSelectSeats)
        /**
         * The count belongs to the holder, not to the route, and bind resets it to 1, so a
         * recycled card never carries another route's count.
         */
        private var seatCount = 1

        init {
            rvRouteTimings.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            itemView.setOnClickListener { route()?.let { callback.onRouteTapped(bindingAdapterPosition, it) } }
            // The counter never goes below 1, and the plus button sets no upper bound here.
            itemView.findViewById<View>(R.id.ivSeatMinus).setOnClickListener {
                if (seatCount > 1) { seatCount--; tvSeatCount.text = seatCount.toString() }
            }
            itemView.findViewById<View>(R.id.ivSeatPlus).setOnClickListener {
                seatCount++; tvSeatCount.text = seatCount.toString()
            }
            tvBook.setOnClickListener { route()?.let { callback.onBookClicked(bindingAdapterPosition, it, seatCount) } }
            tvSelectSeats.setOnClickListener { route()?.let { callback.onSeatsRequested(bindingAdapterPosition, it) } }
        }

        /**
         * This returns null when the holder has no valid position, for example NO_POSITION (-1)
         * during a pending layout or an index past a shorter list swapped in by updateRoutes, and
         * taps then do nothing.
         */
        private fun route(): RouteData? =
            if (bindingAdapterPosition in routes.indices) routes[bindingAdapterPosition] else null

        fun bind(position: Int, route: RouteData) {
            val context = itemView.context
            tvRouteStops.text = "${route.pickupStopName ?: ""} - ${route.dropStopName ?: ""}"
            tvRouteDate.text = callback.getDisplayDate()
            val pickup = callback.getPickupLatLng()
            val drop = callback.getDropLatLng()
            // With a user pickup, this shows the walk minutes from it to the route's pickup stop;
            // with no pickup, or if the walk time throws, it shows the plain pickup address.
            tvWalkFrom.text = try {
                if (pickup != null) context.getString(R.string.shuttle_screen_tv_walk_min_from_address_format,
                    UtilsKt.getWalkTimeMinutes(context, pickup, route.getPickupLatLng()).toString()) else callback.getPickupAddress()
            } catch (e: Exception) { callback.getPickupAddress() }
            // The drop side works the same way, measured from the route's drop stop to the user's
            // drop.
            tvWalkTo.text = try {
                if (drop != null) context.getString(R.string.shuttle_screen_tv_walk_min_to_address_format,
                    UtilsKt.getWalkTimeMinutes(context, route.getDropStopLatLng(), drop).toString()) else callback.getDropAddress()
            } catch (e: Exception) { callback.getDropAddress() }
            // The fare falls back field by field: currency from Fare, then from the route, then
            // from the callback; amount from Fare, then from the route, then 0.0. For example,
            // Fare(50.0, null) on a route with no currency shows 50.0 in callback.getCurrency().
            tvRouteFare.text = Utils.formatCurrencyAmount(route.fare?.currency ?: route.currency ?: callback.getCurrency(),
                route.fare?.amount ?: route.amount ?: 0.0, false)
            seatCount = 1
            tvSeatCount.text = seatCount.toString()
            // Only the value 1 shows the select-seats button; any other value hides it.
            tvSelectSeats.visibility = if (route.isSeatSelectionEnabled == 1) View.VISIBLE else View.GONE
            val timingsCallback = callback.getTimingsCallback()
            if (timingsCallback != null) {
                val slots = route.getSortedSlots()
                // A recycled holder keeps its slot adapter and just gets new data, while a new
                // holder creates one. With no timings callback the slot list is left as it was.
                val adapter = rvRouteTimings.adapter as? RouteTimingsAdapter
                if (adapter == null) {
                    rvRouteTimings.adapter = RouteTimingsAdapter(slots, route, position, timingsCallback)
                } else {
                    adapter.setData(slots, route, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_shuttle_route, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position, routes[position])
    }

    override fun getItemCount(): Int = routes.size
}
