package product.clicklabs.jugnoo.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import product.clicklabs.jugnoo.white.R;

/**
 * Static helpers shared by all screens: money and number formatting, dp/px conversion, toasts,
 * keyboard, status bar, phone numbers, html text, web views and intents.
 */
public class Utils {

	private static final String TAG = "Utils";

	/** Kept for the two-button alerts of DialogPopup and the screens that build them. */
	public interface AlertCallBackWithButtonsInterface {
		void positiveClick(View view);

		default void neutralClick(View view) {
		}

		default void negativeClick(View view) {
		}
	}

	/** Callback of dialogs that hand back what the user typed, with the clicked view. */
	public interface AlertCallBackWithData {
		void onData(View view, String data);
	}

	/** Tells html text (tags or entities) from plain text. */
	public static class DetectHtml {
		private static final Pattern HTML_PATTERN = Pattern.compile(
				"(<\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)/?>)|(</\\w+>)|(&[a-zA-Z0-9#]+;)",
				Pattern.DOTALL);

		public static boolean isHtml(String text) {
			return text != null && HTML_PATTERN.matcher(text).find();
		}
	}

	// ---------------------------------------------------------------- number formats

	private static DecimalFormat format(String pattern) {
		return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
	}

	/** Up to two decimals, no trailing zeros: 12.5 gives "12.5", 12 gives "12". */
	public static DecimalFormat getDecimalFormat() {
		return format("#.##");
	}

	/** Up to one decimal: 4.25 gives "4.2". */
	public static DecimalFormat getDecimalFormat1Decimal() {
		return format("#.#");
	}

	/** Money with exactly two decimals: 12.5 gives "12.50". */
	public static DecimalFormat getMoneyDecimalFormat() {
		return format("0.00");
	}

	/** 0 when the two doubles are equal (to 1e-6), else -1 or 1 like Double.compare. */
	public static int compareDouble(double first, double second) {
		if (Math.abs(first - second) < 0.000001d) {
			return 0;
		}
		return first < second ? -1 : 1;
	}

	/** Rounds to two decimal places, half up: 200.004 gives 200.0, 10.555 gives 10.56. */
	public static double roundOff(double value) {
		return Math.round(value * 100d) / 100d;
	}

