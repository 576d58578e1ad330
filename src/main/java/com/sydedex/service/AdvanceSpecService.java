/*
 * Reports one message's delivery, open, click or session-time status to the server from a started
 * foreground service. onStartCommand first puts the service in the foreground with the
 * notification from buildNotification. It then copies the intent's message JSON and four boolean
 * extras into fields, parses the JSON and passes it to reportAdvanceSpec. That method reads the
 * fields to decide which keys go into the request, enqueues it and stops the service when the call
 * ends. Every early exit, such as an empty message or a parse error, also calls stopSelf, so each
 * start ends with the service stopping.
 */
package com.sydedex.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.sydedex.HippoConfig;
import com.sydedex.R;
import com.sydedex.database.CommonData;
import com.sydedex.model.AdvanceSpecInfoModel;
import com.sydedex.retrofit.APIError;
import com.sydedex.retrofit.CommonResponse;
import com.sydedex.retrofit.ResponseResolver;
import com.sydedex.retrofit.RestClient;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceSpecService extends Service {


    /**
     * Each of these four flags is read fresh from the extras on every start (missing extras mean
     * false), and each one adds its own keys to the request.
     */
    private boolean ctrSessionFlag;
    private boolean promotionDialogFlag;
    private boolean deliveredFlag;
    private boolean seenStatusFlag;
    /**
     * This only changes when the intent carries the extra, so a start without it reuses the
     * message from an earlier start of this service instance.
     */
    private String messageJson = "";

    /**
     * Builds the request map from the parsed message. channel_id is required: data.get throws
     * JSONException when it is missing, which drops the whole report and stops the service.
     */
    private void reportAdvanceSpec(JSONObject data) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("channel_id", data.get("channel_id"));
            map.put("en_user_id", CommonData.getUserDetails().getData().getEn_user_id());
            map.put("app_secret_key", HippoConfig.getInstance().getAppKey());
            // The session time is now minus the stored start time, truncated to whole seconds. For
            // example, a start of 10,000 ms and a now of 75,500 ms give 65,500 ms, which is sent
            // as 65. The stored record is then reset to a start of 0, so AppLifecycleListener will
            // not trigger this report again.
            if (ctrSessionFlag) {
                Long startTime = CommonData.getAdvanceSpecData().getStart_time_milis();
                Long diffTime = System.currentTimeMillis() - startTime;
                map.put("ctr_session_time", TimeUnit.MILLISECONDS.toSeconds(diffTime));//in seconds
                CommonData.saveAdvanceSpecData(new AdvanceSpecInfoModel(0L, ""));
            }
            if (deliveredFlag) {
                map.put("is_delivered", 1);
            }
            if (seenStatusFlag) {
                map.put("app_opened_through_push", 1);
            }
            if (promotionDialogFlag) {
                map.put("is_clicked", 1);
                // getJSONArray throws if open_links is missing or is not an array, which cancels
                // the report even when other flags are set.
                map.put("open_links", data.getJSONArray("open_links"));
            }
            // The service stays alive until the network call finishes; both callbacks stop it,
            // whatever the result.
            RestClient.getApiInterface().advanceSpecApi(map).enqueue(new ResponseResolver<CommonResponse>() {
                @Override
                public void success(CommonResponse commonResponse) {
                    stopSelf();
                }

                @Override
                public void failure(APIError error) {
                    stopSelf();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    /**
     * Builds a minimal notification on channel "com.sydedex.ONE". It is posted under
     * pendingIntentId only when update is true, and the method returns null if any step throws.
     */
    public Notification buildNotification(Context context, int pendingIntentId, boolean update) {
        try {
            long when = System.currentTimeMillis();
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, "com.sydedex.ONE");
            mNotifyBuilder.setAutoCancel(false);
            mNotifyBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
            mNotifyBuilder.setChannelId("com.sydedex.ONE");
            mNotifyBuilder.setWhen(when);

            Notification notification = mNotifyBuilder.build();
            if (update) {
                notificationManager.notify(pendingIntentId, notification);
            }
            return notification;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        try {
            // From API level 34 startForeground needs a foreground service type; this service
            // declares data sync.
            if (Build.VERSION.SDK_INT < 34) {
                // This runs before anything else because a service launched with
                // startForegroundService must enter the foreground promptly. update is false, so
                // startForeground alone shows the notification.
                startForeground(1001, buildNotification(this, 10001, false));
            } else {
                startForeground(1001, buildNotification(this, 10001, false), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            }
            if (intent.getStringExtra("messageJson") != null) {
                messageJson = intent.getStringExtra("messageJson");
            }
            ctrSessionFlag = intent.getBooleanExtra("isCtrSessionTime", false);
            deliveredFlag = intent.getBooleanExtra("isDelivered", false);
            seenStatusFlag = intent.getBooleanExtra("isSeenStatus", false);
            promotionDialogFlag = intent.getBooleanExtra("isPromotionDialog", false);
            // With no message there is nothing to report, so the service stops without making a
            // request.
            if (messageJson == null || messageJson.isEmpty()) {
                stopSelf();
            } else {
                try {
                    JSONObject mess = new JSONObject(messageJson);
                    reportAdvanceSpec(mess);
                } catch (JSONException e) {
                    stopSelf();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
        // Not sticky, so the system will not restart the service after killing it.
        return START_NOT_STICKY;
    }

    public AdvanceSpecService() {
    }


    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        stopSelf();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
}
