/*
 * Shows a booked shuttle ride's status and pickup-to-drop route, and passes every action to the
 * host activity, which must implement InteractionListener or all buttons and lifecycle calls do
 * nothing. The ride and route arrive through newInstance's arguments and are read back when the
 * view is created. The host can later swap them through refreshData and calls onSheetStateChanged
 * as its bottom sheet moves. Location refresh runs only between onResume and onPause.
 */
package product.clicklabs.jugnoo.home.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import product.clicklabs.jugnoo.fixedRoute.model.RouteData
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide
import product.clicklabs.jugnoo.white.R

/**
 * The tracking sheet of a booked shuttle ride: its status and route, with the actions the host
 * screen carries out (stops, driver, walking route to the pickup stop, shuttle route). While it is
 * on screen the host refreshes the shuttle's position.
 */
class ShuttleEngagedLayoutNewFragment : Fragment() {

    interface InteractionListener {
        fun onViewRouteStopsClicked()
        fun openDriverDetails(routeData: RouteData)
        fun onStartLocationRefresh()
        fun onStopLocationRefresh()
        fun onShowWalkingRoute()
        fun onShowShuttleRoute()
    }

    companion object {
        private const val KEY_RIDE = "upcoming_ride"
        private const val KEY_ROUTE = "route_data"

        @JvmStatic
        fun newInstance(upcomingRide: UpcomingRide, routeData: RouteData): ShuttleEngagedLayoutNewFragment {
            val fragment = ShuttleEngagedLayoutNewFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_RIDE, upcomingRide)
            bundle.putParcelable(KEY_ROUTE, routeData)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var listener: InteractionListener? = null
    private var upcomingRide: UpcomingRide? = null
    private var routeData: RouteData? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast gives null when the activity lacks the interface, so every later call
        // through ?. silently does nothing.
        listener = context as? InteractionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shuttle_engaged_layout_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read again on every view creation, so values from an earlier refreshData
        // are replaced when the view is rebuilt; with no arguments both fields become null.
        upcomingRide = arguments?.getSerializable(KEY_RIDE) as UpcomingRide?
        routeData = arguments?.getParcelable(KEY_ROUTE)
        view.findViewById<View>(R.id.bShuttleViewStops).setOnClickListener { listener?.onViewRouteStopsClicked() }
        view.findViewById<View>(R.id.bShuttleDriverDetails).setOnClickListener {
            // Without route data the driver button does nothing.
            routeData?.let { listener?.openDriverDetails(it) }
        }
        view.findViewById<View>(R.id.bShuttleWalkingRoute).setOnClickListener { listener?.onShowWalkingRoute() }
        view.findViewById<View>(R.id.bShuttleRoute).setOnClickListener { listener?.onShowShuttleRoute() }
        bindData()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so the host polls the shuttle position only while this fragment is
        // resumed.
        listener?.onStartLocationRefresh()
    }

    override fun onPause() {
        super.onPause()
        listener?.onStopLocationRefresh()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity reference so a detached fragment neither holds nor calls it.
        listener = null
    }

    /**
     * A null argument keeps the current value, so refreshData(null, newRoute) changes only the
     * route. Before the view exists bindData returns early, and onViewCreated then overwrites both
     * fields from the arguments.
     */
    fun refreshData(upcomingRide: UpcomingRide?, routeData: RouteData?) {
        if (upcomingRide != null) this.upcomingRide = upcomingRide
        if (routeData != null) this.routeData = routeData
        bindData()
    }

    /** The actions show only while the sheet is expanded. */
    fun onSheetStateChanged(newState: Int) {
        val actions = view?.findViewById<View>(R.id.llShuttleEngagedActions) ?: return
        // Only expanded and collapsed act; dragging, settling and other states leave the row as it
        // is.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            actions.visibility = View.VISIBLE
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            actions.visibility = View.GONE
        }
    }

    private fun bindData() {
        val root = view ?: return
        // Nothing is drawn until route data exists; upcomingRide is kept but not shown here.
        val rd = routeData ?: return
        root.findViewById<TextView>(R.id.tvShuttleEngagedStatus).text = rd.getRideStatusText(requireContext())
        // Pickup goes first and drop second, and a missing name becomes an empty string.
        root.findViewById<TextView>(R.id.tvShuttleEngagedRoute).text =
            getString(R.string.shuttle_route_format, rd.pickupStopName ?: "", rd.dropStopName ?: "")
    }
}
