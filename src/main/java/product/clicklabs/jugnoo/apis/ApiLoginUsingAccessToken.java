/*
 * Logs a user in with a stored access token and reports the outcome to a Callback.
 * loginUsingAccessToken checks connectivity, records the location in Data, builds the request
 * parameters from device, location, referral and client details, and posts them through
 * RestClient. On success it may first fetch locale translations. Then handleLoginResponse reads
 * the response flag and picks onboarding, completed login, session expiry or an error alert.
 * Network failures go to handleConnectionLost. The failure paths report onLoginResult with false
 * and nulls, and the dialogs they show later call onRetry or onCancel.
 */
package product.clicklabs.jugnoo.apis;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.restring.LocaleFetcherUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.LoginResponse;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ApiLoginUsingAccessToken {
    private Activity activity;
    private final String tag = ApiLoginUsingAccessToken.class.getSimpleName();

    public ApiLoginUsingAccessToken(Activity activity) {
        this.activity = activity;
    }


    /**
     * showDialog only controls the loading dialog. With checkOnboard, a response whose user_data
     * has signup_onboarding 1 stops at parseUserData and is reported through onLoginResult(true,
     * ...) instead of a full login parse.
     */
    public void loginUsingAccessToken(final String accessToken, double latitude, double longitude, String specificClientData,
                                      boolean showDialog, Callback callback,
                                      boolean checkOnboard) {
        // When offline, no request is made and only onNotLoggedIn is called.
        if (MyApplication.getInstance().isOnline()) {

            boolean showLoadingDialog = showDialog;
            if (showLoadingDialog) {
                DialogPopup.showLoadingDialog(activity, activity.getString(R.string.progress_wheel_loading));
            }

            // These globals are set before the request, so they hold the new location even when
            // login fails.
            Data.latitude = latitude;
            Data.longitude = longitude;
            HashMap<String, String> params = new HashMap<>();
            params.put("access_token", accessToken);
            params.put("device_token", MyApplication.getInstance().getDeviceToken());
            params.put("device_name", MyApplication.getInstance().getDeviceName());
            params.put("os_version", MyApplication.getInstance().getOsVersion());
            params.put("country", MyApplication.getInstance().getCountry());

            params.put("latitude", String.valueOf(latitude));
            params.put("longitude", String.valueOf(longitude));
            params.put("unique_device_id", Data.uniqueDeviceId);
            params.put("client_id", Config.getClientId());
            params.put("is_access_token_new", "1");
            if (Utils.isDeviceRooted()) {
                params.put("device_rooted", "1");
            } else {
                params.put("device_rooted", "0");
            }
            new HomeUtil().putDefaultParams(activity, params);

            // referring links of the last 7 days
            String links = MyApplication.getInstance().getBranchLinkStore().getReferringLinks(7 * 24 * 60 * 60 * 1000L);
            // A null result or the empty JSON array "[]" leaves the parameter out.
            if (null != links && !"[]".equalsIgnoreCase(links)) {
                params.put("branch_referring_links", links);
            }

            // Only one of the two keys is sent. Without client data, the stored last opened client
            // id is sent, defaulting to this app's client id.
            if (null != specificClientData) {
                params.put("specific_client_data", specificClientData);
            } else {
                params.put("last_opened_client_id", Prefs.with(activity).getString("last_opened_client_id", Config.getClientId()));
            }

            // The copy is taken before addExtraParams, so the log shows neither the token nor the
            // extra parameters.
            HashMap<String, String> logParams = new HashMap<>(params);
            logParams.remove("access_token");
            Log.i("params login_using_access_token", "=" + logParams);

            final long startTime = System.currentTimeMillis();

            new HomeUtil().addExtraParams(params);

            RestClient.getApiService().loginUsingAccessToken(params, new retrofit.Callback<LoginResponse>() {
                @Override
                public void success(LoginResponse loginResponse, Response response) {
                    // The raw body is read again as text because handleLoginResponse parses it as
                    // JSON alongside the mapped LoginResponse.
                    String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
                    Log.d(tag, "loginUsingAccessToken response = " + responseStr);
                    DialogPopup.dismissProgressDialog();

                    // The stored preference takes precedence, and the resource boolean is only its
                    // default.
                    if (Prefs.with(activity)
                            .getBoolean("enable_dynamic_locale_translations", activity.getResources().getBoolean(R.bool.enable_dynamic_locale_translations))) {
                        // Both locale callbacks go on to handleLoginResponse, so a failed locale
                        // fetch delays the login handling but does not stop it.
                        LocaleFetcherUtil.Companion.fetchLocale(
                                activity,
                                null,
                                null,
                                new LatLng(latitude, longitude),
                                new LocaleFetcherUtil.Callback() {
                                    @Override
                                    public void onError(Exception exception) {
                                        DialogPopup.dismissProgressDialog();
                                        handleLoginResponse(activity, responseStr, loginResponse, callback, new LatLng(latitude, longitude), checkOnboard);
                                    }

                                    @Override
                                    public void onComplete() {
                                        DialogPopup.dismissProgressDialog();
                                        handleLoginResponse(activity, responseStr, loginResponse, callback, new LatLng(latitude, longitude), checkOnboard);
                                    }
                                }
                        );
                    } else {
                        handleLoginResponse(activity, responseStr, loginResponse, callback, new LatLng(latitude, longitude), checkOnboard);
                    }



                }


                @Override
                public void failure(RetrofitError error) {
                    // Every Retrofit failure, whatever its kind, is treated as a lost connection.
                    handleConnectionLost(callback);
                }
            });
        } else {
            callback.onNotLoggedIn();
        }
    }

    /**
     * Failure is reported at once, without waiting for the user to press a dialog button.
     */
    public void handleConnectionLost(Callback callback) {
        showErrorDialog(DialogErrorType.CONNECTION_LOST, callback);
        DialogPopup.dismissProgressDialog();
        callback.onLoginResult(false, null, null);
    }


    /**
     * Outcomes go to onLoginResult or onLoginComplete. Any exception thrown here, such as from a
     * response without an int flag, lands in the outer catch as a server error.
     */
    public void handleLoginResponse(final Activity activity, String responseStr,
                                    LoginResponse loginResponse, final Callback callback,
                                    LatLng currLatLng, boolean checkOnboard
    ) {

        try {
            JSONObject jObj = new JSONObject(responseStr);
            int flag = jObj.getInt("flag");
            final String message = JSONParser.getServerMessage(jObj);

            // The update check runs before the flag is compared, so a required update ends the
            // login even when the flag signals success.
            if (SplashNewActivity.checkIfAppUpdateRequired(activity, jObj)) {
                callback.onLoginResult(false, null, null);
                return;
            }

            if (ApiResponseFlags.AUTH_LOGIN_SUCCESSFUL.getOrdinal() == flag) {
                if (SplashNewActivity.checkIfUserBlocked(jObj, activity)) {
                    callback.onLoginResult(false, null, null);
                    return;
                }
                String resp = "";
                try {
                    // If user_data is missing, optJSONObject returns null and optInt throws. The
                    // inner catch turns that, like any parse error, into "SERVER_TIMEOUT".
                    if (checkOnboard && jObj.optJSONObject("user_data").optInt("signup_onboarding", 0) == 1) {
                        JSONParser.parseUserData(activity, jObj);
                        resp = "signup_onboarding";
                    } else {
                        resp = new JSONParser().parseLoginData(activity, responseStr, loginResponse, currLatLng);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resp = "SERVER_TIMEOUT";
                }
                // The outcome is matched by substring, so any other string returned by
                // parseLoginData counts as a completed login.
                if (resp.contains("SERVER_TIMEOUT")) {
                    showErrorDialog(DialogErrorType.SERVER_ERROR, callback);
                    callback.onLoginResult(false, null, null);
                } else if (resp.contains("signup_onboarding")) {
                    callback.onLoginResult(true, responseStr, loginResponse);
                } else {
                    // The client to open is the stored last opened client id, or this app's client
                    // id if none is stored.
                    callback.onLoginComplete(Prefs.with(activity).getString("last_opened_client_id", Config.getClientId()));
                }
            } else if (ApiResponseFlags.INVALID_ACCESS_TOKEN.getOrdinal() == flag) {
                // the server ended the session: it is cleared here and the splash opens the login step
                SplashNewActivity.handleApiErrors(activity, jObj);
                callback.onLoginResult(false, null, null);
            } else {
                // Any other flag shows the server's message under an empty title with retry and
                // cancel buttons. Failure is reported right after the alert appears, not after a
                // button press.
                DialogPopup.showTwoButtonAlert(activity,
                        "",
                        message,
                        activity.getString(R.string.dialog_retry),
                        activity.getString(R.string.dialog_cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onRetry(v);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onCancel(v);
                            }
                        },
                        false, false);
                callback.onLoginResult(false, null, null);
            }
        } catch (Exception exception) {
            // Reached for unparsable JSON, a missing flag, or exceptions from the update, block or
            // parsing steps.
            exception.printStackTrace();
            showErrorDialog(DialogErrorType.SERVER_ERROR, callback);
            callback.onLoginResult(false, null, null);
        }
    }


    /**
     * Receives the outcomes of a login attempt. onRetry and onCancel come from dialog buttons and
     * can arrive after onLoginResult has already reported failure.
     */
    public interface Callback {
        void onNotLoggedIn();

        void onLoginComplete(String specificClientId);

        /**
         * isSignupOnbarding is true only on the onboarding path, which is also the only call here
         * that passes a non-null responseStr and loginResponse.
         */
        void onLoginResult(boolean isSignupOnbarding, String responseStr, LoginResponse loginResponse);

        void onCancel(View v);

        void onRetry(View v);
    }

    /**
     * Shows the standard error dialog for the given type, with the positive button calling onRetry
     * and the negative button calling onCancel.
     */
    private void showErrorDialog(DialogErrorType dialogErrorType, final Callback callback) {
        DialogPopup.showErrorDialog(activity, dialogErrorType, new Utils.AlertCallBackWithButtonsInterface() {
            @Override
            public void positiveClick(View v) {
                callback.onRetry(v);
            }

            @Override
            public void negativeClick(View v) {
                callback.onCancel(v);
            }
        });
    }

}
