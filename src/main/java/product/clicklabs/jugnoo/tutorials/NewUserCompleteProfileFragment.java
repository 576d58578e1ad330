/*
 * Shows the profile step of the new-user flow in a NewUserFlow host, prefilled from the global
 * user data. Save checks the input, then posts the name, and the email if one was given, to the
 * profile update API with the default parameters added. The raw response body is then parsed again
 * as JSON. On a complete flag the global user data is updated and nextStep picks the wallet step
 * or ends the flow. Every failure keeps the user on this screen with an alert.
 */
package product.clicklabs.jugnoo.tutorials;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Profile step of the new-user tutorial: name and email are saved to the profile; then the wallet
 * step follows, or the flow ends (always when opened from the menu).
 */
public class NewUserCompleteProfileFragment extends Fragment {

    private NewUserFlow flow;
    private EditText etName, etEmail;

    public static NewUserCompleteProfileFragment newInstance() {
        return new NewUserCompleteProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_user_complete_profile, container, false);
        // The host must be a NewUserFlow; it serves both as the flow controller and as the context
        // for every dialog below.
        flow = (NewUserFlow) getActivity();
        etName = rootView.findViewById(R.id.etProfileName);
        etEmail = rootView.findViewById(R.id.etProfileEmail);
        etName.setText(Data.userData.userName);
        etEmail.setText(Data.userData.userEmail);
        Button bSave = rootView.findViewById(R.id.bSaveProfile);
        bSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String email = etEmail.getText().toString().trim();
                // The name is required after trimming; the email is optional but must pass
                // Utils.isEmailValid when typed. For example, a name of "  " trims to empty and
                // shows the name error, while "Ann" with an empty email saves without an email.
                if (TextUtils.isEmpty(name)) {
                    etName.requestFocus();
                    etName.setError(getString(R.string.registration_screen_alert_please_enter_first_name));
                } else if (!TextUtils.isEmpty(email) && !Utils.isEmailValid(email)) {
                    etEmail.requestFocus();
                    etEmail.setError(getString(R.string.registration_screen_alert_invalid_email_error));
                } else {
                    saveProfile(name, email);
                }
            }
        });
        flow.getTitleView().setText(R.string.new_user_profile_screen_tv_complete_your_profile);
        flow.updateStepIcons();
        return rootView;
    }

    private void saveProfile(final String name, final String email) {
        DialogPopup.showLoadingDialog(flow, getString(R.string.progress_wheel_loading));
        HashMap<String, String> params = new HashMap<>();
        params.put("client_id", Config.getAutosClientId());
        params.put("access_token", Data.userData.accessToken);
        params.put("is_access_token_new", "1");
        params.put("updated_user_name", name);
        // An empty email is left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(email)) {
            params.put("updated_user_email", email);
        }
        new HomeUtil().putDefaultParams(params);
        RestClient.getApiService().updateUserProfile(params, new Callback<SettleUserDebt>() {
            @Override
            public void success(SettleUserDebt settleUserDebt, Response response) {
                DialogPopup.dismissProgressDialog();
                try {
                    // The typed result is ignored and the raw bytes are parsed, which needs a
                    // TypedByteArray body. A cast or JSON error falls to the catch and shows the
                    // connection alert.
                    JSONObject jObj = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
                    // When handleApiErrors returns true, nothing more is done here.
                    if (!SplashNewActivity.handleApiErrors(flow, jObj)) {
                        if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == jObj.getInt("flag")) {
                            Data.userData.userName = name;
                            // The name is stored locally on any complete flag; the email is stored
                            // only when email_correct is 1.
                            if (jObj.optInt("email_correct", 0) == 1) {
                                Data.userData.userEmail = email;
                            }
                            nextStep();
                        } else {
                            // Shows "error" if present, else "message", else an empty text.
                            DialogPopup.showSimpleAlert(flow, "", jObj.optString("error", jObj.optString("message", "")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogPopup.showSimpleAlert(flow, "", getString(R.string.alert_connection_lost_please_try_again));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogPopup.dismissProgressDialog();
                DialogPopup.showSimpleAlert(flow, "", getString(R.string.alert_connection_lost_please_try_again));
            }
        });
    }

    private void nextStep() {
        // The wallet step follows only outside the menu tutorial, and only when the signup
        // tutorial's step-3 flag is exactly 1. A null tutorial or flag, or any other value, ends
        // the flow.
        if (!flow.isMenuSignupTutorial() && Data.userData.getSignupTutorial() != null
                && Data.userData.getSignupTutorial().getDisplayStep3() != null
                && Data.userData.getSignupTutorial().getDisplayStep3() == 1) {
            flow.getTransactionUtils().showNewUserWallet(flow, flow.getContainer());
        } else {
            flow.exitFlow();
        }
    }
}
