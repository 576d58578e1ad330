package com.sydedex.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.sydedex.activity.ChannelActivity;

/**
 * Handles each intent on a worker thread by opening ChannelActivity.
 */
public class BackgroundService extends IntentService {

    /**
     * An IntentService must always have a constructor that calls the super constructor. The
     * string supplied is used to name the worker thread, which is important only for debugging.
     */
    public BackgroundService() {
        super("BackgroundService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Intent notificationIntent = new Intent(getBaseContext(), ChannelActivity.class);
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP with
        // SINGLE_TOP reuses an existing ChannelActivity rather than stacking another one.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (intent != null) {
            startActivity(notificationIntent);
            // Releases the wake lock if a WakefulBroadcastReceiver started this intent.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
