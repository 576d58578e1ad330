/*
 * Shows the summary of one carpool ride. The ride is either a passenger's booking or a driver's
 * scheduled session, chosen by the "isScheduledRide" argument. Each time the fragment resumes, it
 * loads the ride through ApiCommon, stores the response in mCarPoolingRideSummary and binds the
 * title, status text, stop list and action buttons from the first scheduled ride in it.
 * updateActionButtons sets Int tags on the action buttons, and the click listeners read those tags
 * to choose between starting, tracking or getting help. Cancel and unlink calls go to the server
 * and then refresh the summary or leave the screen. A local broadcast with action
 * "INTENT_ACTION_CP_PUSH" reloads the summary when its ids match the ride on screen.
 */
package product.clicklabs.jugnoo.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mimevo.feed.models.FeedCommonResponse
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName

import org.json.JSONObject

import java.util.Locale

import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.RideTransactionsActivity
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.ActiveRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.CarPoolingRideSummary
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.PickupDropInfo
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities.CustomerTrackingActivity
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.fragment.CustomerTrackingFragment
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.activities.DriverCarPoolRideActivity
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.adapters.CarPoolingStopsAdapter
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.dialog.JoinAndSupportRideDialog
import product.clicklabs.jugnoo.carpool.poolride.utiles.CarPoolUtils
import product.clicklabs.jugnoo.utils.CarPoolingStatusUtils
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.white.R

/**
 * The host should be a RideTransactionsActivity: the error and cancel paths leave the screen
 * through it, and with any other host those paths stay on this screen.
 */
class CarPoolingRideSummaryFragment : Fragment() {

    /**
     * Kept as a field so that a new stop click can dismiss the dialog opened by the previous
     * click. It is lateinit, so isInitialized is checked before the first dismiss.
     */
    private lateinit var mJoinAndSupportRideDialog: JoinAndSupportRideDialog

    // Tags stored on the action buttons to decide what a click does
    private var trackRideTag = 0
    /**
     * The three tag values are distinct Ints. A button whose tag was never set matches none of
     * them, so clicking it does nothing.
     */
    private val needHelpTag = 1
    private val startRideTag = 2

    /**
     * Set only by the two fetch callbacks. Every binding and click path reads it, and most of them
     * index scheduledRides[0] directly, so they assume a loaded response with at least one ride.
     */
    private lateinit var mCarPoolingRideSummary: CarPoolingRideSummary

