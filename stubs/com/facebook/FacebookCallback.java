// Stand-in for the Facebook SDK's login (com.facebook.android:facebook-login, not in the build; see
// com.facebook.login.LoginManager): com.facebook.FacebookCallback.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
