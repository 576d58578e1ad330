/*
 * Runs the live tracking screen for a car-pool customer: ride details, a cancel slider, a
 * help/emergency dialog, and a map showing the driver's start and end, every pickup and drop, the
 * route and the driver's current position. Ride data comes from a nested bundle in the host
 * activity's intent; if there is none, the push message in that intent triggers a history fetch
 * instead. The view model's rideSummary observer then builds the views once and only rebinds them
 * afterwards. Map work waits for onMapReady, and driver positions are polled every 30 seconds
 * through the view model. The engagement status decides whether the location service is started or
 * stopped and whether the screen closes, with feedback or without it; an emergency flag kept in
 * Prefs has to be switched off through the API before the screen closes.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.GsonBuilder
import com.mimevo.analytics.GAUtils
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.customer_tracking_fragment.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.apis.ApiEmergencyDisable
import product.clicklabs.jugnoo.apis.ApiGoogleDirectionWaypoints
import product.clicklabs.jugnoo.carpool.poolride.activities.common.activities.ReportIncidentActivity
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.CoPassenger
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.ScheduledRides
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities.CustomerCarPoolFeedbackActivity
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities.CustomerTrackingActivity
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.fragment.viewmodels.CustomerTrackingFragmentViewModels
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerCancelRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerHistoryRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerTrackingLocationRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.CustomerTrackingLocationResponse
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.activities.DriverCarPoolRideActivity
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.service.DriverCarPoolLocationUpdateService
import product.clicklabs.jugnoo.carpool.poolride.utiles.CarPoolUtils
import product.clicklabs.jugnoo.emergency.EmergencyActivity
import product.clicklabs.jugnoo.emergency.EmergencyDialogOld
import product.clicklabs.jugnoo.support.SupportMailActivity
import product.clicklabs.jugnoo.utils.CustomerCarPoolStatus
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.LatLngInterpolator
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.utils.MarkerAnimation
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.utils.UtilsKt
import product.clicklabs.jugnoo.white.R
import product.clicklabs.jugnoo.widgets.slider.SliderButtonN

/**
 * Map-dependent code checks ::map.isInitialized, because the map arrives asynchronously from
 * getMapAsync and ride data can arrive before it.
 */
class CustomerTrackingFragment : Fragment(), OnMapReadyCallback {

    private lateinit var viewModel: CustomerTrackingFragmentViewModels
    /**
     * Assigned only in onMapReady; reading it earlier throws, hence the isInitialized checks.
     */
    private lateinit var map: GoogleMap
    /**
     * Removed and replaced each time drawPathOnMap finishes, so only one route line is shown.
     */
    private var mainPolyline: Polyline? = null
    /**
     * Kept so the dialog can be dismissed when the ride ends or is cancelled while it is open.
     */
    private var emergencyDialog: Dialog? = null
    /**
     * Created in setupSlider, which initViews calls before bindRideDetails, because
     * bindRideDetails sets the slider's visibility and text.
     */
    private lateinit var sliderButton: SliderButtonN
    /**
     * Null until the intent or a history response supplies it; setupViewModel's observer uses its
     * nullness to choose between a full initViews and a plain rebind.
     */
    private var carPoolRideData: ScheduledRides? = null
    /**
     * fuel and co2 are set from push data and passed on to the feedback screen; they stay 0.0 when
     * the ride came from the intent.
     */
    private var fuel: Double = 0.0
    private var co2: Double = 0.0
    /**
     * Despite its name, this marker shows the driver's current location with the car icon; it is
     * added on the first location response and animated on later ones.
     */
    private var customerMarker: Marker? = null
    private var driverStartMarker: Marker? = null
    private var driverEndMarker: Marker? = null
    /**
     * Holds a pickup marker and then a drop marker for each active request, in request order, so
     * index 0 is normally the first request's pickup, which updateDriverLocation turns into the
     * ETA callout.
     */
    private var routeMarkers: MutableList<Marker>? = null
    /**
     * Set to null in onDestroy so the poll runnable's re-post does nothing; startLocationPolling
     * creates a new one.
     */
    private var handler: Handler? = Handler()
    private val directionsApi = ApiGoogleDirectionWaypoints()

