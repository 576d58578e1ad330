// Stand-in for the Facebook SDK's login (com.facebook.android:facebook-login, not in the build; see
// LoginManager): com.facebook.login.LoginResult. After a login the SDK's app asks the Graph API's /me for the
// user's name and e-mail; no Graph API is reachable here, so the login's answer brings that profile along.
package com.facebook.login;

import org.json.JSONObject;

public class LoginResult {
    private final JSONObject profile;

    /**
     * Unlike the SDK's LoginResult, this result holds no access token.
     */
    LoginResult(JSONObject profile) {
        this.profile = profile;
    }

    /** The signed-in user as /me answers (id, name, email). */
    public JSONObject getProfile() {
        return profile;
    }
}
