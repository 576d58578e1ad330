package com.sydedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sydedex.R;
import com.sydedex.fragment.BottomListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.SupportEndpoints;

/** Job 57: the ticket form lists groups and priorities from the ticket server and creates a ticket. */
@RunWith(RobolectricTestRunner.class)
public class OpenTicketActivityTest {

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met");
    }

    /** Opens the option sheet behind a field and picks the row with the given text. */
    private static void pick(OpenTicketActivity activity, int fieldId, String option) {
        activity.findViewById(fieldId).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        BottomListFragment sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomListFragment) sheet = (BottomListFragment) f;
        }
        RecyclerView list = sheet.requireView().findViewById(R.id.rvList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (option.equals(((TextView) row.findViewById(R.id.tvItem)).getText().toString())) {
                row.performClick();
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsOptionsAndCreatesTicket() {
        StubServer server = StubServer.start();
        server.clearReceived();
        ActivityController<OpenTicketActivity> controller = Robolectric.buildActivity(OpenTicketActivity.class).setup();
        OpenTicketActivity activity = controller.get();
        await(() -> server.last("api/tickets/getTicket") != null);
        assertTrue(server.last("api/tickets/getTicket").body.contains("\"fetch_list_items\":[\"GROUPS\",\"PRIORITIES\"]"));

        ((TextView) activity.findViewById(R.id.etName)).setText("Asha Rao");
        ((TextView) activity.findViewById(R.id.etEmail)).setText("asha@example.com");
        ((TextView) activity.findViewById(R.id.etSubject)).setText("Refund not received");
        ((TextView) activity.findViewById(R.id.etDescription)).setText("Ride 42 was charged twice");
        await(() -> true);
        pick(activity, R.id.tvGroup, "Payments");
        pick(activity, R.id.tvPriority, "High");
        assertEquals("Payments", ((TextView) activity.findViewById(R.id.tvGroup)).getText().toString());

        int before = SupportEndpoints.TICKETS.size();
        activity.findViewById(R.id.btCreateTicket).performClick();
        await(() -> SupportEndpoints.TICKETS.size() > before
                && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Ticket #"));

        Map<String, Object> ticket = SupportEndpoints.TICKETS.get(SupportEndpoints.TICKETS.size() - 1);
        assertEquals("Refund not received", ticket.get("subject"));
        assertEquals("Asha Rao", ticket.get("customer_name"));
        assertEquals("Payments", ticket.get("group"));
        assertEquals("High", ticket.get("priority"));
        assertEquals("Ticket #" + ticket.get("uid") + " created successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) activity.findViewById(R.id.etSubject)).getText().toString());
        controller.pause().stop().destroy();
    }
}
