/*
 * Creates one Google Analytics tracker per target on first request and caches it, behind a single
 * process-wide instance. Call initialize2 exactly once before getInstance2: a second initialize2
 * or an early getInstance2 throws IllegalStateException. getTracker then builds the APP tracker
 * from the app_tracker XML configuration and returns the cached tracker on later calls.
 */
package product.clicklabs.jugnoo.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

import product.clicklabs.jugnoo.white.R;

public final class AnalyticsTrackers {

	public enum Target {
        APP,
    }
	
    private static AnalyticsTrackers instance;
	
    public static synchronized void initialize2(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance2() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }
    
    private final Map<Target, Tracker> trackers = new HashMap<Target, Tracker>();
    private final Context context;

    private AnalyticsTrackers(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to the
        // Activity that initialised it.
        this.context = context.getApplicationContext();
    }

    public synchronized Tracker getTracker(Target target) {
        // Because the method is synchronized, threads racing on a first request still create only
        // one tracker per target.
        if (!trackers.containsKey(target)) {

            Tracker tracker;
            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.app_tracker);
                    break;
                // Unreachable while APP is the only constant; a new enum value without its own
                // case lands here.
                default:
                    throw new IllegalArgumentException("Unhandled analytics target "  + target);
            }

            trackers.put(target, tracker);
        }

        return trackers.get(target);
    }
}
