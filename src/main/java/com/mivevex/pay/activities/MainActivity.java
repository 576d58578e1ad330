/*
 * Collects a payee and an amount, asks the server to open a payment order, and passes that order
 * to PaySdkUtils to start the UPI payment. The result returns through onActivityResult, which
 * hands it to sendMoneyCallback; that method reports it with the order id and then opens the
 * transaction screen. State moves between these steps in three fields. payeePhone and payeeVpa are
 * set only by the picker's result. sentTxn is set when the server accepts an order and is cleared
 * once that order's result is handled, so each order is reported once.
 */
package com.mivevex.pay.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.mimevo.utils.PaySdkUtils;
import com.mivevex.pay.models.MessageRequest;
import com.mivevex.pay.models.SendMoneyCallbackResponse;
import com.mivevex.pay.models.SendMoneyResponse;
import com.mivevex.pay.utils.ApiResponseFlags;
import com.mivevex.pay.utils.HomeUtils;

import org.json.JSONObject;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.wallet.models.TransactionType;
import product.clicklabs.jugnoo.white.R;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Home of the pay (UPI) module, opened from the menu's pay row and, with "go_back" = 1, from the wallet and the
 * checkouts. The user picks whom to pay (SelectContactActivity: a contact, a typed number or a saved payment
 * address), enters an amount and sends: the server opens a payment order, the user's UPI app pays it, its answer
 * goes back to the server, and the transaction is shown with the status the server gives (TranscCompletedActivity).
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code that separates the payee picker's result from the payment result in
     * onActivityResult.
     */
    private static final int REQUEST_PAYEE = 1014;

    private TextView textViewPayee;
    private EditText editTextAmount;
    /**
     * Both come from the picker's extras and either may be null; both null means no payee has been
     * picked yet, which blocks sending.
     */
    private String payeePhone, payeeVpa;
    /**
     * The pending order, which is non-null only between an accepted sendMoney answer and the
     * payment result that follows it.
     */
    private SendMoneyResponse.TxnDetails sentTxn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_main);
        ((TextView) findViewById(R.id.textViewTitle)).setText(R.string.pay_screen_title);
        textViewPayee = findViewById(R.id.textViewPayee);
        editTextAmount = findViewById(R.id.editTextAmount);
        findViewById(R.id.imageViewBack).setOnClickListener(v -> finish());
        findViewById(R.id.buttonSelectPayee).setOnClickListener(v ->
                startActivityForResult(new Intent(this, SelectContactActivity.class), REQUEST_PAYEE));
        findViewById(R.id.buttonSendMoney).setOnClickListener(this::onSendClicked);
        // A null sentTxn is saved as the JSON null and reads back as null, so a re-created screen
        // has no pending payment unless one was really sent.
        if (savedInstanceState != null) {
            sentTxn = new Gson().fromJson(savedInstanceState.getString("sent_txn"), SendMoneyResponse.TxnDetails.class);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // the payment sent to the UPI app, whose answer may reach a screen made again
        outState.putString("sent_txn", new Gson().toJson(sentTxn));
    }

    /** The user's last known location. */
    public LatLng getLocation() {
        return new LatLng(Data.latitude, Data.longitude);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the earlier payee, so it stays on screen and in use.
        if (requestCode == REQUEST_PAYEE && resultCode == RESULT_OK && data != null) {
            payeePhone = data.getStringExtra("phone");
            payeeVpa = data.getStringExtra("vpa");
            // Shows the VPA when there is one, as the send request also prefers it.
            textViewPayee.setText(payeeVpa != null ? payeeVpa : payeePhone);
        } else if (requestCode == PaySdkUtils.REQUEST_CODE_PAY && sentTxn != null) {
            sendMoneyCallback(sentTxn, PaySdkUtils.readResult(data));
            // Cleared right away so a second result for the same order does not report it again.
            sentTxn = null;
        }
    }

    private void onSendClicked(View view) {
        String amount = editTextAmount.getText().toString().trim();
        if (payeePhone == null && payeeVpa == null) {
            DialogPopup.showSimpleAlert(this, "", getString(R.string.pay_screen_alert_choose_payee));
            return;
        }
        // Text that does not parse, including an empty field, counts as 0 and gets the same alert.
        // For example, "abc" gives 0 and is rejected, while "0.50" gives 0.5 and passes.
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (TextUtils.isEmpty(amount) || value <= 0) {
            DialogPopup.showSimpleAlert(this, "", getString(R.string.pay_screen_alert_enter_amount));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        // The trimmed text is sent rather than the parsed number, so " 12.5 " goes out as "12.5".
        params.put("amount", amount);
        // With both set, only the VPA is sent, never both.
        if (payeeVpa != null) {
            params.put("vpa", payeeVpa);
        } else {
            params.put("phone_no", payeePhone);
        }
        // The loading dialog is dismissed in both callbacks before any alert or payment screen
        // appears.
        DialogPopup.showLoadingDialog(this, getString(R.string.progress_wheel_loading));
        RestClient.getPayApiService().sendMoney(params, new Callback<SendMoneyResponse>() {
            @Override
            public void success(SendMoneyResponse answer, Response response) {
                DialogPopup.dismissProgressDialog();
                // A success flag without order details is still treated as a failure, and the
                // server's error is shown, or its message when there is no error.
                if (answer.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal() && answer.getTxnDetails() != null) {
                    sentTxn = answer.getTxnDetails();
                    // sentTxn is stored before the payment starts so onActivityResult can match
                    // the result to this order.
                    new PaySdkUtils().startPayment(MainActivity.this, sentTxn);
                } else {
                    DialogPopup.showSimpleAlert(MainActivity.this, "", answer.getError() != null ? answer.getError() : answer.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogPopup.dismissProgressDialog();
                DialogPopup.showSimpleAlert(MainActivity.this, "", getString(R.string.alert_connection_lost_please_try_again));
            }
        });
    }

    /** Hands the UPI app's answer (none when the user came back without paying) to the server, then shows the transaction. */
    private void sendMoneyCallback(final SendMoneyResponse.TxnDetails txn, MessageRequest message) {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        // The order id tells the server which payment this answer belongs to.
        params.put("order_id", txn.getOrderId());
        // With no answer from the UPI app, only the order id is reported.
        if (message != null) {
            params.put("message", message.toString());
        }
        DialogPopup.showLoadingDialog(this, getString(R.string.progress_wheel_loading));
        RestClient.getPayApiService().sendMoneyCallback(params, new Callback<SendMoneyCallbackResponse>() {
            @Override
            public void success(SendMoneyCallbackResponse answer, Response response) {
                DialogPopup.dismissProgressDialog();
                // Any flag other than ACTION_COMPLETE is shown as pending rather than as failed.
                boolean paid = answer.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal();
                try {
                    // Amount and order id are parsed from the order's strings; a non-numeric value
                    // throws and lands in the catch below instead of opening the screen.
                    JSONObject info = new JSONObject().put("txn_type", TransactionType.DEBIT.getOrdinal())
                            .put("txn_text", getString(R.string.pay_screen_tv_sent_to, txn.getPayeeVpa()))
                            .put("amount", Double.parseDouble(txn.getAmount())).put("currency", Data.autoData.getCurrency())
                            .put("category", 1).put("order_id", Long.parseLong(txn.getOrderId()))
                            .put("status", paid ? HomeUtils.STATUS_SUCCESS : HomeUtils.STATUS_PENDING);
                    startActivity(new Intent(MainActivity.this, TranscCompletedActivity.class)
                            .putExtra("order_id", txn.getOrderId()).putExtra("txn_object", info.toString()));
                } catch (Exception e) {
                    // A failure to build the transaction JSON shows the same alert as a network
                    // failure.
                    DialogPopup.showSimpleAlert(MainActivity.this, "", getString(R.string.alert_connection_lost_please_try_again));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogPopup.dismissProgressDialog();
                DialogPopup.showSimpleAlert(MainActivity.this, "", getString(R.string.alert_connection_lost_please_try_again));
            }
        });
    }
}
