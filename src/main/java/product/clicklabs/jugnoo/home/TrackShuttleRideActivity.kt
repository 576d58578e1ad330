/*
 * Shows a booked fixed-route shuttle ride on a Google map, with a locked bottom sheet that holds
 * either a ride-layout fragment or a ride-detail fragment. onCreate reads the ride from the intent
 * and calls fetchBookingDetails, which stores the server record in routeData and picks a sheet, a
 * polling mode and a feedback prompt from its status. fitBoundsToRoute and fitBoundsToPickup then
 * draw the drive or walking route, requesting directions only on first use and after that only
 * toggling visibility of the cached polylines and markers. While the ride is STARTED or ACCEPTED,
 * a main-thread Handler loop re-fetches the booking and moves the bus marker; onPause stops the
 * loop and onResume restarts it. A local broadcast receiver reacts to ride-ended and
 * driver-arrived pushes, and defers the refetch while the screen is paused.
 */
package product.clicklabs.jugnoo.home

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import com.mimevo.widgets.LockableBottomSheetBehavior

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.LocationFetcher
import product.clicklabs.jugnoo.PaytmBaseActivity
import product.clicklabs.jugnoo.white.R
import product.clicklabs.jugnoo.apis.ApiFareEstimate
import product.clicklabs.jugnoo.datastructure.PushFlags
import product.clicklabs.jugnoo.directions.JungleApisImpl
import product.clicklabs.jugnoo.fixedRoute.FeedbackDialogInteractor
import product.clicklabs.jugnoo.fixedRoute.fragments.RouteStopsDetail
import product.clicklabs.jugnoo.fixedRoute.fragments.SelectSeatFragment
import product.clicklabs.jugnoo.fixedRoute.model.BookedSeats
import product.clicklabs.jugnoo.fixedRoute.model.FetchFixedRouteModel
import product.clicklabs.jugnoo.fixedRoute.model.FetchFixedStopsDetailsModel
import product.clicklabs.jugnoo.fixedRoute.model.RouteData
import product.clicklabs.jugnoo.fixedRoute.model.ShuttleEngagementStatus
import product.clicklabs.jugnoo.home.fragments.ShuttleEngagedDetailNewFragment
import product.clicklabs.jugnoo.home.fragments.ShuttleEngagedLayoutNewFragment
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt
import product.clicklabs.jugnoo.utils.CustomMapMarkerCreator
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.LatLngInterpolator
import product.clicklabs.jugnoo.utils.MapLatLngBoundsCreator
import product.clicklabs.jugnoo.utils.MarkerAnimation
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.utils.requestAppReview
import product.clicklabs.jugnoo.utils.setTopMargin
import product.clicklabs.jugnoo.utils.setTopPadding
import product.clicklabs.jugnoo.utils.setTransparentStatusBar

/**
 * The listener interfaces let the sheet fragments, the stops list and the seat picker call back
 * into this screen for map focus, polling control, driver details and seat changes.
 */
