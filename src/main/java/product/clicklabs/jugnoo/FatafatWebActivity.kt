/*
 * Shows a web page in a WebView under a title passed in through createIntent. The address does not
 * come from the intent but from the current user's yeloUser redirectUrl. It is loaded only when
 * that value exists and is a valid URL; otherwise the view stays empty. The back arrow and the
 * system back button step back through the WebView's history before finishing, while the close
 * icon finishes at once. An inner WebViewClient shows the progress bar while a page loads and
 * shows an alert when a load fails.
 */
package product.clicklabs.jugnoo

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class FatafatWebActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        // Null when the activity is started without createIntent, leaving the title blank.
        val title = intent.getStringExtra("title")

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.setTypeface(Fonts.titleTypeface(this), Typeface.BOLD)
        tvTitle.text = title
        // The marquee scrolls only while the view is selected and kept to a single line, so the
        // next two lines are required.
        tvTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
        tvTitle.isSelected = true
        tvTitle.isSingleLine = true

        val webView: WebView = findViewById(R.id.webView)
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        // Script, DOM storage and database support are turned on for pages that rely on them.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true
        webView.webChromeClient = object : WebChromeClient() {
        }
        webView.webViewClient = MyAppWebViewClient()

        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener {
            goBackOrFinish()
        }

        val ivClose = findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener {
            finish()
        }

        // Any null along the chain from userData to redirectUrl skips loading entirely.
        Data.userData?.yeloUser?.let { yeloUserData ->
            yeloUserData.redirectUrl?.let { redirectUrl ->

                if (URLUtil.isValidUrl(redirectUrl)) {
                    // Posting queues the load on the view's message queue, so it runs after
                    // onCreate has returned.
                    webView.post {
                        webView.loadUrl(redirectUrl)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        goBackOrFinish()
    }

    /**
     * Looks the WebView up again on each call because it is not kept in a field.
     */
    fun goBackOrFinish() {
        val webView: WebView = findViewById(R.id.webView)
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    inner class MyAppWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The progress bar is hidden only once the view reports more than 70 of 100 percent
            // loaded; otherwise it stays visible.
            if (view != null && view.progress > 70) {
                findViewById<View>(R.id.progressBarWeb).visibility = View.GONE
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            findViewById<View>(R.id.progressBarWeb).visibility = View.VISIBLE
        }

        /**
         * Hides the progress bar and shows the error's description as an alert with an empty
         * title.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            findViewById<View>(R.id.progressBarWeb).visibility = View.GONE
            DialogPopup.showSimpleAlert(
                this@FatafatWebActivity, "",
                error?.description.toString()
            )
        }
    }

    companion object {

        /**
         * The intent carries only the title; the address is read from user data once the activity
         * is created.
         */
        fun createIntent(context: Context, title: String) :Intent {
            val intent = Intent(context, FatafatWebActivity::class.java)
            intent.putExtra("title", title)
            return intent
        }

    }
}
