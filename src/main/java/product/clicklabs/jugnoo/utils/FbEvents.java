/*
 * Logs a named app event through a new AppEventsLogger created on each call.
 */
package product.clicklabs.jugnoo.utils;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

public class FbEvents {
    public static void logEvent(Context context, String event) {
        AppEventsLogger.newLogger(context).logEvent(event);
    }

}
