/*
 * Thin wrapper over android.util.Log that offers only the i, d and e levels.
 */
package product.clicklabs.jugnoo.utils;

/**
 * The app's log: every call goes to android.util.Log under the caller's tag, at the level its
 * name implies.
 */
public class Log {

	public static void i(String tag, String message) {
		// String.valueOf turns a null message into "null", so the platform call always receives
		// text.
		android.util.Log.i(tag, String.valueOf(message));
	}

	public static void d(String tag, String message) {
		android.util.Log.d(tag, String.valueOf(message));
	}

	public static void e(String tag, String message) {
		android.util.Log.e(tag, String.valueOf(message));
	}
}
