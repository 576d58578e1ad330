/*
 * Asks the server to end emergency mode for a ride. If the reply flag is ACTION_COMPLETE, the
 * local record of the mode is cleared in both Prefs and HomeActivity.emergencyModeStatus, and then
 * onSuccess is called. Any other flag shows the server message and calls onFailure. Network errors
 * and unreadable replies report failure and show a retry dialog whose buttons go to the callback.
 */
package product.clicklabs.jugnoo.apis;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/** Turns the emergency mode of a ride off (emergency/disable); a failed call offers a retry. */
public class ApiEmergencyDisable {

	private final Activity activity;
	private final Callback callback;

	public ApiEmergencyDisable(Activity activity, Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void disable(String engagementId, boolean isCpRide, boolean isCpDriver) {
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Data.userData.accessToken);
		// A null engagement id is sent as an empty string. The cp flags below go out as "1" or
		// "0".
		params.put("engagement_id", engagementId == null ? "" : engagementId);
		params.put("is_cp_ride", isCpRide ? "1" : "0");
		params.put("is_cp_driver", isCpDriver ? "1" : "0");
		new HomeUtil().putDefaultParams(params);
		DialogPopup.showLoadingDialog(activity, activity.getString(R.string.progress_wheel_loading));
		RestClient.getApiService().emergencyDisable(params, new retrofit.Callback<SettleUserDebt>() {
			@Override
			public void success(SettleUserDebt settleUserDebt, Response response) {
				DialogPopup.dismissProgressDialog();
				try {
					JSONObject jObj = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
					if (jObj.optInt("flag") == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
						// Both stores are set to 0 only after the server confirms, so code reading
						// either one sees the mode as off.
						Prefs.with(activity).save("sp_emergency_mode_enabled", 0);
						HomeActivity.emergencyModeStatus = 0;
						callback.onSuccess();
					} else {
						DialogPopup.showSimpleAlert(activity, "", JSONParser.getServerMessage(jObj));
						callback.onFailure();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// An unreadable reply is handled like a network failure: failure is reported
					// and retry is offered.
					retry();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				DialogPopup.dismissProgressDialog();
				retry();
			}
		});
	}

	private void retry() {
		// onFailure comes first. The dialog's retry button only calls onRetryClick, so the caller
		// must call disable again itself.
		callback.onFailure();
		DialogPopup.showTwoButtonAlert(activity, "", activity.getString(R.string.alert_connection_lost_please_try_again),
				activity.getString(R.string.ride_retry), activity.getString(R.string.ride_cancel),
				callback::onRetryClick, callback::onNegativeClick, true, false);
	}

	public interface Callback {
		void onSuccess();

		void onFailure();

		void onNegativeClick(View view);

		void onRetryClick(View view);
	}
}
