/*
 * Shows one booked shuttle ride from two inputs, the UpcomingRide and its RouteData, passed as
 * arguments and read when the view is created. Button taps are forwarded to the host's
 * InteractionListener. updateData lets the host swap either input and redraw. bindData is the only
 * writer of the labels and needs both a view and route data before it draws anything.
 */
package product.clicklabs.jugnoo.home.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import product.clicklabs.jugnoo.fixedRoute.model.RouteData
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide
import product.clicklabs.jugnoo.white.R

/**
 * The detail sheet of a booked shuttle ride (before it starts): route, status and the booked seats,
 * with the stops, seat selection and driver actions the host screen carries out.
 */
class ShuttleEngagedDetailNewFragment : Fragment() {

    interface InteractionListener {
        fun onViewRouteStopsClicked()
        fun onSelectSeatsClicked(ride: UpcomingRide?)
        fun openDriverDetails(routeData: RouteData)
    }

    companion object {
        private const val KEY_RIDE = "upcoming_ride"
        private const val KEY_ROUTE = "route_data"
        private const val KEY_FROM_BANNER = "from_banner"

        @JvmStatic
        fun newInstance(upcomingRide: UpcomingRide, routeData: RouteData, fromBanner: Boolean): ShuttleEngagedDetailNewFragment {
            val fragment = ShuttleEngagedDetailNewFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_RIDE, upcomingRide)
            bundle.putParcelable(KEY_ROUTE, routeData)
            bundle.putBoolean(KEY_FROM_BANNER, fromBanner)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var listener: InteractionListener? = null
    private var upcomingRide: UpcomingRide? = null
    private var routeData: RouteData? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not an InteractionListener gets no taps; the reference is cleared again
        // in onDetach, so a detached fragment holds none.
        listener = context as? InteractionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shuttle_engaged_detail_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here rather than in onCreate, so each new view starts again from the arguments.
        upcomingRide = arguments?.getSerializable(KEY_RIDE) as UpcomingRide?
        routeData = arguments?.getParcelable(KEY_ROUTE)
        view.findViewById<View>(R.id.bShuttleDetailViewStops).setOnClickListener { listener?.onViewRouteStopsClicked() }
        view.findViewById<View>(R.id.bShuttleDetailSelectSeats).setOnClickListener { listener?.onSelectSeatsClicked(upcomingRide) }
        view.findViewById<View>(R.id.bShuttleDetailDriver).setOnClickListener {
            // Without route data, the driver button does nothing.
            routeData?.let { listener?.openDriverDetails(it) }
        }
        bindData()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * A null argument keeps the current value, so the host can update just one of the two.
     */
    fun updateData(upcomingRide: UpcomingRide?, routeData: RouteData?) {
        if (upcomingRide != null) this.upcomingRide = upcomingRide
        if (routeData != null) this.routeData = routeData
        bindData()
    }

    private fun bindData() {
        // Before the view exists, or without route data, nothing is drawn.
        val root = view ?: return
        val rd = routeData ?: return
        // a booking no driver has taken up yet (status 0) reads as the scheduled ride it is
        root.findViewById<TextView>(R.id.tvShuttleDetailStatus).text =
            if (rd.status == 0) upcomingRide?.getStatusText() else rd.getStatusText(requireContext())
        root.findViewById<TextView>(R.id.tvShuttleDetailRoute).text =
            getString(R.string.shuttle_route_format, rd.pickupStopName ?: "", rd.dropStopName ?: "")
        root.findViewById<TextView>(R.id.tvShuttleDetailSeats).text = getString(R.string.shuttle_seats_format, rd.seatNumber ?: "")
        // The seat button shows only when the route flag is exactly 1.
        root.findViewById<View>(R.id.bShuttleDetailSelectSeats).visibility =
            if (rd.isSeatSelectionEnabled == 1) View.VISIBLE else View.GONE
    }
}
