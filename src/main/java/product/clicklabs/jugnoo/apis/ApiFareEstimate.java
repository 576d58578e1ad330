/*
 * Gets a route from JungleApisImpl between pickup and drop, with optional waypoints, and hands its
 * distance and time to the caller both as text and as raw metres and seconds. When asked, and when
 * a region is given, it then posts that route to fare_estimate. The fare answer is written into
 * the region, either as one fixed fare or as the midpoint of a range, and is reported through
 * Callback. Server refusals and network errors offer a Retry dialog that resends the same fare
 * request. The distance text follows the server's unit stored in Data.autoData.
 */
package product.clicklabs.jugnoo.apis;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.CouponInfo;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.directions.JungleApisImpl;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.models.Region;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.Package;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Gets the route between two points, reports its distance and time, and then (when asked) the
 * fare of a region for it from the server (fare_estimate): one fare, or a min - max range.
 */
public class ApiFareEstimate {

	private final Context context;
	private final Callback callback;

	public ApiFareEstimate(Context context, Callback callback) {
		this.context = context;
		this.callback = callback;
	}

	/** "imperial" when the server's distance unit is miles, else "metric". */
	public static String getDistanceUnit() {
		// Any unit containing "mile" matches regardless of case, for example "Miles" or "MILE". A
		// missing autoData or an empty unit gives "metric".
		if (Data.autoData != null && !TextUtils.isEmpty(Data.autoData.getDistanceUnit())
				&& Data.autoData.getDistanceUnit().toLowerCase(Locale.ENGLISH).contains("mile")) {
			return "imperial";
		}
		return "metric";
	}

	public void getDirectionsAndComputeFare(final LatLng sourceLatLng, final LatLng destLatLng, final ArrayList<LatLng> wayPoints,
											final int isPooled, final boolean callFareEstimate, final Region region,
											final PromoCoupon promoCoupon, final Package aPackage, String tag, final boolean showLoader,
											boolean hardRefresh, boolean mapMatching, boolean applyAutoCoupon) {
		// Missing points or no network report onDirectionsFailure at once, before any loader is
		// shown.
		if (sourceLatLng == null || destLatLng == null) {
			callback.onDirectionsFailure();
			return;
		}
		if (!MyApplication.getInstance().isOnline()) {
			callback.onDirectionsFailure();
			return;
		}
		if (showLoader) {
			DialogPopup.showLoadingDialog(context, context.getString(R.string.progress_wheel_loading));
		}
		JungleApisImpl.Callback directionsCallback = new JungleApisImpl.Callback() {
			@Override
			public void onSuccess(ArrayList<JungleApisImpl.DirectionsResult> results) {
				if (showLoader) {
					DialogPopup.dismissProgressDialog();
				}
				// Only the first route is used for distance, time and the fare path, so the result
				// list is taken to hold at least one entry.
				JungleApisImpl.DirectionsResult result = results.get(0);
				double distance = result.getRouteInfo().getDistance();
				double duration = result.getRouteInfo().getDuration();
				// Directions are reported before the fare request is sent, so the caller has
				// distance and time while the fare is pending. The map-matching flag passed on
				// here is always false.
				callback.onDirectionsSuccess(results, formatDistance(distance), formatDuration(duration), distance, duration, promoCoupon, false);
				// A null region skips the fare even when callFareEstimate is true. The loader
				// above is already dismissed, and requestFare shows its own.
				if (callFareEstimate && region != null) {
					requestFare(sourceLatLng, destLatLng, distance, duration, result.getLatLngs(), isPooled, region, promoCoupon, aPackage, showLoader);
				}
			}

			@Override
			public void onFailure() {
				if (showLoader) {
					DialogPopup.dismissProgressDialog();
				}
				callback.onDirectionsFailure();
			}
		};
		// A non-empty waypoint list selects the waypoint query; a null or empty list uses the
		// plain one.
		if (wayPoints != null && wayPoints.size() > 0) {
			JungleApisImpl.INSTANCE.getDirectionsWithWaypoints(sourceLatLng, destLatLng, wayPoints, getDistanceUnit(), tag, false, hardRefresh, directionsCallback, mapMatching);
		} else {
			JungleApisImpl.INSTANCE.getDirections(sourceLatLng, destLatLng, null, getDistanceUnit(), tag, hardRefresh, directionsCallback, mapMatching);
		}
	}

