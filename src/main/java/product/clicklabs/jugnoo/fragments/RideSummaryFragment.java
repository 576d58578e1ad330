/*
 * Shows the summary of one finished or cancelled ride: a non-interactive map with pickup and drop
 * markers and a route, the driver, ride times, a fare breakdown, the payment sources, the taxes
 * and a set of help buttons. onCreateView binds every view, reads the arguments and then gets ride
 * data from one of three places: the JSON passed in the arguments, Data.autoData when the
 * engagement id is -1, or a ride-summary API call by engagement id. Every path ends in
 * populateViews, which also starts initMap. The map callback then draws markers and, when a drop
 * point exists, asks ApiFareEstimate for directions so it can draw the route. endRideData, map and
 * fareEstimate are the state that these steps share.
 */
package product.clicklabs.jugnoo.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.sydedex.ChatByUniqueIdAttributes;
import com.sydedex.HippoConfig;
import com.mimevo.feed.models.FeedCommonResponse;
import com.mimevo.feed.ui.api.APICommonCallback;
import com.mimevo.feed.ui.api.ApiCommon;
import com.mimevo.feed.ui.api.ApiName;
import com.mimevo.utils.CustomRatingBar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RoundedCornersTransformation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.RideTransactionsActivity;
import product.clicklabs.jugnoo.adapters.EndRideDiscountsAdapter;
import product.clicklabs.jugnoo.apis.ApiFareEstimate;
import product.clicklabs.jugnoo.apis.ApiGetRideSummary;
import product.clicklabs.jugnoo.datastructure.DiscountType;
import product.clicklabs.jugnoo.datastructure.EndRideData;
import product.clicklabs.jugnoo.datastructure.EngagementStatus;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.directions.JungleApisImpl;
import product.clicklabs.jugnoo.fixedRoute.BookingActivity;
import product.clicklabs.jugnoo.history.HistoryActivity;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.models.VehicleTypeValue;
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;
import product.clicklabs.jugnoo.support.SupportActivity;
import product.clicklabs.jugnoo.support.SupportMailActivity;
import product.clicklabs.jugnoo.support.TransactionUtils;
import product.clicklabs.jugnoo.support.models.ShowPanelResponse;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.CustomMapMarkerCreator;
import product.clicklabs.jugnoo.utils.DateOperations;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.MapLatLngBoundsCreator;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.wallet.WalletCore;
import product.clicklabs.jugnoo.white.R;

/**
 * View references for the summary screen, all bound once in onCreateView; populateViews then
 * toggles their visibility and text from endRideData.
 */
@SuppressLint("ValidFragment")
public class RideSummaryFragment extends Fragment {

	private final String TAG = RideSummaryFragment.class.getSimpleName();

	/**
	 * The inflated layout; populateViews and scrollToBottom look up separators and the bottom
	 * marker view through it, so it must be set before either runs.
	 */
	private View rootView;
	/**
	 * The host captured in onCreateView; it is null before that, and the marker, dialog, font and
	 * API helpers below all read it.
	 */
	private FragmentActivity activity;

	RelativeLayout rootLayout;

	/**
	 * Set only in setupMap when the async map callback fires; addStartMarker and animateToBounds
	 * use it without a null check of their own.
	 */
	private GoogleMap map;

	ImageView autoIcon, driverIcon;
	private TextView driverName, driverCarNumber,dateTimeText;
	private CustomRatingBar ratingBar;
	TextView startLocationValue, endLocationValue, startTimeValue, endTimeValue;
	TextView fareValue, tollChargeValue, finalFareValue, driverTipValue, mivevexCashValue,
			paytmValue, mobikwikValue, freeChargeValue, razorpayLabel, razorpayValue, mpesaValue, taxNetLabel, taxNetValue, taxNet2Label,
			taxNet2Value, corporateValue, corporateLabel, posValue, posLabel, toBePaidValue, baseFareLabel, baseFareValue,
			distanceValue, timeLabel, timeValue, waitTimeValue, fareFactorValue, luggageChargeValue,luggageNewValue, convenienceChargeValue,includeTollText,
			serviceFareValue;
	RelativeLayout fareLayout,luggageNewLayout;
	RelativeLayout  tollChargeLayout, luggageChargeLayout, convenienceChargeLayout,
			mivevexCashLayout, paytmLayout, mobikwikLayout, freeChargeLayout, mpesaLayout, razorpayLayout, corporateLayout,taxNetLayout,taxNet2Layout,
			posLayout,waitTimeLayout,toBePaidLayout,finalFareLayout,driverTipLayout,serviceFareLayout;
	RelativeLayout rideSummaryLayout;
	LinearLayout rideDetailLayout,timeLayout,fareComponentsLayout;
	private LinearLayout fareDetailsLayout;

	private RelativeLayout receiptLayout;
	ScrollView scrollView;
	private TextView totalAmountValue;
	private TextView fareDetailsLabel, helpLabel;
	private Button okButton, sendInvoiceButton, callUsButton, ticketSupportButton;

	NonScrollListView discountsListView, geofenceChargesListView, stripeTxnsListView;
	EndRideDiscountsAdapter discountsAdapter, geofenceChargesAdapter, stripeTxnsAdapter;

	/**
	 * The ride being shown: decoded from the arguments, taken from Data.autoData, or filled by
	 * loadRideSummary; populateViews does nothing while it is null.
	 */
	EndRideData endRideData = null;
	/**
	 * Issue-panel items that only the API path in loadRideSummary fills; on the other paths it
	 * stays null when it is handed to the ride-issues screen.
	 */
	ArrayList<ShowPanelResponse.Item> panelItems;
	/**
	 * Replaced by readArguments, where -1 means that no id was passed and the ride in
	 * Data.autoData should be shown.
	 */
	private int engagementId = 0;
	private boolean rideCancelled;
	/**
	 * Passed on to the ride-summary API and the issues screen; readArguments defaults it to the
	 * ENDED engagement status ordinal.
	 */
	private int autosStatus;
	private TextView summaryText;

	/**
	 * Builds the fragment with its arguments; endRideData goes in as a Gson JSON string under
	 * endRideData, and when it is null that key is left out, so readArguments later sees its "{}"
	 * default and keeps endRideData null.
	 */
	public static RideSummaryFragment newInstance(int engagementId, EndRideData endRideData, boolean rideCancelled, int autosStatus){
		RideSummaryFragment rideSummaryFragment = new RideSummaryFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("engagement_id", engagementId);
		bundle.putBoolean("rideCancelled", rideCancelled);
		bundle.putInt("autosStatus", autosStatus);
		if (endRideData != null) {
			Gson gson = new Gson();
			String endRideDataStr = gson.toJson(endRideData, EndRideData.class);
			bundle.putString("endRideData", endRideDataStr);
		}
		rideSummaryFragment.setArguments(bundle);
		return rideSummaryFragment;
	}


	/**
	 * Starts the async map load only when the layout holds a child map fragment with the mapLite
	 * id; otherwise no markers or route are drawn and the rest of the summary still fills in.
	 */
	private void initMap(){
		if (getChildFragmentManager().findFragmentById(R.id.mapLite) != null) {
			((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapLite))
					.getMapAsync(this::setupMap);
		}
	}

	/**
	 * Map callback: it styles the map, turns off every gesture and control so the map acts as a
	 * static preview, and then draws the ride. Pickup and drop points count only when they are
	 * non-null and not exactly (0, 0), which is treated as no location.
	 */
	private void setupMap(GoogleMap googleMap){
		map = googleMap;
		if (map != null) {
			// Loads the JSON map style from a raw resource; this needs activity, which
			// onCreateView has already set.
			map.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.map_style_json_new));
			map.getUiSettings().setAllGesturesEnabled(false);
			map.getUiSettings().setZoomControlsEnabled(false);
			map.getUiSettings().setTiltGesturesEnabled(false);
			map.getUiSettings().setMyLocationButtonEnabled(false);
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

