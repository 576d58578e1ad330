/*
 * Loads the URL from the extra into a WebView created in code; a missing extra leaves the page
 * blank. Back presses never close the screen directly, and within this class only cancelPayment
 * calls finish.
 */
package com.sydedex.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydedex.fragment.PaymentCancelDialog;

/**
 * Payment page of a payment asked for in a chat: the page of the "payment_url" extra. Leaving it
 * first asks, in PaymentCancelDialog, whether to cancel the payment.
 */
public class PrePaymentActivity extends FuguBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("payment_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so the screen stays open until a choice is made in
        // the dialog.
        PaymentCancelDialog.newInstance().show(getSupportFragmentManager(), "payment_cancel");
    }

    /**
     * Leaves the payment unpaid: the screen closes with RESULT_CANCELED.
     */
    public void cancelPayment() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
