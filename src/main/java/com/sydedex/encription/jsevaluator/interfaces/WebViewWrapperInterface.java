package com.sydedex.encription.jsevaluator.interfaces;

/**
 * Interface wrapper over WebView loadUrl to be used to load javascript functions and strings into
 * webview
 */
public interface WebViewWrapperInterface {
    /**
     * Receives a URL string, which may carry JavaScript to load into the web view.
     */
    void loadUrl(String url);
}
