/*
 * Runs the one-time-code step of a phone login. On first creation it asks the server to send a
 * code; the user types it, and verification decides the activity's result. Both server calls send
 * the same parameter map from loginParams, and verification adds the typed code. Each call reads
 * the raw response body as JSON and passes it to SplashNewActivity.handleApiErrors before anything
 * else. A verified login saves the access token and either stores the answer in
 * SplashNewActivity's static fields for signup or parses it as a full login, then finishes with
 * RESULT_OK; any other outcome keeps the screen open.
 */
package product.clicklabs.jugnoo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

import java.util.HashMap;

import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.LoginResponse;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * The OTP step of the phone login, started by SplashNewActivity for a result. It asks the server
 * to send a code to the number, lets the user enter it and verifies it. A verified login stores
 * the access token; the result tells the splash whether the user still has to complete signup
 * (the answer then waits in SplashNewActivity.loginData/loginResponse) or goes home.
 */
public class OTPConfirmScreen extends BaseAppCompatActivity {

    /**
     * Intent keys shared with SplashNewActivity: the two inputs it puts when starting this screen,
     * and the result flag it reads back in onActivityResult.
     */
    public static final String EXTRA_PHONE_NO = "phone_no";
    public static final String EXTRA_COUNTRY_CODE = "country_code";
    public static final String EXTRA_SIGNUP_ONBOARDING = "signup_onboarding";

    private final String tag = OTPConfirmScreen.class.getSimpleName();

