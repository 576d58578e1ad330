/*
 * Wraps the platform LocationManager. connect registers this object with every enabled provider
 * except the passive one and at once pushes the newest last-known fix. onLocationChanged keeps
 * each fix in memory, saves its coordinates to private shared preferences and forwards it to the
 * one LocationUpdate. The getters prefer the in-memory fix and fall back to the saved coordinates,
 * so a new fetcher, even in a new process, answers with the last position any fetcher saved.
 * Updates keep arriving until destroy removes this listener.
 */
package product.clicklabs.jugnoo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

import product.clicklabs.jugnoo.permission.PermissionCommon;

/**
 * Delivers location fixes to one LocationUpdate at a chosen interval and remembers the last fix,
 * so getSavedLatitude/getSavedLongitude answer even before a new fix arrives.
 */
public class LocationFetcher implements LocationListener {

    /**
     * Coordinates are saved as the raw long bits of the doubles, because SharedPreferences has no
     * double type, and putLong/getLong round-trip them exactly.
     */
    private static final String PREFS = "location_fetcher";
    private static final String KEY_LAT = "saved_latitude";
    private static final String KEY_LNG = "saved_longitude";

    private final Context context;
    private LocationUpdate locationUpdate;
    private Location location;

    public LocationFetcher(Context context) {
        // Keeps the application context when there is one, so a fetcher that outlives an activity
        // does not hold that activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Starts updates from every enabled provider; the last known fix, when there is one, is
     * delivered right away.
     */
    @SuppressLint("MissingPermission")
    public void connect(LocationUpdate locationUpdate, long interval) {
        this.locationUpdate = locationUpdate;
        if (!PermissionCommon.isPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION, context)) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Drops any earlier registration first, so a second connect does not register this
        // listener twice or keep the old interval.
        manager.removeUpdates(this);
        List<String> providers = manager.getProviders(true);
        Location best = null;
        for (String provider : providers) {
            // The continue skips both the request and the last-known comparison for the passive
            // provider.
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            // A minimum distance of 0 means only the interval throttles updates, and provider
            // callbacks run on the main looper.
            manager.requestLocationUpdates(provider, interval, 0f, this, Looper.getMainLooper());
            Location last = manager.getLastKnownLocation(provider);
            // Keeps the newest last-known fix by timestamp. For example, GPS at time 1000 and
            // network at 1500 gives the network fix, and a tie keeps the provider seen first.
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best != null) {
            // Goes through the same path as live fixes, so the fix is saved and forwarded before
            // connect returns.
            onLocationChanged(best);
        }
    }

    public void destroy() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(this);
        }
        // The last fix and the saved coordinates stay; only forwarding stops.
        locationUpdate = null;
    }

    /** The newest fix of this fetcher, or a Location at the saved coordinates. */
    public Location getLocation() {
        // With no fix in this instance, a new Location is built on every call from the saved
        // values, which are 0.0 before anything was saved, and carries no time or accuracy.
        if (location == null) {
            Location saved = new Location(LocationManager.GPS_PROVIDER);
            saved.setLatitude(getSavedLatitude(context));
            saved.setLongitude(getSavedLongitude(context));
            return saved;
        }
        return location;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : getSavedLatitude(context);
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : getSavedLongitude(context);
    }

    public static double getSavedLatitude(Context context) {
        return Double.longBitsToDouble(prefs(context).getLong(KEY_LAT, Double.doubleToLongBits(0d)));
    }

    public static double getSavedLongitude(Context context) {
        return Double.longBitsToDouble(prefs(context).getLong(KEY_LNG, Double.doubleToLongBits(0d)));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        this.location = location;
        // The field is set before the asynchronous apply, so the getters see the new fix at once.
        prefs(context).edit()
                .putLong(KEY_LAT, Double.doubleToLongBits(location.getLatitude()))
                .putLong(KEY_LNG, Double.doubleToLongBits(location.getLongitude()))
                .apply();
        if (locationUpdate != null) {
            locationUpdate.onLocationChanged(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
