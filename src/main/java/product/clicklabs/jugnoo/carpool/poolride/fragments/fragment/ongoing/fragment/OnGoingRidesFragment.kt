/*
 * Shows carpool rides loaded through OnGoingRidesViewModel, and lets the user book, cancel or open
 * a request screen for a ride by swiping it. On activity creation it builds a search request from
 * the shared Data.autoData location state, then sets up the RecyclerView, the filter button and
 * the view model observers, in that order. The observer fills the `rides` list that the adapter
 * also holds, and swipe positions index into that same list. Views are looked up through an id
 * cache that is cleared when the view is destroyed.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities.CustomerCarPoolRequestActivity
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.adapters.OnGoingRecycleViewAdapters
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.BookOnGoingRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.CancelOnGoingRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.OnGoingRidesRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.response.OnGoingRideCore
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.viewmodels.OnGoingRidesViewModel
import product.clicklabs.jugnoo.carpool.poolride.utiles.CarPoolUtils
import product.clicklabs.jugnoo.carpool.poolride.utiles.SwipeCallback
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.white.R

/**
 * A simple [Fragment] subclass.
 * Use the [OnGoingRidesFragment.create] factory method to
 * create an instance of this fragment.
 */
class OnGoingRidesFragment : Fragment() {
    lateinit var viewModel: OnGoingRidesViewModel
    private lateinit var rideAdapter: OnGoingRecycleViewAdapters
    private var request: OnGoingRidesRequest? = null
    private var touchHelper: ItemTouchHelper? = null
    /**
     * Filled lazily by getCachedView and emptied in onDestroyView, so a recreated view hierarchy
     * never gets views from the old one.
     */
    private val viewsById = mutableMapOf<Int, View>()
    /**
     * Both sheets are created once with the fragment and reused, which is why every show call
     * first checks isAdded.
     */
    private val bottomSheet = BottomSheetFragment()
    private val bookCarPoolSheet = BookCarPoolFragment()
    /**
     * The adapter is given this exact instance in setupRecyclerView, so the observer mutates it in
     * place rather than assigning a new list.
     */
    private var rides = ArrayList<OnGoingRideCore>()
    private var paint = Paint()

    companion object {
        fun create(): OnGoingRidesFragment {
            return OnGoingRidesFragment()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The request must exist before setupViewModel hands it to the view model, and the adapter
        // must exist before the observer can notify it.
        request = createRequest()
        setupRecyclerView()
        setupFilters()
        setupViewModel()
        // A value of 1 makes the booking sheet open once; resetting it to 0 keeps later creations
        // of this fragment from opening it again.
        if (Data.autoData.cityCode == 1) {
            showBookCarPoolSheet()
            Data.autoData.cityCode = 0
        }
    }

    fun showBookCarPoolSheet() {
        // `and` evaluates both sides; showing an instance that is already added would make the
        // fragment manager throw IllegalStateException.
        if (!bookCarPoolSheet.isAdded and !bookCarPoolSheet.isVisible) {
            bookCarPoolSheet.show(childFragmentManager, OnGoingRidesFragment::class.java.name)
        }
    }

    private fun setupFilters() {
        (this.getCachedView(R.id.bt_filters) as Button).setOnClickListener {
            showBottomSheet()
        }
        (this.getCachedView(R.id.bt_filters) as Button).setOnTouchListener(object :
            View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_UP) {
                    showBottomSheet()
                    return true
                }
                return false
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_layout_ongoing, container, false)
    }