	public static boolean isNumeric(String text) {
		if (TextUtils.isEmpty(text)) {
			return false;
		}
		try {
			Double.parseDouble(text.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	// ---------------------------------------------------------------- currency

	/**
	 * Symbol of an ISO 4217 code ("INR" gives "₹"); a code Java does not know is returned as it
	 * is (it may already be a symbol), and null or empty gives "".
	 */
	public static String getCurrencySymbol(String currencyCode) {
		if (TextUtils.isEmpty(currencyCode)) {
			return "";
		}
		try {
			return Currency.getInstance(currencyCode.trim().toUpperCase(Locale.ENGLISH)).getSymbol(Locale.getDefault());
		} catch (Exception e) {
			return currencyCode;
		}
	}

	/**
	 * Symbol of the currency used where the user is. Without a country lookup for the position
	 * this is the currency of the device's region, "" when the region has none.
	 */
	public static String getCurrencySymbol(com.google.android.gms.maps.model.LatLng latLng) {
		try {
			Currency currency = Currency.getInstance(Locale.getDefault());
			return currency == null ? "" : currency.getSymbol(Locale.getDefault());
		} catch (Exception e) {
			return "";
		}
	}

	/** Symbol, then the amount with up to two decimals: ("INR", 120.5) gives "₹120.5". */
	public static String formatCurrency(String currencyCode, Double amount) {
		return getCurrencySymbol(currencyCode) + getDecimalFormat().format(value(amount));
	}

	private static double value(Double amount) {
		return amount == null ? 0d : amount;
	}

	/**
	 * Amount with its currency symbol. With roundOff the amount is rounded to a whole number
	 * ("₹121"); without, it keeps up to two decimals ("₹120.5"). Negative amounts put the minus
	 * sign before the symbol.
	 */
	public static String formatCurrencyAmount(String currencyCode, Double amount, boolean roundOff) {
		double v = value(amount);
		String sign = v < 0 ? "-" : "";
		v = Math.abs(v);
		String number = roundOff ? String.valueOf(Math.round(v)) : getDecimalFormat().format(v);
		return sign + getCurrencySymbol(currencyCode) + number;
	}

	/** A whole-number amount with its symbol, as fares are shown. */
	public static String formatCurrencyAmount(String currencyCode, Double amount) {
		return formatCurrencyAmount(currencyCode, amount, true);
	}

	/** Symbol before an already formatted amount text. */
	public static String formatCurrencyText(String currencyCode, String amountText) {
		return getCurrencySymbol(currencyCode) + (amountText == null ? "" : amountText);
	}

	/** A fare the server sent as text (min / max fare); text that is no number is shown as it is. */
	public static String formatFareString(String currencyCode, String amount) {
		try {
			return formatCurrencyAmount(currencyCode, Double.parseDouble(amount));
		} catch (Exception e) {
			return formatCurrencyText(currencyCode, amount);
		}
	}

	/** A bare amount with up to two decimals, no symbol. */
	public static String formatAmount(Double amount) {
		return getDecimalFormat().format(value(amount));
	}

	/** An amount text followed by its qualifier text, e.g. "₹120 (5 km)"; null parts are left out. */
	public static String formatAmount(String amountText, String suffix) {
		String a = amountText == null ? "" : amountText.trim();
		String s = suffix == null ? "" : suffix.trim();
		if (s.isEmpty()) {
			return a;
		}
		return a.isEmpty() ? s : a + " (" + s + ")";
	}

	// ---------------------------------------------------------------- distance units

	/** Normalised distance unit: anything naming miles gives "mile", everything else "km". */
	public static String getDistanceUnitLabel(String distanceUnit) {
		if (distanceUnit != null && distanceUnit.trim().toLowerCase(Locale.ENGLISH).startsWith("mi")) {
			return "mile";
		}
		return "km";
	}

	/** Unit text appended to a distance number: " km" or " mile". */
	public static String getDistanceUnitText(String distanceUnit) {
		return " " + getDistanceUnitLabel(distanceUnit);
	}

	/** A colour resource as "#AARRGGBB" for Color.parseColor (history and shuttle status colours). */
	public static String getColorHex(Context context, int colorRes) {
		return String.format("#%08X", androidx.core.content.ContextCompat.getColor(context, colorRes));
	}

	// ---------------------------------------------------------------- dp / px

	public static int dpToPx(Context context, float dp) {
		return Math.round(convertDpToPxFloat(context, dp));
	}

	public static int dpToPx(Context context, int dp) {
		return dpToPx(context, (float) dp);
	}

	public static float convertDpToPxFloat(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public static float convertPixelsToDp(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}

	// ---------------------------------------------------------------- toasts and messages

	public static void showToast(Context context, String message) {
		showToast(context, message, Toast.LENGTH_SHORT);
	}

	/** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
	public static void showToast(Context context, String message, int duration) {
		if (context == null || message == null) {
			return;
		}
		Toast.makeText(context, message, duration).show();
	}

	/** A message the user must be able to read: a long toast. */
	public static void showMessage(Context context, String message) {
		showToast(context, message, Toast.LENGTH_LONG);
	}

	/** An alert with one OK button and no title. */
	public static void showAlert(Activity activity, String message) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		new android.app.AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	/** Which server the app talks to (tap on the title in debug builds). */
	public static void showServerInfo(Activity activity, String serverUrl) {
		showToast(activity, serverUrl, Toast.LENGTH_LONG);
	}

	public static void logMessage(String message) {
		android.util.Log.i(TAG, String.valueOf(message));
	}

	/** Records an analytics event; the event name goes to the log. */
	public static void trackEvent(String eventName) {
		android.util.Log.i(TAG, "event: " + eventName);
	}

	// ---------------------------------------------------------------- keyboard

	public static void hideSoftKeyboard(Activity activity, View view) {
		if (activity == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View target = view != null ? view : activity.getCurrentFocus();
		if (target == null) {
			target = activity.getWindow().getDecorView();
		}
		if (imm != null) {
			imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
		}
	}

	public static void hideSoftKeyboard(Activity activity) {
		hideSoftKeyboard(activity, null);
	}

	public static void hideKeyboard(Activity activity) {
		hideSoftKeyboard(activity, null);
	}

	public static void showSoftKeyboard(Activity activity, View view) {
		if (activity == null || view == null) {
			return;
		}
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	// ---------------------------------------------------------------- look

	public static void setStatusBarColor(int colorRes, Activity activity) {
		if (activity == null) {
			return;
		}
		Window window = activity.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
	}

	/** Left-to-right gradient of the theme colours across the text's width, for screen titles. */
	public static Shader getTextShader(Context context, TextView textView) {
		float width = textView.getPaint().measureText(String.valueOf(textView.getText()));
		return new LinearGradient(0, 0, width, textView.getTextSize(),
				new int[]{ContextCompat.getColor(context, R.color.colorPrimary),
						ContextCompat.getColor(context, R.color.colorAccent)},
				null, Shader.TileMode.CLAMP);
	}

	/** Amounts stand out: bold, in the primary colour. */
	public static void styleAmountText(Context context, TextView textView) {
		textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
		textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
	}

	public static void setTextUnderline(TextView textView, String text) {
		SpannableString spannable = new SpannableString(text == null ? "" : text);
		spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
		textView.setText(spannable);
		textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}

	// ---------------------------------------------------------------- text

	public static Spanned fromHtml(String html) {
		String source = html == null ? "" : html;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
		}
		return Html.fromHtml(source);
	}

	/** Line breaks of plain text become &lt;br&gt; so they survive fromHtml. */
	public static String prepareHtml(String message) {
		if (message == null) {
			return "";
		}
		return message.replace("\r\n", "<br>").replace("\n", "<br>");
	}

	/** fromHtml leaves trailing line breaks behind; this drops trailing whitespace. */
	public static CharSequence trimSpannable(CharSequence text) {
		if (text == null) {
			return "";
		}
		int end = text.length();
		while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
			end--;
		}
		return text.subSequence(0, end);
	}

	/** Server text to show: html when it has tags, else the text itself. */
	public static CharSequence toDisplayText(String text) {
		if (text == null) {
			return "";
		}
		return DetectHtml.isHtml(text) ? fromHtml(text) : text;
	}

	/** Server messages carry escaped line breaks ("\\n"); they become real ones. */
	public static String formatMessage(String message) {
		if (message == null) {
			return "";
		}
		return message.replace("\\n", "\n");
	}

	/** Text to show as it is, trimmed; null gives "". */
	public static String formatDisplayText(String text) {
		return text == null ? "" : text.trim();
	}

	/** Neither null, empty nor the word "null". */
	public static boolean isValid(String text) {
		return !TextUtils.isEmpty(text) && !"null".equalsIgnoreCase(text.trim());
	}

	/** Each word starts with a capital letter: "new delhi" gives "New Delhi". */
	public static String capitalize(String text) {
		if (TextUtils.isEmpty(text)) {
			return text;
		}
		StringBuilder sb = new StringBuilder(text.length());
		boolean start = true;
		for (char c : text.toCharArray()) {
			if (Character.isWhitespace(c)) {
				start = true;
				sb.append(c);
			} else if (start) {
				sb.append(Character.toUpperCase(c));
				start = false;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** First word, and the rest of the name: "Ravi Kumar Singh" gives ("Ravi", "Kumar Singh"). */
	public static Pair<String, String> splitName(String fullName) {
		String name = fullName == null ? "" : fullName.trim();
		int space = name.indexOf(' ');
		if (space < 0) {
			return new Pair<>(name, "");
		}
		return new Pair<>(name.substring(0, space), name.substring(space + 1).trim());
	}

	/** Date and time as "14 Dec 2026, 09:30 AM"; null gives "". */
	public static String formatDateForDisplay(LocalDateTime dateTime) {
		if (dateTime == null) {
			return "";
		}
		return dateTime.format(DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH));
	}

	// ---------------------------------------------------------------- validation and phone numbers

	public static boolean isEmailValid(CharSequence email) {
		return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/** 7 to 15 digits, an optional leading +. */
	public static boolean isValidPhoneNumber(String phoneNumber) {
		if (phoneNumber == null) {
			return false;
		}
		return phoneNumber.trim().matches("\\+?[0-9]{7,15}");
	}

	/**
	 * The national number of a phone number: the country code is taken off the front when
	 * present, non-digits are dropped, and at most the last ten digits are kept.
	 */
	public static String retrievePhoneNumberTenChars(String phoneNumber, String countryCode) {
		if (phoneNumber == null) {
			return "";
		}
		String number = phoneNumber.trim().replace(" ", "");
		if (!TextUtils.isEmpty(countryCode) && number.startsWith(countryCode)) {
			number = number.substring(countryCode.length());
		}
		number = number.replaceAll("[^0-9]", "");
		if (number.length() > 10) {
			number = number.substring(number.length() - 10);
		}
		return number;
	}

	/** Dialling code shown first on phone fields (the app's default_country_code). */
	public static String getDefaultCountryCode(Context context) {
		return context.getString(R.string.default_country_code);
	}

	/** ISO country of the SIM, else of the network, else of the locale, in capitals ("IN"). */
	public static String B(Context context) {
		String iso = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				iso = tm.getSimCountryIso();
				if (TextUtils.isEmpty(iso)) {
					iso = tm.getNetworkCountryIso();
				}
			}
		} catch (Exception ignored) {
		}
		if (TextUtils.isEmpty(iso)) {
			iso = Locale.getDefault().getCountry();
		}
		return iso.toUpperCase(Locale.ENGLISH);
	}

	// ---------------------------------------------------------------- web and video

	private static final Pattern YOUTUBE_ID = Pattern.compile(
			"(?:youtu\\.be/|youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/))([A-Za-z0-9_-]{11})");

	/** The 11-character video id of a YouTube link; text that is not a link is taken as the id. */
	public static String getVideoId(String url) {
		if (url == null) {
			return null;
		}
		Matcher matcher = YOUTUBE_ID.matcher(url);
		if (matcher.find()) {
			return matcher.group(1);
		}
		return url.trim();
	}

	/** As getVideoId; "" when there is no link (its callers keep the id in a non-null field). */
	public static String getYoutubeId(String url) {
		return url == null ? "" : getVideoId(url);
	}

	/** JavaScript and DOM storage on, pages open inside the view. */
	public static void configureWebView(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		webView.setWebViewClient(new WebViewClient());
	}

	/** For video pages: configureWebView, and playback may start without a tap. */
	public static void setupWebView(WebView webView) {
		configureWebView(webView);
		webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
	}

	// ---------------------------------------------------------------- intents

	/** Opens the dialler with the number filled in. */
	public static void openCallIntent(Activity activity, String phoneNumber) {
		if (activity == null || TextUtils.isEmpty(phoneNumber)) {
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim()));
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			android.util.Log.e(TAG, "no dialler", e);
		}
	}

	public static void openUrl(Context context, String url) {
		if (context == null || TextUtils.isEmpty(url)) {
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			android.util.Log.e(TAG, "no app for " + url, e);
		}
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Before the language restart: the saved language is applied to the application context. */
	public static void prepareForRestart(Activity activity) {
		Context app = activity.getApplicationContext();
		LocaleHelper.applyLocale(app, LocaleHelper.getDefaultLanguage(activity));
	}

	// ---------------------------------------------------------------- device

	/** First IPv4 address of a non-loopback interface, or "" when there is none. */
	public static String getLocalIpAddress() {
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface ni : interfaces) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address.getHostAddress() != null
							&& address.getHostAddress().indexOf(':') < 0) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			android.util.Log.e(TAG, "ip", e);
		}
		return "";
	}

	/** A build signed with test keys, or an su binary in one of the usual places. */
	public static boolean isDeviceRooted() {
		String tags = Build.TAGS;
		if (tags != null && tags.contains("test-keys")) {
			return true;
		}
		String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
				"/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/su/bin/su"};
		for (String path : paths) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	public static boolean isMockLocation(Location location) {
		if (location == null) {
			return false;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			return location.isMock();
		}
		return location.isFromMockProvider();
	}
}
