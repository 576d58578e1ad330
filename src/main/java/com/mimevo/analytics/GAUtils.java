/*
 * Sends analytics events, screen views and a user id to Firebase Analytics, and hands ecommerce
 * product lists to the application object. The logEvent methods trim their three parts, join them
 * with spaces and pass the result to sendEvent. sendEvent reshapes the name into an
 * underscore-separated, lowercase form before logging it. Every Firebase call goes through
 * getFirebaseAnalytics, which holds one shared instance made from the application context on first
 * use.
 */
package com.mimevo.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Locale;

import product.clicklabs.jugnoo.MyApplication;

public class GAUtils {


	/**
	 * The parts are joined by string concatenation, so a null part appears as the text "null":
	 * ("Menus", "Click ", null) gives "Menus Click null", which sendEvent turns into
	 * "menus_click_null".
	 */
	public static void logEvent(String category, String eventAction, String label){
		category = category != null ? category.trim() : category;
		eventAction = eventAction != null ? eventAction.trim() : eventAction;
		label = label != null ? label.trim() : label;
		String eventName = category + " " + eventAction + " " + label;

		sendEvent(eventName, null, null);
	}

	public static void logEventWithParams(String category, String eventAction, String label, String paramName, String paramValue){
		category = category != null ? category.trim() : category;
		eventAction = eventAction != null ? eventAction.trim() : eventAction;
		label = label != null ? label.trim() : label;
		String eventName = category + " " + eventAction + " " + label;

		sendEvent(eventName, paramName, paramValue);
	}

	public static void sendEvent(String eventName,String paramName, String paramValue){
		Bundle bundle = new Bundle();
		// The parameter is added only when both name and value are non-empty. In that case spaces
		// become underscores in both, so (" item id ", "12 A") is stored as "item_id" = "12_A".
		if (!TextUtils.isEmpty(paramName) && !TextUtils.isEmpty(paramValue)) {
			paramName = paramName != null ? paramName.trim().replace(' ', '_') : paramName;
			paramValue = paramValue != null ? paramValue.trim().replace(' ', '_') : paramValue;
			bundle.putString(paramName, paramValue);
		}
		// eventName must be non-null here. Lowercasing with Locale.ENGLISH keeps the result the
		// same whatever the device locale is.
		eventName = eventName.replace(' ', '_').toLowerCase(Locale.ENGLISH);
		// event names longer than 40 characters lose their vowels
		if(eventName.length() > 40){
			// Only lowercase vowels are removed, and after the lowercasing above that covers every
			// vowel. The 41-character "fresh_checkout_screen_place_order_clicked" becomes
			// "frsh_chckt_scrn_plc_rdr_clckd". The shortened name is not measured again.
			String eventName1 = eventName.replace("a", "");
			eventName1 = eventName1.replace("e", "");
			eventName1 = eventName1.replace("i", "");
			eventName1 = eventName1.replace("o", "");
			eventName = eventName1.replace("u", "");
		}

			getFirebaseAnalytics(MyApplication.getInstance()).logEvent(eventName,bundle);
	}


	public static void logScreenView(String screenName) {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
		// screen class is the same as the screen name
		bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);
		getFirebaseAnalytics(MyApplication.getInstance()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,bundle);
	}

	private static FirebaseAnalytics firebaseAnalytics;

	/**
	 * The context is used only on the first call. Every later call returns the stored instance
	 * whatever context it is given.
	 */
	public static FirebaseAnalytics getFirebaseAnalytics(Context context){
		if(firebaseAnalytics == null){
			firebaseAnalytics = FirebaseAnalytics.getInstance(context);
		}

		return firebaseAnalytics;
	}

	public static void trackScreen(String screenName){
		screenName = screenName != null ? screenName.trim() : screenName;
		logScreenView(screenName);
	}


	/**
	 * Any exception from the application object is swallowed, so a failure while logging products
	 * never reaches the caller. logProductAction below works the same way.
	 */
	public static void logProductsAtStep(int step, List<Product> list){
		try{
			MyApplication.getInstance().logProductsAtStep(step, list);
		} catch (Exception ignored){

		}
	}

	public static void setUserId(String userId) {
		getFirebaseAnalytics(MyApplication.getInstance()).setUserId(userId);
	}


	public static void logProductAction(List<Product> list, ProductAction productAction){
		try {
			MyApplication.getInstance().logProductAction(list, productAction);
		} catch (Exception ignored){}
	}
}
