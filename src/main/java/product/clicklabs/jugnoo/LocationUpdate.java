/*
 * Callback through which LocationFetcher hands each new or last-known fix to its listener.
 */
package product.clicklabs.jugnoo;

import android.location.Location;

/**
 * Receives the fixes a LocationFetcher delivers.
 */
public interface LocationUpdate {
    void onLocationChanged(Location location);
}
