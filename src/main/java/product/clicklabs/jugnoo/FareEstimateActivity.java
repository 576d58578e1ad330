/*
 * Shows a fare estimate for a ride from a pickup point to a drop point: it draws the route on a
 * map whose gestures are turned off and fills text views with distance, time, fare, convenience
 * charge and toll charge. onCreate reads the points, region, coupon and schedule settings from the
 * launching Intent. If no drop point came in, it hosts a PlaceSearchListFragment, and onPlaceClick
 * supplies the drop. fetchFareEstimate then drives ApiFareEstimate, whose callbacks first draw the
 * route, then write the fare and keep dispatchStatus current. The OK button either returns the
 * picked place to the caller or books a scheduled ride through submitBooking.
 */
package product.clicklabs.jugnoo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.mimevo.analytics.GAUtils;
import com.mimevo.feed.models.FeedCommonResponse;
import com.mimevo.feed.ui.api.APICommonCallback;
import com.mimevo.feed.ui.api.ApiCommon;
import com.mimevo.feed.ui.api.ApiName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import product.clicklabs.jugnoo.adapters.SearchListAdapter;
import product.clicklabs.jugnoo.apis.ApiFareEstimate;
import product.clicklabs.jugnoo.datastructure.CouponInfo;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.datastructure.PromotionInfo;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.directions.JungleApisImpl;
import product.clicklabs.jugnoo.fragments.PlaceSearchListFragment;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.models.Region;
import product.clicklabs.jugnoo.home.models.RideTypeValue;
import product.clicklabs.jugnoo.home.service.ScheduleRideIntentService;
import product.clicklabs.jugnoo.retrofit.model.ScheduleDispatchValues;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.CustomMapMarkerCreator;
import product.clicklabs.jugnoo.utils.DateOperations;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.MapLatLngBoundsCreator;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

/**
 * Acts as the SearchListActionsHandler for the hosted place search fragment, so place picks and
 * search progress are reported back to this activity.
 */
public class FareEstimateActivity extends BaseAppCompatActivity implements SearchListAdapter.SearchListActionsHandler {

	RelativeLayout rootLayout;

	ImageView backButton;
	TextView titleView;
    TextView estimateTimeView, estimateDistanceView, fareView, pickupLocationView, dropLocationView, convenienceChargeView,
            fareNoteView;
	LinearLayout containerLayout;
	RelativeLayout fareDetailsLayout;
	Button okButton;

