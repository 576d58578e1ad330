/*
 * Tries three targets in turn: the app's own launch intent, then a market: URI, then the store web
 * page. If none can be started, nothing happens and no error reaches the caller.
 */
package product.clicklabs.jugnoo.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens another app by package name, or its store page when it is not installed.
 */
public class CustomAppLauncher {

	public static void launchApp(Context context, String packageName) {
		if (context == null || packageName == null) {
			return;
		}
		// Null when the package is not installed or has no launcher activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
		try {
			if (launch == null) {
				launch = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
			}
			// Needed because context may not be an Activity, for example an application context.
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launch);
		} catch (ActivityNotFoundException e) {
			Intent web = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
			web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(web);
			} catch (ActivityNotFoundException ignored) {
			}
		}
	}
}