			// Every marker tap is routed to onMarkerClick, which consumes it.
			map.setOnMarkerClickListener(marker -> onMarkerClick(marker));

			// Nothing is drawn unless the pickup point is usable, so a ride without pickup
			// coordinates leaves a blank styled map.
			if (endRideData != null && endRideData.getPickupLatLng() != null &&
					!endRideData.getPickupLatLng().equals(new LatLng(0, 0))) {
				addStartMarker(endRideData.getPickupLatLng());

				// The drop marker is drawn here right away; if a route arrives later, fetchRoute
				// clears the map and draws both markers again, so they are not duplicated.
				if (endRideData.getDropLatLng() != null && !endRideData.getDropLatLng().equals(new LatLng(0, 0)))  {



					MarkerOptions markerOptions = new MarkerOptions();
					markerOptions.title(getString(R.string.ride_summary_screen_tv_start));
					markerOptions.position(endRideData.getDropLatLng());
					markerOptions.icon(BitmapDescriptorFactory.fromBitmap(CustomMapMarkerCreator.createScaledDrawableMarker(activity, R.drawable.ic_drop_location_red, 28, 35)));
					map.addMarker(markerOptions);
				}


				// An immediate camera on the pickup at zoom 12, so the map shows something before
				// the delayed bounds animation runs.
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(endRideData.getPickupLatLng(), 12));

