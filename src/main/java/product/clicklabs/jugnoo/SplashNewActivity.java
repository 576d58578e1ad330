/*
 * Hosts the splash, login and signup steps as fragments swapped in one container. It implements
 * each step's listener, so the steps never talk to each other directly. The state field follows
 * the visible step and decides how back behaves and how the login step draws. registrationType
 * records which channel started the login and is handed to the signup step. The results of the
 * code screen, Google sign-in and Facebook login all arrive in onActivityResult. Other screens,
 * such as OTPConfirmScreen, call the static helpers at the end so that common server flags,
 * required updates and blocked users are handled the same way everywhere.
 */
package product.clicklabs.jugnoo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.util.Arrays;

import javax.inject.Inject;

import product.clicklabs.jugnoo.carpool.poolride.dependInj.ViewModelFactory;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.retrofit.model.LoginResponse;
import product.clicklabs.jugnoo.splash.fragments.ClaimGiftFragment;
import product.clicklabs.jugnoo.splash.fragments.LoginFragment;
import product.clicklabs.jugnoo.splash.fragments.SignupOnboardingFragment;
import product.clicklabs.jugnoo.splash.fragments.SplashFragment;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.FacebookUserData;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

/**
 * The launcher. Shows the splash step (permission, push token, login with the saved access
 * token), then either leaves for the home screen or shows the login step; a phone login goes
 * through OTPConfirmScreen, and a new user completes the signup step before reaching home. A
 * Google or Facebook sign-in keeps the account (Data.googleAccount, Data.facebookUserData) and goes
 * on to the phone step; the signup step then shows the account's name and e-mail.
 * A referral link with the referrer's user id first offers the referral gift.
 *
 * The login answer of a user still to be onboarded is kept in loginData/loginResponse until the
 * signup step parses it.
 */
