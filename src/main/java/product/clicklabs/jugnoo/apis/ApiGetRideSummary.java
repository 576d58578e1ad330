/*
 * Posts an engagement id or an order id, together with a support category and a product type, to
 * get_ride_summary. From one answer it hands the caller three results: the ride as EndRideData
 * built from "ride_data", the order's history entry picked by product type, and the category's
 * support items. Server refusals go to the caller's onError, with an alert as fallback. No
 * network, transport errors and unreadable answers show an error dialog whose buttons only call
 * back onRetry or onNoRetry, so resending is the caller's job.
 */
package product.clicklabs.jugnoo.apis;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.datastructure.DiscountType;
import product.clicklabs.jugnoo.datastructure.EndRideData;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.support.models.ShowPanelResponse;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Fetches the summary of one ride (engagement id) or one order (order id) together with the support
 * items of a support category (get_ride_summary). The ride comes back as EndRideData, an order as
 * the history entry of its product, and the items as the category's list of the "support_data" map.
 */
public class ApiGetRideSummary {

	private final Activity activity;
	private final String accessToken;
	private final int engagementId;
	private final int orderId;
	private final double fixedFare;
	private final Callback callback;

	public ApiGetRideSummary(Activity activity, String accessToken, int engagementId, int orderId, double fixedFare, Callback callback) {
		this.activity = activity;
		this.accessToken = accessToken;
		this.engagementId = engagementId;
		this.orderId = orderId;
		this.fixedFare = fixedFare;
		this.callback = callback;
	}

