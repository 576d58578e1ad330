/*
 * Each start command goes to the foreground at once with notification 1002, using the data-sync
 * type on API 34 and up. It starts a single worker thread unless one is still running. The worker
 * reads the head of the queue from Prefs, uploads it synchronously through RestClient, removes it
 * by uniqueId whatever the outcome, broadcasts the result and repeats. When the queue is empty it
 * leaves the foreground and stops. Every queue access re-reads the stored JSON, so entries added
 * between iterations are picked up by the next pass.
 */
package com.sydedex.utils.filepicker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydedex.HippoConfig;
import com.sydedex.R;
import com.sydedex.retrofit.RestClient;
import com.sydedex.retrofit.UploadFileResponse;
import com.sydedex.utils.HippoLog;
import com.sydedex.utils.fileUpload.FileuploadModel;
import com.sydedex.utils.fileUpload.Prefs;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Foreground service that drains the upload queue (Prefs "pref_upload_data"): each file is
 * uploaded in turn, taken off the queue and reported by a local "HIPPO_FILE_UPLOAD" broadcast
 * (broadcast_status 0 with the model and the server URLs, or 1 on failure). It stops when the
 * queue is empty.
 */
public class MyForeGroundService extends Service {

    private static final String TAG = "MyForeGroundService";
    private static final String CHANNEL_ID = "hippo_file_upload";
    /**
     * The TypeToken keeps the generic element type, so Gson builds FileuploadModel objects rather
     * than maps.
     */
    private static final Type LIST_TYPE = new TypeToken<List<FileuploadModel>>() {}.getType();

    private Thread worker;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = buildNotification();
        // From API 34 a foreground service has to pass a type that its manifest declares.
        if (Build.VERSION.SDK_INT >= 34) {
            startForeground(1002, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(1002, notification);
        }
        // A second start during an upload only refreshes the notification. The running worker
        // picks up newly queued files on its next read.
        if (worker == null || !worker.isAlive()) {
            worker = new Thread(this::drainQueue, "hippo-upload");
            worker.start();
        }
        // The system does not restart the service after killing it, so leftover entries wait for
        // the next start command.
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist from Android O on. Creating a channel that already exists is
        // allowed and does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.hippo_uploading), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.hippo_uploading))
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .build();
    }

    private void drainQueue() {
        FileuploadModel model;
        // Each entry is removed after a single try, so a failed file is never retried.
        while ((model = nextQueued()) != null) {
            Intent result = new Intent("HIPPO_FILE_UPLOAD");
            try {
                File file = new File(model.getFilePath());
                // The file is read only while the request is sent. A missing file therefore shows
                // up as an exception from execute and becomes status 1.
                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", model.getFileName(), body);
                // execute runs on the worker thread, so RestClient's main-thread callback executor
                // plays no part. The app key and document type go as text parts, and
                // String.valueOf sends a null document type as "null".
                Response<UploadFileResponse> response = RestClient.getApiInterface().uploadFile(
                        RequestBody.create(MediaType.parse("text/plain"), String.valueOf(HippoConfig.getInstance().getAppKey())),
                        RequestBody.create(MediaType.parse("text/plain"), String.valueOf(model.getDocumentType())),
                        part).execute();
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    result.putExtra("broadcast_status", 0);
                    // The whole model goes in the broadcast as JSON, so receivers can match the
                    // result to their message by muid or uniqueId.
                    result.putExtra("fileuploadModel", new Gson().toJson(model));
                    result.putExtra("image_url", response.body().getData().getUrl());
                    result.putExtra("thumbnail_url", response.body().getData().getThumbnailUrl());
                } else {
                    result.putExtra("broadcast_status", 1);
                }
            } catch (Exception e) {
                HippoLog.e(TAG, "upload failed: " + e);
                result.putExtra("broadcast_status", 1);
            }
            // Removal comes before the broadcast, so a receiver that reads the queue no longer
            // sees this entry.
            removeFromQueue(model);
            LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        }
        // true also removes the upload notification.
        stopForeground(true);
        stopSelf();
    }

    private synchronized ArrayList<FileuploadModel> queue() {
        ArrayList<FileuploadModel> list = new Gson().fromJson(
                Prefs.getInstance(this).getString("pref_upload_data", ""), LIST_TYPE);
        // Gson returns null for an empty string, which is turned into an empty queue here.
        return list == null ? new ArrayList<>() : list;
    }

    private synchronized FileuploadModel nextQueued() {
        ArrayList<FileuploadModel> list = queue();
        return list.isEmpty() ? null : list.get(0);
    }

    private synchronized void removeFromQueue(FileuploadModel done) {
        ArrayList<FileuploadModel> list = queue();
        for (int i = 0; i < list.size(); i++) {
            // String.valueOf makes two null ids compare equal as "null".
            if (String.valueOf(list.get(i).getUniqueId()).equals(String.valueOf(done.getUniqueId()))) {
                list.remove(i);
                break;
            }
        }
        // Only the first matching entry is removed before the list is written back.
        Prefs.getInstance(this).putString("pref_upload_data", new Gson().toJson(list, LIST_TYPE));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
