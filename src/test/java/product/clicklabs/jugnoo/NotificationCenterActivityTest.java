package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.apis.ApiFindADriver;
import product.clicklabs.jugnoo.datastructure.AppLinkIndex;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.t20.T20Activity;
import product.clicklabs.jugnoo.t20.fragments.GamePredictWebViewFragment;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.ReferralEndpoints;
import stubserver.StubServer;

/** Jobs 55 (notification inbox) and 54 (the T20 game page, opened from an inbox notification). */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterActivityTest {

    private StubServer server;
    private CoreEndpoints.User user;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.clearReceived();
        user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000005501", "Inbox User");
    }

    private NotificationCenterActivity openInbox(String shownTitle) {
        Intent intent = StartTestSupport.menuIntent(MenuInfoTags.INBOX.getTag(), "Inbox");
        NotificationCenterActivity activity = Robolectric.buildActivity(NotificationCenterActivity.class, intent).setup().visible().get();
        StubServer.Request request = StartTestSupport.waitForRequest(server, "/notification_inbox");
        assertEquals(user.accessToken, request.param("access_token"));
        assertEquals("0", request.param("offset"));
        RecyclerView list = activity.findViewById(R.id.my_request_recycler);
        StartTestSupport.waitFor("the notification", 10000, () -> StartTestSupport.visibleText(list).contains(shownTitle));
        return activity;
    }

    /** Job 55: the inbox lists the user's notifications and clears the unread count. */
    @Test
    public void inboxListsNotifications() {
        ReferralEndpoints.addNotification(user.accessToken, 1, "Ride offer", "20% off your next ride");
        NotificationCenterActivity activity = openInbox("Ride offer");
        RecyclerView list = activity.findViewById(R.id.my_request_recycler);
        assertTrue(StartTestSupport.visibleText(list).contains("20% off your next ride"));
        assertEquals("Inbox", ((android.widget.TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(0, product.clicklabs.jugnoo.utils.Prefs.with(activity).getInt("notification_unread_count", -1));
    }

    /** Job 54: a game notification opens the T20 screen, which loads the game page the server named. */
    @Test
    public void gameNotificationOpensT20Page() {
        Data.userData.setMenusCart(1);
        ReferralEndpoints.addNotification(user.accessToken, 2, "Predict the match", "Play T20", AppLinkIndex.GAME_PAGE.getOrdinal());
        NotificationCenterActivity inbox = openInbox("Predict the match");
        RecyclerView list = inbox.findViewById(R.id.my_request_recycler);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearRoot).performClick();
        Intent next = StartTestSupport.nextStarted(inbox);
        assertNotNull(next);
        assertEquals(T20Activity.class.getName(), next.getComponent().getClassName());

        AtomicBoolean found = new AtomicBoolean();
        new ApiFindADriver(inbox, new ApiFindADriver.Callback() {
            @Override
            public void onComplete() {
                found.set(true);
            }

            @Override
            public void onFailure() {
                throw new AssertionError("find_drivers failed");
            }
        }).findDrivers(new LatLng(30.7333, 76.7794), null);
        StartTestSupport.waitFor("the drivers around", 10000, found::get);

        T20Activity game = Robolectric.buildActivity(T20Activity.class, next).setup().visible().get();
        GamePredictWebViewFragment fragment = (GamePredictWebViewFragment) game.getSupportFragmentManager()
                .findFragmentByTag(GamePredictWebViewFragment.class.getName());
        WebView webView = fragment.getWebView();
        assertEquals(server.url() + "/t20/predict?access_token=" + user.accessToken, shadowOf(webView).getLastLoadedUrl());
    }
}
