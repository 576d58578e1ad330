/*
 * Shows a payment page in a WebView and reports the outcome to the hosting activity. The fragment
 * gets either a URL or raw HTML through its arguments and clears cookies in onCreate. It then
 * loads that content in onCreateView and attaches the inner client. The client checks page starts
 * and navigations for "/static/success" or "/static/failure" in the URL. On success it calls
 * startPayment when the activity is a TelrPaymentGateway; on failure it shows a dialog that
 * finishes the activity and notifies the StripeCardsStateListener. A loading dialog appears when a
 * page containing the passed URL starts and is dismissed when a page finishes or an error arrives.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.stripe.StripeCardsStateListener;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.wallet.TelrPaymentGateway;
import product.clicklabs.jugnoo.white.R;

public class TelrPaymentGatewayFragment extends Fragment
{
	/**
	 * Set in onAttach and used for the loading dialog, strings and fonts, and cast to Activity for
	 * back presses and the isFinishing check.
	 */
	private Context context;

	private WebView webView;
	private PayStackWebViewClient webViewClient;

	/**
	 * Holds either an address starting with "http" or HTML markup, and is also the substring
	 * onPageStarted looks for before showing the loading dialog.
	 */
	private String url;

	private static final String TAG = TelrPaymentGatewayFragment.class.getName();

	/**
	 * Set only when the attaching context implements the listener; otherwise it stays null and the
	 * failure path skips the notification.
	 */
	private StripeCardsStateListener stateListener;

	/**
	 * Creates a new instance of this fragment
	 * @param urlToOpen Url (or HTML content) to be opened in the webview
	 * @return A fully configured and initialized instance of this fragment with the passed url
	 */
	public static TelrPaymentGatewayFragment newInstance(String urlToOpen) {
		TelrPaymentGatewayFragment fragment = new TelrPaymentGatewayFragment();
		Bundle bundle = new Bundle();
		// This key must match the one checked in onCreate, or onCreate throws
		// IllegalArgumentException.
		bundle.putString("url_to_open", urlToOpen);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Clears all cookies used for the webview
	 * @param context Current context
	 */
	private static void clearCookies (Context context) {

		// Removes every cookie from the process-wide CookieManager, not only those set by this
		// fragment's page.
		CookieManager.getInstance().removeAllCookie();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof StripeCardsStateListener) {
			this.stateListener = (StripeCardsStateListener) context;
		}
		this.context = context;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (this.getArguments() == null || !this.getArguments().containsKey("url_to_open")) {
			throw new IllegalArgumentException("No url passed for add card");
		}

		this.url = this.getArguments().getString("url_to_open");

		//Here we try to clear cookies before this component (the webview) is even set up
		clearCookies(requireActivity());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_add_card_pay_stack, container, false);

		// Initialize our webview
		webView = view.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setPadding(0, 0, 0, 0);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);

		webViewClient = new PayStackWebViewClient();
		webView.setWebViewClient(webViewClient);

		if (this.url.startsWith("http")) {
			webView.loadUrl(this.url);
		} else {
			webView.loadDataWithBaseURL(null, this.url, "text/html", "UTF-8", null);
		}

		TextView tvHeader = view.findViewById(R.id.textViewTitle);
		tvHeader.setTypeface(Fonts.titleTypeface(context));
		tvHeader.setText(R.string.telr_pay_header);

		// The back arrow hands off to the activity's own back handling, which assumes the attached
		// context is an Activity.
		view.findViewById(R.id.imageViewBack).setOnClickListener(v -> {
			if (TelrPaymentGatewayFragment.this.context != null) {
				((Activity) TelrPaymentGatewayFragment.this.context).onBackPressed();
			}
		});

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else if (webView != null) {
			webView.destroy();
		}
	}

	private class PayStackWebViewClient extends WebViewClient {
		/**
		 * Starts false for each client, and onCreateView creates a new client each time, so a
		 * recreated view can handle a result again.
		 */
		private boolean resultHandled;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			this.handleUrl(view, url);

			// Always make sure we do not intercept the url
			return false;
		}

		//Request based variant used on API 24+
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Turns the request Uri into a string so both overloads share the same substring
			// checks in handleUrl.
			this.handleUrl(view, request.getUrl().toString());

			// Always make sure we do not intercept the url
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The isFinishing check keeps a dialog from being shown over an activity that is
			// already closing.
			if (view != null && !((Activity) context).isFinishing()) {
				// A URL containing the original url shows the loading dialog; any other URL is
				// checked for success or failure paths; handleUrl can be called both here and from
				// shouldOverrideUrlLoading, but acts on a result only once.
				if (url.contains(TelrPaymentGatewayFragment.this.url)) {
					DialogPopup.showLoadingDialog(context, context.getString(R.string.progress_wheel_loading));
				} else {
					handleUrl(view, url);
				}
			}
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);

			// Dismisses only when a dialog is showing, so an error that arrives before any loading
			// dialog has no effect.
			if (DialogPopup.isProgressDialogShowing()) {
				DialogPopup.dismissProgressDialog();
			}
		}

		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);

			if (DialogPopup.isProgressDialogShowing()) {
				DialogPopup.dismissProgressDialog();
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);

			if (DialogPopup.isProgressDialogShowing()) {
				DialogPopup.dismissProgressDialog();
			}
		}

		@Override
		public void onReceivedHttpAuthRequest (WebView view, HttpAuthHandler handler, String host, String realm) {
			// Only logs the host name when the server asks for HTTP authentication.
			Log.i(TAG, host);
		}

		private void handleUrl(WebView view, String url) {
			// A null view, a detached fragment or an already handled result ends the check with no
			// effect.
			if (view == null || TelrPaymentGatewayFragment.this.context == null || resultHandled) {
				return;
			}

			// Matching is by substring anywhere in the URL, so a query string containing
			// "/static/success" also counts as success.
			if (url.contains("/static/success")) {
				resultHandled = true;

				String message = TelrPaymentGatewayFragment.this.context
						.getString(R.string.add_card_screen_alert_paystack_add_card_success);

				if (getActivity() instanceof TelrPaymentGateway)
					((TelrPaymentGateway)getActivity()).startPayment();

			} else if(url.contains("/static/failure")) {
				resultHandled = true;

				// The dialog's button runs closeActivity, which finishes the hosting activity; the
				// listener then gets a failed update for PAY_STACK_CARD.
				DialogPopup.showSimpleDialog(getActivity(), "", getActivity().getResources().getString(R.string.payment_failed), this::closeActivity);

				String message = TelrPaymentGatewayFragment.this.getString(R.string.add_card_screen_alert_paystack_add_card_failure);

				if (TelrPaymentGatewayFragment.this.stateListener != null) {
					TelrPaymentGatewayFragment.this.stateListener.onCardsUpdated(null, message, false, PaymentOption.PAY_STACK_CARD);
				}
			}
		}

		/**
		 * Takes a View so it can be passed by method reference as the dialog's click callback.
		 */
		private void closeActivity(View view) {
			getActivity().finish();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Runs on every finished page, including pages that never showed the loading dialog.
			if (DialogPopup.isProgressDialogShowing()) {
				DialogPopup.dismissProgressDialog();
			}
		}
	}
}
