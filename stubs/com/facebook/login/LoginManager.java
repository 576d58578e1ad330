// Stand-in for the Facebook SDK's login (com.facebook.android:facebook-login): com.facebook.login.LoginManager.
// The served facebook-login 5.15.3 and its facebook-common are built on the old support libraries
// (LoginManager's own signatures name android.support.v4.app.Fragment), so they do not compile in this AndroidX
// app. As the SDK does, logInWithReadPermissions opens the Facebook login for a result, and its answer reaches
// the callback registered on the activity's CallbackManager. No Facebook app is installed here: a test hands
// back the answer as that app would, RESULT_OK with EXTRA_PROFILE holding the user's profile as the Graph API's
// /me answers it (JSON: id, name, email); RESULT_CANCELED is a login the user cancelled.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.platform.action.LOGIN";
    public static final String EXTRA_PERMISSIONS = "com.facebook.platform.extra.PERMISSIONS";
    public static final String EXTRA_PROFILE = "com.facebook.platform.extra.PROFILE";
    private static final int REQUEST_CODE_LOGIN = 0xface;
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent login = new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(login, REQUEST_CODE_LOGIN);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE_LOGIN, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                // A missing intent, or any code other than RESULT_OK, counts as a cancel here. The
                // SDK's LoginManager reports RESULT_OK with no data as an error instead.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    callback.onCancel();
                    return true;
                }
                try {
                    callback.onSuccess(new LoginResult(new JSONObject(data.getStringExtra(EXTRA_PROFILE))));
                } catch (Exception e) {
                    callback.onError(new FacebookException(e));
                }
                return true;
            }
        });
    }
}