    companion object {
        fun newInstance() = CustomerTrackingFragment()

        // Copies fuel and co2 onto the given ride object, which changes the caller's instance,
        // then nests the extras twice: an inner bundle keyed by class names, wrapped in a bundle
        // keyed by the feedback fragment's name, put in the intent under the feedback activity's
        // name.
        fun openFeedback(
            context: Context,
            scheduledRides: ScheduledRides,
            fuel: Double?,
            co2: Double?,
            coPassenger: CoPassenger? = null,
            pFeedbackOpenFrom: CarPoolUtils.FeedbackOpenFrom = CarPoolUtils.FeedbackOpenFrom.FROMRIDE
        ) {
            scheduledRides.fuel = fuel
            scheduledRides.co2 = co2
            val bundle = Bundle()
            bundle.putSerializable(ScheduledRides::class.java.name, scheduledRides)
            bundle.putSerializable(CarPoolUtils.FeedbackOpenFrom::class.java.name, pFeedbackOpenFrom)
            // The co-passenger key is added only when one is given, so the receiving side cannot
            // assume it is there.
            if (coPassenger != null) {
                bundle.putSerializable(CoPassenger::class.java.name, coPassenger)
            }
            val feedbackBundle = Bundle()
            feedbackBundle.putBundle(CustomerCarPoolFeedbackFragment::class.java.name, bundle)
            val intent = Intent(context, CustomerCarPoolFeedbackActivity::class.java)
            intent.putExtra(CustomerCarPoolFeedbackActivity::class.java.name, feedbackBundle)
            context.startActivity(intent)
        }
    }


    /**
     * Undoes what onCreateView and startLocationPolling set up; nulling the handler also stops a
     * runnable that is already running from scheduling itself again.
     */
    override fun onDestroy() {
        handler?.removeCallbacks(locationPollRunnable)
        handler = null

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(pushReceiver)

        super.onDestroy()

    }

    /**
     * Calls the emergency-disable API for the engagement; on success it either goes to feedback
     * and closes the activity, or, when still attached, only refreshes the emergency title and top
     * bar. A retry repeats the call with the same arguments.
     */
    fun disableEmergencyMode(engagementId: String, openFeedback: Boolean) {
        ApiEmergencyDisable(requireActivity(), object :
            ApiEmergencyDisable.Callback {
            override fun onSuccess() {
                if (openFeedback) {
                    openFeedbackAndFinish(true)
                } else if (isAdded) {
                    updateEmergencyUi()
                }
            }

            override fun onFailure() {

            }

            override fun onRetryClick(view: View) {
                disableEmergencyMode(engagementId, openFeedback)
            }

            override fun onNegativeClick(view: View) {

            }
        }).disable(engagementId, true, false)
    }


    /**
     * Rereads the emergency flag each time the screen returns to the foreground, so the title and
     * top bar match whatever the flag holds now.
     */
    override fun onResume() {
        super.onResume()
        updateEmergencyUi()
    }

    /**
     * Shows the my-location layer only if fine location permission has already been granted; this
     * screen does not ask for it.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            map.isMyLocationEnabled = true
        }
        llBottomMain.measuredHeight
        topBar.measuredHeight
        // Posting defers the camera fit until layout has run, so the top bar and bottom panel have
        // real measured heights for the map padding.
        llBottomMain.post {
            fitMapToRide()
        }
    }


    /**
     * The receiver is registered here and unregistered in onDestroy, which keeps the pair balanced
     * over the fragment's life.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            pushReceiver,
            IntentFilter("INTENT_ACTION_CP_PUSH")
        )

        return inflater.inflate(R.layout.customer_tracking_fragment, container, false)

    }

    /**
     * Empty callbacks; the marker animation needs an instance, but this screen does not react to
     * animation events.
     */
    private val callbackAnim = object : MarkerAnimation.CallbackAnim {
        override fun onPathFound(arrayList: MutableList<LatLng>?) {}
        override fun onAnimationStart() {}
        override fun onAnimationEnd() {}
        override fun onAnimationUpdate(latlng: LatLng?, rotation: Double) {}
    }