    /**
     * Holds the "engagementId" argument. For scheduled rides this value is sent on as a session
     * id, and refreshFromPush compares incoming push ids against it.
     */
    private var engagementId: Int? = null
    private var scheduledRideFlag: Int? = null
    /**
     * Maps a view id to the view found for it. findCachedView fills it lazily, and onDestroyView
     * empties it.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Receives pushes relayed inside the app. It is registered in onCreateView and unregistered in
     * onDestroyView, so it lives exactly as long as the fragment's view.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("CustomerTrackingFragment", "intent=$intent")
            handlePushIntent(intent)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(engagementId: Int, isScheduledRide: Int): Fragment =
            CarPoolingRideSummaryFragment().apply {
                arguments = Bundle().apply {
                    putInt("engagementId", engagementId)
                    putInt("isScheduledRide", isScheduledRide)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_car_pooling_ride_summary, container, false)
        // This registration is paired with the unregistration in onDestroyView. Moving one without
        // the other would register the receiver twice or leave it registered after the view is
        // gone.
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(broadcastReceiver, IntentFilter("INTENT_ACTION_CP_PUSH"))
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first. Coming back from the tracking, feedback or
        // driver screens therefore reloads the summary.
        if (arguments != null) {
            engagementId = arguments?.getInt("engagementId")
            // Bundle.getInt returns 0 for a missing key, so after this line the flag is never null
            // and the null check below only satisfies the type.
            scheduledRideFlag = arguments?.getInt("isScheduledRide")!!
            if (engagementId != null) {
                // Example: flag 0 loads passenger history with the id sent as engagement_id. Flag
                // 1 loads the scheduled ride with the same id sent as session_id.
                if (scheduledRideFlag == null || scheduledRideFlag != 1) {
                    fetchPassengerHistory(engagementId)
                } else {
                    fetchScheduledRide(engagementId)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment is still attached here, so requireContext is valid. Clearing the cache
        // stops later lookups from returning views of the destroyed hierarchy.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
        clearViewCache()
    }

    /**
     * Called only after a fetch succeeds. Example with session 812 and engagement 4031: the title
     * reads as the upper-cased summary label, " #812", a newline, the engagement label and ":
     * 4031". Scheduled rides stop after the session id. Upper-casing uses the default locale. The
     * status text, stop list and buttons are then rebound from the same response.
     */
    private fun bindSummaryViews() {
        val rideIdCopy = StringBuilder()
        rideIdCopy.append(getString(R.string.carpool_ride_summary_screen_tv_ride_summary).uppercase(Locale.getDefault()))
        rideIdCopy.append(" #")
        rideIdCopy.append(mCarPoolingRideSummary.scheduledRides[0].sessionId.toString())

        if (mCarPoolingRideSummary.isScheduled != 1) {
            rideIdCopy.append("\n")
            rideIdCopy.append(getString(R.string.carpool_ride_summary_screen_tv_engagement_id))
            rideIdCopy.append(": ")
            rideIdCopy.append(mCarPoolingRideSummary.scheduledRides[0].activeRequests[0].engagementInfo.engagementId.toString())
        }
        findCachedView<AppCompatTextView>(R.id.tvRideId).text = rideIdCopy.toString()


        findCachedView<Group>(R.id.groupRideStatus).visibility = View.VISIBLE

        // Scheduled rides show only the ride status. The passenger view adds the driver label and,
        // on a new line, the passenger's own engagement status taken from activeRequests[0].
        if (mCarPoolingRideSummary.isScheduled == 1) {
            findCachedView<AppCompatTextView>(R.id.tvRideStatus).text = CarPoolingStatusUtils.getRideStatus(mCarPoolingRideSummary.scheduledRides[0].status, context!!)
        } else {
            findCachedView<AppCompatTextView>(R.id.tvRideStatus).text =
                CarPoolingStatusUtils.getRideStatus(mCarPoolingRideSummary.scheduledRides[0].status, context!!) + " " +
                    getString(R.string.carpool_ride_summary_screen_tv_by_driver) + "\n" + getString(R.string.carpool_ride_summary_screen_tv_your) + " " +
                    CarPoolingStatusUtils.getEngagementStatus(mCarPoolingRideSummary.scheduledRides[0].activeRequests[0].engagementInfo.status, context!!)
        }

        setupStopsList()
        updateActionButtons()
    }

