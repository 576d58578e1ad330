/*
 * Saves the install referrer from the broadcast intent to Prefs, after logging every extra, and
 * then always hands the same intent to the Google Analytics CampaignTrackingReceiver.
 */
package product.clicklabs.jugnoo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;

/**
 * Stores the install referrer and passes the intent on to the
 * Google Analytics CampaignTrackingReceiver.
 */
public class CustomCampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any exception here, such as from missing extras, is caught and printed so the Analytics
        // hand-off below still runs.
        try {
            BaseBundle extras = intent.getExtras();
            for (String key : extras.keySet()) {
                Log.d("CustomCampaignTrackingReceiver", key + " => " + extras.get(key));
            }
            // Stored under "sp_install_referrer_content"; the value is whatever the "referrer"
            // extra holds, possibly null.
            Prefs.with(context).save("sp_install_referrer_content", intent.getStringExtra("referrer"));
            Utils.logMessage("App installed from playstore");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pass on Intent to GA SDK
        new CampaignTrackingReceiver().onReceive(context, intent);

    }
}
