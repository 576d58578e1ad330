/*
 * Shows the user's ride and order history in a swipe-to-refresh list and sends each tap to the
 * summary, order-status or shuttle screen that fits the host activity. fetchRecentRides is the one
 * loader. It reads serviceId, rideStatusFilter and the host's selected product types, then
 * replaces or extends rideHistory, the list given to RideTransactionsAdapter, and updateListState
 * switches the empty layout on or off. A refresh is started by a swipe, by resume, by showing the
 * fragment again after it was hidden, by a local push broadcast, and after a scheduled ride is
 * deleted or changed. Changing a scheduled drop runs in a fixed order: onActivityResult stores the
 * ride, callDropLocationUpdateApi fetches directions and a fare estimate, the fare callbacks open
 * EditDropDialog, and modifyPickupLocation, when called, sends the saved polyline and path.
 */
package product.clicklabs.jugnoo.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.model.LatLng
import com.mimevo.feed.models.FeedCommonResponse
import com.mimevo.fragments.FeedbackFragment
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import com.mimevo.utils.WrapContentLinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import product.clicklabs.jugnoo.Constants
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.RideTransactionsActivity
import product.clicklabs.jugnoo.SplashNewActivity
import product.clicklabs.jugnoo.adapters.RideTransactionsAdapter
import product.clicklabs.jugnoo.apis.ApiFareEstimate
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.datastructure.ProductType
import product.clicklabs.jugnoo.datastructure.PromoCoupon
import product.clicklabs.jugnoo.directions.JungleApisImpl
import product.clicklabs.jugnoo.fixedRoute.ModifyUpcomingFixedRideInteractor
import product.clicklabs.jugnoo.fixedRoute.model.FetchFixedRouteModel
import product.clicklabs.jugnoo.fixedRoute.model.FetchFixedStopsDetailsModel
import product.clicklabs.jugnoo.fixedRoute.model.RouteData
import product.clicklabs.jugnoo.history.HistoryActivity
import product.clicklabs.jugnoo.home.HomeActivity
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.home.TrackShuttleRideActivity
import product.clicklabs.jugnoo.home.dialogs.EditDropDialog
import product.clicklabs.jugnoo.home.models.Region
import product.clicklabs.jugnoo.home.models.RideTypeValue
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRideCommonApi
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRideModifyLocation
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRidesContract
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue
import product.clicklabs.jugnoo.support.SupportActivity
import product.clicklabs.jugnoo.support.TransactionUtils
import product.clicklabs.jugnoo.utils.ASSL
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedByteArray
import java.util.ArrayList
import java.util.HashMap

/**
 * Serves as swipe listener, fare-estimate callback and upcoming-rides view at once. Of these
 * overrides, onRefresh, onFareEstimateSuccess, onFareRangeSuccess and showUpcomingRide do work,
 * while showUpcomingRides, attachPresenter and the directions and retry callbacks are empty.
 */
class RideTransactionsFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    ApiFareEstimate.Callback, UpcomingRidesContract.View {
    private var rootView: View? = null
    /**
     * Set in onCreateView and tested by type all through the fragment to choose the container,
     * title and drawer behaviour, because this fragment can be hosted by RideTransactionsActivity,
     * HistoryActivity or SupportActivity.
     */
    private var hostActivity: Activity? = null
    /**
     * Stays null unless the attached context implements InteractionListener; shuttle taps and seat
     * selection do nothing in that case.
     */
    private var interactionListener: InteractionListener? = null
    /**
     * Computed in callDropLocationUpdateApi: 1 when the selected ride's type is POOL, otherwise 0.
     * It is passed on to the fare estimate.
     */
    private var rideTypeValue = 0
    /**
     * A Region built from the selected ride for the fare estimate; the fare callbacks read its
     * pool fare id from here.
     */
    private var fareRegion: Region? = null
    private var fareEstimateApi: ApiFareEstimate? = null
    private var dropLatLng: LatLng? = null
    /**
     * Pickup and drop points of the scheduled ride being changed, set together in
     * callDropLocationUpdateApi and read later by the fare callbacks and callModifyPickupApi.
     */
    private var pickupLatLng: LatLng? = null
    /**
     * Replaced from the modify-location result in onActivityResult; callModifyPickupApi needs it
     * non-null for pickup_id.
     */
    private var selectedRide: UpcomingRide? = null
    // View variables
    private var rootLayout: RelativeLayout? = null
    private var recyclerView: RecyclerView? = null
    private var noRidesLayout: LinearLayout? = null
    private var getRideButton: Button? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Kept so the modify dialog built in onModifyRideClicked can be shown; each click replaces it
     * with a new interactor.
     */
    private var modifyInteractor: ModifyUpcomingFixedRideInteractor? = null
    private var rideAdapter: RideTransactionsAdapter? = null
    /**
     * Total row count reported by the server; it is passed to the adapter's notifyList and reset
     * to 0 on view creation and on service switch.
     */
    private var totalHistorySize: Int = 0

    private val logTag = RideTransactionsFragment::class.java.simpleName
    /**
     * Only mutated in place once the adapter holds it, through clear and addAll, so the adapter
     * and the fragment keep working on the same list object.
     */
    private var rideHistory = ArrayList<HistoryResponse.Datum>()
    /**
     * This fragment only clears it on each successful fetch; other code reaches it through
     * getHistoryBuffer.
     */
    private var historyBuffer = ArrayList<HistoryResponse.Datum>()
    /**
     * Sent as ride_status_filter: "0" when both or neither filter is chosen, "1" for upcoming
     * only, "2" for past only.
     */
    private var rideStatusFilter = "0"
    /**
     * Sent as selected_service; the default of 1 applies unless the arguments or switchService set
     * another value.
     */
    private var serviceId = 1

    private var currentRoute: String? = ""
    /**
     * Holds the last non-empty polyline from the directions call; callModifyPickupApi sends it
     * only when it is not empty.
     */
    private var encodedPolyline = ""
    /**
     * Route points of the last directions result, refilled on each successful directions call and
     * sent as path_lat_longs.
     */
    private var pathLatLngs = ArrayList<LatLng>()
    private var routeData: RouteData =  RouteData()
    /**
     * Non-null only between onCreateView and onDestroyView, so that each view registers and
     * unregisters exactly one receiver.
     */
    private var pushReceiver: RegisterPusher? = null


