package com.mimevo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.test.core.app.ApplicationProvider;

import com.mimevo.home.FreshActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/**
 * Job 63: the grocery home shows the restaurant order feedback the login left pending; the rating
 * and comment given go to the menus service and the pending flag is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    private StubServer server;
    private CoreEndpoints.User user;

    @Before
    public void setUp() throws Exception {
        server = StartTestSupport.freshServices();
        user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000006301", "Ravi",
                new JSONObject().put("menus", new JSONObject().put("pending_feedback", 1)
                        .put("feedback_order_id", "6301").put("restaurant_name", "Spice Route")
                        .put("feedback_delivery_date", "14 Dec, 8:00 PM").put("question", "How was your food?")));
    }

    @Test
    public void pendingOrderFeedbackIsSent() {
        FreshActivity activity = StartTestSupport.openFresh(Config.getFreshClientId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        StartTestSupport.waitFor("the feedback screen", 5000, () -> activity.getSupportFragmentManager()
                .findFragmentByTag(FeedbackFragment.class.getName()) != null);
        String text = StartTestSupport.visibleText(activity.getSupportFragmentManager()
                .findFragmentByTag(FeedbackFragment.class.getName()).getView());
        assertTrue(text, text.contains("Spice Route") && text.contains("6301") && text.contains("How was your food?"));

        ((RatingBar) activity.findViewById(R.id.ratingBarFeedback)).setRating(4);
        ((EditText) activity.findViewById(R.id.editTextComment)).setText("Hot and on time");
        activity.findViewById(R.id.buttonSubmitFeedback).performClick();

        StubServer.Request feedback = StartTestSupport.waitForRequest(server, "/menus/v1/customer/submit_feedback");
        assertEquals(user.accessToken, feedback.param("access_token"));
        assertEquals("6301", feedback.param("feedback_order_id"));
        assertEquals("4", feedback.param("rating"));
        assertEquals("Hot and on time", feedback.param("comment"));
        assertEquals(0, Data.getMenus().getPendingFeedback());
        StartTestSupport.waitFor("the feedback screen to close", 5000, () -> activity.getSupportFragmentManager()
                .findFragmentByTag(FeedbackFragment.class.getName()) == null);
    }
}
