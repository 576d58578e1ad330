/*
 * Every public entry funnels into the eight-argument switchApp. switchAppInternal differs only by
 * skipping the transition, and navigateTo behaves exactly like switchApp. switchApp saves the
 * client id, picks the target, adds any extras, deep-link data and coordinates, and then, unless
 * told not to, finishes the caller.
 */
package product.clicklabs.jugnoo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.utils.Prefs;

/**
 * Opens the screen of an offering (client id): rides go to HomeActivity, pay to its home (MainActivity of
 * com.mivevex.pay), the delivery offerings (meals, fresh, menus, delivery, feed, pros) to their shared host
 * FreshActivity. The chosen client is remembered as last_opened_client_id, which the splash and deep links read.
 */
public class AppSwitcher {

    /** Host of every delivery offering; named by class name so rides do not load it. */
    private static final String FRESH_ACTIVITY = "com.mimevo.home.FreshActivity";

    public void switchApp(Activity activity, String clientId, LatLng latLng, boolean clearActivityStack) {
        switchApp(activity, clientId, null, latLng, null, clearActivityStack, false, false);
    }

    public void switchAppInternal(Activity activity, String clientId, LatLng latLng, boolean clearActivityStack) {
        switchApp(activity, clientId, null, latLng, null, clearActivityStack, true, false);
    }

    public void navigateTo(Activity activity, String clientId, LatLng latLng, boolean clearActivityStack) {
        switchApp(activity, clientId, null, latLng, null, clearActivityStack, false, false);
    }

    /**
     * @param data               deep link data passed on to the opened screen
     * @param extras             extras passed on to the opened screen
     * @param clearActivityStack the opened screen becomes the only one in the task
     * @param internal           the switch comes from inside a service screen (no transition)
     * @param doNotFinish        the calling screen stays open
     */
    public void switchApp(Activity activity, String clientId, Uri data, LatLng latLng, Bundle extras,
                          boolean clearActivityStack, boolean internal, boolean doNotFinish) {
        // Without an activity or a client id, nothing is saved or started.
        if (activity == null || clientId == null) {
            return;
        }
        // Saved before the target is chosen, so unknown client ids are stored too.
        Prefs.with(activity).save("last_opened_client_id", clientId);
        Intent intent = new Intent();
        if (clientId.equals(Config.getAutosClientId())) {
            intent.setClass(activity, HomeActivity.class);
        } else if (clientId.equals(Config.getPayClientId())) {
            intent.setClass(activity, com.mivevex.pay.activities.MainActivity.class);
        } else {
            intent.setClassName(activity, FRESH_ACTIVITY);
        }
        if (extras != null) {
            // Extras go in first, so the latitude and longitude added below overwrite same-named
            // keys in them.
            intent.putExtras(extras);
        }
        if (data != null) {
            intent.setData(data);
        }
        if (latLng != null) {
            // Sent as two separate doubles rather than as a LatLng.
            intent.putExtra("latitude", latLng.latitude);
            intent.putExtra("longitude", latLng.longitude);
        }
        if (clearActivityStack) {
            // Ends every activity in the task, the caller included, as the new screen starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        if (!internal) {
            activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        }
        // HomeSwitcherActivity is never finished here, even when doNotFinish is false.
        if (!doNotFinish && !(activity instanceof HomeSwitcherActivity)) {
            activity.finish();
        }
    }
}