    private fun setupStopsList() {
        // The adapter is rebuilt with a fresh list from buildPickupDropList on each bind, so a
        // reload replaces the rows instead of adding to them.
        findCachedView<RecyclerView>(R.id.rvStops).layoutManager = LinearLayoutManager(context)
        findCachedView<RecyclerView>(R.id.rvStops).adapter = CarPoolingStopsAdapter(context!!,
            findCachedView(R.id.rvStops), object : CarPoolingStopsAdapter.Callback {
                // Dismisses any earlier dialog first, so only one dialog is shown at a time.
                override fun onStopClick(activeRequest: PickupDropInfo) {
                    if (::mJoinAndSupportRideDialog.isInitialized) {
                        mJoinAndSupportRideDialog.dismiss()
                    }
                    var pickupDropInfo: ActiveRequest? = null
                    // The start row is built with passengerCount 1 and a sequenceNumber equal to
                    // the session id, so it maps to the first active request. Other rows map only
                    // when they are selected, matched by engagement id.
                    if (activeRequest.passengerCount == 1) {
                        if (activeRequest.sequenceNumber == mCarPoolingRideSummary.scheduledRides[0].sessionId) {
                            pickupDropInfo = mCarPoolingRideSummary.scheduledRides[0].activeRequests[0]
                        }
                    } else {
                        if (activeRequest.isSelected) {
                            for (i in mCarPoolingRideSummary.scheduledRides[0].activeRequests.indices) {
                                if (activeRequest.sequenceNumber == mCarPoolingRideSummary.scheduledRides[0].activeRequests[i].engagementInfo.engagementId) {
                                    pickupDropInfo = mCarPoolingRideSummary.scheduledRides[0].activeRequests[i]
                                    break
                                }
                            }
                        }
                    }

                    mJoinAndSupportRideDialog = JoinAndSupportRideDialog.newInstance(pickupDropInfo!!,
                        mCarPoolingRideSummary.isScheduled == 1, true)
                    mJoinAndSupportRideDialog.show(childFragmentManager, JoinAndSupportRideDialog::class.java.name)
                }

                override fun onFeedbackClick(activeRequest: PickupDropInfo, isFeedbackOnly: Boolean) {
                    when {
                        // Co-passenger rows (passengerCount 3) are tested first, so they never
                        // fall through to the other branches. If the row's id matches no
                        // co-passenger, nothing opens.
                        activeRequest.passengerCount == 3 -> {
                            if (mCarPoolingRideSummary.scheduledRides.isEmpty() || mCarPoolingRideSummary.scheduledRides[0].coPassengers == null)
                                return
                            for (coPassenger in mCarPoolingRideSummary.scheduledRides[0].coPassengers!!) {
                                if (activeRequest.sequenceNumber == coPassenger.engagementId) {
                                    CustomerTrackingFragment.openFeedback(requireContext(),
                                        mCarPoolingRideSummary.scheduledRides[0], 0.0, 0.0, coPassenger, CarPoolUtils.FeedbackOpenFrom.FROMHISTORY)
                                    return
                                }
                            }
                        }

                        // Looks for the active request whose engagement id equals the row's
                        // sequence number and opens driver-side feedback for it. If there is no
                        // match, nothing opens.
                        isFeedbackOnly -> {
                            var pickupDropInfo: ActiveRequest? = null
                            for (i in mCarPoolingRideSummary.scheduledRides[0].activeRequests.indices) {
                                if (activeRequest.sequenceNumber == mCarPoolingRideSummary.scheduledRides[0].activeRequests[i].engagementInfo.engagementId) {
                                    pickupDropInfo = mCarPoolingRideSummary.scheduledRides[0].activeRequests[i]
                                    break
                                }
                            }
                            if (pickupDropInfo != null) {
                                DriverCarPoolRideActivity.openFeedback(requireContext(),
                                    mCarPoolingRideSummary.scheduledRides[0], pickupDropInfo!!, CarPoolUtils.FeedbackOpenFrom.FROMHISTORY)
                            }

                        }

                        else -> {
                            // Any other row opens customer feedback for the whole ride, with no
                            // co-passenger passed.
                            CustomerTrackingFragment.openFeedback(requireContext(),
                                mCarPoolingRideSummary.scheduledRides[0], 0.0, 0.0, null, CarPoolUtils.FeedbackOpenFrom.FROMHISTORY)
                        }
                    }
                }

            }, buildPickupDropList(), mCarPoolingRideSummary.isScheduled == 1)
    }