    private String phoneNo;
    private String countryCode;
    private EditText etOtp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_confirm);

        // Both values are sent unchanged with every request and are not checked here, so a missing
        // extra leaves null in the request map.
        phoneNo = getIntent().getStringExtra(EXTRA_PHONE_NO);
        countryCode = getIntent().getStringExtra(EXTRA_COUNTRY_CODE);

        TextView tvOtpSentTo = findViewById(R.id.tvOtpSentTo);
        tvOtpSentTo.setText(getString(R.string.otp_screen_tv_code_sent_to_format, phoneNo));
        etOtp = findViewById(R.id.etOtp);
        Button bVerify = findViewById(R.id.bVerifyOtp);
        TextView tvResend = findViewById(R.id.tvResendOtp);
        // The back icon behaves like the system back key; finishing without setResult leaves the
        // default RESULT_CANCELED, which the splash ignores.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed, so spaces alone count as empty; an empty code marks the
                // field with an error and sends nothing.
                String otp = etOtp.getText().toString().trim();
                if (TextUtils.isEmpty(otp)) {
                    etOtp.requestFocus();
                    etOtp.setError(getString(R.string.otp_screen_alert_enter_otp));
                } else {
                    verifyOtp(otp);
                }
            }
        });
        // Resend repeats the same generate request with the same parameters.
        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateOtp();
            }
        });

        // Only on first creation, so after a rotation or a restore a second code is not requested.
        if (savedInstanceState == null) {
            generateOtp();
        }
    }

    /**
     * Builds the parameters both requests share: the number and country code from the intent,
     * device details from MyApplication, the device id and last known position from Data, then
     * whatever HomeUtil.putDefaultParams adds. A fresh map is built on each call, so verifyOtp can
     * add login_otp without it leaking into a later resend.
     */
    private HashMap<String, String> loginParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone_no", phoneNo);
        params.put("country_code", countryCode);
        params.put("client_id", Config.getClientId());
        params.put("device_token", MyApplication.getInstance().getDeviceToken());
        params.put("device_name", MyApplication.getInstance().getDeviceName());
        params.put("os_version", MyApplication.getInstance().getOsVersion());
        params.put("country", MyApplication.getInstance().getCountry());
        params.put("unique_device_id", Data.uniqueDeviceId);
        params.put("latitude", String.valueOf(Data.latitude));
        params.put("longitude", String.valueOf(Data.longitude));
        new HomeUtil().putDefaultParams(params);
        return params;
    }

    /** Asks the server to send a login code to the number. */
    private void generateOtp() {
        // Offline, the user gets an alert and neither a request nor a loading dialog is started.
        if (!MyApplication.getInstance().isOnline()) {
            DialogPopup.showSimpleAlert(this, "", getString(R.string.alert_connection_lost_desc));
            return;
        }
        DialogPopup.showLoadingDialog(this, getString(R.string.progress_wheel_loading));
        RestClient.getApiService().generateLoginOtp(loginParams(), new Callback<SettleUserDebt>() {
            @Override
            public void success(SettleUserDebt settleUserDebt, Response response) {
                DialogPopup.dismissProgressDialog();
                // The answer is taken from the raw response bytes as JSON, so handling depends on
                // the body's flag and message fields.
                String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
                Log.i(tag, "generateLoginOtp response = " + responseStr);
                try {
                    JSONObject jObj = new JSONObject(responseStr);
                    // When handleApiErrors returns true it has already shown a dialog or ended the
                    // session, so nothing more is shown here.
                    if (!SplashNewActivity.handleApiErrors(OTPConfirmScreen.this, jObj)) {
                        int flag = jObj.getInt("flag");
                        // ACTION_COMPLETE means the request went through and the server's text
                        // appears as a toast; any other flag not handled above is shown as an
                        // alert.
                        if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag) {
                            Utils.showToast(OTPConfirmScreen.this, JSONParser.getServerMessage(jObj));
                        } else {
                            DialogPopup.showSimpleAlert(OTPConfirmScreen.this, "", JSONParser.getServerMessage(jObj));
                        }
                    }
                } catch (Exception e) {
                    // A body that is not JSON or lacks an int flag ends here and is reported like
                    // a connection failure.
                    e.printStackTrace();
                    DialogPopup.showSimpleAlert(OTPConfirmScreen.this, "", getString(R.string.alert_connection_lost_please_try_again));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(tag, "generateLoginOtp error=" + error);
                DialogPopup.dismissProgressDialog();
                DialogPopup.showSimpleAlert(OTPConfirmScreen.this, "", getString(R.string.alert_connection_lost_please_try_again));
            }
        });
    }

    /** Verifies the code; a verified login is parsed and handed back to the splash. */
    private void verifyOtp(String otp) {
        if (!MyApplication.getInstance().isOnline()) {
            DialogPopup.showSimpleAlert(this, "", getString(R.string.alert_connection_lost_desc));
            return;
        }
        DialogPopup.showLoadingDialog(this, getString(R.string.progress_wheel_loading));
        // The shared parameters plus the typed code; the number matches the one the code was sent
        // to because both come from the same intent extras.
        HashMap<String, String> params = loginParams();
        params.put("login_otp", otp);
        RestClient.getApiService().verifyOtp(params, new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                DialogPopup.dismissProgressDialog();
                String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
                Log.i(tag, "verifyOtp response = " + responseStr);
                try {
                    JSONObject jObj = new JSONObject(responseStr);
                    // Flags handled centrally end the attempt here; the field keeps its text so
                    // the user can try again.
                    if (SplashNewActivity.handleApiErrors(OTPConfirmScreen.this, jObj)) {
                        return;
                    }
                    int flag = jObj.getInt("flag");
                    // Only AUTH_LOGIN_SUCCESSFUL continues; a blocked user gets the server's text
                    // and the screen stays open without a result.
                    if (ApiResponseFlags.AUTH_LOGIN_SUCCESSFUL.getOrdinal() == flag) {
                        if (SplashNewActivity.checkIfUserBlocked(jObj, OTPConfirmScreen.this)) {
                            return;
                        }
                        onLoginVerified(jObj, responseStr, loginResponse);
                    } else {
                        // Any other flag puts the server's message on the code field rather than
                        // in a dialog.
                        etOtp.requestFocus();
                        etOtp.setError(JSONParser.getServerMessage(jObj));
                    }
                } catch (Exception e) {
                    // Also catches what onLoginVerified throws, for example when user_data is
                    // missing, so a malformed login answer ends in a retry alert and no result.
                    e.printStackTrace();
                    DialogPopup.showSimpleAlert(OTPConfirmScreen.this, "", getString(R.string.alert_connection_lost_please_try_again));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(tag, "verifyOtp error=" + error);
                DialogPopup.dismissProgressDialog();
                DialogPopup.showSimpleAlert(OTPConfirmScreen.this, "", getString(R.string.alert_connection_lost_please_try_again));
            }
        });
    }

    /**
     * Saves the token, then picks the result. The token is read from user_data; if it is absent
     * there, the top-level access_token is used, and an empty string if neither exists. With
     * signup_onboarding 1, the user data is parsed now and the raw and parsed answers are stored
     * in SplashNewActivity's static fields, because the splash's openSignup reads them from there
     * after this activity finishes.
     */
    private void onLoginVerified(JSONObject jObj, String responseStr, LoginResponse loginResponse) throws Exception {
        JSONObject userData = jObj.getJSONObject("user_data");
        AccessTokenGenerator.saveAuthKey(this, userData.optString("access_token", jObj.optString("access_token", "")));
        Intent result = new Intent();
        if (userData.optInt("signup_onboarding", 0) == 1) {
            JSONParser.parseUserData(this, jObj);
            SplashNewActivity.loginData = responseStr;
            SplashNewActivity.loginResponse = loginResponse;
            result.putExtra(EXTRA_SIGNUP_ONBOARDING, true);
        } else {
            // Every other user gets the full login parse. A returned text containing
            // SERVER_TIMEOUT shows a retry alert and returns before setResult, so the screen stays
            // open.
            String resp = new JSONParser().parseLoginData(this, responseStr, loginResponse, new LatLng(Data.latitude, Data.longitude));
            if (resp.contains("SERVER_TIMEOUT")) {
                DialogPopup.showSimpleAlert(this, "", getString(R.string.alert_connection_lost_please_try_again));
                return;
            }
        }
        // The result intent is always present; without the signup extra the splash reads false and
        // goes home.
        setResult(RESULT_OK, result);
        finish();
    }
}
