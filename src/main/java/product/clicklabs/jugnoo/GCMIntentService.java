package product.clicklabs.jugnoo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The app's push notifications. Present callers (the carpool ride location service) only use the
 * notification manager with its channel made ready.
 */
public class GCMIntentService {

	/**
	 * The system notification manager, with the channel channelId created when the platform has
	 * channels (API 26+). The "silent" channel makes no sound.
	 */
	public static NotificationManager getNotificationManager(Context context, String channelId) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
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
