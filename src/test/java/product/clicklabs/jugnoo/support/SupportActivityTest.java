package product.clicklabs.jugnoo.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.support.models.ActionType;
import product.clicklabs.jugnoo.support.models.SupportCategory;
import product.clicklabs.jugnoo.wallet.WalletTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.ReferralEndpoints;
import stubserver.StubServer;

/** Job 56: help items from the menu raise a ticket with the user's words; mail support opens a mail to support. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @Test
    public void helpItemRaisesTicket() throws Exception {
        HomeSwitcherActivity home = StartTestSupport.logIn("9000005601", "Help Seeker");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        ReferralEndpoints.addSupportItem(SupportCategory.MAIN_MENU.getOrdinal(), 561, "Payment issue",
                ActionType.GENERATE_FRESHDESK_TICKET.getOrdinal());
        SupportActivity activity = (SupportActivity) WalletTestSupport.openMenuRow(home, MenuInfoTags.SUPPORT.getTag());
        assertEquals(String.valueOf(SupportCategory.MAIN_MENU.getOrdinal()),
                StartTestSupport.waitForRequest(server, "/get_ride_summary").param("support_category"));
        RecyclerView items = activity.findViewById(R.id.recyclerViewItems);
        StartTestSupport.waitFor("the help items", 10000, () -> StartTestSupport.visibleText(items).contains("Payment issue"));

        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        StartTestSupport.waitFor("the ticket form", 5000, () -> activity.findViewById(R.id.editTextComment) != null);
        ((EditText) activity.findViewById(R.id.editTextComment)).setText("Charged twice");
        activity.findViewById(R.id.buttonSubmit).performClick();
        StubServer.Request ticket = StartTestSupport.waitForRequest(server, "/generate_support_ticket");
        assertEquals("561", ticket.param("support_id"));
        assertEquals("Charged twice", ticket.param("ticket_text"));
        assertEquals(user.accessToken, ticket.param("access_token"));
        StartTestSupport.waitFor("the answer", 5000, () -> ShadowDialog.getLatestDialog() != null
                && StartTestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("raised: Charged twice"));
    }

    @Test
    public void mailSupportOpensMailWithMessage() throws Exception {
        SupportMailActivity activity = (SupportMailActivity) WalletTestSupport.openMenuRow(StartTestSupport.logIn("9000005602", "Mail Writer"),
                MenuInfoTags.EMAIL_SUPPORT.getTag());
        ((EditText) activity.findViewById(R.id.etMessage)).setText("  App froze at checkout ");
        activity.findViewById(R.id.bSubmit).performClick();
        Intent mail = StartTestSupport.nextStarted(activity);
        assertTrue(String.valueOf(mail), mail != null);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:")
                && mail.getDataString().endsWith("body=" + android.net.Uri.encode("App froze at checkout")));
    }
}