public class SplashNewActivity extends BaseAppCompatActivity implements SplashFragment.InteractionListener,
        LoginFragment.InteractionListener, SignupOnboardingFragment.InteractionListener,
        ClaimGiftFragment.InteractionListener {

    /**
     * Request codes that tell the results arriving in onActivityResult apart; the code screen's
     * result is matched under REQUEST_CODE_OTP.
     */
    public static final int REQUEST_CODE_OTP = 1101;
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 1102;

    /** The raw login answer and its parsed form, kept for the signup step. */
    public static String loginData = "";
    public static LoginResponse loginResponse;

    /**
     * Set by the generated injector (SplashNewActivity_MembersInjector). The app's view-model map
     * (DaggerAppComponent) holds no splash view model, so the splash steps keep their state in
     * their fragments and nothing asks this factory for one.
     */
    @Inject
    ViewModelFactory viewModelFactory;

    /**
     * state starts at SPLASH_INIT and changes only in openLogin, openSignup, the number step and
     * back. The steps report loading and signupInProgress, which isInProgress combines.
     * resumedOnce keeps onResume from rechecking permission on the first resume.
     */
    private State state = State.SPLASH_INIT;
    private boolean loading = false;
    private boolean signupInProgress = false;
    /**
     * EMAIL is the default channel; Google, Facebook and WhatsApp logins overwrite it before the
     * code screen opens.
     */
    private int registrationType = RegisterationType.EMAIL.getKOrdinal();
    private boolean resumedOnce = false;
    /**
     * One callback manager for the activity's lifetime; onActivityResult forwards every result to
     * it so the Facebook login can finish.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    /**
     * SPLASH_LOGIN_PHONE_NO is the login step while it asks for the number; back undoes it without
     * leaving the login step.
     */
    public enum State {
        SPLASH_INIT,
        SPLASH_LOGIN,
        SPLASH_LOGIN_PHONE_NO,
        SPLASH_ONBOARDING
    }

    /**
     * kOrdinal is set explicitly rather than taken from the constant's position, so the value
     * passed to the signup step and compared in getSavedName and getSavedEmail stays the same if
     * the constants are reordered.
     */
    public enum RegisterationType {
        EMAIL(0),
        FACEBOOK(1),
        GOOGLE(2),
        WHATSAPP(3);

        private final int kOrdinal;

        RegisterationType(int kOrdinal) {
            this.kOrdinal = kOrdinal;
        }

        public int getKOrdinal() {
            return kOrdinal;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null && "notp".equals(getIntent().getData().getScheme())) {
            // the WhatsApp login page sent the user back: the login step that opened it gets the answer
            com.sydedex.optless.HippoWAManager.getInstance().onRedirect(getIntent().getData());
            finish();
            return;
        }
        setContentView(R.layout.activity_splash_new);
        // The deep link goes to Data on every creation, before any step is chosen.
        Data.handleDeepLink(this, getIntent());
        // Fragments are added only on first creation; after a restore, the fragment manager brings
        // back the step that was showing.
        if (savedInstanceState == null) {
            showFragment(SplashFragment.Companion.newInstance());
            Uri data = getIntent().getData();
            // getQueryParameter throws for opaque URIs, so those count as having no referrer. The
            // gift is offered only when both the referral code and a referrer user id are present.
            String referrerUserId = data == null || data.isOpaque() ? null : data.getQueryParameter("user_id");
            if (!TextUtils.isEmpty(Data.referralCode) && !TextUtils.isEmpty(referrerUserId)) {
                ClaimGiftFragment.Companion.newInstance(Data.referralCode, referrerUserId)
                        .show(getSupportFragmentManager(), ClaimGiftFragment.class.getSimpleName());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On coming back (from the settings, say), a permission granted outside the app restarts
        // the splash step; the first resume leaves it to the step itself.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flSplashContainer);
        if (resumedOnce && fragment instanceof SplashFragment && fragment.getView() != null) {
            ((SplashFragment) fragment).onPermissionRecheck();
        }
        resumedOnce = true;
    }

    /**
     * replace leaves a single step in the container, and nothing goes on the back stack, so back
     * never returns to an earlier step; commitAllowingStateLoss keeps a late callback from
     * throwing after state was saved.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flSplashContainer, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    private void openLogin() {
        state = State.SPLASH_LOGIN;
        showFragment(LoginFragment.Companion.newInstance());
    }

    /** After login: the service switcher, at the position the splash found. */
    private void openHome() {
        Data.initHippo(this, Data.buildCaptureUserData(), MyApplication.getInstance().getDeviceToken());
        Intent intent = new Intent(this, HomeSwitcherActivity.class);
        intent.putExtra("latitude", Data.latitude);
        intent.putExtra("longitude", Data.longitude);
        // NEW_TASK with CLEAR_TASK starts home in a fresh task, so back from home cannot return to
        // the splash or login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // startActivities puts the tutorial on top of home, so leaving the tutorial lands on home.
        // The tutorial class is named by a string, so renaming it is not caught at compile time.
        if (signupInProgress && hasSignupTutorialSteps()) {
            // a new user is first shown the tutorial steps the login answer asks for, over home
            Intent tutorial = new Intent();
            tutorial.setClassName(this, "product.clicklabs.jugnoo.tutorials.NewUserFlow");
            startActivities(new Intent[]{intent, tutorial});
        } else {
            startActivity(intent);
        }
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finish();
    }

    /**
     * True when the user's signup tutorial asks for at least one step. Example: display steps 0,
     * null and 1 give true at the third; all null, or no tutorial object, gives false.
     */
    private static boolean hasSignupTutorialSteps() {
        if (Data.userData == null || Data.userData.getSignupTutorial() == null) {
            return false;
        }
        Integer[] steps = {Data.userData.getSignupTutorial().getDisplayStep1(),
                Data.userData.getSignupTutorial().getDisplayStep2(), Data.userData.getSignupTutorial().getDisplayStep3()};
        for (Integer step : steps) {
            if (step != null && step == 1) {
                return true;
            }
        }
        return false;
    }

    /** The signup step for a login answer whose user is still to be onboarded. */
    private void openSignup(String responseStr, LoginResponse response) {
        // Stored before the fragment is created, because the signup step reads the answer back
        // from these fields, and getSavedName and getSavedEmail fall back to loginData.
        loginData = responseStr;
        loginResponse = response;
        state = State.SPLASH_ONBOARDING;
        showFragment(SignupOnboardingFragment.Companion.newInstance(registrationType));
    }

    // ---- SplashFragment.InteractionListener

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onLoginSuccess(String clientId, LoginResponse loginResponse, String accessToken) {
        // reached with the raw answer of a login whose user still has to complete signup
        openSignup(clientId, loginResponse);
    }

    @Override
    public void onClientIdAccepted() {
        openHome();
    }

    @Override
    public void navigateToHome() {
        // no saved session: the landing of the splash is the login step
        openLogin();
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    /**
     * Combines the splash step's loading flag with the signup step's progress flag.
     */
    @Override
    public boolean isInProgress() {
        return loading || signupInProgress;
    }

    // ---- LoginFragment.InteractionListener

    @Override
    public void onPhoneLoginRequested(Activity activity, String phoneNumber, String countryCode) {
        // the device's position goes with the login, as the auto-login sends it (the splash's fix)
        Data.latitude = LocationFetcher.getSavedLatitude(this);
        Data.longitude = LocationFetcher.getSavedLongitude(this);
        // The number and country code are kept in preferences under fixed keys. The code screen is
        // started from the given activity, so its result arrives in that activity's
        // onActivityResult; for this activity, that is the REQUEST_CODE_OTP branch.
        Prefs.with(this).save("last_phone_number_saved", phoneNumber);
        Prefs.with(this).save("last_country_code_saved", countryCode);
        Intent intent = new Intent(activity, OTPConfirmScreen.class);
        intent.putExtra(OTPConfirmScreen.EXTRA_PHONE_NO, phoneNumber);
        intent.putExtra(OTPConfirmScreen.EXTRA_COUNTRY_CODE, countryCode);
        activity.startActivityForResult(intent, REQUEST_CODE_OTP);
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    public void onChannelLoginRequested(String phoneNumber) {
        // Called twice per login: first to switch the login step to number entry, then with the
        // entered number. Google and Facebook call it with an empty number, so from the choice
        // screen they lead to number entry.
        if (state != State.SPLASH_LOGIN_PHONE_NO) {
            // first step of the mobile channel: ask for the number
            state = State.SPLASH_LOGIN_PHONE_NO;
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flSplashContainer);
            if (fragment instanceof LoginFragment) {
                ((LoginFragment) fragment).updateUi(state);
            }
        } else {
            // the number was entered and validated on the login step
            String countryCode = ((TextView) findViewById(R.id.tvCountryCode)).getText().toString();
            // Example: country code +1 and a typed 5550100 send +15550100 as the phone number and
            // +1 as the country code; an empty phoneNumber means the number is read from the
            // field.
            String number = TextUtils.isEmpty(phoneNumber)
                    ? ((EditText) findViewById(R.id.editTextPhoneNumber)).getText().toString().trim() : phoneNumber;
            onPhoneLoginRequested(this, countryCode + number, countryCode);
        }
    }

    @Override
    public State getLoginState() {
        return state;
    }

    @Override
    public void onGoogleLoginRequested() {
        // the account comes back in onActivityResult
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), REQUEST_CODE_GOOGLE_SIGN_IN);
    }

    @Override
    public void onFacebookLoginRequested() {
        // The callback is registered on each request, and results reach it only through
        // callbackManager in onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // The profile's name and e-mail are kept for the signup step's fields, and the
                // flow then continues, like Google, into number entry; a cancel drops any earlier
                // Facebook data, and an error shows its message.
                Data.facebookUserData = new FacebookUserData(result.getProfile().optString("name", ""),
                        result.getProfile().optString("email", ""));
                registrationType = RegisterationType.FACEBOOK.getKOrdinal();
                onChannelLoginRequested("");
            }

            @Override
            public void onCancel() {
                Data.facebookUserData = null;
            }

            @Override
            public void onError(FacebookException error) {
                DialogPopup.showSimpleAlert(SplashNewActivity.this, "", error.getMessage());
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @Override
    public void onWhatsappLoginResult(String userId, String phoneNumber, String countryCode) {
        // The WhatsApp result is passed on unchanged, with no country code prepended, and the user
        // id is saved in preferences before the code screen opens.
        registrationType = RegisterationType.WHATSAPP.getKOrdinal();
        Prefs.with(this).save("notp_user_id", userId);
        onPhoneLoginRequested(this, phoneNumber, countryCode);
    }

    @Override
    public String getDefaultPhoneNumber() {
        // Null becomes an empty string, so the login step always gets text for its field.
        return Data.loginPhone == null ? "" : Data.loginPhone;
    }

    // ---- SignupOnboardingFragment.InteractionListener

    @Override
    public String getAccessToken() {
        return AccessTokenGenerator.getAccessTokenPair(this).first;
    }

    @Override
    public String getSavedName(int registrationType) {
        // The name comes from the account of the channel used. If that account is missing, or the
        // channel is email or WhatsApp, user_data.user_name from the stored login answer is used.
        // A loginData that is not such JSON gives an empty string.
        if (registrationType == RegisterationType.GOOGLE.getKOrdinal() && Data.googleAccount != null) {
            return Data.googleAccount.getDisplayName() == null ? "" : Data.googleAccount.getDisplayName();
        } else if (registrationType == RegisterationType.FACEBOOK.getKOrdinal() && Data.facebookUserData != null) {
            return Data.facebookUserData.userName;
        }
        try {
            return new JSONObject(loginData).getJSONObject("user_data").optString("user_name", "");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getSavedEmail(int registrationType) {
        // Same order as getSavedName, with user_email as the fallback field.
        if (registrationType == RegisterationType.GOOGLE.getKOrdinal() && Data.googleAccount != null) {
            return Data.googleAccount.getEmail() == null ? "" : Data.googleAccount.getEmail();
        } else if (registrationType == RegisterationType.FACEBOOK.getKOrdinal() && Data.facebookUserData != null) {
            return Data.facebookUserData.userEmail;
        }
        try {
            return new JSONObject(loginData).getJSONObject("user_data").optString("user_email", "");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onSignupComplete() {
        openHome();
    }

    @Override
    public void onSkipped() {
        openHome();
    }

    @Override
    public void setSignupInProgress(boolean inProgress) {
        // Read by isInProgress and by openHome, where a signup in progress may add the tutorial.
        signupInProgress = inProgress;
    }

    // ---- ClaimGiftFragment.InteractionListener

    @Override
    public void onClaimed(String referralCode) {
        // kept for the signup step, which sends it with the profile
        Data.referralCode = referralCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook callback manager first, whatever its request
        // code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> signIn = GoogleSignIn.getSignedInAccountFromIntent(data);
            // A failed or cancelled Google sign-in does nothing and leaves the user on the login
            // step.
            if (signIn.isSuccessful()) {
                Data.googleAccount = signIn.getResult();
                registrationType = RegisterationType.GOOGLE.getKOrdinal();
                onChannelLoginRequested("");
            }
        }
        // A cancelled code screen, or one that stopped on an error, gives no OK result, and the
        // login step stays. With the signup flag, openSignup stores again the answer
        // OTPConfirmScreen left in the static fields.
        if (requestCode == REQUEST_CODE_OTP && resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra(OTPConfirmScreen.EXTRA_SIGNUP_ONBOARDING, false)) {
                openSignup(loginData, loginResponse);
            } else {
                openHome();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In number entry, back returns the login step to its choices; if the container holds some
        // other fragment, the state is still reset and normal back runs.
        if (state == State.SPLASH_LOGIN_PHONE_NO) {
            state = State.SPLASH_LOGIN;
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flSplashContainer);
            if (fragment instanceof LoginFragment) {
                ((LoginFragment) fragment).updateUi(state);
                return;
            }
        }
        super.onBackPressed();
    }

    // ---- shared handling of server answers

    /**
     * Handles the answers every call treats alike: an invalid access token ends the session and
     * opens the splash; a message or error flag shows the server's text. Returns true when the
     * answer was handled here.
     */
    public static boolean handleApiErrors(Activity activity, JSONObject jObj) {
        // A missing flag defaults to ACTION_COMPLETE, which none of the cases match, so the answer
        // is not treated as handled.
        int flag = jObj.optInt("flag", ApiResponseFlags.ACTION_COMPLETE.getOrdinal());
        return handleApiErrors(activity, flag, jObj.optString("error", ""), jObj.optString("message", ""));
    }

    public static boolean handleApiErrors(Activity activity, int flag, String error, String message) {
        // The two error flags prefer the error text and fall back to message; SHOW_MESSAGE prefers
        // message and falls back to error. Example: SHOW_ERROR_MESSAGE with an empty error and the
        // message "Try later" shows "Try later".
        if (ApiResponseFlags.INVALID_ACCESS_TOKEN.getOrdinal() == flag) {
            logoutToSplash(activity, TextUtils.isEmpty(error) ? message : error);
            return true;
        } else if (ApiResponseFlags.SHOW_ERROR_MESSAGE.getOrdinal() == flag) {
            DialogPopup.showSimpleAlert(activity, "", TextUtils.isEmpty(error) ? message : error);
            return true;
        } else if (ApiResponseFlags.SHOW_MESSAGE.getOrdinal() == flag) {
            DialogPopup.showSimpleAlert(activity, "", TextUtils.isEmpty(message) ? error : message);
            return true;
        }
        return false;
    }

    private static void logoutToSplash(final Activity activity, String message) {
        // The session is cleared before the dialog, so it is gone even if the user never taps; the
        // tap restarts the splash in a fresh task and finishes the calling activity.
        DialogPopup.dismissProgressDialog();
        Data.clearSession(activity);
        DialogPopup.showSimpleDialog(activity, "", message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SplashNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    /**
     * A login answer may demand a newer app ("update_app": 1, "update_message", "update_url"): the
     * user is told, pointed to the store and the login stops.
     */
    public static boolean checkIfAppUpdateRequired(final Activity activity, JSONObject jObj) {
        // Any value other than 1, or a missing key, lets the login go on.
        if (jObj.optInt("update_app", 0) != 1) {
            return false;
        }
        final String url = jObj.optString("update_url", "");
        DialogPopup.dismissProgressDialog();
        DialogPopup.showSimpleDialog(activity, "", jObj.optString("update_message", ""), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no URL, or no app to open it, the user is only told, and the activity is
                // still finished.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                activity.finish();
            }
        });
        return true;
    }

    /**
     * A blocked user ("user_data"."is_blocked": 1) is shown the server's text and not logged in.
     */
    public static boolean checkIfUserBlocked(JSONObject jObj, Activity activity) {
        JSONObject userData = jObj.optJSONObject("user_data");
        // No user_data object, or an is_blocked other than 1, lets the login continue; on true the
        // caller stops its login handling.
        if (userData == null || userData.optInt("is_blocked", 0) != 1) {
            return false;
        }
        DialogPopup.dismissProgressDialog();
        DialogPopup.showSimpleAlert(activity, "", JSONParser.getServerMessage(jObj));
        return true;
    }
}
