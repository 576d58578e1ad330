/*
 * Builds a form of the access token, the engagement, the contacts as one JSON array string, the
 * share type and two 0/1 ride flags, then sends it behind a loading dialog and reports through
 * Callback. A completed flag yields onSuccess with the server's message. Any other flag shows that
 * message and yields onFailure. A transport error or an unreadable body goes to retry, which
 * reports onFailure and offers Retry/Cancel buttons whose clicks are handed to the caller, so any
 * resend is the caller's job.
 */
package product.clicklabs.jugnoo.apis;

import android.app.Activity;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.emergency.models.ContactBean;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/** Sends a ride's live status to chosen contacts (emergency/send_ride_status). */
public class ApiEmergencySendRideStatus {

	private final Activity activity;
	private final Callback callback;

	public ApiEmergencySendRideStatus(Activity activity, Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * Data.userData must be set and contacts must not be null; an empty list sends "[]". Each
	 * contact becomes {"name","phone_no","country_code"}, and a contact whose object cannot be
	 * built is skipped rather than failing the whole request.
	 */
	public void sendRideStatus(final String engagementId, final ArrayList<ContactBean> contacts, String shareType,
							   boolean isCpRide, boolean isCpDriver) {
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Data.userData.accessToken);
		// A null engagement is sent as an empty string, so the key is always present.
		params.put("engagement_id", engagementId == null ? "" : engagementId);
		JSONArray array = new JSONArray();
		for (ContactBean contact : contacts) {
			try {
				JSONObject c = new JSONObject();
				c.put("name", contact.getName());
				c.put("phone_no", contact.getPhoneNo());
				c.put("country_code", contact.getCountryCode());
				array.put(c);
			} catch (Exception ignored) {
			}
		}
		params.put("contacts", array.toString());
		params.put("share_type", shareType);
		// For example, isCpRide true and isCpDriver false send "1" and "0".
		params.put("is_cp_ride", isCpRide ? "1" : "0");
		params.put("is_cp_driver", isCpDriver ? "1" : "0");
		new HomeUtil().putDefaultParams(params);
		DialogPopup.showLoadingDialog(activity, activity.getString(R.string.progress_wheel_loading));
		RestClient.getApiService().emergencySendRideStatus(params, new retrofit.Callback<SettleUserDebt>() {
			@Override
			public void success(SettleUserDebt settleUserDebt, Response response) {
				DialogPopup.dismissProgressDialog();
				try {
					// The raw body is parsed instead of the model object, and only "flag" and the
					// server message are read from it.
					JSONObject jObj = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
					String message = JSONParser.getServerMessage(jObj);
					if (jObj.optInt("flag") == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
						callback.onSuccess(message);
					} else {
						DialogPopup.showSimpleAlert(activity, "", message);
						callback.onFailure();
					}
				} catch (Exception e) {
					e.printStackTrace();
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

	/**
	 * onFailure always comes before the dialog, so the caller learns of the failure before Retry
	 * or Cancel is clicked; nothing here sends the request again.
	 */
	private void retry() {
		callback.onFailure();
		DialogPopup.showTwoButtonAlert(activity, "", activity.getString(R.string.alert_connection_lost_please_try_again),
				activity.getString(R.string.ride_retry), activity.getString(R.string.ride_cancel),
				callback::onPositiveClick, callback::onNegativeClick, true, false);
	}

	public interface Callback {
		void onNegativeClick(View view);

		void onPositiveClick(View view);

		void onSuccess(String message);

		void onFailure();
	}
}
