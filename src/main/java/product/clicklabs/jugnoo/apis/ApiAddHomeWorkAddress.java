/*
 * Saves, updates or deletes a saved place on the server and mirrors the result locally. The
 * request carries the place fields, plus address_id when the place has a server id above 0, plus
 * delete_flag on delete. If the reply flag is ACTION_COMPLETE, the returned address_id is stored
 * on the place, the in-memory saved list is updated, the home or work entry in Prefs is written,
 * and onSuccess is called. Any other flag shows the server message and calls onFailure. Network
 * errors and unreadable replies go through retry, which reports failure and offers to send the
 * same request again.
 */
package product.clicklabs.jugnoo.apis;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Saves, edits or deletes a saved place (add_home_and_work_address). Home (200) and work (300)
 * are also kept in Prefs "Home" / "Work"; a failed call offers a retry.
 */
public class ApiAddHomeWorkAddress {

	private final Activity activity;
	private final Callback callback;

	public ApiAddHomeWorkAddress(Activity activity, Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void addHomeAndWorkAddress(final SearchResult searchResult, final boolean deleteAddress, final int requestCode,
									  final boolean showAddPlace, final int typeCode) {
		// When offline, an alert is shown and failure is reported at once; no request is made.
		if (!MyApplication.getInstance().isOnline()) {
			DialogPopup.showNoInternetAlert(activity, "", activity.getString(R.string.alert_connection_lost_please_try_again), null);
			callback.onFailure();
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Data.userData.accessToken);
		// Missing strings are sent as empty values, not left out.
		params.put("address", searchResult.getAddress() == null ? "" : searchResult.getAddress());
		params.put("lat", String.valueOf(searchResult.getLatitude()));
		params.put("lng", String.valueOf(searchResult.getLongitude()));
		params.put("type", searchResult.getName() == null ? "" : searchResult.getName());
		params.put("google_place_id", searchResult.getPlaceId() == null ? "" : searchResult.getPlaceId());
		params.put("is_confirmed", "1");
		if (searchResult.getServerId() != null && searchResult.getServerId() > 0) {
			params.put("address_id", String.valueOf(searchResult.getServerId()));
		}
		if (deleteAddress) {
			params.put("delete_flag", "1");
		}
		new HomeUtil().putDefaultParams(params);
		DialogPopup.showLoadingDialog(activity, activity.getString(R.string.progress_wheel_loading));
		RestClient.getApiService().addHomeAndWorkAddress(params, new retrofit.Callback<SettleUserDebt>() {
			@Override
			public void success(SettleUserDebt settleUserDebt, Response response) {
				DialogPopup.dismissProgressDialog();
				try {
					// The flag and address_id are read from the raw body bytes as JSON. A body
					// that is not a TypedByteArray, or is not valid JSON, throws and ends in
					// retry.
					JSONObject jObj = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
					String message = JSONParser.getServerMessage(jObj);
					if (jObj.optInt("flag") == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
						if (jObj.has("address_id")) {
							// The id is set before keepSavedPlace and before the Prefs write, so
							// both see the server's id.
							searchResult.setServerId(jObj.optInt("address_id"));
						}
						keepSavedPlace(searchResult, deleteAddress);
						// typeCode 200 selects "Home" and 300 selects "Work". Any other code skips
						// Prefs.
						String key = typeCode == 200 ? "Home" : typeCode == 300 ? "Work" : null;
						if (key != null) {
							// On delete the key is overwritten with an empty string instead of
							// being removed.
							Prefs.with(activity).save(key, deleteAddress ? "" : new Gson().toJson(searchResult));
						}
						if (!message.isEmpty()) {
							Utils.showToast(activity, message);
						}
						// A null place id is passed to onSuccess as "".
						callback.onSuccess(searchResult, searchResult.getPlaceId() == null ? "" : searchResult.getPlaceId(),
								showAddPlace, searchResult.getAddress());
					} else {
						DialogPopup.showSimpleAlert(activity, "", message);
						callback.onFailure();
					}
				} catch (Exception e) {
					e.printStackTrace();
					retry(searchResult, deleteAddress, requestCode, showAddPlace, typeCode);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				DialogPopup.dismissProgressDialog();
				retry(searchResult, deleteAddress, requestCode, showAddPlace, typeCode);
			}
		});
	}

	/** The user's saved places (what the search screens list) follow the change: the place replaces its old entry, or goes. */
	private static void keepSavedPlace(SearchResult place, boolean deleted) {
		// Entries are removed through the iterator so the list can change while it is walked.
		java.util.Iterator<SearchResult> saved = Data.userData.getSavedSearches().iterator();
		while (saved.hasNext()) {
			SearchResult old = saved.next();
			// An entry goes if it has the same server id. When the place is named home or work in
			// any case, an entry with that same name also goes. For example, saving "Home" with id
			// 7 removes an old "HOME" with id 3, so the new home replaces it.
			if ((old.getServerId() != null && old.getServerId().equals(place.getServerId()))
					|| (("home".equalsIgnoreCase(place.getName()) || "work".equalsIgnoreCase(place.getName())) && place.getName().equalsIgnoreCase(old.getName()))) {
				saved.remove();
			}
		}
		// On delete nothing is added back, so the place only drops out.
		if (!deleted) {
			Data.userData.getSavedSearches().add(place);
		}
	}

	private void retry(final SearchResult searchResult, final boolean deleteAddress, final int requestCode,
					   final boolean showAddPlace, final int typeCode) {
		// Failure is reported before the dialog, so the caller hears of it whether or not retry is
		// chosen.
		callback.onFailure();
		DialogPopup.showTwoButtonAlert(activity, "", activity.getString(R.string.alert_connection_lost_please_try_again),
				activity.getString(R.string.ride_retry), activity.getString(R.string.ride_cancel),
				v -> {
					callback.onRetry(v);
					// Retry repeats the whole call with the same arguments, including the online
					// check and the loading dialog.
					addHomeAndWorkAddress(searchResult, deleteAddress, requestCode, showAddPlace, typeCode);
				},
				v -> callback.onNoRetry(v), true, false);
	}

	public interface Callback {
		void onSuccess(SearchResult searchResult, String placeId, boolean showAddPlace, String address);

		void onRetry(View view);

		void onFailure();

		void onNoRetry(View view);
	}
}
