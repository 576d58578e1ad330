/*
 * Hosts a web page for adding a card. The fragment arguments carry the URL, a mode and a payment
 * option; onCreate reads them and clears all cookies, and onCreateView configures the WebViews and
 * loads the URL in the main one. The main view's client watches every page start: the start page
 * shows a loading dialog, and a success or failure page is reported to the host's listener. The
 * shared base client dismisses that dialog when a page finishes or any error arrives. Windows the
 * page opens become child WebViews added inside the main view.
 */
package product.clicklabs.jugnoo.wallet.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.stripe.StripeCardsStateListener;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class AddCardWebViewFragment extends Fragment {

    private static final String LOG_TAG = AddCardWebViewFragment.class.getName();

    private Context context;
    private WebView webView, newWebView;
    private String url;
    private int mode;
    private PaymentOption paymentOption;
    private StripeCardsStateListener stripeCardsStateListener;

    /**
     * Builds the fragment with the argument keys that onCreate reads; onCreate throws if
     * "url_to_open" is absent, so create instances through this method.
     */
    public static AddCardWebViewFragment newInstance(String urlToOpen,
                                                     int mode, PaymentOption paymentOption) {
        AddCardWebViewFragment fragment = new AddCardWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url_to_open", urlToOpen);
        bundle.putInt("mode", mode);
        bundle.putSerializable("payment_mode", paymentOption);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Removes every cookie from the app-wide CookieManager, so the card page starts without
     * session cookies left by earlier pages.
     */
    private static void clearCookies(Context context)
    {
        CookieManager.getInstance().removeAllCookie();

    }

    /**
     * Keeps the host as the context used later for strings, dialogs and the back press. The
     * listener is set only when the host implements StripeCardsStateListener; otherwise
     * handleResultUrl reports nothing.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof StripeCardsStateListener) {
            this.stripeCardsStateListener = (StripeCardsStateListener) activity;
        }
        this.context = activity;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing URL throws IllegalArgumentException here, so the fragment fails at creation
        // instead of showing an empty page.
        if (getArguments() != null && getArguments().containsKey("url_to_open")) {
            url = getArguments().getString("url_to_open");
            mode = getArguments().getInt("mode");
            paymentOption = (PaymentOption) getArguments().getSerializable("payment_mode");
            // This runs on every onCreate, including when the fragment is recreated, so cookies
            // are cleared each time.
            clearCookies(requireActivity());
        } else {
            throw new IllegalArgumentException("No url passed for add card");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_card_pay_stack, container, false);

        webView = rootView.findViewById(R.id.webView);
        Utils.configureWebView(webView);

        newWebView = rootView.findViewById(R.id.newWebView);
        Utils.configureWebView(webView);
        Utils.configureWebView(newWebView);
        // Only the main view gets this client, so only its page starts drive the loading dialog
        // and result detection.
        webView.setWebViewClient(new PayStackWebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
            // Handles a request from the page to open a new window. A child WebView with
            // JavaScript, zoom and multiple windows enabled is added inside the calling view and
            // returned through the transport message. Returning true tells the WebView that the
            // window was created.
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {


                //create a new web view
                WebView childWebView = new WebView(requireActivity());
                //create a web settings for the new web view
                childWebView.getSettings().setJavaScriptEnabled(true);
                childWebView.getSettings().setSupportZoom(true);
                childWebView.getSettings().setBuiltInZoomControls(true);
                childWebView.getSettings().setSupportMultipleWindows(true);
                // add view to parent
                view.addView(childWebView);

                //send new web view to the transport message and then send that to message to new web view
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(childWebView);
                // Sending the message after setWebView lets the new window's content load into the
                // child. The child has no PayStackWebViewClient, so its pages never trigger result
                // handling.
                resultMsg.sendToTarget();

                return true;
            }
        });

        // Loading starts only after the clients are set, so the first onPageStarted already
        // reaches PayStackWebViewClient and shows the loading dialog.
        webView.loadUrl(url);


        TextView textViewTitle = (TextView) rootView.findViewById(R.id.textViewTitle);
        textViewTitle.setTypeface(Fonts.titleTypeface(context));

        rootView.findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is cast to Activity, so this fragment must be attached to an Activity.
                if (context != null) {
                    ((Activity) context).onBackPressed();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With back history the view only steps back one page and is not destroyed. With no
        // history it is destroyed.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Every path that ends a load (finish, request error, HTTP error, SSL error) dismisses the
     * progress dialog shown in onPageStarted, so a failed load does not leave it on screen. The
     * SSL callback keeps the default behaviour from super, which cancels the load.
     */
    private abstract class BaseWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(LOG_TAG, "onPageFinished url = " + url);
            if (DialogPopup.isProgressDialogShowing()) {
                DialogPopup.dismissProgressDialog();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d(LOG_TAG, "onReceivedError url = " + request.getUrl() + ", " + error.getDescription());
            super.onReceivedError(view, request, error);
            if (DialogPopup.isProgressDialogShowing()) {
                DialogPopup.dismissProgressDialog();
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Log.d(LOG_TAG, "onReceivedError url = " + request.getUrl() + ", " + errorResponse.getReasonPhrase());
            super.onReceivedHttpError(view, request, errorResponse);
            if (DialogPopup.isProgressDialogShowing()) {
                DialogPopup.dismissProgressDialog();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.d(LOG_TAG, "onReceivedSslError url = " + error.getUrl() + ", " + error);
            super.onReceivedSslError(view, handler, error);
            if (DialogPopup.isProgressDialogShowing()) {
                DialogPopup.dismissProgressDialog();
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            Log.i(LOG_TAG, host);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }


    private class PayStackWebViewClient extends BaseWebViewClient {
        void handleResultUrl(WebView view, String url) {
            if (view != null && context != null) {
                if (url.contains("/static/success.html")) {
                    String msg = context.getString(R.string.add_card_screen_alert_paystack_add_card_success);
                    if (stripeCardsStateListener != null) {
                        stripeCardsStateListener.onCardsUpdated(null, msg, true, PaymentOption.PAY_STACK_CARD);
                    }
                } else if (url.contains("/static/failure.html")) {
                    // Like the success branch, this uses the context saved in onAttach.
                    String msg = context.getString(R.string.add_card_screen_alert_paystack_add_card_failure);
                    if (stripeCardsStateListener != null) {
                        stripeCardsStateListener.onCardsUpdated(null, msg, false, PaymentOption.PAY_STACK_CARD);
                    }
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skips all handling while the activity is finishing, so no dialog opens on a closing
            // window.
            if (view != null && !((Activity) context).isFinishing()) {
                // A URL counts as the start page if it contains the original URL, for example the
                // original URL with a query string appended. Such a URL shows the dialog and is
                // never checked for a result.
                if (url.contains(AddCardWebViewFragment.this.url)) {
                    DialogPopup.showLoadingDialog(context, context.getString(R.string.progress_wheel_loading));
                } else {
                    handleResultUrl(view, url);
                }
            }
        }

    }
}
