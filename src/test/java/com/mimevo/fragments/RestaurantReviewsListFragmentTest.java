/*
 * Drives the Menus flow end to end against the stub server: a restaurant's menu, then its details,
 * then its review list, where a five-star review is written and submitted. Each step waits on
 * visible text or the current fragment before the next tap, because screens and server answers
 * arrive asynchronously. The requests the screens sent are then checked for their parameters, and
 * the end state shows the new review listed with the add button hidden.
 */
package com.mimevo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mimevo.FoodTestSupport;
import com.mimevo.home.FreshActivity;

import java.util.Map;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.FoodEndpoints;
import stubserver.StubServer;

/** A restaurant's details and reviews, opened from its menu on the Menus tile; a review written there is posted and listed. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantReviewsListFragmentTest {

    @Test
    public void restaurantInfoOpensItsReviewsAndAReviewIsAdded() throws Exception {
        StubServer server = StubServer.start();
        FreshActivity activity = FoodTestSupport.openTile("9000006301", "Ravi", "Menus");
        View root = activity.getWindow().getDecorView();
        // The restaurant list comes from the server, so the tap below must wait for the name to be
        // drawn.
        StartTestSupport.waitFor("the restaurants", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Dragon Wok"));
        FoodTestSupport.click(root, "Dragon Wok");
        StartTestSupport.waitFor("the menu", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Paneer Tikka"));

        StartTestSupport.tapShown(activity.findViewById(R.id.tvVendorInfo));
        // The details open as a new fragment, which is checked by type before its text is read.
        StartTestSupport.waitFor("the restaurant's details", StartTestSupport.STEP, () -> activity.getCurrentFragment() instanceof MerchantInfoFragment);
        // Text is read from the details fragment's own view, so the checks cover that screen and
        // not anything still drawn behind it.
        String info = StartTestSupport.visibleText(activity.getCurrentFragment().getView());
        // The rating line ties the details to the review the server already holds, one review at
        // 4.0.
        assertTrue(info, info.contains("Dragon Wok Road") && info.contains("Chinese") && info.contains("4.0 from 1 reviews")
                && info.contains("closes at 11:00 PM"));

        StartTestSupport.tapShown(activity.findViewById(R.id.tvMerchantRating));
        // Opening the review list fetches the feedbacks for the restaurant; the same id must come
        // back on the submitted review below.
        assertEquals("3", StartTestSupport.waitForRequest(server, "/menus/v1/restaurant/fetch_feedbacks").param("restaurant_id"));
        StartTestSupport.waitFor("the reviews", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Good food, a bit spicy"));
        // The empty-state text must be gone once a review is listed.
        assertFalse(FoodTestSupport.text(activity), FoodTestSupport.text(activity).contains("No reviews yet"));

        StartTestSupport.tapShown(activity.findViewById(R.id.bAddReview));
        StartTestSupport.waitFor("the review screen", StartTestSupport.STEP, () -> activity.getCurrentFragment() instanceof RestaurantAddReviewFragment);
        // Child index 4 is the fifth star of the bar, which is why the submitted rating below is
        // 5.
        StartTestSupport.tapShown(((ViewGroup) activity.findViewById(R.id.rating_bar)).getChildAt(4)); // five stars
        ((EditText) activity.findViewById(R.id.etFeedback)).setText("Crispy and hot");
        // The counter counts down from 500: "Crispy and hot" is 14 characters, so 500 - 14 = 486.
        assertEquals("486", ((android.widget.TextView) activity.findViewById(R.id.tv_char_count)).getText().toString()); // of 500 left
        // Clearing first leaves only what the submit tap sends in the server's received list.
        server.clearReceived();
        StartTestSupport.tapShown(activity.findViewById(R.id.btnSubmit));

        // The review's fields are read with FoodEndpoints.parts rather than with param, unlike the
        // other requests.
        Map<String, String> review = FoodEndpoints.parts(StartTestSupport.waitForRequest(server, "/menus/v1/customer/submit_feedback"));
        assertEquals("3", review.get("restaurant_id"));
        assertEquals("5", review.get("rating"));
        assertEquals("Crispy and hot", review.get("review_desc"));
        // After submitting, the app returns to the review list, which must already hold the new
        // text.
        StartTestSupport.waitFor("the review listed", StartTestSupport.STEP, () -> activity.getCurrentFragment() instanceof RestaurantReviewsListFragment
                && FoodTestSupport.text(activity).contains("Crispy and hot"));
        assertEquals(View.GONE, activity.findViewById(R.id.bAddReview).getVisibility()); // rated already
    }
}
