/*
 * Plays one video in a WebView by putting its id into an iframe HTML string resource, with a title
 * label, a close icon and an optional underlined skip link. onCreate reads the id either directly
 * or from a URL passed through buildIntent, then builds the screen. The skip link and the close
 * icon both lead to skipTutorial, which stores a flag before finishing. All views are looked up
 * through findCachedView.
 */
package product.clicklabs.jugnoo.youtube

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class YoutubeVideoActivity : Activity() {
    val viewCache = mutableMapOf<Int, View>()
    private var videoId: String? = null
    private var skipApplicable: Boolean = false
    private var title: String? = ""

    /**
     * Shared exit for the skip link and the close icon, so closing either way saves
     * "sp_youtube_tutorial_skipped" as true.
     */
    fun skipTutorial() {
        Prefs.with(this).save("sp_youtube_tutorial_skipped", true)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A direct VIDEO_ID takes priority over VIDEO_URL, and on that path skipApplicable stays
        // false and title stays empty, so the skip link is hidden and the label is blank.
        if (intent.hasExtra("VIDEO_ID")) {
            videoId = intent.getStringExtra("VIDEO_ID")
        } else if (intent.hasExtra("VIDEO_URL")) {
            videoId = Utils.getVideoId(intent.getStringExtra("VIDEO_URL"))
            skipApplicable = intent.getBooleanExtra("IS_SKIP_APPLICABLE", false)
            title = intent.getStringExtra("title")
        }
        setContentView(R.layout.activity_youtube_player)

        // The WebView is configured before loadData so the settings apply to the iframe page; the
        // second lookup is served from viewCache.
        Utils.configureWebView(findCachedView(id.youtube_view) as WebView)
        (findCachedView(id.youtube_view) as WebView).loadData(getString(R.string.youtube_video_iframe_path, videoId), "text/html", "utf-8")
        if (skipApplicable) {
            (findCachedView(id.tvSkip) as TextView).setOnClickListener({ skipTutorial() })
            val spanString = SpannableString((findCachedView(id.tvSkip) as TextView).text)
            spanString.setSpan(UnderlineSpan(), 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            (findCachedView(id.tvSkip) as TextView).text = spanString
        } else {
            (findCachedView(id.tvSkip) as TextView).visibility = View.GONE
        }


        (findCachedView(id.tvVideoLabel) as AppCompatTextView).setTypeface(Fonts.getTypeface(this))
        (findCachedView(id.tvVideoLabel) as AppCompatTextView).setText(title);
        (findCachedView(id.ivVideoClose) as AppCompatImageView).setOnClickListener({ skipTutorial() })
    }

    companion object {
        fun buildIntent(context: Context, videoUrl: String, isSkipApplicable: Boolean, title: String): Intent {
            return Intent(context, YoutubeVideoActivity::class.java)
                .putExtra("VIDEO_URL", videoUrl)
                .putExtra("IS_SKIP_APPLICABLE", isSkipApplicable)
                .putExtra("title", title)
        }
    }

    /**
     * Null results are not cached, so a call made before setContentView is retried on the next
     * call instead of keeping null.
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
