/*
 * Routes each incoming push by its data. Support pushes go to showSupportPush first. All other
 * pushes are parsed as JSON and branch on their numeric flag to a local broadcast, a notification,
 * or both. Every notification passes through notify on the "default" channel.
 * getNotificationManager creates channels on demand for this class and for other callers.
 */
package product.clicklabs.jugnoo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import com.sydedex.service.BackgroundService;

import product.clicklabs.jugnoo.datastructure.PushFlags;
import product.clicklabs.jugnoo.home.BlankActivity;
import product.clicklabs.jugnoo.white.R;

/**
 * The app's push notifications. A support chat push names its "channel_id"; any other push's data
 * holds "message", a JSON object whose "flag" names it (PushFlags). A carpool push goes to the carpool screens that are open (the local broadcast
 * INTENT_ACTION_CP_PUSH with the message) and shows a notification whose tap opens BlankActivity
 * with the message. A shuttle ride's push (a driver arrived, the ride ended) goes to the open tracking screen
 * (the local broadcast "shuttle-broadcast" with its flag). The carpool ride location service uses the notification manager.
 */
public class GCMIntentService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		String message = remoteMessage.getData().get("message");
		if (remoteMessage.getData().containsKey("channel_id")) {
			showSupportPush(remoteMessage.getData());
			return;
		}
		try {
			// A missing message parses as an empty object, whose flag then defaults to 0.
			JSONObject json = new JSONObject(message == null ? "{}" : message);
			int flag = json.optInt("flag", 0);
			// Both carpool flags take the same path: the broadcast goes first so open screens
			// update, then the notification is shown.
			if (flag == PushFlags.CP_RIDE_STATUS.getOrdinal() || flag == PushFlags.CP_CANCEL_AS_CUSTOMER.getOrdinal()) {
				LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("INTENT_ACTION_CP_PUSH")
						.putExtra("flag", flag).putExtra("message", message));
				Intent open = new Intent(this, BlankActivity.class).putExtra("message", message)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The engagement id is both the notification id and the PendingIntent request
				// code. A second push for engagement 17 replaces the first notification, and
				// separate codes keep FLAG_UPDATE_CURRENT from overwriting another engagement's
				// extras. Pushes without an id share 0.
				int id = json.optInt("engagement_id", 0);
				notify(id, json.optString("title", getString(R.string.app_name)), json.optString("text"),
						PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			} else if (flag == PushFlags.SPLIT_FARE_REQUEST.getOrdinal()) {
				// its tap opens the requests to accept or reject
				Intent open = new Intent(this, product.clicklabs.jugnoo.splitfare.activity.SplitFareListActivity.class)
						.putExtra(product.clicklabs.jugnoo.splitfare.activity.SplitFareListActivity.EXTRA_REQUESTS, message)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// A numeric id is used as is, so "42" or 42 gives 42. A non-numeric string falls
				// back to its hashCode, which still gives one stable id per shared engagement.
				int id = json.optInt("shared_engagement_id", json.optString("shared_engagement_id").hashCode());
				// The text is the inner JSON's "message" field, not the push's own "message"
				// entry.
				notify(id, getString(R.string.app_name), json.optString("message"),
						PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			} else if (flag == PushFlags.RIDE_ENDED.getOrdinal() || flag == PushFlags.DRIVER_ARRIVED.getOrdinal()) {
				// a shuttle ride's push goes to its open tracking screen, which refreshes or asks for the rating
				LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("shuttle-broadcast").putExtra("flag", flag));
			}
		} catch (JSONException e) {
			// A message that is not JSON is logged, and the push is dropped.
			e.printStackTrace();
		}
	}

	/**
	 * A support chat push ("channel_id" and the chat's "message"): kept for the home, which opens
	 * its chat (Data.getHippoPushData); its notification's tap opens the chats (BackgroundService).
	 */
	private void showSupportPush(java.util.Map<String, String> data) {
		// A copy of the data map is stored, so later changes to the push's own map do not reach
		// it.
		Data.setHippoPushData(new java.util.HashMap<>(data));
		// The channel id's hashCode is the notification id, so repeated pushes for one chat
		// replace one another.
		notify(data.get("channel_id").hashCode(), getString(R.string.app_name), data.get("message"),
				PendingIntent.getService(this, 0, new Intent(this, BackgroundService.class),
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	/** Shows a push on the "default" channel under id; its tap runs open. */
	private void notify(int id, String title, String text, PendingIntent open) {
		Notification notification = new NotificationCompat.Builder(this, "default")
				.setSmallIcon(R.mipmap.notification_icon)
				.setContentTitle(title)
				.setContentText(text)
				.setAutoCancel(true)
				.setContentIntent(open)
				.build();
		// Getting the manager through getNotificationManager creates the "default" channel before
		// the first notify on API 26+.
		getNotificationManager(this, "default").notify(id, notification);
	}

	/**
	 * The system notification manager, with the channel channelId created when the platform has
	 * channels (API 26+). The "silent" channel makes no sound.
	 */
	public static NotificationManager getNotificationManager(Context context, String channelId) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// A channel is created only when it is missing, so the first call for an id fixes that
		// channel's importance and sound.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
			int importance = "silent".equals(channelId) ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel channel = new NotificationChannel(channelId, channelId, importance);
			if ("silent".equals(channelId)) {
				channel.setSound(null, null);
			}
			manager.createNotificationChannel(channel);
		}
		return manager;
	}
}