	/**
	 * Fare estimate for a route already fetched by the caller; distance in km and time in minutes,
	 * as the schedule-modify screens pass them (requestFare takes metres and seconds).
	 */
	public void getFareEstimate(Context context, LatLng source, LatLng dest, double distanceKm, double timeMinutes,
								int isPooled, Region region, PromoCoupon promoCoupon, List<LatLng> path,
								Package aPackage, String engagementId) {
		// Converts to the units requestFare expects. For example, 12.5 km and 15 min become 12500
		// m and 900 s, which requestFare turns back into "12.5" and "15.0". The loader is always
		// shown on this path.
		requestFare(source, dest, distanceKm * 1000d, timeMinutes * 60d, path, isPooled, region, promoCoupon, aPackage, true);
	}

	/**
	 * source, dest and region must be non-null and Data.userData must be set. Sizes arrive in
	 * metres and seconds so that the directions path and showRetry can pass them through
	 * unchanged.
	 */
	private void requestFare(LatLng source, LatLng dest, double distanceMeters, double durationSeconds, List<LatLng> path, int isPooled,
							 final Region region, PromoCoupon promoCoupon, Package aPackage, final boolean showLoader) {
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Data.userData.accessToken);
		params.put("start_latitude", String.valueOf(source.latitude));
		params.put("start_longitude", String.valueOf(source.longitude));
		params.put("drop_latitude", String.valueOf(dest.latitude));
		params.put("drop_longitude", String.valueOf(dest.longitude));
		// Sent in kilometres and minutes: for example, 12500 m gives "12.5" and 900 s gives
		// "15.0".
		params.put("ride_distance", String.valueOf(distanceMeters / 1000d));
		params.put("ride_time", String.valueOf(durationSeconds / 60d));
		params.put("vehicle_type", String.valueOf(region.getVehicleType()));
		params.put("ride_type", String.valueOf(region.getRideType()));
		params.put("region_id", String.valueOf(region.getRegionId()));
		params.put("is_pooled", String.valueOf(isPooled));
		params.put("show_toll_charge", "1");
		// A coupon with an id of 0 or less sends nothing. A CouponInfo is sent as coupon_id, and
		// any other PromoCoupon as promo_id.
		if (promoCoupon != null && promoCoupon.getPromoId() > 0) {
			params.put(promoCoupon instanceof CouponInfo ? "coupon_id" : "promo_id", String.valueOf(promoCoupon.getPromoId()));
		}
		if (aPackage != null) {
			params.put("package_id", String.valueOf(aPackage.getPackageId()));
			params.put("return_trip", String.valueOf(aPackage.getReturnTrip()));
		}
		// The path goes as a JSON array of [latitude, longitude] pairs, for example
		// [[30.7,76.7],[30.71,76.72]]. A null or empty path sends no path_lat_longs.
		if (path != null && path.size() > 0) {
			JSONArray coordinates = new JSONArray();
			for (LatLng latLng : path) {
				JSONArray point = new JSONArray();
				try {
					point.put(latLng.latitude);
					point.put(latLng.longitude);
				} catch (Exception ignored) {
				}
				coordinates.put(point);
			}
			params.put("path_lat_longs", coordinates.toString());
		}
		// Only a HomeActivity context adds its vehicle service ids.
		if (context instanceof HomeActivity) {
			((HomeActivity) context).addVehicleServiceIds(params, "vehicle_service_ids");
		}
		new HomeUtil().putDefaultParams(params);
		if (showLoader) {
			DialogPopup.showLoadingDialog(context, context.getString(R.string.progress_wheel_loading));
		}
		RestClient.getApiService().fareEstimate(params, new retrofit.Callback<SettleUserDebt>() {
			@Override
			public void success(SettleUserDebt settleUserDebt, Response response) {
				DialogPopup.dismissProgressDialog();
				try {
					JSONObject jObj = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
					// A missing flag counts as failed, so only an explicit completed flag reaches
					// the fare parsing.
					int flag = jObj.optInt("flag", ApiResponseFlags.ACTION_FAILED.getOrdinal());
					if (flag != ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
						callback.onFareEstimateFailure();
						// The dialog text is "message", else "error", else empty. An empty text
						// skips the dialog and leads to onNoRetry.
						showRetry(jObj.optString("message", jObj.optString("error", "")), source, dest, distanceMeters, durationSeconds,
								path, isPooled, region, promoCoupon, aPackage, showLoader);
						return;
					}
					// The fallback currency is read from Data.autoData before the lookup runs, so
					// Data.autoData must be set even when the answer carries a currency.
					String currency = jObj.optString("currency", Data.autoData.getCurrency());
					double tollCharge = jObj.optDouble("toll_charge", 0);
					double convenience = jObj.optDouble("convenience_charge", 0);
					// A "fare" key means one fixed price: mean, min and max all equal it.
					// fare_value, ride_distance and pool_fare_id fall back to the fare, the sent
					// distance in km and -1, and fare_id falls back to the region's current one.
					if (jObj.has("fare")) {
						double fare = jObj.optDouble("fare", 0);
						int poolFareId = jObj.optInt("pool_fare_id", -1);
						region.setFare(new Region.RegionFare(fare, fare, fare, currency, tollCharge, poolFareId, jObj.optInt("fare_id", region.getFareId())));
						region.setFareAmount(fare);
						callback.onFareEstimateSuccess(currency, fare, jObj.optDouble("fare_value", fare), jObj.optString("text", ""),
								jObj.optDouble("ride_distance", distanceMeters / 1000d), jObj.optString("ride_distance_unit", ""),
								jObj.optInt("dispatch_status", 0), convenience, jObj.optString("eta", ""), tollCharge);
					} else {
						// Without "fare", both min_fare and max_fare are required; a missing or
						// non-numeric one throws into the catch below. The region keeps the
						// midpoint (for example "100" and "140" store 120), while the caller gets
						// the two strings exactly as sent.
						String minFare = jObj.getString("min_fare");
						String maxFare = jObj.getString("max_fare");
						double min = Double.parseDouble(minFare), max = Double.parseDouble(maxFare);
						region.setFare(new Region.RegionFare((min + max) / 2, min, max, currency, tollCharge, -1, jObj.optInt("fare_id", region.getFareId())));
						region.setFareAmount((min + max) / 2);
						callback.onFareRangeSuccess(currency, minFare, maxFare, convenience, tollCharge);
					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.onFareEstimateFailure();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				DialogPopup.dismissProgressDialog();
				// A network error reports onFareEstimateFailure first, then offers the
				// connection-lost retry dialog.
				callback.onFareEstimateFailure();
				showRetry(context.getString(R.string.alert_connection_lost_please_try_again), source, dest, distanceMeters, durationSeconds,
						path, isPooled, region, promoCoupon, aPackage, showLoader);
			}
		});
	}

	private void showRetry(String message, final LatLng source, final LatLng dest, final double distance, final double duration,
						   final List<LatLng> path, final int isPooled, final Region region, final PromoCoupon coupon,
						   final Package aPackage, final boolean showLoader) {
		// Without an Activity, or while it is finishing, no dialog can be shown, so the caller
		// just gets onNoRetry.
		if (!(context instanceof Activity) || ((Activity) context).isFinishing() || TextUtils.isEmpty(message)) {
			callback.onNoRetry();
			return;
		}
		DialogPopup.showTwoButtonAlert((Activity) context, "", message,
				context.getString(R.string.ride_retry), context.getString(R.string.ride_cancel),
				v -> {
					// onRetry comes first, and then the same request is resent with its original
					// values. A further failure brings the dialog back, so retries repeat until
					// the user cancels or the request succeeds.
					callback.onRetry();
					requestFare(source, dest, distance, duration, path, isPooled, region, coupon, aPackage, showLoader);
				},
				v -> callback.onNoRetry(), false, false);
	}

	private static String formatDistance(double meters) {
		// English symbols keep "." as the decimal mark on any device locale. The "#.##" pattern
		// drops trailing zeros and keeps at most two decimals.
		DecimalFormat decimalFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.ENGLISH));
		if ("imperial".equals(getDistanceUnit())) {
			// For example, 5000 m is 3.1068... miles and shows as "3.11 mi"; in metric the same
			// distance shows as "5 km".
			return decimalFormat.format(meters / 1609.344d) + " mi";
		}
		return decimalFormat.format(meters / 1000d) + " km";
	}

	private static String formatDuration(double seconds) {
		// Truncates rather than rounds: 754 s is 12.57 min and shows "12 min", and anything under
		// 60 s shows "0 min".
		return (int) (seconds / 60d) + " min";
	}

	/**
	 * The directions methods are called only from getDirectionsAndComputeFare, and the fare
	 * methods from either entry point. A failed fare always gets onFareEstimateFailure. Refusals
	 * and network errors then end in onNoRetry, or in a dialog that leads to onRetry or onNoRetry.
	 */
	public interface Callback {
		void onDirectionsSuccess(ArrayList<JungleApisImpl.DirectionsResult> results, String distanceText, String durationText,
								 double distanceValue, double durationValue, PromoCoupon promoCoupon, boolean mapMatchingEnabled);

		void onFareEstimateSuccess(String currency, double fare, double fareValue, String confirmationText, double distance,
								   String distanceUnit, int dispatchStatus, double convenienceCharge, String eta, double tollCharge);

		void onFareRangeSuccess(String currency, String minFare, String maxFare, double convenienceCharge, double tollCharge);

		void onFareEstimateFailure();

		void onRetry();

		void onNoRetry();

		void onDirectionsFailure();
	}
}
