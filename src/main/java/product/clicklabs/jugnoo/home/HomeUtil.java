/*
 * Fills the request parameters every server call carries, in three shapes: a string map, multipart
 * text parts and a serializable body object. All three draw on the same sources: fixed device and
 * login types, the package version code, the locale helper's language and an operator token read
 * from Prefs. The map form is the root; the multipart form builds a map with the application
 * context and copies each entry as a text part, so both stay in step. Place lookups read the
 * global Data.userData and pick the nearest saved or recent place by a linear scan. Icon, support
 * chat and payment mode helpers sit alongside.
 */
package product.clicklabs.jugnoo.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.content.pm.PackageInfo;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.home.models.VehicleIconSet;
import product.clicklabs.jugnoo.utils.LocaleHelper;
import product.clicklabs.jugnoo.utils.MapUtils;
import product.clicklabs.jugnoo.utils.Prefs;

/**
 * Parameters every call to the app's servers carries: the device type, app version, language and
 * login type, and the operator token when one is set (EnterOperatorActivity). DefaultParams is the
 * same set as a JSON body for the calls that post objects.
 *
 * Also here: saved places near a map position, vehicle icon sets and the fallback payment mode.
 */
public class HomeUtil {

    public static final String DEVICE_TYPE_ANDROID = "0";
    public static final String LOGIN_TYPE_CUSTOMER = "0";

    /**
     * Uses the application instance as the context, so it can be called where no activity is at
     * hand; the result is the same as the two-argument form.
     */
    public void putDefaultParams(Map<String, String> params) {
        putDefaultParams(MyApplication.getInstance(), params);
    }

    public void putDefaultParams(Context context, Map<String, String> params) {
        params.put("device_type", DEVICE_TYPE_ANDROID);
        // The version code goes out as text, and as "0" when the package lookup in appVersion
        // fails.
        params.put("app_version", String.valueOf(appVersion(context)));
        params.put("locale", LocaleHelper.getDefaultLanguage(context));
        params.put("login_type", LOGIN_TYPE_CUSTOMER);
        // The token is added only when it is non-empty, so an absent or empty preference leaves
        // the key out rather than sending an empty value.
        String operatorToken = Prefs.with(context).getString("operator_token", "");
        if (operatorToken != null && !operatorToken.isEmpty()) {
            params.put("operator_token", operatorToken);
        }
    }

