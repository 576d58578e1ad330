/*
 * Places a restaurant order through a tile, marks it delivered on the stub server, then relaunches
 * the app from a main intent and taps a second tile, expecting the feedback fragment. It checks
 * that the fragment's text holds the restaurant and the order id, sets a rating and a comment,
 * submits, and reads the params of the request the server received. The status is set before the
 * relaunch so the start sees a delivered order. The last check reads the pending count from the
 * shared Data singleton once the screen has closed.
 */
package com.mimevo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mimevo.FoodTestSupport;
import com.mimevo.home.FreshActivity;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.FoodEndpoints;
import stubserver.StubServer;

/**
 * A restaurant order placed from the Menus tile and then delivered leaves its feedback pending; at the next
 * start the Fatafat home asks for it, and the rating and comment given go to the menus server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    @Test
    public void deliveredOrderAsksForFeedbackAtTheNextStartAndItIsSent() throws Exception {
        // Started before any app call, so waitForRequest can later find the feedback call among
        // the requests this server received.
        StubServer server = StubServer.start();
        int orderId = FoodTestSupport.placeMenusOrder(FoodTestSupport.openTile("9000006302", "Ravi", "Menus"), "Spice Route", "Paneer Tikka");
        FoodEndpoints.setOrderStatus(orderId, FoodEndpoints.DELIVERED); // the rider handed it over

        FreshActivity activity = FoodTestSupport.tapTile(FoodTestSupport.relaunch(new Intent(Intent.ACTION_MAIN)), "Fatafat");
        // Polls every STEP instead of asserting at once, because the feedback screen only appears
        // after the start's own work.
        StartTestSupport.waitFor("the feedback screen", StartTestSupport.STEP, () -> activity.getCurrentFragment() instanceof FeedbackFragment);
        String text = StartTestSupport.visibleText(activity.getCurrentFragment().getView());
        // The assertion message is the whole visible text, so a failure shows what the screen held
        // instead.
        assertTrue(text, text.contains("Spice Route") && text.contains(String.valueOf(orderId))
                && text.contains("How was your food from Spice Route?"));

        ((RatingBar) activity.findViewById(R.id.ratingBarFeedback)).setRating(4);
        ((EditText) activity.findViewById(R.id.editTextComment)).setText("Hot and on time");
        StartTestSupport.tapShown(activity.findViewById(R.id.buttonSubmitFeedback));

        // Params arrive as strings: the rating of 4 set on the bar is sent as "4", and the order
        // id is compared in decimal form.
        StubServer.Request feedback = StartTestSupport.waitForRequest(server, "/menus/v1/customer/submit_feedback");
        assertEquals(String.valueOf(orderId), feedback.param("feedback_order_id"));
        assertEquals("4", feedback.param("rating"));
        assertEquals("Hot and on time", feedback.param("comment"));
        // Waits for the fragment to change before reading the pending count, so the count is read
        // after the submit has been handled.
        StartTestSupport.waitFor("the feedback screen to close", StartTestSupport.STEP, () -> !(activity.getCurrentFragment() instanceof FeedbackFragment));
        assertEquals(0, Data.getMenus().getPendingFeedback());
    }
}