    private fun setupSwipeToDelete() {
        val swipeCallback = object : SwipeCallback(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // A swipe in either direction runs with showMessage and hasBooked false, so a ride
                // with no status opens the request screen and one with a status is cancelled.
                handleRideClick(position = viewHolder.adapterPosition)
                // The ride is not removed from the list, so redrawing its row brings the swiped
                // item back into place.
                rideAdapter.notifyItemChanged(viewHolder.adapterPosition)
            }
        }
        touchHelper = ItemTouchHelper(swipeCallback)
        touchHelper?.attachToRecyclerView(this.getCachedView(R.id.recycleview_rides) as RecyclerView?)
    }

    override fun onResume() {
        super.onResume()
        // ItemTouchHelper ignores an attach to the RecyclerView it already has, so detaching with
        // null first forces it to register again.
        touchHelper?.attachToRecyclerView(null)
        touchHelper?.attachToRecyclerView(this.getCachedView(R.id.recycleview_rides) as RecyclerView?)
        refreshRides()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(OnGoingRidesViewModel::class.java)
        viewModel.setCurrentRequest(request)
        // The observer is bound to this fragment's view lifecycle, so it stops firing and is
        // removed when the view is destroyed, before getCachedView could return null.
        viewModel.ongoingRides.observe(viewLifecycleOwner, Observer {
            val rideList = ArrayList<OnGoingRideCore>()
            it.forEach {
                // Only rides with no engagement info or a null status are shown; with three rides
                // where one has a status set, two are listed.
                if (it.engagementInfo == null || it.engagementInfo!!.status == null) {
                    rideList.add(it)
                }
            }
            // When nothing passes the filter, `rides` keeps its old contents and only the empty
            // view is switched on.
            if (rideList.isNotEmpty()) {
                if (rides.isNotEmpty()) rides.clear()
                rides.addAll(rideList)
                rideAdapter.notifyDataSetChanged()
                (this.getCachedView(R.id.ly_recycleview) as NestedScrollView).visibility = View.VISIBLE
                (this.getCachedView(R.id.no_item_view) as TextView).visibility = View.GONE
            } else {
                (this.getCachedView(R.id.no_item_view) as TextView).visibility = View.VISIBLE
                (this.getCachedView(R.id.ly_recycleview) as NestedScrollView).visibility = View.GONE
            }
        })
        viewModel.cancelResponse.observe(viewLifecycleOwner, Observer {

        })
    }


    /**
     * With showMessage true the action runs only from the confirmation dialog's callback, and not
     * at all if the dialog is dismissed; position must be a valid index into `rides`.
     */
    fun handleRideClick(
        showMessage: Boolean = false,
        position: Int,
        hasBooked: Boolean = false
    ) {
        if (showMessage) {
            DialogPopup.showSimpleDialog(
                requireActivity(),
                "",
                resources.getString(R.string.carpool_screen_alert_are_you_sure_you_want_to_book_ride)
            ) {
                handleRideAction(hasBooked, position)
            }
        } else {
            handleRideAction(hasBooked, position)
        }
    }

    /**
     * A null or empty status books the ride when hasBooked is true and opens the request screen
     * otherwise; any other status cancels it.
     */
    private fun handleRideAction(hasBooked: Boolean, position: Int) {
        val ride = rides[position]

        when {
            hasBooked -> {
                val currentState = ride.engagementInfo?.status
                when {
                    currentState.isNullOrEmpty() -> bookRide(ride)
                    !currentState.isNullOrEmpty() -> cancelRide(ride)
                }
            }
            else -> {
                val currentState = ride.engagementInfo?.status
                when {
                    currentState.isNullOrEmpty() -> openRequestScreen(ride)
                    !currentState.isNullOrEmpty() -> cancelRide(ride)
                }
            }
        }
    }

    /**
     * The `!!` throws if Data.userData has no access token; the ride is identified to the server
     * only by its routeId.
     */
    private fun cancelRide(ride: OnGoingRideCore) {
        viewModel.cancelRide(
            CancelOnGoingRideRequest(
                Data.userData?.accessToken!!,
                ride.routeId
            ), true
        )
    }

    private fun createRequest(): OnGoingRidesRequest {
        // With no search location yet, the last known device coordinates are stored as the search
        // result with an empty label.
        if (Data.autoData.searchLatLng == null)
            Data.autoData.setSearchResult(
                "",
                LatLng(
                    Data.previousLatitude,
                    Data.previousLongitude
                )
            )
        val address = HomeUtil.findSearchResult(
            requireContext(),
            Data.autoData.searchLatLng,
            true
        )

        // The address falls back from findSearchResult to getAddressNear to an empty string, and
        // gender defaults to the ordinal of Gender.ALL.
        val request = OnGoingRidesRequest(
            Data.userData.accessToken,
            destination = UserLocations(
                Data.autoData.searchLatLng.latitude,
                Data.autoData.searchLatLng.longitude,
                address?.address ?: Data.autoData.getAddressNear(Data.autoData.searchLatLng)
                ?: ""
            ),
            gender = CarPoolUtils.Gender.ALL.ordinal
        )
        // Pickup stays unset unless Data.autoData already holds a pickup location.
        if (Data.autoData.pickupLatLng != null) {
            request.pickup =
                UserLocations(
                    Data.autoData.pickupLatLng.latitude, Data.autoData.pickupLatLng.longitude,
                    Data.autoData.pickupAddress
                )
        }
        return request

    }

    private fun setupRecyclerView() {
        rideAdapter = OnGoingRecycleViewAdapters(rides)
        (this.getCachedView(R.id.recycleview_rides) as RecyclerView).layoutManager =
            LinearLayoutManager(context)
        (this.getCachedView(R.id.recycleview_rides) as RecyclerView).adapter = rideAdapter
        setupSwipeToDelete()
    }

    /**
     * Each field prefers the view model's current request and otherwise falls back to the ride; if
     * that request is null, seats become 1, pickup and destination stay null, and wait time,
     * gender and vehicle type come from the ride.
     */
    private fun bookRide(ride: OnGoingRideCore) {
        rideAdapter.notifyDataSetChanged()
        viewModel.bookRide(
            BookOnGoingRideRequest(
                Data.userData.accessToken,
                pickup = viewModel.getCurrentRequest()?.pickup,
                destination = viewModel.getCurrentRequest()?.destination,
                seatRequired = viewModel.getCurrentRequest()?.seatRequired ?: 1,
                waitTime = viewModel.getCurrentRequest()?.waitTime ?: ride.waitTime,
                gender = viewModel.getCurrentRequest()?.gender ?: ride.gender,
                vehicleType = viewModel.getCurrentRequest()?.vehicleType ?: ride.vehicleType,
                routeId = ride.routeId
            ), true
        )
    }

    /**
     * Unlike bookRide, this request carries no gender or vehicle type.
     */
    private fun openRequestScreen(ride: OnGoingRideCore) {
        val bundle = Bundle()
        bundle.putSerializable(
            OnGoingRidesFragment::class.java.name,
            BookOnGoingRideRequest(
                Data.userData.accessToken,
                pickup = viewModel.getCurrentRequest()?.pickup,
                destination = viewModel.getCurrentRequest()?.destination,
                seatRequired = viewModel.getCurrentRequest()?.seatRequired ?: 1,
                waitTime = viewModel.getCurrentRequest()?.waitTime ?: ride.waitTime,
                routeId = ride.routeId
            )

        )
        // The ride is stored under the adapter's class name and the booking request under this
        // fragment's, both nested in one bundle extra.
        bundle.putSerializable(OnGoingRecycleViewAdapters::class.java.name, ride)
        // Starting from the activity means result code 401 reaches the hosting activity's
        // onActivityResult rather than this fragment's.
        requireActivity().startActivityForResult(
            Intent(
                requireActivity(),
                CustomerCarPoolRequestActivity::class.java
            ).putExtra(CustomerCarPoolRequestActivity::class.java.name, bundle),
            401
        )
    }

    private fun showBottomSheet() {
        if (!bottomSheet.isVisible && !bottomSheet.isAdded)
            bottomSheet.show(childFragmentManager, OnGoingRidesFragment::class.java.name)
    }

    private fun clearViews() {
        viewsById.clear()
    }

    /**
     * Returns null if the view is not created or has no such id; a null is not cached, so the
     * lookup is tried again on the next call.
     */
    private fun getCachedView(id: Int): View? {
        return viewsById[id] ?: view?.findViewById<View?>(id)?.also {
            viewsById[id] = it
        }
    }

    fun refreshRides() {
        // Reuses the request stored in the view model, so any changes made to it there carry into
        // the reload.
        viewModel.loadOnGoingRides(viewModel.getCurrentRequest(), false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }


}