    /**
     * Returns the first route that fetchFixedRoute stored; it starts as an empty RouteData.
     */
    fun getRouteData(): RouteData {
        return routeData
    }

    fun setRouteData(routeData: RouteData) {
        this.routeData = routeData
    }



    /**
     * Undoes what updateDrawerLock may have set, by locking the drawer closed and hiding the
     * filter button, so the host does not keep a filter for a list that no longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (hostActivity is RideTransactionsActivity) {
            (hostActivity as RideTransactionsActivity).drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            )
            (hostActivity as RideTransactionsActivity).filterButton.visibility = View.GONE
        }
        // Pairs with the registration in onCreateView; without it a receiver from the old view
        // would stay registered and every new view would add another one.
        pushReceiver?.let { LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it) }
        pushReceiver = null
        // The cache holds View objects, so it is emptied together with the view hierarchy.
        clearViewCache()
    }

    // region Public Methods
    fun setTotalHistorySize(totalHistorySize: Int) {
        // Called by fetchRecentRides on each successful page; the last value set wins.
        this.totalHistorySize = totalHistorySize
    }

    /**
     * Returns the live list the adapter renders, not a copy, so clearing or adding through it
     * changes what the adapter shows.
     */
    fun getRideList(): ArrayList<HistoryResponse.Datum> {
        return rideHistory
    }

    fun getHistoryBuffer(): ArrayList<HistoryResponse.Datum> {
        return historyBuffer
    }

    /**
     * Maps the two filter checkboxes to a stored selection and a server filter, then reloads from
     * offset 0. For example, upcoming=true and past=false stores UPCOMING_FILTER_SELECTED and
     * sends "1"; true/true and false/false both send "0" but store different selections.
     */
    fun applyRideStatusFilter(isUpcomingFilterSelected: Boolean, isPastFilterSelected: Boolean) {
        if (isUpcomingFilterSelected && isPastFilterSelected) {
            // The selection is kept in user data through setCouponSortMode, so the chosen filter
            // state lasts beyond this fragment.
            Data.userData.setCouponSortMode(Constants.HistoryFilterSelection.BOTH_FILTER_SELECTED.status)
            this.rideStatusFilter = "0"
        } else if (!isUpcomingFilterSelected && !isPastFilterSelected) {
            Data.userData.setCouponSortMode(Constants.HistoryFilterSelection.BOTH_FILTER_NOT_SELECTED.status)
            this.rideStatusFilter = "0"
        } else if (isUpcomingFilterSelected) {
            Data.userData.setCouponSortMode(Constants.HistoryFilterSelection.UPCOMING_FILTER_SELECTED.status)
            this.rideStatusFilter = "1"
        } else {
            Data.userData.setCouponSortMode(Constants.HistoryFilterSelection.PAST_FILTER_SELECTED.status)
            this.rideStatusFilter = "2"
        }
        // refresh=true makes fetchRecentRides ask from start_from 0 and clear the current list
        // before adding the new page.
        fetchRecentRides(requireActivity(), true)
    }

    /**
     * Calls the modify pickup API with the given drop address and pool fare id.
     */
    fun modifyPickupLocation(deliveryLatLng: LatLng?, hippoAddress: String?, cityName: String?, bookingPrice: Int?) {
        // Needs network first; offline, only an alert is shown and no request is made.
        if (MyApplication.getInstance().isOnline()) {
            DialogPopup.showLoadingDialog(
                requireContext(),
                getString(R.string.progress_wheel_loading)
            )
            // The hippoAddress argument becomes drop_address and bookingPrice becomes
            // pool_fare_id; both must be non-null, or this throws before any request is sent.
            callModifyPickupApi(hippoAddress!!, bookingPrice!!)
        } else {
            DialogPopup.showSimpleAlert(
                requireActivity(), "",
                getString(R.string.alert_no_internet_connection)
            )
        }
    }

