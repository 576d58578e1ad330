/*
 * Walks the pros services flow from an inbox notification to a placed and then cancelled job. A
 * notification is added under the logged-in user's access token, opened from the drawer's Inbox
 * row, and followed into the pros home, whose services come from every catalogue. The checkout
 * refuses to place a job without an address, then takes a picked address, a day from the date
 * picker and a slot; the order's parameters are checked against those choices. The placed job's
 * status fragment is found by tag and the job is cancelled, and then Back and a second order check
 * that a job is never booked twice.
 */
package com.mimevo.pros.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.mimevo.FoodTestSupport;
import com.mimevo.home.FreshActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.ReferralEndpoints;
import stubserver.StubServer;

/**
 * A notification of the inbox opens the pros page; the pros client's home lists the services of
 * every catalogue; one is ordered on a chosen day and slot, the placed job's status is shown and it is cancelled;
 * back from it the job can't be placed again, and a second job is a checkout of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ProsFlowTest {

    @Test
    public void inboxNotificationOpensTheServicesAndOneIsOrderedOnASlotThenCancelled() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity home = StartTestSupport.logIn("9000006502", "Nisha");
        // The notification is registered under the current user's access token, so it can only be
        // added after logIn has set that token.
        ReferralEndpoints.addNotification(product.clicklabs.jugnoo.Data.userData.accessToken, 65, "Home services",
                "Book a cleaning today", 9); // AppLinkIndex.PROS_PAGE
        // The drawer is opened first, so the Inbox row can be tapped.
        StartTestSupport.tapShown(home.findViewById(R.id.ivMenu));
        Activity inbox = product.clicklabs.jugnoo.WayInSteps.tapMenuRow(home, "Inbox");
        StartTestSupport.waitFor("the notification", StartTestSupport.STEP, () -> FoodTestSupport.text(inbox).contains("Book a cleaning today"));
        FoodTestSupport.click(inbox.getWindow().getDecorView(), "Book a cleaning today");
        // Tapping the notification starts a new activity; follow returns it as the pros home's
        // FreshActivity.
        FreshActivity activity = (FreshActivity) StartTestSupport.follow(inbox);

        StubServer.Request products = StartTestSupport.waitForRequest(server, "/pros/get_products");
        // No catalogue_id is sent, which is how the home asks for the services of every catalogue.
        assertEquals(null, products.param("catalogue_id"));
        StartTestSupport.waitFor("the services", StartTestSupport.STEP, () -> text(activity.getWindow().getDecorView()).contains("Tap repair"));
        FoodTestSupport.click(activity.getWindow().getDecorView(), "Sofa cleaning");
        // no job goes without an address; the address row picks one and the checkout shows it under its title and bar
        StartTestSupport.tapShown(activity.buttonPlaceOrder);
        // Place order with no address only raises a dialog asking for one.
        assertTrue(FoodTestSupport.dialogText(), FoodTestSupport.dialogText().contains("Please add an address"));
        StartTestSupport.tapShown(activity.findViewById(R.id.relativeLayoutDeliveryAddress));
        FoodTestSupport.pickAddress(activity, "Mall Road");
        String checkout = text(activity.getWindow().getDecorView());
        assertTrue(checkout, checkout.contains("Mall Road 1, Stand-in City") && checkout.contains("Home services")
                && !checkout.contains("Please add an address") && activity.buttonPlaceOrder.isShown());
        // Tomorrow is built from today's date, so the expected datetime below can be computed the
        // same way on any run day.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        pickDayAndSlot(activity, tomorrow);
        // The checkout shows the chosen slot's label once the day and slot are picked.
        assertTrue(text(activity.getWindow().getDecorView()), text(activity.getWindow().getDecorView()).contains("10:00 AM - 11:00 AM"));

        StartTestSupport.tapShown(activity.buttonPlaceOrder);
        StubServer.Request order = StartTestSupport.waitForRequest(server, "/pros/place_order");
        assertEquals("102", order.param("product_id"));
        assertEquals("Mall Road 1, Stand-in City", order.param("job_address"));
        // The pickup datetime joins the picked day and the slot's start: tomorrow as yyyy-MM-dd,
        // then " 10:00:00" for the 10:00 AM - 11:00 AM slot.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(tomorrow.getTime()) + " 10:00:00",
                order.param("job_pickup_datetime"));
        // The job id is taken from the status request the app sends after placing, then matched
        // against the status screen and the cancel request.
        String jobId = StartTestSupport.waitForRequest(server, "/pros/get_order_status").param("job_id");
        // the status handed over by the order shows at once; the fetched job adds its product
        StartTestSupport.waitFor("the job's status", StartTestSupport.STEP, () -> statusText(activity).contains("Sofa cleaning"));
        assertTrue(statusText(activity), statusText(activity).contains(jobId)
                && statusText(activity).contains(activity.getString(R.string.pros_status_upcoming)));

        // Clearing first makes the cancel request found below the one this tap sends.
        server.clearReceived();
        StartTestSupport.tapShown(activity.findViewById(R.id.bCancelOrder));
        assertEquals(jobId, StartTestSupport.waitForRequest(server, "/pros/cancel_order").param("job_id"));
        StartTestSupport.waitFor("the cancelled status", StartTestSupport.STEP, () -> statusText(activity).contains(activity.getString(R.string.pros_status_cancelled)));
        // back from the placed job's status: the services again, with no Place order that would book the job twice
        StartTestSupport.tapShown(activity.findViewById(R.id.imageViewBack));
        // The services are listed again and Place order is hidden, so the cancelled job can't be
        // sent a second time.
        assertTrue(text(activity.getWindow().getDecorView()), text(activity.getWindow().getDecorView()).contains("Tap repair")
                && !activity.buttonPlaceOrder.isShown());
        // a second job is a new checkout, at the place picked before
        server.clearReceived();
        FoodTestSupport.click(activity.getWindow().getDecorView(), "Sofa cleaning");
        pickDayAndSlot(activity, tomorrow);
        StartTestSupport.tapShown(activity.buttonPlaceOrder);
        // The address picked for the first job is kept for the second.
        assertEquals("Mall Road 1, Stand-in City", StartTestSupport.waitForRequest(server, "/pros/place_order").param("job_address"));
        // After the clear, this status request belongs to the new job, whose id must differ from
        // the first.
        assertNotEquals(jobId, StartTestSupport.waitForRequest(server, "/pros/get_order_status").param("job_id"));
    }

    /** On the checkout: the date picker takes the day, and the slot list its 10 o'clock slot. */
    private static void pickDayAndSlot(FreshActivity activity, Calendar day) {
        StartTestSupport.tapShown(activity.findViewById(R.id.tvSelectDate));
        DatePickerDialog dateDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from 0, as updateDate expects, so the month passes through
        // unchanged.
        dateDialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button confirms the day before the slot list is opened.
        StartTestSupport.tapShown(dateDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        StartTestSupport.tapShown(activity.findViewById(R.id.tvSelectTimeSlot));
        Dialog slots = ShadowDialog.getLatestDialog();
        // The slot is picked by its label on the latest dialog, which is the slot list just
        // opened.
        FoodTestSupport.click(slots.getWindow().getDecorView(), "10:00 AM - 11:00 AM");
    }

    private static String text(View root) {
        return StartTestSupport.visibleText(root);
    }

    private static String statusText(FreshActivity activity) {
        // The status fragment is looked up by a tag equal to its class name, and text is read from
        // its view alone.
        return text(activity.getSupportFragmentManager().findFragmentByTag(ProsOrderStatusFragment.class.getName()).getView());
    }

}
