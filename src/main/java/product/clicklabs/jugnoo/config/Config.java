/*
 * Gives the app its client ids and server addresses. Every address getter calls getServerUrl,
 * which reads the system property on each call, so setting the property changes all later
 * addresses at once. Most other getters return fixed constants, and one client id is read from the
 * device's saved preferences.
 */
package product.clicklabs.jugnoo.config;

import android.content.Context;

import product.clicklabs.jugnoo.utils.Prefs;

/**
 * Client ids of the app's offerings and the base URLs of its servers.
 *
 * Every server URL is built from one setting, the system property {@value #SERVER_URL_SETTING},
 * read at each call. The servers that share a path layout (fresh, menus, fatafat, feed, ...) get
 * their own path prefix under it, so one host answers them all.
 */
public class Config {

	/** The one setting every base URL comes from. */
	public static final String SERVER_URL_SETTING = "app.server.url";

	private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080";

	private static final String AUTOS_CLIENT_ID = "mivevex_autos";
	private static final String MEALS_CLIENT_ID = "mivevex_meals";
	private static final String FRESH_CLIENT_ID = "mivevex_fresh";
	private static final String MENUS_CLIENT_ID = "mivevex_menus";
	private static final String DELIVERY_CUSTOMER_CLIENT_ID = "mivevex_delivery_customer";
	private static final String FEED_CLIENT_ID = "mivevex_feed";
	private static final String PAY_CLIENT_ID = "mivevex_pay";
	private static final String PROS_CLIENT_ID = "mivevex_pros";
	private static final String MENUS_CHECKOUT_CLIENT_ID = "mivevex_menus_checkout";
	private static final String MENUS_CART_CLIENT_ID = "mivevex_menus_cart";
	private static final String ASK_LOCAL_CLIENT_ID = "mivevex_ask_local";
	private static final String CHAT_CLIENT_ID = "mivevex_chat";
	private static final String ALTERNATE_CLIENT_ID = "mivevex_alternate";

	/**
	 * This is fixed, so getConfigMode always returns LIVE.
	 */
	private static final ConfigMode CONFIG_MODE = ConfigMode.LIVE;

	private static final String TAXI_BOOKING_INFO = "taxi_booking";
	private static final String AUTOS_BOOKING_INFO = "autos_booking";

	private static final String API_KEY = "mivevex_leaderboard";
	private static final String DEBUG_PASSWORD = "mivevex_debug_options";
	private static final String PAYTM_MID = "MIVEVEX_PAYTM_MID";


	// ---------------- server urls ----------------

	/** The base URL of the core server: the setting, or the loopback default when it is unset. */
	public static String getServerUrl() {
		String url = System.getProperty(SERVER_URL_SETTING);
		// A blank setting, such as one made only of spaces, counts as unset.
		if (url == null || url.trim().isEmpty()) {
			url = DEFAULT_SERVER_URL;
		}
		// Trims the value, then drops every trailing slash, so each suffix below adds exactly one.
		// For example, a setting ending in a space and two slashes still gives a fresh address
		// with a single slash before fresh.
		url = url.trim();
		while (url.endsWith("/")) {
			url = url.substring(0, url.length() - 1);
		}
		return url;
	}

	/** The live server is the one the setting names. */
	public static String getLiveServerUrl() {
		return getServerUrl();
	}

	public static String getFreshServerUrl() {
		// Each path prefix is appended to the trimmed base, so all these servers share its host
		// and port.
		return getServerUrl() + "/fresh";
	}

	public static String getMenusServerUrl() {
		return getServerUrl() + "/menus";
	}

	public static String getFatafatServerUrl() {
		return getServerUrl() + "/fatafat";
	}

	public static String getFeedServerUrl() {
		return getServerUrl() + "/feed";
	}

	public static String getPayServerUrl() {
		return getServerUrl() + "/pay";
	}

	public static String getProsServerUrl() {
		return getServerUrl() + "/pros";
	}

	public static String getGoogleApiServerUrl() {
		return getServerUrl() + "/google";
	}

	public static String getJungleMapsServerUrl() {
		return getServerUrl() + "/jungle";
	}

	public static String getBranchServerUrl() {
		return getServerUrl() + "/branch";
	}

	public static String getPaytmCallbackUrl() {
		// The address ends with an empty ORDER_ID value, so callers append the order id directly.
		return getServerUrl() + "/paytm/callback?ORDER_ID=";
	}

	public static String getPaytmTransactionConfig() {
		return getServerUrl() + "/paytm/show_payment_page";
	}

	public static ConfigMode getConfigMode() {
		return CONFIG_MODE;
	}


	// ---------------- client ids ----------------

	/** The client this app runs as. */
	public static String getClientId() {
		// Always returns the autos id, unlike the Context overload, which returns the last
		// offering opened.
		return AUTOS_CLIENT_ID;
	}

	/** The client of the offering last opened on this device. */
	public static String getClientId(Context context) {
		// Delegates, so both methods return the same id.
		return getLastOpenedClientId(context);
	}

	public static String getLastOpenedClientId(Context context) {
		// Read from the key last_opened_client_id; when nothing is stored there, the default autos
		// id is returned.
		return Prefs.with(context).getString("last_opened_client_id", getDefaultClientId());
	}

	public static String getDefaultClientId() {
		// Also the fallback used by getLastOpenedClientId.
		return AUTOS_CLIENT_ID;
	}

	public static String getAlternateClientId() {
		return ALTERNATE_CLIENT_ID;
	}

	public static String getAutosClientId() {
		return AUTOS_CLIENT_ID;
	}

	public static String getRidesClientId() {
		// Returns the same id as getAutosClientId.
		return AUTOS_CLIENT_ID;
	}

	public static String getMealsClientId() {
		return MEALS_CLIENT_ID;
	}

	public static String getFreshClientId() {
		return FRESH_CLIENT_ID;
	}

	public static String getGroceryClientId() {
		// Grocery and fatafat share the fresh client id.
		return FRESH_CLIENT_ID;
	}

	public static String getFatafatClientId() {
		return FRESH_CLIENT_ID;
	}

	public static String getMenusClientId() {
		return MENUS_CLIENT_ID;
	}

	public static String getMenusCheckoutClientId() {
		return MENUS_CHECKOUT_CLIENT_ID;
	}

	public static String getMenusCartClientId() {
		return MENUS_CART_CLIENT_ID;
	}

	public static String getDeliveryCustomerClientId() {
		return DELIVERY_CUSTOMER_CLIENT_ID;
	}

	public static String getFeedClientId() {
		return FEED_CLIENT_ID;
	}

	public static String getPayClientId() {
		return PAY_CLIENT_ID;
	}

	public static String getProsClientId() {
		return PROS_CLIENT_ID;
	}

	public static String getAskLocalClientId() {
		return ASK_LOCAL_CLIENT_ID;
	}

	public static String getChatClientId() {
		return CHAT_CLIENT_ID;
	}


	// ---------------- other values ----------------

	public static String getTaxiBookingInfo() {
		return TAXI_BOOKING_INFO;
	}

	public static String getAutosBookingInfo() {
		return AUTOS_BOOKING_INFO;
	}

	public static String getApiKey() {
		return API_KEY;
	}

	public static String getDebugPassword() {
		return DEBUG_PASSWORD;
	}

	public static String getPaytmMid() {
		return PAYTM_MID;
	}

	public static String getPaytmMerchantId() {
		// Returns the same constant as the method above.
		return PAYTM_MID;
	}

}