				// With a drop point the final framing comes from the route callback; without one,
				// bounds around the single pickup point are widened by the helper's minimum
				// diagonal of 100 so that the zoom does not collapse onto one point.
				if (endRideData.getDropLatLng() != null && !endRideData.getDropLatLng().equals(new LatLng(0, 0)))  {
					fetchRoute(endRideData.getPickupLatLng(), endRideData.getDropLatLng());
				}
				else{
					LatLngBounds.Builder builder = new LatLngBounds.Builder();
					builder.include(endRideData.getPickupLatLng());
					zoomToBounds(MapLatLngBoundsCreator.createBoundsWithMinDiagonal(builder, 100));
				}

			}
		}
	}


	/**
	 * Asks the server to email the invoice for engagementId, with the loader shown while the
	 * request is in flight.
	 */
	private void sendInvoice() {
		HashMap<String, String> params = new HashMap<>();
		params.put("engagement_id", String.valueOf(engagementId));

		new ApiCommon<FeedCommonResponse>(activity)
				.showLoader(true)
				.execute(params, ApiName.SEND_EMAIL_INVOICE, new APICommonCallback<FeedCommonResponse>() {
					@Override
					public boolean onError(FeedCommonResponse feedCommonResponse, String message, int flag) {
						return false;
					}

					@Override
					public void onSuccess(FeedCommonResponse feedCommonResponse, String message, int flag) {
						// Shows the server's message in a simple dialog; its click listener does
						// nothing more than let the dialog be dismissed.
						DialogPopup.showSimpleDialog(activity, "", message, new View.OnClickListener() {
							@Override
							public void onClick(View v) {


							}
						});
					}
				});
	}

	/**
	 * Sets the toolbar title to the ride-summary string for the three host types that expose a
	 * title setter; any other host keeps its title. It also runs again from onHiddenChanged,
	 * because a shown fragment may follow one that changed the title.
	 */
	private void updateTitle(){
		if(activity instanceof RideTransactionsActivity) {

			((RideTransactionsActivity)activity).setToolbarTitle(activity.getResources().getString(R.string.ride_summary_screen_tv_ride_summary));

		}else if(activity instanceof SupportActivity) {

			((SupportActivity)activity).setTitleText(activity.getResources().getString(R.string.ride_summary_screen_tv_ride_summary));

		}else if(activity instanceof HistoryActivity) {

			((HistoryActivity)activity).setToolbarTitle(activity.getResources().getString(R.string.ride_summary_screen_tv_ride_summary));

		}
	}

	/**
	 * Asks ApiFareEstimate for directions between start and end and, in onDirectionsSuccess, draws
	 * the route and the markers and frames both. The other callbacks are empty, so a failure
	 * leaves the markers from setupMap and the pickup-centred camera in place.
	 */
	private void fetchRoute(final LatLng start, final LatLng end) {
		try {
			// The estimator is created once and kept in fareEstimate, so a repeat call reuses the
			// same callback instead of building a new one.
			if(fareEstimate ==  null){
				fareEstimate = new ApiFareEstimate(activity, new ApiFareEstimate.Callback() {
					@Override
					public void onFareEstimateSuccess(String BandName, double startLatitude, double startLongitude, String startAddress, double destLatitude, String destAddress, int travelTimeMin, double travelDistance, String meterFareNew, double estimateFareNew) {

					}

					@Override
					public void onDirectionsSuccess(ArrayList<JungleApisImpl.DirectionsResult> results, String startAddress, String endAddress, double travelTimeMinutes, double distance, PromoCoupon promoCoupon, boolean vehicleIconSet) {
						try {

							LatLngBounds.Builder builder = new LatLngBounds.Builder();

							PolylineOptions rectOptions = new PolylineOptions();
							// The polyline width scales with the ASSL x factor: 5f at a factor of
							// 1.0, or 2.5f at 0.5.
							rectOptions.width(5f * ASSL.xScale()).color(getResources().getColor(R.color.theme_color)).geodesic(true);
							// Only the first directions result is drawn; an empty result list
							// throws here and is caught below.
							List<LatLng> list = results.get(0).getLatLngs();
							for (int z = 0; z < list.size(); z++) {
								LatLng point = list.get(z);
								rectOptions.add(point);

								// Every route point also widens the bounds, so the camera later
								// frames the whole path rather than just its two ends.
								builder.include(point);
							}

							// The same minimum-diagonal helper as in setupMap keeps a very short
							// route from zooming in too far.
							LatLngBounds bounds = MapLatLngBoundsCreator.createBoundsWithMinDiagonal(builder, 100);

							if (map != null) {
								// Clearing removes the markers setupMap added, so the start and
								// drop markers are drawn again after the polyline.
								map.clear();

								map.addPolyline(rectOptions);

								addStartMarker(start);

								MarkerOptions markerOptions = new MarkerOptions();
								markerOptions.title(getString(R.string.ride_summary_screen_tv_start));
								markerOptions.position(end);
								markerOptions.icon(BitmapDescriptorFactory.fromBitmap(CustomMapMarkerCreator.createScaledDrawableMarker(activity, R.drawable.ic_drop_location_red, 28, 35)));
								map.addMarker(markerOptions);


								zoomToBounds(bounds);
							}
						} catch (Exception e) {
							// Any error while drawing also dismisses a progress dialog, in case
							// the directions call left one open.
							e.printStackTrace();
							DialogPopup.dismissProgressDialog();
						}
					}

					@Override
					public void onFareRangeSuccess(String meterFare, String eta, String surrgeText, double surgeFactor, double poolDistance) {

					}

					@Override
					public void onNoRetry() {

					}

					@Override
					public void onRetry() {

					}

					@Override
					public void onFareEstimateFailure() {

					}

					@Override
					public void onDirectionsFailure() {

					}
				});
			}
			// The remaining arguments are passed exactly as the directions-only ride-details call
			// in ApiFareEstimate expects them; change them only together with that class.
			fareEstimate.getDirectionsAndComputeFare(start, end, null, 0, false, null, null,
					null, "c_ride_details", false, true, false, false);
		} catch (Exception e) {
			// If setting up the request throws, the progress dialog is dismissed on the UI thread,
			// because this catch may run off it.
			e.printStackTrace();
			activity.runOnUiThread(DialogPopup::dismissProgressDialog);
		}
	}


	/**
	 * Lazily created by fetchRoute and reused on later calls.
	 */
	private ApiFareEstimate fareEstimate;
	/**
	 * Defers the camera animation by 500 ms on the calling thread's looper; both callers run on
	 * the main thread from map or API callbacks.
	 */
	private void zoomToBounds(final LatLngBounds bounds) {
		new Handler().postDelayed(() -> animateToBounds(bounds), 500);
	}

	/**
	 * Animates the camera to the bounds, with pixel values scaled by the smaller of the two ASSL
	 * factors: a factor of 1.0 gives 660, 240 and 60, and a factor of 0.5 gives 330, 120 and 30.
	 * Errors are only logged, so a bad bounds value leaves the camera where it was.
	 */
	private void animateToBounds(LatLngBounds bounds) {
		try {
			float factorRequired = Math.min(ASSL.xScale(), ASSL.yScale());
			int topPadding = (int) (factorRequired * 60), bottomPadding = (int) (factorRequired * 240), leftPadding = (int) (factorRequired * 660);
			CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, leftPadding, bottomPadding, topPadding);
			map.animateCamera(cu);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Adds the pickup marker as a 40x40 scaled blue dot; map must already be set, as it is on both
	 * call paths.
	 */
	private void addStartMarker(LatLng startLatLng) {
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.title(getString(R.string.ride_summary_screen_tv_start));
		markerOptions.position(startLatLng);
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(CustomMapMarkerCreator.createScaledDrawableMarker(activity, R.drawable.circle_blue_pickup_location_point, 40, 40)));
		map.addMarker(markerOptions);
	}

	/**
	 * Returning true tells the Maps SDK that the tap was handled, so the default info window and
	 * camera move do not happen.
	 */
	private static boolean onMarkerClick(Marker marker) {
		return true;
	}

	/**
	 * Binds all views, wires the buttons, decides which ride data to show and sets the help label
	 * and title. Any exception in the whole sequence falls back to the superclass view instead of
	 * rootView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			rootView = inflater.inflate(R.layout.fragment_ride_summary, container, false);
			activity = getActivity();
			rootLayout = (RelativeLayout) rootView.findViewById(R.id.relative);
			// Lays out the root layout for the ASSL scaling helper against a 720x1134 design size
			// before the other views are read.
			new ASSL(activity, rootLayout, 1134, 720, false);
			// Arguments must be read before the data-source choice further down, which relies on
			// engagementId and endRideData.
			readArguments();
			fareLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutFare);
			driverTipLayout  = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutDriverTip);
			tollChargeLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutTollCharge);
			serviceFareLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutServiceFare);
			rideSummaryLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutRideSummary);
			// Hidden until populateViews has data, so a slow API load shows no half-filled
			// summary.
			rideSummaryLayout.setVisibility(View.GONE);
			scrollView = rootView.findViewById(R.id.svRideDetails);
			autoIcon = (ImageView) rootView.findViewById(R.id.imageViewEndRideAutoIcon);
			driverName = (TextView) rootView.findViewById(R.id.textViewEndRideDriverName);
			driverName.setTypeface(Fonts.mediumFont(activity), Typeface.BOLD);
			driverCarNumber = (TextView) rootView.findViewById(R.id.textViewEndRideDriverCarNumber);
			driverCarNumber.setTypeface(Fonts.regularFont(activity), Typeface.BOLD);
			dateTimeText = rootView.findViewById(R.id.tvDateTime);
			dateTimeText.setTypeface(Fonts.regularFont(activity), Typeface.BOLD);
			startLocationValue = (TextView) rootView.findViewById(R.id.textViewEndRideStartLocationValue);
			fareDetailsLabel = rootView.findViewById(R.id.tvFareDetails);
			totalAmountValue = rootView.findViewById(R.id.tvTotalAmount);
			fareDetailsLayout = rootView.findViewById(R.id.llFareDetails);
			receiptLayout = rootView.findViewById(R.id.rlReceipt);


			startLocationValue.setTypeface(Fonts.regularFont(activity));
			endLocationValue = (TextView) rootView.findViewById(R.id.textViewEndRideEndLocationValue);
			endLocationValue.setTypeface(Fonts.regularFont(activity));
			startTimeValue = (TextView) rootView.findViewById(R.id.textViewEndRideStartTimeValue);
			startTimeValue.setTypeface(Fonts.regularFont(activity));
			endTimeValue = (TextView) rootView.findViewById(R.id.textViewEndRideEndTimeValue);
			endTimeValue.setTypeface(Fonts.regularFont(activity));
			fareValue = (TextView) rootView.findViewById(R.id.textViewEndRideFareValue);
			driverTipValue = (TextView) rootView.findViewById(R.id.textViewDriverTipValue);
			driverTipValue.setTypeface(Fonts.regularFont(activity));
			fareValue.setTypeface(Fonts.regularFont(activity));
			tollChargeValue = (TextView) rootView.findViewById(R.id.textViewEndTollChargeValue);
			tollChargeValue.setTypeface(Fonts.regularFont(activity));
			finalFareValue = (TextView) rootView.findViewById(R.id.textViewEndRideFinalFareValue);
			finalFareValue.setTypeface(Fonts.regularFont(activity));
			mivevexCashValue = (TextView) rootView.findViewById(R.id.textViewEndRideMivevexCashValue);
			mivevexCashValue.setTypeface(Fonts.regularFont(activity));
			paytmValue = (TextView) rootView.findViewById(R.id.textViewEndRidePaytmValue);
			paytmValue.setTypeface(Fonts.regularFont(activity));
			mobikwikValue = (TextView) rootView.findViewById(R.id.textViewEndRideMobikwikValue);
			mobikwikValue.setTypeface(Fonts.regularFont(activity));
			freeChargeValue = (TextView) rootView.findViewById(R.id.textViewEndRideFreeChargeValue);
			freeChargeValue.setTypeface(Fonts.regularFont(activity));
			mpesaValue = (TextView) rootView.findViewById(R.id.textViewEndRideMpesaValue);
			mpesaValue.setTypeface(Fonts.regularFont(activity));
			razorpayLabel = (TextView)rootView.findViewById(R.id.tvEndRideRazorpay);
			razorpayLabel.setTypeface(Fonts.regularFont(activity));

			corporateLabel = (TextView)rootView.findViewById(R.id.tvEndRideCorporate);
			corporateLabel.setTypeface(Fonts.regularFont(activity));

			corporateValue = (TextView)rootView.findViewById(R.id.tvEndRideCorporateValue);
			corporateValue.setTypeface(Fonts.regularFont(activity));

			posLabel = (TextView)rootView.findViewById(R.id.tvEndRidePOS);
			posLabel.setTypeface(Fonts.regularFont(activity));

			posValue = (TextView)rootView.findViewById(R.id.tvEndRidePOSValue);
			posValue.setTypeface(Fonts.regularFont(activity));

			taxNetLabel = (TextView)rootView.findViewById(R.id.tvEndRideTaxNet);
			taxNetLabel.setTypeface(Fonts.regularFont(activity));
			razorpayValue = (TextView)rootView.findViewById(R.id.tvEndRideRazorpayValue);
			razorpayValue.setTypeface(Fonts.regularFont(activity));
			taxNetValue = (TextView)rootView.findViewById(R.id.tvEndRideTaxNetValue);
			taxNetValue.setTypeface(Fonts.regularFont(activity));
			taxNet2Label = (TextView)rootView.findViewById(R.id.tvEndRideTaxNet2);
			taxNet2Label.setTypeface(Fonts.regularFont(activity));
			taxNet2Value = (TextView)rootView.findViewById(R.id.tvEndRideTaxNetValue2);
			taxNet2Value.setTypeface(Fonts.regularFont(activity));

			toBePaidValue = (TextView) rootView.findViewById(R.id.textViewEndRideToBePaidValue);
			toBePaidValue.setTypeface(Fonts.mediumFont(activity), Typeface.BOLD);
			baseFareLabel = (TextView) rootView.findViewById(R.id.textViewEndRideBaseFare);
			baseFareValue = (TextView) rootView.findViewById(R.id.textViewEndRideBaseFareValue);
			baseFareValue.setTypeface(Fonts.mediumFont(activity), Typeface.BOLD);
			distanceValue = (TextView) rootView.findViewById(R.id.textViewEndRideDistanceValue);
			distanceValue.setTypeface(Fonts.mediumFont(activity), Typeface.BOLD);
			timeLabel = (TextView) rootView.findViewById(R.id.textViewEndRideTime);
			timeLabel.setTypeface(Fonts.regularFont(activity));
			timeValue = (TextView) rootView.findViewById(R.id.textViewEndRideTimeValue);
			timeValue.setTypeface(Fonts.mediumFont(activity), Typeface.BOLD);

			waitTimeValue = (TextView) rootView.findViewById(R.id.textViewEndRideWaitTimeValue);
			waitTimeValue.setTypeface(Fonts.mediumFont(activity), Typeface.BOLD);
			fareFactorValue = (TextView) rootView.findViewById(R.id.textViewEndRideFareFactorValue);
			fareFactorValue.setTypeface(Fonts.regularFont(activity));

			includeTollText = rootView.findViewById(R.id.tvIncludeToll);
			includeTollText.setTypeface(Fonts.mediumFont(activity));

			serviceFareValue = (TextView) rootView.findViewById(R.id.textViewEndServiceFareValue);
			serviceFareValue.setTypeface(Fonts.regularFont(activity));

			luggageChargeLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutLuggageCharge);
			convenienceChargeLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutConvenienceCharge);
			mivevexCashLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutPaidUsingMivevexCash);
			paytmLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutPaidUsingPaytm);
			mobikwikLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutPaidUsingMobikwik);
			freeChargeLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutPaidUsingFreeCharge);
			mpesaLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutPaidUsingMpesa);
			razorpayLayout =  (RelativeLayout)rootView.findViewById(R.id.rlPaidUsingRazorpay);
			corporateLayout =  (RelativeLayout)rootView.findViewById(R.id.rlPaidUsingCorporate);
			posLayout =  (RelativeLayout)rootView.findViewById(R.id.rlPaidUsingPOS);
			taxNetLayout = (RelativeLayout) rootView.findViewById(R.id.rlTaxNet);
			taxNet2Layout = (RelativeLayout) rootView.findViewById(R.id.rlTaxNet2);
			timeLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutEndRideTime);
			waitTimeLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutEndRideWaitTime);
			driverIcon = (ImageView) rootView.findViewById(R.id.imageViewEndRideDriverIcon);
			rideDetailLayout = (LinearLayout)rootView.findViewById(R.id.linearLayoutRideDetail);
			finalFareLayout = (RelativeLayout)rootView.findViewById(R.id.relativeLayoutFinalFare);
			fareComponentsLayout = rootView.findViewById(R.id.llFareComponents);
			toBePaidLayout =  rootView.findViewById(R.id.rlToBePaid);
			helpLabel = rootView.findViewById(R.id.tvHelp);
			luggageChargeValue = (TextView) rootView.findViewById(R.id.textViewEndRideLuggageChargeValue);
			luggageChargeValue.setTypeface(Fonts.regularFont(activity));
			convenienceChargeValue = (TextView) rootView.findViewById(R.id.textViewEndRideConvenienceChargeValue);
			convenienceChargeValue.setTypeface(Fonts.regularFont(activity));

			discountsListView = rootView.findViewById(R.id.listViewEndRideDiscounts);
			// The same adapter class backs three lists: the discounts adapter is built with true,
			// the geofence-charge and card-transaction adapters with false.
			discountsAdapter = new EndRideDiscountsAdapter(activity, true);
			discountsListView.setAdapter(discountsAdapter);
			geofenceChargesListView = rootView.findViewById(R.id.listViewEndRideGeofenceCharges);
			geofenceChargesAdapter = new EndRideDiscountsAdapter(activity, false);
			geofenceChargesListView.setAdapter(geofenceChargesAdapter);

			stripeTxnsListView = rootView.findViewById(R.id.listViewStripeTxns);
			stripeTxnsAdapter = new EndRideDiscountsAdapter(activity, false);
			stripeTxnsListView.setAdapter(stripeTxnsAdapter);

			okButton = (Button) rootView.findViewById(R.id.buttonEndRideOk);
			okButton.setTypeface(Fonts.regularFont(activity));

			sendInvoiceButton = rootView.findViewById(R.id.btnSendInvoice);
			sendInvoiceButton.setTypeface(Fonts.regularFont(activity));

			callUsButton = rootView.findViewById(R.id.btnCallus);
			callUsButton.setTypeface(Fonts.regularFont(activity));

			ticketSupportButton = rootView.findViewById(R.id.buttonEndRideTicketSupport);
			ticketSupportButton.setTypeface(Fonts.regularFont(activity));

			luggageNewLayout = rootView.findViewById(R.id.rlLuggageChargesNew);
			luggageNewValue = rootView.findViewById(R.id.tvLuggageChargesNewValue);

			TextView labelTextView = (TextView) rootView.findViewById(R.id.textViewEndRideStartLocation);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndRideEndLocation);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			summaryText = rootView.findViewById(R.id.textViewEndRideSummary);
			ratingBar = rootView.findViewById(R.id.crbRating);

			summaryText.setTypeface(Fonts.mediumFont(activity));
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndRideFare);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndRideDriverTip);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndRideLuggageCharge);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndRideConvenienceCharge);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndServiceFare);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndTollCharge);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndRideFinalFare);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndRideMivevexCash);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			// The wallet label is built from a format string with the short app name inserted.
			labelTextView.setText(getString(R.string.ride_summary_screen_tv_mivevex_cash, getString(R.string.app_name_short)));
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndRidePaytm);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndRideMobikwik);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndRideFreeCharge);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndRideToBePaid);
			labelTextView.setTypeface(Fonts.mediumFont(activity), Typeface.BOLD);
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndRideBaseFare);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndRideDistance);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndRideTime);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			labelTextView = (TextView) rootView.findViewById(R.id.textViewEndRideWaitTime);
			labelTextView.setTypeface(Fonts.regularFont(activity));
			helpLabel.setTypeface(Fonts.mediumFont(activity), Typeface.BOLD);
			totalAmountValue.setTypeface(Fonts.mediumFont(activity), Typeface.BOLD);
			fareDetailsLabel.setTypeface(Fonts.mediumFont(activity), Typeface.BOLD);
			// Tapping the fare-details header expands or collapses the breakdown through
			// toggleFareDetails.
			fareDetailsLabel.setOnClickListener(this::toggleFareDetails);

			// Help action for the two booking-history hosts. Chat is tried first, then email
			// support, then the ride-issues screen inside RideTransactionsActivity; any other host
			// simply goes back.
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {


					if(activity instanceof RideTransactionsActivity || activity instanceof BookingActivity){

						if(Data.isFuguSupportEnabled()){

							try {
								// A ride with its own chat transaction id opens that ride's chat,
								// keyed by the user id, channel and tags. Without one the general
								// chat opens. If endRideData is still null because the API has not
								// answered, the exception lands in the catch and a toast appears.
								if (!TextUtils.isEmpty(endRideData.getChatTransactionId())) {
									ChatByUniqueIdAttributes chatByUniqueIdAttributes =
											new ChatByUniqueIdAttributes.Builder()
													.setTransactionId(endRideData.getChatTransactionId())
													.setUserUniqueKey(String.valueOf(Data.buildCaptureUserData().getUserId()))
													.setChannelName(endRideData.getChatChannelName())
													.setTags(endRideData.getChatTags())
													.build();

									HippoConfig.getInstance().openChatByUniqueId(requireActivity(), chatByUniqueIdAttributes);
								} else {
									HippoConfig.getInstance().openChat(activity, Long.valueOf(Data.getRefreshIntervalD()));
								}
							} catch (Exception e) {
								e.printStackTrace();
								Utils.showToast(activity, activity.getString(R.string.alert_something_went_wrong));
							}

						}
						else if(Data.hasMenuTag(MenuInfoTags.EMAIL_SUPPORT)) {
							// Only reached when chat support is off and the EMAIL_SUPPORT menu tag
							// is present.
							activity.startActivity(new Intent(activity, SupportMailActivity.class));
						}
						else if (activity instanceof RideTransactionsActivity) {
							// Opens the issue list in the activity's container with the
							// engagement, the ride data, the panel items and the status;
							// panelItems is non-null only after an API load.
							TransactionUtils transactionUtils = new TransactionUtils();
							transactionUtils.showRideIssuesScreen(activity, ((RideTransactionsActivity) activity).getContainerLayout(), engagementId, -1,
									endRideData, panelItems, 0, false, autosStatus, null,-1,-1, "");
						}

					}
					else{
						goBack();
					}

				}
			});

			// The invoice button appears only when the email-invoice flag equals 1 and the ride
			// was not cancelled.
			if(Data.autoData.getEmailInvoiceEnabled() == 1 && !rideCancelled){
                sendInvoiceButton.setVisibility(View.VISIBLE);
            }else{
                sendInvoiceButton.setVisibility(View.GONE);
            }

			sendInvoiceButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendInvoice();
				}
			});
			// The call button follows the CALL_SUPPORT menu tag; its number comes from preferences
			// in callSupport.
			if(Data.hasMenuTag(MenuInfoTags.CALL_SUPPORT)){
				callUsButton.setVisibility(View.VISIBLE);
			}else{
				callUsButton.setVisibility(View.GONE);

			}
			callUsButton.setOnClickListener(this::callSupport);
			// The ticket button and its listener are set only when ticket support is enabled;
			// openTicketSupport checks the flag again when tapped.
			if(Data.isHippoTicketEnabled(activity)){
				ticketSupportButton.setVisibility(View.VISIBLE);
				ticketSupportButton.setOnClickListener(this::openTicketSupport);

			}
			else{
				ticketSupportButton.setVisibility(View.GONE);
			}

			// Picks the data source. Id -1 with ride data in Data.autoData shows that ride and
			// takes its id from it. A real id either shows the passed data at once or loads it
			// from the API. Id -1 with nothing in Data.autoData throws, and the catch leaves the
			// screen.
			try {
				if(engagementId == -1 && Data.autoData.getEndRideData() != null){
					endRideData = Data.autoData.getEndRideData();
					// The id is parsed from the ride data's string field; a non-numeric value
					// throws and also ends in goBack.
					engagementId = Integer.parseInt(Data.autoData.getEndRideData().engagementId);
					populateViews();
				}
				else if (engagementId != -1) {
					if(endRideData != null){
						populateViews();
					}
					else {
						// Async path: populateViews runs later from the API callback, so until
						// then rideSummaryLayout stays hidden.
						loadRideSummary(activity, "" + engagementId);
					}
				} else {
					throw new Exception();
				}
			} catch (Exception e) {
				e.printStackTrace();
			// Any failure while choosing or showing the data leaves the screen through the host's
			// back handling.
			goBack();
			}

			// In RideTransactionsActivity the button shows only when chat support is enabled; in
			// BookingActivity it is always visible; every other host hides it. Both visible cases
			// relabel it as a need-help button.
			if(activity instanceof RideTransactionsActivity) {
				okButton.setVisibility(Data.isFuguSupportEnabled() ? View.VISIBLE : View.GONE);
				okButton.setText(activity.getResources().getString(R.string.ride_summary_screen_btn_need_help));

			} else if(activity instanceof BookingActivity) {
				okButton.setText(activity.getResources().getString(R.string.ride_summary_screen_btn_need_help));

			}
			else {
				okButton.setVisibility(View.GONE);
			}


			// The help heading is hidden only when all four action buttons are gone, so this must
			// run after each button's visibility has been set.
			if(okButton.getVisibility() == View.GONE && sendInvoiceButton.getVisibility() == View.GONE &&
					ticketSupportButton.getVisibility() == View.GONE &&
					callUsButton.getVisibility() == View.GONE){
				helpLabel.setVisibility(View.GONE);
			}else{
				helpLabel.setVisibility(View.VISIBLE);
			}

			updateTitle();

		} catch (Exception e) {
			e.printStackTrace();
			// Returning the superclass view means that a failure anywhere above leaves this
			// fragment without the summary layout.
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	/**
	 * Scrolls to the bottom edge of the viewBottom marker view, which is only correct after layout
	 * has placed the expanded rows.
	 */
	private void scrollToBottom(){
		scrollView.smoothScrollTo(0, rootView.findViewById(R.id.viewBottom).getBottom());
	}

	/**
	 * Dials the number stored under customer_support_number, with an empty string when none is
	 * stored.
	 */
	private void callSupport(View view) {
		Utils.openCallIntent(activity, Prefs.with(activity).getString("customer_support_number", ""));
	}

	/**
	 * Opens the ticket screen for this ride's engagement id and ticket data; the id string is
	 * parsed to an int here.
	 */
	private void openTicketSupport(View view){
		if(Data.isHippoTicketEnabled(activity)){
			HomeUtil.openTicketScreen(activity, Integer.parseInt(endRideData.engagementId),
					endRideData.getTicketData());

		}
	}


	/**
	 * Fills the summary from endRideData and starts the map. Several rows are set more than once
	 * in this method, and the last write wins: rideDetailLayout by the fare check, then the
	 * cancelled check, then the base-fare preference; includeTollText by the cancelled check, then
	 * the preference, then the server text; the charge rows by their amounts, then the cancelled
	 * check. Any exception is only logged, leaving the views filled up to that point.
	 */
	public void populateViews() {
		try {
			if (endRideData != null) {
				// The map starts here and not in onCreateView, so setupMap always finds
				// endRideData set.
				initMap();

				// Two formats: up to two decimals with English symbols for distance and fare
				// factor, and whole numbers for minutes. For example, 12.5 prints as "12.5", 3.0
				// as "3", and 14.0 minutes as "14".
				DecimalFormat decimalFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.ENGLISH));
				DecimalFormat decimalFormat1 = new DecimalFormat("#");

				rideSummaryLayout.setVisibility(View.VISIBLE);
				// Passes both the vehicle icon URL and the invoice icon resource of the ride's
				// icon set to HomeUtil.loadVehicleImage.
				int resId = endRideData.getVehicleIconSet().getIconInvoice();
				HomeUtil.loadVehicleImage(activity, autoIcon,
						endRideData.getVehicleIconUrl(),
						resId, true, null);

				// The heading reads as the ID string, then " #", then the engagement id string.
				summaryText.setText(getString(R.string.ride_summary_screen_tv_id).concat(" #").concat(endRideData.engagementId));
				ratingBar.setScore(endRideData.getRating());
				driverName.setText(endRideData.getDriverName());
				// A UTC ride date is converted to local time and formatted; otherwise the
				// preformatted rideDate is shown. Either way the text goes into driverCarNumber.
				if(!TextUtils.isEmpty(endRideData.getRideDateUtc())){
					driverCarNumber.setText(DateOperations.formatDateTime(DateOperations.utcToLocal(endRideData.getRideDateUtc())));
				}
				else {
					driverCarNumber.setText(endRideData.rideDate);
				}
				startLocationValue.setText(endRideData.pickupAddress);
				if(!TextUtils.isEmpty(endRideData.dropAddress)) {
					endLocationValue.setVisibility(View.VISIBLE);
					endLocationValue.setText(endRideData.dropAddress);
				} else {
					endLocationValue.setVisibility(View.GONE);
				}
				startTimeValue.setText(endRideData.pickupTime);
				endTimeValue.setText(endRideData.dropTime);
				// A zero or negative fare hides the fare row, the detail section, the final-fare
				// row and the separator; the rideCancelled block just below resets
				// rideDetailLayout.
				if (endRideData.fare > 0) {
					fareLayout.setVisibility(View.VISIBLE);
					rideDetailLayout.setVisibility(View.VISIBLE);
					finalFareLayout.setVisibility(View.VISIBLE);
					fareValue.setText(Utils.formatCurrencyAmount(endRideData.getCurrency(), endRideData.fare, false));
					rootView.findViewById(R.id.ivSepRideDetails).setVisibility(View.VISIBLE);
				}
				else{
					fareLayout.setVisibility(View.GONE);
					rideDetailLayout.setVisibility(View.GONE);
					finalFareLayout.setVisibility(View.GONE);
					rootView.findViewById(R.id.ivSepRideDetails).setVisibility(View.GONE);
				}

				// The tip row appears only for a positive tip.
				if(endRideData.getDriverTip() > 0){
					driverTipLayout.setVisibility(View.VISIBLE);
					driverTipValue.setText(Utils.formatCurrencyAmount(endRideData.getCurrency(), endRideData.getDriverTip(), false));
				}
				else{
					driverTipLayout.setVisibility(View.GONE);
				}


				// A cancelled ride hides the details, fare factor, toll note and rating, and
				// re-anchors the summary text to vertical centre and parent end with fresh
				// wrap-content params, which replaces the rules it had from the layout XML.
				if(rideCancelled){
					rideDetailLayout.setVisibility(View.GONE);
					fareFactorValue.setVisibility(View.GONE);
					includeTollText.setVisibility(View.GONE);

					ratingBar.setVisibility(View.GONE);
					rootView.findViewById(R.id.tvYourRating).setVisibility(View.GONE);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
					summaryText.setLayoutParams(layoutParams);
				}
				else{
					rideDetailLayout.setVisibility(View.VISIBLE);
					fareFactorValue.setVisibility(View.VISIBLE);
					includeTollText.setVisibility(View.VISIBLE);

					ratingBar.setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.tvYourRating).setVisibility(View.VISIBLE);

				}

				// Each optional charge row below is shown only for a positive amount and is
				// formatted with the ride's own currency.
				if (endRideData.getTollCharge() > 0) {
					tollChargeLayout.setVisibility(View.VISIBLE);
					tollChargeValue.setText(Utils.formatCurrencyAmount(endRideData.getCurrency(), endRideData.getTollCharge(), false));
				} else {
					tollChargeLayout.setVisibility(View.GONE);
				}

				if (endRideData.getServiceFare() != null && endRideData.getServiceFare().getAmount() > 0) {
					serviceFareLayout.setVisibility(View.VISIBLE);
					serviceFareValue.setText(Utils.formatCurrencyAmount(endRideData.getCurrency(), endRideData.getServiceFare().getAmount(), false));
				} else {
					serviceFareLayout.setVisibility(View.GONE);
				}

				// Utils.compareDouble is used against 0 here so that a tiny floating value does
				// not count as a charge.
				if (Utils.compareDouble(endRideData.luggageCharge, 0) > 0) {
					luggageChargeLayout.setVisibility(View.VISIBLE);
					luggageChargeValue.setText(Utils.formatCurrencyAmount(endRideData.getCurrency(), endRideData.luggageCharge, false));
				} else {
					luggageChargeLayout.setVisibility(View.GONE);
				}

				if(Utils.compareDouble(endRideData.convenienceCharge, 0) > 0){
					convenienceChargeLayout.setVisibility(View.VISIBLE);
					convenienceChargeValue.setText(Utils.formatCurrencyAmount(endRideData.getCurrency(), endRideData.convenienceCharge, false));
				} else{
					convenienceChargeLayout.setVisibility(View.GONE);
				}

				// For pooled rides the vehicle icon is set to a pool drawable, the car-pool one
				// when the vehicle type is TAXI.
				if(endRideData.getIsPooled() == 1){
					if(endRideData.getVehicleType() == VehicleTypeValue.TAXI.getOrdinal()){
						autoIcon.setImageResource(R.drawable.ic_history_carpool);
					}
					else{
						autoIcon.setImageResource(R.drawable.ic_history_pool);
					}
				}

				// Preference check for the toll note: on only for a TAXI ride with the
				// include-toll flag set to 1.
				if(Prefs.with(activity).getInt("customer_show_include_toll_in_summary", 0)
				== 1 && endRideData.getVehicleType() == VehicleTypeValue.TAXI.getOrdinal()){
					includeTollText.setVisibility(View.VISIBLE);
				}else{
					includeTollText.setVisibility(View.GONE);
				}

				// Because this runs last, the server's toll text decides what finally remains: it
				// is shown when non-empty and hidden otherwise.
				if(endRideData.getIncludeTollText() != null && !endRideData.getIncludeTollText().equalsIgnoreCase("")){
					includeTollText.setVisibility(View.VISIBLE);
					includeTollText.setText(endRideData.getIncludeTollText());
				}else{
					includeTollText.setVisibility(View.GONE);
				}


				// The discounts list is only ever made visible here; with no discounts it keeps
				// whatever visibility the layout gave it.
				if(endRideData.discountTypes.size() > 0) {
					discountsListView.setVisibility(View.VISIBLE);
					discountsAdapter.setList(endRideData.discountTypes, endRideData.getCurrency());
				}

				// Geofence charges use a second adapter and are hidden when the list is empty.
				ArrayList<DiscountType> geofenceCharges = endRideData.getGeofenceDiscounts();
				if(geofenceCharges.size() > 0) {
					geofenceChargesListView.setVisibility(View.VISIBLE);
					geofenceChargesAdapter.setList(geofenceCharges, endRideData.getCurrency());
				} else {
					geofenceChargesListView.setVisibility(View.GONE);
				}


				// The row shows only for a positive amount, but its text is set in every case.
				luggageNewLayout.setVisibility(endRideData.getLuggageChargesNew() > 0 ? View.VISIBLE : View.GONE);
				luggageNewValue.setText(Utils.formatCurrencyAmount(endRideData.getCurrency(), endRideData.getLuggageChargesNew(), false));

				finalFareValue.setText(Utils.formatCurrencyAmount(endRideData.getCurrency(), endRideData.finalFare, false));

				// When the final fare equals the fare, the final-fare row would repeat the same
				// number, so it is hidden even if the check above showed it.
				if(Utils.compareDouble(endRideData.fare, endRideData.finalFare) == 0){
					finalFareLayout.setVisibility(View.GONE);
				}
				// A hide flag of exactly 1 hides the fare components; any other value shows them.
				fareComponentsLayout.setVisibility(endRideData.getHideFareComponents() != 1 ? View.VISIBLE : View.GONE);


					// Each wallet or gateway row appears only when the amount paid through it is
					// positive; these rows use formatCurrency rather than formatCurrencyAmount.
					if (Utils.compareDouble(endRideData.paidUsingWallet, 0) > 0) {
						mivevexCashLayout.setVisibility(View.VISIBLE);
						mivevexCashValue.setText(Utils.formatCurrency(endRideData.getCurrency(), endRideData.paidUsingWallet));
					} else {
						mivevexCashLayout.setVisibility(View.GONE);
					}
					if (Utils.compareDouble(endRideData.paidUsingPaytm, 0) > 0) {
						paytmLayout.setVisibility(View.VISIBLE);
						paytmValue.setText(Utils.formatCurrency(endRideData.getCurrency(), endRideData.paidUsingPaytm));
					} else {
						paytmLayout.setVisibility(View.GONE);
					}
					if (Utils.compareDouble(endRideData.paidUsingMobikwik, 0) > 0) {
						mobikwikLayout.setVisibility(View.VISIBLE);
						mobikwikValue.setText(Utils.formatCurrency(endRideData.getCurrency(), endRideData.paidUsingMobikwik));
					} else {
						mobikwikLayout.setVisibility(View.GONE);
					}
					if (Utils.compareDouble(endRideData.paidUsingFreeCharge, 0) > 0) {
						freeChargeLayout.setVisibility(View.VISIBLE);
						freeChargeValue.setText(Utils.formatCurrency(endRideData.getCurrency(), endRideData.paidUsingFreeCharge));
					} else {
						freeChargeLayout.setVisibility(View.GONE);
					}
					if (Utils.compareDouble(endRideData.paidUsingMpesa, 0) > 0) {
						mpesaLayout.setVisibility(View.VISIBLE);
						mpesaValue.setText(Utils.formatCurrency(endRideData.getCurrency(), endRideData.paidUsingMpesa));
					} else {
						mpesaLayout.setVisibility(View.GONE);
					}
					if (Utils.compareDouble(endRideData.paidUsingRazorpay, 0) > 0) {
						razorpayLayout.setVisibility(View.VISIBLE);
						// This row's label comes from the wallet core at run time rather than from
						// the layout.
						razorpayLabel.setText(MyApplication.getInstance().getWalletCore().getRazorPayName(activity));
						razorpayValue.setText(Utils.formatCurrency(endRideData.getCurrency(), endRideData.paidUsingRazorpay));
					} else {
						razorpayLayout.setVisibility(View.GONE);
					}

					// Card payments: an itemised list of card transactions wins. Otherwise a
					// positive card amount becomes a single synthetic row, and with neither the
					// list is hidden.
					if(endRideData.getStripeCardsTransactions().size() > 0) {
						stripeTxnsListView.setVisibility(View.VISIBLE);
						stripeTxnsAdapter.setList(endRideData.getStripeCardsTransactions(), endRideData.getCurrency());
					} else if(Utils.compareDouble(endRideData.getPaidUsingStripe(), 0) > 0) {
						stripeTxnsListView.setVisibility(View.VISIBLE);
						ArrayList<DiscountType> topchargeList = new ArrayList<>();

						// card label depends on the payment option used
						if (endRideData.getPaymentMode() == PaymentOption.TELR.getOrdinal()) {
							topchargeList.add(new DiscountType(getString(R.string.telr), endRideData.getPaidUsingStripe(), 0));
						}else if(!(endRideData.getPaymentMode() == PaymentOption.STRIPE_CARDS.getOrdinal()) ) {
							topchargeList.add(new DiscountType(getString(R.string.shuttle_ride_summary_screen_tv_card), endRideData.getPaidUsingStripe(), 0));
						}else {

							// For the card option the label is the masked last four digits when
							// they are known; otherwise the wallet core's option name is used,
							// masked too when it is all digits.
							if(!TextUtils.isEmpty(endRideData.getLast4())) {
								topchargeList.add(new DiscountType(WalletCore.maskCardNumber(activity, endRideData.getLast4()), endRideData.getPaidUsingStripe(), 0));
							}else {
								String cardNameToShow = MyApplication.getInstance().getWalletCore().getPaymentOptionName(PaymentOption.STRIPE_CARDS.getOrdinal(), activity);
								if(TextUtils.isDigitsOnly(cardNameToShow)){
									cardNameToShow = WalletCore.maskCardNumber(activity, cardNameToShow);
								}
								topchargeList.add(new DiscountType(cardNameToShow, endRideData.getPaidUsingStripe(), 0));
							}
						}

						stripeTxnsAdapter.setList(topchargeList, endRideData.getCurrency());
					}else{
						stripeTxnsListView.setVisibility(View.GONE);
					}


					// Corporate and POS rides each show the whole final fare as paid through that
					// channel.
					if(endRideData.getIsCorporateRide() == 1){
						corporateLayout.setVisibility(View.VISIBLE);
						corporateLabel.setText(endRideData.getCorporateName());
						corporateValue.setText(Utils.formatCurrency(endRideData.getCurrency(), endRideData.finalFare));
					} else {
						corporateLayout.setVisibility(View.GONE);
					}

					if(endRideData.getPaymentMode()== PaymentOption.POS.getOrdinal()){
						posLayout.setVisibility(View.VISIBLE);
						posValue.setText(Utils.formatCurrency(endRideData.getCurrency(), endRideData.finalFare));
					} else {
						posLayout.setVisibility(View.GONE);
					}

					// Tax rows appear only for a positive net tax; with GST split enabled in
					// preferences, the amount and the rate are halved across two rows.
					if (Utils.compareDouble(endRideData.getNetTax(), 0) > 0) {
						taxNetLayout.setVisibility(View.VISIBLE);

						if(Prefs.with(activity).getInt("gst_tax_split_enabled", 0) ==1){
							// For example, a net tax of 36.0 at 18% shows two rows of 18.0 each,
							// labelled 9%.
							double taxPercentage = endRideData.getNetTaxPercentage()/2;
							double taxAmount = endRideData.getNetTax()/2;

							String cgstTaxName = getString(R.string.cgst) + " (" + Utils.getDecimalFormat().format(taxPercentage) + "%)";
							String sgstTaxName = getString(R.string.sgst_utgst) + " (" + Utils.getDecimalFormat().format(taxPercentage) + "%)";

							taxNetLabel.setText(cgstTaxName);
							taxNet2Label.setText(sgstTaxName);

							taxNetValue.setText(Utils.formatCurrencyAmount(endRideData.getCurrency(), taxAmount, false));
							taxNet2Value.setText(Utils.formatCurrencyAmount(endRideData.getCurrency(), taxAmount, false));

							taxNet2Layout.setVisibility(View.VISIBLE);
						}
						else{

							// Without the split there is one row, and the percentage is added to
							// the label only when it is positive, as in "(5.0%)".
							String taxTitle = getString(R.string.ride_summary_screen_tv_net_tax);
							if(Utils.compareDouble(endRideData.getNetTaxPercentage(), 0) >0){
								taxTitle+= " ("+endRideData.getNetTaxPercentage()+"%)";
							}

							taxNetLabel.setText(taxTitle);
							taxNetValue.setText(Utils.formatCurrencyAmount(endRideData.getCurrency(), endRideData.getNetTax(), false));
							taxNet2Layout.setVisibility(View.GONE);
						}
					} else {
						taxNetLayout.setVisibility(View.GONE);
						taxNet2Layout.setVisibility(View.GONE);
					}

				// The to-be-paid value is always set; whether its row shows depends on the
				// base-fare preference below.
				toBePaidValue.setText(Utils.formatCurrency(endRideData.getCurrency(), endRideData.toPay));

				// The headline total is the final fare when it is positive and the to-pay amount
				// otherwise, so a fare of 0 with 50 to pay shows 50.
				String totalAmountStr = Utils.formatCurrency(endRideData.getCurrency(),
						endRideData.finalFare > 0 ? endRideData.finalFare : endRideData.toPay);
				totalAmountValue.setText(totalAmountStr);

				// The expandable fare-details header is offered only when there is a positive
				// final fare.
				fareDetailsLabel.setVisibility(endRideData.finalFare > 0 ? View.VISIBLE : View.GONE);

				baseFareValue.setText(Utils.formatCurrency(endRideData.getCurrency(), endRideData.baseFare));
				// The preference defaults to 1, which keeps the base-fare row. Any other value
				// hides that row and its separator, forces the ride details and their separator
				// visible even after a cancelled or zero-fare hide, and shows to-be-paid only when
				// it is positive.
				if(Prefs.with(activity).getInt("show_base_fare_in_ride_summary", 1) !=1){
					rideDetailLayout.setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.ivSepRideDetails).setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.llBaseFare).setVisibility(View.GONE);
					rootView.findViewById(R.id.ivSepBaseFare).setVisibility(View.GONE);

					toBePaidLayout.setVisibility(endRideData.toPay > 0.0 ? View.VISIBLE : View.GONE);
				}

				// Bid rides relabel the base fare as the bid fare.
				if(endRideData.getIsBidRide() == 1){
					baseFareLabel.setText(R.string.ride_summary_screen_tv_bid_fare);
				}else {
					baseFareLabel.setText(R.string.ride_summary_screen_tv_base_fare);
				}
				double distance = endRideData.distance;
				// Distance uses the two-decimal format with the ride's unit text; a ride of 5.25
				// shows as "5.25" followed by that unit.
				String fareUnits = Utils.getDistanceUnitText(endRideData.getDistanceUnit());
				distanceValue.setText(decimalFormat.format(distance)
						+ " " + fareUnits);

				// A negative ride time hides the time row; 0 still shows.
				if (endRideData.rideTime > -1) {
					timeLayout.setVisibility(View.VISIBLE);
					timeValue.setText(decimalFormat1.format(endRideData.rideTime) + " " + getString(R.string.min));
				} else {
					timeLayout.setVisibility(View.GONE);
				}
				// Controls whether the surge multiplier text can appear; the preference defaults
				// to on.
				boolean showSurgeText = Prefs.with(activity).getInt("customer_show_surge_icon", 1) == 1;

				// Starts hidden, and only the branches below turn it on, which leaves it hidden
				// for cancelled rides.
				fareFactorValue.setVisibility(View.GONE);
				if(!rideCancelled) {
					// With waiting charges or a positive wait time, the fare-factor view holds the
					// congestion minutes and the time label reads as ride time. The multiplier is
					// appended on a new line when the factor is not 1, so a factor of 1.5 adds the
					// tip title followed by "1.5x".
					if (endRideData.waitingChargesApplicable == 1 || endRideData.waitTime > 0) {
						waitTimeLayout.setVisibility(View.GONE);
						fareFactorValue.setVisibility(View.VISIBLE);
						fareFactorValue.setText(getString(R.string.ride_summary_screen_tv_text_congestion_time)
								+ ": " + decimalFormat1.format(endRideData.waitTime) + " " + getString(R.string.min));
						timeLabel.setText(R.string.ride_summary_screen_tv_ride_time);
						if (showSurgeText && !rideCancelled) {
							if (endRideData.fareFactor > 1 || endRideData.fareFactor < 1) {
								fareFactorValue.append("\n");
								fareFactorValue.append(Prefs.with(activity).getString("customer_priority_tip_title", activity.getString(R.string.customer_priority_tip_title)) + " " + decimalFormat.format(endRideData.fareFactor) + "x");
							}
						}
					} else {
						// Without waiting time, the view shows only the multiplier, and only when
						// the factor differs from 1; its text is set either way, so for example a
						// factor of 0.8 shows the tip title followed by "0.8x".
						waitTimeLayout.setVisibility(View.GONE);
						timeLabel.setText(R.string.ride_summary_screen_tv_time);
						if (showSurgeText && !rideCancelled) {
							if (endRideData.fareFactor > 1 || endRideData.fareFactor < 1) {
								fareFactorValue.setVisibility(View.VISIBLE);
							}
						}
						fareFactorValue.setText(Prefs.with(activity).getString("customer_priority_tip_title", activity.getString(R.string.customer_priority_tip_title)) + " " + decimalFormat.format(endRideData.fareFactor) + "x");
					}
				}


				// Cancelled rides drop these charge rows even if their amounts showed them earlier
				// in this method.
				if(rideCancelled){
					convenienceChargeLayout.setVisibility(View.GONE);
					luggageChargeLayout.setVisibility(View.GONE);
				}


				// The driver photo loads only for a non-empty URL, with corners rounded by 8 times
				// the ASSL minimum ratio and a placeholder shown while it loads.
				if (!TextUtils.isEmpty(endRideData.driverImage)) {
					Picasso.with(activity)
							.load(endRideData.driverImage)
							.transform(new RoundedCornersTransformation((int) (ASSL.minRatio() * 8), 0))
							.placeholder(R.drawable.driver_icon_end_ride)
							.into(driverIcon);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the summary for one engagement id with the user's access token and the current
	 * region's operator id, for the given status and the AUTO product type.
	 */
	public void loadRideSummary(Activity activity, String engagementId) {
		new ApiGetRideSummary(activity, Data.userData.accessToken, Integer.parseInt(engagementId), -1,
				Data.autoData.getCurrentRegion().getOperatorId(), new ApiGetRideSummary.Callback() {
			@Override
			public void onSuccess(EndRideData er, HistoryResponse.Datum datum, ArrayList<ShowPanelResponse.Item> panelItems) {
				// The data and panel items are stored before populateViews, which reads both
				// fields.
				endRideData = er;
				RideSummaryFragment.this.panelItems = panelItems;
				populateViews();
			}



			@Override
			public void onNoRetry(View view) {
				// Declining a retry leaves the screen.
				goBack();
			}

			@Override
			public void onRetry(View view) {
				// A retry repeats the same request with the same arguments.
				loadRideSummary(activity, engagementId);
			}

			@Override
			public boolean onError(String msg) {
				return true;
			}

			@Override
			public void onFailure() {
			}
		}).getRideSummaryAPI(autosStatus, ProductType.AUTO, false);
	}


	/**
	 * Expands or collapses the fare breakdown and flips the arrow icon to match; expanding also
	 * scrolls down after 200 ms, giving the layout pass time to place the newly shown rows before
	 * their position is read.
	 */
	private void toggleFareDetails(View view) {
		if (fareDetailsLayout.getVisibility() == View.GONE) {
			fareDetailsLayout.setVisibility(View.VISIBLE);
			fareDetailsLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less, 0);
			new Handler().postDelayed(()-> scrollToBottom(), 200);
		} else {
			fareDetailsLayout.setVisibility(View.GONE);
			fareDetailsLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more, 0);
		}
	}


	@Override
	public void onDestroy() {
		// Releases the views that the ASSL helper holds for this root layout before the fragment
		// goes away.
		ASSL.releaseViews(rootLayout);
		System.gc();
		super.onDestroy();
	}

	/**
	 * Hands back navigation to the host's own back method; for a host that is none of these three
	 * types, nothing happens.
	 */
	public void goBack() {
		if (activity instanceof RideTransactionsActivity) {
			((RideTransactionsActivity) activity).handleBack();
		} else if(activity instanceof HomeActivity){
			((HomeActivity)activity).onBackPressed();
		}else if(activity instanceof SupportActivity){
			((SupportActivity)activity).navigateBack();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refreshes the toolbar title only when the fragment becomes visible again.
		if(!hidden) {
			updateTitle();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Reads the arguments written by newInstance. A missing engagement id becomes -1, which sends
	 * onCreateView to the ride stored in Data.autoData.
	 */
	private void readArguments() {
		engagementId = getArguments().getInt("engagement_id", -1);
		rideCancelled = getArguments().getBoolean("rideCancelled", false);
		autosStatus = getArguments().getInt("autosStatus", EngagementStatus.ENDED.getOrdinal());
		// "{}" is the marker for no ride data, so endRideData stays null and onCreateView either
		// loads the ride from the API or uses Data.autoData.
		String endRideDataStr = getArguments().getString("endRideData", "{}");
		if (!"{}".equalsIgnoreCase(endRideDataStr)) {
			endRideData = new Gson().fromJson(endRideDataStr, EndRideData.class);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume asks HomeActivity to check whether the access token has changed, passing
		// this fragment's host.
		HomeActivity.checkForAccessTokenChange(activity);
	}


}