    /** The default parameters as text parts of a multipart body. */
    public void putDefaultParams(retrofit.mime.MultipartTypedOutput body) {
        // A new map each call, so the body gets exactly the default keys; HashMap iteration means
        // the order of the parts is not fixed.
        HashMap<String, String> params = new HashMap<>();
        putDefaultParams(MyApplication.getInstance(), params);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.addPart(entry.getKey(), new retrofit.mime.TypedString(entry.getValue()));
        }
    }

    /** The logged-in user's access token, when there is one. */
    public void addAuthParams(Map<String, String> params) {
        // No key is added when no user is loaded or the token is empty, so calls made before login
        // still carry the default parameters.
        if (Data.userData != null && !TextUtils.isEmpty(Data.userData.accessToken)) {
            params.put("access_token", Data.userData.accessToken);
        }
    }

    /** The install referrer the store reported (CustomCampaignTrackingReceiver), when there is one. */
    public void addExtraParams(Map<String, String> params) {
        // Only a non-empty referrer is sent; an empty preference adds nothing.
        String referrer = Prefs.with(MyApplication.getInstance()).getString("sp_install_referrer_content", "");
        if (referrer != null && !referrer.isEmpty()) {
            params.put("install_referrer", referrer);
        }
    }

    /**
     * Static so DefaultParams can reuse it. Any failure of the package lookup yields 0 rather than
     * an exception.
     */
    static int appVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The default parameters as a request body; request classes add their own fields. */
    public static class DefaultParams implements Serializable {
        /**
         * Keys come from the SerializedName annotations, so they match the map form's keys; under
         * Gson's defaults, fields left null are left out of the JSON.
         */
        @SerializedName("access_token")
        private String accessToken;
        @SerializedName("device_type")
        private String deviceType = DEVICE_TYPE_ANDROID;
        @SerializedName("app_version")
        private String appVersion;
        @SerializedName("locale")
        private String locale;
        @SerializedName("login_type")
        private String loginType = LOGIN_TYPE_CUSTOMER;
        @SerializedName("operator_token")
        private String operatorToken;

        /**
         * Values are captured once, at construction, so a later login, logout or language change
         * does not reach an existing object. Without an application context only the access token
         * and the two fixed types are set.
         */
        public DefaultParams() {
            Context context = MyApplication.getInstance();
            accessToken = Data.userData != null ? Data.userData.accessToken : null;
            if (context != null) {
                appVersion = String.valueOf(appVersion(context));
                locale = LocaleHelper.getDefaultLanguage(context);
                String token = Prefs.with(context).getString("operator_token", "");
                // An empty token becomes null so that the key is dropped from the body instead of
                // being sent empty.
                operatorToken = token == null || token.isEmpty() ? null : token;
            }
        }
    }

    /** Distance within which a saved place counts as the same place as a map position. */
    private static final double SAME_PLACE_METERS = 100d;

    // ------------------------------------------------------------------ vehicle icons

    /** The icon set of this name (case ignored); AUTO for an unknown or empty name. */
    public static VehicleIconSet getVehicleIconSet(String name) {
        // The name is trimmed and compared without case against each set in declaration order, and
        // the first match wins. A null, empty or unmatched name falls through to AUTO.
        if (!TextUtils.isEmpty(name)) {
            for (VehicleIconSet set : VehicleIconSet.values()) {
                if (set.getName().equalsIgnoreCase(name.trim())) {
                    return set;
                }
            }
        }
        return VehicleIconSet.AUTO;
    }

    /**
     * Shows the vehicle's remote icon, with the local icon as placeholder and error image. With
     * fit the image is fitted to the view.
     */
    public static void loadVehicleImage(Activity activity, ImageView imageView, String url, int iconRes,
                                        boolean fit, Callback callback) {
        // Without a URL no image request is made and the callback is never called.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(iconRes);
            return;
        }
        // The same local icon serves as placeholder and error image, so the view shows an icon
        // while loading and after a failed load.
        com.squareup.picasso.RequestCreator request = Picasso.with(activity).load(url)
                .placeholder(iconRes).error(iconRes);
        if (fit) {
            request = request.fit();
        }
        request.into(imageView, callback);
    }

    /**
     * Opens the support chat about a ride, tied to the ride's engagement id; ticketData, when the
     * ride has it, names the chat channel.
     */
    public static void openTicketScreen(Activity activity, int engagementId, String ticketData) {
        // Any exception from building the chat attributes or opening the chat is caught and
        // printed, so a failure leaves the user on the current screen.
        try {
            com.sydedex.ChatByUniqueIdAttributes.Builder builder = new com.sydedex.ChatByUniqueIdAttributes.Builder()
                    .setTransactionId(String.valueOf(engagementId));
            com.sydedex.CaptureUserData user = Data.buildCaptureUserData();
            if (user != null) {
                // The user key is set only when Data can build the user's capture data.
                builder.setUserUniqueKey(String.valueOf(user.getUserId()));
            }
            if (!TextUtils.isEmpty(ticketData)) {
                builder.setChannelName(ticketData);
            }
            com.sydedex.HippoConfig.getInstance().openChatByUniqueId(activity, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------ places

    /** The user's saved places (home, work, others). */
    public static ArrayList<SearchResult> getSavedPlaces(Context context) {
        // A new list on every call, so callers can add to it without changing the user's stored
        // places; it is empty when no user is loaded.
        ArrayList<SearchResult> places = new ArrayList<>();
        if (Data.userData != null && Data.userData.getSavedSearches() != null) {
            places.addAll(Data.userData.getSavedSearches());
        }
        return places;
    }

    /** Saved places first, then recent searches. */
    public ArrayList<SearchResult> getSearchResults(Context context) {
        // getSavedPlaces returns a fresh list, so appending the recent searches here leaves the
        // stored saved places untouched.
        ArrayList<SearchResult> results = getSavedPlaces(context);
        if (Data.userData != null && Data.userData.getRecentSearches() != null) {
            results.addAll(Data.userData.getRecentSearches());
        }
        return results;
    }

    /**
     * The nearest place within 100 m of latLng: among saved places, and also among recent
     * searches when includeRecent is set; null when none is that near.
     */
    public static SearchResult findSearchResult(Context context, LatLng latLng, boolean includeRecent) {
        // A null position never matches a place.
        if (latLng == null) {
            return null;
        }
        ArrayList<SearchResult> candidates = includeRecent ? new HomeUtil().getSearchResults(context)
                : getSavedPlaces(context);
        SearchResult nearest = null;
        // The best distance starts at the 100 m limit and the test is <=, so a place at exactly
        // 100 m counts, and a later place at an equal distance replaces an earlier one. Example: a
        // saved place at 80 m and a recent search at 60 m; with includeRecent the recent search is
        // returned, without it the saved place.
        double best = SAME_PLACE_METERS;
        for (SearchResult result : candidates) {
            // Null entries and places without coordinates are skipped rather than failing the
            // scan.
            if (result == null || result.getLatLng() == null) {
                continue;
            }
            double d = MapUtils.distanceMeters(latLng, result.getLatLng());
            if (d <= best) {
                best = d;
                nearest = result;
            }
        }
        return nearest;
    }

    // ------------------------------------------------------------------ payment modes

    /** An option the region allows stays the chosen one. */
    public static int getPreferredPaymentOption(int paymentOption, Activity activity) {
        // Returns paymentOption as passed; the activity is not read.
        return paymentOption;
    }

    /** A mode the region restricts is replaced by cash. */
    public static int resolveRestrictedPaymentMode(int paymentOption, Activity activity) {
        // Returns the cash ordinal whatever paymentOption is passed; neither argument is read.
        return PaymentOption.CASH.getOrdinal();
    }
}
