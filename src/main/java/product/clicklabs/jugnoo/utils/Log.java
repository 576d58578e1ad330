package product.clicklabs.jugnoo.utils;

/**
 * The app's log: every call goes to android.util.Log under the caller's tag. The short names
 * (b, a, log, info, print, debug) are the ones callers use; each has the level its name implies.
 */
public class Log {

	public static void i(String tag, String message) {
		android.util.Log.i(tag, String.valueOf(message));
	}

	public static void d(String tag, String message) {
		android.util.Log.d(tag, String.valueOf(message));
	}

	public static void e(String tag, String message) {
		android.util.Log.e(tag, String.valueOf(message));
	}

	public static void debug(String tag, String message) {
		d(tag, message);
	}

	public static void info(String tag, String message) {
		i(tag, message);
	}

	public static void log(String tag, String message) {
		i(tag, message);
	}

	public static void print(String tag, String message) {
		i(tag, message);
	}

	public static void b(String tag, String message) {
		d(tag, message);
	}

	public static void a(String tag, String message) {
		d(tag, message);
	}
}
