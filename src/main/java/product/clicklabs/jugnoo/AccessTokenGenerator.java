/*
 * Stores the token in one private shared-preferences file under one key and writes it
 * asynchronously with apply. Reads turn a missing key into the empty default, so a cleared token
 * and a never-saved one look the same.
 */
package product.clicklabs.jugnoo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

/**
 * Keeps the session's access token. The pair is (access token, 1 when a token is stored else 0);
 * an empty token means no saved session.
 */
public class AccessTokenGenerator {

    private static final String PREFS = "access_token_prefs";
    private static final String KEY_TOKEN = "access_token";

    public static Pair<String, Integer> getAccessTokenPair(Context context) {
        String token = prefs(context).getString(KEY_TOKEN, "");
        return new Pair<>(token, "".equals(token) ? 0 : 1);
    }

    public static void saveAuthKey(Context context, String accessToken) {
        // A null token is stored as the empty string, which getAccessTokenPair then reports with
        // flag 0.
        prefs(context).edit().putString(KEY_TOKEN, accessToken == null ? "" : accessToken).apply();
    }

    public static void clearAccessToken(Context context) {
        // Removes the key instead of storing a value; reads fall back to the default either way.
        prefs(context).edit().remove(KEY_TOKEN).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