    /**
     * Builds the rows in a fixed order: ride start, one pickup per active request, co-passengers
     * (passenger view only), one drop per active request, ride end. passengerCount marks the row
     * kind: 1 is the start, 0 a pickup or drop, 3 a co-passenger and 2 the end. Example: 2 active
     * requests and 1 co-passenger give 1+2+1+2+1 = 7 rows in the passenger view. A scheduled ride
     * with the same data gives 6 rows, because co-passengers are skipped.
     */
    private fun buildPickupDropList(): MutableList<PickupDropInfo> {
        val stops = mutableListOf<PickupDropInfo>()

        val isScheduled = mCarPoolingRideSummary.isScheduled == 1
        val ride = mCarPoolingRideSummary.scheduledRides[0]

        // In the passenger view, the start row shows the driver's phone and image from
        // activeRequests[0], so driverInfo must be present. Scheduled rides leave both fields
        // empty and use -1 as the status.
        stops.add(
            PickupDropInfo(
                name = "",
                address = ride.start.address,
                time = ride.tripTime,
                phone = if (isScheduled) "" else ride.activeRequests[0].driverInfo?.driverPhoneNo!!,
                isPickup = false,
                passengerCount = 1,
                status = if (isScheduled) -1 else ride.activeRequests[0].engagementInfo.status,
                profileUrl = if (isScheduled) "" else ride.activeRequests[0].driverInfo?.driverImage!!,
                sequenceNumber = ride.sessionId
            )
        )

        ride.activeRequests.forEach { request ->
            stops.add(
                PickupDropInfo(
                    name = (if (isScheduled) request.userInfo?.userName!! else getString(R.string.carpool_ride_summary_screen_tv_you)),
                    address = request.pickup.address,
                    time = "",
                    phone = if (isScheduled) request.userInfo?.phoneNo!! else "",
                    isPickup = true,
                    passengerCount = 0,
                    status = request.engagementInfo.status,
                    profileUrl = if (isScheduled) request.userInfo?.userImage!! else "",
                    sequenceNumber = request.engagementInfo.engagementId,
                )
            )
        }

        // Co-passenger rows carry no address and use status -1. They hold only the name,
        // engagement id and rating, which onFeedbackClick uses to find the co-passenger again.
        if (!isScheduled && ride.coPassengers != null && ride.coPassengers!!.size > 0) {
            ride.coPassengers!!.forEach { coPass ->
                stops.add(
                    PickupDropInfo(
                        name = coPass.name!!,
                        address = "",
                        time = "",
                        phone = "",
                        isPickup = false,
                        passengerCount = 3,
                        status = -1,
                        profileUrl = "",
                        sequenceNumber = coPass.engagementId,
                        rating = coPass.rating
                    )
                )
            }
        }

        // Drop rows reuse the engagement id as sequenceNumber. The status is kept only for
        // scheduled rides, and there the rating comes from userInfo; in the passenger view it is
        // 0.0.
        ride.activeRequests.forEach { request ->
            stops.add(
                PickupDropInfo(
                    name = (if (isScheduled) request.userInfo?.userName!! else getString(R.string.carpool_ride_summary_screen_tv_you)),
                    address = request.drop.address,
                    time = "",
                    phone = if (isScheduled) request.userInfo?.phoneNo!! else "",
                    isPickup = false,
                    passengerCount = 0,
                    status = if (isScheduled) request.engagementInfo.status else -1,
                    profileUrl = "",
                    sequenceNumber = request.engagementInfo.engagementId,
                    rating = if (isScheduled) request.userInfo?.rating!! else 0.0
                )
            )
        }

        // For scheduled rides, the end row takes the first request's engagement status, or the
        // ride status when there are no requests. In the passenger view it takes the ride status
        // and also the driver's rating.
        stops.add(
            PickupDropInfo(
                name = "",
                address = ride.end.address,
                time = "",
                phone = "",
                isPickup = false,
                passengerCount = 2,
                status = if (isScheduled) (if (ride.activeRequests.isNotEmpty()) ride.activeRequests[0].engagementInfo.status else ride.status) else ride.status,
                profileUrl = "",
                sequenceNumber = if (isScheduled) -1 else ride.sessionId,
                rating = if (isScheduled) 0.0 else ride.activeRequests[0].driverInfo!!.driverRating
            )
        )

        return stops
    }

