package product.clicklabs.jugnoo.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import product.clicklabs.jugnoo.utils.Prefs;

/**
 * Job 53: a tutorial video opens from its URL with its title; a skippable video shows the skip
 * label, and closing it marks the tutorial skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YoutubeVideoActivityTest {

    @Test
    public void tutorialVideoShowsTitleAndClosingMarksItSkipped() {
        Intent intent = YoutubeVideoActivity.Companion.buildIntent(RuntimeEnvironment.getApplication(),
                "https://www.youtube.com/watch?v=abc123", true, "How partners earn");
        Activity activity = Robolectric.buildActivity(YoutubeVideoActivity.class, intent).setup().get();

        assertEquals("How partners earn", ((TextView) activity.findViewById(product.clicklabs.jugnoo.R.id.tvVideoLabel)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(product.clicklabs.jugnoo.R.id.tvSkip).getVisibility());

        activity.findViewById(product.clicklabs.jugnoo.R.id.ivVideoClose).performClick();

        assertTrue(activity.isFinishing());
        assertTrue(Prefs.getInstance(activity).getBoolean("sp_youtube_tutorial_skipped", false));
    }
}
