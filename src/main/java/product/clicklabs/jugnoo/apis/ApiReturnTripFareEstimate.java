/*
 * Turns a pickup and drop point, plus optional waypoints, into a return-trip route estimate, then
 * a server fare quote or a driver and region search. getFareEstimate either reuses the cached
 * directions or fetches new ones; estimateFromDirections scales the route figures for return-trip
 * packages and reports them; for round trips requestFareEstimate asks for a fare, otherwise
 * requestRegionAvailability searches for drivers. The cached pickup, drop, path, distance,
 * duration and directions, and the request map in params, carry over between calls on one
 * instance. Every outcome is reported through Callback, and failed fare requests can be retried
 * from a dialog.
 */
package product.clicklabs.jugnoo.apis;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.CouponInfo;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.directions.JungleApisImpl;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.models.Region;
import product.clicklabs.jugnoo.home.models.RideTypeValue;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.FindADriverResponse;
import product.clicklabs.jugnoo.retrofit.model.Package;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.MapUtils;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Keep one instance per screen so the cached route can be reused on later calls. Callbacks run on
 * whatever thread the directions and Retrofit clients deliver them on.
 */
public class ApiReturnTripFareEstimate {

	/**
	 * Cast to Activity when dialogs or fare requests are shown, so it must be an Activity for
	 * those paths.
	 */
	private Context context;
	private Callback callback;
	/**
	 * Directions from the last fetch, reused when a new request matches the cached route.
	 */
	private ArrayList<JungleApisImpl.DirectionsResult> directionsResults;
	/**
	 * Pickup and drop of the last non-empty directions fetch; the cache key for reuse within 200
	 * m.
	 */
	private LatLng pickupLatLng, dropLatLng;
	/**
	 * Route distance in metres and duration in seconds, as shown by the divisions by 1000 and 60
	 * before display and before sending to the server.
	 */
	private double distance, duration;
	/**
	 * Waypoints of the cached route, compared element by element in isSamePath.
	 */
	private ArrayList<LatLng> path;
	/**
	 * The caller's own map, not a copy, so keys added for the driver search are also seen by the
	 * caller.
	 */
	private HashMap<String, String> params;

	public ApiReturnTripFareEstimate(Context context, Callback callback) {
		this.context = context;
		this.callback = callback;
	}