    /**
     * Loads a passenger's ride by engagement_id with the loader shown. On success it replaces the
     * stored summary and rebinds every view.
     */
    private fun fetchPassengerHistory(engagementId: Int?) {
        val params = HashMap<String, String>()
        params["engagement_id"] = engagementId.toString()

        ApiCommon<CarPoolingRideSummary>(activity)
            .showLoader(true)
            .execute(params,
                ApiName.PASSENGER_HISTORY, object : APICommonCallback<CarPoolingRideSummary>() {
                    override fun onSuccess(response: CarPoolingRideSummary, message: String, flag: Int) {
                        mCarPoolingRideSummary = response
                        bindSummaryViews()
                    }

                    override fun onError(response: CarPoolingRideSummary, message: String, flag: Int): Boolean {
                        // On failure, a RideTransactionsActivity host is sent back, so the screen
                        // does not stay open without data. Under any other host the screen stays
                        // without data.
                        if (context is RideTransactionsActivity) {
                            (context as RideTransactionsActivity).handleBack()
                        }
                        return false
                    }
                })
    }

    /**
     * Follows the same flow as fetchPassengerHistory, but keyed by session_id against the schedule
     * endpoint. It is also reused after unlinking a passenger and on matching pushes.
     */
    private fun fetchScheduledRide(sessionId: Int?) {
        val params = HashMap<String, String>()
        params["session_id"] = sessionId.toString()

        ApiCommon<CarPoolingRideSummary>(activity)
            .showLoader(true)
            .execute(params,
                ApiName.FETCH_SCHEDULE_RIDE, object : APICommonCallback<CarPoolingRideSummary>() {
                    override fun onSuccess(response: CarPoolingRideSummary, message: String, flag: Int) {
                        mCarPoolingRideSummary = response
                        bindSummaryViews()
                    }

                    override fun onError(response: CarPoolingRideSummary, message: String, flag: Int): Boolean {
                        if (context is RideTransactionsActivity) {
                            (context as RideTransactionsActivity).handleBack()
                        }
                        return false
                    }
                })
    }

    private fun bindClickListeners(view: View) {
        // The start-ride tag is checked first, and only when a ride is present. Otherwise the tag
        // chooses between tracking and help. The tags come from updateActionButtons, so a button's
        // label and its action come from the same status case.
        findCachedView<AppCompatButton>(R.id.btnStartRide).setOnClickListener {
            if (mCarPoolingRideSummary.scheduledRides.isNotEmpty() && findCachedView<AppCompatButton>(R.id.btnStartRide).tag == startRideTag) {
                context?.startActivity(
                    DriverCarPoolRideActivity.createIntent(
                        context!!,
                        mCarPoolingRideSummary.scheduledRides[0]
                    )
                )
            } else {
                if (findCachedView<AppCompatButton>(R.id.btnStartRide).tag == trackRideTag) {
                    openRideScreen()
                } else {
                    if (findCachedView<AppCompatButton>(R.id.btnStartRide).tag == needHelpTag) {
                        openDriverRide()
                    }
                }
            }
        }

        // Acts on the same tracking and help tags as btnStartRide.
        findCachedView<AppCompatButton>(R.id.btnReschedule).setOnClickListener {
            if (findCachedView<AppCompatButton>(R.id.btnReschedule).tag == trackRideTag) {
                openRideScreen()
            } else {
                if (findCachedView<AppCompatButton>(R.id.btnReschedule).tag == needHelpTag) {
                    openDriverRide()
                }
            }
        }

        findCachedView<AppCompatButton>(R.id.btnCancel).setOnClickListener {
            // A driver cancels the whole session by session id. A passenger cancels only their own
            // engagement by engagement id.
            if (mCarPoolingRideSummary.isScheduled == 1) {
                cancelRequestByDriver(mCarPoolingRideSummary.scheduledRides[0].sessionId)
            } else {
                cancelRequestByCustomer(mCarPoolingRideSummary.scheduledRides[0].activeRequests[0].engagementInfo.engagementId)
            }
        }
    }

