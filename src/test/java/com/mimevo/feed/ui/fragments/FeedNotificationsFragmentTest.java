/*
 * Runs the feed flow from start to finish against the StubServer. The user opens the anywhere tile
 * and posts an ask from the post screen's ask page. The user then posts a review, with the
 * restaurant taken from the suggest endpoint, and finally opens the notifications. Each post is
 * checked twice: in the dialog the app shows, and in the form parts the server received, read
 * through FoodEndpoints.parts.
 */
package com.mimevo.feed.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.mimevo.FoodTestSupport;
import com.mimevo.home.FreshActivity;

import java.util.Map;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.FoodEndpoints;
import stubserver.StubServer;

/**
 * From the switcher's anywhere tile: an ask and a review of a restaurant the feed suggests are posted from
 * the home's post button; the home's notifications button lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedNotificationsFragmentTest {

    /** The page of the post screen of that type. */
    private static View page(FreshActivity activity, Class<? extends Fragment> type) {
        // The ask and review pages are child fragments of the post screen, so the search goes
        // through that screen's child fragment manager and picks a page by its class.
        for (Fragment page : activity.getFeedPostFragment().getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.getView();
            }
        }
        // Fails with the page's class name when no such page is attached.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void submit(FreshActivity activity, StubServer server, String answer) {
        // Clearing first means waitForRequest and last see this post's request and no earlier one.
        server.clearReceived();
        StartTestSupport.tapShown(activity.findViewById(R.id.bSubmit));
        StartTestSupport.waitForRequest(server, "/feed/feeds/v1/post");
        // The dialog's text confirms the post, e.g. "Your question is posted"; tapping its Ok
        // brings the next step back to the home.
        StartTestSupport.waitFor("the answer", StartTestSupport.STEP, () -> FoodTestSupport.dialogText().contains(answer));
        FoodTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ok");
    }

    @Test
    public void askAndReviewArePostedAndListedInTheNotifications() throws Exception {
        StubServer server = StubServer.start();
        FreshActivity activity = FoodTestSupport.openTile("9000006401", "Nisha", "Get anything delivered from anywhere");
        StartTestSupport.tapShown(activity.findViewById(R.id.ivFeedPost));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page(activity, FeedChildAskFragment.class).findViewById(R.id.etContent)).setText("Where is good biryani?");
        submit(activity, server, "Your question is posted");
        // An ask names no restaurant, so its post has no restaurant_id part.
        assertFalse(FoodEndpoints.parts(server.last("/feed/feeds/v1/post")).containsKey("restaurant_id"));

        StartTestSupport.tapShown(activity.findViewById(R.id.ivFeedPost));
        shadowOf(Looper.getMainLooper()).idle();
        StartTestSupport.tapShown(activity.findViewById(R.id.tvReview));
        FoodTestSupport.drawFrames(activity); // the review page slides in
        View review = page(activity, FeedChildReviewFragment.class);
        StartTestSupport.tapShown(review.findViewById(R.id.tvRestaurantLocation));
        ((EditText) review.findViewById(R.id.etRestaurantLocation)).setText("Spi");
        // The three letters typed go out as the suggest request's input parameter.
        assertEquals("Spi", StartTestSupport.waitForRequest(server, "/feed/suggest").param("input"));
        StartTestSupport.waitFor("the suggestion", StartTestSupport.STEP, () -> FoodTestSupport.firstWithText(review, "Spice Route") != null);
        FoodTestSupport.click(review, "Spice Route");
        // The rating bar's children are its stars in order, so index 3 is the fourth star, sent
        // below as star_count 4.
        StartTestSupport.tapShown(((ViewGroup) review.findViewById(R.id.rating_bar_add_post)).getChildAt(3)); // four stars
        ((EditText) review.findViewById(R.id.etContent)).setText("Loved the paneer");
        submit(activity, server, "Your review of Spice Route is posted");
        Map<String, String> post = FoodEndpoints.parts(server.last("/feed/feeds/v1/post"));
        // Picking the suggestion sent its id, here 1, along with the star count and the text
        // typed.
        assertEquals("1", post.get("restaurant_id"));
        assertEquals("4", post.get("star_count"));
        assertEquals("Loved the paneer", post.get("post_text"));

        StartTestSupport.tapShown(activity.findViewById(R.id.ivFeedNotifications));
        StartTestSupport.waitForRequest(server, "/feed/feeds/v1/get_notification");
        // Waits for the review's entry; the ask's entry is then checked in the same screen text.
        StartTestSupport.waitFor("the notifications", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("your review of Spice Route"));
        String text = FoodTestSupport.text(activity);
        // Both entries must be listed, and "ago" shows that a relative time is printed beside
        // them.
        assertTrue(text, text.contains("\"Where is good biryani?\" is live") && text.contains("ago"));
    }
}
