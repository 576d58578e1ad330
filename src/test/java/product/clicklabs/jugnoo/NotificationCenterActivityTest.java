/*
 * Two tests share a helper that opens the inbox from the drawer and waits until a given title is
 * listed. Each test first logs in and seeds a notification on the stub server for that user's
 * token, so the inbox's first fetch returns it. One test then opens the preference settings and
 * toggles push types. The other taps a game notification and follows it into the T20 web page.
 */
package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.datastructure.AppLinkIndex;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.fragments.NotificationSettingFragment;
import product.clicklabs.jugnoo.t20.T20Activity;
import product.clicklabs.jugnoo.t20.fragments.GamePredictWebViewFragment;
import product.clicklabs.jugnoo.wallet.WalletTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.ReferralEndpoints;
import stubserver.StubServer;

/** The notification inbox and preferences, and the T20 game, opened from a game notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterActivityTest {

    /**
     * Set by setUp before each test and read by openInbox to await and inspect requests.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    /**
     * Must run after the notification is seeded, because opening the inbox sends the first page
     * request, which this checks starts at offset 0.
     */
    private NotificationCenterActivity openInbox(HomeSwitcherActivity home, String shownTitle) throws Exception {
        NotificationCenterActivity inbox = (NotificationCenterActivity) WalletTestSupport.openMenuRow(home, MenuInfoTags.INBOX.getTag());
        assertEquals("0", StartTestSupport.waitForRequest(server, "/notification_inbox").param("offset"));
        RecyclerView list = inbox.findViewById(R.id.my_request_recycler);
        // Rows bind only after the fetch answers, so the list text is polled for the title.
        StartTestSupport.waitFor("the notification", StartTestSupport.STEP, () -> StartTestSupport.visibleText(list).contains(shownTitle));
        return inbox;
    }

    /** The inbox lists the user's notifications; the settings switch one push type off, a fixed one stays on. */
    @Test
    public void inboxListsNotificationsAndPreferencesSwitch() throws Exception {
        HomeSwitcherActivity home = StartTestSupport.logIn("9000005501", "Inbox User");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        // Seeded with id 1, a title and a body, and the inbox row shows both.
        ReferralEndpoints.addNotification(user.accessToken, 1, "Ride offer", "20% off your next ride");
        NotificationCenterActivity inbox = openInbox(home, "Ride offer");
        assertTrue(StartTestSupport.visibleText(inbox.findViewById(R.id.my_request_recycler)).contains("20% off your next ride"));

        StartTestSupport.tapShown(inbox.findViewById(R.id.imageViewSetting));
        // The settings screen fetches the preferences with the user's token before it lists them.
        assertEquals(user.accessToken, StartTestSupport.waitForRequest(server, "/get_notification_preferences").param("access_token"));
        // The settings list may not exist until the fragment is shown, so each poll checks it for
        // null first.
        StartTestSupport.waitFor("the preferences", StartTestSupport.STEP, () -> inbox.findViewById(R.id.recycle_noti_settings) != null
                && StartTestSupport.visibleText(inbox.findViewById(R.id.recycle_noti_settings)).contains("Offers"));
        RecyclerView prefs = inbox.findViewById(R.id.recycle_noti_settings);
        // A tap on the fixed type sends no update, which server.last returning null confirms right
        // after.
        WalletTestSupport.click(prefs, "Ride updates");
        assertNull(server.last("/update_notification_preference"));
        WalletTestSupport.click(prefs, "Offers");
        StubServer.Request update = StartTestSupport.waitForRequest(server, "/update_notification_preference");
        // Turning Offers off sends its push type key in lower case with a status of "0".
        assertEquals("offers", update.param("push_type"));
        assertEquals("0", update.param("push_status"));
        // The fragment is found by its class name used as the tag, and it stays visible after the
        // change.
        NotificationSettingFragment settings = (NotificationSettingFragment) inbox.getSupportFragmentManager()
                .findFragmentByTag(NotificationSettingFragment.class.getName());
        assertTrue(settings.isVisible());
    }

    /** A game notification opens the T20 screen, which asks for the game page itself and loads it. */
    @Test
    public void gameNotificationOpensT20Page() throws Exception {
        HomeSwitcherActivity home = StartTestSupport.logIn("9000005401", "Gamer");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        // The last argument is the game page's deep-link ordinal, which routes the tap to the T20
        // screen.
        ReferralEndpoints.addNotification(user.accessToken, 2, "Predict the match", "Play T20", AppLinkIndex.GAME_PAGE.getOrdinal());
        NotificationCenterActivity inbox = openInbox(home, "Predict the match");
        RecyclerView list = inbox.findViewById(R.id.my_request_recycler);
        // The tap lands on the linearRoot view inside the first bound row.
        StartTestSupport.tapShown(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearRoot));
        // follow starts the screen the inbox launched and returns it, here the T20 activity.
        T20Activity game = (T20Activity) StartTestSupport.follow(inbox);
        GamePredictWebViewFragment fragment = (GamePredictWebViewFragment) game.getSupportFragmentManager()
                .findFragmentByTag(GamePredictWebViewFragment.class.getName());
        // The fragment exposes its WebView, so its shadow can report the last URL loaded.
        WebView webView = fragment.getWebView();
        StartTestSupport.waitFor("the game page", StartTestSupport.STEP, () -> shadowOf(webView).getLastLoadedUrl() != null);
        // Compared exactly: the stub base, the predict path and the token as the only parameter.
        assertEquals(server.url() + "/t20/predict?access_token=" + user.accessToken, shadowOf(webView).getLastLoadedUrl());
    }
}
