package com.mimevo.feed.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mimevo.home.FreshActivity;
import com.mimevo.home.TransactionUtils;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.config.Config;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/**
 * Job 64: the food feed's notifications, put on screen in FreshActivity as TransactionUtils joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedNotificationsFragmentTest {

    private StubServer server;
    private CoreEndpoints.User user;

    @Before
    public void setUp() throws Exception {
        server = StartTestSupport.freshServices();
        user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000006401", "Nisha");
    }

    /** The screen asks for the user's notifications and lists each one's text with its relative time. */
    @Test
    public void notificationsAreFetchedAndListed() {
        FreshActivity activity = StartTestSupport.openFresh(Config.getFeedClientId());
        new TransactionUtils().showFeedNotifications(activity, activity.getRootLayout());
        shadowOf(Looper.getMainLooper()).idle();

        StubServer.Request fetch = StartTestSupport.waitForRequest(server, "/feed/feeds/v1/get_notification");
        assertEquals(user.accessToken, fetch.param("access_token"));
        FeedNotificationsFragment fragment = (FeedNotificationsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FeedNotificationsFragment.class.getName());
        StartTestSupport.waitFor("the notification", 5000,
                () -> StartTestSupport.visibleText(fragment.getView()).contains("Nisha, your post got a like"));
        String text = StartTestSupport.visibleText(fragment.getView());
        assertTrue(text, text.contains("5 minutes ago"));
    }
}