	/**
	 * Reports problems through onEstimateError: offline, a null pickup or drop, no routes, a
	 * directions failure or any exception. Otherwise the result arrives through
	 * onFareEstimateReady and the follow-up request's callbacks. hardRefresh and tag are only
	 * passed on to the directions client.
	 */
	public void getFareEstimate(final HashMap<String, String> rideRequestJson, final LatLng pickupLatLng,
								final LatLng dropLatLng, ArrayList<LatLng> pathPoints,  final boolean isRoundTrip,
								final Region regionInfo, final PromoCoupon promoCoupon, final Package aPackage,
								String tag, boolean showLoader, boolean hardRefresh) {
		try {
			if (MyApplication.getInstance().isOnline()) {
				if (pickupLatLng != null && dropLatLng != null) {
					if(showLoader)
						DialogPopup.showLoadingDialog(context, context.getString(R.string.progress_wheel_loading));

					// Compared against the cached path before anything is replaced, so the check
					// uses the previous request's waypoints.
					boolean samePath = isSamePath(pathPoints);
					// Stored on every call, including cache hits, so the driver search always uses
					// the latest request map.
					this.params = rideRequestJson;
					// Reuse needs all of the following: both old points within 200 m of the new
					// ones, identical waypoints, directions present and a positive distance. For
					// example, a drop moved 150 m with the same pickup and no waypoints reuses the
					// old route.
					if(this.pickupLatLng != null
							&& this.dropLatLng != null
							&& (MapUtils.distanceMeters(this.pickupLatLng, pickupLatLng) < 200)
							&& (MapUtils.distanceMeters(this.dropLatLng, dropLatLng) < 200)
							&& samePath
							&& this.directionsResults != null
							&& this.distance > 0){
						// No network call is made on this branch, so any loader shown above is
						// closed at once.
						DialogPopup.dismissProgressDialog();
						estimateFromDirections(promoCoupon, isRoundTrip, pickupLatLng, dropLatLng, directionsResults, regionInfo, aPackage);
					} else {
						JungleApisImpl.Callback directionsCallback = new JungleApisImpl.Callback() {
							@Override
							public void onSuccess(final ArrayList<JungleApisImpl.DirectionsResult> results) {
								try {
									// Stored even when empty. The cache check also needs a
									// positive distance, and that is only updated for non-empty
									// results.
									directionsResults = results;
									DialogPopup.dismissProgressDialog();
									// Only a non-empty result updates the cache key, so a failed
									// lookup keeps the older route available for reuse.
									if (directionsResults.size() > 0) {
										ApiReturnTripFareEstimate.this.pickupLatLng = pickupLatLng;
										ApiReturnTripFareEstimate.this.dropLatLng = dropLatLng;
										ApiReturnTripFareEstimate.this.path = pathPoints;
										distance = directionsResults.get(0).getRouteInfo().getDistance();
										duration = directionsResults.get(0).getRouteInfo().getDuration();
										// The first route is the default selection. Its distance
										// is set here, but estimateFromDirections overwrites it
										// with the last successful result.
										directionsResults.get(0).setSelected(true);
										estimateFromDirections(promoCoupon, isRoundTrip, pickupLatLng, dropLatLng, directionsResults, regionInfo, aPackage);
									} else {
										String message = context.getString(R.string.home_screen_alert_please_select_appropriate_pickup_and_drop_location_to_continue);
										showErrorDialog(message, pickupLatLng, dropLatLng, isRoundTrip, regionInfo, promoCoupon, aPackage, tag);
										callback.onEstimateError();
									}
								} catch (Exception e) {
									e.printStackTrace();
									DialogPopup.dismissProgressDialog();
									String message = context.getString(R.string.home_screen_alert_please_select_appropriate_pickup_and_drop_location_to_continue);
									showErrorDialog(message, pickupLatLng, dropLatLng, isRoundTrip, regionInfo, promoCoupon, aPackage, tag);
									callback.onEstimateError();
								}
							}

							@Override
							public void onFailure() {
								DialogPopup.dismissProgressDialog();
								String message = context.getString(R.string.home_screen_alert_please_select_appropriate_pickup_and_drop_location_to_continue);
								showErrorDialog(message, pickupLatLng, dropLatLng, isRoundTrip, regionInfo, promoCoupon, aPackage, tag);
								callback.onEstimateError();
							}
						};

						// Fetch directions, passing the waypoints when a path is given
						if(pathPoints != null && pathPoints.size() > 0)
							JungleApisImpl.INSTANCE.getDirectionsWithWaypoints(pickupLatLng, dropLatLng, pathPoints, getUnitSystem(), tag, true, hardRefresh, directionsCallback, false);
						else
							JungleApisImpl.INSTANCE.getDirections(pickupLatLng, dropLatLng, null, getUnitSystem(), tag, hardRefresh, directionsCallback, false);
					}
				} else {
					// Skips the dialog; the caller is expected to handle a missing point itself.
					this.callback.onEstimateError();
				}
			} else {
				showErrorDialog(context.getString(R.string.alert_connection_lost_desc), pickupLatLng, dropLatLng, isRoundTrip, regionInfo, promoCoupon, aPackage, tag);
				this.callback.onEstimateError();
			}
		}catch (Exception e) {
			e.printStackTrace();
			this.callback.onEstimateError();
		}
	}

