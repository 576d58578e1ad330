/*
 * Watches the process lifecycle and, when the app stops, triggers a session-time report for any
 * stored message session. ON_RESUME and ON_STOP switch the shared static flag killedApp. On
 * ON_STOP, a stored record with a positive start time starts AdvanceSpecService with that record's
 * message and the session-time flag. The other events are only logged.
 */
package com.sydedex.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.sydedex.database.CommonData;

public class AppLifecycleListener implements LifecycleEventObserver {
    Context context;

    /**
     * Static and shared: it is true until the first ON_RESUME, then false while resumed and true
     * again after each ON_STOP.
     */
    public static boolean killedApp = true;

    public AppLifecycleListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                killedApp = false;
                Log.i("LIFECYCLE", "OnResume");
                Log.i("Killed app", String.valueOf(killedApp));
                break;
            case ON_STOP:
                killedApp = true;
                Log.i("LIFECYCLE", "OnStop");
                Log.i("Killed app", String.valueOf(killedApp));
                try {
                    // A start time of 0 is the reset value AdvanceSpecService stores after
                    // reporting, so only a session that has not been reported yet starts the
                    // service.
                    if (CommonData.getAdvanceSpecData() != null && CommonData.getAdvanceSpecData().getStart_time_milis() > 0) {
                        Intent i = new Intent(context, AdvanceSpecService.class);
                        i.putExtra("messageJson", CommonData.getAdvanceSpecData().getMessage());
                        i.putExtra("isCtrSessionTime", true);
                        // From Android O on, background starts go through startForegroundService,
                        // and the service then calls startForeground itself.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(i);
                        } else {
                            context.startService(i);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading the stored data or starting the service is
                    // printed, and the stop event otherwise goes on unchanged.
                    e.printStackTrace();
                }
                break;
            case ON_PAUSE:
                Log.i("LIFECYCLE", "OnPause");
                break;
            case ON_DESTROY:

                Log.i("LIFECYCLE", "OnDestroy");
                break;
            case ON_ANY:
                Log.i("LIFECYCLE", "OnDestroy");
                break;
        }
    }
}
