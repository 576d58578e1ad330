/*
 * Asks for an operator passcode, exchanges it with the server for an operator token, stores that
 * token in preferences and moves on to the splash screen. Tapping skip stores a token taken from
 * string resources instead. As a result, either path leaves "operator_token" saved before
 * SplashNewActivity starts. Both paths finish this activity after starting the splash screen.
 */
package product.clicklabs.jugnoo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mimevo.feed.ui.api.APICommonCallback;
import com.mimevo.feed.ui.api.ApiCommon;
import com.mimevo.feed.ui.api.ApiName;

import java.util.HashMap;

import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.model.GetOperatorTokenResponse;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class EnterOperatorActivity extends Activity {

    private EditText operatorCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_operator);

        Utils.setStatusBarColor(R.color.white,this);


        operatorCode = (EditText) findViewById(R.id.etOperatorCode);
        Button bSubmit = (Button) findViewById(R.id.bSubmit);
        TextView tvSkip = (TextView) findViewById(R.id.tvSkip);

        bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that input made only of spaces counts as empty and shows the toast
                // instead of reaching the server.
                String passcode = operatorCode.getText().toString().trim();
                if(passcode.length() == 0){
                    Utils.showToast(EnterOperatorActivity.this, getString(R.string.please_enter_something));
                }else{
                    requestOperatorToken(passcode);
                }
            }
        });

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping saves the token bundled in the app's resources under the same key the
                // server response would use.
                Prefs.with(EnterOperatorActivity.this).save("operator_token",getString(R.string.operator_token));
                startActivity(new Intent(EnterOperatorActivity.this, SplashNewActivity.class));
                finish();
            }
        });

    }

    /**
     * Sends the passcode plus the shared default fields to GET_OPERATOR_TOKEN with the access
     * token attached and the loader flag off. The token is kept only when the reply flag is
     * ACTION_COMPLETE. Any other flag shows the server's message and leaves the user on this
     * screen to try another code.
     */
    private void requestOperatorToken(final String passcode){
        final HashMap<String, String> params = new HashMap<>();
        params.put("passcode", passcode);
        // putDefaultParams fills the same map in place; its return value is not used.
        new HomeUtil().putDefaultParams(params);
        new ApiCommon<>(EnterOperatorActivity.this).showLoader(false).putAccessToken(true)
                .execute(params, ApiName.GET_OPERATOR_TOKEN,
                        new APICommonCallback<GetOperatorTokenResponse>() {
                            @Override
                            public boolean onError(GetOperatorTokenResponse o, String s, int i) {
                                return false;
                            }

                            @Override
                            public void onSuccess(GetOperatorTokenResponse getOperatorTokenResponse,
                                          String message, int flag) {
                                // Only ACTION_COMPLETE counts as success. The token is saved
                                // before the splash screen starts, so the splash flow can read it.
                                if(flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()){
                                    Prefs.with(EnterOperatorActivity.this).save("operator_token",
                                            getOperatorTokenResponse.getToken());
                                    startActivity(new Intent(EnterOperatorActivity.this, SplashNewActivity.class));
                                    finish();
                                } else {
                                    // The alert has an empty title and shows only the server's
                                    // message text.
                                    DialogPopup.showSimpleAlert(EnterOperatorActivity.this, "", message);
                                }
                            }

                        });
    }
}