	/**
	 * Takes the path, distance and duration from the last successful result. If none succeeded,
	 * the path stays null and distance and duration keep their earlier values. The estimate is
	 * still reported, but no follow-up request is sent.
	 */
	private void estimateFromDirections(final PromoCoupon promoCoupon, final boolean isRoundTrip, final LatLng pickupLatLng, final LatLng dropLatLng, ArrayList<JungleApisImpl.DirectionsResult> results, final Region regionInfo,
										final Package aPackage) {
		ArrayList<LatLng> path = null;
		for (JungleApisImpl.DirectionsResult result : results) {
			if (result.isSuccessful()) {
				path = (ArrayList<LatLng>) result.getLatLngs();
				distance = result.getRouteInfo().getDistance();
				duration = result.getRouteInfo().getDuration();
			}
		}
		// Worked example: 12,500 m and 900 s with the default factor 2 become 25,000 m and 1,800
		// s. These are shown as "25 km" and "30 min", and sent as 25.0 km and 30.0 min for round
		// trips.
		double estimatedDistance = distance;
		double estimatedDuration = duration;
		if(shouldDoubleDistance(aPackage)){
			// The default factor of 2 applies when the preference has never been stored.
			float distanceFactor = Prefs.with(context).getFloat("return_trip_distance_factor", 2);
			estimatedDistance*=distanceFactor;
			estimatedDuration*=distanceFactor;
		}

		if(Data.autoData != null){
			Data.autoData.setExtraFee(estimatedDistance);
			Data.autoData.setDiscountAmount(estimatedDuration);
		}

		// Reported before the follow-up request, so the route can be shown while the fare or
		// driver search is still pending.
		callback.onFareEstimateReady(results, formatDistance(estimatedDistance), formatDuration(estimatedDuration), estimatedDistance, estimatedDuration, promoCoupon, isRoundTrip);
		if(isRoundTrip){
			if(path != null) {
				// The distance is converted to km and the duration to minutes here.
				// requestRegionAvailability receives metres and seconds and does the same division
				// itself.
				requestFareEstimate((Activity) context, pickupLatLng, dropLatLng, estimatedDistance / 1000, estimatedDuration / 60, regionInfo, promoCoupon, path, aPackage);
			}
		} else {
			if(path != null) {
				requestRegionAvailability(params, pickupLatLng, dropLatLng, estimatedDistance, estimatedDuration, path, promoCoupon);
			}
		}
	}

