/*
 * Runs the passenger's booking and ride on one map screen. The static passengerScreenMode and the
 * private shownMode decide which containers and fragments show. switchPassengerScreen is the one
 * place that changes them, and refreshPassengerScreen reapplies it after each status answer. The
 * booking path runs from the location through findDrivers, bindRegions, requestFareEstimate,
 * confirmRideRequest and onRideRequested, followed by a status poll every 10 seconds while a
 * request or ride is open. Trip data lives in Data.autoData, where getSearchLatLng holds the
 * pickup and getPickupLatLng, despite its name, holds the drop; requestModel holds the selected
 * region and coupon.
 */
package product.clicklabs.jugnoo.home;

import product.clicklabs.jugnoo.home.trackinglog.TrackingLogHelper;
import product.clicklabs.jugnoo.FetchAppDataService;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import product.clicklabs.jugnoo.PaytmBaseActivity;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.adapters.SearchListAdapter;
import product.clicklabs.jugnoo.apis.ApiFareEstimate;
import product.clicklabs.jugnoo.apis.ApiFindADriver;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.AutoData;
import product.clicklabs.jugnoo.datastructure.CouponInfo;
import product.clicklabs.jugnoo.datastructure.DriverInfo;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.datastructure.UserData;
import product.clicklabs.jugnoo.directions.JungleApisImpl;
import product.clicklabs.jugnoo.fixedRoute.fragments.ReviewRequestFragment;
import product.clicklabs.jugnoo.fixedRoute.fragments.RouteStopsDetail;
import product.clicklabs.jugnoo.fixedRoute.fragments.RoutesListFragment;
import product.clicklabs.jugnoo.fixedRoute.fragments.SelectSeatFragment;
import product.clicklabs.jugnoo.fixedRoute.model.BookedSeats;
import product.clicklabs.jugnoo.fixedRoute.model.FetchAvailableSeats;
import product.clicklabs.jugnoo.fixedRoute.model.RouteData;
import product.clicklabs.jugnoo.fixedRoute.model.Slots;
import product.clicklabs.jugnoo.fixedRoute.model.StopDetails;
import product.clicklabs.jugnoo.fragments.PlaceSearchListFragment;
import product.clicklabs.jugnoo.home.dialogs.DateTimeSelectionDialog;
import product.clicklabs.jugnoo.home.dialogs.DriverCallDialog;
import product.clicklabs.jugnoo.home.dialogs.PickupReturnTimeSelectionDialog;
import product.clicklabs.jugnoo.home.dialogs.RideConfirmationDialog;
import product.clicklabs.jugnoo.home.dialogs.ReviewRequestPaymentOptionDialog;
import product.clicklabs.jugnoo.home.dialogs.RideEndFeedbackFragment;
import product.clicklabs.jugnoo.home.fragments.ConfirmOptionsFragment;
import product.clicklabs.jugnoo.home.fragments.EngagedLayoutFragment;
import product.clicklabs.jugnoo.home.fragments.FareSummaryFragmentNew;
import product.clicklabs.jugnoo.home.fragments.RegionDisplayFragment;
import product.clicklabs.jugnoo.home.fragments.RegionsListFragment;
import product.clicklabs.jugnoo.home.adapters.MenuAdapter;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.home.models.Region;
import product.clicklabs.jugnoo.home.models.RideTypeValue;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.Package;
import product.clicklabs.jugnoo.retrofit.model.RequestRideConfirm;
import product.clicklabs.jugnoo.retrofit.model.ScheduleDispatchValues;
import product.clicklabs.jugnoo.subscriptions.models.FetchFairEstimate;
import product.clicklabs.jugnoo.support.TransactionUtils;
import product.clicklabs.jugnoo.utils.DateOperations;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.MapUtils;
import product.clicklabs.jugnoo.utils.MarkerAnimation;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

import retrofit.mime.TypedByteArray;

/**
 * The ride screen: a map with the pickup, the place search, the vehicle regions with their fares,
 * the confirm options and the request; then the assigning, engaged (driver on the way, arrived, in
 * ride) and ride-end states, refreshed from the user status call. Its fragments and dialogs talk
 * to it through the listeners it implements; other screens use its static helpers.
 */
