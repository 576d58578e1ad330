package product.clicklabs.jugnoo.home.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.util.HashMap;

import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

/**
 * Books a scheduled ride in the background (schedule_ride) from the ride parameters put into the
 * bundle, so the estimate screen can close at once; the upcoming rides are reloaded afterwards.
 */
public class ScheduleRideIntentService extends JobIntentService {

	private static final int JOB_ID = 1907;

	public static void enqueue(Context context, Bundle extras) {
		Intent work = new Intent();
		if (extras != null) {
			work.putExtras(extras);
		}
		enqueueWork(context, ScheduleRideIntentService.class, JOB_ID, work);
	}

	@Override
	protected void onHandleWork(@NonNull Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras == null) {
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		for (String key : extras.keySet()) {
			Object value = extras.get(key);
			if (value != null && !"search_result".equals(key) && !"region".equals(key)) {
				params.put(key, String.valueOf(value));
			}
		}
		try {
			new HomeUtil().putDefaultParams(params);
			RestClient.getApiService().scheduleRide(params);
			HomeActivity.upcomingRidesUpdated = true;
		} catch (Exception e) {
			e.printStackTrace();
			// the estimate screen has closed already: tell the user the ride was not scheduled
			new Handler(Looper.getMainLooper()).post(() -> Utils.showMessage(getApplicationContext(),
					getString(R.string.fare_estimate_screen_alert_booking_not_scheduled)));
		}
	}
}
