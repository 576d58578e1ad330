/*
 * Opens the game page in a web view, with the progress bar shown from the start of each page load
 * until it finishes. When the global ride data already holds the game URL, the page loads at once.
 * Otherwise a find-drivers call at the last known location is made first, and its completion reads
 * the URL again. getWebView gives the host access to the view.
 */
package product.clicklabs.jugnoo.t20.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.apis.ApiFindADriver;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

/**
 * The T20 prediction game: the game page the server names for the user (the "game_predict_url"
 * of the ride data, asked for here when the ride data has none yet) opened in a web view. Links stay inside the
 * view.
 */
public class GamePredictWebViewFragment extends Fragment {

	private WebView webView;
	private ProgressBar progressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_game_predict_webview, container, false);
		webView = rootView.findViewById(R.id.webView);
		progressBar = rootView.findViewById(R.id.progressBar);
		Utils.configureWebView(webView);
		// Setting a WebViewClient keeps followed links inside this view; the start and finish of
		// each page toggle the progress bar.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.GONE);
			}
		});
		// A null autoData and an empty URL both lead to the fetch below.
		String url = Data.autoData == null ? null : Data.autoData.getGamePredictUrl();
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		} else {
			// the game page comes with the rides around the user: ask for them first
			new ApiFindADriver(requireActivity(), new ApiFindADriver.Callback() {
				@Override
				public void onComplete() {
					// Read afresh from the global data once the find-drivers call completes.
					String fetched = Data.autoData.getGamePredictUrl();
					// The view may already be gone, or the URL may still be empty; in either case
					// only the progress bar is hidden.
					if (webView != null && !TextUtils.isEmpty(fetched)) {
						webView.loadUrl(fetched);
					} else if (progressBar != null) {
						progressBar.setVisibility(View.GONE);
					}
				}

				@Override
				public void onFailure() {
					// On failure the bar is hidden and the page stays blank.
					if (progressBar != null) {
						progressBar.setVisibility(View.GONE);
					}
				}
			}).findDrivers(new LatLng(Data.latitude, Data.longitude), null);
		}
		return rootView;
	}

	public WebView getWebView() {
		return webView;
	}
}