public class HomeActivity extends PaytmBaseActivity implements
		RegionsListFragment.InteractionListener,
		ConfirmOptionsFragment.InteractionListener,
		FareSummaryFragmentNew.InteractionListener,
		RegionDisplayFragment.InteractionListener,
		EngagedLayoutFragment.InteractionListener,
		PlaceSearchListFragment.Callback,
		DriverCallDialog.CallDriverListener,
		RideConfirmationDialog.RideRequestConfirmListener,
		DateTimeSelectionDialog.Callback,
		PickupReturnTimeSelectionDialog.Callback,
		SearchListAdapter.SearchListActionsHandler,
		RoutesListFragment.InteractionListener,
		SelectSeatFragment.SeatSelectListener,
		ReviewRequestFragment.InteractionListener,
		ReviewRequestPaymentOptionDialog.Callback,
		RouteStopsDetail.RouteStopsInteractionListener,
		product.clicklabs.jugnoo.home.dialogs.PromoCouponsDialog.Callback,
		product.clicklabs.jugnoo.home.dialogs.CancellationOptionsDialog.Callback,
		product.clicklabs.jugnoo.home.dialogs.CancellationChargesDialog.Callback,
		product.clicklabs.jugnoo.home.dialogs.VehicleServicesDialog.Callback,
		product.clicklabs.jugnoo.home.dialogs.DriverNotFoundDialog.RideRequestConfirmListener {

	private static final String TAG = HomeActivity.class.getSimpleName();

	/** The screen the passenger is on; fragments and other screens read it. */
	public static PassengerScreenMode passengerScreenMode = PassengerScreenMode.P_INITIAL;
	/** The last location fix, shared with the other ride screens. */
	public static Location myLocation;
	public static int emergencyModeStatus = 0;
	/** Set by the history screens so that the home screen reloads the rides on resume. */
	public static boolean shouldRefreshRides = false;
	/** Set when upcoming (scheduled) rides changed elsewhere. */
	public static boolean upcomingRidesUpdated = false;
	/** Set after a fixed-route (shuttle) booking was deleted, for a reload on resume. */
	public static boolean x9 = false;

	/**
	 * Also serves as the marker animation time returned by getMarkerAnimationTime. The first poll
	 * comes one interval after startStatusPolling, not at once.
	 */
	private static final long STATUS_POLL_MS = 10000L;
	/**
	 * onActivityResult tells answers apart by these codes and by REQUEST_CODE_TELR below, so the
	 * three must stay distinct.
	 */
	private static final int REQUEST_FARE_ESTIMATE = 101, REQUEST_MULTI_STOPS = 102;

	/**
	 * Null until onMapReady runs. Every use here checks for null first, so camera moves requested
	 * before then, such as the first pickup's, are skipped.
	 */
	public GoogleMap map;
	/**
	 * Created on the driver's first streamed fix and moved on later ones. resetRequestState
	 * removes it and sets it back to null, so the next ride gets a new marker.
	 */
	public Marker driverMarker;
	public Polyline driverPathPolyline;
	public PolylineOptions driverPathOptions;
	private Polyline routePolyline;
	/**
	 * Set through setDriverPathFetched and cleared by resetRequestState along with the drawn path.
	 */
	private boolean driverPathFetched;
	private boolean statusRefreshing;
	/**
	 * True from onStop until the next onResume.
	 */
	public boolean activityStopped;
	public boolean showCircularProfileImage = true;
	/**
	 * Its visibility decides whether back closes the schedule screen instead of leaving.
	 */
	public View scheduleContainer;
	/** The top bar, drawer menu and offerings button, and what offerings the location has (updated as it moves). */
	public TopBar topBar;
	private MenuBar menuBar;
	private FABViewTest fabViewTest;
	private com.mimevo.home.OfferingsVisibilityController offeringsVisibilityController;

	/**
	 * Looked up once in onCreate; switchPassengerScreen shows and hides them for each mode.
	 */
	private View containerSearch, containerBottom, containerConfirm, containerEngaged, layoutAssigning, buttonDone;
	private TextView textViewPickup, textViewDrop, textViewAssigning;

	/**
	 * Main-thread handler for the status poll and the delayed address fill. onDestroy drops
	 * everything still queued on it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Source of the selected region and coupon; getSelectedRegion reads it only while the trip
	 * mode has regions.
	 */
	private RequestModel requestModel;
	private ApiFareEstimate apiFareEstimate;
	private product.clicklabs.jugnoo.apis.ApiReturnTripFareEstimate apiReturnTripFareEstimate;
	private final TransactionUtils transactionUtils = new TransactionUtils();
	/**
	 * Holds one driver-location subscription at a time, disposed whenever the mode changes and in
	 * onDestroy.
	 */
	private final StreamClient streamClient = new StreamClient();
	private final product.clicklabs.jugnoo.t20.T20Ops t20Ops = new product.clicklabs.jugnoo.t20.T20Ops();

	/**
	 * A null scheduledDate means a ride now. isScheduled, the pickup_time param and the schedule
	 * views all follow it, and tab 0, onCancelSchedule and a booked scheduled ride clear it.
	 */
	private Date scheduledDate, returnDate;
	/**
	 * roundTrip follows the regions list's trip type, and loading blocks new requests.
	 * driversFound turns true on the first completed driver search and is not cleared here.
	 * pickupChosen stops followDevice once the user or a handed-over trip has set the pickup.
	 */
	private boolean roundTrip, shuttleMode, loading, servicesReset, driversFound, pickupChosen;
	/** The mode this screen shows (the static one is shared with other screens). */
	private PassengerScreenMode shownMode;
	/**
	 * Refilled in place by each directions answer. getRoutePoints hands out this same list, so
	 * holders of it see later routes too.
	 */
	private ArrayList<LatLng> routePoints = new ArrayList<>();
	/**
	 * Name of the last picked drop; empty until one is picked.
	 */
	private String dropLocationName = "";

	private final Runnable statusPoller = new Runnable() {
		@Override
		public void run() {
			// polls while this screen shows a request or a ride
			if (shownMode == PassengerScreenMode.P_ASSIGNING
					|| shownMode == PassengerScreenMode.P_REQUEST_FINAL
					|| shownMode == PassengerScreenMode.P_DRIVER_ARRIVED
					|| shownMode == PassengerScreenMode.P_IN_RIDE) {
				// The status call runs on its own thread, so the mode checked on the next tick is
				// whatever the previous answer set. Leaving these modes ends the chain, because
				// the runnable then posts nothing.
				callGetUserStatus(false);
				handler.postDelayed(this, STATUS_POLL_MS);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without user or trip data nothing below can run. The splash screen starts, and the
		// return skips setContentView and every lookup.
		if (isUserDataMissing(this)) {
			startActivity(new Intent(this, SplashNewActivity.class));
			finish();
			return;
		}
		setContentView(R.layout.activity_home);

		// All views are found here because switchPassengerScreen, called at the end, shows and
		// hides them.
		containerSearch = findViewById(R.id.containerSearch);
		containerBottom = findViewById(R.id.containerBottom);
		containerConfirm = findViewById(R.id.containerConfirm);
		containerEngaged = findViewById(R.id.containerEngaged);
		scheduleContainer = findViewById(R.id.scheduleContainer);
		layoutAssigning = findViewById(R.id.layoutAssigning);
		textViewAssigning = findViewById(R.id.textViewAssigning);
		textViewPickup = findViewById(R.id.textViewPickup);
		textViewDrop = findViewById(R.id.textViewDrop);
		buttonDone = findViewById(R.id.buttonDone);
		androidx.drawerlayout.widget.DrawerLayout drawerLayout = findViewById(R.id.drawerLayout);
		topBar = new TopBar(this, drawerLayout);
		menuBar = new MenuBar(this, drawerLayout);
		fabViewTest = new FABViewTest(this, findViewById(R.id.relativeLayoutFABTest));

		requestModel = new RequestModel(this);
		apiFareEstimate = new ApiFareEstimate(this, fareEstimateCallback);
		apiReturnTripFareEstimate = new product.clicklabs.jugnoo.apis.ApiReturnTripFareEstimate(this, returnTripCallback);

		// The static fix can survive from an earlier instance, so it is seeded only when missing.
		// Data's coordinates count as unknown when both are 0.
		if (myLocation == null && (Data.latitude != 0 || Data.longitude != 0)) {
			myLocation = new Location("last");
			myLocation.setLatitude(Data.latitude);
			myLocation.setLongitude(Data.longitude);
		}
		// The first pickup is the current location when nothing has been searched yet. The map is
		// not ready at this point, so only the stored point and the address lookup take effect.
		if (Data.autoData.getSearchLatLng() == null && getCurrentLatLng() != null) {
			setPickupAtLocation(getCurrentLatLng());
		}

		textViewPickup.setOnClickListener(v -> openPlaceSearch(PlaceSearchListFragment.PlaceSearchMode.PICKUP));
		textViewDrop.setOnClickListener(v -> openPlaceSearch(PlaceSearchListFragment.PlaceSearchMode.DROP));
		findViewById(R.id.buttonCancelAssigning).setOnClickListener(v -> cancelRequest());
		View shuttle = findViewById(R.id.textViewShuttle);
		// The shuttle entry shows only for users who have it enabled; a tap turns shuttle mode on.
		shuttle.setVisibility(Data.userData.isShuttleEnabled() ? View.VISIBLE : View.GONE);
		shuttle.setOnClickListener(v -> openShuttleRoutes());
		findViewById(R.id.textViewFareEstimate).setOnClickListener(v -> openFareEstimate());
		// with stops set, the search reports its places once the user is done
		buttonDone.setOnClickListener(v -> {
			Fragment search = getSupportFragmentManager().findFragmentById(R.id.containerSearch);
			if (search instanceof PlaceSearchListFragment) {
				((PlaceSearchListFragment) search).submitStops();
			}
		});
		findViewById(R.id.textViewAddStop).setOnClickListener(v -> {
			// Set on autoData before the stops screen opens. Its OK result is handled in
			// onActivityResult under REQUEST_MULTI_STOPS.
			Data.autoData.setKeepMultiDest(true);
			startActivityForResult(new Intent(this, product.clicklabs.jugnoo.MultiStopsActivity.class), REQUEST_MULTI_STOPS);
		});

		SupportMapFragment mapFragment = SupportMapFragment.newInstance();
		// commitNow attaches the map fragment before getMapAsync is called on it; the map itself
		// arrives later in onMapReady.
		getSupportFragmentManager().beginTransaction().replace(R.id.containerMap, mapFragment).commitNow();
		mapFragment.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap googleMap) {
				map = googleMap;
				LatLng latLng = getCurrentLatLng();
				if (latLng != null) {
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
				}
			}
		});

		// Built after the FAB and the menu exist, since it takes both. The first updateLocation
		// sends the same starting point.
		offeringsVisibilityController = new com.mimevo.home.OfferingsVisibilityController(this, getCurrentLatLng(), fabViewTest, menuBar);
		offeringsVisibilityController.updateLocation(getCurrentLatLng());
		// Order matters here. Handed-over extras may set pickup and drop, the labels then show
		// them, and only then does the stored mode, possibly left by an earlier instance, pick the
		// containers.
		handleIntentExtras(getIntent());
		updatePickupDropViews();
		switchPassengerScreen(passengerScreenMode);
		startBackgroundUploads();
		// Booking starts with a driver search; any other stored mode is checked with the server
		// and then polled.
		if (passengerScreenMode == PassengerScreenMode.P_INITIAL) {
			findDrivers();
		} else {
			// the ride shown last may be over: the server says where it stands
			callGetUserStatus(false);
			startStatusPolling();
		}
	}

	/**
	 * The saved ride tracking logs are uploaded (unless a ride is being requested), and the app list
	 * the server asks about is reported once its next run time has come.
	 */
	private void startBackgroundUploads() {
		new TrackingLogHelper(this).startUploadService(passengerScreenMode, Data.userData.accessToken);
		// The stored trigger time defaults to 0, so on a first run the app list service always
		// starts; after that it waits until the stored time has passed.
		if (System.currentTimeMillis() >= Prefs.with(this).getLong("app_monitoring_trigger_time", 0L)) {
			startService(new Intent(this, FetchAppDataService.class).putExtra("access_token", Data.userData.accessToken));
		}
	}

	/**
	 * The trip handed over by other screens: the location the switcher knew, a drop to book (e.g.
	 * a reversed carpool trip).
	 */
	private void handleIntentExtras(Intent intent) {
		// With nothing handed over, the pickup stays as onCreate set it.
		if (intent == null || intent.getExtras() == null) {
			return;
		}
		Bundle extras = intent.getExtras();
		double latitude = extras.getDouble("latitude", 0), longitude = extras.getDouble("longitude", 0);
		// 0,0 is read as no location. A handed location moves the pickup only when none is set
		// yet.
		if (latitude != 0 || longitude != 0) {
			myLocation = new Location("switcher");
			myLocation.setLatitude(latitude);
			myLocation.setLongitude(longitude);
			if (Data.autoData.getSearchLatLng() == null) {
				setPickupAtLocation(new LatLng(latitude, longitude));
			}
		}
		// the carpool row's "Schedule return ride" hands on its trip reversed, under CarPoolPopUpMenuHandler's name
		Object trip = extras.getSerializable(product.clicklabs.jugnoo.adapters.CarPoolPopUpMenuHandler.class.getName());
		if (trip instanceof product.clicklabs.jugnoo.carpool.poolride.activities.common.models.CPScheduleRideModel) {
			product.clicklabs.jugnoo.carpool.poolride.activities.common.models.CPScheduleRideModel ride =
					(product.clicklabs.jugnoo.carpool.poolride.activities.common.models.CPScheduleRideModel) trip;
			// The trip's start becomes the pickup and its end the drop, stored through
			// setPickupLatLng and the service message. pickupChosen keeps followDevice from moving
			// the pickup, and the address is set before setPickupAtLocation so that the geocode
			// answer, which only fills an empty address, leaves it alone.
			pickupChosen = true;
			Data.autoData.setPickupAddress(ride.getStart().getAddress());
			setPickupAtLocation(ride.getStart().getLatLng());
			Data.autoData.setPickupLatLng(ride.getEnd().getLatLng());
			Data.autoData.setServiceMessage(ride.getEnd().getAddress());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		activityStopped = false;
		checkForAccessTokenChange(this);
		getLocationFetcher().connect(this, 10 * 1000);
		product.clicklabs.jugnoo.carpool.poolride.utiles.CPBannerAction.INSTANCE.getRecentRide(this,
				findViewById(R.id.cvCPBanner), findViewById(R.id.tvCPBanner));
		// the ride card shows "View split status" once the server lists shares of this ride's fare
		EngagedLayoutFragment engaged = getEngagedLayoutFragment();
		if (engaged != null) {
			engaged.onActivityReady(this);
		}
		// Both flags are cleared before the search, so the next resume does not repeat it.
		if (upcomingRidesUpdated || x9) {
			upcomingRidesUpdated = false;
			x9 = false;
			findDrivers();
		}
		// Set by handlePushData, among others; consumed here with a single status call.
		if (shouldRefreshRides) {
			shouldRefreshRides = false;
			callGetUserStatus(false);
		}
	}

	/**
	 * A fix of the device: a ride home whose pickup the user did not pick books from here, and the
	 * offerings follow the location.
	 */
	@Override
	public void onLocationChanged(Location location) {
		myLocation = location;
		// The offerings follow every fix, even when the pickup does not move.
		offeringsVisibilityController.updateLocation(new LatLng(location.getLatitude(), location.getLongitude()));
		// Also stored in Data, which getCurrentLatLng and the next onCreate fall back on.
		Data.latitude = location.getLatitude();
		Data.longitude = location.getLongitude();
		// the screens opened from here (its menu's fare card, ...) take the place from this screen's intent
		getIntent().putExtra("latitude", location.getLatitude()).putExtra("longitude", location.getLongitude());
		followDevice();
	}

	/**
	 * While booking, the pickup follows the device (the place handed over may be an old one) until
	 * the user picks one; true when it moved and the vehicles there are asked for.
	 */
	private boolean followDevice() {
		// Only a booking screen with no user-picked pickup follows the device.
		if (myLocation == null || passengerScreenMode != PassengerScreenMode.P_INITIAL || pickupChosen) {
			return false;
		}
		LatLng here = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
		LatLng pickup = Data.autoData.getSearchLatLng();
		// Movement within 100 m is ignored: a fix 60 m away keeps the pickup, while one 150 m away
		// moves it and searches again.
		if (pickup != null && MapUtils.distanceMeters(pickup, here) <= 100) {
			return false;
		}
		// Cleared first so that the geocode answer for the new point fills it in.
		Data.autoData.setPickupAddress("");
		setPickupAtLocation(here);
		findDrivers();
		return true;
	}

	/** The pickup at the user's location, its address from the geocoder. */
	private void setPickupAtLocation(LatLng latLng) {
		// the pickup is the search point, as the search screens and the region sheet read it
		Data.autoData.setSearchResult(new SearchResult("", "", "", latLng.latitude, latLng.longitude));
		// Before onMapReady the camera does not move; onMapReady then centres on the current
		// location instead.
		if (map != null) {
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
		}
		product.clicklabs.jugnoo.apis.GoogleJungleCaching.INSTANCE.hitGeocode(latLng, (response, error) -> {
			// The answer is dropped when an address arrived meanwhile, such as one the user
			// picked, so a late lookup never overwrites a chosen place.
			if (response != null && TextUtils.isEmpty(Data.autoData.getPickupAddress())) {
				Data.autoData.setPickupAddress(MapUtils.buildAddressFromGeocode(response).formattedAddress);
				updatePickupDropViews();
			}
		});
	}

	@Override
	protected void onStop() {
		activityStopped = true;
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Queued polls and delayed tasks are removed first, so none of them runs against a
		// destroyed screen; the driver stream is closed as well.
		handler.removeCallbacksAndMessages(null);
		streamClient.disposeSubscription();
		super.onDestroy();
	}

	/** The fare of the selected vehicle from the pickup to a drop picked there; "Get ride" brings the drop back. */
	private void openFareEstimate() {
		Region region = getSelectedRegion();
		LatLng pickup = Data.autoData.getSearchLatLng();
		// Without a selected region or a pickup, the tap does nothing.
		if (region == null || pickup == null) {
			return;
		}
		// The region goes along as Gson JSON with its ride type. A place chosen there comes back
		// in onActivityResult as search_result.
		Intent intent = new Intent(this, product.clicklabs.jugnoo.FareEstimateActivity.class)
				.putExtra("pickup_latitude", pickup.latitude).putExtra("pickup_longitude", pickup.longitude)
				.putExtra("pickup_location_address", Data.autoData.getPickupAddress())
				.putExtra("region", new com.google.gson.Gson().toJson(region, Region.class))
				.putExtra("ride_type", region.getRideType());
		PromoCoupon coupon = getSelectedCoupon();
		// A coupon is added only for a promo id above 0. is_coupon tells a CouponInfo apart from
		// other promos.
		if (coupon != null && coupon.getPromoId() > 0) {
			intent.putExtra("coupon_selected", new com.google.gson.Gson().toJson(coupon)).putExtra("is_coupon", coupon instanceof CouponInfo);
		}
		startActivityForResult(intent, REQUEST_FARE_ESTIMATE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// the end of the ride's Telr card payment: paid marks the ride-end card, not paid shows why
		if (requestCode == REQUEST_CODE_TELR && data != null) {
			// Handled before the RESULT_OK check below, because result code 1001 differs from
			// RESULT_OK and would be cut off there. Without returned data nothing shows.
			if (resultCode == 1001 && getRideEndFeedbackFragment() != null) {
				getRideEndFeedbackFragment().updatePaymentStatus();
			} else if (resultCode != 1001) {
				DialogPopup.showSimpleAlert(this, "", data.getStringExtra("TelrPaymentGatewaypayment_status_message"));
			}
		}
		if (resultCode != RESULT_OK) {
			return;
		}
		// The estimate screen's chosen place comes back as JSON and becomes the drop; the pickup
		// stays.
		if (requestCode == REQUEST_FARE_ESTIMATE && data != null && data.hasExtra("search_result")) {
			onPickupDropSelected(null, new com.google.gson.Gson().fromJson(data.getStringExtra("search_result"), SearchResult.class));
		} else if (requestCode == REQUEST_MULTI_STOPS) {
			// The stops may change which vehicles can take the trip, so the regions are bound and
			// estimated again.
			updatePickupDropViews();
			bindRegions();
		}
	}

	// ------------------------------------------------------------------ screens

	/** Shows the fragments of a passenger screen mode and hides the others. */
	public void switchPassengerScreen(PassengerScreenMode mode) {
		// Worked out before both mode fields are overwritten below.
		boolean changed = mode != shownMode;
		if (changed) {
			// the driver's place of the last state is not streamed on into the next
			streamClient.disposeSubscription();
			// the T20 match game is offered as the ride is accepted and as it starts, with what the server told of the state;
			// once the offer is out of the way (or none shows), the map shows the ride
			t20Ops.showT20Dialog(this, Data.autoData.getStatusMessage(), mode, () -> trackFragment(getEngagedLayoutFragment()));
		}
		// Both mode fields take the new value here. refreshPassengerScreen relies on shownMode
		// keeping the old value until this point.
		passengerScreenMode = mode;
		shownMode = mode;
		// The search container is shown here; openPlaceSearch adds the fragment right after this
		// call.
		if (mode == PassengerScreenMode.P_SEARCH) {
			containerSearch.setVisibility(View.VISIBLE);
		} else if (changed) {
			// a status refresh of the same state keeps the ride's drop change open
			closeSearch();
		}
		boolean initial = mode == PassengerScreenMode.P_INITIAL;
		// The booking views show only on the initial screen.
		containerBottom.setVisibility(initial ? View.VISIBLE : View.GONE);
		containerConfirm.setVisibility(initial ? View.VISIBLE : View.GONE);
		findViewById(R.id.layoutPickupDrop).setVisibility(initial ? View.VISIBLE : View.GONE);
		layoutAssigning.setVisibility(mode == PassengerScreenMode.P_ASSIGNING ? View.VISIBLE : View.GONE);
		// while the request waits for a driver, the drivers around the pickup may be called
		Fragment driverCall = getSupportFragmentManager().findFragmentByTag(DriverCallDialog.class.getName());
		// showNow commits at once, so a repeated switch to P_ASSIGNING finds the dialog by its tag
		// and does not stack a second one. Leaving the mode dismisses it.
		if (mode == PassengerScreenMode.P_ASSIGNING && driverCall == null) {
			DriverCallDialog.newInstance(requestRideConfirm()).showNow(getSupportFragmentManager(), DriverCallDialog.class.getName());
		} else if (mode != PassengerScreenMode.P_ASSIGNING && driverCall != null) {
			((DriverCallDialog) driverCall).dismissAllowingStateLoss();
		}
		boolean engaged = mode == PassengerScreenMode.P_REQUEST_FINAL || mode == PassengerScreenMode.P_DRIVER_ARRIVED
				|| mode == PassengerScreenMode.P_IN_RIDE;
		// The engaged container also hosts the ride-end card.
		containerEngaged.setVisibility(engaged || mode == PassengerScreenMode.P_RIDE_END ? View.VISIBLE : View.GONE);

		if (initial) {
			// showFragment adds a fragment only when its tag is missing, so repeated switches
			// reuse the booking fragments.
			showFragment(R.id.containerBottom, RegionsListFragment.class.getName(), RegionsListFragment.Companion.newInstance());
			showFragment(R.id.containerConfirm, ConfirmOptionsFragment.class.getName(), ConfirmOptionsFragment.Companion.newInstance());
		} else if (mode == PassengerScreenMode.P_SEARCH) {
			// the search fragment is added by openPlaceSearch with its arguments
		} else if (engaged) {
			EngagedLayoutFragment fragment = getEngagedLayoutFragment();
			// An existing ride card is refreshed in place rather than rebuilt.
			if (fragment == null) {
				showFragment(R.id.containerEngaged, EngagedLayoutFragment.class.getName(), EngagedLayoutFragment.Companion.newInstance());
			} else {
				fragment.updateRideDetails();
			}
		} else if (mode == PassengerScreenMode.P_RIDE_END) {
			// a new engagement's end gets its own card (the last ride's stays while the app never saw this one run)
			RideEndFeedbackFragment card = getRideEndFeedbackFragment();
			// A card for another engagement is removed synchronously first. Otherwise showFragment
			// would find the old tag and skip the new card.
			if (card == null || !card.isOf(Data.autoData.getcEngagementId())) {
				if (card != null) {
					getSupportFragmentManager().beginTransaction().remove(card).commitNowAllowingStateLoss();
				}
				// The tracking logs are saved once, when the new card is made.
				new TrackingLogHelper(this).saveAllEngagements();
				showFragment(R.id.containerEngaged, RideEndFeedbackFragment.class.getName(), RideEndFeedbackFragment.newInstance());
				// a ride paid by card through Telr is paid on the card page at its end
				if (Data.autoData.getPaymentOption() == product.clicklabs.jugnoo.datastructure.PaymentOption.TELR.getOrdinal()) {
					startActivityForResult(new Intent(this, product.clicklabs.jugnoo.wallet.TelrPaymentGateway.class)
							.putExtra("TelrPaymentGatewayproduct", product.clicklabs.jugnoo.wallet.TelrPaymentGateway.ProductType.AUTOS)
							.putExtra("TelrPaymentGatewayengagementId", Data.autoData.getcEngagementId()), REQUEST_CODE_TELR);
				}
			}
		}
		// The shuttle screens are re-evaluated on every switch, since they show only on the
		// initial screen.
		updateShuttleScreen();
	}

	private static final String SHUTTLE_BACK_STACK = "shuttle";

	/**
	 * Shuttle mode on the initial screen shows the fixed routes (RoutesListFragment) over the map;
	 * otherwise the shuttle screens are closed.
	 */
	private void updateShuttleScreen() {
		// Both conditions are needed: leaving P_INITIAL closes the shuttle screens even while
		// shuttle mode stays on.
		boolean show = shuttleMode && passengerScreenMode == PassengerScreenMode.P_INITIAL;
		findViewById(R.id.containerShuttle).setVisibility(show ? View.VISIBLE : View.GONE);
		FragmentManager fm = getSupportFragmentManager();
		if (show) {
			// The routes list is kept by tag, so showing it again reuses the one already there.
			showFragment(R.id.containerShuttle, RoutesListFragment.class.getName(), RoutesListFragment.Companion.newInstance(true));
		} else if (getRoutesListFragment() != null) {
			// All shuttle screens share one back stack name. This inclusive pop removes every
			// screen added over the list before the list itself is removed.
			fm.popBackStackImmediate(SHUTTLE_BACK_STACK, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fm.beginTransaction().remove(getRoutesListFragment()).commitNowAllowingStateLoss();
		}
	}

	private RoutesListFragment getRoutesListFragment() {
		return (RoutesListFragment) getSupportFragmentManager().findFragmentByTag(RoutesListFragment.class.getName());
	}

	/** Puts a shuttle screen over the routes list; back (onFinish / onBackClicked) pops it. */
	private void addShuttleScreen(Fragment fragment) {
		// Added rather than replaced, so the routes list keeps its state underneath. It is tagged
		// by class name, which getReviewRequestFragment looks up.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.containerShuttle, fragment, fragment.getClass().getName())
				.addToBackStack(SHUTTLE_BACK_STACK)
				.commitAllowingStateLoss();
	}

	@Override
	public void onBack() {
		// Shuttle mode ends and the booking screen comes back.
		resetShuttleBooking();
	}

	@Override
	public void openSeatSelection(FetchAvailableSeats list, ArrayList<BookedSeats> selectedSeats, Slots selectedSlot, RouteData selectedRoute,
								  String pickupAddaress, String dropAddress, Date selectedDate) {
		// Seat selection opens over the routes list; seats picked there come back through
		// onSeatSelected and onSeatDeselected.
		addShuttleScreen(SelectSeatFragment.Companion.newInstance(list, selectedSlot, selectedSeats, pickupAddaress, dropAddress,
				selectedRoute, selectedDate));
	}

	@Override
	public void openBookingReview(RouteData selectedRoute, FetchFairEstimate liveRouteResponse, ArrayList<BookedSeats> seats,
								  String intJourneyId, String routeJourneyDate, Date selectedDate) {
		addShuttleScreen(ReviewRequestFragment.Companion.newInstanceWithSeats(selectedRoute, liveRouteResponse, seats, intJourneyId,
				routeJourneyDate, selectedDate, selectedRoute.getSelectedSlot(), true));
	}

	@Override
	public void openFareEstimate(RouteData selectedRoute, FetchFairEstimate liveRouteResponse, int selectedTickets,
								 String intJourneyId, String routeJourneyDate, Date selectedDate) {
		// Opens the same review screen as openBookingReview, built from a ticket count instead of
		// chosen seats.
		addShuttleScreen(ReviewRequestFragment.Companion.newInstance(selectedRoute, liveRouteResponse, selectedTickets, intJourneyId,
				routeJourneyDate, selectedDate, selectedRoute.getSelectedSlot(), false));
	}

	// ---- the shuttle review's payment picker (ReviewRequestPaymentOptionDialog) works for the review screen

	private ReviewRequestFragment getReviewRequestFragment() {
		return (ReviewRequestFragment) getSupportFragmentManager().findFragmentByTag(ReviewRequestFragment.class.getName());
	}

	@Override
	public int getSelectedPaymentOption() {
		// These four calls expect the review screen to be on the stack, because the lookup's
		// result is used directly.
		return getReviewRequestFragment().getPaymentOption();
	}

	@Override
	public com.mimevo.home.CallbackPaymentOptionSelector getPaymentOptionSelector() {
		return getReviewRequestFragment().getCallbackPaymentOptionSelector();
	}

	@Override
	public void onPaymentModeUpdated(PaymentOption paymentOption) {
		getReviewRequestFragment().onPaymentModeUpdated(paymentOption);
	}

	@Override
	public void onPaymentDialogDismiss() {
		getReviewRequestFragment().hidePaymentOptionDialog();
	}

	@Override
	public void showStopDetails(ArrayList<StopDetails> stops, int tabIndex, int pickupStopIndex) {
		// An index outside the list, or a stop without an id, sends 0. With 5 stops, index -1 or 5
		// gives 0, and index 2 gives the third stop's id.
		int pickupStopId = pickupStopIndex >= 0 && pickupStopIndex < stops.size() && stops.get(pickupStopIndex).getStopId() != null
				? stops.get(pickupStopIndex).getStopId() : 0;
		addShuttleScreen(RouteStopsDetail.newInstance(stops, pickupStopId, 0));
	}

	@Override
	public void onSeatSelected(BookedSeats selectedSeats) {
		// Seat events go to the routes list when it exists and are dropped otherwise.
		RoutesListFragment fragment = getRoutesListFragment();
		if (fragment != null) {
			fragment.addSeat(selectedSeats);
		}
	}

	@Override
	public void onSeatDeselected(BookedSeats selectedSeats) {
		RoutesListFragment fragment = getRoutesListFragment();
		if (fragment != null) {
			fragment.removeSeat(selectedSeats);
		}
	}

	@Override
	public void onPreSeatsUpdated(ArrayList<BookedSeats> preSeats) {
		// only the seat change of a booked ride (History / tracking screens) reports pre-selected seats
	}

	@Override
	public void onSeatsConfirmed() {
		RoutesListFragment fragment = getRoutesListFragment();
		if (fragment != null) {
			fragment.confirmSeatSelection();
		}
	}

	@Override
	public void onCloseSelection() {
		RoutesListFragment fragment = getRoutesListFragment();
		if (fragment != null) {
			fragment.clearSeatSelection();
		}
	}

	/** Closes the top shuttle screen (seat selection, stops). */
	@Override
	public void onFinish() {
		// popBackStack is asynchronous, so the top shuttle screen leaves after this call returns,
		// not during it.
		getSupportFragmentManager().popBackStack();
	}

	@Override
	public void onBackClicked() {
		getSupportFragmentManager().popBackStack();
	}

	private void showFragment(int containerId, String tag, Fragment fragment) {
		// The fragment is added only when its tag is missing. replace first removes whatever else
		// sits in the container, and the synchronous commit makes the new fragment findable by tag
		// at once.
		if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
			getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commitNowAllowingStateLoss();
		}
	}

	private void openPlaceSearch(PlaceSearchListFragment.PlaceSearchMode searchMode) {
		Bundle args = new Bundle();
		// screen_mode and search_mode tell the fragment why it was opened. The tag joins the class
		// name and the mode, so the booking search and a ride's drop change (P_REQUEST_FINAL)
		// never share a tag.
		args.putInt("screen_mode", PassengerScreenMode.P_SEARCH.getOrdinal());
		args.putInt("search_mode", searchMode.getOrdinal());
		String tag = PlaceSearchListFragment.class.getName() + PassengerScreenMode.P_SEARCH;
		// Switching first shows the container and, when coming from another mode, closes the old
		// search. removeSearch then clears a search left over when the mode already was P_SEARCH.
		switchPassengerScreen(PassengerScreenMode.P_SEARCH);
		removeSearch();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.containerSearch, PlaceSearchListFragment.newInstance(args), tag)
				.commitNowAllowingStateLoss();
	}

	/** The search closes: it goes with its Done button (the ride's drop change too). */
	private void closeSearch() {
		removeSearch();
		containerSearch.setVisibility(View.GONE);
	}

	/** The last search goes before a new one opens: its going hides the Done button, which the new one may show. */
	private void removeSearch() {
		// Found by container rather than by tag, so either kind of search is removed.
		Fragment last = getSupportFragmentManager().findFragmentById(R.id.containerSearch);
		if (last != null) {
			getSupportFragmentManager().beginTransaction().remove(last).commitNowAllowingStateLoss();
		}
	}

	/** The search fragment of a screen mode (P_SEARCH or P_REQUEST_FINAL), or null. */
	public static PlaceSearchListFragment getPlaceSearchListFragment(HomeActivity activity, PassengerScreenMode mode) {
		// Uses the same tag scheme as openPlaceSearch and editDropLocation; null when that kind of
		// search is not open.
		return (PlaceSearchListFragment) activity.getSupportFragmentManager()
				.findFragmentByTag(PlaceSearchListFragment.class.getName() + mode);
	}

	public EngagedLayoutFragment getEngagedLayoutFragment() {
		return (EngagedLayoutFragment) getSupportFragmentManager().findFragmentByTag(EngagedLayoutFragment.class.getName());
	}

	public RideEndFeedbackFragment getRideEndFeedbackFragment() {
		return (RideEndFeedbackFragment) getSupportFragmentManager().findFragmentByTag(RideEndFeedbackFragment.class.getName());
	}

	private RegionsListFragment getRegionsListFragment() {
		return (RegionsListFragment) getSupportFragmentManager().findFragmentByTag(RegionsListFragment.class.getName());
	}

	private ConfirmOptionsFragment getConfirmOptionsFragment() {
		return (ConfirmOptionsFragment) getSupportFragmentManager().findFragmentByTag(ConfirmOptionsFragment.class.getName());
	}

	/** Re-applies the current mode after a status refresh; while a driver is assigned, the driver's place streams in. */
	public void refreshPassengerScreen() {
		// shownMode still holds the last shown mode here, so a request that was assigning and is
		// now back at P_INITIAL found no driver. This check has to run before
		// switchPassengerScreen overwrites shownMode.
		if (shownMode == PassengerScreenMode.P_ASSIGNING && passengerScreenMode == PassengerScreenMode.P_INITIAL) {
			// the search ended with no driver: the user may ask again
			product.clicklabs.jugnoo.home.dialogs.DriverNotFoundDialog.newInstance(requestRideConfirm())
					.show(getSupportFragmentManager(), product.clicklabs.jugnoo.home.dialogs.DriverNotFoundDialog.class.getName());
		}
		switchPassengerScreen(passengerScreenMode);
		updatePickupDropViews();
		// Back at booking, the poll stops. followDevice searches by itself when it moves the
		// pickup; otherwise the first return here without a finished driver search starts one.
		if (passengerScreenMode == PassengerScreenMode.P_INITIAL) {
			stopStatusPolling();
			// back to booking with no vehicles asked for yet (the ride shown on opening was over)
			if (!followDevice() && !driversFound && getCurrentLatLng() != null) {
				if (Data.autoData.getSearchLatLng() == null) {
					setPickupAtLocation(getCurrentLatLng());
				}
				findDrivers();
			}
		} else if (passengerScreenMode == PassengerScreenMode.P_REQUEST_FINAL || passengerScreenMode == PassengerScreenMode.P_DRIVER_ARRIVED
				|| passengerScreenMode == PassengerScreenMode.P_IN_RIDE) {
			// Each refresh in these modes starts the stream with fresh params, which getParams can
			// also supply again. Answers are posted to the UI thread, since the map and marker
			// must be used there.
			streamClient.startLocationStream(driverStreamParams(), new StreamClient.LocationStreamCallback() {
				@Override
				public HashMap<String, String> getParams() {
					return driverStreamParams();
				}

				@Override
				public void onResponse(String response) {
					runOnUiThread(() -> onDriverLocation(response));
				}
			});
		}
	}

	private HashMap<String, String> driverStreamParams() {
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Data.userData.accessToken);
		params.put("engagement_id", Data.autoData.getcEngagementId());
		// Without a stored driver, the id is sent empty.
		params.put("driver_id", getDriverInfo() == null ? "" : getDriverInfo().id);
		return params;
	}

	/** A fix of the assigned driver from the stream moves the driver on the map. */
	private void onDriverLocation(String line) {
		try {
			JSONObject jObj = new JSONObject(line);
			DriverInfo driverInfo = getDriverInfo();
			// A fix is ignored unless the flag is ACTION_COMPLETE, a driver is stored and the fix
			// belongs to the current engagement, so a late fix from an earlier ride moves nothing.
			if (jObj.optInt("flag") != ApiResponseFlags.ACTION_COMPLETE.getOrdinal() || driverInfo == null
					|| !jObj.optString("engagement_id").equals(Data.autoData.getcEngagementId())) {
				return;
			}
			// The stored DriverInfo is updated in place, so trackFragment sees the new position.
			driverInfo.location = new LatLng(jObj.getDouble("latitude"), jObj.getDouble("longitude"));
			// the ride's tracking log (TrackingLogHelper saves it when the ride ends)
			int engagementId = Integer.parseInt(Data.autoData.getcEngagementId());
			// The engagement id must parse as an int here. Every accepted fix goes into the local
			// database twice, as a point with the current time and as the raw line.
			MyApplication.getInstance().getDatabase().insertDriverLocation(engagementId, driverInfo.location.latitude,
					driverInfo.location.longitude, DateOperations.getCurrentTime());
			MyApplication.getInstance().getDatabase().insertTrackingLog(engagementId, line);
			if (map != null) {
				// The marker is made on the first fix once the map is ready, and only moved
				// afterwards.
				if (driverMarker == null) {
					driverMarker = map.addMarker(new MarkerOptions().position(driverInfo.location).title(driverInfo.name));
				} else {
					driverMarker.setPosition(driverInfo.location);
				}
			}
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	private void updatePickupDropViews() {
		// Empty addresses show the hint texts; the drop address is kept in autoData's service
		// message.
		String pickup = Data.autoData.getPickupAddress();
		textViewPickup.setText(TextUtils.isEmpty(pickup) ? getString(R.string.home_screen_tv_pickup_location) : pickup);
		String drop = Data.autoData.getServiceMessage();
		textViewDrop.setText(TextUtils.isEmpty(drop) ? getString(R.string.home_screen_tv_where_to) : drop);
	}

	@Override
	public void onBackPressed() {
		// Back steps out in order: the booking search first, then a ride's drop-change search,
		// then the schedule screen, and only then does it leave the activity.
		if (passengerScreenMode == PassengerScreenMode.P_SEARCH) {
			switchPassengerScreen(PassengerScreenMode.P_INITIAL);
			return;
		}
		if (containerSearch.getVisibility() == View.VISIBLE) {
			// the ride's drop change (editDropLocation) closes; the ride stays
			closeSearch();
			return;
		}
		if (scheduleContainer.getVisibility() == View.VISIBLE) {
			onCancelSchedule();
			return;
		}
		super.onBackPressed();
	}

	// ------------------------------------------------------------------ drivers, regions, fares

	/** Asks the server for the regions and drivers around the pickup. */
	public void findDrivers() {
		// Uses the pickup, or the current location when no pickup is set; with neither, no search
		// is made.
		LatLng pickup = Data.autoData.getSearchLatLng() != null ? Data.autoData.getSearchLatLng() : getCurrentLatLng();
		if (pickup == null) {
			return;
		}
		new ApiFindADriver(this, new ApiFindADriver.Callback() {
			@Override
			public void onComplete() {
				// Only success marks drivers as found; a failure leaves the flag false, so
				// refreshPassengerScreen may search again.
				driversFound = true;
				bindRegions();
			}

			@Override
			public void onFailure() {
			}
		}).findDrivers(pickup, this);
	}

	/** Shows the vehicles the trip can take (with stops set, those that take stops) and asks each one's fare for the route. */
	private void bindRegions() {
		// When the trip mode has no region, the confirm options hide and the alert shows on every
		// bind.
		boolean served = !Data.autoData.getRegionsForTripMode().isEmpty();
		containerConfirm.setVisibility(served && passengerScreenMode == PassengerScreenMode.P_INITIAL ? View.VISIBLE : View.GONE);
		if (!served) {
			DialogPopup.showSimpleAlert(this, "", getString(R.string.home_screen_alert_no_rides_here));
		}
		// The model is refreshed first so that the lists and the confirm options bind the new
		// selection.
		requestModel.refreshRegionsAndCoupons();
		requestModel.updatePaymentOption();
		RegionsListFragment regionsListFragment = getRegionsListFragment();
		if (regionsListFragment != null && regionsListFragment.getView() != null) {
			regionsListFragment.bindData();
		}
		ConfirmOptionsFragment confirmOptionsFragment = getConfirmOptionsFragment();
		if (confirmOptionsFragment != null && confirmOptionsFragment.getView() != null) {
			confirmOptionsFragment.refreshFromRegion();
		}
		// A fresh set of regions gets a fare estimate for every region.
		requestFareEstimate(true);
	}

	/** Estimates the fare of the selected region (of every region, for a new route) once both pickup and drop are known. */
	private void requestFareEstimate(boolean everyRegion) {
		LatLng pickup = Data.autoData.getSearchLatLng();
		LatLng drop = Data.autoData.getPickupLatLng();
		Region region = getSelectedRegion();
		// Nothing is requested until a pickup, a drop and a region with an id all exist.
		if (pickup == null || drop == null || region == null || region.getRegionId() == null) {
			return;
		}
		if (roundTrip) {
			// there and back: the fare of the region's round-trip package for the doubled route
			apiReturnTripFareEstimate.getFareEstimate(null, pickup, drop, getWayPoints(false), true, region, getSelectedCoupon(),
					region.getPackage(1), "c_home", false, false);
			return;
		}
		// All calls answer on the shared fareEstimateCallback, in any order. Three regions mean
		// three calls, and each directions answer replaces the route. The pool flag is 1 only for
		// the pool ride type.
		for (Region asked : everyRegion ? Data.autoData.getRegionsForTripMode() : java.util.Collections.singletonList(region)) {
			apiFareEstimate.getDirectionsAndComputeFare(pickup, drop, getWayPoints(false), asked.getRideType() == RideTypeValue.POOL.getOrdinal() ? 1 : 0,
					true, asked, getSelectedCoupon(), getSelectedPackage(), "c_home", false, false, false, false);
		}
	}

	private final ApiFareEstimate.Callback fareEstimateCallback = new ApiFareEstimate.Callback() {
		@Override
		public void onDirectionsSuccess(ArrayList<JungleApisImpl.DirectionsResult> results, String distance, String duration,
										double distanceValue, double durationValue, PromoCoupon promoCoupon, boolean mapMatchingEnabled) {
			// The route is cleared even when the answer has no result, so getRoutePoints then
			// returns an empty list.
			routePoints.clear();
			if (results != null && results.size() > 0) {
				routePoints.addAll(results.get(0).getLatLngs());
			}
			// A polyline needs at least two points; the new one replaces the route drawn last.
			if (map != null && routePoints.size() > 1) {
				if (routePolyline != null) {
					routePolyline.remove();
				}
				routePolyline = map.addPolyline(new PolylineOptions().addAll(routePoints)
						.color(getResources().getColor(R.color.google_path_polyline_color)).width(8f));
			}
		}

		@Override
		public void onFareEstimateSuccess(String currency, double fare, double fareValue, String confirmationText, double distance,
										  String distanceText, int status, double convenienceCharge, String eta, double tollCharge) {
			// The region sheet shows the fare only while its view exists; the lists refresh either
			// way.
			RegionDisplayFragment sheet = getRegionDisplayFragment();
			if (sheet != null && sheet.getView() != null) {
				sheet.showFareEstimate(currency, fare, fareValue, distanceText, distance, getString(R.string.min), 0, 0d, confirmationText, 0d);
			}
			onFaresUpdated();
		}

		@Override
		public void onFareRangeSuccess(String currency, String minFare, String maxFare, double convenienceCharge, double tollCharge) {
			RegionDisplayFragment sheet = getRegionDisplayFragment();
			if (sheet != null && sheet.getView() != null) {
				sheet.showFareRange(currency, minFare, maxFare, 0d, 0d);
			}
			onFaresUpdated();
		}

		@Override
		public void onFareEstimateFailure() {
		}

		/** The estimate asks again itself after the user's retry. */
		@Override
		public void onRetry() {
		}

		@Override
		public void onNoRetry() {
		}

		@Override
		public void onDirectionsFailure() {
		}
	};

	/** The round trip's route and fare, shown as the one-way estimate's are. */
	private final product.clicklabs.jugnoo.apis.ApiReturnTripFareEstimate.Callback returnTripCallback =
			new product.clicklabs.jugnoo.apis.ApiReturnTripFareEstimate.Callback() {
		@Override
		public void onEstimateError() {
			onFaresUpdated();
		}

		@Override
		public void onFareEstimateReady(ArrayList<JungleApisImpl.DirectionsResult> results, String formatDistance, String formatTime,
										double estimatedDistance, double estimatedDuration, PromoCoupon promoCoupon, boolean isRoundTrip) {
			// The round trip's route is drawn by the one-way handler.
			fareEstimateCallback.onDirectionsSuccess(results, formatDistance, formatTime, estimatedDistance, estimatedDuration, promoCoupon, false);
		}

		@Override
		public void onRangeFareReceived(String currency, String minFare, String maxFare, double convenienceCharge, double tollCharge) {
			onFaresUpdated();
		}

		@Override
		public void onPoolFareReceived(String currency, double fare, double rideDistance, String rideDistanceUnit, double rideTime,
									   String rideTimeUnit, int poolFareId, double convenienceCharge, String perKmText, double tollCharge) {
			onFaresUpdated();
		}

		@Override
		public void onRequestFinished() {
			// Every round-trip estimate ends by clearing loading, which allows requests again.
			setLoading(false);
		}

		/** The estimate asks again itself after the user's retry. */
		@Override
		public void onRetry() {
		}

		/** No fare for the round trip: the trip is booked one way. */
		@Override
		public void onCancel() {
			onOneWaySelected();
		}

		@Override
		public void onDriverSearchFailed() {
			// When the driver search fails during the estimate, the search for the pickup is
			// repeated.
			findDrivers();
		}

		@Override
		public void onDriverSearchSucceeded() {
			onFaresUpdated();
		}
	};

	public RequestModel getRequestModel() {
		return requestModel;
	}

	@Override
	public Region getSelectedRegion() {
		// With no region for the trip mode this returns null, even if the model still holds an
		// older selection.
		return Data.autoData.getRegionsForTripMode().size() > 0 ? requestModel.getSelectedRegion() : null;
	}

	@Override
	public Region getRegion() {
		return getSelectedRegion();
	}

	public int getSelectedRegionId() {
		Region region = getSelectedRegion();
		// Returns -1 when there is no region or the region has no id.
		return region != null && region.getRegionId() != null ? region.getRegionId() : -1;
	}

	/** The schedule list of vehicles selects by region id and ride type. */
	public void setSelectedRegionId(int regionId) {
		// An unknown id leaves the selection unchanged.
		Region region = Data.autoData.findRegionById(regionId);
		if (region != null) {
			requestModel.setSelectedRegion(region);
		}
	}

	public void setSelectedRideType(int rideType) {
		Region region = getSelectedRegion();
		// Picks the first region of that ride type in list order. Nothing changes when the current
		// region already has that type or no region does, and no fare is requested here.
		if (region != null && region.getRideType() != rideType) {
			for (Region r : Data.autoData.getRegionsForTripMode()) {
				if (r.getRideType() == rideType) {
					requestModel.setSelectedRegion(r);
					break;
				}
			}
		}
	}

	public void setSelectedRegion(Region region) {
		if (region != null) {
			requestModel.setSelectedRegion(region);
		}
	}

	public int getSelectedVehicleType() {
		Region region = getSelectedRegion();
		// Returns 0 when there is no region or it has no vehicle type.
		return region != null && region.getVehicleType() != null ? region.getVehicleType() : 0;
	}

	public int getSelectedRideType() {
		Region region = getSelectedRegion();
		return region != null ? region.getRideType() : RideTypeValue.NORMAL.getOrdinal();
	}

	@Override
	public boolean selectRegion(Region region, boolean scrollToTop, boolean animate) {
		Region old = getSelectedRegion();
		// Selecting the same region again changes nothing and returns false.
		boolean changed = old == null || !old.equals(region);
		if (changed) {
			requestModel.setSelectedRegion(region);
			// The choice is stored under region_id, with -1 for a region without an id.
			Prefs.with(this).save("region_id", region.getRegionId() == null ? -1 : region.getRegionId());
			RegionsListFragment regionsListFragment = getRegionsListFragment();
			if (regionsListFragment != null && regionsListFragment.getView() != null) {
				regionsListFragment.refreshAdapterList();
				regionsListFragment.updateOffersVisibility(region);
			}
			ConfirmOptionsFragment confirmOptionsFragment = getConfirmOptionsFragment();
			if (confirmOptionsFragment != null && confirmOptionsFragment.getView() != null) {
				confirmOptionsFragment.updateRegionViews(region);
			}
			// Only the newly selected region's fare is requested.
			requestFareEstimate(false);
		}
		return changed;
	}

	@Override
	public void showRegionSheet() {
		RegionDisplayFragment sheet = RegionDisplayFragment.Companion.createInstance();
		// The region sheet replaces the confirm options in their container; the synchronous commit
		// lets it be bound at once.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.containerConfirm, sheet, RegionDisplayFragment.class.getName())
				.commitNowAllowingStateLoss();
		sheet.bindRegion(0);
		sheet.requestFareEstimateIfAvailable();
	}

	private RegionDisplayFragment getRegionDisplayFragment() {
		return (RegionDisplayFragment) getSupportFragmentManager().findFragmentByTag(RegionDisplayFragment.class.getName());
	}

	@Override
	public void onRegionSheetChanged(int oldState, Region selectedRegion) {
	}

	@Override
	public boolean onRegionSelectedInSheet(Region region) {
		return selectRegion(region, false, true);
	}

	@Override
	public void onTripTypeChanged() {
		RegionsListFragment regionsListFragment = getRegionsListFragment();
		// Round trip is off when the regions list is gone.
		roundTrip = regionsListFragment != null && regionsListFragment.isRoundTrip();
		requestFareEstimate(false);
	}

	@Override
	public void onOffersSelected() {
		requestModel.showPromoCoupons();
	}

	@Override
	public void onOffersRequested() {
		requestModel.showPromoCoupons();
	}

	@Override
	public void onOutstationDestinationTapped() {
		openPlaceSearch(PlaceSearchListFragment.PlaceSearchMode.DROP);
	}

	@Override
	public void onOneWaySelected() {
		roundTrip = false;
		requestFareEstimate(false);
	}

	@Override
	public void selectBookingTab(int index) {
		// Tab 0 books a ride now, so both chosen times are dropped.
		if (index == 0) {
			scheduledDate = null;
			returnDate = null;
		}
	}

	@Override
	public void onDateTimeRefreshRequested() {
		RegionsListFragment regionsListFragment = getRegionsListFragment();
		if (regionsListFragment != null && regionsListFragment.getView() != null) {
			regionsListFragment.updateBookingDateTimeViews();
		}
	}

	@Override
	public UserData getUserData() {
		return Data.userData;
	}

	@Override
	public AutoData getAutoData() {
		return Data.autoData;
	}

	@Override
	public PromoCoupon getSelectedCoupon() {
		return requestModel.getSelectedCoupon();
	}


	@Override
	public Date getPickupTime() {
		return scheduledDate;
	}

	@Override
	public Date getReturnTime() {
		return returnDate;
	}


	@Override
	public boolean getIsScheduleEnabled() {
		return Data.autoData.isScheduleEnabled();
	}

	@Override
	public DateFormat getDateFormat() {
		// A new formatter is made on each call, so callers never share one.
		return new SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH);
	}

	@Override
	public LatLng getCurrentLatLng() {
		// Falls back from the live fix to Data's stored point (unless both coordinates are 0),
		// then to the pickup, then to null.
		if (myLocation != null) {
			return new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
		}
		if (Data.latitude != 0 || Data.longitude != 0) {
			return new LatLng(Data.latitude, Data.longitude);
		}
		return Data.autoData != null ? Data.autoData.getSearchLatLng() : null;
	}

	@Override
	public int getOffsetMinutes() {
		// Defaults to 30 when nothing is stored under schedule_current_time_diff.
		return Prefs.with(this).getInt("schedule_current_time_diff", 30);
	}

	/** How the selected service dispatches a scheduled ride (ScheduleDispatchValues). */
	@Override
	public int getScheduleDispatchType() {
		// Returns NORMAL when no service type is selected.
		return Data.autoData.getSelectedServiceType() == null ? ScheduleDispatchValues.NORMAL.getType()
				: Data.autoData.getSelectedServiceType().getScheduleDispatcherType();
	}

	@Override
	public boolean isOneWayOnly() {
		Region region = getSelectedRegion();
		// Package 1 is the round-trip package, as requestFareEstimate and confirmRideRequest use
		// it; without it the trip can only be one way.
		return region == null || region.getPackage(1) == null;
	}

	@Override
	public Package getSelectedPackage() {
		return Data.autoData.getSelectedPackage();
	}

	@Override
	public boolean isRoundTrip() {
		return roundTrip;
	}

	@Override
	public boolean isScheduled() {
		return scheduledDate != null;
	}

	@Override
	public Date getScheduledDate() {
		return scheduledDate;
	}

	@Override
	public ApiFareEstimate getApiFareEstimate() {
		return apiFareEstimate;
	}

	@Override
	public void onSelectionConfirmed() {
		// Puts the confirm options back where showRegionSheet put the sheet.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.containerConfirm, ConfirmOptionsFragment.Companion.newInstance(), ConfirmOptionsFragment.class.getName())
				.commitNowAllowingStateLoss();
	}

	@Override
	public ArrayList<LatLng> getRoutePoints(boolean refresh) {
		// With refresh the estimate is only started. The list returned still holds the old route
		// and is refilled in place when the answer comes.
		if (refresh) {
			requestFareEstimate(false);
		}
		return routePoints;
	}

	/** The stops between pickup and drop. */
	public ArrayList<LatLng> getWayPoints(boolean includeVisited) {
		// Builds a new list on each call from the stops that have a position; stops without one
		// are skipped.
		ArrayList<LatLng> points = new ArrayList<>();
		if (Data.autoData != null) {
			for (int i = 0; i < Data.autoData.getMultiDestinations().size(); i++) {
				LatLng latLng = Data.autoData.getMultiDestinations().get(i).getLatLng();
				if (latLng != null) {
					points.add(latLng);
				}
			}
		}
		return points;
	}

	// ------------------------------------------------------------------ confirm and request

	@Override
	public void onPaymentModeClicked() {
		requestModel.showPaymentOptions();
	}

	@Override
	public void onScheduleClick() {
		onScheduleTimeClicked();
	}

	@Override
	public boolean isScheduleHidden() {
		return !Data.autoData.isScheduleEnabled();
	}

	@Override
	public boolean isScheduleEnabled() {
		return Data.autoData.isScheduleEnabled();
	}

	/** Picks the pickup time (and the return time of a round trip) of a scheduled ride. */
	@Override
	public void onScheduleTimeClicked() {
		// The days limit defaults to 2 when nothing is stored. A round trip picks both times in
		// one dialog.
		int maxDays = Prefs.with(this).getInt("schedule_days_limit", 2);
		if (roundTrip) {
			PickupReturnTimeSelectionDialog.Companion.newInstance(scheduledDate, returnDate, maxDays, maxDays, getOffsetMinutes(), 60, 0)
					.show(getSupportFragmentManager(), PickupReturnTimeSelectionDialog.class.getName());
		} else {
			DateTimeSelectionDialog.Companion.newInstance(scheduledDate, maxDays, getOffsetMinutes())
					.show(getSupportFragmentManager(), DateTimeSelectionDialog.class.getName());
		}
	}

	@Override
	public void onTimeSelected(Date date) {
		scheduledDate = date;
		refreshScheduleViews();
	}

	@Override
	public void onTimeSelected(Date pickupTime, Date returnTime, boolean isProceed) {
		scheduledDate = pickupTime;
		returnDate = returnTime;
		refreshScheduleViews();
		// The round-trip dialog may ask to book at once with the chosen times.
		if (isProceed) {
			confirmRideRequest();
		}
	}

	public void onCancelSchedule() {
		// Cancelling drops the chosen time; onDoneSchedule keeps it and refreshes the views that
		// show it.
		scheduledDate = null;
		closeSchedule();
	}

	public void onDoneSchedule() {
		closeSchedule();
		refreshScheduleViews();
	}

	/** The schedule screen goes and the top bar is the ride home's again (menu, no back), as TopBar.showScheduleRide changed it. */
	private void closeSchedule() {
		scheduleContainer.setVisibility(View.GONE);
		topBar.setRideMode(true, null, true);
	}

	/** Shows the chosen pickup time on the confirm options and on the schedule screen. */
	private void refreshScheduleViews() {
		product.clicklabs.jugnoo.home.fragments.ScheduleRideFragment scheduleRideFragment = (product.clicklabs.jugnoo.home.fragments.ScheduleRideFragment)
				getSupportFragmentManager().findFragmentByTag(product.clicklabs.jugnoo.home.fragments.ScheduleRideFragment.class.getName());
		// Each of the three views is updated only when it is present.
		if (scheduleRideFragment != null) {
			scheduleRideFragment.updatePickupTime();
		}
		ConfirmOptionsFragment fragment = getConfirmOptionsFragment();
		if (fragment != null && fragment.getView() != null) {
			fragment.updateScheduleSection();
		}
		PlaceSearchListFragment searchFragment = getPlaceSearchListFragment(this, PassengerScreenMode.P_SEARCH);
		if (searchFragment != null) {
			searchFragment.updateScheduleTime();
		}
	}

	public void setScheduledDate(Date date) {
		this.scheduledDate = date;
	}

	public TransactionUtils getTransactionUtils() {
		return transactionUtils;
	}

	/** A region that does not take the chosen payment mode takes no request. */
	@Override
	public boolean isRideBlockedForRegion(Region regionSelected) {
		// The region lists the payment modes it refuses; when the current mode is among them, the
		// request is blocked with a toast.
		if (regionSelected.getRestrictedPaymentModes().contains(Data.autoData.getPaymentOption())) {
			product.clicklabs.jugnoo.utils.Utils.showToast(this, getString(R.string.home_screen_alert_please_select_a_payment_option));
			return true;
		}
		return false;
	}

	@Override
	public boolean canProceedWithRequest() {
		// A request needs no call in flight, a pickup and a selected region; the drop is not
		// required here.
		return !loading && Data.autoData.getSearchLatLng() != null && getSelectedRegion() != null;
	}

	@Override
	public void showRequestPopup() {
		ConfirmOptionsFragment confirmOptionsFragment = getConfirmOptionsFragment();
		if (confirmOptionsFragment != null) {
			// The confirm options stay locked until the popup is answered; both answers unlock
			// them through onRideConfirmCancelled.
			confirmOptionsFragment.lockInteractions();
		}
		RideConfirmationDialog dialog = RideConfirmationDialog.newInstance(requestRideConfirm());
		dialog.show(getSupportFragmentManager(), RideConfirmationDialog.class.getName());
	}

	/** The ride as requested: places, vehicle and its fare, and the note. */
	private RequestRideConfirm requestRideConfirm() {
		Region region = getSelectedRegion();
		Region.RegionFare fare = region != null ? region.getRegionFare() : null;
		// Without a region, the popup gets an empty name, no icon, autoData's currency and zero
		// fares.
		RequestRideConfirm confirm = new RequestRideConfirm(Data.autoData.getPickupAddress(), Data.autoData.getServiceMessage(),
				region != null ? region.getRegionName() : "", region != null ? region.getImages().getIconUrl() : null,
				fare != null ? fare.getCurrency() : Data.autoData.getCurrency(), fare != null ? fare.getFare() : 0,
				fare != null ? fare.getMinFare() : 0, fare != null ? fare.getMaxFare() : 0, false);
		confirm.setNotes(Data.autoData.getCurrentOffer());
		return confirm;
	}

	/** No driver took the request: asked again (with the tip the user adds), or not. */
	@Override
	public void onConfirmRideRequest() {
		confirmRideRequest();
	}

	@Override
	public void onCancelRideRequest() {
		// Clears the session, the driver and the drawn path and stops polling; the mode itself is
		// not switched here.
		resetRequestState(this, true, true);
	}

	/** The confirm popup holds the confirm options until it is answered. */
	@Override
	public void onRideConfirmCancelled(boolean tipEnabled) {
		ConfirmOptionsFragment fragment = getConfirmOptionsFragment();
		if (fragment != null) {
			fragment.unlockInteractions();
		}
	}

	@Override
	public void onRideConfirmed(boolean tipEnabled) {
		// Unlocks the confirm options first, then sends the request.
		onRideConfirmCancelled(tipEnabled);
		confirmRideRequest();
	}

	@Override
	public void onDestinationMissing() {
		openPlaceSearch(PlaceSearchListFragment.PlaceSearchMode.DROP);
	}

	@Override
	public void onPromoCouponClicked() {
		requestModel.showPromoCoupons();
	}

	@Override
	public void onFaresUpdated() {
		RegionsListFragment regionsListFragment = getRegionsListFragment();
		if (regionsListFragment != null && regionsListFragment.getView() != null) {
			regionsListFragment.refreshAdapterList();
		}
		ConfirmOptionsFragment confirmOptionsFragment = getConfirmOptionsFragment();
		if (confirmOptionsFragment != null && confirmOptionsFragment.getView() != null) {
			confirmOptionsFragment.updateScheduleSection();
		}
	}

	@Override
	public void onScreenReady() {
		ConfirmOptionsFragment confirmOptionsFragment = getConfirmOptionsFragment();
		Region region = getSelectedRegion();
		if (confirmOptionsFragment != null && region != null) {
			confirmOptionsFragment.updateRegionViews(region);
		}
	}

	@Override
	public void showServicesSelection() {
		product.clicklabs.jugnoo.home.dialogs.VehicleServicesDialog.Companion.newInstance()
				.show(getSupportFragmentManager(), product.clicklabs.jugnoo.home.dialogs.VehicleServicesDialog.class.getName());
	}

	@Override
	public ArrayList<product.clicklabs.jugnoo.retrofit.model.VehicleServices> getServices() {
		Region region = getSelectedRegion();
		return region == null ? null : region.getVehicleServices();
	}

	@Override
	public ArrayList<product.clicklabs.jugnoo.retrofit.model.VehicleServices> getSelectedServices() {
		ConfirmOptionsFragment fragment = getConfirmOptionsFragment();
		return fragment == null ? null : fragment.getSelectedServices();
	}

	/** The services chosen for the ride are kept by the confirm options and go with its calls (addVehicleServiceIds). */
	@Override
	public void onSelectionConfirmed(ArrayList<product.clicklabs.jugnoo.retrofit.model.VehicleServices> selection) {
		ConfirmOptionsFragment fragment = getConfirmOptionsFragment();
		if (fragment != null && fragment.getView() != null) {
			fragment.setSelectedServices(selection);
		}
	}

	@Override
	public void confirmRegionRequest(Region regionSelected) {
		// The new region's fare is requested, but the ride request goes out at once without
		// waiting for it.
		selectRegion(regionSelected, false, false);
		confirmRideRequest();
	}

	@Override
	public boolean validateRegionSelection(Region regionSelected, boolean shouldLog) {
		return regionSelected != null && regionSelected.getRegionId() != null;
	}

	@Override
	public boolean isReviewRequestRequired() {
		return false;
	}

	@Override
	public boolean isRequestBlocked() {
		return loading;
	}

	@Override
	public boolean isPaymentModeValidForOffer() {
		return requestModel.isSelectedCouponValid();
	}

	/** An airport ride asks for the flight number. */
	@Override
	public boolean isFlightNumberVisible() {
		Region region = getSelectedRegion();
		return region != null && region.getServiceType() == product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue.AIRPORT.getType();
	}

	@Override
	public boolean isServicesReset() {
		return servicesReset;
	}

	@Override
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void onCouponChanged() {
		RegionsListFragment regionsListFragment = getRegionsListFragment();
		if (regionsListFragment != null && regionsListFragment.getView() != null) {
			regionsListFragment.updateOffersTick(requestModel.getSelectedCoupon());
		}
		ConfirmOptionsFragment confirmOptionsFragment = getConfirmOptionsFragment();
		if (confirmOptionsFragment != null && confirmOptionsFragment.getView() != null) {
			confirmOptionsFragment.updatePromoTick(requestModel.getSelectedCoupon());
		}
		// A new coupon changes the selected region's fare, so the fare is requested again.
		requestFareEstimate(false);
	}

	@Override
	public ArrayList<PromoCoupon> getCoupons() {
		return Data.userData.getAvailableCoupons(product.clicklabs.jugnoo.datastructure.ProductType.AUTO, this, true);
	}

	/** The promo sheet's choice (none: the "don't apply" choice) becomes the ride's coupon. */
	@Override
	public void onCouponSelected(PromoCoupon coupon, int position, boolean fromContinue) {
		// The index is found in the coupon list by equals. A coupon missing from the list also
		// gives -1, which is treated the same as choosing none.
		requestModel.selectCoupon(coupon == null ? -1 : getCoupons().indexOf(coupon), true);
	}

	@Override
	public void onInviteFriendsRequested() {
		MenuAdapter.openMenuItem(MenuInfoTags.FREE_RIDES.getTag(), 0, 0, this, getCurrentLatLng());
	}

	public void onPaymentOptionUpdated() {
		ConfirmOptionsFragment confirmOptionsFragment = getConfirmOptionsFragment();
		if (confirmOptionsFragment != null && confirmOptionsFragment.getView() != null) {
			confirmOptionsFragment.updatePaymentMode();
		}
	}

	/** Sends the ride request for the selected region, pickup and drop. */
	@Override
	public void confirmRideRequest() {
		final HashMap<String, String> params = new HashMap<>();
		// The shared helpers fill pickup, drop, payment, coupon and region, and put skips null
		// values, so missing pieces are simply absent.
		putCommonRideParams(this, params, null);
		putRegionFareParams(this, params, null, getSelectedRegion(), 0);
		// the trip as its fare was asked: a round trip with its return-trip package, else the package chosen
		addReturnTripParams(params);
		Package tripPackage = roundTrip ? getSelectedRegion().getPackage(1) : getSelectedPackage();
		if (tripPackage != null) {
			params.put("package_id", String.valueOf(tripPackage.getPackageId()));
			// Overwrites the return_trip that addReturnTripParams just set. A one-way trip with a
			// chosen package whose return trip is 1 sends 1.
			params.put("return_trip", String.valueOf(tripPackage.getReturnTrip()));
		}
		// Read on the UI thread, before any work moves to the background.
		final boolean scheduled = isScheduled();
		RideRequestNoDispatch.Callback noDispatchCallback = (jObj, flag, message, isScheduled) -> {
			// a request now is not dispatched: it waits among the pending rides (as the server's message says), no driver is sought
			if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal() && isScheduled) {
				onRideRequested(jObj);
			}
		};
		// The check receives a copy, so nothing it changes reaches the request sent below. When it
		// returns true, nothing more is sent from here.
		HashMap<String, String> nullable = new HashMap<>(params);
		if (RideRequestNoDispatch.checkIfAutomaticRideDispatcherDisabled(this, (HashMap) nullable, scheduled, false, noDispatchCallback)) {
			return;
		}
		// The call is synchronous, so it runs on a new thread while the loading dialog shows.
		DialogPopup.showLoadingDialog(this, getString(R.string.progress_wheel_loading));
		new Thread(() -> {
			String message = getString(R.string.alert_connection_lost_please_try_again);
			int flag = ApiResponseFlags.ACTION_FAILED.getOrdinal();
			JSONObject jObj = null;
			try {
				// Default params are added on that thread, after the check above has already seen
				// the params.
				new HomeUtil().putDefaultParams(params);
				retrofit.client.Response response = RestClient.getApiService().requestRide(params);
				// Any failure, such as no connection, a bad body or a missing flag, leaves
				// ACTION_FAILED and the connection-lost text. The message prefers "message", then
				// "error", so an answer carrying only "error":"X" shows X.
				jObj = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
				flag = jObj.getInt("flag");
				message = jObj.optString("message", jObj.optString("error", message));
			} catch (Exception e) {
				e.printStackTrace();
			}
			final JSONObject result = jObj;
			final int resultFlag = flag;
			final String resultMessage = message;
			// The results go back to the UI thread, which closes the dialog and then either starts
			// the ride or shows the message.
			runOnUiThread(() -> {
				DialogPopup.dismissProgressDialog();
				if (resultFlag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
					onRideRequested(result);
				} else {
					DialogPopup.showSimpleAlert(HomeActivity.this, "", resultMessage);
				}
			});
		}).start();
	}

	private void onRideRequested(JSONObject jObj) {
		if (jObj != null) {
			// The session id is what a later cancellation sends.
			Data.autoData.setcSessionId(jObj.optString("session_id", ""));
		}
		// the ride's applied offer: in-ride payment is offered while it lasts (EngagedLayoutFragment)
		Data.autoData.setPromoCode(getSelectedCoupon() == null ? "" : getSelectedCoupon().getEndOn());
		// A scheduled ride returns to booking with its time cleared and shows the server's
		// message, or the default one. Only a ride now waits for a driver with polling.
		if (isScheduled()) {
			scheduledDate = null;
			switchPassengerScreen(PassengerScreenMode.P_INITIAL);
			refreshScheduleViews();
			DialogPopup.showSimpleAlert(this, "", jObj != null ? jObj.optString("message", getString(R.string.fare_estimate_screen_alert_booking_scheduled_successfully))
					: getString(R.string.fare_estimate_screen_alert_booking_scheduled_successfully));
			return;
		}
		textViewAssigning.setText(getString(R.string.home_screen_tv_finding_driver));
		switchPassengerScreen(PassengerScreenMode.P_ASSIGNING);
		startStatusPolling();
	}

	private void cancelRequest() {
		sendCancellation("", "");
	}

	/** Tells the server the request (or the ride not yet started) is cancelled, then books afresh. */
	private void sendCancellation(String reasons, String additionalReason) {
		HashMap<String, String> params = new HashMap<>();
		// A missing session is sent as an empty string.
		params.put("session_id", Data.autoData.getcSessionId() == null ? "" : Data.autoData.getcSessionId());
		params.put("reasons", reasons);
		params.put("addn_reason", additionalReason);
		// Only the RIDE_CANCELLED_BY_CUSTOMER flag counts as success, after which the ride resets
		// and drivers are searched again; nothing here runs for other answers.
		new com.mimevo.feed.ui.api.ApiCommon<product.clicklabs.jugnoo.retrofit.model.SettleUserDebt>(this)
				.successFlag(ApiResponseFlags.RIDE_CANCELLED_BY_CUSTOMER.getOrdinal())
				.execute(params, com.mimevo.feed.ui.api.ApiName.CANCEL_RIDE_BY_CUSTOMER,
						new com.mimevo.feed.ui.api.APICommonCallback<product.clicklabs.jugnoo.retrofit.model.SettleUserDebt>() {
							@Override
							public void onSuccess(product.clicklabs.jugnoo.retrofit.model.SettleUserDebt response, String message, int flag) {
								resetRide();
							}
						});
	}

	private void startStatusPolling() {
		// Removing first keeps a single pending poll, however often this is called.
		handler.removeCallbacks(statusPoller);
		handler.postDelayed(statusPoller, STATUS_POLL_MS);
	}

	private void stopStatusPolling() {
		handler.removeCallbacks(statusPoller);
	}

	/** Fetches the user status in the background ({@link HomeActivity$93}). */
	public void callGetUserStatus(boolean showLoading) {
		// Each call starts its own thread, and showLoading is handed to it.
		new Thread(new HomeActivity$93(this, showLoading)).start();
	}

	public static String getFindDriverApi(HomeActivity activity) {
		return "/find_drivers";
	}

	public static void setStatusRefreshing(HomeActivity activity, boolean refreshing) {
		activity.statusRefreshing = refreshing;
	}

	/** Clears what the last request left: session, driver path and stored driver. */
	public static void resetRequestState(HomeActivity activity, boolean clearSession, boolean clearPath) {
		// Polling always stops here; the stream and the mode are left to the caller, as resetRide
		// switches the mode itself.
		activity.stopStatusPolling();
		if (clearSession) {
			Data.autoData.setcSessionId("");
			Data.autoData.setDriverInfo(null);
			// the next ride is not paid yet (27: paid in ride)
			Data.autoData.setWaitSeconds(0);
		}
		if (clearPath) {
			// Clearing the path also lets the driver path be fetched again.
			if (activity.driverPathPolyline != null) {
				activity.driverPathPolyline.remove();
				activity.driverPathPolyline = null;
			}
			if (activity.driverMarker != null) {
				activity.driverMarker.remove();
				activity.driverMarker = null;
			}
			activity.driverPathFetched = false;
		}
	}

	/** Puts the ids of the vehicle services (child seat, ...) chosen for the region. */
	public void addVehicleServiceIds(HashMap<String, String> params, String key) {
		ArrayList<Integer> ids = new ArrayList<>();
		// Two services with ids 3 and 7 are sent as "3,7"; with none, the key is left out.
		if (getSelectedServices() != null) {
			for (product.clicklabs.jugnoo.retrofit.model.VehicleServices service : getSelectedServices()) {
				ids.add(service.getId());
			}
		}
		if (ids.size() > 0) {
			params.put(key, TextUtils.join(",", ids));
		}
	}

	/** Puts the return trip flag and time of a round trip. */
	public void addReturnTripParams(HashMap<String, String> params) {
		params.put("return_trip", String.valueOf(roundTrip ? 1 : 0));
		// return_time is sent only for a round trip with a chosen return time, formatted in the
		// device's time zone.
		if (roundTrip && returnDate != null) {
			params.put("return_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(returnDate));
		}
	}

	// ------------------------------------------------------------------ place search

	/** The place search shows what it is searching for in the top bar's title. */
	public void setTitleText(String text) {
		android.widget.TextView title = findViewById(R.id.textViewTitle);
		if (title != null) {
			title.setText(text);
		}
	}

	public void onPickupDropSelected(SearchResult pickup, SearchResult drop) {
		// A picked pickup stops followDevice and becomes the search point. A drop goes to
		// setPickupLatLng and the service message, which the rest of this screen reads as the
		// drop.
		if (pickup != null) {
			pickupChosen = true;
			Data.autoData.setPickupAddress(pickup.getAddress());
			Data.autoData.setSearchResult(pickup);
		}
		if (drop != null) {
			Data.autoData.setPickupLatLng(drop.getLatLng());
			Data.autoData.setServiceMessage(drop.getAddress());
			Data.autoData.setNearbyCount(drop.getServerId());
			dropLocationName = drop.getName();
		}
		// Going back to booking also closes the search.
		switchPassengerScreen(PassengerScreenMode.P_INITIAL);
		updatePickupDropViews();
		// A new pickup needs a new driver search; a new drop only needs the regions bound and the
		// fares requested again.
		if (pickup != null) {
			findDrivers();
		} else {
			bindRegions();
		}
	}

	/** The search fragment confirmed one place: a new drop, or the edited drop of a ride. */
	@Override
	public void onPlaceClick(SearchResult searchResult, PlaceSearchListFragment.PlaceSearchMode searchMode) {
		if (searchResult == null) {
			return;
		}
		EngagedLayoutFragment engaged = getEngagedLayoutFragment();
		// During a ride whose card is present, the pick changes the ride's drop instead of the
		// booking.
		if (engaged != null && (passengerScreenMode == PassengerScreenMode.P_REQUEST_FINAL
				|| passengerScreenMode == PassengerScreenMode.P_DRIVER_ARRIVED || passengerScreenMode == PassengerScreenMode.P_IN_RIDE)) {
			closeSearch();
			product.clicklabs.jugnoo.home.dialogs.EditDropConfirmation.INSTANCE.getDirectionsWithNewDropAndUpdate(this, Data.autoData, searchResult, engaged);
		} else if (searchMode == PlaceSearchListFragment.PlaceSearchMode.PICKUP) {
			onPickupDropSelected(searchResult, null);
		} else {
			onPickupDropSelected(null, searchResult);
		}
	}

	@Override
	public void onPlaceSaved(SearchResult searchResult) {
	}

	@Override
	public void onTextChange(String text) {
	}

	@Override
	public void onSetLocationOnMapClicked() {
	}

	@Override
	public void onActivityResultReceived() {
	}

	@Override
	public void onSearchPre() {
	}

	@Override
	public void onSearchPost() {
	}

	@Override
	public void onPlaceSearchPost() {
	}

	@Override
	public void onNotifyDataSetChanged(int count) {
	}

	@Override
	public void onPlaceSearchPre() {
	}

	public String getDropLocationName() {
		return dropLocationName;
	}

	public void setDoneButtonVisibility(int visibility) {
		buttonDone.setVisibility(visibility);
	}

	/** Moves the pickup to the location searched from elsewhere (deep link, saved place). */
	public void handleSearchLatLng() {
		LatLng latLng = Data.autoData.getSearchLatLng();
		if (latLng != null) {
			if (map != null) {
				map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
			}
			// The driver search reads the same stored point.
			findDrivers();
		}
	}

	/** Fills the search fragment from fetched address data after a short delay. */
	public void fillAddressDelayed(PlaceSearchListFragment.PlaceSearchMode mode) {
		// Runs 200 ms later on the main handler; onDestroy drops it if it is still pending.
		handler.postDelayed(new HomeActivity$49(this, mode), 200);
	}

	// ------------------------------------------------------------------ engaged

	@Override
	public boolean canModifyDropLocation(DriverInfo driverInfo) {
		// The drop can be changed in every mode except ride end.
		return passengerScreenMode != PassengerScreenMode.P_RIDE_END;
	}

	@Override
	public void editDropLocation(DriverInfo driverInfo) {
		Bundle args = new Bundle();
		// The drop search opens over the ride under the P_REQUEST_FINAL tag without changing the
		// mode. Back then closes it through the visible-search branch of onBackPressed.
		args.putInt("screen_mode", PassengerScreenMode.P_REQUEST_FINAL.getOrdinal());
		args.putInt("search_mode", PlaceSearchListFragment.PlaceSearchMode.DROP.getOrdinal());
		String tag = PlaceSearchListFragment.class.getName() + PassengerScreenMode.P_REQUEST_FINAL;
		containerSearch.setVisibility(View.VISIBLE);
		removeSearch();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.containerSearch, PlaceSearchListFragment.newInstance(args), tag)
				.commitNowAllowingStateLoss();
	}

	@Override
	public void openSplitFareStatus() {
		startActivity(new Intent(this, product.clicklabs.jugnoo.splitfare.activity.SplitFareListActivity.class).putExtra(product.clicklabs.jugnoo.splitfare.activity.SplitFareListActivity.EXTRA_STATUS, true));
	}

	@Override
	public void saveAutoData(AutoData autoData) {
		// Replaces the shared trip data for every screen.
		Data.autoData = autoData;
	}

	@Override
	public void resetRide() {
		// A full reset: session, driver and path are cleared, booking is shown, and drivers are
		// searched again.
		resetRequestState(this, true, true);
		switchPassengerScreen(PassengerScreenMode.P_INITIAL);
		findDrivers();
	}

	/** A tap on the ride card's handle fits the map to the driver, the pickup and the drop. */
	@Override
	public void trackFragment(Fragment fragment) {
		DriverInfo driverInfo = getDriverInfo();
		ArrayList<LatLng> points = new ArrayList<>();
		// The drop comes from getPickupLatLng. zoomToPoints adds the driver and the pickup itself,
		// with 100 px padding.
		if (Data.autoData.getPickupLatLng() != null) {
			points.add(Data.autoData.getPickupLatLng());
		}
		zoomToPoints(this, driverInfo == null ? null : driverInfo.location, points, 100);
	}

	/** Pays the running ride online: the checkout for the ride's fare so far, over the ride screen. */
	@Override
	public void openRazorPayment() {
		DriverInfo driverInfo = getDriverInfo();
		// Needs a driver and an engagement; both amounts passed are the driver's latest fare.
		if (driverInfo == null || TextUtils.isEmpty(Data.autoData.getcEngagementId())) {
			return;
		}
		openRidePayment(true, driverInfo.getLatestFare(), driverInfo.getLatestFare());
	}

	/** Pays the ended ride online (the ride-end card's Pay now): the checkout for what is left of its bill. */
	public void openRideEndPayment() {
		product.clicklabs.jugnoo.datastructure.EndRideData endRideData = Data.autoData.getEndRideData();
		// The total and the amount still due come from the ride's end data.
		if (endRideData != null && !TextUtils.isEmpty(Data.autoData.getcEngagementId())) {
			openRidePayment(false, endRideData.totalFare, endRideData.toPay);
		}
	}

	/** The ride's checkout over the ride screen; one at a time. */
	private void openRidePayment(boolean inRide, double totalFare, double fareToPay) {
		String tag = product.clicklabs.jugnoo.fragments.StarSubscriptionCheckoutFragment.class.getName();
		// Only one checkout shows at a time, found by its tag; it sits on the back stack, so back
		// closes it.
		if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
			return;
		}
		getSupportFragmentManager().beginTransaction()
				.add(R.id.rootLayout, product.clicklabs.jugnoo.fragments.StarSubscriptionCheckoutFragment.newInRidePaymentInstance(
						Integer.parseInt(Data.autoData.getcEngagementId()), totalFare, fareToPay,
						Data.autoData.getCurrency(), inRide, product.clicklabs.jugnoo.config.Config.getAutosClientId()), tag)
				.addToBackStack(tag)
				.commitAllowingStateLoss();
	}

	@Override
	public void setBottomPadding(int i) {
		setMapPadding(i);
	}

	@Override
	public void setMapPadding(int i) {
		// Only the bottom padding is set, and nothing happens before the map is ready.
		if (map != null) {
			map.setPadding(0, 0, 0, i);
		}
	}

	@Override
	public DriverInfo getDriverInfo() {
		return Data.autoData.getDriverInfo();
	}

	@Override
	public PassengerScreenMode getPassengerScreenMode() {
		return passengerScreenMode;
	}

	@Override
	public LatLng getDropLatLng() {
		return Data.autoData.getPickupLatLng();
	}

	@Override
	public void onTipConfirmed() {
		EngagedLayoutFragment fragment = getEngagedLayoutFragment();
		if (fragment != null) {
			fragment.performTipAction();
		}
	}

	@Override
	public void onCancelRequest() {
		// While assigning, the request is cancelled straight away; once a driver is assigned, the
		// ride card shows the cancellation options.
		if (shownMode == PassengerScreenMode.P_ASSIGNING) {
			// the request waiting for a driver (DriverCallDialog) is cancelled as is
			cancelRequest();
			return;
		}
		EngagedLayoutFragment fragment = getEngagedLayoutFragment();
		if (fragment != null) {
			fragment.showCancellationOptions();
		}
	}

	/** Past the free time the charges were shown and accepted: the reasons come next. */
	@Override
	public void onCancelConfirmed() {
		onCancelRequest();
	}

	@Override
	public void onCancelHandled(boolean completed, boolean error) {
		// A cancellation that did not complete leaves the ride as it is.
		if (completed) {
			resetRide();
		}
	}

	@Override
	public void onReasonsSubmitted(String reason, String additionalReason) {
		// A null additional reason is sent as empty.
		sendCancellation(reason, additionalReason == null ? "" : additionalReason);
	}

	public boolean shouldShowDriverPath() {
		// The path to the pickup shows while the driver is coming and waiting, not during the
		// ride.
		return passengerScreenMode == PassengerScreenMode.P_REQUEST_FINAL
				|| passengerScreenMode == PassengerScreenMode.P_DRIVER_ARRIVED;
	}

	/** Fetches and draws the driver's route to the pickup ({@link HomeActivity$66}). */
	public void drawDriverPath(LatLng driverLatLng, List<LatLng> points, boolean fitBounds) {
		// Each call starts its own thread.
		new Thread(new HomeActivity$66(this, driverLatLng, points, fitBounds)).start();
	}

	public static void setDriverPathFetched(HomeActivity activity, boolean fetched) {
		activity.driverPathFetched = fetched;
	}

	public static Polyline getRoutePolyline(HomeActivity activity) {
		return activity.routePolyline;
	}

	public static void setRoutePolyline(HomeActivity activity, Polyline polyline) {
		activity.routePolyline = polyline;
	}

	public static float getPathZIndex(HomeActivity activity) {
		return 0f;
	}

	public static long getMarkerAnimationTime(HomeActivity activity) {
		return STATUS_POLL_MS;
	}

	public static MarkerAnimation.CallbackAnim getMarkerAnimationCallback(HomeActivity activity) {
		return null;
	}

	/** Fits the camera to the driver and the given points. */
	public static void zoomToPoints(HomeActivity activity, LatLng center, List<LatLng> points, int padding) {
		// There is nothing to fit before the map is ready.
		if (activity.map == null) {
			return;
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		int count = 0;
		if (center != null) {
			builder.include(center);
			count++;
		}
		// The pickup is included whenever it is set, besides the driver and the given points.
		if (Data.autoData.getSearchLatLng() != null) {
			builder.include(Data.autoData.getSearchLatLng());
			count++;
		}
		for (LatLng point : points) {
			builder.include(point);
			count++;
		}
		// LatLngBounds.Builder.build throws when nothing was included, hence the count.
		if (count > 0) {
			activity.map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
		}
	}

	private static final int REQUEST_CODE_TELR = 1016;

	public void refreshAfterRideEndPayment() {
		callGetUserStatus(false);
	}

	public Handler getHandler() {
		return handler;
	}

	/** The shuttle entry: the routes near the pickup, which RoutesListFragment reads as the search point. */
	private void openShuttleRoutes() {
		setShuttleMode(true);
	}

	public void setShuttleMode(boolean shuttleMode) {
		// Shuttle screens show only on the initial screen, so turning the mode on anywhere else
		// shows nothing until booking returns.
		this.shuttleMode = shuttleMode;
		updateShuttleScreen();
	}

	public void resetShuttleBooking() {
		// Shuttle mode goes off first, so the switch's shuttle update closes the shuttle screens.
		setShuttleMode(false);
		switchPassengerScreen(PassengerScreenMode.P_INITIAL);
	}

	public void openHelp(Activity activity) {
		startActivity(new Intent(activity, product.clicklabs.jugnoo.support.SupportActivity.class));
	}

	/** The user's code for a driver to scan: a QR of the phone number the account is known by. */
	public void showQrCode() {
		try {
			// Encodes the phone number as a 480 by 480 QR matrix and copies it pixel by pixel into
			// an RGB_565 bitmap, with set modules in black. If encoding fails, nothing is shown.
			com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
					.encode(Data.userData.userPhone, com.google.zxing.BarcodeFormat.QR_CODE, 480, 480);
			android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(480, 480, android.graphics.Bitmap.Config.RGB_565);
			for (int x = 0; x < 480; x++) {
				for (int y = 0; y < 480; y++) {
					bitmap.setPixel(x, y, matrix.get(x, y) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
				}
			}
			android.widget.ImageView image = new android.widget.ImageView(this);
			image.setImageBitmap(bitmap);
			new androidx.appcompat.app.AlertDialog.Builder(this).setView(image)
					.setPositiveButton(R.string.home_screen_tv_done, null).show();
		} catch (com.google.zxing.WriterException e) {
			e.printStackTrace();
		}
	}

	// ------------------------------------------------------------------ params

	/** Puts pickup, drop, payment and coupon of the current request. */
	public static void putCommonRideParams(Activity activity, HashMap<String, String> params, Bundle bundle) {
		AutoData autoData = Data.autoData;
		// The pickup is the search point, and the drop is getPickupLatLng, sent as op_drop_*. put
		// skips null values.
		LatLng pickup = autoData.getSearchLatLng();
		LatLng drop = autoData.getPickupLatLng();
		put(params, bundle, "access_token", Data.userData.accessToken);
		if (pickup != null) {
			put(params, bundle, "latitude", String.valueOf(pickup.latitude));
			put(params, bundle, "longitude", String.valueOf(pickup.longitude));
		}
		put(params, bundle, "pickup_location_address", autoData.getPickupAddress());
		if (drop != null) {
			put(params, bundle, "op_drop_latitude", String.valueOf(drop.latitude));
			put(params, bundle, "op_drop_longitude", String.valueOf(drop.longitude));
			put(params, bundle, "drop_location_address", autoData.getServiceMessage());
		}
		put(params, bundle, "preferred_payment_mode", String.valueOf(autoData.getPaymentOption()));
		if (!autoData.getMultiDestinations().isEmpty()) {
			put(params, bundle, "multiple_destinations", autoData.getMultiDestJson());
		}
		if (!TextUtils.isEmpty(autoData.getCurrentOffer())) {
			put(params, bundle, "customer_note", autoData.getCurrentOffer());
		}
		if (autoData.getAddedTip() > 0) {
			// the tip the user adds to the request (the confirm popup, or asking again when no driver took it)
			put(params, bundle, "tip_amount", String.valueOf(autoData.getAddedTip()));
		}
		// The coupon and the scheduled time live in this screen, so only a HomeActivity caller
		// adds them. The key depends on the coupon kind: coupon_to_apply for a CouponInfo,
		// promo_to_apply otherwise.
		if (activity instanceof HomeActivity) {
			HomeActivity homeActivity = (HomeActivity) activity;
			PromoCoupon coupon = homeActivity.requestModel.getSelectedCoupon();
			if (coupon != null && coupon.getPromoId() > 0) {
				put(params, bundle, coupon instanceof CouponInfo ? "coupon_to_apply" : "promo_to_apply", String.valueOf(coupon.getPromoId()));
			}
			if (homeActivity.scheduledDate != null) {
				put(params, bundle, "pickup_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(homeActivity.scheduledDate));
			}
		}
	}

	/** Puts the region (vehicle, ride type, fare) of the request. */
	public static void putRegionFareParams(Activity activity, HashMap<String, String> params, Bundle bundle, Region region, int dispatchStatus) {
		// A null region adds no params.
		if (region == null) {
			return;
		}
		put(params, bundle, "region_id", String.valueOf(region.getRegionId()));
		put(params, bundle, "vehicle_type", String.valueOf(region.getVehicleType()));
		put(params, bundle, "ride_type", String.valueOf(region.getRideType()));
		put(params, bundle, "is_pooled", String.valueOf(region.getRideType() == RideTypeValue.POOL.getOrdinal() ? 1 : 0));
		if (region.getRegionFare() != null) {
			put(params, bundle, "fare_id", String.valueOf(region.getRegionFare().getFareId()));
			// pool_fare_id is sent only when it is positive, and dispatch_status only when it is
			// not 0.
			if (region.getRegionFare().getPoolFareId() > 0) {
				put(params, bundle, "pool_fare_id", String.valueOf(region.getRegionFare().getPoolFareId()));
			}
		}
		if (dispatchStatus != 0) {
			put(params, bundle, "dispatch_status", String.valueOf(dispatchStatus));
		}
	}

	/** Puts the ride parameters shared by fare and driver calls. */
	public static void addRideParams(Context context, HashMap<String, String> params, Bundle bundle) {
		if (Data.autoData.getSelectedServiceType() != null) {
			// service_type carries the selected service's supported ride types; return-trip params
			// are added only when the context is this screen.
			put(params, bundle, "service_type", String.valueOf(Data.autoData.getSelectedServiceType().getSupportedRideTypes()));
		}
		if (context instanceof HomeActivity) {
			((HomeActivity) context).addReturnTripParams(params);
		}
	}

	private static void put(HashMap<String, String> params, Bundle bundle, String key, String value) {
		// Null values are skipped for both targets, and either target may be null, in which case
		// it is left out.
		if (value == null) {
			return;
		}
		if (params != null) {
			params.put(key, value);
		}
		if (bundle != null) {
			bundle.putString(key, value);
		}
	}

	// ------------------------------------------------------------------ coupons

	public static boolean isCouponUsable(PromoCoupon coupon) {
		// A coupon with no valid value counts as valid; 1 is valid and any other value is not.
		return coupon != null && (coupon.getValid() == null || coupon.getValid() == 1) && isValidForPaymentMode(coupon);
	}

	/** A coupon limited to payment gateways is valid only for one of them. */
	public static boolean isValidForPaymentMode(PromoCoupon coupon) {
		ArrayList<Integer> gateways = coupon.getAllowedPaymentGateways();
		// No gateway limit, or no trip data yet, lets any payment mode through.
		return gateways == null || gateways.isEmpty() || Data.autoData == null || gateways.contains(Data.autoData.getPaymentOption());
	}

	/** A drop-based coupon is valid only for a drop within its radius of one of its points. */
	public static boolean isValidForDropLocation(PromoCoupon coupon) {
		// No radius or no points means the coupon has no drop limit. Otherwise a drop is needed:
		// with radius 500, a drop 320 m from any listed point passes, and one 600 m from all of
		// them fails.
		if (coupon.getDropRadius() <= 0 || coupon.getDropLocationCoordinates() == null || coupon.getDropLocationCoordinates().isEmpty()) {
			return true;
		}
		LatLng drop = Data.autoData != null ? Data.autoData.getPickupLatLng() : null;
		if (drop == null) {
			return false;
		}
		for (int i = 0; i < coupon.getDropLocationCoordinates().size(); i++) {
			if (MapUtils.distanceMeters(coupon.getDropLocationCoordinates().get(i).getLatLng(), drop) <= coupon.getDropRadius()) {
				return true;
			}
		}
		return false;
	}

	// ------------------------------------------------------------------ session helpers for other screens

	public static boolean isUserDataMissing(Activity activity) {
		return Data.userData == null || Data.autoData == null;
	}

	public static boolean checkIfUserDataNull(Activity activity) {
		// True tells the caller to stop, since the activity is already finishing.
		if (isUserDataMissing(activity)) {
			activity.startActivity(new Intent(activity, SplashNewActivity.class));
			activity.finish();
			return true;
		}
		return false;
	}

	/** Sends the user back to the start when the session was lost while the screen was away. */
	public static void checkForAccessTokenChange(Activity activity) {
		if (Data.userData == null) {
			activity.startActivity(new Intent(activity, SplashNewActivity.class));
			activity.finish();
		}
	}

	public static boolean isActivityFinishing(Activity activity) {
		return activity == null || activity.isFinishing();
	}

	/** A push opened the app: the status is refreshed when the home screen is shown. */
	public static void handlePushData(Activity activity) {
		// onResume consumes the flag with a single status call.
		shouldRefreshRides = true;
	}

	public static void bringToFront(Activity activity) {
		Intent intent = new Intent(activity, HomeActivity.class);
		// REORDER_TO_FRONT brings an existing home screen forward instead of creating another one;
		// the caller then finishes.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