class TrackShuttleRideActivity : PaytmBaseActivity(), OnMapReadyCallback,
    ShuttleEngagedLayoutNewFragment.InteractionListener,
    ShuttleEngagedDetailNewFragment.InteractionListener,

    RouteStopsDetail.RouteStopsInteractionListener, SelectSeatFragment.SeatSelectListener {

    /**
     * Set once from the intent in initFromIntent before any fetch, and read with !! on many paths,
     * so it must be present for the screen to work.
     */
    private var upcomingRide: UpcomingRide? = null
    private var viewType: Int = 0
    /**
     * When true, leaving the screen with no overlay open goes through finishAndRelaunch instead of
     * the default back handling.
     */
    private var fromStateRestore: Boolean = false
    /**
     * Passed only to the detail fragment when it is created.
     */
    private var fromBanner: Boolean = false
    /**
     * The latest booking record, taken from the first element of each fetch response and replaced
     * on every fetch; while it is null, the camera and drawing methods return early.
     */
    var routeData: RouteData? = null
    /**
     * Counts finishAndRelaunch calls; relaunchCountReset sets it back to zero two seconds after
     * the latest call.
     */
    private var relaunchCount: Int = 0

    private var googleMap: GoogleMap? = null
    /**
     * Locked against user drags; the code itself keeps forcing it to the expanded state.
     */
    private var sheetBehavior: LockableBottomSheetBehavior<*>? = null
    /**
     * Once set, drawRoute no longer requests directions; it only shows the drive layer again and
     * refits the camera.
     */
    private var routePolyline: Polyline? = null
    /**
     * Cached in the same way as routePolyline, but for the walking leg used by drawWalkingRoute.
     */
    private var walkingPolyline: Polyline? = null
    private var pickupMarker: Marker? = null
    private var dropMarker: Marker? = null
    private var busMarker: Marker? = null
    private var walkingStartMarker: Marker? = null
    private var walkingEndMarker: Marker? = null

    private var viewMode: Int = 1
    /**
     * Cleared in onPause and set in onResume; the receiver checks it to choose between fetching
     * now and deferring the fetch.
     */
    private var resumed: Boolean = true
    /**
     * Set by a driver-arrived push that comes while the screen is paused; onResume runs the fetch
     * and clears the flag.
     */
    private var pendingRefresh: Boolean = false
    /**
     * Holds the status-bar height from the latest window insets.
     */
    private var topInset: Int = 0


    private val scaleSmall = 1f

    /**
     * Duration in milliseconds for every animated camera move on this screen.
     */
    private val animationDuration = 500

    /**
     * Registered on the "shuttle-broadcast" local action in onCreate and removed in onDestroy; a
     * missing flag extra reads as 0, and any flag other than the two below is ignored.
     */
    private val locationReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val flag = intent.getIntExtra("flag", 0)
            when (flag) {

                // The ride-ended push only raises the rating dialog; showFeedbackDialog keeps it
                // from opening twice.
                PushFlags.RIDE_ENDED.getKOrdinal() -> runOnUiThread {
                    showFeedbackDialog()
                }

                PushFlags.DRIVER_ARRIVED.getKOrdinal() -> {
                    // While paused, the push is only remembered, so no sheet or map work runs in
                    // the background.
                    if (!resumed) {
                        pendingRefresh = true
                    } else
                        runOnUiThread {
                            // Prefers the booking id from the fetched record and falls back to the
                            // intent ride, sending an empty engagement id when the ride has none.
                            fetchBookingDetails(
                                routeData?.bookingId ?: upcomingRide!!.getBookingId(),
                                (upcomingRide!!.getShuttleEngagementId() ?: "")
                            )
                        }
                }
            }
        }
    }

    /**
     * commitNow runs the removal at once, so showLayoutSheet can add its fragment to the shared
     * container without the old one still in it; with no fragment present, an empty transaction is
     * committed.
     */
    private fun removeDetailFragment() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = getDetailFragment()
        if (fragment != null) {
            if (!fragment.isRemoving) {
                transaction.remove(fragment)
            }
        }
        transaction.commitNow()
    }

    /**
     * Same synchronous removal for the layout fragment, used by showDetailSheet before it adds the
     * detail fragment.
     */
    private fun removeLayoutFragment() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = getLayoutFragment()
        if (fragment != null) {
            if (!fragment.isRemoving) {
                transaction.remove(fragment)
            }
        }
        transaction.commitNow()
    }

    /**
     * Built on first use, receiving the upcomingRide and routeData values current at that moment;
     * a later fetch that replaces routeData does not change what the interactor was given.
     * Cancelling closes the screen and submitting goes to submitRating.
     */
    private val feedbackInteractor: FeedbackDialogInteractor by lazy {
        FeedbackDialogInteractor(
            this,
            upcomingRide,
            routeData,
            object : FeedbackDialogInteractor.Callback {
                override fun onCancel() {
                    finish()
                }

                override fun onSubmit(rating: Float, comment: String) {
                    submitRating(rating, comment)
                }
            })
    }

    /**
     * Kept as a single instance so finishAndRelaunch can cancel the pending reset before posting a
     * new one.
     */
    private val relaunchCountReset = Runnable { relaunchCount = 0 }

    /**
     * Bound to the main looper, so each polling tick and the UI work it triggers run on the UI
     * thread.
     */
    private val refreshHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Self-rescheduling poll: each tick fetches with isRefreshLocation true and posts itself again
     * after getRefreshIntervalMs. It checks the status from the previous response, so after a
     * fetch returns ENDED the next tick stops the loop. For example, with a 10000 ms interval,
     * ticks run at 0 s, 10 s and 20 s until a non-active status is seen.
     */
    private val refreshRunnable: Runnable by lazy {
        Runnable {
            val isActive = (routeData?.status == ShuttleEngagementStatus.STARTED.getType()
                    || routeData?.status == ShuttleEngagementStatus.ACCEPTED.getType())

            if (isActive) {
                fetchBookingDetails(
                    routeData!!.bookingId,
                    (upcomingRide!!.getShuttleEngagementId() ?: ""),
                    true
                )
                // The next tick is scheduled as soon as the request is sent, not when its response
                // arrives.
                refreshHandler.postDelayed(refreshRunnable, getRefreshIntervalMs())
            } else {
                // Clears any pending tick once the ride is no longer started or accepted.
                refreshHandler.removeCallbacks(refreshRunnable)
            }
        }
    }

    private val stopMarkerTag = "marker_stop"
    /**
     * Keeps the stop markers so drawRoute can take them off the map before drawing them again.
     */
    private val stopMarkers: ArrayList<Marker?> by lazy { ArrayList<Marker?>() }

    private val scaleLarge = 2f
    private val strokeWidth = 3f
    private val strokeWidthAlt = 3f

    /**
     * The layout must be set before any findViewById; the receiver is registered before
     * initFromIntent starts the first fetch.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_track_shuttle_ride)

        // Lets the content draw behind the status bar; the insets listener below then offsets the
        // controls that must stay clear of it.
        findViewById<ConstraintLayout>(R.id.clRoot).setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )

        // Pushes the back and my-location buttons down by the status-bar height plus 15dp, and
        // pads the stops container by that height. It then returns insets with the top set to 0 so
        // child views do not apply it again. For example, a 72px inset and 45px for 15dp give a
        // top margin of 117px.
        val rootInsetCallback = OnApplyWindowInsetsListener { v, insets ->
            val ivBackMargin = Utils.dpToPx(this, 15f)
            topInset = insets.systemWindowInsetTop
            findViewById<ImageView>(R.id.ic_back).setTopMargin(topInset + ivBackMargin)
            findViewById<ImageView>(R.id.customerInRideMyLocationBtn).setTopMargin(ivBackMargin + topInset)
            findViewById<RelativeLayout>(R.id.rlViewStopsContainer).setTopPadding(topInset)
            insets.replaceSystemWindowInsets(
                insets.systemWindowInsetLeft,
                0,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
            )
        }
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<ConstraintLayout>(R.id.clRoot), rootInsetCallback)

        this.setTransparentStatusBar()

        // Resizes the window when the keyboard shows, so fields in the overlays are not covered.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Any exception from registering is swallowed, and the screen goes on without push
        // updates.
        try {
            LocalBroadcastManager.getInstance(
                this
            ).registerReceiver(locationReceiver, IntentFilter("shuttle-broadcast"))
        } catch (e: Exception) {
        }

        initFromIntent()
        setupClickListeners()
    }

    private fun initFromIntent() {
        // The extra is required: a missing or non-UpcomingRide value makes this cast throw.
        // createIntent always supplies it.
        upcomingRide = intent.getSerializableExtra("upcomingRide") as UpcomingRide
        viewType = intent.getIntExtra("ViewType", 0)
        fromStateRestore = intent.getBooleanExtra("fromStateRestore", false)
        fromBanner = intent.getBooleanExtra("isFromBanner", false)

        // The booking fetch and the map load start together; the map work that follows the fetch
        // goes through the nullable googleMap.
        fetchBookingDetails(
            upcomingRide!!.getBookingId(),
            (upcomingRide!!.getShuttleEngagementId() ?: "")
        )

        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map11) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        // The cast requires the container to declare LockableBottomSheetBehavior in the layout; a
        // plain BottomSheetBehavior would throw here.
        val bs = BottomSheetBehavior.from(findViewById<RelativeLayout>(R.id.rlEngagedContainer1)) as LockableBottomSheetBehavior<*>
        this.sheetBehavior = bs
        sheetBehavior?.setLocked(true)
        // Only the layout fragment hears sheet state changes; the detail fragment is not told.
        sheetBehavior!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val layoutFragment = getLayoutFragment()
                layoutFragment?.onSheetStateChanged(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        sheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun setupClickListeners() {
        // The back icon goes through onBackPressed and so through onFinish, the same as the system
        // back key.
        findViewById<ImageView>(R.id.ic_back)!!.setOnClickListener { onBackPressed() }
        // Turns on the map's own location dot when permission is held, then animates to the best
        // known position.
        findViewById<ImageView>(R.id.customerInRideMyLocationBtn)!!.setOnClickListener {
            enableMyLocation()
            moveCameraToCurrentLocation()
        }
    }

    /*
     * ==================== RELAUNCH / FINISH ====================
     */

    private fun finishAndRelaunch() {
        // Finishes the screen, counts the call and restarts the two-second reset. For example,
        // calls at 0 s and 1.5 s leave the count at 2 until 3.5 s.
        finish()
        relaunchCount++
        getHandler().removeCallbacks(relaunchCountReset)
        // Removing the earlier reset first means the count returns to zero two seconds after the
        // latest call, not the first.
        getHandler().postDelayed(relaunchCountReset, 2000L)
    }

    override fun onBackPressed() {
        onFinish()
    }

    /**
     * Three cases, in order: an open overlay (stops or seats) is popped and its container hidden;
     * a state-restored launch goes through finishAndRelaunch; otherwise the default back handling
     * runs.
     */
    override fun onFinish() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            findViewById<RelativeLayout>(R.id.rlViewStopsContainer).visibility = View.GONE
        } else if (fromStateRestore) {
            finishAndRelaunch()
        } else {
            super.onBackPressed()
        }
    }

    /*
     * ==================== INTERACTION CALLBACKS ====================
     */

    override fun onViewRouteStopsClicked() {
        // Builds the stops request from the ride's route, pickup-stop and drop-stop ids as
        // strings, adds the default params and then the access token, and shows a loader while it
        // runs.
        val id = hashMapOf(
            "route_id" to upcomingRide!!.getRouteId().toString(),
            "pickup_stop_id" to upcomingRide!!.getPickupStopId().toString(),
            "drop_stop_id" to upcomingRide!!.getDropStopId().toString()
        )
        HomeUtil().putDefaultParams(id)
        val accessToken = Data.userData.accessToken
        id["access_token"] = accessToken
        ApiCommon<FetchFixedStopsDetailsModel>(this@TrackShuttleRideActivity)
            .showLoader(true)
            .execute(
                id,
                ApiName.FETCH_FIXED_ROUTE_LIST,
                object : APICommonCallback<FetchFixedStopsDetailsModel>() {
                    override fun onSuccess(
                        model: FetchFixedStopsDetailsModel?,
                        message: String?,
                        flag: Int
                    ) {
                        // A null model leaves the screen unchanged; the stop ids read with !! must
                        // be present in a non-null model.
                        if (model != null) {
                            findViewById<RelativeLayout>(R.id.rlViewStopsContainer).visibility =
                                View.VISIBLE
                            val stopsFragment = getStopsFragment()
                            // Adds the stops list only when none is showing, so a second tap does
                            // not stack a duplicate. The back-stack entry lets back close it
                            // through onFinish.
                            if (stopsFragment == null || stopsFragment.isRemoving) {
                                supportFragmentManager.beginTransaction()
                                    .add(
                                        findViewById<RelativeLayout>(R.id.rlViewStopsContainer).id,
                                        RouteStopsDetail.newInstance(
                                            model.data.stops,
                                            model.data.pickupStopId!!,
                                            model.data.dropStopId!!
                                        ),
                                        RouteStopsDetail::class.java.name
                                    )
                                    .addToBackStack(RouteStopsDetail::class.java.name)
                                    .commit()
                            }
                        }
                    }

                    override fun onError(
                        model: FetchFixedStopsDetailsModel?,
                        message: String?,
                        flag: Int
                    ): Boolean {
                        return false
                    }
                })
    }

    override fun onSelectSeatsClicked(ride: UpcomingRide?) {
        // The container is shown before the fragment is added; as with the stops list, a picker
        // that is already showing is not added again.
        findViewById<RelativeLayout>(R.id.rlViewStopsContainer).visibility = View.VISIBLE
        val seatFragment = getSeatFragment()
        if (seatFragment == null || seatFragment.isRemoving) {
            supportFragmentManager.beginTransaction()
                .add(
                    findViewById<RelativeLayout>(R.id.rlViewStopsContainer).id,
                    SelectSeatFragment.newUpdateInstance(ride, true),
                    SelectSeatFragment::class.java.name
                )
                .addToBackStack(SelectSeatFragment::class.java.name)
                .commit()
        }
    }

    /**
     * Hands the driver and vehicle fields to the detail screen as separate extras, with the rating
     * already formatted as text.
     */
    override fun openDriverDetails(routeData: RouteData) {
        val driverDetailsIntent = Intent(this@TrackShuttleRideActivity, ShuttleDriverDetailActivity::class.java)
        driverDetailsIntent.putExtra("driverImage", routeData.driverImage)
        driverDetailsIntent.putExtra("vehicleName", routeData.vehicleName)
        driverDetailsIntent.putExtra("vehicleNo", routeData.vehicleNo)
        driverDetailsIntent.putExtra("rating", routeData.getFormattedDriverRating())
        driverDetailsIntent.putExtra("driverName", routeData.driverName)
        driverDetailsIntent.putExtra("driver_id", routeData.driverId)
        startActivity(driverDetailsIntent)
    }

    fun showFeedbackDialog() {
        // the ride's end push and the refresh that finds the ride ended both ask; one dialog shows
        if (!feedbackInteractor.isShowing()) {
            feedbackInteractor.show()
        }
    }

    /**
     * Lets the sheet fragments start and stop the bus-position polling themselves.
     */
    override fun onStartLocationRefresh() {
        startLocationRefresh()
    }

    override fun onStopLocationRefresh() {
        stopLocationRefresh()
    }

    /**
     * The walking-route view centres on the walk endpoints and draws the walking leg on first use.
     */
    override fun onShowWalkingRoute() {
        fitBoundsToPickup()
    }

    /**
     * The shuttle-route view centres on pickup and drop and draws the drive leg on first use.
     */
    override fun onShowShuttleRoute() {
        fitBoundsToRoute()
    }

    /*
     * ==================== CLICK HANDLERS ====================
     */

    private fun moveCameraToCurrentLocation() {
        try {
            // Animates to zoom 16 around the best known position; any failure is printed and the
            // camera stays where it is.
            val loc = getCurrentLatLng()
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(loc, 16f), animationDuration, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
     * ==================== CAMERA / BOUNDS ====================
     */

    private fun fitBoundsToRoute() {
        // Frames pickup and drop with a minimum diagonal of 100.0 passed to
        // MapLatLngBoundsCreator, plus 20dp of padding. drawRoute then either draws the route or
        // refits to the drawn polyline.
        val rd = routeData ?: return
        val pickupLatLng = rd.getPickupLatLng()
        val dropLatLng = rd.getDropLatLng()
        val boundsBuilder = LatLngBounds.Builder()
        boundsBuilder.include(pickupLatLng)
        boundsBuilder.include(dropLatLng)
        val bounds = MapLatLngBoundsCreator.createBoundsWithMinDiagonal(boundsBuilder, 100.0)
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                bounds,
                Utils.dpToPx(this, 20f)
            ), animationDuration, null
        )
        drawRoute()
    }

    /**
     * Picks the two points to frame from the status.
     */
    private fun fitBoundsToPickup() {
        val rd = routeData ?: return
        val pickupAndCurrentLatLng = LatLngBounds.Builder()

        var pickupLatLng: LatLng? = null
        var currentLatLng: LatLng? = null
        // ACCEPTED or a null status frames the requested pickup point and the route pickup point.
        // Any other status frames the route drop point and the requested pickup point.
        if (rd.status != ShuttleEngagementStatus.ACCEPTED.getType() && rd.status != null) {
            pickupLatLng = rd.getDropLatLng()
            currentLatLng = rd.getRequestPickupLatLng()
        } else {
            pickupLatLng = rd.getRequestPickupLatLng()
            currentLatLng = rd.getPickupLatLng()
        }

        // A null point is left out of the bounds instead of failing here.
        if (pickupLatLng != null) {
            pickupAndCurrentLatLng.include(pickupLatLng)
        }
        if (currentLatLng != null) {
            pickupAndCurrentLatLng.include(currentLatLng)
        }
        val bounds = MapLatLngBoundsCreator.createBoundsWithMinDiagonal(pickupAndCurrentLatLng, 100.0)
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                bounds,
                Utils.dpToPx(this, 20f)
            ), animationDuration, null
        )
        // Draws the walking leg on first use, or shows the cached one again.
        drawWalkingRoute()
    }

    /*
     * ==================== HELPERS ====================
     */

    private fun enableMyLocation() {
        // Only turns on the location layer when fine-location permission is already granted;
        // without it, nothing happens and no permission is requested.
        if (googleMap != null) {
            val hasPermission = ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            if (hasPermission) {
                googleMap!!.isMyLocationEnabled = true
            }
        }
    }

    private fun toLatLng(lat: Double, lng: Double): LatLng {
        return LatLng(lat, lng)
    }

    /**
     * Uses HomeActivity's shared location when set, otherwise the coordinates stored in Data.
     */
    private fun getCurrentLatLng(): LatLng {
        if (HomeActivity.myLocation != null) {
            return LatLng(
                HomeActivity.myLocation.getLatitude(),
                HomeActivity.myLocation.getLongitude()
            )
        } else {
            return LatLng(Data.latitude, Data.longitude)
        }
    }

    /**
     * A saved preference wins; when none is stored, the interval comes from the integer resource.
     */
    private fun getRefreshIntervalMs(): Long {
        return Prefs.with(this)
            .getLong(
                "shuttle_driver_location_refresh_interval",
                resources.getInteger(R.integer.shuttle_driver_location_refresh_interval).toLong()
            )
    }

    /**
     * Takes the booking id from routeData when it is non-null and not empty text, otherwise from
     * the intent ride, otherwise uses "". For example, a routeData booking id of 123 gives "123".
     */
    private fun submitRating(rating: Float, comment: String) {

        val bookingId =
            if ((routeData != null && routeData!!.bookingId != null && routeData!!.bookingId.toString() != "")) routeData!!.bookingId
                .toString()
            else if (upcomingRide != null && upcomingRide!!.getBookingId() != null && upcomingRide!!.getBookingId()
                    .toString() != ""
            ) {
                upcomingRide!!.getBookingId().toString()
            } else {
                ""
            }

        // With no booking id and no engagement id, the dialog is closed without a request and the
        // screen stays open.
        if (bookingId == "" && (routeData?.engagementId == null || routeData?.engagementId
                .toString() == "")
        ) {
            feedbackInteractor.dismiss2()
            return
        } else {
            val params = HashMap<String, String>()
            // The engagement id prefers the fetched record and falls back to the intent ride.
            params["engagement_id"] = (routeData?.engagementId ?: upcomingRide?.getShuttleEngagementId()).toString()
            params["given_rating"] = rating.toString()
            params["feedback"] = comment
            params["is_fixed_route"] = "1"
            params["booking_id"] = bookingId
            params["access_token"] = Data.userData.accessToken

            // Only a successful rating closes both the dialog and the screen; on error, the dialog
            // stays up.
            ApiCommon<SettleUserDebt>(this)
                .execute(
                    params, ApiName.RATE_THE_DRIVER,
                    object : APICommonCallback<SettleUserDebt>() {
                        override fun onSuccess(model: SettleUserDebt?, msg: String?, flag: Int) {
                            feedbackInteractor.dismiss2()
                            finish()
                        }

                        override fun onError(
                            model: SettleUserDebt?,
                            msg: String?,
                            flag: Int
                        ): Boolean = false
                    })
        }
    }

    /*
     * ==================== SHEET / FRAGMENT SWITCHING ====================
     */

    private fun refreshLayoutSheet() {
        // Only updates a layout fragment that already exists; it never adds one, which is why the
        // periodic refresh relies on the first full load having called showLayoutSheet.
        var fragment = getLayoutFragment()
        fragment?.refreshData(upcomingRide, routeData)
        sheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun showLayoutSheet() {
        // The detail fragment is removed synchronously first, so the shared container holds only
        // one sheet fragment.
        removeDetailFragment()
        var fragment = getLayoutFragment()
        if (fragment != null && !fragment.isRemoving) {
            fragment.refreshData(upcomingRide, routeData)
        } else {
            // commitAllowingStateLoss lets the add go through when a network callback runs after
            // the activity state has been saved. routeData!! requires a finished fetch.
            supportFragmentManager.beginTransaction()
                .add(findViewById<RelativeLayout>(R.id.rlEngagedContainer1).id, ShuttleEngagedLayoutNewFragment.newInstance(upcomingRide!!, routeData!!), ShuttleEngagedLayoutNewFragment::class.java.name)
                .commitAllowingStateLoss()
        }
        sheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun showDetailSheet() {
        // Mirror of showLayoutSheet for the detail fragment, which also receives fromBanner.
        removeLayoutFragment()
        var fragment = getDetailFragment()
        if (fragment != null && !fragment.isRemoving) {
            fragment.updateData(upcomingRide, routeData)
        } else {
            supportFragmentManager.beginTransaction()
                .add(findViewById<RelativeLayout>(R.id.rlEngagedContainer1).id, ShuttleEngagedDetailNewFragment.newInstance(upcomingRide!!, routeData!!, fromBanner), ShuttleEngagedDetailNewFragment::class.java.name)
                .commitAllowingStateLoss()
        }
        sheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun getDetailFragment(): ShuttleEngagedDetailNewFragment? {
        // Fragments are tagged with their class name when added, so these lookups find at most the
        // instance this screen added.
        return supportFragmentManager.findFragmentByTag(ShuttleEngagedDetailNewFragment::class.java.name) as ShuttleEngagedDetailNewFragment?
    }

    private fun getLayoutFragment(): ShuttleEngagedLayoutNewFragment? {
        return supportFragmentManager.findFragmentByTag(ShuttleEngagedLayoutNewFragment::class.java.name) as ShuttleEngagedLayoutNewFragment?
    }

    private fun getStopsFragment(): RouteStopsDetail? {
        return supportFragmentManager.findFragmentByTag(RouteStopsDetail::class.java.name) as RouteStopsDetail?
    }

    private fun getSeatFragment(): SelectSeatFragment? {
        return supportFragmentManager.findFragmentByTag(SelectSeatFragment::class.java.name) as SelectSeatFragment?
    }

    /*
     * ==================== API CALLS ====================
     */

    private fun fetchBookingDetails(
        bookingId: Int?,
        engagementId: String,
        isRefreshLocation: Boolean = false
    ) {
        // A full load and a polling tick use the same request; isRefreshLocation decides what the
        // response updates. No loader is shown.
        val params = hashMapOf(
            "booking_id" to bookingId.toString(),
            "engagement_id" to engagementId
        )

        ApiCommon<FetchFixedRouteModel>(this)
            .showLoader(false).execute(
                params, ApiName.FIXED_ROUTE_FETCH_BOOKING_DETAILS,
                object : APICommonCallback<FetchFixedRouteModel>() {
                    override fun onSuccess(model: FetchFixedRouteModel?, msg: String?, flag: Int) {
                        if (model != null) {
                            // Takes the first entry; a response with null data throws here.
                            routeData = model.data!![0]

                            // Periodic refresh only moves the bus marker and updates the sheet
                            if (isRefreshLocation) {
                                if (routeData?.status == ShuttleEngagementStatus.STARTED.getType()
                                    || routeData?.status == ShuttleEngagementStatus.ACCEPTED.getType()
                                ) {
                                    // Started and accepted rides place the bus from the driver's
                                    // current coordinates; other statuses use the vehicle
                                    // coordinates.
                                    updateBusMarker()
                                } else {
                                    updateBusMarkerFromCoords()
                                }

                                if (routeData?.status == ShuttleEngagementStatus.STARTED.getType()
                                    || routeData?.status == ShuttleEngagementStatus.ACCEPTED.getType()
                                ) {
                                    refreshLayoutSheet()
                                } else if (routeData?.status == ShuttleEngagementStatus.ENDED.getType()) {
                                    // The ride ended since the last refresh: as on a full load, the
                                    // sheet shows it and an unrated ride asks for the rating.
                                    refreshLayoutSheet()
                                    // A missing rating counts as 0.0, so only a negative stored
                                    // rating raises the dialog. For example, -1.0 asks for a
                                    // rating and 4.0 does not.
                                    if ((routeData?.driverEngagementRating ?: 0.0) < 0.0) {
                                        showFeedbackDialog()
                                    }
                                }
                            } else {
                                // Full load: a started or accepted ride gets the layout sheet,
                                // starts polling and asks for an app review; an ended ride gets
                                // the layout sheet and a rating prompt if unrated; any other
                                // status gets the detail sheet.
                                if (routeData?.status == ShuttleEngagementStatus.STARTED.getType()
                                    || routeData?.status == ShuttleEngagementStatus.ACCEPTED.getType()
                                ) {
                                    showLayoutSheet()
                                    startLocationRefresh()
                                    requestAppReview(this@TrackShuttleRideActivity)
                                } else if (routeData?.status == ShuttleEngagementStatus.ENDED.getType()) {
                                    showLayoutSheet()
                                    // Here a null rating skips the prompt, through let.
                                    routeData?.driverEngagementRating?.let {
                                        if (it < 0.0) {
                                            showFeedbackDialog()
                                        }
                                    }
                                } else {
                                    showDetailSheet()
                                }
                                // Runs on every full load, including the driver-arrived refetch;
                                // once the route polyline exists, this only refits the camera.
                                fitBoundsToRoute()
                            }
                        }
                    }

                    override fun onError(
                        model: FetchFixedRouteModel?,
                        msg: String?,
                        flag: Int
                    ): Boolean {
                        return false
                    }
                })
    }

    /**
     * Frames the pickup and drop markers and every point of the drawn route. Callers reach this
     * only when routePolyline is non-null, which the !! below requires.
     */
    private fun fitBoundsDriveRoute() {
        val boundsBuilder = LatLngBounds.Builder()
        pickupMarker?.let { it.position?.let { it1 -> boundsBuilder.include(it1) } }
        dropMarker?.let { it.position?.let { it1 -> boundsBuilder.include(it1) } }
        for (point in routePolyline!!.points) {
            boundsBuilder.include(point)
        }

        // Bottom map padding equal to the sheet's measured height keeps the route above the sheet.
        // The padding stays on the map for later camera moves, and 200px more is added around the
        // bounds.
        val bottomPadding = findViewById<RelativeLayout>(R.id.rlEngagedContainer1).measuredHeight
        googleMap?.setPadding(0, 0, 0, bottomPadding)
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                boundsBuilder.build(),
                200
            ), animationDuration, null
        )
    }

    /**
     * Same framing for the walking leg; walkingPolyline must already be drawn.
     */
    private fun fitBoundsWalkRoute() {
        val boundsBuilder = LatLngBounds.Builder()
        (walkingStartMarker)?.let { it.position?.let { it1 -> boundsBuilder.include(it1) } }
        walkingEndMarker?.let { it.position?.let { it1 -> boundsBuilder.include(it1) } }
        for (point in walkingPolyline!!.points) {
            boundsBuilder.include(point)
        }

        val bottomPadding = findViewById<RelativeLayout>(R.id.rlEngagedContainer1).measuredHeight
        googleMap?.setPadding(0, 0, 0, bottomPadding)
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                boundsBuilder.build(),
                200
            ), animationDuration, null
        )
    }

    /**
     * Needs both driver coordinates; with either one missing, the marker is left as it is.
     */
    private fun updateBusMarker() {
        val rd = routeData
        if (rd?.driverCurrentLatitude != null && rd.driverCurrentLongitude != null) {
            val busPosition = toLatLng(rd.driverCurrentLatitude!!.toDouble(), rd.driverCurrentLongitude!!.toDouble())
            // The first call creates the marker with a 40x41dp bus icon. Later calls animate the
            // existing marker to the new point over 20000 ms, with a linear interpolator, under a
            // key made from the engagement id.
            if (busMarker == null) {
                val options = MarkerOptions()
                options.title(getString(R.string.shuttle_screen_tv_bus_current_position))
                options.position(busPosition)
                options.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        CustomMapMarkerCreator.createSizedDrawableMarker(
                            this,
                            (R.drawable.ic_shuttle_map_bus_icon),
                            Utils.dpToPx(this, 40f),
                            Utils.dpToPx(this, 41f)
                        )
                    )
                )
                busMarker = googleMap?.addMarker(options)
            } else {

                MarkerAnimation.animateMarker(
                    routeData!!.engagementId.toString(),
                    busMarker,
                    busPosition,
                    LatLngInterpolator.LinearFixed(), null, false, 20000
                )
            }
        }
    }

    /**
     * Same as updateBusMarker, but reads the vehicle coordinates used for rides that are not
     * started or accepted.
     */
    private fun updateBusMarkerFromCoords() {
        val rd = routeData
        if (rd?.getVehicleLatitude() != null && rd.getVehicleLongitude() != null) {
            val busPosition = toLatLng(rd.getVehicleLatitude()!!.toDouble(), rd.getVehicleLongitude()!!.toDouble())
            if (busMarker == null) {
                val options = MarkerOptions()
                options.title(getString(R.string.shuttle_screen_tv_bus_current_position))
                options.position(busPosition)
                options.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        CustomMapMarkerCreator.createSizedDrawableMarker(
                            this,
                            (R.drawable.ic_shuttle_map_bus_icon),
                            Utils.dpToPx(this, 40f),
                            Utils.dpToPx(this, 41f)
                        )
                    )
                )
                busMarker = googleMap?.addMarker(options)
            } else {
                MarkerAnimation.animateMarker(
                    routeData!!.engagementId.toString(),
                    busMarker,
                    busPosition,
                    LatLngInterpolator.LinearFixed(), null, false, 20000
                )
            }
        }
    }

    /*
     * ==================== LOCATION REFRESH ====================
     */

    private fun startLocationRefresh() {
        // Removing before posting keeps a single polling chain, even though onResume, a full load
        // and the fragments all call this. The first tick runs on the next loop pass, not after an
        // interval.
        refreshHandler.removeCallbacks(refreshRunnable)
        refreshHandler.post(refreshRunnable)
    }

    private fun stopLocationRefresh() {
        // Cancels only the pending tick; a request already sent still delivers its response.
        refreshHandler.removeCallbacks(refreshRunnable)
    }

    /*
     * ==================== MAP DRAWING ====================
     */

    private fun drawStopMarkers(pickupLatLng: LatLng, dropLatLng: LatLng) {
        // Rebuilds the stop markers from routeData.stops; the list and each stop's coordinates are
        // read with !! and must be present.
        stopMarkers.clear()
        for (stop in routeData!!.stops!!) {
            val stopLatLng = toLatLng(
                stop.latitude!!.toDouble(),
                stop.longitude!!.toDouble()
            )
            val options = MarkerOptions()
            options.title(getString(R.string.shuttle_screen_tv_route_stops))
            options.position(stopLatLng)

            val stopStatus = stop.getStopStatus()
            // Stop status 0 gets the orange dot; any other value, including null, gets the gray
            // one. The 0.5/0.5 anchor centres the dot on the stop.
            val iconRes = if (stopStatus != null && stopStatus == 0) {
                R.drawable.ic_map_ovel_orange
            } else {
                R.drawable.ic_map_ovel_gray
            }
            options.icon(
                BitmapDescriptorFactory.fromBitmap(
                    CustomMapMarkerCreator.createScaledDrawableMarker(
                        this,
                        iconRes,
                        28f,
                        28f
                    )
                )
            )
            options.anchor(0.5f, 0.5f)
            stopMarkers.add(googleMap?.addMarker(options))
        }

        // Places the bus with the same status rule as a polling tick.
        if (routeData?.status == ShuttleEngagementStatus.STARTED.getType()) {
            updateBusMarker()
        } else if (routeData?.status == ShuttleEngagementStatus.ACCEPTED.getType()) {
            updateBusMarker()
        } else {
            updateBusMarkerFromCoords()
        }

        //Drawing pickup drop markers
        val pickupMarkerOptions = MarkerOptions()
        pickupMarkerOptions.title(getString(R.string.shuttle_screen_tv_pickup_location))
        pickupMarkerOptions.position(pickupLatLng)
        pickupMarkerOptions.icon(
            BitmapDescriptorFactory.fromBitmap(
                CustomMapMarkerCreator.createScaledDrawableMarker(
                    this,
                    R.drawable.ic_map_ovel_orange,
                    30f, 30f
                )
            )
        )

        val dropMarkerOptions = MarkerOptions()
        dropMarkerOptions.title(getString(R.string.shuttle_screen_tv_drop_location))
        dropMarkerOptions.position(dropLatLng)
        dropMarkerOptions.icon(
            BitmapDescriptorFactory.fromBitmap(
                CustomMapMarkerCreator.createScaledDrawableMarker(
                    this,
                    R.drawable.ic_drop_new_grad,
                    20f,
                    32f
                )
            )
        )
        // Anchors the drop pin at its bottom centre so its tip sits on the drop point; the pickup
        // dot keeps the default anchor.
        dropMarkerOptions.anchor(0.5f, 1.0f)
        pickupMarker = googleMap?.addMarker(pickupMarkerOptions)
        dropMarker = googleMap?.addMarker(dropMarkerOptions)
    }

    private fun drawDrivePolyline(
        points: MutableList<LatLng>,
        pickupLatLng: LatLng,
        dropLatLng: LatLng
    ) {
        val polylineOptions = PolylineOptions()
        polylineOptions.color(
            ContextCompat.getColor(
                this,
                R.color.theme_color
            )
        )
        // Puts the pickup point first and the drop point last so the line meets both markers. This
        // changes the passed list, which callers create fresh with toMutableList.
        points.add(0, pickupLatLng)
        points.add(dropLatLng)
        polylineOptions.width(Utils.dpToPx(this, 4f).toFloat())
        polylineOptions.addAll(points)

        routePolyline = googleMap?.addPolyline(polylineOptions)

        // Frames the route only when the polyline was actually added to a map.
        if (routePolyline != null) {
            fitBoundsDriveRoute()
        }
    }

    private fun drawWalkingPolyline(
        points: MutableList<LatLng>,
        pickupLatLng: LatLng,
        dropLatLng: LatLng
    ) {
        val polylineOptions = PolylineOptions()
        // A 5dp gap followed by a dot, repeated along the line, draws the walking leg as dots, in
        // black instead of the theme colour.
        val dotGap = Utils.dpToPx(this, 5f)
        val dot: PatternItem = Dot()
        val pattern = listOf(Gap(dotGap.toFloat()), dot)
        polylineOptions.color(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )
        points.add(0, pickupLatLng)
        points.add(dropLatLng)
        polylineOptions.pattern(pattern)
        polylineOptions.width(Utils.dpToPx(this, 4f).toFloat())
        polylineOptions.addAll(points)

        walkingPolyline = googleMap?.addPolyline(polylineOptions)
        fitBoundsWalkRoute()
    }

    private fun drawRoute() {
        // Once the polyline exists, this shows the drive markers, hides the walking layer and
        // refits, without another directions request.
        val rd = routeData ?: return
        val poly = routePolyline
        if (poly != null) {
            pickupMarker?.setVisible(true)
            dropMarker?.setVisible(true)
            walkingPolyline?.setVisible(false)
            walkingStartMarker?.setVisible(false)
            walkingEndMarker?.setVisible(false)

            fitBoundsDriveRoute()
            return
        }
        routePolyline?.remove()
        // Clears markers left from an earlier attempt whose directions request produced no
        // polyline, so a retry does not stack duplicates.
        pickupMarker?.remove()
        dropMarker?.remove()
        for (marker in stopMarkers) marker?.remove()

        val points = ArrayList<LatLng>()
        // Every stop, in list order, goes to the directions request as a waypoint between pickup
        // and drop.
        for (stop in rd.stops) {
            points.add(stop.getLatLng())
        }

        val pickupLatLng = rd.getPickupLatLng()
        // The drop point is required; a record without one throws here.
        val dropLatLng = rd.getDropLatLng()!!

        drawStopMarkers(pickupLatLng, dropLatLng)

        DialogPopup.showLoadingDialog(
            this, getString(R.string.shuttle_screen_tv_loading_route)
        )
        // The loading dialog is dismissed on both outcomes; only the first returned path is drawn,
        // and an empty result leaves the markers without a line.
        JungleApisImpl.getDirectionsPath(
            pickupLatLng,
            dropLatLng,
            points,
            ApiFareEstimate.getDistanceUnit(),
            "c_shuttle_path",
            false,
            false,
            object : JungleApisImpl.Callback {
                override fun onSuccess(latLngs: ArrayList<JungleApisImpl.DirectionsResult>) {
                    DialogPopup.dismissProgressDialog()
                    if (latLngs.size > 0) {
                        drawDrivePolyline(latLngs[0].latLngs.toMutableList(), pickupLatLng, dropLatLng)
                    }
                }

                override fun onFailure() {
                    DialogPopup.dismissProgressDialog()
                }
            },
            false
        )
    }


    private fun drawWalkingRoute() {
        // Once the walking polyline exists, this hides the drive marker that the walk replaces
        // (pickup when ACCEPTED or no status, drop otherwise), shows the walking layer and refits.
        val rd = routeData ?: return
        val poly = walkingPolyline
        if (poly != null) {
            if (rd.status == ShuttleEngagementStatus.ACCEPTED.getType() || rd.status == null) {
                pickupMarker?.setVisible(false)
            } else {
                dropMarker?.setVisible(false)
            }
            walkingPolyline?.setVisible(true)
            walkingStartMarker?.setVisible(true)
            walkingEndMarker?.setVisible(true)

            fitBoundsWalkRoute()
            return
        }
        walkingPolyline?.remove()
        walkingStartMarker?.remove()
        walkingEndMarker?.remove()

        val points = ArrayList<LatLng>()

        var pickupLatLng: LatLng? = null
        var currentLatLng: LatLng? = null
        // Same endpoint rule as fitBoundsToPickup. ACCEPTED or no status walks between the
        // requested pickup point and the route pickup point; any other status walks between the
        // route drop point and the requested pickup point.
        if (rd.status == ShuttleEngagementStatus.ACCEPTED.getType() || rd.status == null) {
            currentLatLng = rd.getPickupLatLng()
            pickupLatLng = rd.getRequestPickupLatLng()
        } else {
            pickupLatLng = rd.getDropLatLng()
            currentLatLng = rd.getRequestPickupLatLng()
        }

        // The start marker always sits on the requested pickup point; the end marker sits on the
        // route pickup point or the route drop point.
        if (rd.status == ShuttleEngagementStatus.ACCEPTED.getType() || rd.status == null) {
            addWalkingMarkers(pickupLatLng!!, currentLatLng!!)
        } else {
            addWalkingMarkers(currentLatLng!!, pickupLatLng!!)
        }

        DialogPopup.showLoadingDialog(
            this, getString(R.string.shuttle_screen_tv_loading_route)
        )
        // The walking leg is requested with no waypoints; both endpoints must be non-null.
        JungleApisImpl.getDirectionsPath(
            pickupLatLng!!,
            currentLatLng!!,
            points,
            ApiFareEstimate.getDistanceUnit(),
            "c_shuttle_path",
            false,
            false,
            object : JungleApisImpl.Callback {
                override fun onSuccess(latLngs: ArrayList<JungleApisImpl.DirectionsResult>) {
                    DialogPopup.dismissProgressDialog()
                    if (latLngs.size > 0) {
                        drawWalkingPolyline(latLngs[0].latLngs.toMutableList(), pickupLatLng, currentLatLng)
                    }
                }

                override fun onFailure() {
                    DialogPopup.dismissProgressDialog()
                }
            }, false
        )
    }

    /**
     * Both walking markers use 30x30 icons; the end marker is anchored at its bottom centre so its
     * tip sits on the point.
     */
    private fun addWalkingMarkers(pickupLatLng: LatLng, dropLatLng: LatLng) {
        val pickupMarkerOptions = MarkerOptions()
        pickupMarkerOptions.title(getString(R.string.shuttle_screen_tv_pickup_location))
        pickupMarkerOptions.position(pickupLatLng)
        pickupMarkerOptions.icon(
            BitmapDescriptorFactory.fromBitmap(
                CustomMapMarkerCreator.createScaledDrawableMarker(
                    this,
                    R.drawable.walking_start_point,
                    30f, 30f
                )
            )
        )

        val dropMarkerOptions = MarkerOptions()
        dropMarkerOptions.title(getString(R.string.shuttle_screen_tv_drop_location))
        dropMarkerOptions.position(dropLatLng)
        dropMarkerOptions.icon(
            BitmapDescriptorFactory.fromBitmap(
                CustomMapMarkerCreator.createScaledDrawableMarker(
                    this,
                    R.drawable.walking_end_point,
                    30f, 30f
                )
            )
        )
        dropMarkerOptions.anchor(0.5f, 1.0f)
        walkingStartMarker = googleMap?.addMarker(pickupMarkerOptions)
        walkingEndMarker = googleMap?.addMarker(dropMarkerOptions)
    }

    /*
     * ==================== MAP CALLBACK ====================
     */

    override fun onMapReady(map: GoogleMap) {
        // Styles the map from the raw JSON resource, turns off zoom controls, tilt and the
        // built-in location button (the screen has its own button), and shows traffic only when
        // the saved setting is 1.
        googleMap = map
        if (googleMap != null) {
            googleMap!!.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    this,
                    R.raw.map_style_json_new
                )
            )
            googleMap!!.uiSettings.isZoomControlsEnabled = false
            googleMap!!.uiSettings.isTiltGesturesEnabled = false
            googleMap!!.uiSettings.isMyLocationButtonEnabled = false

            enableMyLocation()

            googleMap!!.setMapType(GoogleMap.MAP_TYPE_NORMAL)
            if (Prefs.with(this).getInt("customer_google_traffic_enabled", 0) == 1) {
                googleMap?.setTrafficEnabled(true)
            }
            // The first view is the saved location at zoom 14, without animation; the booking
            // response moves the camera later.
            googleMap!!.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        LocationFetcher.getSavedLatitude(this),
                        LocationFetcher.getSavedLongitude(this)
                    ), 14f
                )
            )
        }
    }

    /*
     * ==================== LIFECYCLE ====================
     */

    override fun onResume() {
        // Polling restarts only for a started or accepted ride.
        super.onResume()
        resumed = true
        if (routeData != null && (routeData?.status == ShuttleEngagementStatus.STARTED.getType()
                    || routeData?.status == ShuttleEngagementStatus.ACCEPTED.getType())
        ) {
            startLocationRefresh()
        }
        // Runs the refetch that a driver-arrived push deferred while the screen was paused.
        if (pendingRefresh) {
            fetchBookingDetails(
                routeData!!.bookingId,
                (upcomingRide!!.getShuttleEngagementId() ?: "")
            )
            pendingRefresh = false
        }
    }

    override fun onPause() {
        // Stopping the poll here means no booking requests run while the screen is hidden, and the
        // cleared flag makes the receiver defer its work.
        super.onPause()
        resumed = false
        stopLocationRefresh()
    }

    override fun onDestroy() {
        // Failures while unregistering are printed, not thrown.
        super.onDestroy()
        try {
            LocalBroadcastManager.getInstance(
                this
            ).unregisterReceiver(locationReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
     * ==================== SELECT SEAT LISTENERS ====================
     */

    override fun onPreSeatsUpdated(currentSeatsSelected: ArrayList<BookedSeats>) {
        // Writes the selection into both models and pushes it to the detail fragment when one is
        // showing; the layout fragment is not updated.
        upcomingRide?.setSeatIds(currentSeatsSelected)
        routeData?.updateSeatSelection(currentSeatsSelected)
        val fragment = getDetailFragment()
        fragment?.updateData(upcomingRide, routeData)
    }

    override fun onCloseSelection() {
    }

    override fun onSeatsConfirmed() {
    }

    override fun onSeatSelected(seatInfo: BookedSeats) {}

    override fun onSeatDeselected(seatInfo: BookedSeats) {}

    /*
     * ==================== COMPANION ====================
     */

    companion object {

        /**
         * The extra keys match the ones initFromIntent reads; the ride is read back with
         * getSerializableExtra, so it must travel as a Serializable.
         */
        fun createIntent(
            context: Context,
            upcomingRide: UpcomingRide, viewType: Int,
            fromStateRestore: Boolean,
            fromBanner: Boolean
        ): Intent {
            val intent = Intent(context, TrackShuttleRideActivity::class.java)
            intent.putExtra("upcomingRide", upcomingRide)
            intent.putExtra("ViewType", viewType)
            intent.putExtra("fromStateRestore", fromStateRestore)
            intent.putExtra("isFromBanner", fromBanner)
            return intent
        }
    }
}
