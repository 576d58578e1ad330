/*
 * Shows the user's scheduled rides in a pull-to-refresh list supplied by UpcomingRidesPresenter,
 * and reloads it on resume, on pull and on two kinds of local push broadcast. Cancelling a shuttle
 * ride goes through UpcomingRideCommonApi; any other ride is deleted through DELETE_SCHEDULE_RIDE
 * once the user confirms a dialog. Changing a drop point is a chain of steps:
 * UpcomingRideModifyLocation returns a point under request code 200, a route is fetched on the IO
 * dispatcher, ApiFareEstimate prices it, an EditDropDialog shows the result, and confirming it
 * sends MODIFY_PICKUP_SCHEDULE. The fields from selectedRide down to pathPoints carry state
 * between these steps, so each step depends on the ones before it having filled them in.
 */
package product.clicklabs.jugnoo.home.schedulerides

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.maps.model.LatLng
import com.mimevo.feed.models.FeedCommonResponse
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONException

import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.apis.ApiFareEstimate
import product.clicklabs.jugnoo.databinding.ActivityUpcomingRidesBinding
import product.clicklabs.jugnoo.datastructure.PromoCoupon
import product.clicklabs.jugnoo.datastructure.PushFlags
import product.clicklabs.jugnoo.directions.JungleApisImpl
import product.clicklabs.jugnoo.fixedRoute.ModifyUpcomingFixedRideInteractor
import product.clicklabs.jugnoo.fixedRoute.fragments.DetailsFragment
import product.clicklabs.jugnoo.home.HomeActivity
import product.clicklabs.jugnoo.home.TrackShuttleRideActivity
import product.clicklabs.jugnoo.home.dialogs.CancellationOptionsDialog
import product.clicklabs.jugnoo.home.dialogs.EditDropDialog
import product.clicklabs.jugnoo.home.models.Region
import product.clicklabs.jugnoo.home.models.RideTypeValue
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class UpcomingRidesActivity: BaseAppCompatActivity(),
	UpcomingRidesContract.View, SwipeRefreshLayout.OnRefreshListener, UpcomingRidesAdapter.OnClickFixed, CancellationOptionsDialog.Callback, UpcomingRidesAdapter.UpcomingRidesAdapterMenuCallback, EditDropDialog.Callback, ApiFareEstimate.Callback {

	/**
	 * Assigned only in attachPresenter, which the presenter calls; onRefresh and the push handler
	 * check isInitialized before they use it.
	 */
	lateinit var mPresenter: UpcomingRidesContract.Presenter
	lateinit var adapter: UpcomingRidesAdapter
	/**
	 * The concrete presenter built in onCreate; it is bound to the layout, handed to the adapter
	 * and restarted after a successful drop change.
	 */
	private var ridesPresenter: UpcomingRidesPresenter? = null
	lateinit var upcomingRidesBinding: ActivityUpcomingRidesBinding
	private var fareEstimate: ApiFareEstimate? = null
	/**
	 * The ride whose drop is being changed, replaced by the copy that UpcomingRideModifyLocation
	 * returns under "address".
	 */
	private var selectedRide: UpcomingRide? = null
	/**
	 * The pickup and new drop points, set by updateDropLocation and read again when the dialog
	 * data and request parameters are built.
	 */
	private var rideLatLng: LatLng? = null
	private var dropLatLng: LatLng? = null
	/** The region priced for the new drop; the fare estimate keeps its pool fare id there. */
	private var fareRegion: Region? = null
	/**
	 * Set to 1 for pool rides and 0 otherwise; it is passed to the fare estimate.
	 */
	private var poolFlag = 0
	private var modifyInteractor: ModifyUpcomingFixedRideInteractor? = null
	/**
	 * The route text returned by the location picker; it is used as both the start and the end
	 * address in EditDropDatum.
	 */
	private var currentRoute: String? = ""

	/**
	 * Route geometry from the most recent directions result; modifyPickupSchedule sends it only if
	 * it is non-empty.
	 */
	private var encodedPolyline: String = ""
	private var pathPoints: ArrayList<LatLng> = arrayListOf()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The presenter is created before the layout is inflated, so the binding at the next step
		// and the adapter both receive this instance.
		ridesPresenter = UpcomingRidesPresenter(this, ApiCommon(this))
		ridesPresenter?.start()
		Utils.setStatusBarColor(R.color.theme_color, this)
		upcomingRidesBinding = DataBindingUtil.setContentView(this, R.layout.activity_upcoming_rides)
		upcomingRidesBinding.topBar.ivBack.setOnClickListener { v: View -> onBackClicked(v) }
		upcomingRidesBinding.presenter = ridesPresenter
		upcomingRidesBinding.topBar.tvTitle.typeface = Fonts.titleTypeface(this)
		upcomingRidesBinding.topBar.tvTitle.setAllCaps(true)
		upcomingRidesBinding.topBar.tvTitle.setText(R.string.upcoming_rides_screen_tv_scheduled_rides)
		// The adapter is created only when Data.autoData exists; the currency falls back to the
		// default_currency string when autoData has none.
		if (Data.autoData != null) {
			var currency = Data.autoData.currency
			if (currency == null) {
				currency = resources.getString(R.string.default_currency)
			}
			adapter = UpcomingRidesAdapter(this, ridesPresenter!!, currency, this, this)
			upcomingRidesBinding.recyclerView.adapter = adapter
		}

		upcomingRidesBinding.swipeRefreshLayout.setOnRefreshListener(this)
		upcomingRidesBinding.swipeRefreshLayout.setColorSchemeResources(R.color.theme_color, R.color.theme_color_alpha)
		upcomingRidesBinding.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white)
		upcomingRidesBinding.swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT)
		upcomingRidesBinding.swipeRefreshLayout.isEnabled = true
		// Listens on the local "fatafat-cart-broadcast" action; a failure to register is printed
		// and otherwise ignored.
		try {
			LocalBroadcastManager.getInstance(this)
				.registerReceiver(pushBroadcastReceiver, IntentFilter("fatafat-cart-broadcast"))
		} catch (ignored: Exception) {
			ignored.printStackTrace()
		}
		fareEstimate = ApiFareEstimate(this, this)
	}

	override fun onDestroy() {
		try {
			// Undoes the registration made in onCreate so the receiver does not outlive the
			// activity.
			LocalBroadcastManager.getInstance(this).unregisterReceiver(pushBroadcastReceiver)
		} catch (ignored: Exception) {
			ignored.printStackTrace()
		}
		super.onDestroy()
	}

	/**
	 * Hands each broadcast to runOnUiThread before handlePushFlag reads it.
	 */
	private val pushBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			runOnUiThread(object:Runnable{
				override fun run() {
					handlePushFlag(intent,this@UpcomingRidesActivity)
				}
			})
		}
	}
	/**
	 * Only the DISPLAY_MESSAGE and SCHEDULE_RIDE_REQUEST_CANCELLED flags, compared by kOrdinal,
	 * trigger a reload. A missing flag reads as -1 and matches neither, so it does nothing.
	 */
	private fun handlePushFlag(intent: Intent?,activity: UpcomingRidesActivity) {
		try {
			if (intent != null) {
				val flag =
					intent.getIntExtra("flag", -1)
				if (flag == PushFlags.DISPLAY_MESSAGE.kOrdinal) {
					if(activity::mPresenter.isInitialized) {
						activity.mPresenter.loadUpcomingRides(true)
					}
				} else if(flag == PushFlags.SCHEDULE_RIDE_REQUEST_CANCELLED.kOrdinal){
					if(activity::mPresenter.isInitialized) {
						activity.mPresenter.loadUpcomingRides(true)
					}
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
	/**
	 * A pull passes false to loadUpcomingRides, while resume and push reloads pass true;
	 * showUpcomingRides stops the spinner.
	 */
	override fun onRefresh() {
		if(this::mPresenter.isInitialized) {
			mPresenter.loadUpcomingRides(false)
		}
	}

	override fun onResume() {
		mPresenter.loadUpcomingRides(true)
		super.onResume()
	}

	override fun attachPresenter(presenter: UpcomingRidesContract.Presenter) {
		this.mPresenter = presenter
	}

	override fun onRetry() {
	}

	override fun onNoRetry() {
	}

	override fun onCancelHandled(showConfirmationDialog: Boolean,status: Boolean) {

	}

	/**
	 * A new interactor is created on each request. Only its onCancelRide callback acts, by passing
	 * the ride to showUpcomingRide, which performs the cancellation.
	 */
	override fun onModifyRide(item: UpcomingRide) {
		modifyInteractor  = ModifyUpcomingFixedRideInteractor(this, object: ModifyUpcomingFixedRideInteractor.Callback{
			override fun onCancelRide(upcomingRide: UpcomingRide) {
				showUpcomingRide(upcomingRide)
			}

			override fun onSeatsSelected(rideData: UpcomingRide?) {

			}

			override fun onCancel() {


			}


		}, item)
		modifyInteractor!!.show()
	}

	/**
	 * Finds the fragment that was added with its class name as the tag, or returns null if there
	 * is none.
	 */
	fun findDetailsFragment(): DetailsFragment? {
		return supportFragmentManager.findFragmentByTag(DetailsFragment::class.java.name) as DetailsFragment?
	}
	override fun onReasonsSubmitted(reasons: String, addtionalReason: String?) {
		findDetailsFragment()
	}

	/**
	 * isOngoing selects the integer passed to createIntent: 1 for an ongoing ride and 0 otherwise,
	 * with the same slide animation in both cases.
	 */
	override fun onViewDetails(item: UpcomingRide) {
		if (item.isOngoing()) {
			startActivity(TrackShuttleRideActivity.createIntent(this, item,1,false,false))
			overridePendingTransition(R.anim.right_in, R.anim.right_out)
		} else {
			startActivity(TrackShuttleRideActivity.createIntent(this, item,0,false,false))
			overridePendingTransition(R.anim.right_in, R.anim.right_out)
		}
	}

	/**
	 * Shuttle rides are cancelled at once. Any other ride needs a confirmation dialog before
	 * DELETE_SCHEDULE_RIDE is sent with the engagement id as pickup_id. Both paths reload on
	 * success and raise HomeActivity.upcomingRidesUpdated.
	 */
	override fun showUpcomingRide(upcomingRide: UpcomingRide) {
		if(upcomingRide.getRideType() != null && upcomingRide.getRideType() == ServiceTypeValue.SHUTTLE.getType()) {
			UpcomingRideCommonApi.cancelRide(
					this,
					upcomingRide,
					object : UpcomingRideCommonApi.Callback {
						override fun onResult(status: Boolean?) {
							if (status!!) {
								mPresenter.loadUpcomingRides(true)
								HomeActivity.upcomingRidesUpdated = true
							}
						}
					})
		}
		else {
			val activity: Activity = this
			DialogPopup.showMessageDialog(activity,
				getString(R.string.upcoming_rides_screen_alert_are_you_sure_delete_schedule_ride)
			) { view: View? ->
				ApiCommon<FeedCommonResponse?>(
					activity
				).showLoader(true).execute(
					hashMapOf(
						"pickup_id" to upcomingRide.getEngagementId()
					), ApiName.DELETE_SCHEDULE_RIDE, object : APICommonCallback<FeedCommonResponse?>() {

						override fun onError(
							response: FeedCommonResponse?,
							message: String?,
							code: Int
						): Boolean {
							return false
						}

						override fun onSuccess(response: FeedCommonResponse?, message: String?, code: Int) {

							mPresenter.loadUpcomingRides(true)
							HomeActivity.upcomingRidesUpdated = true

						}
					})
			}
		}
	}

	/**
	 * A null list leaves the adapter's current rows in place; the refresh spinner is turned off
	 * either way, provided the binding exists.
	 */
	override fun showUpcomingRides(upcomingRides: List<UpcomingRide?>?) {
		if (upcomingRides != null) {
			adapter.updateList(upcomingRides)
		}
		if(this::upcomingRidesBinding.isInitialized)
			upcomingRidesBinding.swipeRefreshLayout.isRefreshing = false
	}

	private fun onBackClicked(v: View) {
		onBackPressed()
	}

	/**
	 * When a fragment is on the back stack, back pops that fragment and resets the toolbar title
	 * instead of closing the activity.
	 */
	override fun onBackPressed() {
		if (supportFragmentManager.backStackEntryCount > 0) {
			supportFragmentManager.popBackStack()
			if (this::upcomingRidesBinding.isInitialized) {
				upcomingRidesBinding.topBar.tvTitle.setText(getString(R.string.upcoming_rides_screen_tv_scheduled_rides))
			}
		} else {
			super.onBackPressed()
		}
	}

	/**
	 * Request code 200 ties this launch to the branch in onActivityResult, and the ride travels
	 * under the "address" key in both directions.
	 */
	override fun onModifyMenuSelected(upcomingRide: UpcomingRide) {
		val modifyLocationIntent = Intent(this, UpcomingRideModifyLocation::class.java)
		modifyLocationIntent.putExtra("request_code", 200)
		modifyLocationIntent.putExtra("address", upcomingRide)
		startActivityForResult(
			modifyLocationIntent,
			200
		)
		overridePendingTransition(R.anim.right_in, R.anim.right_out)
	}

	/**
	 * Only a RESULT_OK with code 200 is handled. The loading dialog shown here is dismissed either
	 * in the offline branch or when the route coroutine completes.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (resultCode == Activity.RESULT_OK) {
			when (requestCode) {
				200 -> {
					try {
						DialogPopup.showLoadingDialog(
							this,
							getString(R.string.progress_wheel_loading)
						)
						// Missing extras default to 0.0. If data itself is null, the values are
						// null and updateDropLocation shows the "something went wrong" toast.
						val currentLatitude =
							data?.getDoubleExtra("current_latitude", 0.0)
						val currentLongitude =
							data?.getDoubleExtra("current_longitude", 0.0)
						currentRoute = data?.getStringExtra("current_route")
						selectedRide = data?.getSerializableExtra("address") as UpcomingRide?
						if(MyApplication.getInstance().isOnline()) {
							updateDropLocation(
								currentLatitude,
								currentLongitude,
								currentRoute,
								selectedRide
							)
						} else {
							DialogPopup.dismissProgressDialog()
							DialogPopup.showSimpleAlert(
								this,
								"",
								getString(R.string.alert_no_internet_connection)
							)
						}
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data)
	}

	/**
	 * Called by EditDropDialog; checkPickup is sent as the drop address, and both it and
	 * poolFareId must be non-null.
	 */
	override fun onDropUpdateConfirmed(
		pickup: LatLng?,
		checkPickup: String?,
		estimatedFare: String?,
		poolFareId: Int?
	) {
		if (MyApplication.getInstance().isOnline()) {
			DialogPopup.showLoadingDialog(
				this,
				getString(R.string.progress_wheel_loading)
			)
			modifyPickupSchedule(checkPickup!!, poolFareId!!)
		} else {
			DialogPopup.showSimpleAlert(
				this,
				"",
				getString(R.string.alert_no_internet_connection)
			)
		}
	}

	/**
	 * Runs only when all four inputs are present. The Region is built from selectedRide, which
	 * onActivityResult passes in as ride; it copies the vehicle type, the ride type (0 when null)
	 * and the region id. It is kept in fareRegion, where the fare callbacks later read the pool
	 * fare id.
	 */
	private fun updateDropLocation(
		dropLatitude: Double?,
		dropLongitude: Double?,
		route: String?,
		ride: UpcomingRide?
	) {
		if (dropLatitude != null && dropLongitude != null && ride != null && route != null) {

			val cabReg = Region()
			cabReg.setVehicleType(selectedRide?.getVehicleType())
			cabReg.setRideType(selectedRide?.getRideType() ?: 0)
			cabReg.setRegionId(selectedRide?.getRegionId())
			fareRegion = cabReg

			rideLatLng = LatLng(ride.getLatitude().toDouble(), ride.getLongitude().toDouble())
			dropLatLng = LatLng(dropLatitude, dropLongitude)

			// For example, a ride whose type equals POOL's ordinal gives 1, and any other type, or
			// no ride, gives 0.
			poolFlag = if (selectedRide != null) {
				if (selectedRide!!.getRideType() == RideTypeValue.POOL.getOrdinal()) {
					1
				} else 0
			} else 0

			var totalDistanceInKm = 0.0
			var totalTimeInMilliSeconds = 0.0

			// route is fetched in the background, the fare estimate is requested on the main thread
			CoroutineScope(Dispatchers.IO).launch {
				// The directions request runs on the IO dispatcher; computeDistanceUnit selects
				// metric or imperial units.
				val data = JungleApisImpl.getDirectionsPath(
					rideLatLng!!, dropLatLng!!,
					null, computeDistanceUnit(), "c_manim", true,
					true, false
				)

				withContext(Dispatchers.Main) {
					DialogPopup.dismissProgressDialog()

					var dr: List<LatLng>? = null

					// An empty result only dismisses the progress dialog, so no fare is requested
					// and no dialog appears. Only the first route is used.
					if (data.size > 0) {
						dr = data[0].latLngs
						totalDistanceInKm = data[0].routeInfo.distance
						totalTimeInMilliSeconds = data[0].routeInfo.duration

						// An empty polyline leaves the previous value in place, whereas pathPoints
						// is always replaced.
						if (data[0].encodedPolyline.isNotEmpty()) {
							encodedPolyline = data[0].encodedPolyline
						}

						pathPoints.clear()
						pathPoints.addAll(data[0].latLngs)
						// The distance is divided by 1000 and the duration by 60, so 5400 and 900
						// are passed as 5.4 and 15.0.
						fareEstimate?.getFareEstimate(
							this@UpcomingRidesActivity,
							rideLatLng,
							dropLatLng,
							totalDistanceInKm / 1000.0,
							totalTimeInMilliSeconds / 60.0,
							poolFlag,
							cabReg,
							null,
							dr,
							null,
							selectedRide?.getEngagementId()
						)
					}
				}
			}
		} else {
			Utils.showToast(
				this,
				getString(R.string.alert_something_went_wrong)
			)
		}
	}

	/**
	 * Returns imperial only when distanceUnit contains "mile", as in "miles". An empty unit, a
	 * unit such as "km", or a null autoData gives metric.
	 */
	private fun computeDistanceUnit(): String {
		return if (Data.autoData == null || TextUtils.isEmpty(Data.autoData.distanceUnit) || !Data.autoData.distanceUnit.contains("mile")) {
			"metric"
		} else {
			"imperial"
		}
	}

	override fun onDirectionsSuccess(
		list: ArrayList<JungleApisImpl.DirectionsResult?>?,
		dropAddress: String?,
		estimatedFare: String?,
		distanceKM: Double,
		timeMinute: Double,
		coupon: PromoCoupon?,
		status: Boolean
	) {
	}

	/**
	 * Builds the dialog data with regionId fixed at 0. fareRange joins two formatAmount results
	 * with " - ", one formatted with approxDistance and one with approxDuration.
	 */
	override fun onFareRangeSuccess(
		estimatedFare: String?,
		approxDistance: String?,
		approxDuration: String?,
		originalFare: Double,
		convenienceFee: Double
	) {
		val engagementId = selectedRide?.getEngagementId()?.toInt()
		val location = rideLatLng
		val address = selectedRide?.getPickupLocationAddress()
		val endLocation = dropLatLng
		val route = currentRoute
		val farePricing: String = ""
		val paymentOption = ""
		val farePricingId: Int? = null
		val poolFareId: Int? = fareRegion?.getFare()?.getPoolFareId()
		val editDropDatum = EditDropDialog.EditDropDatum(engagementId,location,address,endLocation,route,farePricing,paymentOption,farePricingId,poolFareId,route,null).apply {
			this.customerFareEstimate = selectedRide?.getCustomerFareEstimate()
			this.fareRange = "${Utils.formatAmount(estimatedFare,approxDistance)} - ${Utils.formatAmount(estimatedFare,approxDuration)}"
			this.regionId = 0
		}
		val fragmentManager = supportFragmentManager
		val fragmentTransaction = fragmentManager.beginTransaction()
		val dialog = EditDropDialog.newInstance(editDropDatum)
		dialog.show(fragmentTransaction, EditDropDialog::class.java.simpleName)
	}

	override fun onFareEstimateFailure() {

	}

	override fun onDirectionsFailure() {
	}

	/**
	 * Fills the same dialog data as onFareRangeSuccess, but baseFare comes from requestCallback
	 * and regionId from screenShownAc2. farePricing and paymentOption are left empty and
	 * farePricingId null.
	 */
	override fun onFareEstimateSuccess(
		receipt: String?,
		requestCallback: Double,
		totalRideTime: Double,
		address: String?,
		screenShown: Double,
		finalpaymentMode: String?,
		screenShownAc2: Int,
		loaderCount: Double,
		currentLocation: String?,
		screenShownAcloaderCount: Double
	) {

		val engagementId = selectedRide?.getEngagementId()?.toInt()
		val location = rideLatLng
		val startLocationAddress = selectedRide?.getPickupLocationAddress()
		val endLocation = dropLatLng
		val routeStart = currentRoute
		val farePricing = ""
		val paymentOption = ""
		val farePricingId: Int? = null
		val poolFareId: Int? = fareRegion?.getFare()?.getPoolFareId()
		val editDropDatum = EditDropDialog.EditDropDatum(
			engagementId = engagementId,
			location = location,
			startLocationAddress = startLocationAddress,
			endLocation = endLocation,
			routeStart = routeStart,
			farePricing = farePricing,
			paymentOPtion = paymentOption,
			farePricingId = farePricingId,
			poolFareId = poolFareId,
			endLocationAddress = routeStart,
			vehicleType = null).apply {
			customerFareEstimate = selectedRide?.getCustomerFareEstimate()
			baseFare = requestCallback
			regionId = screenShownAc2
		}
		val fragmentManager = supportFragmentManager
		val fragmentTransaction = fragmentManager.beginTransaction()
		val dialog = EditDropDialog.newInstance(editDropDatum)
		dialog.show(fragmentTransaction, EditDropDialog::class.java.simpleName)
	}

	/**
	 * Requires selectedRide to be non-null. A null dropLatLng is sent as the text "null".
	 * path_lat_longs is a JSON array of [lat, lng] pairs, for example [[30.7,76.7],[30.71,76.72]].
	 */
	private fun modifyPickupSchedule(dropAddress: String, poolFareId: Int) {
		val params = HashMap<String, String?>()
		params["pickup_id"] = selectedRide!!.getEngagementId()
		params["access_token"] = Data.userData.accessToken
		params["pool_fare_id"] = poolFareId.toString()
		params["drop_latitude"] = dropLatLng?.latitude.toString()
		params["drop_longitude"] = dropLatLng?.longitude.toString()
		params["drop_address"] = dropAddress

		if (encodedPolyline.isNotEmpty()) {
			params["encoded_polyline"] = encodedPolyline
		}

		try {
			val jsonArray = JSONArray()
			for (latlng in pathPoints) {
				val array = JSONArray()
				array.put(latlng.latitude)
				array.put(latlng.longitude)
				jsonArray.put(array)
			}
			params["path_lat_longs"] = jsonArray.toString()
		} catch (e: JSONException) {
			e.printStackTrace()
		}

		ApiCommon<FeedCommonResponse?>(this).putDefaultParams(true).execute(
			params,
			ApiName.MODIFY_PICKUP_SCHEDULE,
			object : APICommonCallback<FeedCommonResponse?>() {

				override fun onError(
					response: FeedCommonResponse?,
					message: String?,
					code: Int
				): Boolean {
					return false
				}

				// On success the presenter is started again so that the list reflects the changed
				// drop.
				override fun onSuccess(response: FeedCommonResponse?, message: String?, code: Int) {
					if(ridesPresenter != null) {
						ridesPresenter!!.start()
					}
				}
			})
	}
}
