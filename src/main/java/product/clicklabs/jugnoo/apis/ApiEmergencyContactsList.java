/*
 * Fetches the user's emergency contacts and replaces the list held in Data.userData. If the reply
 * flag is ACTION_COMPLETE, the emergency_contacts array is turned into EmergencyContact objects
 * and stored before onSuccess. Any other flag shows the server message and calls onFailure.
 * Network errors and unreadable replies call onFailure and then show a retry dialog whose two
 * buttons go straight to the callback, so the caller decides what retrying means.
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
import product.clicklabs.jugnoo.datastructure.EmergencyContact;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/** Fetches the user's emergency contacts (emergency/contacts/list) into Data.userData. */
public class ApiEmergencyContactsList {

	private final Activity activity;
	private final Callback callback;

	public ApiEmergencyContactsList(Activity activity, Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void fetchEmergencyContacts() {
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Data.userData.accessToken);
		new HomeUtil().putDefaultParams(params);
		DialogPopup.showLoadingDialog(activity, activity.getString(R.string.progress_wheel_loading));
		RestClient.getApiService().emergencyContactsList(params, new retrofit.Callback<SettleUserDebt>() {
			@Override
			public void success(SettleUserDebt settleUserDebt, Response response) {
				DialogPopup.dismissProgressDialog();
				try {
					JSONObject jObj = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
					if (jObj.optInt("flag") == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
						ArrayList<EmergencyContact> contacts = new ArrayList<>();
						JSONArray array = jObj.optJSONArray("emergency_contacts");
						// A missing array stores an empty list, which clears any contacts held
						// before.
						if (array != null) {
							for (int i = 0; i < array.length(); i++) {
								// getJSONObject throws for an element that is not an object. That
								// ends in retry with nothing stored, and the contacts parsed so
								// far are discarded.
								JSONObject c = array.getJSONObject(i);
								// Missing fields become 0 or "".
								contacts.add(new EmergencyContact(c.optInt("id"), c.optString("name"), c.optString("phone_no"),
										c.optString("country_code")));
							}
						}
						Data.userData.setEmergencyContacts(contacts);
						callback.onSuccess();
					} else {
						DialogPopup.showSimpleAlert(activity, "", JSONParser.getServerMessage(jObj));
						callback.onFailure();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any parse error, including a body that is not a TypedByteArray, is handled
					// like a network failure.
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
		// onFailure comes first, so the caller is told before the user picks a button.
		callback.onFailure();
		DialogPopup.showTwoButtonAlert(activity, "", activity.getString(R.string.alert_connection_lost_please_try_again),
				activity.getString(R.string.ride_retry), activity.getString(R.string.ride_cancel),
				callback::onPositiveClick, callback::onNegativeClick, true, false);
	}

	public interface Callback {
		void onSuccess();

		void onFailure();

		void onPositiveClick(View view);

		void onNegativeClick(View view);
	}
}
