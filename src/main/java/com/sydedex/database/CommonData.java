/*
 * A static key-value store. put writes a value as text to an in-memory map and, once init has run,
 * also to the preferences file. get reads the file when there is one and the map otherwise. Each
 * typed save and get pair owns one key; strings are stored as they are and other objects as Gson
 * JSON. Nothing is cached as objects, so each typed get parses again and returns a new instance.
 */
package com.sydedex.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sydedex.HippoColorConfig;
import com.sydedex.HippoTicketAttribute;
import com.sydedex.langs.Translation;
import com.sydedex.model.AdvanceSpecInfoModel;
import com.sydedex.model.FuguPutUserDetailsResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * What the chat SDK keeps between screens and runs: the registered user, app key, colours,
 * translations, ticket form values, the camera capture in progress and the open promotion
 * session. Values are stored as JSON in the shared preferences file "hippo_common_data" once
 * init has given a context, and in memory until then.
 */
public class CommonData {

    private static final Gson GSON = new Gson();
    /**
     * Holds every value written since the process started, so init can copy writes made before any
     * context was known into the file.
     */
    private static final Map<String, String> MEMORY = new HashMap<>();
    private static SharedPreferences preferences;
    private static Context appContext;

    public static void init(Context context) {
        // Runs again only when the application context changes; repeated calls from every screen's
        // onCreate with the same context do nothing.
        if (context != null && context.getApplicationContext() != appContext) {
            appContext = context.getApplicationContext();
            preferences = appContext.getSharedPreferences("hippo_common_data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Values written before init override those already in the file under the same keys.
            // Keys found only in the file keep their stored values.
            for (Map.Entry<String, String> e : MEMORY.entrySet()) {
                editor.putString(e.getKey(), e.getValue());
            }
            editor.apply();
        }
    }

    private static void put(String key, Object value) {
        // A String is stored without JSON quoting, so get(key) returns it unchanged. Null means
        // remove.
        String json = value == null ? null : (value instanceof String ? (String) value : GSON.toJson(value));
        if (json == null) {
            MEMORY.remove(key);
        } else {
            MEMORY.put(key, json);
        }
        if (preferences != null) {
            if (json == null) {
                preferences.edit().remove(key).apply();
            } else {
                preferences.edit().putString(key, json).apply();
            }
        }
    }

    private static String get(String key) {
        if (preferences != null) {
            // Once preferences exist the map is not consulted, so a value left in the file by an
            // earlier run is found even though this process never wrote it.
            return preferences.getString(key, null);
        }
        return MEMORY.get(key);
    }

    private static <T> T get(String key, Class<T> type) {
        String json = get(key);
        // Used only for object keys. No stored value gives null rather than a default.
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static void clearData() {
        // Clears every key in the file, not only the ones named in this class.
        MEMORY.clear();
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }

    public static void saveAppKey(String appKey) {
        put("app_key", appKey);
    }

    public static String getAppKey() {
        return get("app_key");
    }

    public static void setServerUrl(String serverUrl) {
        put("server_url", serverUrl);
    }

    public static String getServerUrl() {
        return get("server_url");
    }

    public static void saveUserDetails(FuguPutUserDetailsResponse userDetails) {
        put("user_details", userDetails);
    }

    public static FuguPutUserDetailsResponse getUserDetails() {
        return get("user_details", FuguPutUserDetailsResponse.class);
    }

    public static void saveColorConfig(HippoColorConfig colorConfig) {
        put("color_config", colorConfig);
    }

    /**
     * The saved colours, or the defaults when none were configured.
     */
    public static HippoColorConfig getColorConfig() {
        HippoColorConfig config = get("color_config", HippoColorConfig.class);
        // The default is built on each call and never saved.
        return config != null ? config : new HippoColorConfig.Builder().build();
    }

    public static void saveLangKeys(Translation translation) {
        put("lang_keys", translation);
    }

    public static Translation getLangKeys() {
        return get("lang_keys", Translation.class);
    }

    public static void saveTicketAttribute(HippoTicketAttribute attribute) {
        put("ticket_attribute", attribute);
    }

    public static HippoTicketAttribute getTicketAttributes() {
        return get("ticket_attribute", HippoTicketAttribute.class);
    }

    public static void saveSessionId(String sessionId) {
        put("session_id", sessionId);
    }

    public static String getSessionId() {
        return get("session_id");
    }

    /**
     * Path of the picture the camera is writing, kept while the camera app is open.
     */
    public static void setTime(String path) {
        put("camera_path", path);
    }

    public static String getTime() {
        return get("camera_path");
    }

    public static void setImageMuid(String muid) {
        put("image_muid", muid);
    }

    public static String getImageMuid() {
        return get("image_muid");
    }

    public static void saveAdvanceSpecData(AdvanceSpecInfoModel model) {
        put("advance_spec", model);
    }

    public static AdvanceSpecInfoModel getAdvanceSpecData() {
        return get("advance_spec", AdvanceSpecInfoModel.class);
    }

    /**
     * The device fields the chat server asks for with list requests.
     */
    public static JsonObject deviceDetails(Context context) {
        JsonObject details = new JsonObject();
        // The values come from the platform's Build class; os_version is the API level as text,
        // for example "34".
        details.addProperty("device_type", 1);
        details.addProperty("os_version", String.valueOf(Build.VERSION.SDK_INT));
        details.addProperty("device_model", Build.MODEL);
        details.addProperty("manufacturer", Build.MANUFACTURER);
        // The host app's package name.
        details.addProperty("package_name", context.getPackageName());
        return details;
    }
}