    /**
     * Builds the modify-schedule request from state set earlier by callDropLocationUpdateApi and
     * onActivityResult, so it must run after that flow has filled selectedRide, dropLatLng and the
     * path.
     */
    private fun callModifyPickupApi(cityName: String, bookingPrice:Int) {

        val params: HashMap<String, String?> = HashMap<String, String?>()
        params["pickup_id"] = selectedRide!!.getEngagementId()
        params["access_token"] = Data.userData.accessToken
        params["pool_fare_id"] = bookingPrice.toString()
        // If dropLatLng is null, Kotlin's toString on the null Double sends the text "null" for
        // both coordinates.
        params["drop_latitude"] =dropLatLng?.latitude.toString()
        params["drop_longitude"] = dropLatLng?.longitude.toString()
        params["drop_address"] = cityName

        // A missing polyline means the key is left out instead of being sent empty.
        if (encodedPolyline.isNotEmpty()) {
            params["encoded_polyline"] = encodedPolyline
        }

        try {
            // Each point becomes a two-item array of latitude then longitude, so two points give
            // [[12.5,77.1],[12.6,77.2]] as one string.
            val pathLatLongsJSONArray = JSONArray()
            for (dataItem in pathLatLngs) {
                val lngLatJArray = JSONArray()
                lngLatJArray.put(dataItem.latitude)
                lngLatJArray.put(dataItem.longitude)
                pathLatLongsJSONArray.put(lngLatJArray)
            }
            params["path_lat_longs"] = pathLatLongsJSONArray.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // When the change succeeds, onRefresh reloads the list from the start so it shows the new
        // drop; the error callback only returns false.
        ApiCommon<FeedCommonResponse>(activity = this@RideTransactionsFragment.requireActivity()).showLoader(true)
            .execute(params, ApiName.MODIFY_PICKUP_SCHEDULE, object : APICommonCallback<FeedCommonResponse>() {
                override fun onError(`object`: FeedCommonResponse?, message: String?, flag: Int): Boolean {
                    return false
                }

                override fun onSuccess(`object`: FeedCommonResponse?, message: String?, flag: Int) {
                    onRefresh()
                }
            })

    }

    /**
     * With isNoRides true, it empties the list and always shows the empty layout. With false, it
     * shows the empty layout only when the fetched list came back empty. In both cases it pushes
     * totalHistorySize to the adapter and flags the home screen to refresh its rides.
     */
    fun updateListState(message: String, isNoRides: Boolean) {
        if (isNoRides) {
            noRidesLayout!!.visibility = View.VISIBLE
            // Only RideTransactionsActivity may show the get-ride button, and updateGetRideButton
            // decides from the user's counts; any other host hides it.
            if (hostActivity is RideTransactionsActivity) updateGetRideButton() else getRideButton!!.visibility =
                View.GONE
            rideHistory.clear()
            rideAdapter!!.notifyList(totalHistorySize)
        } else {
            if (rideHistory.size == 0) {
                noRidesLayout!!.visibility = View.VISIBLE
                if (hostActivity is RideTransactionsActivity) updateGetRideButton() else getRideButton!!.visibility =
                    View.GONE
            } else {
                noRidesLayout!!.visibility = View.GONE
                getRideButton!!.visibility = View.GONE
            }
            rideAdapter!!.notifyList(totalHistorySize)
        }
        // Set on every call, including errors, so the home screen reloads its rides whenever this
        // list state changes.
        HomeActivity.shouldRefreshRides = true
    }

    /**
     * Clears the list and the total before the new fetch, so rows from the previous service are
     * never shown under the new one; it also resets the status filter to neither-selected.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun switchService(`val`: Int) {
        try {
            serviceId = `val`
            rideHistory.clear()
            rideAdapter?.notifyDataSetChanged()
            totalHistorySize = 0
            // Both false stores BOTH_FILTER_NOT_SELECTED and sends filter "0", and this call also
            // starts the fetch for the new service.
            applyRideStatusFilter(isUpcomingFilterSelected = false, isPastFilterSelected = false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // endregion
    // region overridden methods

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the modify drop location screen
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            // Shows the loader before the coordinates are read; the directions coroutine in
            // callDropLocationUpdateApi dismisses it, and so does the start of any later
            // fetchRecentRides.
            try {
                DialogPopup.showLoadingDialog(
                    requireContext(),
                    getString(R.string.progress_wheel_loading)
                )
                // When data is present but an extra is missing, the default 0.0 is used; when data
                // itself is null, these become null and callDropLocationUpdateApi shows a toast
                // instead.
                val latitude = data?.getDoubleExtra("current_latitude", 0.0)
                val longitude = data?.getDoubleExtra("current_longitude", 0.0)
                currentRoute = data?.getStringExtra("current_route")
                // The ride comes back from UpcomingRideModifyLocation as a serialized extra and
                // replaces selectedRide, which the fare callbacks and the modify request read
                // later.
                selectedRide = data?.getSerializableExtra("address") as UpcomingRide?
                if (MyApplication.getInstance().isOnline()) {
                    callDropLocationUpdateApi(latitude, longitude, currentRoute, selectedRide)
                } else {
                    DialogPopup.showSimpleAlert(
                        requireActivity(), "",
                        getString(R.string.alert_no_internet_connection)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Builds the whole view and wires the adapter callbacks, the get-ride button and the push
        // receiver; the state reset here means that a new view starts from an empty list and a
        // zero total.
        rootView = inflater.inflate(R.layout.fragment_ride_transactions, container, false)
        hostActivity = activity

        rootLayout = rootView?.findViewById<View>(R.id.relativeLayoutRoot) as RelativeLayout
        try {
            ASSL(
                hostActivity,
                rootLayout!!,
                1134,
                720,
                false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Made fresh before the adapter is built, so the adapter gets this list and later fetches
        // fill the same object.
        rideHistory = ArrayList()
        // Passes this fragment as the callback, so a successful estimate comes back to
        // onFareEstimateSuccess or onFareRangeSuccess.
        fareEstimateApi = ApiFareEstimate(requireContext(),this@RideTransactionsFragment)

        // Reset before it is passed to the adapter as displayLimit further down, so each new view
        // starts with a total of 0.
        totalHistorySize = 0
        // Without arguments (the History pager of RideTransactionsActivity) serviceId keeps its
        // default of 1.
        arguments?.let { serviceId = it.getInt("service_id") }

        swipeRefreshLayout = rootView?.findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        swipeRefreshLayout!!.setOnRefreshListener(this)
        recyclerView = rootView?.findViewById<View>(R.id.recyclerViewRideTransactions) as RecyclerView
        // The layout manager is given the host activity as its context.
        recyclerView!!.layoutManager = WrapContentLinearLayoutManager(hostActivity)
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        recyclerView!!.setHasFixedSize(false)
        noRidesLayout = rootView?.findViewById<View>(R.id.linearLayoutNoRides) as LinearLayout
        getRideButton = rootView?.findViewById<View>(R.id.buttonGetRide) as Button
        getRideButton!!.typeface = Fonts.defaultTypeface(hostActivity)


        // Kept hidden until a fetch result reaches updateListState.
        noRidesLayout!!.visibility = View.GONE

        rideAdapter = RideTransactionsAdapter(
            historyData = rideHistory,
            activity = requireActivity(),
            itemLayoutRes = R.layout.list_item_ride_transaction,
            callback = object : RideTransactionsAdapter.Callback {
                // Tests the row in a fixed order: shuttle ride type first, then AUTO, CAR_POOL,
                // the order-style product types, and then PROS or FEED. Each matching branch
                // returns, so a row opens at most one screen. Any exception, such as a null forced
                // field, is caught and printed, and nothing opens.
                override fun onItemClicked(position: Int, datum: HistoryResponse.Datum?) {
                    try {
                        // A shuttle row returns here even when no listener is attached, in which
                        // case the tap has no effect.
                        if (datum!!.rideType != null && datum.rideType == RideTypeValue.SHUTTLE.getkOrdinal()) {
                            interactionListener?.let {
                                (hostActivity as? HistoryActivity)?.onTransactionOpened()
                                // The ride's isCancelledRide value is passed as the Int second
                                // argument.
                                it.onShuttleRideClicked(datum, datum.isCancelledRide)
                            }

                            return
                        }
                        // AUTO rides open a server-backed summary, so they need network; status
                        // must be non-null or the catch below takes over.
                        if (datum.productType != null && datum.productType == ProductType.AUTO.getOrdinal()) {
                            if (MyApplication.getInstance().isOnline()) {
                                if (hostActivity is RideTransactionsActivity) {
                                    // RideTransactionsActivity and HistoryActivity get a summary
                                    // screen in their container; SupportActivity gets the issues
                                    // screen for the same engagement instead.
                                    TransactionUtils().showRideSummaryScreen(
                                        hostActivity as FragmentActivity,
                                        (hostActivity as RideTransactionsActivity).containerLayout,
                                        datum.engagementId, datum.isCancelledRide == 1, datum.status!!
                                    )
                                } else if (hostActivity is HistoryActivity) {
                                    (hostActivity as HistoryActivity).setTitle(getString(R.string.ride_transactions_screen_tv_ride_summary))
                                    TransactionUtils().showRideSummaryDirect(
                                        hostActivity as FragmentActivity,
                                        (hostActivity as HistoryActivity).containerLayout,
                                        datum.engagementId, datum.isCancelledRide == 1, datum.status!!
                                    )
                                    (hostActivity as HistoryActivity).onTransactionOpened()
                                } else if (hostActivity is SupportActivity) {
                                    TransactionUtils().showRideIssuesScreen(
                                        hostActivity as FragmentActivity,
                                        (hostActivity as SupportActivity).containerLayout, datum.engagementId,
                                        -1, null, null, 0, datum.isCancelledRide == 1,
                                        datum.status!!, null, -1, -1, ""
                                    )
                                }
                            } else {
                                DialogPopup.showSimpleAlert(
                                    hostActivity, "",
                                    hostActivity!!.getString(R.string.alert_connection_lost_desc)
                                )
                            }
                            return
                        }
                        if (datum.productType != null && (
                                    (datum.productType == ProductType.CAR_POOL.getOrdinal()))
                        ) {
                            // This branch needs a RideTransactionsActivity host. With any other
                            // host the cast throws, and the outer catch prints it.
                            TransactionUtils().showCarPoolingSummary(
                                hostActivity as FragmentActivity,
                                (hostActivity as RideTransactionsActivity?)!!.containerLayout,
                                if (datum.isScheduled == 1) datum.scheduleId else datum.engagementId, datum.isScheduled
                            )
                            return
                        }
                        if (datum.productType != null && (
                                    (datum.productType == ProductType.FRESH.getOrdinal()) ||
                                            (datum.productType == ProductType.MEALS.getOrdinal()) ||
                                            (datum.productType == ProductType.GROCERY.getOrdinal()) ||
                                            (datum.productType == ProductType.MENUS.getOrdinal()) ||
                                            (datum.productType == ProductType.DELIVERY_CUSTOMER.getOrdinal()) ||
                                            (datum.productType == ProductType.PAY.getOrdinal()) ||
                                            (datum.productType == ProductType.FEED.getOrdinal()))
                        ) {
                            // Order-style products open the order status by orderId, which must be
                            // non-null. Under SupportActivity, the issues screen receives the
                            // whole datum instead.
                            if (hostActivity is RideTransactionsActivity) {
                                TransactionUtils().showOrderStatus(
                                    hostActivity as FragmentActivity,
                                    (hostActivity as RideTransactionsActivity).containerLayout,
                                    datum.orderId!!, datum.productType!!, 0,
                                    false, false
                                )
                            } else if (hostActivity is HistoryActivity) {
                                (hostActivity as HistoryActivity).setTitle(getString(R.string.ride_transactions_screen_tv_order_summary))
                                TransactionUtils().showOrderStatus(
                                    hostActivity as FragmentActivity,
                                    (hostActivity as HistoryActivity).containerLayout,
                                    datum.orderId!!, datum.productType!!, 0,
                                    false, false
                                )
                                (hostActivity as HistoryActivity).onTransactionOpened()
                            } else if (hostActivity is SupportActivity) {
                                TransactionUtils().showRideIssuesScreen(
                                    hostActivity as FragmentActivity,
                                    (hostActivity as SupportActivity).containerLayout, -1,
                                    datum.orderId!!, null, null, 0, false,
                                    0, datum, -1, -1, ""
                                )
                            }
                            return
                        }

                        if (datum.productType != null && (
                                    (datum.productType == ProductType.PROS.getOrdinal()) ||
                                            (datum.productType == ProductType.FEED.getOrdinal()))
                        ) {
                            // Only the three known host types give a container; with any other
                            // host parentView stays null and the tap opens nothing.
                            val parentView: ViewGroup?
                            if (hostActivity is RideTransactionsActivity) {
                                parentView = (hostActivity as RideTransactionsActivity).containerLayout
                            } else if (hostActivity is HistoryActivity) {
                                parentView = (hostActivity as HistoryActivity).containerLayout
                                (hostActivity as HistoryActivity).onTransactionOpened()
                            } else if (hostActivity is SupportActivity) {
                                parentView = (hostActivity as SupportActivity).containerLayout
                            } else {
                                parentView = null
                            }
                            parentView?.let {
                                com.mimevo.home.TransactionUtils().openOrderStatusFragment(
                                    hostActivity as FragmentActivity,
                                    it,
                                    (if (datum.productType == ProductType.PROS.getOrdinal()) datum.jobId else datum.orderId)!!,
                                    datum.productType!!
                                )
                            }
                            return
                        }
                        else if (datum.rideType != null && datum.rideType == RideTypeValue.SHUTTLE.getkOrdinal()) {
                            if (datum.isCancelledRide != 1) {
                                fetchFixedRoute(datum.bookingId.toString())
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onDeleteScheduleClicked(datum: UpcomingRide) {
                       // Routes to showUpcomingRide, which cancels a shuttle ride directly and
                       // asks for confirmation before deleting any other scheduled ride.
                       showUpcomingRide(datum)
                }

                override fun onModifyRideClicked(datum: UpcomingRide) {
                    // Opens a dialog for the fixed ride. Cancelling from it uses the same delete
                    // path, and choosing seats hands the changed ride to the activity listener.
                    modifyInteractor = ModifyUpcomingFixedRideInteractor(requireActivity(),
                        object : ModifyUpcomingFixedRideInteractor.Callback {
                            override fun onCancelRide(deleteData: UpcomingRide) {
                                         showUpcomingRide(deleteData)
                            }

                            override fun onCancel() {
                            }

                            override fun onSeatsSelected(modifyData: UpcomingRide?) {
                                interactionListener?.onRideSelected(modifyData)

                            }

                    }, datum)
                    modifyInteractor!!.show()
                }

                override fun onModifyScheduleClicked(upcomingRideModel: UpcomingRide) {
                    val intent =
                        Intent(this@RideTransactionsFragment.requireContext(), UpcomingRideModifyLocation::class.java)
                    // Uses request code 200 both as an extra and as the request code, which is the
                    // value onActivityResult checks before reading the new drop.
                    intent.putExtra("request_code", 200)
                    intent.putExtra("address", upcomingRideModel)
                    startActivityForResult(intent, 200)
                    hostActivity!!.overridePendingTransition(
                        R.anim.right_in,
                        R.anim.right_out
                    )

                }

                override fun onTrackRideClicked(datum: HistoryResponse.Datum) {
                    // Loads the route's stops for this booking and shows them in the shuttle stops
                    // screen.
                    showFixedRouteStops(datum)
                }

                override fun onViewDetailsClicked(ride: UpcomingRide) {
                  // Ongoing rides open the tracking screen with viewType 1 and all others with
                  // viewType 0; both slide in with the same animation.
                  if (ride.isOngoing()) {
                      hostActivity?.apply {
                          startActivity(
                              TrackShuttleRideActivity.createIntent(
                                  requireContext(),
                                  ride,
                                  viewType = 1,
                                  fromStateRestore = false,
                                  fromBanner = false
                              )
                          )
                      }
                     hostActivity?.overridePendingTransition(
                          R.anim.right_in,
                          R.anim.right_out
                      )
                  } else {
                      hostActivity?.apply {
                          startActivity(
                              TrackShuttleRideActivity.createIntent(
                                  requireContext(),
                                  ride,
                                  viewType = 0,
                                  fromStateRestore = false,
                                  fromBanner = false

                              )
                          )
                      }
                     hostActivity?.overridePendingTransition(
                          R.anim.right_in,
                          R.anim.right_out
                      )
                  }
                }

                override fun onShowMoreClicked() {
                    // refresh=false makes the request start at the current list size and append,
                    // so 10 loaded rows give start_from "10".
                    fetchRecentRides(hostActivity, false)
                }
            },
            displayLimit = totalHistorySize
        )
        recyclerView!!.adapter = rideAdapter
         getRideButton!!.setOnClickListener { view -> onGetRideClicked(view) }
        // These three depend on the host type and the user's counts, so they run after
        // hostActivity is set and the views are found.
        updateGetRideButton()
        updateActivityTitle()
        updateDrawerLock()

        // A new receiver is registered each time the view is created and is unregistered when
        // the view is destroyed.
        pushReceiver = RegisterPusher()
        // The local broadcast "INTENT_ACTION_CP_PUSH" is handled by handlePushIntent, which
        // refreshes the list.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            pushReceiver!!,
            IntentFilter("INTENT_ACTION_CP_PUSH")
        )
        return rootView
    }

    /**
     * Despite its name, this removes a ride. Shuttle rides are cancelled through the shared cancel
     * API without a prompt here, and any other scheduled ride asks for confirmation first and is
     * then deleted through deleteScheduledRide.
     */
    override fun showUpcomingRide(ride: UpcomingRide) {
        if (ride.getRideType() != null && ride.getRideType() == ServiceTypeValue.SHUTTLE.type){
            UpcomingRideCommonApi.cancelRide(
                hostActivity,
                ride,
                object : UpcomingRideCommonApi.Callback {
                    override fun onResult(deleted: Boolean?) {
                        // The callback's flag must be non-null. Only a true result reloads this
                        // list and flags the home screen.
                        if (deleted!!) {
                            onRefresh()
                            HomeActivity.shouldRefreshRides = true
                        }
                    }

                })
        }else{
            // The first listener argument runs the delete, passing this fragment and the ride,
            // with the dialog's clicked view as the last argument.
            DialogPopup.showTwoButtonAlert(
                requireActivity(), "",
                getString(R.string.upcoming_rides_screen_alert_are_you_sure_delete_schedule_ride)
            , "", "", { deleteScheduledRide(this@RideTransactionsFragment,ride, it) }, null, true, false)
        }

    }

    /**
     * Sends only pickup_id in the request map, taken from the ride's engagement id. On success it
     * reloads the list through the given fragment and flags the home screen.
     */
    private fun deleteScheduledRide(
        fragment: RideTransactionsFragment,
        upcomingRide: UpcomingRide,
        it: View
    ) {
        ApiCommon<FeedCommonResponse>(activity = fragment.requireActivity()).putAccessToken(true)
            .execute(
                hashMapOf(
                    Pair("pickup_id",upcomingRide.getEngagementId())
                ),
                ApiName.DELETE_SCHEDULE_RIDE,
                object : APICommonCallback<FeedCommonResponse>() {
                    override fun onSuccess(`object`: FeedCommonResponse?, message: String?, flag: Int) {
                        fragment.onRefresh()
                        HomeActivity.shouldRefreshRides = true
                    }

                    override fun onError(`object`: FeedCommonResponse?, message: String?, flag: Int): Boolean {
                        return false
                    }
                })
    }

    /**
     * Requests the stop details for a booked shuttle route, then shows them in a
     * ShuttleNotificationHandlingFragment inside the HistoryActivity container. The datum must be
     * non-null, and the success path casts the host to HistoryActivity.
     */
    private fun showFixedRouteStops(b: HistoryResponse.Datum?) {
        val params : HashMap<String, String> = hashMapOf(
            Pair("route_id", b!!.routeId.toString()),
            Pair("pickup_stop_id", b.pickupStopId.toString()),
            Pair("drop_stop_id", b.dropStopId.toString())
        )
        // Default params are added before the access token and booking id, so these two keys hold
        // the values set here.
        HomeUtil().putDefaultParams(params)
        params["access_token"] = Data.userData.accessToken
        params["booking_id"] = b.bookingId.toString()

        ApiCommon<FetchFixedStopsDetailsModel>(activity = requireActivity()).showLoader(
            true
        )
            .execute(params, ApiName.FETCH_FIXED_ROUTE_LIST, object : APICommonCallback<FetchFixedStopsDetailsModel>() {
                override fun onSuccess(`object`: FetchFixedStopsDetailsModel?, message: String?, flag: Int) {

                    `object`?.let {

                        (hostActivity as HistoryActivity).onShuttleStopsOpened()

                           // When a stops fragment is already present and not being removed, no
                           // new one is added, so a second success does not stack a copy.
                           val fragment = findStopsFragment()
                            if(fragment == null || fragment.isRemoving){

                            // The class name serves as both the fragment tag and the back-stack
                            // name, which is how findStopsFragment finds it again; the pickup and
                            // drop stop ids in the response must be non-null.
                            requireActivity().supportFragmentManager.beginTransaction()
                                .replace(
                                    (hostActivity as HistoryActivity).containerLayout!!.id,
                                    ShuttleNotificationHandlingFragment.newInstance(
                                        routeData = it.data.stops,
                                        pickUpStopId = it.data.pickupStopId!!,
                                        dropStopId = it.data.dropStopId!!,
                                        bookingId = b.bookingId.toString()
                                    ),
                                    ShuttleNotificationHandlingFragment::class.java.name
                                )
                                .addToBackStack(ShuttleNotificationHandlingFragment::class.java.name)
                                .commit()
                        }

                    }

                }

                override fun onError(`object`: FetchFixedStopsDetailsModel?, message: String?, flag: Int): Boolean {

                    return false
                }
            })

    }

    private fun findStopsFragment() : ShuttleNotificationHandlingFragment?{
        // Looks the fragment up by the tag set in showFixedRouteStops; it returns null when none
        // was added.
        return requireActivity().supportFragmentManager.findFragmentByTag(
            (ShuttleNotificationHandlingFragment::class.java.name)) as ShuttleNotificationHandlingFragment?

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement InteractionListener leaves the listener null instead of
        // failing.
        if (context is InteractionListener) {
            interactionListener = context
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment again restores the title and drawer state, and it reloads from
        // offset 0 only when a flag says history is out of date.
        if (!hidden) {
            updateActivityTitle()
            if (Data.refreshHistory || Data.historyChanged) {
                // Only refreshHistory is reset here, so while historyChanged stays true, each
                // reveal fetches again.
                Data.refreshHistory = false
                fetchRecentRides(hostActivity, true)
            }
            updateDrawerLock()
        } else {
            // Hiding it locks the drawer and hides the filter button, the same as onDestroyView
            // does.
            if (hostActivity is RideTransactionsActivity) {
                (hostActivity as RideTransactionsActivity).drawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                )
                (hostActivity as RideTransactionsActivity).filterButton.visibility = View.GONE
            }
        }
    }

    override fun onRefresh() {
        // Guards against calls that arrive after detach or while the activity is finishing, such
        // as broadcasts and API callbacks, since fetchRecentRides touches views.
        if (hostActivity != null && isAdded() && !requireActivity().isFinishing) {
            fetchRecentRides(hostActivity, true)
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs after onCreateView on first display, so this is also where the first page is
        // loaded.
        onRefresh()
    }
    // endregion

    // region Helper Methods
    fun fetchFixedRoute(bookingId: String) {
        // Loads the route for a shuttle booking and shows its first route in the host's container,
        // which requires the host to implement FeedbackFragment.ParentActivityMethods.
        val params = HashMap<String, String>()
        params["booking_id"] = bookingId
        params["access_token"] = Data.userData.accessToken
        DialogPopup.showLoadingDialog(hostActivity, "")
        RestClient.getApiService().fetchFixedRouteDetails(params, object : Callback<FetchFixedRouteModel> {
            override fun success(t: FetchFixedRouteModel, response: Response) {
                DialogPopup.dismissProgressDialog()
                try {

                    t.data?.let {
                        // Only the first route is kept; an empty list throws here, and the catch
                        // prints it without showing anything.
                        setRouteData(t.data!![0])
                        TransactionUtils().showRouteData(
                            hostActivity as FragmentActivity?,
                            (hostActivity as FeedbackFragment.ParentActivityMethods).containerView,
                            getRouteData(),
                            bookingId
                        )

                    }

                }catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            }

            override fun failure(error: RetrofitError) {
                // A failure only closes the loader, with no message to the user.
                DialogPopup.dismissProgressDialog()
            }
        })
    }

    /**
     * Builds the history request and applies the result to the list. With refresh true it starts
     * at offset 0 and replaces the rows; with false it starts at the current size and appends.
     * Every path ends by stopping the swipe spinner, and error paths go through updateListState
     * with isNoRides true, which empties the list.
     */
    fun fetchRecentRides(callingActivity: Activity?, refresh: Boolean) {
        try {
            // Closes any loader left open, such as the one shown in onActivityResult, before the
            // swipe spinner takes over.
            DialogPopup.dismissProgressDialog()
            if (MyApplication.getInstance().isOnline()) {
                swipeRefreshLayout!!.isRefreshing = true
                noRidesLayout!!.visibility = View.GONE
                val params = HashMap<String, String>()
                params["access_token"] = Data.userData.accessToken
                params["start_from"] = "" + (if (refresh) 0 else rideHistory.size)
                params["show_custom_fields"] = "1"
                params["selected_service"] = serviceId.toString()
                params["ride_status_filter"] = rideStatusFilter
                // Product-type filters exist only on RideTransactionsActivity; with two selected
                // types the request carries offering_array as a JSON array such as [1,3].
                if (callingActivity is RideTransactionsActivity && callingActivity.selectedProductTypes.size > 0) {
                    val jsonArray = JSONArray()
                    for (productType in callingActivity.selectedProductTypes) {
                        jsonArray.put(productType)
                    }
                    params["offering_array"] = jsonArray.toString()
                }
                HomeUtil().putDefaultParams(params)
                RestClient.getApiService().getRecentRides(params, object : Callback<HistoryResponse> {
                    override fun success(historyResponse: HistoryResponse, response: Response) {
                        // The callback can arrive after the view is destroyed; returning early
                        // keeps it from using view fields that belong to the old view.
                        if (this@RideTransactionsFragment.view == null) {
                            return
                        }
                        // The raw body is parsed as well, because the error handling and the flag
                        // check read the JSON, while the rows come from the typed model.
                        val responseStr = String((response.body as TypedByteArray).bytes)
                        try {
                            val jObj = JSONObject(responseStr)
                            if (!SplashNewActivity.handleApiErrors(callingActivity, jObj)) {
                                val flag = jObj.getInt("flag")
                                // Any flag other than RECENT_RIDES is treated as an error and
                                // empties the list.
                                if (ApiResponseFlags.RECENT_RIDES.getOrdinal() == flag) {
                                    if (refresh) {
                                        getRideList().clear()
                                    }
                                    // history_size from the raw JSON is set first, then the
                                    // model's historySize replaces it, so the model value is what
                                    // the adapter receives.
                                    setTotalHistorySize(jObj.getInt("history_size"))
                                    getHistoryBuffer().clear()
                                    getRideList().addAll(historyResponse.data)
                                    setTotalHistorySize(historyResponse.historySize!!)
                                    updateListState(
                                        getString(
                                            R.string.ride_transactions_screen_tv_you_havent_tried_app_yet,
                                            getString(com.razorpay.R.string.app_name)
                                        ), false
                                    )
                                } else {
                                    updateListState(getString(R.string.alert_some_error_occured_tap_to_retry), true)
                                }
                            } else {
                                updateListState(getString(R.string.alert_some_error_occured_tap_to_retry), true)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            updateListState(getString(R.string.alert_some_error_occured_tap_to_retry), true)
                        }
                        swipeRefreshLayout!!.isRefreshing = false
                    }

                    override fun failure(error: RetrofitError) {
                        if (this@RideTransactionsFragment.view == null) {
                            return
                        }
                        Log.e(logTag, "getRecentRidesAPI error=$error")
                        updateListState(getString(R.string.alert_some_error_occured_tap_to_retry), true)
                        swipeRefreshLayout!!.isRefreshing = false
                    }
                })
            } else {
                // Offline, the request is skipped, the list is emptied, and the no-connection text
                // is used.
                updateListState(getString(R.string.alert_no_connection_tap_to_retry), true)
                swipeRefreshLayout!!.isRefreshing = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            swipeRefreshLayout!!.isRefreshing = false
        }
    }

    fun updateDrawerLock() {
        // The drawer unlocks and the filter shows when the user's login state plus all the service
        // counts sum above 1. For example, loginState 1 with ridesCount 1 gives 2 and unlocks,
        // while loginState 1 with all counts 0 gives 1 and leaves the drawer as it is. This method
        // never locks; locking happens on hide and destroy.
        if (hostActivity is RideTransactionsActivity && (Data.userData.loginState + Data.userData.ridesCount + Data.userData.mealsCount
                    + Data.userData.groceryCount + Data.userData.menusCount + Data.userData.feedCount + Data.userData.prosCount > 1)
        ) {
            (hostActivity as RideTransactionsActivity).drawerLayout
                .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            (hostActivity as RideTransactionsActivity).filterButton.visibility = View.VISIBLE
        }
    }

    private fun updateActivityTitle() {
        // RideTransactionsActivity takes the screen title stored in the application, and
        // SupportActivity gets the fixed history string; other hosts keep their title.
        if (hostActivity is RideTransactionsActivity) {
            (hostActivity as RideTransactionsActivity).setToolbarTitle(MyApplication.getInstance().screenTitle)
        } else if (hostActivity is SupportActivity) {
            (hostActivity as SupportActivity).setTitleText(
                hostActivity?.resources?.getString(
                    R.string.ride_transactions_screen_tv_history
                )
            )
        }
    }

    private fun updateGetRideButton() {
        try {
            // The button shows only for a logged-in user (loginState 1) with zero use of every
            // listed service; any non-zero count hides it.
            if (Data.userData.ridesCount == 0 && Data.userData.mealsCount == 0 && Data.userData.deliveryCount == 0
                && Data.userData.freshCount == 0 && Data.userData.groceryCount == 0 && Data.userData.menusCount == 0
                && Data.userData.prosCount == 0 && Data.userData.feedCount == 0 && Data.userData.loginState == 1
            ) {
                getRideButton!!.visibility = View.VISIBLE
            } else {
                getRideButton!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * In RideTransactionsActivity the tap opens the home screen; with any other host it just hides
     * the button.
     */
    private fun onGetRideClicked(view: View) {
        (hostActivity as? RideTransactionsActivity)?.openHomeScreen() ?: run {
            getRideButton!!.visibility = View.GONE
        }
    }

    override fun onFareEstimateSuccess(
        routeName: String?,
        farePerKm: Double,
        driverFareFactor: Double,
        checks: String?,
        convenienceCharges: Double,
        formulaRawWithDistance: String?,
        fareDisplayType: Int,
        region: Double,
        city: String?,
        paymentBuffer: Double
    ) {
        // Builds the edit-drop data from selectedRide and the points stored by
        // callDropLocationUpdateApi, with currentRoute in both address slots. The engagement id
        // must parse as an Int or this throws.
        val datum: EditDropDialog.EditDropDatum = EditDropDialog.EditDropDatum(
            selectedRide?.getEngagementId()?.toInt(),
            pickupLatLng,
            selectedRide?.getPickupLocationAddress(),
            dropLatLng,
            currentRoute,
            "",
            "",
            null,
            fareRegion?.getFare()?.getPoolFareId(),
            currentRoute,
            null
        )
        datum.estimatedFare = selectedRide?.getCustomerFareEstimate()
        datum.farePerKm = farePerKm
        // The fare display type from the estimate is stored as the dialog's fare type, so the
        // dialog can tell this result from the range result, which uses 0.
        datum.fareType = fareDisplayType

        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        val ft: FragmentTransaction = childFragmentManager.beginTransaction()
        EditDropDialog.newInstance(datum).show(ft, EditDropDialog::class.java.simpleName)
    }

    fun hideLoading() {

    }

    /**
     * Same dialog as onFareEstimateSuccess but with a fare range. The checks and description
     * strings are parsed as the low and high amounts, pickupCharges is added to each, and title is
     * passed as the currency argument; for example, "100", "150" and 20 give the formatted amounts
     * 120 and 170 joined by " - ".
     */
    override fun onFareRangeSuccess(
        title: String?,
        checks: String?,
        description: String?,
        minFare: Double,
        pickupCharges: Double
    ) {
        val datum: EditDropDialog.EditDropDatum = EditDropDialog.EditDropDatum(
            selectedRide?.getEngagementId()?.toInt(),
            pickupLatLng,
            selectedRide?.getPickupLocationAddress(),
            dropLatLng,
            currentRoute,
            "",
            "",null,fareRegion?.getFare()?.getPoolFareId(),currentRoute,null
        )
        datum.estimatedFare = selectedRide?.getCustomerFareEstimate()
        datum.fareRangeText = Utils.formatCurrencyAmount(
            title,
            if (checks != null) checks.toDouble() + pickupCharges else 0.0, false
        ) + " - " + Utils.formatCurrencyAmount(
            title,
            if (description != null) description.toDouble() + pickupCharges else 0.0, false
        )
        // 0 marks the range display, unlike onFareEstimateSuccess, which passes the server's
        // display type.
        datum.fareType = 0

        val ft: FragmentTransaction = childFragmentManager.beginTransaction()
        EditDropDialog.newInstance(datum).show(ft, EditDropDialog::class.java.simpleName)
    }

    /**
     * Left empty; the rows here come only from fetchRecentRides, not from the upcoming-rides
     * contract.
     */
    override fun showUpcomingRides(upcomingRideDataList: MutableList<UpcomingRide>) {

    }

    fun showNoRides() {

    }

    fun showError() {

    }

    fun showLoading() {

    }

    override fun attachPresenter(presenter: UpcomingRidesContract.Presenter) {

    }

    override fun onDirectionsSuccess(list: java.util.ArrayList<JungleApisImpl.DirectionsResult>, ts: String, regionId: String, fareFactor: Double, cityId: Double, promoCoupon: PromoCoupon, completeSymbol: Boolean) {
    }

    /**
     * Left empty, so a failed estimate opens no dialog; the loader was already dismissed in the
     * directions coroutine.
     */
    override fun onFareEstimateFailure() {
    }

    override fun onRetry() {
    }

    override fun onNoRetry() {
    }

    override fun onDirectionsFailure() {
    }

    /**
     * Fetches directions to the new drop location and requests a fare estimate for them.
     */
    private fun callDropLocationUpdateApi(latitude: Double?, longitude: Double?, route: String?, selectedObject: UpcomingRide?) {

            // All four values are needed. If any is null, for example when the activity result
            // carried no data, only a toast is shown.
            if (latitude != null && longitude != null && selectedObject != null && route != null) {
                pickupLatLng = LatLng(selectedObject.getLatitude().toDouble(), selectedObject.getLongitude().toDouble())
                dropLatLng = LatLng(latitude, longitude)

                // The region is saved in fareRegion so that the fare callbacks can read its pool
                // fare id, and it is filled from selectedRide, which onActivityResult also passes
                // in as selectedObject.
                val region = Region().also { fareRegion = it }
                region.setVehicleType(selectedRide?.getVehicleType())
                region.setRideType(selectedRide?.getRideType() ?: 0)
                region.setRegionId(selectedRide?.getRegionId())
                rideTypeValue = if ((selectedRide?.getRideType() == RideTypeValue.POOL.getOrdinal())) 1 else 0
                var distanceValue = 0.0
                var timeValue = 0.0

                // Directions are fetched off the main thread, and the rest runs back on Main. The
                // scope is not tied to the fragment, so the isAdded check keeps requireActivity
                // from throwing after detach.
                CoroutineScope(Dispatchers.Default).launch {
                    val lngPath = JungleApisImpl.getDirections(
                        pickupLatLng!!,
                        dropLatLng!!,
                        null,
                        ApiFareEstimate.getDistanceUnit(),
                        "c_manim",
                        true,
                        true,
                        false
                    )
                    withContext(Dispatchers.Main) {
                        DialogPopup.dismissProgressDialog()
                        if (!isAdded) return@withContext
                        // Only the first route is used. When no route comes back the loader is
                        // closed and nothing else happens, so no fare dialog appears.
                        if (lngPath.size > 0) {
                            val path = lngPath[0].latLngs
                            distanceValue = lngPath[0].distanceInfo.distanceValue
                            timeValue = lngPath[0].distanceInfo.durationValue
                            // An empty polyline keeps the previous value, while the path points
                            // are always replaced with the new route's points.
                            if (lngPath[0].encodedPolyline.isNotEmpty()) {
                                encodedPolyline = lngPath[0].encodedPolyline
                            }
                            pathLatLngs.clear()
                            pathLatLngs.addAll(lngPath[0].latLngs)
                            // Distance is divided by 1000 and duration by 60 before the estimate;
                            // for example, 12500 and 900 become 12.5 and 15.
                            fareEstimateApi?.getFareEstimate(
                                requireActivity(),
                                pickupLatLng,
                                dropLatLng,
                                distanceValue / 1000,
                                timeValue / 60,
                                rideTypeValue,
                                region,
                                null,
                                path,
                                null,
                                selectedRide?.getEngagementId()
                            )
                        }
                    }
                }
        } else {
          Utils.showToast(
            requireContext(),
            getString(R.string.something_went_wrong)
        )
        }
    }
    // endregion
    // region Inner Classes
    inner class RegisterPusher : BroadcastReceiver() {
        /**
         * An inner class, so each broadcast can call this fragment's handlePushIntent.
         */
        override fun onReceive(context: Context, intent: Intent) {
            handlePushIntent(intent)
        }
    }



    /**
     * Implemented by the host activity to take over shuttle taps and seat changes; the second
     * argument of onShuttleRideClicked receives the ride's isCancelledRide value.
     */
    interface InteractionListener {
        fun onShuttleRideClicked(item: HistoryResponse.Datum, autoOrCarModelTypeDrawable: Int)
        fun onRideSelected(modifyItem: UpcomingRide?)
    }

    /**
     * A map from Int keys to views; this fragment only empties it, in onDestroyView.
     */
    val viewCache = mutableMapOf<Int, View>()

    // Function to clear the view cache
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Parses the push message only to check it: malformed JSON throws, and the catch skips the
     * refresh. A valid message reloads the list from offset 0 and then blanks the saved
     * "cp_push_data" preference.
     */
    private fun handlePushIntent(intent: Intent) {

        // A missing message parses as an empty object, and any push makes the list refresh.
        var message = "{}"
        if (intent.hasExtra("message")) {
            message = intent.getStringExtra("message")!!
        }
        try {
            val jsonObject = JSONObject(message)
            // Broadcasts can arrive while the fragment is detaching, so the refresh runs only with
            // a live, attached activity.
            if (activity != null && !requireActivity().isFinishing && isAdded()) {
                onRefresh() // refresh ride transactions
                Prefs.with(context).save("cp_push_data", "") // clear cp push now
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    // endregion
}
