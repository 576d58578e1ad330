/*
 * Exercises two support paths from the drawer against the stub server. The first test seeds one
 * past ride for a fresh login, opens Support, and walks the fragment chain by tag: the main list,
 * the ride list, the ride's issues, and then a deeper item list. It checks that the ticket
 * submitted from the form carries the item id, the ride's engagement id, the typed text and the
 * user's token. The second test types a padded message into the mail screen and expects a mailto
 * intent whose body holds the trimmed, encoded text.
 */
package product.clicklabs.jugnoo.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.datastructure.EngagementStatus;
import product.clicklabs.jugnoo.fragments.RideTransactionsFragment;
import product.clicklabs.jugnoo.support.fragments.SupportFAQItemsListFragment;
import product.clicklabs.jugnoo.support.fragments.SupportMainFragment;
import product.clicklabs.jugnoo.support.fragments.SupportRideIssuesFragment;
import product.clicklabs.jugnoo.support.models.SupportCategory;
import product.clicklabs.jugnoo.wallet.WalletTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/** A past ride's issue from the menu raises a ticket with the user's words; mail support opens a mail to support. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Each test gets its server handle here and reads logged requests through it.
        server = StubServer.start();
    }

    /**
     * The support home lists "Problem with a past ride"; it opens the user's past rides, a ride opens its issues (they
     * come with the ride's summary), a next-level issue lists its items, and one raises a ticket for that ride.
     */
    @Test
    public void pastRideIssueRaisesTicket() throws Exception {
        HomeSwitcherActivity home = StartTestSupport.logIn("9000005601", "Help Seeker");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        // The ride is added for the logged-in user's token, so it lists among that user's past
        // rides with the pickup text that is checked below.
        HistoryEndpoints.addRide(user.accessToken, "Lake Road", "Mall Street", 120.0);
        SupportActivity activity = (SupportActivity) WalletTestSupport.openMenuRow(home, MenuInfoTags.SUPPORT.getTag());
        // Opening Support asks for the ride summary with the main-menu category ordinal.
        assertEquals(String.valueOf(SupportCategory.MAIN_MENU.getOrdinal()),
                StartTestSupport.waitForRequest(server, "/get_ride_summary").param("support_category"));
        View main = shown(activity, SupportMainFragment.class.getName());
        StartTestSupport.waitFor("the help items", StartTestSupport.STEP, () -> StartTestSupport.visibleText(main).contains("Problem with a past ride"));
        WalletTestSupport.click(main, "Problem with a past ride");

        StartTestSupport.waitFor("the past ride", StartTestSupport.STEP, () -> activity.getSupportFragmentManager().findFragmentByTag(RideTransactionsFragment.class.getName()) != null
                && StartTestSupport.visibleText(shown(activity, RideTransactionsFragment.class.getName())).contains("Lake Road"));
        // Cleared so the summary request awaited next is the one made for the tapped ride, not the
        // one sent on opening Support.
        server.clearReceived();
        androidx.recyclerview.widget.RecyclerView rides = shown(activity, RideTransactionsFragment.class.getName()).findViewById(R.id.recyclerViewRideTransactions);
        // Taps the row's linearLayoutMain rather than the holder's item view; position 0 is the
        // only ride seeded.
        StartTestSupport.tapShown(rides.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearLayoutMain)); // the ride's row
        StubServer.Request summary = StartTestSupport.waitForRequest(server, "/get_ride_summary");
        // For a tapped ride, the category sent is the ENDED engagement status ordinal, unlike the
        // main-menu ordinal sent on opening.
        assertEquals(String.valueOf(EngagementStatus.ENDED.getOrdinal()), summary.param("support_category"));
        StartTestSupport.waitFor("the ride's issues", StartTestSupport.STEP, () -> activity.getSupportFragmentManager().findFragmentByTag(SupportRideIssuesFragment.class.getName()) != null
                && StartTestSupport.visibleText(shown(activity, SupportRideIssuesFragment.class.getName())).contains("Driver behaviour"));
        WalletTestSupport.click(shown(activity, SupportRideIssuesFragment.class.getName()), "Driver behaviour");

        // The item list is found under its class name with 302 appended, and every lookup of it
        // must use that same tag.
        StartTestSupport.waitFor("the next level", StartTestSupport.STEP, () -> activity.getSupportFragmentManager().findFragmentByTag(SupportFAQItemsListFragment.class.getName() + 302) != null
                && StartTestSupport.visibleText(shown(activity, SupportFAQItemsListFragment.class.getName() + 302)).contains("Driver was rude"));
        WalletTestSupport.click(shown(activity, SupportFAQItemsListFragment.class.getName() + 302), "Driver was rude");
        StartTestSupport.waitFor("the ticket form", StartTestSupport.STEP, () -> activity.findViewById(R.id.editTextComment) != null);
        ((EditText) activity.findViewById(R.id.editTextComment)).setText("Shouted at me");
        StartTestSupport.tapShown(activity.findViewById(R.id.buttonSubmit));
        StubServer.Request ticket = StartTestSupport.waitForRequest(server, "/generate_support_ticket");
        assertEquals("303", ticket.param("support_id"));
        // The engagement id must match the one the summary request sent, which ties the ticket to
        // the tapped ride.
        assertEquals(summary.param("engagement_id"), ticket.param("engagement_id"));
        assertEquals("Shouted at me", ticket.param("ticket_text"));
        assertEquals(user.accessToken, ticket.param("access_token"));
        // The test ends once a dialog containing the submitted text appears.
        StartTestSupport.waitFor("the answer", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() != null
                && StartTestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("raised: Shouted at me"));
    }

    /**
     * Assumes the tag is present: a missing fragment throws NullPointerException, which is why
     * callers wait for the fragment first.
     */
    private static View shown(SupportActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void mailSupportOpensMailWithMessage() throws Exception {
        SupportMailActivity activity = (SupportMailActivity) WalletTestSupport.openMenuRow(StartTestSupport.logIn("9000005602", "Mail Writer"),
                MenuInfoTags.EMAIL_SUPPORT.getTag());
        ((EditText) activity.findViewById(R.id.etMessage)).setText("  App froze at checkout ");
        StartTestSupport.tapShown(activity.findViewById(R.id.bSubmit));
        // The assertion message is the intent's text, so a launch that never happened is reported
        // as null.
        Intent mail = StartTestSupport.nextStarted(activity);
        assertTrue(String.valueOf(mail), mail != null);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The spaces typed around the message must be gone: the body ends with the encoded,
        // trimmed text.
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:")
                && mail.getDataString().endsWith("body=" + android.net.Uri.encode("App froze at checkout")));
    }
}
