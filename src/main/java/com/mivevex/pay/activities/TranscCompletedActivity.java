/*
 * Reads the "txn_object" JSON into a TransactionInfo with Gson. It fills the text views with the
 * formatted amount, the type text, the status text, the order id and the pay date. The order id
 * comes from its own "order_id" extra, not from the JSON.
 */
package com.mivevex.pay.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import butterknife.ButterKnife;
import com.mivevex.pay.utils.HomeUtils;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.wallet.models.TransactionInfo;
import product.clicklabs.jugnoo.white.R;

/**
 * Details of one pay (UPI) transaction with its status, opened from the wallet's transaction list and after a
 * send from the pay home, with the entry as JSON in "txn_object".
 */
public class TranscCompletedActivity extends AppCompatActivity {

    Toolbar mToolBar;
    TextView toolbarTitleTxt;
    ImageButton backBtn;
    TextView textViewPaid;
    TextView msgTxt;
    TextView textViewMessage;
    TextView contactNameTxt;
    TextView mobileTxt;
    ImageView contactImg;
    Button buttonOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_complete);
        ButterKnife.bind(this);
        toolbarTitleTxt.setText(R.string.pay_transaction_details_title);
        String txn = getIntent().getStringExtra("txn_object");
        // Without "txn_object" the views keep the texts of the layout.
        if (txn != null) {
            TransactionInfo info = new Gson().fromJson(txn, TransactionInfo.class);
            textViewPaid.setText(Utils.formatCurrencyAmount(info.currency, info.getAmount(), false));
            msgTxt.setText(info.typeText);
            // getStatusText returns -1 for a status other than 1 to 4; that case shows an empty
            // message instead of looking up resource -1.
            int status = new HomeUtils().getStatusText(info);
            textViewMessage.setText(status == -1 ? "" : getString(status));
            contactNameTxt.setText(getString(R.string.pay_transaction_order_id, getIntent().getStringExtra("order_id")));
            mobileTxt.setText(info.getPayDate());
        }
    }

    /**
     * Closes the screen without setting a result, the same as okBtnClicked.
     */
    void backBtnClicked() {
        finish();
    }

    void okBtnClicked() {
        finish();
    }
}
