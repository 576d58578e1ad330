/*
 * Shows the cash balance held in Data.userData and sends a typed top-up card code to the server
 * along with the user's access token. The response body is read again as raw JSON instead of
 * through the typed SettleUserDebt object. On the ACTION_COMPLETE flag, the new balance from
 * mivevex_balance is stored in Data.userData, the field is cleared and the balance is redrawn. In
 * both callbacks the loading dialog is dismissed before anything else. Every parsed answer,
 * success or not, ends with the server's message in an alert.
 */
package product.clicklabs.jugnoo.wallet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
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
 * Topping up the app's own cash wallet (opened from the wallet screen when the server enables cash top-up): the
 * current cash balance, and a top-up card's code that the server adds to it.
 */
public class WalletTopupFragment extends Fragment {

    private TextView textViewBalance;
    private EditText editTextCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wallet_topup, container, false);
        rootView.findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });
        ((TextView) rootView.findViewById(R.id.textViewTitle)).setText(getString(R.string.wallet_topup_screen_tv_mivevex_cash,
                getString(R.string.app_name_short)));
        textViewBalance = rootView.findViewById(R.id.textViewWalletBalance);
        editTextCode = rootView.findViewById(R.id.editTextTopupCardCode);
        rootView.findViewById(R.id.buttonRecharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding whitespace is trimmed before sending, so a code made only of spaces
                // counts as empty.
                recharge(editTextCode.getText().toString().trim());
            }
        });
        showBalance();
        return rootView;
    }

    private void showBalance() {
        // When either global is null, the balance text keeps whatever the layout set.
        if (Data.userData != null && Data.autoData != null) {
            textViewBalance.setText(getString(R.string.wallet_topup_screen_tv_current_balance,
                    Utils.formatCurrencyAmount(Data.autoData.getCurrency(), Data.userData.getMivevexBalance())));
        }
    }

    private void recharge(String code) {
        // An empty code is caught here with an error on the field, and no request or loader is
        // started.
        if (code.isEmpty()) {
            editTextCode.setError(getString(R.string.wallet_topup_screen_alert_topup_code_empty));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        params.put("topup_card_code", code);
        DialogPopup.showLoadingDialog(requireActivity(), getString(R.string.progress_wheel_loading));
        RestClient.getApiService().rechargeTopupCard(params, new Callback<SettleUserDebt>() {
            @Override
            public void success(SettleUserDebt answer, Response response) {
                DialogPopup.dismissProgressDialog();
                // If the fragment has been detached while the request ran, the result is ignored,
                // including any balance change.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Reads the raw body bytes, which requires a TypedByteArray body; a failed
                    // cast, a parse error or a missing mivevex_balance all fall into the catch
                    // below.
                    JSONObject jObj = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
                    if (jObj.optInt("flag") == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                        Data.userData.setMivevexBalance(jObj.getDouble("mivevex_balance"));
                        editTextCode.setText("");
                        showBalance();
                    }
                    // Runs for every parsed flag, so a failure shows the server's own reason and a
                    // success shows its confirmation.
                    DialogPopup.showSimpleAlert(getActivity(), "", JSONParser.getServerMessage(jObj));
                } catch (Exception e) {
                    DialogPopup.showSimpleAlert(getActivity(), "", getString(R.string.alert_connection_lost_please_try_again));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network and HTTP failures get the same connection-lost alert as an unreadable
                // answer.
                DialogPopup.dismissProgressDialog();
                if (getActivity() != null) {
                    DialogPopup.showSimpleAlert(getActivity(), "", getString(R.string.alert_connection_lost_please_try_again));
                }
            }
        });
    }
}
