/*
 * Runs on the worker thread of an IntentService. It takes an access token and a monitoring time
 * from the intent and downloads a list of app packages from the server. The list is serialized
 * with Gson and posted back as "app_data". When that second call succeeds, the monitoring time is
 * saved as "app_monitoring_trigger_time". Both calls are blocking Retrofit calls, and each call
 * checks the login state first. A failed step ends the chain without saving anything, and errors
 * are only printed.
 */
package product.clicklabs.jugnoo;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.AppPackage;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.Prefs;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class FetchAppDataService extends IntentService {
	
	private final String logTag = FetchAppDataService.class.getSimpleName();

	/**
	 * Android creates services through a public no-argument constructor; this one names the worker
	 * thread after the class.
	 */
	public FetchAppDataService() {
		this("FetchAppDataService");
	}

	public FetchAppDataService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			// Intents without an access token are ignored.
			if (intent.hasExtra("access_token")) {
				String accessToken = intent.getStringExtra("access_token");
				// defaults to one day from now
				long appMonitoringTime = intent.getLongExtra("app_monitoring_time", System.currentTimeMillis()+86400000L);
				fetchAndSaveAppList(this, accessToken, appMonitoringTime);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Blocks on the network, so it needs a background thread such as onHandleIntent's. It
	 * continues to sendAppData only when the list reply is ACTION_COMPLETE.
	 */
	public void fetchAndSaveAppList(Context context, String accessToken, long appMonitoringTime) {
		try {
			if (MyApplication.getInstance().isLoggedIn()) {
				HashMap<String, String> params = new HashMap<>();
				params.put("access_token", accessToken);

				new HomeUtil().putDefaultParams(params);

				Response response = RestClient.getApiService().fetchAppList(params);
				if(response != null) {
					try {
						String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());

						JSONObject jObj = new JSONObject(responseStr);
						int flag = jObj.getInt("flag");

						if(ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag){
							ArrayList<AppPackage> appPackageList = new ArrayList<>();
							JSONArray jArr = jObj.getJSONArray("app_list");
							// Each element needs "app_id" and "package_name". A missing key throws
							// a JSONException, which is caught below, so nothing is sent for that
							// run.
							for(int i=0; i<jArr.length(); i++){
								JSONObject jObject = jArr.getJSONObject(i);
								AppPackage appPackage = new AppPackage(jObject.getInt("app_id"),
										jObject.getString("package_name"));
								
								appPackageList.add(appPackage);
							}
							
							Gson gson = new Gson();
							// Gson turns the AppPackage list into one JSON array string, which
							// travels as a single form field.
							String appData = gson.toJson(appPackageList);
							
							// Passes the same token and monitoring time through, so the time saved
							// later is the one from the intent.
							sendAppData(context, accessToken, appData, appMonitoringTime);

						}
					}catch (Exception e1) {
						e1.printStackTrace();
					}				
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks the login state again because it is public and can be called on its own.
	 */
	public void sendAppData(Context context, String accessToken, String appData, long appMonitoringTime) {
		try {
			if (MyApplication.getInstance().isLoggedIn()) {
				HashMap<String, String> params = new HashMap<>();
				params.put("access_token", accessToken);
				params.put("app_data", appData);

				new HomeUtil().putDefaultParams(params);

				Response response = RestClient.getApiService().sendAppData(params);
				if(response != null) {
					try {
						String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
						JSONObject jObj = new JSONObject(responseStr);
						int flag = jObj.getInt("flag");

						if(ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag){
							// Saved as a long only after the server confirms receipt, so a failed
							// upload leaves the earlier trigger time in place.
							Prefs.with(context).save("app_monitoring_trigger_time", appMonitoringTime);
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