    private fun openDriverRide() {
        if (mCarPoolingRideSummary.isScheduled == 1) {
            DriverCarPoolRideActivity.start(requireActivity(), false)
        } else {
            DriverCarPoolRideActivity.start(requireActivity(), false)
        }
    }

    /**
     * Scheduled rides open the driver ride screen for the first ride. Passengers open tracking
     * through the host activity, so the result for request code 101 goes to the activity's
     * onActivityResult rather than to this fragment.
     */
    private fun openRideScreen() {
        if (mCarPoolingRideSummary.isScheduled == 1) {
            context?.startActivity(
                DriverCarPoolRideActivity.createIntent(
                    context!!,
                    mCarPoolingRideSummary.scheduledRides[0]
                )
            )
        } else {
            requireActivity().startActivityForResult(
                CustomerTrackingActivity.createIntent(
                    requireContext(),
                    mCarPoolingRideSummary.scheduledRides[0]
                ),
                101
            )
        }
    }

    /**
     * The passenger view switches on the first request's engagement status, and the scheduled view
     * on the ride status. Example: passenger status 4 with ride status 1 shows Cancel and Track
     * Ride; with ride status 0 it shows only Cancel. A status listed in neither case changes no
     * button, so visibility, text and tag stay as they were.
     */
    private fun updateActionButtons() {
        when (mCarPoolingRideSummary.isScheduled) {
            0 -> {
                when (mCarPoolingRideSummary.scheduledRides[0].activeRequests[0].engagementInfo.status) {
                    0 -> {
                        findCachedView<AppCompatButton>(R.id.btnCancel).visibility = View.VISIBLE
                        findCachedView<AppCompatButton>(R.id.btnReschedule).visibility = View.GONE
                        findCachedView<AppCompatButton>(R.id.btnStartRide).visibility = View.GONE
                    }

                    1 -> {
                        findCachedView<AppCompatButton>(R.id.btnCancel).visibility = View.GONE
                        findCachedView<AppCompatButton>(R.id.btnReschedule).visibility =
                            View.VISIBLE
                        findCachedView<AppCompatButton>(R.id.btnStartRide).visibility = View.GONE
                        findCachedView<AppCompatButton>(R.id.btnReschedule).text =
                            getString(R.string.carpool_ride_summary_screen_tv_track_ride)
                        findCachedView<AppCompatButton>(R.id.btnReschedule).tag = trackRideTag
                    }

                    2, 3, 5, 6 -> {
                        findCachedView<AppCompatButton>(R.id.btnCancel).visibility = View.GONE
                        findCachedView<AppCompatButton>(R.id.btnReschedule).visibility = View.GONE

                        findCachedView<AppCompatButton>(R.id.btnStartRide).visibility =
                            View.VISIBLE
                        findCachedView<AppCompatButton>(R.id.btnStartRide).text =
                            getString(R.string.carpool_ride_summary_screen_tv_need_help)
                        findCachedView<AppCompatButton>(R.id.btnStartRide).tag = needHelpTag
                    }

                    4 -> {
                        findCachedView<AppCompatButton>(R.id.btnCancel).visibility = View.VISIBLE
                        findCachedView<AppCompatButton>(R.id.btnReschedule).visibility =
                            if (mCarPoolingRideSummary.scheduledRides[0].status == 1) View.VISIBLE else View.GONE

                        findCachedView<AppCompatButton>(R.id.btnStartRide).visibility = View.GONE
                        findCachedView<AppCompatButton>(R.id.btnReschedule).text =
                            getString(R.string.carpool_ride_summary_screen_tv_track_ride)
                        findCachedView<AppCompatButton>(R.id.btnReschedule).tag = trackRideTag
                    }
                }
            }

            1 -> {
                when (mCarPoolingRideSummary.scheduledRides[0].status) {
                    0 -> {
                        findCachedView<AppCompatButton>(R.id.btnCancel).visibility = View.VISIBLE
                        findCachedView<AppCompatButton>(R.id.btnReschedule).visibility = View.GONE

                        findCachedView<AppCompatButton>(R.id.btnStartRide).visibility = View.VISIBLE
                        findCachedView<AppCompatButton>(R.id.btnStartRide).text =
                            getString(R.string.carpool_screen_tv_start_ride)
                        findCachedView<AppCompatButton>(R.id.btnStartRide).tag = startRideTag
                    }

                    1 -> {
                        findCachedView<AppCompatButton>(R.id.btnCancel).visibility = View.GONE
                        findCachedView<AppCompatButton>(R.id.btnReschedule).visibility = View.GONE

                        findCachedView<AppCompatButton>(R.id.btnStartRide).visibility = View.VISIBLE
                        findCachedView<AppCompatButton>(R.id.btnStartRide).text =
                            getString(R.string.carpool_ride_summary_screen_tv_track_ride)
                        findCachedView<AppCompatButton>(R.id.btnStartRide).tag = trackRideTag
                    }

                    2, 3 -> {
                        findCachedView<AppCompatButton>(R.id.btnCancel).visibility = View.GONE
                        findCachedView<AppCompatButton>(R.id.btnReschedule).visibility = View.GONE

                        findCachedView<AppCompatButton>(R.id.btnStartRide).visibility = View.VISIBLE
                        findCachedView<AppCompatButton>(R.id.btnStartRide).text =
                            getString(R.string.carpool_ride_summary_screen_tv_need_help)
                        findCachedView<AppCompatButton>(R.id.btnStartRide).tag = needHelpTag
                    }
                }
            }
        }
    }

