/*
 * Checks whether the device's location settings allow a high-accuracy location request and, if
 * they don't, asks the user to change them. The check runs asynchronously through the Play
 * services SettingsClient. Success only logs. A failure is sorted by status code: one code starts
 * a system resolution dialog from the activity, and another shows a long toast telling the user to
 * fix the settings in Settings.
 */
package product.clicklabs.jugnoo.utils;

import android.app.Activity;
import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationInit {

    private static final String TAG = "LocationInit";

    public static void requestLocationSettings(final Activity activity) {
        LocationRequest mLocationRequest = new LocationRequest();
        // Both intervals are 30000 ms. These values only shape the settings check, since no
        // location updates are requested here.
        mLocationRequest.setInterval(30000);
        mLocationRequest.setFastestInterval(30000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        LocationSettingsRequest mLocationSettingsRequest = builder.build();
        SettingsClient settingsClient = LocationServices.getSettingsClient(activity);
        // Passing the activity to both listeners ties them to its lifecycle, so they are removed
        // when the activity stops.
        settingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Log.i(TAG, "All location settings are satisfied.");
                    }
                })
                .addOnFailureListener(activity,new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Status codes other than the two cases below reach no branch, so nothing
                        // is shown to the user.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade " +
                                        "location settings ");
                                try {
                                    // Show the dialog by calling startResolutionForResult()
                                    if (e instanceof ResolvableApiException) {
                                        ResolvableApiException rae = (ResolvableApiException) e;
                                        // The dialog's outcome comes back through the activity's
                                        // onActivityResult with request code 1000, which the
                                        // activity must match to learn whether location was
                                        // enabled.
                                        rae.startResolutionForResult(activity, 1000);
                                    }
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String message = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                                Log.e(TAG, message);
                                // No dialog can resolve this status, so the user is only told.
                                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                });
    }
}
