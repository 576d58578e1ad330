/*
 * Shows a video banner in a WebView with a title, a scrollable message, an optional navigation
 * button and skip or close controls, and closes itself when an "ACTION_NEW_REQUEST_ARRIVED"
 * broadcast arrives. onCreate reads one of three intent sources (a direct id, a URL from
 * buildIntent, or JSON push data) and finishes at once if none yields a video id. The parsed text
 * and flags are kept in companion-object fields shared by every instance, so onCreate resets them
 * first. The navigation button hands the deep index back to the caller as the result, and the
 * receiver is removed in onDestroy or by itself when a broadcast arrives.
 */
package product.clicklabs.jugnoo.youtube

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.razorpay.R
import com.mimevo.utils.gone
import com.mimevo.utils.hide
import com.mimevo.utils.show
import org.json.JSONObject
import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils

class YoutubeVideoActivityForBanners : Activity() {
    private var videoId: String? = null
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Defaults to true, so the VIDEO_ID and push-data paths keep the skip link visible and record
     * a watched mark when it is tapped.
     */
    private var skipApplicable: Boolean = true

    /**
     * Call this only after setContentView, because each lookup needs the inflated views.
     */
    private fun applyFonts() {
        findCachedView(id.tvSkip).apply {
            (this as TextView).typeface = Fonts.medium
        }
        findCachedView(id.tvTitle).apply {
            (this as TextView).typeface = Fonts.medium
        }
        findCachedView(id.tvSubtitle).apply {
            (this as TextView).typeface = Fonts.regular
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is created before any early return, so the lateinit field is set by the
        // time onDestroy tries to unregister it.
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                unregisterReceiver(this) // this == BroadcastReceiver, not Activty
                finish();
            }
        }

