/*
 * Opens the ticket form from the drawer after a login and exercises it in two tests. One attaches
 * a file through a hand-built picker result, lets the upload service drain the queue stored in
 * prefs, and then creates a ticket. The other recreates the form while the group sheet is open.
 * openForm stores the started server in the server field, which the tests read after it returns,
 * so it must run first. pick finds the bottom sheet among the support fragments and taps a row by
 * its text.
 */
package com.sydedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sydedex.R;
import com.sydedex.fragment.BottomAttachment;
import com.sydedex.fragment.BottomListFragment;
import com.sydedex.utils.fileUpload.Prefs;
import com.sydedex.utils.filepicker.MyForeGroundService;
import com.sydedex.utils.filepicker.filter.entity.NormalFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Map;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.carpool.CarpoolTestSupport;
import stubserver.StubServer;
import stubserver.SupportEndpoints;

/** From the drawer's ticket row the form lists groups and priorities from the ticket server and creates a ticket with a file. */
@RunWith(RobolectricTestRunner.class)
public class OpenTicketActivityTest {

    /** Opens the option sheet behind a field and picks the row with the given text. */
    private static void pick(OpenTicketActivity activity, int fieldId, String option) {
        // The tap on the field shows the sheet; the loop keeps the last BottomListFragment it
        // finds, and if none is attached, sheet stays null.
        StartTestSupport.tapShown(activity.findViewById(fieldId));
        BottomListFragment sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomListFragment) sheet = (BottomListFragment) f;
        }
        StartTestSupport.tapShown(CarpoolTestSupport.row(sheet.requireView().findViewById(R.id.rvList), option));
    }

    private StubServer server;

    /** Logs a new user in (which sets the chat up) and opens the ticket form from the drawer's row. */
    private OpenTicketActivity openForm(String phoneNo) throws Exception {
        server = StubServer.start();
        HomeSwitcherActivity home = StartTestSupport.logIn(phoneNo, "Asha");
        OpenTicketActivity form = (OpenTicketActivity) product.clicklabs.jugnoo.history.Taps.menuRow(home, "Raise a ticket");
        // The form asks for its groups and priorities when it opens, so waiting for that request
        // keeps the picks from running before it.
        StartTestSupport.waitForRequest(server, "api/tickets/getTicket");
        return form;
    }

    /** Fills the form and sends it; returns the ticket the stand-in created. */
    private Map<String, Object> createTicket(OpenTicketActivity activity) {
        ((TextView) activity.findViewById(R.id.etName)).setText("Asha Rao");
        ((TextView) activity.findViewById(R.id.etEmail)).setText("asha@example.com");
        ((TextView) activity.findViewById(R.id.etSubject)).setText("Refund not received");
        ((TextView) activity.findViewById(R.id.etDescription)).setText("Ride 42 was charged twice");
        pick(activity, R.id.tvGroup, "Payments");
        pick(activity, R.id.tvPriority, "High");
        // The count taken before the tap lets the wait tell a ticket made by this call from any
        // ticket the server already stored.
        int before = SupportEndpoints.TICKETS.size();
        StartTestSupport.tapShown(activity.findViewById(R.id.btCreateTicket));
        // Both conditions must hold: a new stored ticket and the success toast, which starts with
        // Ticket # followed by the uid that the test checks in full.
        StartTestSupport.waitFor("the ticket", StartTestSupport.STEP, () -> SupportEndpoints.TICKETS.size() > before
                && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Ticket #"));
        // The newest ticket is last in the list, so with one creation per call this is the ticket
        // just made.
        return SupportEndpoints.TICKETS.get(SupportEndpoints.TICKETS.size() - 1);
    }

    /**
     * The form asks the ticket server for its groups and priorities; a picked document goes through
     * the upload queue in prefs: the upload service drains it, the uploaded file becomes an
     * attachment of the form and is sent with the ticket the user fills in.
     */
    @Test
    public void ticketWithAnUploadedFileIsCreated() throws Exception {
        OpenTicketActivity activity = openForm("9000005702");
        // The body is checked as JSON text, so the order GROUPS then PRIORITIES is part of the
        // check.
        assertTrue(server.last("api/tickets/getTicket").body.contains("\"fetch_list_items\":[\"GROUPS\",\"PRIORITIES\"]"));
        // A real file in the cache dir, so the path and size passed in the picker result name a
        // readable file.
        File picked = new File(activity.getCacheDir(), "receipt.txt");
        try (FileWriter w = new FileWriter(picked)) {
            w.write("fare receipt");
        }
        RecyclerView attachments = activity.findViewById(R.id.rvAttachments);
        // Laid out so the attachment list has a child; child 0 is the tile that opens the
        // attachment options.
        CarpoolTestSupport.lay(attachments);
        StartTestSupport.tapShown(attachments.getChildAt(0));
        StartTestSupport.waitFor("the attachment options", StartTestSupport.STEP, () -> true);
        BottomAttachment options = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomAttachment) options = (BottomAttachment) f;
        }
        StartTestSupport.tapShown(options.requireView().findViewById(R.id.llFiles));
        // The picker is never launched; its result is built by hand as a list of one NormalFile
        // under the ResultPickFILE key and handed back for the intent the activity started.
        Intent pickIntent = Shadows.shadowOf(activity).getNextStartedActivity();
        NormalFile file = new NormalFile();
        file.setPath(picked.getAbsolutePath());
        file.setName("receipt.txt");
        file.setSize(picked.length());
        ArrayList<NormalFile> result = new ArrayList<>();
        result.add(file);
        Shadows.shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ResultPickFILE", result));
        // Idling the main looper runs the posted work that handles the result and shows the dialog
        // whose send button is tapped next.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        StartTestSupport.tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.ivSend));

        // The queue in prefs is a JSON string: before the service runs it holds the entry with
        // documentType file, and after the upload it is the empty array [].
        String queued = Prefs.getInstance(activity).getString("pref_upload_data", "");
        assertTrue(queued, queued.contains("\"documentType\":\"file\""));
        // Started services are read in order; entries without a component are skipped to reach the
        // upload service's start.
        Intent start = Shadows.shadowOf(activity).getNextStartedService();
        while (start != null && start.getComponent() == null) { // Play services' location binding
            start = Shadows.shadowOf(activity).getNextStartedService();
        }
        assertEquals(MyForeGroundService.class.getName(), start.getComponent().getClassName());
        // The service does not run by itself here: it is built from the captured intent and given
        // one start command with flags 0 and start id 1.
        Robolectric.buildService(MyForeGroundService.class, start).create().startCommand(0, 1);
        StartTestSupport.waitFor("the file upload", StartTestSupport.STEP, () -> server.last("api/conversation/uploadFile") != null
                && "[]".equals(Prefs.getInstance(activity).getString("pref_upload_data", "")));

        Map<String, Object> ticket = createTicket(activity);
        // The uploaded file's URL is put into the ticket body, so the body holds the server's
        // /files/ path.
        assertTrue(String.valueOf(ticket.get("body")).contains(server.url() + "/files/"));
        assertEquals("Refund not received", ticket.get("subject"));
        assertEquals("Asha Rao", ticket.get("customer_name"));
        assertEquals("Payments", ticket.get("group"));
        assertEquals("High", ticket.get("priority"));
        assertEquals("Ticket #" + ticket.get("uid") + " created successfully", ShadowToast.getTextOfLatestToast());
        // An empty subject field after creation shows that the form was cleared on success.
        assertEquals("", ((TextView) activity.findViewById(R.id.etSubject)).getText().toString());
    }

    /** The screen turns while the group sheet is open: the form is made again and its group field still picks. */
    @Test
    public void formTurnedWithTheGroupSheetOpenStillPicks() throws Exception {
        OpenTicketActivity form = openForm("9000005703");
        // The sheet is open when the form is recreated; clearing the requests lets the wait below
        // see only the request made by the new instance.
        StartTestSupport.tapShown(form.findViewById(R.id.tvGroup));
        server.clearReceived();
        form.recreate();
        StartTestSupport.waitFor("the form made again", StartTestSupport.STEP, () -> MyApplication.getInstance().getCurrentActivity() != form);
        OpenTicketActivity turned = (OpenTicketActivity) MyApplication.getInstance().getCurrentActivity();
        // The new form repeats the list request; picking on it checks that its group field works
        // with a sheet it opens itself.
        StartTestSupport.waitForRequest(server, "api/tickets/getTicket");
        pick(turned, R.id.tvGroup, "Payments");
        assertEquals("Payments", ((TextView) turned.findViewById(R.id.tvGroup)).getText().toString());
    }
}