	/**
	 * Built in onCreate from the root layout, and passed to ASSL.releaseViews in onDestroy.
	 */
	public ASSL scaler;
	/**
	 * Stays null until the async map callback in onCreate runs, so every use checks it first; a
	 * route that arrives earlier gets its text filled but nothing drawn.
	 */
	GoogleMap googleMap;
	private LatLng pickupLatLng;
	/**
	 * Null until a drop point comes either from the Intent extras or from a place picked in the
	 * search fragment; submitBooking reads it without a null check.
	 */
	private LatLng dropLatLng;
	private String pickupAddress;
	private String dropAddress;
	private Region region;
	private boolean scheduleRide;
	private String scheduleTime;
	private String scheduleReturnTime;
	private int scheduleRegionId;
	/**
	 * 1 only when the Intent's ride_type equals RideTypeValue.POOL, else 0; passed to the fare API
	 * on every fetch.
	 */
	private int poolMode = 0;
	private int rideType = RideTypeValue.NORMAL.getOrdinal();
	/**
	 * Null unless the Intent carried coupon_selected; also handed to the fare API and used for the
	 * coupon label.
	 */
	private PromoCoupon promoCoupon;
	/**
	 * Created lazily on the first fetchFareEstimate call and then reused for every later fetch,
	 * together with its callback.
	 */
	private ApiFareEstimate fareEstimateApi;
	/**
	 * Set only when the user picks a drop point in this screen; its presence decides whether OK
	 * and back put a search_result extra on the result.
	 */
	private SearchResult searchResult;
	/**
	 * Reset to 0 at the start of each fetch and by every failure callback, set from the fare
	 * response on success, and passed to putRegionFareParams when booking.
	 */
	private int dispatchStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fare_estimate);
		// Read once here; a value of exactly 1 later makes the convenience charge view visible.
		Prefs prefs = Prefs.with(this);
		int showFare = prefs.getInt("customer_show_convenience_charge_fare_estimate", 0);
		// All extras are parsed inside one try block, so an exception part-way leaves the
		// remaining fields at their defaults (for example region stays null) rather than stopping
		// the screen.
		try {
			// A missing pickup coordinate falls back to Data.previousLatitude/previousLongitude.
			pickupLatLng = new LatLng(getIntent().getDoubleExtra("pickup_latitude", Data.previousLatitude),
					getIntent().getDoubleExtra("pickup_longitude", Data.previousLongitude));
			pickupAddress = getIntent().getStringExtra("pickup_location_address");
			// Drop fields are only filled when drop_latitude is present; otherwise dropLatLng
			// stays null and the place search fragment is shown further down.
			if (getIntent().hasExtra("drop_latitude")) {
				dropLatLng = new LatLng(getIntent().getDoubleExtra("drop_latitude", Data.previousLatitude),
						getIntent().getDoubleExtra("drop_longitude", Data.previousLongitude));
				dropAddress = getIntent().getStringExtra("drop_location_address");
			}
			Gson gson = new Gson();
			region = gson.fromJson(getIntent().getStringExtra("region"), Region.class);
			rideType = getIntent().getIntExtra("ride_type", RideTypeValue.NORMAL.getOrdinal());
			if (rideType == RideTypeValue.POOL.getOrdinal()) {
				poolMode = 1;
			}

			if(getIntent().hasExtra("coupon_selected")){
				// is_coupon defaults to true, so a coupon without that flag is parsed as
				// CouponInfo; false selects PromotionInfo, and both are used through the
				// PromoCoupon type.
				boolean isCoupon = getIntent().getBooleanExtra("is_coupon", true);
				promoCoupon = (PromoCoupon) gson.fromJson(getIntent().getStringExtra("coupon_selected"),
						isCoupon ? CouponInfo.class : PromotionInfo.class);
			}

			if(getIntent().hasExtra("schedule_ride")){
				scheduleRide = getIntent().getBooleanExtra("schedule_ride", false);
			}

			if(getIntent().hasExtra("schedule_ride_formated_date_time")) {
				scheduleTime = getIntent().getStringExtra("schedule_ride_formated_date_time");
			}

			if(getIntent().hasExtra("schedule_ride_formated_date_time_return")) {
				scheduleReturnTime = getIntent().getStringExtra("schedule_ride_formated_date_time_return");
			}

			if(getIntent().hasExtra("schedule_ride_selected_region_id")) {
				scheduleRegionId = getIntent().getIntExtra("schedule_ride_selected_region_id", 0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		rootLayout = (RelativeLayout) findViewById(R.id.relative);
		// The root layout is given to ASSL with the values 1134 and 720 before the other views are
		// looked up.
		scaler = new ASSL(this, rootLayout, 1134, 720, false);

		titleView = (TextView) findViewById(R.id.textViewTitle);
		TextView tvCoupon = (TextView)findViewById(R.id.tv_coupon_applied);
		titleView.setTypeface(Fonts.boldFont(this));
		tvCoupon.setTypeface(Fonts.semiBoldFont(this));

		backButton = (ImageView) findViewById(R.id.imageViewBack);

		// A promo id of -1 is treated like having no coupon, so the label stays hidden.
		if(promoCoupon != null && promoCoupon.getPromoId() != -1){
			tvCoupon.setVisibility(View.VISIBLE);
			tvCoupon.setText(getString(R.string.fare_estimate_screen_tv_coupon_applied_format, promoCoupon.getTitle()));
		} else {
			tvCoupon.setVisibility(View.GONE);
		}


		containerLayout = (LinearLayout)findViewById(R.id.linearLayoutContainer);
		containerLayout.setVisibility(View.VISIBLE);
		fareDetailsLayout = (RelativeLayout)findViewById(R.id.relativeLayoutFareEstimateDetails);

		SupportMapFragment supportMapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapLite));
		supportMapFragment.getMapAsync(new OnMapReadyCallback() {
			@SuppressLint("MissingPermission")
			@Override public void onMapReady(GoogleMap map) {
				googleMap = map;
				// Every map gesture is turned off below, so the map only shows the route as the
				// code positions it.
				if (googleMap != null) {
					googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(FareEstimateActivity.this, R.raw.map_style_json_new));
					googleMap.getUiSettings().setAllGesturesEnabled(false);
					googleMap.getUiSettings().setZoomGesturesEnabled(false);
					googleMap.getUiSettings().setZoomControlsEnabled(false);
					// setMyLocationEnabled throws a SecurityException without the fine location
					// permission, so it is only called once the permission has been granted.
					if (ContextCompat.checkSelfPermission(FareEstimateActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
							== PackageManager.PERMISSION_GRANTED) {
						googleMap.setMyLocationEnabled(true);
					}
					googleMap.getUiSettings().setTiltGesturesEnabled(false);
					googleMap.getUiSettings().setMyLocationButtonEnabled(false);
					googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					// Starts at the pickup point with zoom 12 until a route arrives and the camera
					// is refitted to it.
					if (pickupLatLng != null) {
						googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pickupLatLng, 12.0f));
					}
					// Returning true marks the click as handled, which stops the map's default
					// marker behaviour such as opening the info window.
					googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
						@Override
						public boolean onMarkerClick(Marker marker) {
							return true;
						}
					});
				}
			}
		});

        pickupLocationView = (TextView) findViewById(R.id.textViewPickupLocation);
		pickupLocationView.setTypeface(Fonts.lightFont(this));
        dropLocationView = (TextView) findViewById(R.id.textViewDropLocation);
		dropLocationView.setTypeface(Fonts.lightFont(this));
		estimateTimeView = (TextView) findViewById(R.id.textViewEstimateTime);
		estimateTimeView.setTypeface(Fonts.regularFont(this));
		estimateDistanceView = (TextView) findViewById(R.id.textViewEstimateDistance);
		estimateDistanceView.setTypeface(Fonts.regularFont(this));
		fareView = (TextView) findViewById(R.id.textViewEstimateFare);
		fareView.setTypeface(Fonts.regularFont(this));
		convenienceChargeView = (TextView) findViewById(R.id.textViewConvenienceCharge);
		convenienceChargeView.setTypeface(Fonts.lightFont(this));
		convenienceChargeView.setText("");
        fareNoteView = (TextView) findViewById(R.id.textViewEstimateFareNote);
		fareNoteView.setTypeface(Fonts.lightFont(this));
		okButton = (Button)findViewById(R.id.buttonOk);
		okButton.setTypeface(Fonts.semiBoldFont(this));

        // Fare details stay hidden until onDirectionsSuccess shows them and hides the search
        // container.
        fareDetailsLayout.setVisibility(View.GONE);

		((TextView)findViewById(R.id.textViewStart)).setTypeface(Fonts.regularFont(this));
		((TextView)findViewById(R.id.textViewEnd)).setTypeface(Fonts.regularFont(this));

		((TextView)findViewById(R.id.textViewEstimateDistanceText)).setTypeface(Fonts.lightFont(this));
		((TextView)findViewById(R.id.textViewEstimateRideTimeText)).setTypeface(Fonts.lightFont(this));


		titleView.getPaint().setShader(Utils.getTextShader(this, titleView));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				onBackPressed();
            }
        });

		// The same button either confirms a scheduled ride or returns to the caller; its label is
		// chosen once here from the schedule_ride extra.
		if(scheduleRide){
			okButton.setText(getString(R.string.fare_estimate_screen_tv_confirm_ride));
		} else {
			okButton.setText(getString(R.string.fare_estimate_screen_btn_get_ride));
		}

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// submitBooking reads pickupAddress, dropAddress, both LatLngs and region
					// directly, so a null in any of them throws here and is caught just below.
					if(scheduleRide) {
						submitBooking(scheduleRegionId, scheduleTime, scheduleReturnTime);
					} else {
						Intent intent = new Intent();
						if (searchResult != null) {
							intent.putExtra("search_result", new Gson().toJson(searchResult));
						}
						// A non-scheduled OK returns schedule_ride false, which tells this result
						// apart from the scheduled results set in submitBooking.
						intent.putExtra("schedule_ride", false);
						setResult(RESULT_OK, intent);
						GAUtils.logEvent("R ", "Fare Est ", "Get Ride Click ");
						closeScreen();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});


		// INVISIBLE rather than GONE keeps the charge view's space in the layout even when it is
		// not shown.
		if(showFare == 1){
			convenienceChargeView.setVisibility(View.VISIBLE);
		}
		else{
			convenienceChargeView.setVisibility(View.INVISIBLE);
		}

		try {

				// With a drop point already known the estimate is fetched at once; otherwise the
				// drop search list is added into the container, and onPlaceClick continues the
				// flow once a place is picked.
				if(dropLatLng!=null) {
                    fetchFareEstimate(pickupLatLng, pickupAddress, dropLatLng, dropAddress);
				} else {
					Bundle bundle = new Bundle();
					bundle.putInt("search_mode", PlaceSearchListFragment.PlaceSearchMode.DROP.getOrdinal());
					// commitAllowingStateLoss lets the transaction go through even if the activity
					// state has already been saved.
					getSupportFragmentManager().beginTransaction().add(R.id.linearLayoutContainer, PlaceSearchListFragment.newInstance(bundle),
							PlaceSearchListFragment.class.getSimpleName()).commitAllowingStateLoss();
				}

		} catch (Exception e) {
			e.printStackTrace();
		}



		
	}



	/**
	 * Uses the picked place as the drop point, fetching the estimate for it and storing it for the
	 * result intent.
	 */
	@Override
	public void onPlaceClick(SearchResult searchResult, PlaceSearchListFragment.PlaceSearchMode placeSearchMode) {
		try {

			// Data.autoData is a shared global, so this is skipped when it is null; the fields
			// written come from the picked SearchResult.
			if (Data.autoData != null) {
				Data.autoData.setPickupLatLng(searchResult.getLatLng());
				Data.autoData.setServiceMessage(searchResult.getAddress());
				Data.autoData.setNearbyCount(searchResult.getServerId());
			}
            // The estimate is started with the picked place's values directly, so it does not
            // depend on the fields that are assigned just after.
            fetchFareEstimate(pickupLatLng, pickupAddress, searchResult.getLatLng(), searchResult.getAddress());
			dropLatLng = searchResult.getLatLng();
			dropAddress = searchResult.getAddress();
			this.searchResult = searchResult;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Left empty: saving a place has no effect on this screen.
	 */
	@Override
	public void onPlaceSaved(SearchResult searchResult) {

	}

    /**
     * Clears dispatchStatus, builds the API object and its callback the first time, then requests
     * directions and fare for the two points. The callback fills the screen in two steps:
     * onDirectionsSuccess draws the route and clears the fare texts, then onFareEstimateSuccess or
     * onFareRangeSuccess writes them.
     */
    private void fetchFareEstimate(final LatLng startPoint, final String startPointAddress,
                                   final LatLng endPoint, final String endPointAddress){
        try {
			dispatchStatus = 0;
			if(fareEstimateApi == null){
				fareEstimateApi = new ApiFareEstimate(this, new ApiFareEstimate.Callback() {

					@Override
					public void onDirectionsSuccess(ArrayList<JungleApisImpl.DirectionsResult> paths, String distance, String duration,
										   double distanceValue, double durationValue, PromoCoupon selectedCoupon,
										   boolean mapMatchingEnabled) {

						try {
							// Removing the search fragment and swapping the containers switches
							// the screen from search mode to the estimate view.
							Fragment fragVouchInfo = getSupportFragmentManager().findFragmentByTag(PlaceSearchListFragment.class.getSimpleName());
							if (fragVouchInfo != null) {
								getSupportFragmentManager().beginTransaction().remove(fragVouchInfo).commit();
							}
							containerLayout.setVisibility(View.GONE);
							fareDetailsLayout.setVisibility(View.VISIBLE);
							LatLngBounds.Builder bounds = new LatLngBounds.Builder();

							PolylineOptions polylineOptions = new PolylineOptions();
							polylineOptions.width(ASSL.xScale()*5).color(getResources().
									getColor(R.color.google_path_polyline_color)).geodesic(true);

							// Only the first returned path is drawn. An empty list throws here and
							// ends in the catch below, which dismisses the progress dialog.
							List<LatLng> mapPath = paths.get(0).getLatLngs();
							for (int iter=0; iter<mapPath.size(); iter++) {
								polylineOptions.add(mapPath.get(iter));
								bounds.include(mapPath.get(iter));
							}

							// The bounds cover every point of the drawn path before they are
							// handed to MapLatLngBoundsCreator with 100.0.
							LatLngBounds bound = MapLatLngBoundsCreator.createBoundsWithMinDiagonal(bounds, 100.0);

							if (googleMap != null) {
								// clear() drops the previous route and markers, so a second fetch
								// does not leave old drawings behind.
								googleMap.clear();
								googleMap.addPolyline(polylineOptions);
								MarkerOptions markerOptions = new MarkerOptions();
								markerOptions.title(getString(R.string.fare_estimate_screen_tv_start));
								markerOptions.position(startPoint);
								markerOptions.icon(BitmapDescriptorFactory.fromBitmap(CustomMapMarkerCreator.createDrawableMarker(FareEstimateActivity.this, R.drawable.pin_ball_start)));
								googleMap.addMarker(markerOptions);

								MarkerOptions markerOptions2 = new MarkerOptions();
								markerOptions2.title(getString(R.string.fare_estimate_screen_tv_start));
								markerOptions2.position(endPoint);
								markerOptions2.icon(BitmapDescriptorFactory.fromBitmap(CustomMapMarkerCreator.createDrawableMarker(FareEstimateActivity.this, R.drawable.pin_ball_end)));
								googleMap.addMarker(markerOptions2);

								// The bounds update is posted to run 500 ms later instead of being
								// applied right away.
								new Handler().postDelayed(new Runnable() {

									@Override
									public void run() {
										try {
											// Width, height and padding scale with the smaller
											// ASSL factor: with minSize 1.0 they are 660, 240 and
											// 60 px, and with 0.5 they are 330, 120 and 30.
											float minSize = Math.min(ASSL.xScale(), ASSL.yScale());
											googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bound, (int) (55 * 12 * minSize), (int) (20 * 12 * minSize), (int) (5 * 12 * minSize)) /*with padding*/);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}, 500);
							}



							// strip a trailing comma from the shown addresses
							pickupLocationView.setText(startPointAddress);
							// For example "Sector 17," is shown as "Sector 17"; the length check
							// keeps an empty address from failing.
							String text = pickupLocationView.getText().toString();
							if(text.length() > 0 && text.charAt(text.length() - 1) == ','){
								pickupLocationView.setText(text.substring(0, text.length() - 1));
							}

							dropLocationView.setText(endPointAddress);
							text = dropLocationView.getText().toString();
							if(text.length() > 0 && text.charAt(text.length() - 1) == ','){
								dropLocationView.setText(text.substring(0, text.length() - 1));
							}
							estimateTimeView.setText(duration);
							estimateDistanceView.setText(distance);

							// Old fare texts are cleared here so that a new route does not show
							// the previous fare; the fare callbacks fill them in afterwards.
							fareView.setText("");
							convenienceChargeView.setText("");
						} catch (Exception e) {
							e.printStackTrace();
							DialogPopup.dismissProgressDialog();
						}

					}

					@Override
					public void onFareEstimateSuccess(String currencyCode, double fare, double fareValue, String confirmationText,
											   double distance, String distanceText, int status, double convenienceCharge, String eta,
											   double tollCharge) {
						// The status from the fare response is kept in dispatchStatus, which
						// submitBooking later hands to putRegionFareParams.
						dispatchStatus = status;
						fareView.setText(Utils.formatCurrencyAmount(currencyCode, fare));
						// When this preference is 1 the currency code is appended in brackets
						// after the formatted fare.
						if(Prefs.with(FareEstimateActivity.this).getInt("customer_currency_code_with_fare_estimate", 0) == 1){
							fareView.append(" ");
							fareView.append(getString(R.string.fare_estimate_screen_tv_bracket_in_format, currencyCode));
						}
						// A charge of zero or less blanks the view, so showTollCharge then writes
						// its line without a leading newline.
						if(convenienceCharge > 0) {
							convenienceChargeView.setText(getString(R.string.fare_estimate_screen_tv_convenience_charge_colon) +
									" " + Utils.formatCurrencyAmount(currencyCode, convenienceCharge));
						}
						else{
							convenienceChargeView.setText("");
						}
						showTollCharge(currencyCode, tollCharge);
					}

					@Override
					public void onFareRangeSuccess(String currencyCode, String minFare, String maxFare, double convenience, double tollCharge) {
						// The min-max range is written only when the shared city id is 0;
						// otherwise fareView keeps the empty text set by onDirectionsSuccess,
						// though the currency suffix below may still be appended.
						if (Data.autoData.getCityId() == 0) {
							fareView.setText(Utils.formatFareString(currencyCode, minFare) + " - " + Utils.formatFareString(currencyCode, maxFare));
						}
						if(Prefs.with(FareEstimateActivity.this).getInt("customer_currency_code_with_fare_estimate", 0) == 1){
							fareView.append(" ");
							fareView.append(getString(R.string.fare_estimate_screen_tv_bracket_in_format, currencyCode));
						}
						if (convenience > 0) {
							convenienceChargeView.setText(getString(R.string.fare_estimate_screen_tv_convenience_charge_colon) +
									" " + Utils.formatCurrencyAmount(currencyCode, convenience));
						} else {
							convenienceChargeView.setText("");
						}
						showTollCharge(currencyCode, tollCharge);

					}

					@Override
					public void onFareEstimateFailure() {
						dispatchStatus = 0;
					}

					@Override
					public void onRetry() {
						dispatchStatus = 0;
					}

					@Override
					public void onNoRetry() {
						dispatchStatus = 0;
					}

					// A route that cannot be fetched closes the screen through onBackPressed,
					// which still returns any picked place.
					@Override
					public void onDirectionsFailure() {
						onBackPressed();
						dispatchStatus = 0;
					}

				});
			}
			// The request carries the pool mode, region, coupon and the fixed tag "c_fea"; results
			// arrive through the callback above.
			fareEstimateApi.getDirectionsAndComputeFare(startPoint, endPoint, null, poolMode,
					true, region, promoCoupon, null, "c_fea", true,
					false, false, Boolean.FALSE);

        } catch (Exception e) {
            e.printStackTrace();
            // Dismissal is posted to the UI thread so it also works if this method was called from
            // another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogPopup.dismissProgressDialog();
                }
            });
        }
    }

	@Override
	public void onPlaceSearchPre() {

		// Shows a loading dialog while the search fragment resolves a place; onPlaceSearchPost
		// dismisses it.
		DialogPopup.showLoadingDialog(this, getString(R.string.progress_wheel_loading));
	}

	@Override
	public void onPlaceSearchPost() {
		DialogPopup.dismissProgressDialog();
	}

	/**
	 * Left empty: these search list events need no handling on this screen.
	 */
	@Override
	public void onSetLocationOnMapClicked() {

	}

	@Override
	public void onNotifyDataSetChanged(final int newPosition) {

	}

	@Override
	public void onSearchPre() {

	}

	@Override
	public void onSearchPost() {


	}

	@Override
	public void onTextChange(String message) {
	}

	@Override
	public void onActivityResultReceived() {
	}

	/**
	 * overridePendingTransition comes right after finish so the exit uses the left_in/left_out
	 * animations.
	 */
	public void closeScreen(){
		finish();
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	/**
	 * Returns the picked place with avoid_ride_action true, so the caller can take the place
	 * without starting a ride. With no picked place, no result is set and the caller gets
	 * RESULT_CANCELED.
	 */
	@Override
	public void onBackPressed() {
		if(searchResult != null) {
			Intent intent = new Intent();
			intent.putExtra("search_result", new Gson().toJson(searchResult));
			intent.putExtra("avoid_ride_action", true);
			setResult(RESULT_OK, intent);
		}
		closeScreen();

	}

	/**
	 * Books a scheduled ride in one of two ways, chosen by the schedule_dispatch_instantly
	 * preference, and closes the screen once the ride is booked or handed off.
	 */
	private void submitBooking(final int regionId, String scheduleTime, String scheduleReturnTime) {
		final Prefs prefs = Prefs.with(this);
		// dispatch through the API right away, otherwise hand the ride to the scheduling service
		if(prefs.getInt("schedule_dispatch_instantly", ScheduleDispatchValues.NORMAL.getType()) ==
				ScheduleDispatchValues.NORMAL.getType()) {
			HashMap<String, String> params = new HashMap<>();
			params.put("region_id", regionId + "");
			// Both times are turned from local time to UTC with DateOperations.localToUTC;
			// return_time is sent only when a return time was given.
			params.put("pickup_time", DateOperations.localToUTC(scheduleTime));
			if(scheduleReturnTime != null){
				params.put("return_time", DateOperations.localToUTC(scheduleReturnTime));
			}

			params.put("latitude", String.valueOf(pickupLatLng.latitude));
			params.put("longitude", String.valueOf(pickupLatLng.longitude));
			// An address equal to "Unnamed", ignoring case, is sent as an empty string; a null
			// address throws here.
			if (!pickupAddress.equalsIgnoreCase("Unnamed")) {
				params.put("pickup_location_address", pickupAddress);
			} else {
				params.put("pickup_location_address", "");
			}
			if (!dropAddress.equalsIgnoreCase("Unnamed")) {
				params.put("drop_location_address", dropAddress);
			} else {
				params.put("drop_location_address", "");
			}
			params.put("op_drop_latitude", String.valueOf(dropLatLng.latitude));
			params.put("op_drop_longitude", String.valueOf(dropLatLng.longitude));
			params.put("vehicle_type", String.valueOf(region.getVehicleType()));
			if(Data.autoData.getSelectedPackage()!=null) {
				params.put("package_id", String.valueOf(Data.autoData.getSelectedPackage().getPackageId()));
			}
			params.put("preferred_payment_mode", Data.autoData.getPaymentOption()+"");

            // Shared ride fields and the region fare fields, including dispatchStatus, are added
            // to the same params map before the request is sent.
            HomeActivity.putCommonRideParams(this, params, null);
            HomeActivity.putRegionFareParams(this, params, null, region, dispatchStatus);
			// showLoader(false) is applied to the request object before it is executed.
			ApiCommon<FeedCommonResponse> apiCommon = new ApiCommon<FeedCommonResponse>(FareEstimateActivity.this).showLoader(false);
			apiCommon.execute(params, ApiName.SCHEDULE_RIDE, new APICommonCallback<FeedCommonResponse>() {
				@Override
				public boolean onError(FeedCommonResponse feedCommonResponse, String message, int flag) {
					return false;
				}

				@Override
				public void onSuccess(final FeedCommonResponse feedCommonResponse, String message, int flag) {

					// The result is only set after the user dismisses the success dialog, so the
					// screen stays open until then.
					DialogPopup.showSimpleDialog(FareEstimateActivity.this, "",
							getString(R.string.fare_estimate_screen_alert_booking_scheduled_successfully), new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent();
									// The result carries all original Intent extras plus
									// search_result and schedule_ride true.
									intent.putExtras(getIntent());
									if (searchResult != null) {
										intent.putExtra("search_result", new Gson().toJson(searchResult));
									}
									intent.putExtra("schedule_ride", true);
									setResult(RESULT_OK, intent);
									GAUtils.logEvent("R ", "Fare Est ", "Get Ride Click ");
									closeScreen();
								}
							});
				}
			});
		} else {
			// Starts from a copy of the launching Intent's extras, then adds the booking fields
			// the service needs.
			Intent intent = new Intent();
			intent.putExtras(getIntent());
			intent.putExtra("vehicle_type", region.getVehicleType());
			intent.putExtra("preferred_payment_mode", Data.autoData.getPaymentOption());
			if(Data.autoData.getSelectedPackage()!=null) {
				intent.putExtra("package_id", Data.autoData.getSelectedPackage().getPackageId());
			}
			intent.putExtra("customer_note", "");
			if (searchResult != null) {
				intent.putExtra("search_result", new Gson().toJson(searchResult));
			}
			intent.putExtra("schedule_ride", true);

            // These calls add to one copy of the intent extras, and that same Bundle is the one
            // enqueued below.
            Bundle extras = intent.getExtras();
            HomeActivity.putCommonRideParams(this, null, extras);
            HomeActivity.putRegionFareParams(this, null, extras, region, dispatchStatus);

			// The service gets the bundle holding the common and region fare params, while the
			// result intent gets the extras added before getExtras was called.
			ScheduleRideIntentService.enqueue(this, extras);
			setResult(RESULT_OK, intent);
			closeScreen();
		}

	}

	/**
	 * Adds a toll line after any convenience text already written, with a newline between them.
	 * For example "Convenience charge: 10" plus a toll of 25 gives two lines; a toll of zero or
	 * less adds nothing. Callers must write the convenience text first.
	 */
	public void showTollCharge(String currencyCode, double tollCharge){
		if(tollCharge > 0) {
			if(convenienceChargeView.getText().length() > 0) {
				convenienceChargeView.append("\n");
			}
			convenienceChargeView.append(getString(R.string.fare_estimate_screen_tv_expected_toll_charge) +
					" " + Utils.formatCurrencyAmount(currencyCode, tollCharge));
		}
	}

	@Override
	protected void onDestroy() {
		// Views are released through ASSL before super.onDestroy runs.
		ASSL.releaseViews(rootLayout);
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
        // Runs on every resume, so the access token check also happens when the user comes back to
        // this screen.
        HomeActivity.checkForAccessTokenChange(this);
	}
}
