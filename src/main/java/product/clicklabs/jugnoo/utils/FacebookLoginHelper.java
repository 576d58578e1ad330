/*
 * Logs the user out of the Facebook SDK by clearing its current access token and profile; nothing
 * else about the app's session is changed here.
 */
package product.clicklabs.jugnoo.utils;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;

/**
 * The Facebook login session of the app's user.
 */
public final class FacebookLoginHelper {

	private FacebookLoginHelper() {
	}

	/** Ends the Facebook login session (token and profile), if the SDK was started. */
	public static void logoutFacebook() {
		if (FacebookSdk.isInitialized()) {
			AccessToken.setCurrentAccessToken(null);
			Profile.setCurrentProfile(null);
		}
	}
}
