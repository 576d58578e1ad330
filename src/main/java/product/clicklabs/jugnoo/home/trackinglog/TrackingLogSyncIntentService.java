/*
 * Runs as an IntentService, so intents are handled one at a time on a worker thread and the
 * service stops itself once its queue is empty. Each intent carrying an access_token extra
 * triggers one upload of the pending logs through TrackingLogHelper. An intent without the token
 * does nothing.
 */
package product.clicklabs.jugnoo.home.trackinglog;

import android.app.IntentService;
import android.content.Intent;

/**
 * Uploads the saved tracking log files off the main thread, with the access token it is started
 * with (TrackingLogHelper.startUploadService).
 */
public class TrackingLogSyncIntentService extends IntentService {

    public TrackingLogSyncIntentService() {
        super(TrackingLogSyncIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String accessToken = intent.getStringExtra("access_token");
        if (accessToken != null) {
            new TrackingLogHelper(this).uploadPendingLogs(accessToken);
        }
    }
}
