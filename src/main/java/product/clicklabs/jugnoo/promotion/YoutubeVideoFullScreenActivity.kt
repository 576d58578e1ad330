/*
 * Shows a video full screen inside a web view. Callers build the launch intent with createIntent,
 * which stores the id as an extra. onCreate reads the id back, formats it into the iframe HTML
 * string resource and loads that markup into youtube_view.
 */
package product.clicklabs.jugnoo.promotion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import kotlinx.android.synthetic.main.activity_youtube_full_screen_video.*

import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class YoutubeVideoFullScreenActivity : Activity() {
    private var videoId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the extra, videoId stays null, and that null is what gets formatted into the
        // markup.
        if (intent.hasExtra(VIDEO_ID)) {
            videoId = intent.getStringExtra(VIDEO_ID)
        }

        setContentView(R.layout.activity_youtube_full_screen_video)

        Utils.setupWebView(youtube_view)
        youtube_view.loadData(String.format(getString(R.string.youtube_video_iframe_path), videoId), "text/html", "utf-8")
    }

    companion object {
        private const val VIDEO_ID = "VIDEO_ID"

        fun createIntent(context: Context, videoId: String): Intent {
            val intent = Intent(context, YoutubeVideoFullScreenActivity::class.java)
            intent.putExtra(VIDEO_ID, videoId)
            return intent
        }
    }
}