	/**
	 * Truncates rather than rounds: 1,799 s is 29.98 minutes and shows as "29 min".
	 */
	private String formatDuration(double duration){
		double inMinutes = duration / 60;
		return (int)inMinutes + " min";
	}
	private String formatDistance(double distance) {
		// English symbols keep a dot as the decimal separator in every locale. The pattern drops
		// trailing zeros, so 12,500 m gives "12.5 km" and 12,000 m gives "12 km".
		DecimalFormat decimalFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.ENGLISH));
		double inKms = distance / 1000;
		String km = decimalFormat.format(inKms) + " km";
		return km;
	}

	/**
	 * Imperial only when the stored distance unit contains "mile"; metric when autoData or the
	 * unit is missing.
	 */
	private String getUnitSystem() {
		String unitSystem = "metric";
		if(Data.autoData != null && !TextUtils.isEmpty(Data.autoData.getDistanceUnit()) && Data.autoData.getDistanceUnit().contains("mile")) {
			unitSystem = "imperial";
		}
		return unitSystem;
	}

	/**
	 * Sends the fare estimate request and fills the fare on regionInfo and on the region matching
	 * the response's region_id. It ends with onPoolFareReceived or onRangeFareReceived on success,
	 * and otherwise with onRequestFinished, often after a retry dialog. Nothing is sent if the
	 * activity is finishing.
	 */
	private void requestFareEstimate(final Activity activity, final LatLng pickupLatLng, final LatLng dropLatLng, double distInKms, double durationInMin,
									 final Region regionInfo, final PromoCoupon promoCoupon, final ArrayList<LatLng> path, final Package aPackage) {
		if (!HomeActivity.isActivityFinishing(activity)) {
			if (MyApplication.getInstance().isOnline()) {

				HashMap<String, String> params = new HashMap<>();
				params.put("access_token", Data.userData.accessToken);
				params.put("start_latitude", "" + pickupLatLng.latitude);
				params.put("start_longitude", "" + pickupLatLng.longitude);
				params.put("drop_latitude", "" + dropLatLng.latitude);
				params.put("drop_longitude", "" + dropLatLng.longitude);
				params.put("ride_distance", ""+distInKms);
				params.put("ride_time", ""+durationInMin);
				params.put("vehicle_type", String.valueOf(regionInfo.getVehicleType()));
				params.put("ride_type", String.valueOf(regionInfo.getRideType()));
				params.put("region_id", String.valueOf(regionInfo.getRegionId()));
				// Sends 1 only when the region's ride type equals the POOL ordinal, otherwise 0.
				params.put("is_pooled", String.valueOf(regionInfo.getRideType() == RideTypeValue.POOL.getOrdinal()? 1 : 0));

				params.put("show_toll_charge", "1");

				// A promo id of -1 means no promotion. CouponInfo instances are sent as coupon_id
				// and all other promotions as promo_id.
				if (promoCoupon != null && promoCoupon.getPromoId() != -1) {
					if (promoCoupon instanceof CouponInfo) {
						params.put("coupon_id", String.valueOf(promoCoupon.getPromoId()));
					} else {
						params.put("promo_id", String.valueOf(promoCoupon.getPromoId()));
					}
				}

				// Serialized as a JSON array of [latitude, longitude] pairs, in path order.
				if (path != null && path.size() > 0) {
					try {
						JSONArray jCoordinates = new JSONArray();
						for (LatLng latLng : path) {
							JSONArray jcord = new JSONArray();
							jcord.put(latLng.latitude);
							jcord.put(latLng.longitude);
							jCoordinates.put(jcord);
						}
						params.put("path_lat_longs", jCoordinates.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (!Prefs.with(context).getString("user_identifier", "").isEmpty()) {
					params.put("driver_identifier_to_engage", Prefs.with(context).getString("user_identifier", ""));
				}

				if(activity instanceof HomeActivity) {
					((HomeActivity) activity).addVehicleServiceIds(params, "vehicle_service_ids");
					HomeActivity.addRideParams(context, params, null);
					((HomeActivity)context).addReturnTripParams(params);
					// Forced to 0 after addReturnTripParams, and return_time is dropped. A package
					// below can still set return_trip again.
					params.put("return_trip", String.valueOf(0));
					params.remove("return_time");
				}

				if(aPackage != null){
					params.put("package_id", String.valueOf(aPackage.getPackageId()));
					// Runs after the HomeActivity block, so the package's return-trip value wins
					// over the forced 0.
					params.put("return_trip", String.valueOf(aPackage.getReturnTrip()));
				}

				new HomeUtil().addAuthParams(params);
				// Checked first so a loader already open from the directions step is not stacked
				// with a second one.
				if(!DialogPopup.isProgressDialogActive())
					DialogPopup.showLoadingDialog(context, context.getString(R.string.progress_wheel_loading));
				// Cleared before the call, so a failed or retried request leaves 0 instead of an
				// older fare.
				regionInfo.setFareAmount(0);

				RestClient.getApiService().fareEstimate(params, new retrofit.Callback<SettleUserDebt>() {
					@Override
					public void success(SettleUserDebt fareEstimateResponse, Response response) {
						String responseStr = "";
						DialogPopup.dismissProgressDialog();
						// The raw body is parsed again as JSON, so the typed SettleUserDebt object
						// is not read.
						byte[] bytes = ((TypedByteArray) response.getBody()).getBytes();
						responseStr = new String(bytes);

						Log.d("response", "getFareEstimate response = " + responseStr);
						try {
							JSONObject jObj = new JSONObject(responseStr);

							// When handleApiErrors deals with the response, only onRequestFinished
							// is sent and no fare is stored.
							if (!SplashNewActivity.handleApiErrors(activity, jObj)) {
								int flag = jObj.getInt("flag");
								String message = JSONParser.getServerMessage(jObj);

								if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag) {

									int regionId = jObj.optInt("region_id");
									Region regionFromFareEstimate = Data.autoData.findRegionById(regionId);

									if(regionFromFareEstimate != null && activity instanceof HomeActivity){
										Log.d("ApiFareEstimate",
												"regionFromFareEstimate = " + regionFromFareEstimate.getRegionId());
										((HomeActivity)activity).getRequestModel().setSelectedRegion(regionFromFareEstimate);
									}

									String minFare, maxFare;
									String currency = jObj.optString("currency");

									double tollCharge = jObj.optDouble("toll_charge", 0);

									// The presence of pool_fare_id selects a single pool fare;
									// without it the response is read as a min-max range.
									if(jObj.has("pool_fare_id")){
										double fare = jObj.optDouble("fare", 0);
										int poolFareId =jObj.optInt("pool_fare_id", 0);

										regionInfo.setFareAmount(fare);

										if (regionFromFareEstimate != null) {
											int fareId = regionFromFareEstimate.getFareId();
											// A pool fare uses the same value for fare, minimum
											// and maximum.
											regionFromFareEstimate.setFare(new Region.RegionFare(fare, fare, fare, currency, tollCharge, poolFareId, fareId));
											regionFromFareEstimate.setFareAmount(fare);
										}

										callback.onPoolFareReceived(
												currency,
										fare,
										jObj.optDouble("ride_distance", 0),
										jObj.optString("ride_distance_unit"),
										jObj.optDouble("ride_time", 0),
										jObj.optString("ride_time_unit"),
												poolFareId,
												jObj.optDouble("convenience_charge", 0),
												jObj.optString("text", ""),
												tollCharge);

									} else {
										// getString throws when either key is missing, which leads
										// to the outer catch and a connection-lost retry dialog.
										minFare = jObj.getString("min_fare");
										maxFare = jObj.getString("max_fare");
										double convenienceCharge = jObj.optDouble("convenience_charge", 0d);

										try {
											double minFareVal = Double.parseDouble(minFare);
											double maxFareVal = Double.parseDouble(maxFare);

											// The stored fare is the midpoint: min 100 and max 140
											// give 120.
											double fare = (minFareVal + maxFareVal) / 2;
											regionInfo.setFareAmount(fare);

											if (regionFromFareEstimate != null) {
												int fareId = regionFromFareEstimate.getFareId();
												regionFromFareEstimate.setFare(new Region.RegionFare(fare, minFareVal, maxFareVal, currency, tollCharge, -1, fareId));
												regionFromFareEstimate.setFareAmount(fare);
											}

										} catch (Exception e) {
											// If parsing fails, regionInfo keeps fare 0. The
											// callback below still receives the raw strings.
											e.printStackTrace();
										}

										callback.onRangeFareReceived(currency,
												minFare,
												maxFare,
												convenienceCharge,
												tollCharge);
									}

								} else {
									// A flag other than ACTION_COMPLETE shows the server's message
									// with a retry option.
									showRetryDialog(activity, message, pickupLatLng, dropLatLng, distInKms, durationInMin, regionInfo, promoCoupon, path, aPackage);
									callback.onRequestFinished();
								}
							} else {
								callback.onRequestFinished();
							}
						} catch (Exception exception) {
							exception.printStackTrace();
							showRetryDialog(activity, activity.getString(R.string.alert_connection_lost_please_try_again),pickupLatLng, dropLatLng, distInKms, durationInMin, regionInfo, promoCoupon, path, aPackage);
							callback.onRequestFinished();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						Log.d("response", "getFareEstimate error=" + error.toString());
						DialogPopup.dismissProgressDialog();
						showRetryDialog(activity, activity.getString(R.string.alert_connection_lost_please_try_again), pickupLatLng, dropLatLng, distInKms, durationInMin, regionInfo, promoCoupon, path, aPackage);
						callback.onRequestFinished();
					}
				});
			} else {
				// Offline: the retry dialog calls this method again with the same arguments.
				showRetryDialog(activity, activity.getString(R.string.alert_connection_lost_desc), pickupLatLng, dropLatLng, distInKms, durationInMin, regionInfo, promoCoupon, path, aPackage);
				DialogPopup.dismissProgressDialog();
				callback.onRequestFinished();
			}
		} else {
			// A finishing activity just closes the loader and ends the request without a dialog.
			DialogPopup.dismissProgressDialog();
			callback.onRequestFinished();
		}
	}

	/**
	 * Uses the given map when present, otherwise builds a base one. Distance in metres and
	 * duration in seconds are converted to km and minutes before sending. Refreshes fares on the
	 * known regions and reports onDriverSearchSucceeded or onDriverSearchFailed.
	 */
	private void requestRegionAvailability(HashMap<String, String> params, final LatLng pickupLatLng, LatLng dropLatLng, double distance,
										   double duration, ArrayList<LatLng> path, PromoCoupon promoCoupon) {
		if(params == null) {
			params = new HashMap<>();
			params.put("access_token", Data.userData.accessToken);

			// Only the first subscription's autos benefit id is sent.
			if(Data.userData.getSubscriptionData().getUserSubscriptions() != null && Data.userData.getSubscriptionData().getUserSubscriptions().size() > 0)
				params.put("autos_benefit_id",
						String.valueOf(Data.userData.getSubscriptionData().getUserSubscriptions().get(0).getBenefitIdAutos()));

			// Same rule as the fare request, but under the keys coupon_to_apply and
			// promo_to_apply.
			if (promoCoupon != null && promoCoupon.getPromoId() != -1) {
				if (promoCoupon instanceof CouponInfo) {
					params.put("coupon_to_apply", String.valueOf(promoCoupon.getPromoId()));
				} else {
					params.put("promo_to_apply", String.valueOf(promoCoupon.getPromoId()));
				}
			}

			params.put("show_toll_charge", "1");

			if (context instanceof HomeActivity) {
				((HomeActivity) context).addVehicleServiceIds(params, "vehicle_service_ids");
			}
			HomeActivity.addRideParams(context, params, null);
		}

		// Written into the given map, which is the caller's own map kept in params.
		params.put("latitude", String.valueOf(pickupLatLng.latitude));
		params.put("longitude", String.valueOf(pickupLatLng.longitude));

		if (dropLatLng != null) {
			params.put("op_drop_latitude", String.valueOf(dropLatLng.latitude));
			params.put("op_drop_longitude", String.valueOf(dropLatLng.longitude));
		}
		

		params.put("ride_distance", ""+distance/1000);
		params.put("ride_time", ""+duration/60);

		if (path != null && path.size() > 0) {
			try {
				JSONArray jCoordinates = new JSONArray();
				for (LatLng latLng : path) {
					JSONArray jcord = new JSONArray();
					jcord.put(latLng.latitude);
					jcord.put(latLng.longitude);
					jCoordinates.put(jcord);
				}
				params.put("path_lat_longs", jCoordinates.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The return trip swaps the pickup and drop addresses
		String temp = params.remove("pickup_location_address");
		// Each address is only written back when its opposite was present. With only a pickup
		// address, it becomes the drop address and no pickup address remains.
		String dropAddress = params.remove("drop_location_address");
		if(dropAddress != null){
			params.put("pickup_location_address", dropAddress);
		}
		if(temp != null){
			params.put("drop_location_address", temp);
		}

		// As in the fare request, return_trip is forced to 0 and return_time removed after the
		// return-trip params are added.
		if(context instanceof HomeActivity) {
			((HomeActivity)context).addReturnTripParams(params);
			params.put("return_trip", String.valueOf(0));
			params.remove("return_time");
		}
		new HomeUtil().putDefaultParams(params);

		// Needs Data.userData only when no map was given. autoData must be present on success to
		// refresh region fares.
		RestClient.getApiService().findDrivers(params, new retrofit.Callback<FindADriverResponse>() {
			@Override
			public void success(FindADriverResponse response, Response response2) {
				try {
					String responseStr = "";
					byte[] bytes = ((TypedByteArray) response2.getBody()).getBytes();
					responseStr = new String(bytes);

					// Throws when the body is not valid JSON
					new JSONObject(responseStr);
					// The JSON check above throws on a malformed body, which leads to
					// onDriverSearchFailed before any fare is copied.
					if(response.getRegions() != null) {
						ArrayList<Region> regions = Data.autoData.getRegions();
						for (Region region : response.getRegions()) {
							// Matching uses indexOf and so follows Region.equals. Regions missing
							// from the local list are ignored, and only their fare info is copied.
							int index = regions.indexOf(region);
							if (index != -1) {
								Region regionItem = regions.get(index);
								regionItem.setFare(region.getFareInfo());
							}
						}
					}
					callback.onDriverSearchSucceeded();
				} catch (Exception e){
					e.printStackTrace();
					callback.onDriverSearchFailed();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				callback.onDriverSearchFailed();
			}
		});
	}

	/**
	 * True only when a package is given, the preference is 1 (the default when unset) and the
	 * package's return trip is exactly 1. A null return-trip value gives false.
	 */
	private boolean shouldDoubleDistance(Package aPackage){
		if(aPackage != null && Prefs.with(context).getInt("double_distance_for_return_trip", 1) == 1){
			return aPackage.getReturnTrip() != null && aPackage.getReturnTrip() == 1;
		}
		return false;
	}

	private boolean isSamePath(ArrayList<LatLng> path) {
		// Both null, or both the same size, reaches the element check; one null or different sizes
		// returns false. Two empty lists count as the same.
		if((this.path == null && path == null)
				|| (this.path != null && path != null && this.path.size() == path.size())){
			boolean same = true;
			if(this.path != null && path != null) {
				for (int i = 0; i < this.path.size(); i++) {
					// Uses LatLng.equals, so any moved waypoint breaks reuse of the cached route.
					if (!this.path.get(i).equals(path.get(i))) {
						same = false;
						break;
					}
				}
			}
			return same;
		}
		return false;
	}


	/**
	 * Retry repeats requestFareEstimate with the exact same arguments and then calls onRetry.
	 * Cancel only calls onCancel.
	 */
	private void showRetryDialog(final Activity activity, String message, final LatLng pickupLatLng,
								 final LatLng dropLatLng, final double distance, final double duration,
								 final Region regionInfo, final PromoCoupon promoCoupon,
								 final ArrayList<LatLng> path, final Package aPackage) {
		DialogPopup.showTwoButtonAlert(activity, "", message, activity.getString(R.string.dialog_retry), activity.getString(R.string.dialog_cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestFareEstimate(activity, pickupLatLng, dropLatLng, distance, duration, regionInfo, promoCoupon, path, aPackage);
				callback.onRetry();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onCancel();
			}
		}, false, false);
	}

	/**
	 * Only the message is used; the other arguments are not read. context must be an Activity for
	 * the cast.
	 */
	private void showErrorDialog(String message, final LatLng pickupLatLng,
								 final LatLng dropLatLng, final boolean isRoundTrip, final Region regionInfo,
								 final PromoCoupon promoCoupon, final Package aPackage, final String tag) {
		DialogPopup.showSimpleAlert((Activity) context, "", message);
	}

	public interface Callback {

		/**
		 * Sent when no route estimate could be made, before any fare or driver request.
		 */
		void onEstimateError();

		/**
		 * Distance and duration are already scaled for return-trip packages, in metres and
		 * seconds, with display strings in km and whole minutes.
		 */
		void onFareEstimateReady(ArrayList<JungleApisImpl.DirectionsResult> results, String formatDistance, String formatTime,
								 double estimatedDistance, double estimatedDuration, PromoCoupon promoCoupon, boolean isRoundTrip);

		/**
		 * The min and max strings are passed exactly as received, even when they could not be
		 * parsed.
		 */
		void onRangeFareReceived(String currency, String minFare, String maxFare, double convenienceCharge, double tollCharge);


		void onPoolFareReceived(String currency,
								final double fare,
								final double rideDistance,
								String rideDistanceUnit,
								final double rideTime,
								String rideTimeUnit,
								final int poolFareId,
								final double convenienceCharge,
								final String perKmText,
								double tollCharge);

		/**
		 * Ends a fare request that produced no fare, including API errors, failures and a
		 * finishing activity.
		 */
		void onRequestFinished();
		void onRetry();
		void onCancel();

		/**
		 * Sent on a network failure, or when the body is not JSON or processing throws.
		 */
		void onDriverSearchFailed();
		void onDriverSearchSucceeded();
	}

}
