/*
 * Fragment that lists a route's stops from its arguments and hands back and close taps to its host
 * activity. newInstance stores the stops and the pickup and drop stop ids in a Bundle. onAttach
 * takes the host as the listener, and onViewCreated builds the list from those arguments. The
 * listener is dropped again on detach.
 */
package product.clicklabs.jugnoo.fixedRoute.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.fixedRoute.adapter.ImageRouteSatusAdapter
import product.clicklabs.jugnoo.fixedRoute.model.StopDetails
import product.clicklabs.jugnoo.white.R

/**
 * The stops of the booked shuttle route in a full-height panel, the pickup and drop stops marked
 * (same list as RouteStopsDetailBottomSheet). Back or close hands control to the host (onFinish),
 * which pops this panel.
 */
class RouteStopsDetail : Fragment() {

    interface RouteStopsInteractionListener {
        fun onFinish()
    }

    companion object {
        @JvmStatic
        fun newInstance(stops: ArrayList<StopDetails>, pickUpStopId: Int, dropStopId: Int): RouteStopsDetail {
            val fragment = RouteStopsDetail()
            val bundle = Bundle()
            bundle.putSerializable("routeData", stops)
            bundle.putInt("pickUpStopId", pickUpStopId)
            bundle.putInt("dropStopId", dropStopId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var listener: RouteStopsInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is null when the host does not implement the interface, and back and close then do
        // nothing.
        listener = context as? RouteStopsInteractionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This inflates the bottom sheet's layout, so its views exist here too; onViewCreated
        // hides tvRouteDetails, which this panel does not show.
        return inflater.inflate(R.layout.fragment_route_stops_detail_bottom_sheet, container, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tvRouteDetails).visibility = View.GONE
        view.findViewById<View>(R.id.imageViewBack).setOnClickListener { listener?.onFinish() }
        view.findViewById<View>(R.id.btCloseRouteStopsDetail).setOnClickListener { listener?.onFinish() }
        val list = view.findViewById<RecyclerView>(R.id.rvRouteDetails)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Without a stops argument the view stays up with an empty list and no adapter. The stop
        // ids are read only when stops exist, and they default to 0 if absent.
        val stops = arguments?.getSerializable("routeData") as ArrayList<StopDetails>? ?: return
        list.adapter = ImageRouteSatusAdapter(context, stops,
            requireArguments().getInt("pickUpStopId"), requireArguments().getInt("dropStopId"))
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a tap after detach cannot call back into the old host.
        listener = null
    }
}
