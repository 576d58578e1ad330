package product.clicklabs.jugnoo.base;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import product.clicklabs.jugnoo.LocationFetcher;
import product.clicklabs.jugnoo.LocationUpdate;
import product.clicklabs.jugnoo.permission.PermissionCommon;

/**
 * Base of the app's fragments: a permission helper bound to this fragment and a location fetcher
 * whose fixes arrive in onLocationUpdate. Updates stop when the fragment is destroyed.
 */
public class BaseFragment extends Fragment implements LocationUpdate {

    private PermissionCommon permissionCommon;
    private LocationFetcher locationFetcher;

    public PermissionCommon getPermissionCommon() {
        if (permissionCommon == null) {
            permissionCommon = new PermissionCommon(this);
        }
        return permissionCommon;
    }

    public LocationFetcher getLocationFetcher() {
        if (locationFetcher == null) {
            locationFetcher = new LocationFetcher(requireContext());
        }
        return locationFetcher;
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
        if (permissionCommon != null) {
            permissionCommon.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationFetcher != null) {
            locationFetcher.destroy();
        }
    }
}
