/*
 * Shows the first step of the new-user flow in a NewUserFlow host: a code field prefilled from the
 * global referral code. Apply sends the trimmed code to the same profile update API that the
 * profile step uses, with the default parameters added. The JSON is then parsed from the raw
 * response body. Only a confirmed code marks the user's referral as applied and moves on; nextStep
 * picks the profile step, the wallet step or the end of the flow from the signup tutorial's flags.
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
 * First step of the new-user tutorial: a referral code is applied to the profile; then the flow
 * goes on to the profile step, or the wallet step, or ends (as the signup tutorial says).
 */
public class NewUserReferralFragment extends Fragment {

    private NewUserFlow flow;
    private EditText etReferralCode;

    public static NewUserReferralFragment newInstance() {
        return new NewUserReferralFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_user_referral, container, false);
        // The host must be a NewUserFlow; it serves as the flow controller and as the context for
        // the dialogs and toast.
        flow = (NewUserFlow) getActivity();
        etReferralCode = rootView.findViewById(R.id.etReferralCode);
        etReferralCode.setText(Data.referralCode);
        Button bApply = rootView.findViewById(R.id.bApplyReferral);
        bApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etReferralCode.getText().toString().trim();
                // A code that is empty after trimming is not sent; the field shows an error
                // instead.
                if (TextUtils.isEmpty(code)) {
                    etReferralCode.requestFocus();
                    etReferralCode.setError(getString(R.string.new_user_referral_screen_alert_enter_code));
                } else {
                    applyReferralCode(code);
                }
            }
        });
        flow.getTitleView().setText(R.string.new_user_referral_screen_tv_have_a_referral_code);
        flow.updateStepIcons();
        return rootView;
    }

    private void applyReferralCode(String code) {
        DialogPopup.showLoadingDialog(flow, getString(R.string.progress_wheel_loading));
        HashMap<String, String> params = new HashMap<>();
        params.put("client_id", Config.getAutosClientId());
        params.put("access_token", Data.userData.accessToken);
        params.put("is_access_token_new", "1");
        params.put("referral_code", code);
        new HomeUtil().putDefaultParams(params);
        RestClient.getApiService().updateUserProfile(params, new Callback<SettleUserDebt>() {
            @Override
            public void success(SettleUserDebt settleUserDebt, Response response) {
                DialogPopup.dismissProgressDialog();
                try {
                    // Any cast or JSON error here falls to the catch and shows the connection
                    // alert.
                    JSONObject jObj = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
                    if (!SplashNewActivity.handleApiErrors(flow, jObj)) {
                        // Success needs both a complete flag and referral_correct equal to 1. A
                        // complete flag with a rejected code shows the "error" or "message" text
                        // instead and stays here.
                        if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == jObj.getInt("flag")
                                && jObj.optInt("referral_correct", 0) == 1) {
                            // Marks the code as applied in the global user data before the next
                            // step is chosen.
                            Data.userData.setReferralCodeApplied(1);
                            Utils.showToast(flow, jObj.optString("message", ""));
                            nextStep();
                        } else {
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
        // Step 2 (profile) is checked first, then step 3 (wallet). A flag counts only when it is
        // exactly 1, so null or 0 skips that step. For example, step 2 at 0 and step 3 at 1 goes
        // straight to the wallet.
        if (Data.userData.getSignupTutorial() != null && Data.userData.getSignupTutorial().getDisplayStep2() != null
                && Data.userData.getSignupTutorial().getDisplayStep2() == 1) {
            flow.getTransactionUtils().showNewUserCompleteProfile(flow, flow.getContainer());
        } else if (Data.userData.getSignupTutorial() != null && Data.userData.getSignupTutorial().getDisplayStep3() != null
                && Data.userData.getSignupTutorial().getDisplayStep3() == 1) {
            flow.getTransactionUtils().showNewUserWallet(flow, flow.getContainer());
        } else {
            flow.exitFlow();
        }
    }
}