    /**
     * setupViewModel fills carPoolRideData right away only when the intent carries the ride;
     * otherwise initViews runs later, from the rideSummary observer.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViewModel()

        if (carPoolRideData != null) {
            initViews()
        }
    }

    /**
     * Each run asks for a fresh location without a progress dialog and schedules itself again
     * 30,000 ms later, so polling continues until callbacks are removed or the handler is set to
     * null.
     */
    private val locationPollRunnable = object : Runnable {
        override fun run() {
            viewModel.updateTrackingLocation(showProgress = false)
            handler?.postDelayed(this, 30000L)
        }
    }
    /**
     * Parses the intent's "message" extra as JSON, using "{}" when the extra is absent, so every
     * field falls back to its default. For example, {"engagement_id":42,"fuel":1.5} gives fuel
     * 1.5, co2 0.0 and a history request for "42". The stored "cp_push_data" preference is then
     * cleared.
     */
    private fun handlePushData(intent: Intent?) {
        val message = if (intent?.hasExtra("message")!!) {
            intent.getStringExtra("message")
        } else {
            "{}"
        }
        val jsonObject = JSONObject(message)
        val engagementId = jsonObject.optInt("engagement_id", 0)
        fuel = jsonObject.optDouble("fuel", 0.0)
        co2 = jsonObject.optDouble("co2", 0.0)
        this.requestHistory(engagementId.toString())
        Prefs.with(requireContext()).save("cp_push_data", "")
    }