    /**
     * Public entry point for cancelling one request. With isScheduled true it asks for
     * confirmation first, naming the passenger for scheduled summaries or the driver otherwise,
     * and the negative button does nothing. With false it cancels at once.
     */
    fun confirmCancelRide(activeRequest: ActiveRequest, isScheduled: Boolean) {
        if (isScheduled) {
            DialogPopup.showTwoButtonAlert(activity, "",
                getString(R.string.carpool_screen_alert_are_you_sure_you_want_to_cancel_user_ride_format, if (mCarPoolingRideSummary.isScheduled == 1) activeRequest.userInfo?.userName else activeRequest.driverInfo?.driverName),
                getString(R.string.dialog_yes), getString(R.string.dialog_cancel), {
                    handlePassengerCancel(activeRequest)
                }, {

                }, true, false)
        } else {
            handlePassengerCancel(activeRequest)
        }
    }

    /**
     * For a scheduled summary, ride status 0 cancels the request, status 4 unlinks the passenger
     * and any other status does nothing. A passenger summary always cancels.
     */
    private fun handlePassengerCancel(activeRequest: ActiveRequest) {
        if (mCarPoolingRideSummary.isScheduled == 1) {
            if (mCarPoolingRideSummary.scheduledRides[0].status == 0) {
                cancelRequestByCustomer(activeRequest.engagementInfo.engagementId)
            } else if (mCarPoolingRideSummary.scheduledRides[0].status == 4) {
                unlinkPassenger(activeRequest.engagementInfo.engagementId)
            }
        } else {
            cancelRequestByCustomer(activeRequest.engagementInfo.engagementId)
        }
    }