        // The companion fields outlive the instance, so they are cleared here; otherwise an
        // earlier banner's text would appear when the new intent does not set them.
        Companion.title = ""; message = ""; buttonText = ""; deepIndex = 0
        when {
            intent.hasExtra("VIDEO_ID") -> videoId = intent.getStringExtra("VIDEO_ID")
            // The URL path needs both extras; a URL without IS_SKIP_APPLICABLE falls through to
            // the push-data check or to the else branch, which finishes.
            intent.hasExtra("VIDEO_URL") && intent.hasExtra("IS_SKIP_APPLICABLE") -> {
                skipApplicable = intent.getBooleanExtra("IS_SKIP_APPLICABLE", false)
                videoId = Utils.getVideoId(intent.getStringExtra("VIDEO_URL"))
                Companion.title = intent.getStringExtra("title") ?: resources.getString(R.string.app_name)
            }

            intent.hasExtra("VIDEO_PUSH_DATA") -> {
                if (intent.getStringExtra("VIDEO_PUSH_DATA")
                        .isNullOrEmpty()
                ) {
                    finish()
                    return
                } else try {
                    JSONObject(intent.getStringExtra("VIDEO_PUSH_DATA")!!).apply {
                        Companion.title = optString("title", resources.getString(R.string.app_name))
                        message = optString("message", "")
                        cancellable = optInt("cancellable", 0) == 1
                        oneTime = optInt("one_time", 0) == 1
                        buttonText = optString("button_text", "")
                        deepIndex = optInt("deepindex", 0)

                        var image = optString("picture", "")
                        // "".contains(image, true) is true only when image is empty, so the
                        // "image" key is read only when "picture" is missing or blank.
                        if ("".contains(image, true))
                            image = optString("image", "")
                        Prefs.with(this@YoutubeVideoActivityForBanners)
                            .save("youtube_video_content", "")
                        videoId = Utils.getVideoId(image)
                        // One-time banners finish without showing when "<id>_watched" is already
                        // 1, the value the skip link writes for that id.
                        if (TextUtils.isEmpty(videoId)
                            || (oneTime && Prefs.with(this@YoutubeVideoActivityForBanners)
                                .getInt(videoId + "_watched", 0) == 1)
                        ) {
                            finish()
                            return
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    finish()
                    return
                }
            }

            else -> {
                finish(); return
            }
        }

        setContentView(product.clicklabs.jugnoo.white.R.layout.activity_youtube_player_for_banners)

        Utils.configureWebView(findCachedView(id.youtube_view) as WebView)
        (findCachedView(id.youtube_view) as WebView).loadData(
            getString(product.clicklabs.jugnoo.white.R.string.youtube_video_iframe_path, videoId), "text/html", "utf-8"
        )

        (findCachedView(id.tvSkip) as TextView).setOnClickListener {
            // The id is marked as watched only when skipping is offered, and this key is what the
            // one-time check reads on a later push.
            if (skipApplicable) Prefs.with(this).save(videoId + "_watched", 1)
            finish()
        }

        if (!skipApplicable) {
            (findCachedView(id.ivClose) as AppCompatImageView).show()
            (findCachedView(id.tvSkip) as TextView).hide()
        } else {
            (findCachedView(id.ivClose) as AppCompatImageView).gone()
        }
        val spanString = SpannableString((findCachedView(id.tvSkip) as TextView).text)
        spanString.setSpan(UnderlineSpan(), 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        applyFonts()
        (findCachedView(id.tvSkip) as TextView).text = spanString

        (findCachedView(id.tvTitle) as TextView).text = Companion.title
        (findCachedView(id.tvSubtitle) as TextView).apply {
            this.text = message
            movementMethod = ScrollingMovementMethod()
        }

        // Together with the next check, the button shows only when it has a label and a nonzero
        // deepIndex; for example, a label with deepindex 0 stays hidden.
        if (buttonText.isEmpty()) (findCachedView(id.btnNavigation) as AppCompatButton).visibility =
            View.GONE else (findCachedView(id.btnNavigation) as AppCompatButton).text =
            buttonText

        if (deepIndex == 0) (findCachedView(id.btnNavigation) as AppCompatButton).gone()

        if (message.isEmpty()) (findCachedView(id.tvSubtitle) as TextView).gone()

        (findCachedView(id.btnNavigation) as AppCompatButton).setOnClickListener {
            // Only a positive deep index is returned as RESULT_OK; otherwise the activity finishes
            // without setting a result.
            if (deepIndex > 0) setResult(RESULT_OK, Intent().putExtra("deepindex", deepIndex))
            finish()
        }

        (findCachedView(id.ivClose) as AppCompatImageView).setOnClickListener {
            finish()
        }
        (findCachedView(id.rlYoutube) as RelativeLayout).setOnClickListener {
            // Tapping the outer layout closes the banner, while the empty listener on clVideo
            // makes that panel consume its own taps, so only taps outside it close.
            finish()
        }
        (findCachedView(id.clVideo) as ConstraintLayout).setOnClickListener {}

        // Registered last and not exported, so only this app's broadcasts reach it; the
        // early-return paths above never get to this call.
        registerReceiver(
            broadcastReceiver,
            IntentFilter("ACTION_NEW_REQUEST_ARRIVED"),
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        try {
            // The early finish paths in onCreate reach this point without ever registering the
            // receiver.
            unregisterReceiver(broadcastReceiver)
        } catch (e: IllegalArgumentException) {
            // receiver was never registered or is already unregistered
        }
        super.onDestroy()
    }

    companion object {
        private var cancellable = false
        private var oneTime = false
        private var deepIndex = 0
        private var title = ""
        private var message = ""
        private var buttonText = ""
        private lateinit var broadcastReceiver: BroadcastReceiver

        @JvmStatic
        fun buildIntent(
            context: Context,
            videoUrl: String,
            isSkipApplicable: Boolean,
            title: String
        ) = Intent(
            context,
            YoutubeVideoActivityForBanners::class.java
        )
            .putExtra("VIDEO_URL", videoUrl)
            .putExtra("IS_SKIP_APPLICABLE", isSkipApplicable)
            .putExtra("title", title)
    }

    /**
     * Null results are not cached, so a lookup made before setContentView is retried later.
     */
    fun findCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById<View>(resId)
            // only found views are cached
            if (view != null) viewCache[resId] = view
        }
        return view
    }
}
