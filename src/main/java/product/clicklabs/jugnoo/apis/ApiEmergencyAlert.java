/*
 * Sends an emergency alert for a ride and reports the outcome through Callback. The request holds
 * the engagement and driver ids, the alert type, cp ride and cp driver flags, and a position. The
 * position comes from the given Location or, when that is null, from the callback's getters. Each
 * attempt ends in exactly one call to onSuccess or onFailure. An alert is shown on every failure
 * path except an unreadable reply, and there is no retry.
 */
package product.clicklabs.jugnoo.apis;

import android.app.Activity;
import android.location.Location;

import org.json.JSONObject;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/** Raises the emergency alert of a ride with the user's position (emergency/alert). */
public class ApiEmergencyAlert {

	private final Activity activity;
	private final Callback callback;

	public ApiEmergencyAlert(Activity activity, Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void raiseEmergencyAlert(Location location, String alertType, String driverId, String engagementId,
									boolean isCpRide, boolean isCpDriver) {
		// When offline, an alert is shown and failure is reported without a request.
		if (!MyApplication.getInstance().isOnline()) {
			DialogPopup.showSimpleAlert(activity, "", activity.getString(R.string.alert_connection_lost_please_try_again));
			callback.onFailure();
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Data.userData.accessToken);
		// Null ids and alert type are sent as empty strings.
		params.put("engagement_id", engagementId == null ? "" : engagementId);
		params.put("driver_id", driverId == null ? "" : driverId);
		params.put("alert_type", alertType == null ? "" : alertType);
		// The callback's getLatitude and getLongitude are asked only when location is null.
		params.put("latitude", String.valueOf(location != null ? location.getLatitude() : callback.getLatitude()));
		params.put("longitude", String.valueOf(location != null ? location.getLongitude() : callback.getLongitude()));
		// Booleans go out as "1" or "0".
		params.put("is_cp_ride", isCpRide ? "1" : "0");
		params.put("is_cp_driver", isCpDriver ? "1" : "0");
		new HomeUtil().putDefaultParams(params);
		DialogPopup.showLoadingDialog(activity, activity.getString(R.string.progress_wheel_loading));
		RestClient.getApiService().emergencyAlert(params, new retrofit.Callback<SettleUserDebt>() {
			@Override
			public void success(SettleUserDebt settleUserDebt, Response response) {
				DialogPopup.dismissProgressDialog();
				try {
					// The flag is read from the raw body bytes as JSON, and any parse error falls
					// to the catch below.
					JSONObject jObj = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
					if (jObj.optInt("flag") == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
						callback.onSuccess();
					} else {
						DialogPopup.showSimpleAlert(activity, "", JSONParser.getServerMessage(jObj));
						callback.onFailure();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// An unreadable reply counts as a failure but shows no alert.
					callback.onFailure();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				DialogPopup.dismissProgressDialog();
				DialogPopup.showSimpleAlert(activity, "", activity.getString(R.string.alert_connection_lost_please_try_again));
				callback.onFailure();
			}
		});
	}

	public interface Callback {
		void onSuccess();

		void onFailure();

		double getLatitude();

		double getLongitude();
	}
}
