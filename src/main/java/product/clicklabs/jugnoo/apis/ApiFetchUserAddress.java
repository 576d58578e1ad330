/*
 * Posts the access token to fetch_user_address and, on a good answer, replaces the locally kept
 * places with the returned ones before calling onSuccess. Every path calls exactly one of
 * onSuccess or onFailure and then onFinish, so work that must always run belongs in onFinish.
 */
package product.clicklabs.jugnoo.apis;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.FetchUserAddressResponse;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fetches the user's saved places (fetch_user_address): home and work go to Prefs "Home" and
 * "Work" as SearchResult JSON, every place into the user's saved searches.
 */
public class ApiFetchUserAddress {

	private final Activity activity;
	private final Callback callback;

	public ApiFetchUserAddress(Activity activity, Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void fetchAddresses(final boolean showLoader) {
		// Offline or signed-out users get onFailure and onFinish without any request being sent.
		if (!MyApplication.getInstance().isOnline() || Data.userData == null) {
			callback.onFailure();
			callback.onFinish();
			return;
		}
		if (showLoader) {
			DialogPopup.showLoadingDialog(activity, activity.getString(R.string.progress_wheel_loading));
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Data.userData.accessToken);
		new HomeUtil().putDefaultParams(params);
		RestClient.getApiService().fetchUserAddress(params, new retrofit.Callback<FetchUserAddressResponse>() {
			@Override
			public void success(FetchUserAddressResponse response, Response r) {
				DialogPopup.dismissProgressDialog();
				try {
					// A missing flag is treated as success; only a flag that is present and not
					// completed fails.
					if (response.getFlag() != null && response.getFlag() != ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
						callback.onFailure();
					} else {
						// An exception while saving reports onFailure, and any places stored
						// before it stay stored.
						saveAddresses(response);
						callback.onSuccess();
					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.onFailure();
				}
				callback.onFinish();
			}

			@Override
			public void failure(RetrofitError error) {
				DialogPopup.dismissProgressDialog();
				callback.onFailure();
				callback.onFinish();
			}
		});
	}

	private void saveAddresses(FetchUserAddressResponse response) {
		Gson gson = new Gson();
		Prefs prefs = Prefs.with(activity);
		// Home and Work are emptied first, so a place removed on the server no longer shows
		// locally. The saved list is cleared in place, so every holder of that list sees the new
		// contents.
		prefs.save("Home", "");
		prefs.save("Work", "");
		ArrayList<SearchResult> saved = Data.userData.getSavedSearches();
		saved.clear();
		ArrayList<FetchUserAddressResponse.Address> all = new ArrayList<>();
		// Main addresses come before the additional ones, and the saved list keeps that order.
		if (response.getAddresses() != null) all.addAll(response.getAddresses());
		if (response.getAdditionalAddresses() != null) all.addAll(response.getAdditionalAddresses());
		for (FetchUserAddressResponse.Address address : all) {
			// A place without both coordinates is dropped entirely, even when it is the home or
			// work entry.
			if (address.getLatitude() == null || address.getLongitude() == null) {
				continue;
			}
			String type = address.getType() == null ? "" : address.getType();
			// A missing type is stored as an empty string, and a missing id, confirmed value or
			// frequency is stored as 0.
			SearchResult result = new SearchResult(type, address.getAddr(), address.getGooglePlaceId(),
					address.getLatitude(), address.getLongitude(),
					address.getId() == null ? 0 : address.getId(),
					address.getConfirmed() == null ? 0 : address.getConfirmed(),
					address.getFrequency() == null ? 0 : address.getFrequency());
			// Type matching ignores case. If two entries share a type, the later one wins in
			// Prefs, while both stay in the saved list.
			if ("home".equalsIgnoreCase(type)) {
				prefs.save("Home", gson.toJson(result));
			} else if ("work".equalsIgnoreCase(type)) {
				prefs.save("Work", gson.toJson(result));
			}
			saved.add(result);
		}
	}

	public interface Callback {
		void onSuccess();

		void onPositiveClick(View view);

		void onNegativeClick(View view);

		void onFailure();

		void onFinish();
	}
}
