/*
 * Creates its two helpers lazily and ties them to the fragment's lifecycle. System permission
 * results are forwarded to the helper, which answers through the listener methods here. Location
 * fixes from the fetcher are passed to onLocationUpdate, which is empty here, so a subclass
 * receives fixes only by overriding it.
 */
package product.clicklabs.jugnoo.base;

import android.Manifest;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import product.clicklabs.jugnoo.LocationFetcher;
import product.clicklabs.jugnoo.LocationUpdate;
import product.clicklabs.jugnoo.permission.PermissionCommon;

/**
 * Base of the app's fragments: a permission helper bound to this fragment and a location fetcher
 * whose fixes arrive in onLocationUpdate. Updates stop when the fragment is destroyed.
 * checkAndRequestPermissions asks for the location permission under request code 1011; its grant
 * arrives in permissionGranted, which starts the location updates.
 */
public class BaseFragment extends Fragment implements LocationUpdate, PermissionCommon.PermissionListener {

    private static final int REQUEST_CODE_LOCATION = 1011;

    private PermissionCommon permissionCommon;
    private LocationFetcher locationFetcher;

    public PermissionCommon getPermissionCommon() {
        // Created on first call rather than at construction, and the same helper is returned
        // afterwards, so its listener and pending requests persist.
        if (permissionCommon == null) {
            permissionCommon = new PermissionCommon(this);
        }
        return permissionCommon;
    }

    public LocationFetcher getLocationFetcher() {
        if (locationFetcher == null) {
            // requireContext throws IllegalStateException while the fragment is not attached, so
            // the fetcher must first be requested between onAttach and onDetach.
            locationFetcher = new LocationFetcher(requireContext());
        }
        return locationFetcher;
    }

    /**
     * Asks for the location permission; once it is held, permissionGranted(1011) follows at once.
     */
    public void checkAndRequestPermissions() {
        getPermissionCommon().setListener(this)
                .checkAndRequest(REQUEST_CODE_LOCATION, 1, false, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * With the location permission just granted the fetcher is connected again, since it skips
     * connecting while the permission is missing.
     */
    @Override
    public void permissionGranted(int requestCode) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            getLocationFetcher().connect(this, 10 * 1000);
        }
    }

    @Override
    public boolean onPermissionDenied(int requestCode, boolean shouldShowInfo) {
        return true;
    }

    @Override
    public void onPermissionBlocked(int requestCode) {
    }

    @Override
    public void onLocationChanged(Location location) {
        onLocationUpdate(location);
    }

    public void onLocationUpdate(Location location) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results that arrive before any helper exists are ignored; every request this fragment
        // makes goes through getPermissionCommon, which creates the helper first.
        if (permissionCommon != null) {
            permissionCommon.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a fetcher that was actually created is destroyed; calling getLocationFetcher here
        // would build one just to destroy it, and would need an attached context.
        if (locationFetcher != null) {
            locationFetcher.destroy();
        }
    }
}
