/*
 * Plays the video URL passed in the url extra inside a WebView and tries to switch to
 * picture-in-picture as soon as the activity is created. onCreate turns on JavaScript and playback
 * without a user gesture, then loads the page. Once the page has finished loading, it sends a
 * synthetic tap to the page centre. onStop sets wasStopped and onResume clears it; if
 * picture-in-picture ends while it is set, the activity finishes.
 */
package com.sydedex.activity

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.Rational
import android.view.InputDevice
import android.view.MotionEvent
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sydedex.databinding.ActivityPlayVideoBinding

class PlayVideoActivity : FuguBaseActivity() {

    /**
     * Holds the url extra; a missing extra becomes the text null through toString.
     */
    private var url: String = ""
    private lateinit var binding: ActivityPlayVideoBinding
    /**
     * Lets onPictureInPictureModeChanged tell leaving picture-in-picture after onStop apart from
     * returning to full screen.
     */
    private var wasStopped = false



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayVideoBinding.inflate(
            layoutInflater
        )
        setContentView(
            binding.root
        )
        url = intent.getStringExtra("url").toString()
        // Called before the WebView is configured; below API level O it returns without doing
        // anything.
        enterPipMode()

        //Init webview
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.pluginState = WebSettings.PluginState.ON
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Simulates a tap in the middle of the page
                val downTime = SystemClock.uptimeMillis()
                // The down event is stamped 100 ms after downTime and the up event 102 ms after,
                // so the tap lasts 2 ms.
                val eventTime = downTime + 100
                // The centre comes from the view's left and top plus half its size; for a view at
                // left 0 and width 1080, x is 540.
                val x =
                    (view.left + (view.width / 2)).toFloat()
                val y =
                    (view.top + (view.height / 2)).toFloat()
                val metaState = 0
                val motionEvent = MotionEvent.obtain(
                    downTime,
                    eventTime,
                    MotionEvent.ACTION_DOWN,
                    x,
                    y,
                    metaState
                )

                motionEvent.source = InputDevice.SOURCE_CLASS_POINTER

                val upEvent = MotionEvent.obtain(
                    downTime,
                    eventTime + 2,
                    MotionEvent.ACTION_UP,
                    x,
                    y,
                    metaState
                )
                upEvent.source = InputDevice.SOURCE_CLASS_POINTER
                view.dispatchTouchEvent(motionEvent)
                view.dispatchTouchEvent(upEvent)
            }
        }
        // Lets media start without a real user gesture, which the synthetic tap and the autoplay
        // parameter depend on.
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false

        //Check if the url contins youtube embed

        val containsYoutube = url.contains("youtube") && url.contains("embed")

        // URLs that contain both youtube and embed get ?autoplay=1 appended; other URLs load
        // unchanged.
        if (containsYoutube) {
            binding.webView.loadUrl(url + "?autoplay=1")
        } else {
            binding.webView.loadUrl(url)
        }

    }

    private fun enterPipMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        try {
            // An aspect ratio of 500:300, that is 5:3, wider than it is tall.
            val rational = Rational(500, 300)
            enterPictureInPictureMode(
                PictureInPictureParams.Builder()
                    .setAspectRatio(rational)
                    .build()
            )
        } catch (e: IllegalStateException) {
            // An IllegalStateException means picture-in-picture could not be entered; it is only
            // printed, and the activity stays as it is.
            e.printStackTrace()
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        // Leaving picture-in-picture while stopped closes the player; returning to full screen
        // while still visible keeps it open.
        if (!isInPictureInPictureMode && wasStopped) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        wasStopped = false
    }


    override fun onStop() {
        super.onStop()
        Log.e(">>>>>" ,">>>>>>")

        wasStopped = true
    }
}
