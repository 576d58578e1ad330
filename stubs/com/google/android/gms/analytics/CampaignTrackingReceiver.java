// Stand-in for Google Analytics (play-services-analytics, not served): com.google.android.gms.analytics.CampaignTrackingReceiver.
// The install-referrer broadcast is accepted and dropped: there is no analytics backend.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