    private fun unlinkPassenger(engagementId: Int?) {
        val params = HashMap<String, String>()
        params["engagement_id"] = engagementId.toString()

        ApiCommon<com.mimevo.feed.models.FeedCommonResponse>(activity)
            .showLoader(true)
            .execute(params,
                ApiName.UNLINK_PASSENGER, object : APICommonCallback<FeedCommonResponse>() {
                    override fun onError(response: FeedCommonResponse, message: String, flag: Int): Boolean {
                        return false
                    }

                    override fun onSuccess(response: FeedCommonResponse, message: String, flag: Int) {
                        // Reloads the session so the unlinked passenger drops out of the stop
                        // list, then refreshes the host's ride list.
                        fetchScheduledRide(mCarPoolingRideSummary.scheduledRides[0].sessionId)
                        refreshRideTransactions()
                    }
                })
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        return (viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }) as T
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    private fun handlePushIntent(intent: Intent?) {
        // A missing message extra parses as an empty JSON object, so both ids default to 0 and
        // refreshFromPush does nothing. A malformed message makes JSONObject throw before the
        // attachment check below runs.
        val message = if (intent!!.hasExtra("message")) intent.getStringExtra("message") else "{}"
        val jsonObject = JSONObject(message!!)
        val sessionId = jsonObject.optInt("session_id", 0)
        val engagementId = jsonObject.optInt("engagement_id", 0)

        // Returns early unless the fragment is added to a live activity, because the fetches and
        // Prefs need a context.
        if (!(activity != null && !requireActivity().isFinishing && isAdded)) return

        refreshFromPush(sessionId, engagementId)
        // Overwrites the saved cp_push_data entry once the push has been acted on.
        Prefs.with(context).save("cp_push_data", "")
    }

    /**
     * A non-zero engagement id marks a passenger push, which reloads only when it equals the id on
     * screen. Otherwise, a non-zero session id equal to the id on screen reloads the scheduled
     * ride. Example: while showing 4031, a push with engagement_id 4031 reloads the history, and a
     * push with only session_id 812 is ignored unless 812 was the argument.
     */
    private fun refreshFromPush(sessionId: Int?, engagementId: Int?) {
        val isPassenger = engagementId != null && engagementId != 0
        if (isPassenger) {
            if (this.engagementId == engagementId) {
                fetchPassengerHistory(engagementId)
            }
        } else {
            if (!isPassenger && sessionId != null && sessionId != 0 && this.engagementId == sessionId) {
                fetchScheduledRide(sessionId)
            }
        }
    }

    /**
     * On success, refreshes the host's ride list and leaves the screen, but only when the host is
     * a RideTransactionsActivity. On error the screen stays as it is.
     */
    private fun cancelRequestByCustomer(engagementId: Int?) {
        val params = HashMap<String, String>()
        params["engagement_id"] = engagementId.toString()

        ApiCommon<FeedCommonResponse>(activity)
            .showLoader(true)
            .execute(params,
                ApiName.CANCEL_REQUEST_BY_CUSTOMER, object : APICommonCallback<FeedCommonResponse>() {
                    override fun onError(response: FeedCommonResponse, message: String, flag: Int): Boolean {
                        return false
                    }

                    override fun onSuccess(response: FeedCommonResponse, message: String, flag: Int) {
                        if (context is RideTransactionsActivity) {
                            refreshRideTransactions()
                            (context as RideTransactionsActivity).handleBack()
                        }
                    }
                })
    }

    /**
     * Cancels the whole scheduled session by session_id, with the same host handling as the
     * customer cancel.
     */
    private fun cancelRequestByDriver(sessionId: Int?) {
        val params = HashMap<String, String>()
        params["session_id"] = sessionId.toString()

        ApiCommon<FeedCommonResponse>(activity)
            .showLoader(true)
            .execute(params,
                ApiName.CANCEL_REQUEST_BY_DRIVER, object : APICommonCallback<FeedCommonResponse>() {
                    override fun onError(response: FeedCommonResponse, message: String, flag: Int): Boolean {
                        return false
                    }

                    override fun onSuccess(response: FeedCommonResponse, message: String, flag: Int) {
                        if (context is RideTransactionsActivity) {
                            refreshRideTransactions()
                            (context as RideTransactionsActivity).handleBack()
                        }
                    }
                })
    }

    /**
     * Casts the host to RideTransactionsActivity, so call this only there. It refreshes the ride
     * list fragment, the first page of the host's pager.
     */
    private fun refreshRideTransactions() {
        (context as RideTransactionsActivity).rideTransactionsFragment?.let {
            // Any other fragment type in that slot is left alone.
            if (it is RideTransactionsFragment) {
                it.fetchRecentRides(requireActivity(), true)
            }
        }
    }
}