    /**
     * Receives the local "INTENT_ACTION_CP_PUSH" broadcast while the fragment is alive and handles
     * it like push data found in the launch intent.
     */
    private val pushReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i("CustomerTrackingFragment", "intent=" + intent)
            handlePushData(intent)
        }
    }

    /**
     * Feedback opens only when ride data exists and the flag is true; the activity is closed in
     * every case.
     */
    fun openFeedbackAndFinish(openFeedbackFromEmergency: Boolean = true) {
        if (carPoolRideData != null && openFeedbackFromEmergency) {
            openFeedback(
                requireContext(), carPoolRideData!!, fuel, co2, null, CarPoolUtils.FeedbackOpenFrom.FROMRIDE
            )
        }
        requireActivity().finish()
    }

    /**
     * Binds everything from the first active request only, so it needs carPoolRideData to be set
     * and activeRequests to be non-empty. Each status branch below also drives side effects such
     * as starting the service, finishing the ride or closing the activity.
     */
    private fun bindRideDetails() {
        val data = carPoolRideData!!
        // The OTP is shown only while the ride is accepted and not yet started.
        if (data.activeRequests[0].engagementInfo.status == CustomerCarPoolStatus.ACCEPTED.type) {
            tvOtp.visibility = View.VISIBLE
        } else {
            tvOtp.visibility = View.GONE
        }
        // The OTP is the engagement id padded or trimmed to four characters by formatOtp.
        tvOtp.text = "${getString(R.string.carpool_ride_screen_tv_string_otp_colon)} ${
            formatOtp(data.activeRequests[0].engagementInfo.engagementId.toString())
        }"
        tvEndAddress.text = data.activeRequests[0].drop.address
        tvStartAddress.text = data.activeRequests[0].pickup.address

        // Loads the driver's photo as a 65dp circle, with the placeholder used both while loading
        // and on error.
        Picasso.with(activity).load(data.activeRequests[0].driverInfo?.driverImage)
            .placeholder(R.drawable.placeholder_img)
            .error(R.drawable.placeholder_img)
            .resize(
                Utils.dpToPx(
                    activity,
                    65
                ), Utils.dpToPx(activity, 65)
            ).centerCrop()
            .transform(CircleTransform())
            .into(ivDriverImage)

        tvDriverName.text = data.activeRequests[0].driverInfo?.driverName
        updateTitle(data.activeRequests[0].engagementInfo.status)
        // While the ride is requested or accepted, the slider acts as the cancel control.
        if (data.activeRequests[0].engagementInfo.status == CustomerCarPoolStatus.ACCEPTED.type ||
            data.activeRequests[0].engagementInfo.status == CustomerCarPoolStatus.REQUESTED.type
        ) {
            sliderButton.sliderContainer.visibility = View.VISIBLE
            sliderButton.sliderText.text =
                getString(R.string.carpool_ride_screen_tv_cancel_ride)
            sliderButton
                .sliderContainer.setBackgroundResource(R.drawable.button_grey)

            // The location service is started for an accepted ride with the ride's session id and
            // is_driver set to false; for a requested ride it is not started.
            if (data.activeRequests[0].engagementInfo.status == CustomerCarPoolStatus.ACCEPTED.type) {
                requireActivity().startService(
                    Intent(
                        requireContext(),
                        DriverCarPoolLocationUpdateService::class.java
                    )
                        .putExtra(
                            "session_id",
                            data.sessionId
                        )
                        .putExtra("is_driver", false)
                )
            }
        }
        // Once the ride has started it can no longer be cancelled, so the slider is hidden; the
        // location service is started again and an app review is requested.
        if (data.activeRequests[0].engagementInfo.status == CustomerCarPoolStatus.STARTED.type) {
            sliderButton.sliderContainer.visibility = View.GONE
            requireActivity().startService(
                Intent(
                    requireContext(),
                    DriverCarPoolLocationUpdateService::class.java
                )
                    .putExtra("session_id", data.sessionId)
                    .putExtra("is_driver", false)
            )
            UtilsKt.requestAppReview(requireActivity())

        }

        // An ended ride goes to finishRide with feedback, and the service is then told to stop its
        // foreground mode.
        if (data.activeRequests[0].engagementInfo.status == CustomerCarPoolStatus.ENDED.type) {
            sliderButton.sliderContainer.visibility = View.GONE
            emergencyDialog?.dismiss()

            finishRide(data.activeRequests[0].engagementInfo.engagementId.toString(), true)
            requireActivity().startService(
                Intent(requireContext(), DriverCarPoolLocationUpdateService::class.java)
                    .putExtra("stop_foreground", 1)
            )
        }

        // Cancelled or unlinked rides close without feedback. The explicit finish here also covers
        // the emergency case, in which finishRide only waits on the disable API.
        if (data.activeRequests[0].engagementInfo.status == CustomerCarPoolStatus.CANCELLED.type || data.activeRequests[0].engagementInfo
                .status == CustomerCarPoolStatus.UNLINKED.type
        ) {
            sliderButton.sliderContainer.visibility = View.GONE
            emergencyDialog?.dismiss()
            finishRide(data.activeRequests[0].engagementInfo.engagementId.toString(), false)
            requireActivity().startService(
                Intent(
                    requireContext(),
                    DriverCarPoolLocationUpdateService::class.java
                )
                    .putExtra("stop_foreground", 1)
            )
            requireActivity().finish()
        }

        // Tapping the driver card dials the first request's driver phone number.
        clLinkedCustomer.setOnClickListener {
            Utils.openCallIntent(requireActivity(), carPoolRideData!!.activeRequests[0].driverInfo?.driverPhoneNo)

        }
        // Padding is reapplied after the next layout because the status changes above can change
        // the bottom panel's height; it is skipped if the map is not ready yet.
        llBottomMain.post {
            if (::map.isInitialized) applyMapPadding()
        }
    }

    /**
     * Only ended and started rides get a title; every other status hides it.
     */
    private fun updateTitle(status: Int) {
        textViewTitle.visibility = View.VISIBLE
        if (status == CustomerCarPoolStatus.ENDED.type) {
            textViewTitle.text = getString(R.string.carpool_screen_tv_your_ride_has_ended)
        } else if (status == CustomerCarPoolStatus.STARTED.type) {
            textViewTitle.text = getString(R.string.carpool_screen_tv_ride_in_progress)
        } else {
            textViewTitle.visibility = View.GONE
        }
    }

    /**
     * The map loads asynchronously and calls back into onMapReady on this fragment.
     */
    private fun setupMap() {
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
            .getMapAsync(this)
    }

    private fun setupClickListeners() {
        imageViewBack.setOnClickListener { requireActivity().finish() }
        // The help dialog always uses the first active request's engagement id.
        imageViewHelp.setOnClickListener { showEmergencyDialog(requireActivity(), carPoolRideData!!.activeRequests[0].engagementInfo.engagementId.toString()) }
    }

    /**
     * Observers are bound to the activity's lifecycle, not the fragment's, so they stay active as
     * long as the host activity does.
     */
    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(CustomerTrackingFragmentViewModels::class.java)

        val rideData = getRideFromIntent()
        if (rideData == null) {
            // With no ride in the intent, the push payload in the launch intent supplies the
            // engagement id, and the ride comes back later through rideSummary.
            handlePushData(requireActivity().intent)
        } else {
            carPoolRideData = rideData
            startLocationPolling()
        }

        // Any cancel response closes the screen with result code 101 and the original intent.
        viewModel.cancelRideResponse.observe(requireActivity()) {
            requireActivity().setResult(101, requireActivity().intent)
            requireActivity().finish()
        }

        // Location updates that arrive before the map is ready are skipped here; fitMapToRide
        // draws the latest stored value once the map exists.
        viewModel.trackingLocationResponse.observe(requireActivity()) {
            if (::map.isInitialized) updateDriverLocation(it)
        }

        // An empty or missing ride list means there is nothing to track, so the emergency flag is
        // reset to 0 and the activity is closed.
        viewModel.rideSummary.observe(requireActivity()) { result ->
            Log.d("PushCustomerObserverResponse", GsonBuilder().setPrettyPrinting().create().toJson(result))
            if (result.scheduledRides.isNullOrEmpty()) {
                Prefs.with(activity)
                    .save("sp_emergency_mode_enabled", 0)
                requireActivity().finish()
                return@observe
            }

            // Views are set up only the first time ride data arrives
            val isRideLoaded = carPoolRideData != null
            carPoolRideData = result.scheduledRides?.firstOrNull()
            if (!isRideLoaded) initViews() else bindRideDetails()
            // Restarts polling, so the location request uses the engagement id of the ride that
            // was just received.
            startLocationPolling()
        }
    }

    /**
     * Order matters: the slider and click listeners must exist before bindRideDetails uses them,
     * while the map binds later, in onMapReady.
     */
    private fun initViews() {
        setupMap()
        setupSlider()
        setupClickListeners()
        bindRideDetails()
    }

    /**
     * Removes any previous start and end markers before adding new ones, so calling this again
     * does not duplicate them.
     */
    private fun addDriverMarkers() {
        carPoolRideData ?: return
        driverStartMarker?.remove()
        driverStartMarker = map.addMarker(
            MarkerOptions().position(
                carPoolRideData!!.start.latLng
            )
                .title(getString(R.string.carpool_screen_tv_driver_start))
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        product.clicklabs.jugnoo.utils.CustomMapMarkerCreator.createScaledDrawableMarker(
                            requireActivity(),
                            R.drawable.pin_ball_start,
                            30f,
                            60f
                        )
                    )
                )
        )

        driverEndMarker?.remove()
        driverEndMarker = map.addMarker(
            MarkerOptions().position(
                carPoolRideData!!.end.latLng
            )
                .title(getString(R.string.carpool_screen_tv_driver_end))
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        product.clicklabs.jugnoo.utils.CustomMapMarkerCreator.createScaledDrawableMarker(
                            requireActivity(),
                            R.drawable.pin_ball_end,
                            30f,
                            60f
                        )
                    )
                )
        )
    }

    /**
     * Creates the list lazily, then removes the old markers from the map and clears the list
     * before adding a pickup and a drop marker for each request. Null markers are left out of the
     * list.
     */
    private fun addRouteMarkers() {
        carPoolRideData ?: return
        if (routeMarkers == null) {
            routeMarkers = java.util.ArrayList()
        }
        routeMarkers!!.forEach { it.remove() }
        routeMarkers?.clear()

        carPoolRideData!!.activeRequests.forEach { request ->
            val pickupMarker = map.addMarker(
                MarkerOptions()
                    .title(getString(R.string.carpool_screen_tv_your_pickup_location))
                    .position(request.pickup.latLng)
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            product.clicklabs.jugnoo.utils.CustomMapMarkerCreator.createScaledDrawableMarker(
                                requireActivity(),
                                R.drawable.ic_start,
                                28f,
                                41f
                            )
                        )
                    )
            )
            if (pickupMarker != null) routeMarkers?.add(pickupMarker)

            val dropMarker = map.addMarker(
                MarkerOptions()
                    .title(getString(R.string.carpool_screen_tv_your_destination))
                    .position(request.drop.latLng)
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            product.clicklabs.jugnoo.utils.CustomMapMarkerCreator.createScaledDrawableMarker(
                                requireActivity(),
                                R.drawable.ic_drop_location_red,
                                20f,
                                26f
                            )
                        )
                    )
            )
            if (dropMarker != null) routeMarkers?.add(dropMarker)
        }
    }


    /**
     * Builds waypoints as the driver's start, then each request's pickup and drop, then the
     * driver's end; with two requests that makes six points. The directions call runs on the IO
     * dispatcher and the drawing on Main.
     */
    private fun drawPathOnMap() {
        carPoolRideData?.let { ride ->
            val pickUpLatLng = ride.start.latLng
            val dropLatLng = ride.end.latLng
            GlobalScope.launch(Dispatchers.Main) {
                // Route goes through every pickup and drop point between the driver's start and end
                val waypoints = ArrayList<LatLng>()
                waypoints.add(pickUpLatLng)
                carPoolRideData!!.activeRequests.forEach { request ->
                    waypoints.add(request.pickup.latLng)
                    waypoints.add(request.drop.latLng)
                }
                waypoints.add(dropLatLng)
                val pairResponse = withContext(Dispatchers.IO) {
                    directionsApi.prepareRoute(waypoints, true).directions
                }
                // The fragment may have been detached while the directions call was suspended, so
                // nothing is drawn unless it is still added.
                if (isAdded) {
                    val polylineOptions = PolylineOptions()
                    polylineOptions.color(ContextCompat.getColor(requireContext(), R.color.theme_color))
                    polylineOptions.width(Utils.dpToPx(requireContext(), 4).toFloat())
                    // When no route comes back the polyline stays empty, and the check below then
                    // leaves the camera where it is.
                    pairResponse?.latLngs?.let { polylineOptions.addAll(it) }
                    mainPolyline?.remove()
                    mainPolyline = map.addPolyline(polylineOptions)
                    val boundsBuilder = LatLngBounds.Builder()
                    for (latLng in mainPolyline!!.points) {
                        boundsBuilder.include(latLng)
                    }
                    if (mainPolyline!!.points.isNotEmpty()) {
                        map.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                boundsBuilder.build(),
                                Utils.dpToPx(requireContext(), 40)
                            ), 500, null
                        )
                    }
                }
            }

        }
    }

    /**
     * Keeps the last four characters of a longer id and appends zeros to a shorter one. For
     * example, "12345678" becomes "5678", "123" becomes "1230", "12" becomes "1200" and "7"
     * becomes "7000".
     */
    private fun formatOtp(otp: String): String {
        return if (otp.length > 4) {
            otp.substring(otp.length - 4)
        } else if (otp.length < 4) {
            val s = if (otp.length == 3) {
                "0"
            } else if (otp.length == 2) {
                "00"
            } else {
                "000"
            }
            "$otp$s"
        } else {
            otp
        }
    }

    /**
     * The slider is bound to the bottom panel; completing the slide asks for confirmation before
     * any cancellation happens.
     */
    private fun setupSlider() {
        sliderButton = object : SliderButtonN(llBottomMain) {
            override fun onSlideComplete() {
                showCancelDialog(true)
            }
        }
        sliderButton.setSlideInitial()
    }

    /**
     * With the alert, Yes cancels the ride and Cancel returns the slider to its start and
     * re-enables it; without the alert, the ride is cancelled immediately.
     */
    fun showCancelDialog(isAlertTextVisible: Boolean) {

        if (isAlertTextVisible) {
            DialogPopup.showTwoButtonAlert(requireActivity(), "",
                getString(R.string.carpool_screen_alert_are_you_sure_you_want_to_cancel_this_ride)
                ,
                getString(R.string.dialog_yes),
                getString(R.string.dialog_cancel),
                { view ->
                    cancelRide()
                },
                { v ->
                    sliderButton.setSlideInitial()
                    sliderButton.sliderView.isEnabled = true
                }, true, false)

        } else {
            cancelRide()
        }
    }


    /**
     * Hands the view model the first request's engagement id and then removes any pending run, so
     * only one polling loop exists. The first poll fires after 100 ms and the rest follow every 30
     * seconds.
     */
    private fun startLocationPolling() {
        viewModel.updateTrackingLocationRequest(CustomerTrackingLocationRequest(
            carPoolRideData!!.activeRequests[0].engagementInfo.engagementId
        ))

        handler?.removeCallbacks(locationPollRunnable)
        handler = Handler()
        handler?.postDelayed(locationPollRunnable, 100)
    }

    /**
     * Reads the ride from a bundle stored under the tracking activity's class name, whose entry is
     * keyed by this fragment's class name; if either key is missing it returns null.
     */
    private fun getRideFromIntent(): ScheduledRides? {
        return if (requireActivity().intent != null &&
            requireActivity().intent!!.hasExtra(CustomerTrackingActivity::class.java.name)
        ) {
            val bundle = requireActivity().intent.getBundleExtra(CustomerTrackingActivity::class.java.name)
            if (bundle != null && bundle.containsKey(CustomerTrackingFragment::class.java.name)) {
                bundle.getSerializable(CustomerTrackingFragment::class.java.name) as ScheduledRides
            } else null
        } else null
    }

    /**
     * Pads the map by the measured heights of the top bar and bottom panel, so camera bounds and
     * the map controls stay within the part of the map that is visible.
     */
    private fun applyMapPadding() {
        map.setPadding(
            0,
            topBar.measuredHeight,
            0,
            llBottomMain.measuredHeight
        )
    }

    /**
     * Padding is set before the camera moves, so the start/end bounds fit the visible area with a
     * 40dp margin; drawPathOnMap later animates the camera to the full route once it is fetched.
     */
    private fun fitMapToRide() {
        applyMapPadding()
        carPoolRideData?.let { data ->
            val boundBuilder = LatLngBounds.Builder()
            boundBuilder.include(data.start.latLng)
            boundBuilder.include(data.end.latLng)
            map.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    boundBuilder.build(),
                    Utils.dpToPx(requireContext(), 40)
                )
            )
            addDriverMarkers()
            addRouteMarkers()
            drawPathOnMap()
            // A driver location that arrived before the map was ready is shown now.
            updateDriverLocation(viewModel.trackingLocationResponse.value)
        }
    }

    /**
     * Rebuilds the first route marker's icon as an ETA callout when an eta is present, with the
     * eta truncated to an integer (7.9 shows "7"); otherwise it restores the plain start icon.
     */
    private fun updateDriverLocation(response: CustomerTrackingLocationResponse?) {
        response?.let {
            val markerBitmap: BitmapDescriptor = if (it.eta != null) {
                BitmapDescriptorFactory.fromBitmap(
                    product.clicklabs.jugnoo.utils.CustomMapMarkerCreator.createEtaCalloutMarker(
                        requireActivity(),
                        it.eta!!.toInt().toString(),
                        Utils.convertDpToPxFloat(requireContext(), 7f).toInt(),
                        0.65f
                    )
                )
            } else {
                BitmapDescriptorFactory.fromBitmap(
                    product.clicklabs.jugnoo.utils.CustomMapMarkerCreator.createScaledDrawableMarker(
                        requireActivity(),
                        R.drawable.ic_start,
                        28f,
                        41f
                    )
                )
            }

            routeMarkers?.let {
                if (it.size > 0) {
                    it[0].setIcon(markerBitmap)
                }
            }


            // The first response adds the car marker, using the driver's location or 0,0 if none
            // is given, at zIndex 10 so it draws above the other markers; later responses animate
            // the existing marker to the new position.
            when (customerMarker) {
                null -> {
                    val markerOption = MarkerOptions().apply {
                        title(getString(R.string.carpool_screen_tv_linked_customer_location, carPoolRideData!!.activeRequests[0].driverInfo?.driverName))
                        if (it.pDriverCurrentLocation != null) {
                            position(it.pDriverCurrentLocation?.latLng!!)
                        } else position(LatLng(0.0, 0.0))
                        icon(
                            BitmapDescriptorFactory.fromBitmap(
                                product.clicklabs.jugnoo.utils.CustomMapMarkerCreator.createScaledDrawableMarker(
                                    requireActivity(),
                                    R.drawable.ic_car_marker,
                                    49f,
                                    62f
                                )
                            )
                        )
                        zIndex(10f)
                    }
                    customerMarker = map.addMarker(markerOption)
                }
                else -> {
                    customerMarker?.let { marker ->
                        MarkerAnimation.animateMarker(
                            "0",
                            marker,
                            it.pDriverCurrentLocation?.latLng,
                            LatLngInterpolator.LinearFixed(),
                            callbackAnim,
                            false,
                            map,
                            0,
                            0,
                            0f,
                            true,
                            9000L
                        )
                    }
                }
            }

        }
    }

    /**
     * The slider is locked in its final position and disabled so the slide cannot be repeated
     * while the request is in flight; the cancel observer closes the screen once a response
     * arrives.
     */
    private fun cancelRide() {
        sliderButton.setSlideFinal()
        sliderButton.sliderView.isEnabled = false


        viewModel.cancelRide(
            CustomerCancelRideRequest(
                carPoolRideData!!.activeRequests[0].engagementInfo.engagementId
            ), true
        )
    }

    /**
     * The dialog is kept in emergencyDialog so ride-end handling can dismiss it, and the stored
     * emergency flag is passed in when it is shown.
     */
    fun showEmergencyDialog(activity: Activity, engagementId: String) {
        emergencyDialog = EmergencyDialogOld(
            activity, engagementId, object : EmergencyDialogOld.CallBackCarPool {
                override fun onDialogClosed() {
                }

                override fun onEnableEmergencyModeClick(view: View) {

                    // Each option opens its screen with the engagement id and the car-pool flag,
                    // uses a slide-in transition and logs an analytics event.
                    val intent = Intent(requireContext(), EmergencyActivity::class.java)
                    intent.putExtra(
                        "emergency_activity_mode",
                        EmergencyActivity.EmergencyActivityMode.EMERGENCY_ACTIVATE.getOrdinal()
                    )
                    intent.putExtra("engagement_id", engagementId)
                    intent.putExtra("driver_id", "")
                    intent.putExtra("is_cp_ride", true)

                    startActivity(intent)
                    requireActivity().overridePendingTransition(
                        R.anim.right_in,
                        R.anim.right_out
                    )
                    GAUtils.logEvent(
                        "R ",
                        "Help Popup ",
                        "Enable Emerg Mode Click "
                    )
                }

                override fun onAppSupportClick(view: View) {

                    // Opens in-app support chat when that is enabled and falls back to the support
                    // mail screen otherwise.
                    if (Data.isFuguSupportEnabled()) {
                        DriverCarPoolRideActivity.openSupportChat(requireActivity(), true)
                    } else {
                        activity.startActivity(
                            Intent(
                                activity,
                                SupportMailActivity::class
                                    .java
                            )
                        )
                    }
                    GAUtils.logEvent(
                        "R ",
                        "Help Popup ",
                        "App Support Click "
                    )

                }

                override fun onReportIncidentClick(view: View) {
                    val intent = Intent(requireContext(), ReportIncidentActivity::class.java)

                    intent.putExtra("engagement_id", engagementId)
                    intent.putExtra("driver_id", "")
                    intent.putExtra("is_cp_ride", true)
                    startActivity(intent)
                    requireActivity().overridePendingTransition(
                        R.anim.right_in,
                        R.anim.right_out
                    )
                    GAUtils.logEvent(
                        "R ",
                        "Help Popup ",
                        "Enable Emerg Mode Click "
                    )

                }

                override fun onSendRideStatusClick(view: View) {
                    val intent = Intent(requireContext(), EmergencyActivity::class.java)
                    intent.putExtra(
                        "emergency_activity_mode",
                        EmergencyActivity.EmergencyActivityMode.SEND_RIDE_STATUS.getOrdinal()
                    )
                    intent.putExtra("engagement_id", engagementId)
                    intent.putExtra("is_cp_ride", true)
                    startActivity(intent)
                    requireActivity().overridePendingTransition(
                        R.anim.right_in,
                        R.anim.right_out
                    )
                    GAUtils.logEvent(
                        "R ",
                        "Help Popup ",
                        "Send Ride Status Click "
                    )
                }

                override fun onCloseClick(view: View) {

                }

                override fun onEmergencyModeDisable(engagementId: String) {

                    // Disabling from the dialog keeps the ride screen open, so no feedback
                    // follows.
                    this@CustomerTrackingFragment.disableEmergencyMode(engagementId, false)
                }

            }).showDialog(
            Prefs.with(requireContext())
                .getInt("sp_emergency_mode_enabled", 0)
        )
    }

    /**
     * With the flag set to 1 the title turns red and the top bar white; otherwise the status
     * title, normal text colour and gradient background come back.
     */
    private fun updateEmergencyUi() {
        val enabled = Prefs.with(requireContext())
            .getInt("sp_emergency_mode_enabled", 0)

        if (enabled == 1) {
            textViewTitle.visibility = View.VISIBLE
            textViewTitle.text = getString(R.string.carpool_ride_screen_tv_emergency_mode_enabled)
            textViewTitle.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.red)
            )
            topBar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            carPoolRideData?.let {
                updateTitle(it.activeRequests[0].engagementInfo.status)
            }
            textViewTitle.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.text_color)
            )
            topBar.setBackgroundResource(R.drawable.white_alpha_gradient_up_more)
        }
    }

    /**
     * If emergency mode is on, feedback and closing happen in the disable API's success callback;
     * otherwise they happen right away.
     */
    private fun finishRide(engagementId: String, openFeedback: Boolean = true) {
        // Emergency mode has to be switched off before the ride screen closes
        if (Prefs.with(requireContext()).getInt("sp_emergency_mode_enabled", 0) == 1) {
            disableEmergencyMode(engagementId, openFeedback)
        } else {
            openFeedbackAndFinish(openFeedback)
        }
    }

    /**
     * The history comes back through the rideSummary observer, which sets up or rebinds the
     * screen.
     */
    private fun requestHistory(engagementId: String) {
        viewModel.fetchHistory(
            request = CustomerHistoryRequest(engagementId), showProgress = true
        )
    }
}