	/**
	 * @param supportCategory the category whose support items are wanted
	 * @param productType     the product of the order (AUTO for a ride)
	 * @param silent          true: no loading dialog
	 */
	public void getRideSummaryAPI(final int supportCategory, final ProductType productType, final boolean silent) {
		if (!MyApplication.getInstance().isOnline()) {
			// With no network the callback gets no onFailure, only the dialog; every other error
			// path calls onFailure first.
			retryDialog(DialogErrorType.NO_NET, supportCategory, productType, silent);
			return;
		}
		if (!silent) {
			DialogPopup.showLoadingDialog(activity, activity.getString(R.string.progress_wheel_loading));
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", accessToken);
		// Each id is sent only when above 0, so passing 0 leaves it out, and both can be sent
		// together.
		if (engagementId > 0) {
			params.put("engagement_id", String.valueOf(engagementId));
		}
		if (orderId > 0) {
			params.put("order_id", String.valueOf(orderId));
		}
		params.put("support_category", String.valueOf(supportCategory));
		params.put("product_type", String.valueOf(productType.getOrdinal()));
		new HomeUtil().putDefaultParams(params);

		RestClient.getApiService().getRideSummary(params, new retrofit.Callback<SettleUserDebt>() {
			@Override
			public void success(SettleUserDebt settleUserDebt, Response response) {
				DialogPopup.dismissProgressDialog();
				try {
					String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
					JSONObject jObj = new JSONObject(responseStr);
					// Here a missing flag counts as completed, so an answer without "flag" is
					// parsed as a summary.
					int flag = jObj.optInt("flag", ApiResponseFlags.ACTION_COMPLETE.getOrdinal());
					// The text prefers "error" over "message" and is empty when neither is
					// present.
					String message = jObj.optString("error", jObj.optString("message", ""));
					if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
						// Gson reads the whole body for the order data and support items, while
						// the ride is parsed by hand from the same text.
						ShowPanelResponse showPanelResponse = new Gson().fromJson(responseStr, ShowPanelResponse.class);
						EndRideData endRideData = null;
						JSONObject rideJson = jObj.optJSONObject("ride_data");
						if (rideJson != null) {
							endRideData = parseEndRideData(rideJson);
						}
						HistoryResponse.Datum datum = null;
						// MENUS and DELIVERY_CUSTOMER have their own entries, AUTO and NOT_SURE
						// get null, and every other product takes the fresh/meals entry.
						if (productType == ProductType.MENUS) {
							datum = showPanelResponse.getMenusData();
						} else if (productType == ProductType.DELIVERY_CUSTOMER) {
							datum = showPanelResponse.getDeliveryCustomerData();
						} else if (productType != ProductType.AUTO && productType != ProductType.NOT_SURE) {
							datum = showPanelResponse.getFreshMealsData();
						}
						callback.onSuccess(endRideData, datum, itemsOf(showPanelResponse, supportCategory));
					} else if (!callback.onError(message)) {
						DialogPopup.showSimpleAlert(activity, "", message);
					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.onFailure();
					// A parse error counts as a server error: onFailure, then the SERVER_ERROR
					// dialog.
					retryDialog(DialogErrorType.SERVER_ERROR, supportCategory, productType, silent);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				DialogPopup.dismissProgressDialog();
				callback.onFailure();
				retryDialog(DialogErrorType.CONNECTION_LOST, supportCategory, productType, silent);
			}
		});
	}

	private void retryDialog(DialogErrorType type, final int supportCategory, final ProductType productType, final boolean silent) {
		// The dialog's buttons only forward to the callback; nothing here sends the request again.
		DialogPopup.showErrorDialog(activity, type, new Utils.AlertCallBackWithButtonsInterface() {
			@Override
			public void positiveClick(View view) {
				callback.onRetry(view);
			}

			@Override
			public void negativeClick(View view) {
				callback.onNoRetry(view);
			}
		});
	}

	/** The items of one category of the "support_data" map (keys "1".."60"); empty when absent. */
	private static ArrayList<ShowPanelResponse.Item> itemsOf(ShowPanelResponse response, int supportCategory) {
		// Always returns a fresh list the caller may change; a missing answer or map leaves it
		// empty.
		ArrayList<ShowPanelResponse.Item> items = new ArrayList<>();
		if (response == null || response.getSupportData() == null) {
			return items;
		}
		try {
			// The getter is chosen by name: for example, category 3 calls getCategory3(). A
			// category without such a getter throws NoSuchMethodException, which is swallowed, so
			// the list stays empty.
			Method getter = ShowPanelResponse.SupportData.class.getMethod("getCategory" + supportCategory);
			@SuppressWarnings("unchecked")
			List<ShowPanelResponse.Item> list = (List<ShowPanelResponse.Item>) getter.invoke(response.getSupportData());
			if (list != null) {
				items.addAll(list);
			}
		} catch (Exception ignored) {
		}
		return items;
	}

	private static EndRideData parseEndRideData(JSONObject r) {
		// Every key is optional with a zero or empty default, so a sparse "ride_data" still
		// builds. Both discount lists use parseDiscounts, the drop points are null when absent,
		// the rating is narrowed to float, and geofence charges start empty.
		EndRideData endRideData = new EndRideData(
				r.optString("pickup_address", ""),
				r.optString("first_name", ""),
				r.optString("last_name", ""),
				r.optString("vehicle_number", ""),
				r.optString("customer_name", ""),
				r.optInt("ride_id", 0),
				r.optString("vehicle_model", ""),
				r.optString("vehicle_type", ""),
				r.optString("driver_photo", ""),
				r.optString("rider_name", ""),
				r.optDouble("base_fare", 0d),
				r.optDouble("time_fare", 0d),
				r.optDouble("night_fare", 0d),
				r.optDouble("discount", 0d),
				r.optDouble("tax", 0d),
				r.optDouble("adjustment", 0d),
				r.optDouble("airport_fee", 0d),
				r.optDouble("total_fare", 0d),
				r.optDouble("extra_fare", 0d),
				r.optDouble("wallet_amount", 0d),
				r.optDouble("additional_fare", 0d),
				parseDiscounts(r.optJSONArray("discounts")),
				r.optInt("distance_flag", 0),
				r.optDouble("fare_distance", 0d),
				r.optString("start_note", ""),
				r.optString("end_note", ""),
				r.optString("coupon_code", ""),
				r.optInt("priority", 0),
				r.optString("vehicle_icon_set", ""),
				r.optInt("end_index", 0),
				r.optDouble("distance_fare", 0d),
				r.optString("vehicle_name", ""),
				r.optDouble("start_fare", 0d),
				r.optDouble("end_fare", 0d),
				r.optDouble("drop_fare", 0d),
				r.optDouble("minimum_fare", 0d),
				r.optDouble("tip", 0d),
				r.optString("destination_note", ""),
				r.optInt("service_type", 0),
				r.optInt("ride_type", 0),
				r.optString("start_sumary", ""),
				r.optString("coupon_name", ""),
				r.optString("driver_name", ""),
				r.optString("driver_phone", ""),
				parseStrings(r.optJSONArray("fee_list")),
				r.optInt("payment_mode", 0),
				r.optInt("fleet_type", 0),
				r.optInt("sequence_number", 0),
				r.optString("driver_note", ""),
				r.optString("customer_note", ""),
				r.optString("trip_note", ""),
				r.optDouble("cancellation_fee", 0d),
				r.optDouble("waiting_charges", 0d),
				r.optDouble("surcharge", 0d),
				r.optDouble("toll_charge", 0d),
				r.optDouble("parking_charge", 0d),
				r.optDouble("service_charge", 0d),
				r.optDouble("insurance_charge", 0d),
				r.optInt("ride_minutes", 0),
				r.optInt("start_index", 0),
				r.optString("label_text", ""),
				r.optInt("waiting_count", 0),
				r.optDouble("bonus_amount", 0d),
				parseDiscounts(r.optJSONArray("discount_types")),
				r.optInt("payment_mode_ordinal", 0),
				r.optInt("status", 0),
				r.optString("fare_note", ""),
				parseLatLng(r, "drop_lat_lng"),
				parseLatLng(r, "drop_lat_lng_source"),
				(float) r.optDouble("rating", 0d),
				r.optString("note", ""),
				new EndRideData.EngagementAddnInfo(r.optDouble("customer_service_fare", 0d)),
				new ArrayList<EndRideData.GeofenceCharge>(),
				null);
		// These fields are filled after the constructor, with the same empty or zero defaults.
		endRideData.engagementId = r.optString("engagement_id", "");
		endRideData.dropAddress = r.optString("drop_address", "");
		endRideData.setEngagementDate(r.optString("engagement_date", ""));
		endRideData.fare = r.optDouble("fare", 0d);
		endRideData.finalFare = r.optDouble("final_fare", 0d);
		endRideData.toPay = r.optDouble("to_pay", 0d);
		endRideData.setShowPaymentOptions(r.optInt("show_payment_options", 0));
		endRideData.distance = r.optDouble("distance", 0d);
		endRideData.rideTime = r.optDouble("ride_time", 0d);
		return endRideData;
	}

	private static ArrayList<DiscountType> parseDiscounts(JSONArray array) {
		ArrayList<DiscountType> list = new ArrayList<>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				// Entries that are not objects are skipped. Each kept entry reads key, value and
				// card_info, with defaults when missing.
				JSONObject o = array.optJSONObject(i);
				if (o != null) {
					list.add(new DiscountType(o.optString("key", ""), o.optDouble("value", 0d), o.optInt("card_info", 0)));
				}
			}
		}
		return list;
	}

	private static ArrayList<String> parseStrings(JSONArray array) {
		ArrayList<String> list = new ArrayList<>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				// optString gives each element's string form, so a number comes out as text; for
				// example, 5 becomes "5".
				list.add(array.optString(i));
			}
		}
		return list;
	}

	private static LatLng parseLatLng(JSONObject r, String key) {
		JSONObject o = r.optJSONObject(key);
		// An absent object gives null, but an object missing a coordinate gives 0 for it; for
		// example, {"latitude":30.7} yields (30.7, 0).
		return o == null ? null : new LatLng(o.optDouble("latitude", 0d), o.optDouble("longitude", 0d));
	}

	/**
	 * onSuccess always gets a non-null item list. endRideData is null when the answer has no
	 * "ride_data", and datum is null for AUTO and NOT_SURE.
	 */
	public interface Callback {
		void onSuccess(EndRideData endRideData, HistoryResponse.Datum datum, ArrayList<ShowPanelResponse.Item> panelItems);

		boolean onError(String message);

		void onFailure();

		void onRetry(View view);

		void onNoRetry(View view);
	}
}
